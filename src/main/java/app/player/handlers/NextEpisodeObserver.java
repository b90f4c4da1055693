/*
 * Decides, once an episode list arrives, whether to play the next episode or leave the player. It
 * advances only when the current position is not the last index and the episode at that position
 * has the name the controller reports. Any other case, and any error, calls onBackPressed.
 */
package app.player.handlers;

import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import org.jetbrains.annotations.NotNull;

import responses.EpisodeResponse;

public class NextEpisodeObserver implements io.reactivex.Observer {

    public final EasyPlexMainPlayer player;

    public NextEpisodeObserver(EasyPlexMainPlayer player) {
        this.player = player;
    }

    @Override
    public void onSubscribe(@NotNull io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        EpisodeResponse episodesResponse = (EpisodeResponse) o;
        // Example: with 8 episodes, position 7 equals 8 - 1, so this is the last one and the
        // player exits instead of advancing.
        if (player.playerController().currentEpisode.position != episodesResponse.getEpisodes().size() - 1) {
            // A name mismatch means position does not point at the playing episode in this list,
            // so the code exits rather than index by it.
            if (player.playerController().getEpisodeName().equals(episodesResponse.getEpisodes().get(player.playerController().currentEpisode.position).getName())) {
                int i = player.playerController().currentEpisode.position + 1;
                EasyPlexMainPlayer.playNextEpisode(player, episodesResponse, i);
            }else {
                player.onBackPressed();
            }
        }else{
            player.onBackPressed();
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        player.onBackPressed();
    }

    @Override
    public void onComplete() {

    }
}
