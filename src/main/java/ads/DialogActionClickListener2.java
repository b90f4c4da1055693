/*
 * Click handler for the buttons of an episode dialog, where the action code picks what a tap does:
 * play the episode, start the player with the first stream, or open the stream at the stored
 * position in one of three external players. Each path then closes the dialog, either by
 * dismissing or by hiding it.
 */
package ads;

import android.app.Dialog;
import android.view.View;

import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import util.ImageLoader;

public final class DialogActionClickListener2 implements View.OnClickListener {
    public final int action;
    public final StreamLinkController.MovieStreamHolder owner;
    public final EpisodeItem media;
    public final int position;
    public final Dialog dialog;

    public DialogActionClickListener2(StreamLinkController.MovieStreamHolder owner, EpisodeItem media, int position, Dialog dialog, int action) {
        this.action = action; this.owner = owner; this.media = media; this.position = position; this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        // Case 0 dismisses the dialog, while every other case only hides it, so those dialogs can
        // still be shown again.
        switch (action) {
            case 0:
                owner.playEpisode(media, position);
                dialog.dismiss();
                break;
            case 1:
                // Action 1 always uses stream index 0 and ignores position, so the stream list
                // must not be empty; cases 2 and above index the list by position instead.
                owner.startPlayer(media, position, ((EpisodeItem2) media.getStreams().get(0)).getLink(), (EpisodeItem2) media.getStreams().get(0));
                dialog.hide();
                break;
            case 2:
                ImageLoader.openInPrimaryPlayer(owner.controller.context, ((EpisodeItem2) media.getStreams().get(position)).getLink(), media, owner.controller.settingsManager);
                dialog.hide();
                break;
            case 3:
                ImageLoader.openInSecondaryPlayer(owner.controller.context, ((EpisodeItem2) media.getStreams().get(position)).getLink(), media, owner.controller.settingsManager);
                dialog.hide();
                break;
            // Any code other than 0 to 3, negatives included, falls through to the tertiary
            // player.
            default:
                ImageLoader.openInTertiaryPlayer(owner.controller.context, ((EpisodeItem2) media.getStreams().get(position)).getLink(), media, owner.controller.settingsManager);
                dialog.hide();
                break;
        }
    }
}
