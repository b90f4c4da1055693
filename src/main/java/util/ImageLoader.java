/*
 * Static helpers for media actions: Glide image loading, handing a stream to one of three external
 * player packages, starting the built-in player, queueing downloads, sharing text, casting,
 * resolving content URIs, formatting durations and keeping a device id. The public open, download
 * and share overloads only pick a title, poster, link or package from an EpisodeItem, Media or
 * LatestEpisodes. They all funnel into the private openExternal, view, download and share methods.
 * Where a UserSession is taken, its settings supply the User-Agent sent to the external player or
 * the download.
 */
package util;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.data.model.episode.LatestEpisodes;
import com.pluszplayerevo.ui.moviedetails.MovieNotificationLaunchActivity;

import java.util.Locale;
import java.util.UUID;

import ads.EpisodeLauncher;
import app.callbacks.FeaturedAdapter;
import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import playback.PlaybackParams;
import session.UserSession;

// Images, external players, the built-in player, downloads, sharing and the device id.
public class ImageLoader {
    /**
     * Package names that pin openExternal's intent to one app each.
     */
    private static final String VLC = "org.videolan.vlc";
    private static final String MX_PLAYER = "com.mxtech.videoplayer.ad";
    private static final String WEB_VIDEO_CASTER = "com.instantbits.cast.webvideo";

    /**
     * A random UUID is made on the first call and stored under "device_id"; later calls return
     * that same value while the preference remains.
     */
    public static String getDeviceId(Context context) {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /**
     * 3725 seconds gives 1:02:05 with hours and 62:05 without, since the short form does not cap
     * minutes at 60.
     */
    public static String formatDuration(int seconds, boolean withHours) {
        if (withHours) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static void loadImage(Context context, ImageView target, String url) {
        // AUTOMATIC lets Glide choose what to keep in its disk cache for each URL.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(target);
    }

    /**
     * Episode overloads take the title and poster from the EpisodeItem; the Media overloads below
     * use FeaturedAdapter.titleOf and the poster path.
     */
    public static void openInPrimaryPlayer(Context context, String url, EpisodeItem episode, UserSession session) {
        openExternal(context, url, VLC, episode.getName(), episode.getPoster(), session);
    }

    public static void openInSecondaryPlayer(Context context, String url, EpisodeItem episode, UserSession session) {
        openExternal(context, url, MX_PLAYER, episode.getName(), episode.getPoster(), session);
    }

    public static void openInTertiaryPlayer(Context context, String url, EpisodeItem episode, UserSession session) {
        openExternal(context, url, WEB_VIDEO_CASTER, episode.getName(), episode.getPoster(), session);
    }

    public static void openInPrimaryPlayer(Context context, String url, Media media, UserSession session) {
        openExternal(context, url, VLC, FeaturedAdapter.titleOf(media), media.getPosterPath(), session);
    }

    public static void openInSecondaryPlayer(Context context, String url, Media media, UserSession session) {
        openExternal(context, url, MX_PLAYER, FeaturedAdapter.titleOf(media), media.getPosterPath(), session);
    }

    public static void openInTertiaryPlayer(Context context, String url, Media media, UserSession session) {
        openExternal(context, url, WEB_VIDEO_CASTER, FeaturedAdapter.titleOf(media), media.getPosterPath(), session);
    }

    /**
     * LatestEpisodes overloads send no poster.
     */
    public static void playLatestInVlc(Context context, String url, LatestEpisodes episode, UserSession session) {
        openExternal(context, url, VLC, episode.getTitle(), null, session);
    }

    public static void playLatestInMxPlayer(Context context, String url, LatestEpisodes episode, UserSession session) {
        openExternal(context, url, MX_PLAYER, episode.getTitle(), null, session);
    }

    public static void playLatestInWebCast(Context context, String url, LatestEpisodes episode, UserSession session) {
        openExternal(context, url, WEB_VIDEO_CASTER, episode.getTitle(), null, session);
    }

    private static void openExternal(Context context, String url, String pkg, String title, String poster, UserSession session) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.setPackage(pkg);
        intent.putExtra("title", title);
        if (poster != null) {
            intent.putExtra("poster", poster);
        }
        // The same headers bundle goes under two extra keys, the platform HTTP_HEADERS name and
        // plain "headers", so a player reading either gets the User-Agent from settings.
        Bundle headers = new Bundle();
        headers.putString("User-Agent", session.getSettings().getUserAgent());
        intent.putExtra("android.media.intent.extra.HTTP_HEADERS", headers);
        intent.putExtra("headers", headers);
        intent.putExtra("secure_uri", true);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If the package is not installed, its store page opens instead through a market: URI.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        }
    }

    public static void openStream(Context context, String link, Media media, EpisodeItem2 resource) {
        // PlaybackParams.create is positional: only media id, server, the "streaming" kind, title,
        // link, poster, subtitle, language, backdrop, overview, rating, release date and status
        // are filled, and every other slot is null.
        PlaybackParams params = PlaybackParams.create(media.getId(), null, resource.getServer(), "streaming", FeaturedAdapter.titleOf(media), link, media.getPosterPath(),
                null, null, null, null, null, null, null, null, null,
                media.getSubtitle(), resource.getLanguage(), null, media.getBackdropPath(), media.getOverview(),
                media.getRating(), media.getReleaseDate(), null, null, media.getStatus());
        EpisodeLauncher.startPlayer(context, media, params);
    }

    public static void openLink(Context context, String url, EpisodeItem episode, UserSession session) {
        view(context, url, episode.getName());
    }

    public static void openResource(Context context, String name, Media media, EpisodeItem2 resource) {
        view(context, resource.getLink(), name);
    }

    /**
     * No package or headers are set; the user picks any video app from a chooser titled with the
     * given title.
     */
    private static void view(Context context, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.putExtra("title", title);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void downloadLink(Context context, String url, EpisodeItem episode, UserSession session) {
        // The request title is the URL's last path segment, so a URL ending in /v.mp4 is titled
        // v.mp4.
        download(context, url, Uri.parse(url).getLastPathSegment(), null, session);
    }

    public static void downloadResource(Context context, String name, Media media, UserSession session) {
        // Looks the video up by name among the media's videos and titles the download "<title> -
        // <name>".
        download(context, findResource(media, name).getLink(), FeaturedAdapter.titleOf(media) + " - " + name, null, session);
    }

    public static void startDownload(Context context, String link, String name, String image, UserSession session, String bitrate) {
        // bitrate becomes the download's description and name its title.
        download(context, link, name, bitrate, session);
    }

    private static void download(Context context, String url, String title, String description, UserSession session) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(title);
        if (description != null) {
            request.setDescription(description);
        }
        // The settings' User-Agent goes with the download request, as it does for external
        // players.
        request.addRequestHeader("User-Agent", session.getSettings().getUserAgent());
        // The saved file is named by the URL's last path segment, not by the title, inside the
        // app's own Downloads folder.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    public static void shareLink(Context context, String url, EpisodeItem episode, UserSession session) {
        share(context, url);
    }

    public static void shareResource(Context context, String name, Media media, UserSession session) {
        // The shared text is the media title, a dash, the video name and then its link.
        share(context, FeaturedAdapter.titleOf(media) + " - " + name + " " + findResource(media, name).getLink());
    }

    private static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }

    private static EpisodeItem2 findResource(Media media, String name) {
        // The first exact name match wins; no match returns null.
        for (EpisodeItem2 resource : media.getVideos()) {
            if (name.equals(resource.getName())) {
                return resource;
            }
        }
        return null;
    }

    public static void startCast(MovieNotificationLaunchActivity activity, Media media, String genreName, String link, ImageView cover) {
        // Uses the current session of the shared CastContext and loads the link as a movie, with
        // the media title and the genre name as subtitle.
        CastSession session = CastContext.getSharedInstance(activity).getSessionManager().getCurrentCastSession();
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, media.getTitle());
        metadata.putString(MediaMetadata.KEY_SUBTITLE, genreName);
        session.getRemoteMediaClient().load(new MediaInfo.Builder(link).setContentType("video/*").setMetadata(metadata).build());
    }

    public static String resolveUri(Context context, Uri uri) {
        // file: URIs give their path directly.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            // content: URIs are queried for the _data column, and a null or empty cursor gives
            // null. Any other scheme returns the URI text unchanged.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }
        return uri.toString();
    }
}
