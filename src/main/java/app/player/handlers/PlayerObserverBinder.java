package app.player.handlers;

import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

/** Observes {@code event} for {@code owner} with a {@link PlayerDataObserver} of the given action. */
public final class PlayerObserverBinder {

    /**
     * player feeds the observer, while owner supplies the lifecycle for observe. The two may be
     * different players.
     */
    public static void bindObserver(EasyPlexMainPlayer player, int action, androidx.lifecycle.MutableLiveData event, EasyPlexMainPlayer owner) {
        event.observe(owner, new PlayerDataObserver(player, action));
    }
}
