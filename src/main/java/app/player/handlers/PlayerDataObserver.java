/*
 * One class serves several LiveData streams: the action code fixed at construction decides how the
 * untyped value is cast and which view of the player's binding it fills. Codes 0 and 1 fill the
 * genres list with media, 2 fills the subtitles list and language spinner, 3 fills the episodes
 * list, and 9 to 12 fill the details title and overview. A value of the wrong type for its code
 * throws ClassCastException.
 */
package app.player.handlers;

import adapters.MediaActions;
import adapters.StreamPlayerController;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import controls.PlayerScreen;

import java.util.ArrayList;
import java.util.List;

import responses.EpisodeResponse;

import stream.EpisodeStreamController;

import subtitles.StreamInfo;

/** Shows what the player's view model delivers; action picks the view. */
public class PlayerDataObserver implements Observer<Object> {

    public final EasyPlexMainPlayer player;
    /**
     * Fixed per instance, so an observer must only be attached to a stream whose values match its
     * case below.
     */
    public final int action;

    public PlayerDataObserver(EasyPlexMainPlayer player, int action) {
        this.player = player;
        this.action = action;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (action) {
            case 0:
                player.binding.genresList.setAdapter(new MediaActions(player, player.category, (List<Media>) value));
                break;
            case 1:
                player.binding.genresList.setAdapter(new StreamPlayerController(player, player.category, (List<Media>) value));
                break;
            case 2: {
                List<StreamInfo> list = (List<StreamInfo>) value;
                player.binding.subtitlesList.setAdapter(new PlayerScreen(player, list));
                List<String> languages = new ArrayList<>();
                // Spinner entries follow the list order, so position i in the spinner and in the
                // subtitles list name the same StreamInfo.
                for (StreamInfo info : list) {
                    languages.add(info.getLanguage());
                }
                player.binding.subtitlesSpinner.setAdapter(new ArrayAdapter<>(player, android.R.layout.simple_spinner_item, languages));
                break;
            }
            case 3:
                player.binding.episodesList.setAdapter(new EpisodeStreamController(player, ((EpisodeResponse) value).getEpisodes()));
                break;
            // Codes 9 and 12 show the media's title and codes 10 and 11 its name; all four show
            // the overview.
            case 9:
            case 12:
                player.binding.detailsTitle.setText(((Media) value).getTitle());
                player.binding.detailsOverview.setText(((Media) value).getOverview());
                break;
            case 10:
            case 11:
                player.binding.detailsTitle.setText(((Media) value).getName());
                player.binding.detailsOverview.setText(((Media) value).getOverview());
                break;
            // Unknown codes leave every view unchanged.
            default:
                break;
        }
    }
}
