/*
 * Click handler in an external-player dialog. On tap it builds a VIEW intent for the stream url at
 * position in streamLinks, restricts it to the player package chosen by playerKind, attaches
 * title, poster and a header bundle, and starts it from the adapter's host activity. On success
 * the dialog is hidden. When no activity exists for that package, a market: link for the same
 * package opens instead. All inputs are fixed at construction.
 */
package ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pluszplayerevo.data.local.entity.History;
import com.pluszplayerevo.ui.animes.AnimeEpisodeAdapter;

import java.util.ArrayList;
import java.util.Objects;

import links.StreamLink;

/**
 * Opens the stream at position in an external player package, passing the title, the poster and
 * the user agent from settings.
 */
public final class ResolvedLinkExternalPlayerClickListener implements View.OnClickListener {

    public final AnimeEpisodeAdapter adapter;

    /**
     * A raw list whose items are cast to StreamLink at click time, so it must hold only StreamLink
     * items.
     */
    public final ArrayList streamLinks;

    public final int position;

    /**
     * Supplies the title and poster extras, so it must be non-null by the time of the click.
     */
    public final History history;

    /**
     * Hidden after a successful start; this class never dismisses it.
     */
    public final Dialog dialog;
    /**
     * Read only at click time; it decides the package for both the play intent and the store
     * fallback.
     */
    public final int playerKind;

    /**
     * position indexes streamLinks, so an out-of-range value throws IndexOutOfBoundsException on
     * click, not here.
     */
    public ResolvedLinkExternalPlayerClickListener(AnimeEpisodeAdapter adapter, ArrayList stremLinks, int position, History history, Dialog dialog, int playerKind) {
        this.playerKind = playerKind;
        this.adapter = adapter;
        this.streamLinks = stremLinks;
        this.position = position;
        this.history = history;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {

        // playerKind 0 opens VLC, anything else MX Player
        switch (playerKind) {

            case 0: {
                AnimeEpisodeAdapter adapter = this.adapter;
                ArrayList streamLinks = this.streamLinks;
                int position = this.position;
                History history = this.history;
                Dialog dialog = this.dialog;
                // Fails with NullPointerException if no adapter was given, before any intent is
                // built.
                Objects.requireNonNull(adapter);
                Intent intent3 = new Intent("android.intent.action.VIEW");
                // setDataAndType sets both values together; calling setData after setType would
                // clear the type.
                intent3.setDataAndType(Uri.parse(((StreamLink) streamLinks.get(position)).url), "video/*");
                // setPackage limits resolution to this one app, so a missing app throws
                // ActivityNotFoundException instead of showing a chooser.
                intent3.setPackage("org.videolan.vlc");
                intent3.putExtra("title", history.getTitle());
                intent3.putExtra("poster", history.getPoster());
                Bundle bundle = new Bundle();
                // The player gets the same User-Agent header that the settings configure for the
                // app.
                bundle.putString("User-Agent", adapter.host.owner.settingsManager.getSettings().getUserAgent());
                // The same bundle goes under both keys, so a player that reads either name gets
                // the header.
                intent3.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
                intent3.putExtra("headers", bundle);
                // A boolean extra sent next to the url; its meaning is left to the receiving
                // player.
                intent3.putExtra("secure_uri", true);
                try {
                    adapter.host.owner.startActivity(intent3);
                    // The dialog is hidden only after the activity starts. If no activity is
                    // found, it stays open.
                    dialog.hide();

                } catch (ActivityNotFoundException unused) {
                    // When no app handles the player package, the store page for that package
                    // opens instead.
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    // The market: uri names the same package that setPackage used for the play
                    // intent.
                    intent2.setData(Uri.parse("market://details?id=org.videolan.vlc"));
                    adapter.host.owner.startActivity(intent2);
                }
                break;
            }


            // Same steps as case 0, with the other package on both the play and store intents.
            default: {


                AnimeEpisodeAdapter adapter2 = this.adapter;
                ArrayList streamLinks2 = this.streamLinks;
                int position2 = this.position;
                History history2 = this.history;
                Dialog dialog2 = this.dialog;
                Objects.requireNonNull(adapter2);
                Intent intent4 = new Intent("android.intent.action.VIEW");
                intent4.setDataAndType(Uri.parse(((StreamLink) streamLinks2.get(position2)).url), "video/*");
                intent4.setPackage("com.mxtech.videoplayer.ad");
                intent4.putExtra("title", history2.getTitle());
                intent4.putExtra("poster", history2.getPoster());
                Bundle bundle2 = new Bundle();
                // The user agent is read at click time, so a settings change made after the dialog
                // opened is still picked up.
                bundle2.putString("User-Agent", adapter2.host.owner.settingsManager.getSettings().getUserAgent());
                intent4.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle2);
                intent4.putExtra("headers", bundle2);
                intent4.putExtra("secure_uri", true);

                try {
                    adapter2.host.owner.startActivity(intent4);
                    dialog2.hide();

                } catch (ActivityNotFoundException unused2) {
                    // Store fallback for the MX Player package, started from the same host
                    // activity.
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse("market://details?id=com.mxtech.videoplayer.ad"));
                    adapter2.host.owner.startActivity(intent3);
                }
                break;
            }
        }

    }
}
