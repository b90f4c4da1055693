/*
 * Shared catalog and click paths for the player tests. A JSON template with {base} placeholders
 * and two %s slots is filled by serve(). serve() also stores the served URL in base and saves the
 * served settings in UserSession. media() builds a Media from a JSON fragment and needs base, so
 * serve() must run first. The screen helpers open a details activity with that Media and click
 * through to playback. player() then turns the Intent that was started into a running
 * EasyPlexMainPlayer.
 */
package com.pluszplayerevo.ui.player.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pluszplayerevo.AppTest;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;
import com.pluszplayerevo.ui.moviedetails.MovieDetailsActivity;
import com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import repository.ContentRepository;
import session.UserSession;

/** Shared data and steps of the player tests. */
abstract class PlayerBaseTest extends AppTest {
    /**
     * Genre id 1 "Action" is shared by both movies and both live streams, so listing Action yields
     * two rows in the genre tests.
     */
    static final String G = "'genres':[{'id':1,'name':'Action'}]";
    /**
     * Its single video has needsResolve 0, so the player gets files/clip as it is, with no host
     * page to resolve.
     */
    static final String MOVIE = "{'id':'1','title':'Night Train','overview':'A train.','imdbExternalId':'tt1'," + G + ",'videos':[{'link':'{base}files/clip','server':'S1','needsResolve':0}]}";
    /**
     * The pilot has a direct stream and a pages/host stream that needs resolving, while the second
     * episode has only a direct stream. The served host page's og:image meta gives files/hd, the
     * URL the tests expect once resolved.
     */
    static final String SERIE = "{'id':'2','name':'River Town','overview':'A river.','imdbExternalId':'tt2','seasons':[{'id':'21','name':'Season 1','number':'1','episodes':["
            + "{'id':201,'name':'Pilot','episodeNumber':1,'voteAverage':'7.5','streams':[{'link':'{base}files/e1','server':'S1','needsResolve':0},{'link':'{base}pages/host','needsResolve':1}]},"
            + "{'id':202,'name':'Second','episodeNumber':2,'voteAverage':'7.5','streams':[{'link':'{base}files/e2','server':'S1','needsResolve':0}]}]}]}";
    /**
     * One season with one episode and no server name; the served data has no 'seasons' entry for
     * '99', so there is nothing after this episode.
     */
    static final String ANIME = "{'id':'6','name':'Star Blade','overview':'Blades.','seasons':[{'id':'99','name':'Server A','episodes':[{'id':601,'name':'Blade One','streams':[{'link':'{base}files/a1'}]}]}]}";
    static final String STREAM = "{'id':'5','title':'News Live','overview':'News.'," + G + ",'videos':[{'link':'{base}files/news','server':'S1','needsResolve':0}]}";
    /**
     * The first %s is added inside the settings object after enableStreaming, and the second %s
     * becomes the body of the genres object. The seasons entry reuses SERIE's episode array. The
     * +11 skips the 11 characters of "'episodes':", and the -3 drops the closing "}]}" of the
     * season, the seasons array and the serie, which leaves just "[...]". Subtitles are keyed by
     * imdbExternalId. Only tt1's French entry has type 1 and points at subs.zip, whose content is
     * what switchSubtitles reads back.
     */
    static final String DATA = "{'settings':{'apiKey':'k','enableStreaming':1%s},'movies':[" + MOVIE
            + ",{'id':'3','title':'Day Bus','overview':'A bus.'," + G + ",'videos':[{'link':'{base}files/bus','server':'S1','needsResolve':0}]}],"
            + "'series':[" + SERIE + "],'animes':[" + ANIME + "],'streams':[" + STREAM
            + ",{'id':'7','title':'Sport Live'," + G + ",'videos':[{'link':'{base}files/sport','server':'S1','needsResolve':0}]}],'genres':{%s},"
            + "'seasons':{'21':{'episodes':" + SERIE.substring(SERIE.indexOf("'episodes':") + 11, SERIE.length() - 3) + "}},"
            + "'subtitles':{'tt2':[{'url':'{base}files/ep.srt','language':'English'}],'tt1':[{'url':'{base}files/subs.srt','language':'English'},{'url':'{base}files/subs.zip','language':'French','type':1}]},"
            + "'pages':{'host':'<meta name=\\\"og:image\\\" content=\\\"{base}files/hd\\\">'},'files':{'subs.zip':'UEsDBBQAAAAAACakj13mtYQAQAAAAEAAAAAIAAAAc3Vicy5zcnQxCjAwOjAwOjAxLDAwMCAtLT4gMDA6MDA6MDQsMDAwCkhlbGxvIGZyb20gdGhlIHNhbXBsZSBzdWJ0aXRsZS4KUEsBAhQDFAAAAAAAJqSPXea1hABAAAAAQAAAAAgAAAAAAAAAAAAAAIABAAAAAHN1YnMuc3J0UEsFBgAAAAABAAEANgAAAGYAAAAAAA=='}}";

    /**
     * Null until serve() runs; media() puts it in place of {base}, so Media built before serving
     * would hold "null" in its links.
     */
    String base;

    /** Serves the data (extra settings, genres) and saves the served settings as the launcher does. */
    void serve(String settings, String genres) throws Exception {
        // A test may serve more than once, as in the ads loops and premiumSkipsTheAd, and the old
        // server is stopped before a new one starts.
        if (server != null) {
            server.stop();
        }
        serve(String.format(DATA, settings, genres));
        base = server.baseUrl();
        // The settings are read back through the app's own API service and then saved, so screens
        // see the same values they would after a normal launch.
        new UserSession(RuntimeEnvironment.getApplication())
                .saveSettings(new ContentRepository(RuntimeEnvironment.getApplication()).apiService.getSettings().blockingFirst());
    }

    Media media(String json) {
        // The fragments are written with single quotes, and every single quote becomes a double
        // quote before Gson parses them, so text values must not contain apostrophes.
        return new Gson().fromJson(json.replace('\'', '"').replace("{base}", base), Media.class);
    }

    /** The player, opened by the Intent that the last start of a screen sent. */
    static EasyPlexMainPlayer player() throws InterruptedException {
        // The details screen may start the player only after a background load or resolve.
        // peekNextStartedActivity leaves the Intent in place so that getNextStartedActivity can
        // take it just after.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(EasyPlexMainPlayer.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    <T extends Activity> T screen(Class<T> screen, String json) {
        // Every details screen reads its media from the "movie" extra.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("movie", media(json))).setup().get();
    }

    /** A details screen's play button (movie, live stream). */
    EasyPlexMainPlayer play(Class<? extends Activity> details, String json) throws InterruptedException {
        screen(details, json).findViewById(R.id.playButton).performClick();
        return player();
    }

    EasyPlexMainPlayer movie() throws InterruptedException {
        return play(MovieDetailsActivity.class, MOVIE);
    }

    /** Row i of the series screen; the first row has two servers: the first is picked. */
    EasyPlexMainPlayer episode(String json, int i) throws InterruptedException {
        // Row 0 of SERIE has two streams, so a server dialog opens, and entry 0 is the direct
        // link; the other rows start playback without a dialog.
        row(screen(SerieDetailsActivity.class, json).findViewById(R.id.recyclerViewEpisodes), i).performClick();
        if (i == 0) {
            pick(0);
        }
        return player();
    }

    /** The first row of the anime screen. */
    EasyPlexMainPlayer anime() throws InterruptedException {
        // The anime screen's play button sits inside the episode row rather than on the screen.
        row(screen(AnimeDetailsActivity.class, ANIME).binding.recyclerViewEpisodes, 0).findViewById(R.id.playButton).performClick();
        return player();
    }

    /** Shows the options sheet and clicks one of its buttons. */
    static void option(EasyPlexMainPlayer a, int id) {
        // The options sheet must be shown before its buttons can be found, so the order of these
        // two clicks matters.
        a.binding.optionsButton.performClick();
        a.optionsMenu.findViewById(id).performClick();
    }

    /**
     * Returns the laid-out view of adapter row i; findViewHolderForAdapterPosition gives null for
     * a row outside the 1000x1000 layout, so i must land in view after scrolling.
     */
    static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        // An EXACTLY spec of 1000 pixels fixes the list's size, so the same rows get laid out on
        // every call.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static void pick(int i) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
