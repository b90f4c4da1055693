/*
 * Handles a tap on one row of a player sheet. It takes the URL of the link at index which, hands
 * it with the media and settings to one of three ImageLoader launchers chosen by player, and hides
 * the sheet. The public constructors adapt the different callers, and each one ends in the private
 * constructor that sets the fields, taking context and settings from the owning adapter or
 * chooser.
 */
package app.callbacks;

// Opens a chosen link in VLC (0), MX Player (1) or Web Video Caster (2), then hides the chooser.

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pluszplayerevo.data.local.entity.Media;

import java.util.ArrayList;

import cast.CastChooser;
import episodes.EpisodeItem2;
import links.StreamLink;
import session.UserSession;
import util.ImageLoader;

public class ExternalPlayerClick implements View.OnClickListener {
    public final Context context;
    public final UserSession settingsManager;
    public final ArrayList links;
    public final int which;
    public final Media media;
    public final Dialog dialog;
    public final int player;

    private ExternalPlayerClick(FeaturedAdapter owner, ArrayList links, int which, Media media, Dialog dialog, int player) {
        this(owner.context, owner.settingsManager, links, which, media, dialog, player);
    }

    private ExternalPlayerClick(Context context, UserSession settingsManager, ArrayList links, int which, Media media, Dialog dialog, int player) {
        this.context = context;
        this.settingsManager = settingsManager;
        this.links = links;
        this.which = which;
        this.media = media;
        this.dialog = dialog;
        this.player = player;
    }

    public ExternalPlayerClick(FeaturedAdapter.FeaturedViewHolder.ChooserCallback cb, ArrayList links, int which, Media media, EpisodeItem2 resource, Dialog dialog) {
        // Always selects player 0; the resource argument is accepted but not kept.
        this(cb.chooser.outer, links, which, media, dialog, 0);
    }

    public ExternalPlayerClick(CastChooser.Chooser.ChooserCallback cb, ArrayList links, int which, Media media, EpisodeItem2 resource, Dialog dialog) {
        this(cb.chooser.owner.context, cb.chooser.owner.settingsManager, links, which, media, dialog, 0);
    }

    // kind 0 MX Player, 1 web cast
    public ExternalPlayerClick(FeaturedAdapter.FeaturedViewHolder.ChooserCallback cb, ArrayList links, int which, Media media, Dialog dialog, int kind) {
        // Shifts kind by one, so kind 0 becomes player 1 and kind 1 becomes player 2; player 0 is
        // left to the constructor that takes a resource.
        this(cb.chooser.outer, links, which, media, dialog, kind + 1);
    }

    // kind 1 MX Player, 2 web cast
    public ExternalPlayerClick(CastChooser.Chooser.ChooserCallback cb, ArrayList links, int which, Media media, Dialog dialog, int kind) {
        // Unlike the FeaturedAdapter variant, kind is passed through unchanged as player.
        this(cb.chooser.owner.context, cb.chooser.owner.settingsManager, links, which, media, dialog, kind);
    }

    public ExternalPlayerClick(QualitySelectionCallback owner, ArrayList links, Media media, Dialog dialog, int kind) {
        // which is fixed at 0, so this variant always opens the first link.
        this(owner.owner.outer, links, 0, media, dialog, kind);
    }

    @Override
    public void onClick(View v) {
        // links is a raw list, so the element is cast to StreamLink, and which must be below the
        // list's size.
        String url = ((StreamLink) links.get(which)).url;
        // Any player value other than 0 or 1 falls through to the last launcher.
        if (player == 0) {
            ImageLoader.openInPrimaryPlayer(context, url, media, settingsManager);
        } else if (player == 1) {
            ImageLoader.openInSecondaryPlayer(context, url, media, settingsManager);
        } else {
            ImageLoader.openInTertiaryPlayer(context, url, media, settingsManager);
        }
        // The sheet is hidden only after the launch call has returned.
        dialog.hide();
    }
}
