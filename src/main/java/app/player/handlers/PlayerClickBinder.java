package app.player.handlers;

import android.widget.ImageView;

import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

/** Sets a {@link PlayerClickListener} with the given action on a button of the player. */
public final class PlayerClickBinder {

    /**
     * Each call installs a new listener, replacing any earlier one on the view.
     */
    public static void bindClick(EasyPlexMainPlayer player, int action, ImageView view) {
        view.setOnClickListener(new PlayerClickListener(player, action));
    }
}
