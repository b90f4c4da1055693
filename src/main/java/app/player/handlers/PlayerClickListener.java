/*
 * Carries out one button action on the player screen, chosen by the action code fixed at
 * construction. Most codes only touch player.binding views: they hide a panel or open a spinner.
 * Code 5 also starts a details request through the view model and attaches a PlayerDataObserver to
 * the matching LiveData. Codes 5 to 9 finish by hiding player.optionsMenu. One listener can create
 * another: code 5 binds the details close button to a new listener with code 16.
 */
package app.player.handlers;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;
import com.pluszplayerevo.ui.viewmodels.PlayerViewModel;

import consumers.LiveDataConsumer;
import consumers.ViewModelConsumer;

import dialogs.ExternalPlayerPickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/** Click listener for the buttons of {@link EasyPlexMainPlayer}; {@code action} picks what a click does. */
public final class PlayerClickListener implements View.OnClickListener {

    public final EasyPlexMainPlayer player;
    /**
     * Values 0 to 18 have their own branches; any other value takes the default branch, which
     * behaves like 17 and 18.
     */
    public final int action;

    public PlayerClickListener(EasyPlexMainPlayer player, int action) {
        this.player = player;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // The unused initMarker reads make sure EasyPlexMainPlayer is initialized.
        switch (action) {
            // Codes 0, 1, 4, 11, 13, 15 and 16 each only hide one panel; codes 2, 3, 10, 12 and 14
            // open a spinner's dropdown by simulating a click on it.
            case 0: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.seasonsPanel.setVisibility(View.GONE);
                break;
            }

            case 1: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.episodesPanel.setVisibility(View.GONE);
                break;
            }

            case 2: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.seasonsSpinner.performClick();
                break;
            }

            case 3: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.episodesSpinner.performClick();
                break;
            }

            case 4: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.qualitiesPanel.setVisibility(View.GONE);
                break;
            }

            case 5: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.mediaDetailsPanel.setVisibility(View.VISIBLE);
                // The close button gets code 16, which hides this same panel again; it is rebound
                // every time the panel opens.
                player.binding.closeMediaDetails.setOnClickListener(new PlayerClickListener(player, 16));
                // The observers of an earlier opening go, so each result is handled once.
                player.viewModel.mediaData.removeObservers(player);
                player.viewModel.showData.removeObservers(player);
                // The media type string picks the request: "0" loads a movie into mediaData, "1"
                // and "anime" fetch a show into showData, and "streaming" fetches a stream into
                // mediaData only when streaming is enabled. For any other type nothing is loaded,
                // but the panel still shows and the menu still hides.
                String from = player.playerController().getMediaType();
                if ("0".equals(from)) {
                    // The movie path goes through the view model's own loadMovie, while the other
                    // three branches build their Rx chain here.
                    player.viewModel.loadMovie(player.playerController().getMediaId(), player.settingsManager.getSettings().apiKey);
                    player.viewModel.mediaData.observe(player, new PlayerDataObserver(player, 9));
                } else if ("1".equals(from)) {
                    PlayerViewModel viewModel = player.viewModel;
                    String serieId = player.playerController().getSerieId();
                    String apiKey = player.settingsManager.getSettings().apiKey;
                    CompositeDisposable disposables = viewModel.compositeDisposable;
                    // subscribeOn(io) runs the network call off the main thread, and
                    // observeOn(mainThread) delivers the result where LiveData and views may be
                    // touched. cache() replays the result to any later subscriber without a second
                    // request.
                    Observable request = viewModel.repository.apiService.getSerieById(serieId, apiKey)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache();
                    MutableLiveData<Media> showData = viewModel.showData;
                    // Each emitted value is pushed into showData by a LiveDataConsumer; errors go
                    // to a ViewModelConsumer on the same view model, and completion does nothing.
                    LiveDataConsumer onNext = new LiveDataConsumer(showData, 14);
                    ViewModelConsumer onError = new ViewModelConsumer(viewModel, 6);
                    Action onComplete = Functions.EMPTY_ACTION;
                    LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
                    request.subscribe(observer);
                    // Adding the observer to compositeDisposable means disposing that container
                    // also cancels this request.
                    disposables.add(observer);
                    // Each branch attaches PlayerDataObserver with its own code: 9 for movie, 10
                    // for show, 11 for anime, 12 for stream.
                    player.viewModel.showData.observe(player, new PlayerDataObserver(player, 10));
                } else if ("anime".equals(from)) {
                    PlayerViewModel viewModel = player.viewModel;
                    String serieId = player.playerController().getSerieId();
                    String apiKey = player.settingsManager.getSettings().apiKey;
                    CompositeDisposable disposables = viewModel.compositeDisposable;
                    Observable request = viewModel.repository.apiService.getAnimeById(serieId, apiKey)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache();
                    MutableLiveData<Media> showData = viewModel.showData;
                    LiveDataConsumer onNext = new LiveDataConsumer(showData, 15);
                    ViewModelConsumer onError = new ViewModelConsumer(viewModel, 7);
                    Action onComplete = Functions.EMPTY_ACTION;
                    LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
                    request.subscribe(observer);
                    disposables.add(observer);
                    player.viewModel.showData.observe(player, new PlayerDataObserver(player, 11));
                } else if ("streaming".equals(from) && player.settingsManager.getSettings().getEnableStreaming() == 1) {
                    PlayerViewModel viewModel = player.viewModel;
                    String mediaId = player.playerController().getMediaId();
                    String apiKey = player.settingsManager.getSettings().apiKey;
                    CompositeDisposable disposables = viewModel.compositeDisposable;
                    Observable request = viewModel.repository.apiService.getStreamById(mediaId, apiKey)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache();
                    MutableLiveData<Media> mediaData = viewModel.mediaData;
                    LiveDataConsumer onNext = new LiveDataConsumer(mediaData, 13);
                    ViewModelConsumer onError = new ViewModelConsumer(viewModel, 5);
                    Action onComplete = Functions.EMPTY_ACTION;
                    LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
                    request.subscribe(observer);
                    disposables.add(observer);
                    player.viewModel.mediaData.observe(player, new PlayerDataObserver(player, 12));
                }
                player.optionsMenu.hide();
                break;
            }

            case 6: {
                int marker = EasyPlexMainPlayer.initMarker;
                // Code 6 runs handleOptionsAction before the menu is hidden.
                player.handleOptionsAction();
                player.optionsMenu.hide();
                break;
            }

            case 7: {
                int marker = EasyPlexMainPlayer.initMarker;
                // The same list is handed to ExternalPlayerPickListener, so the index picked in
                // the dialog maps back to an entry of this list.
                ArrayList list = new ArrayList<>();
                list.add("VLC");
                list.add("MX PLAYER");
                list.add("Web Video Caster");
                // The names are copied into a String[] because AlertDialog.Builder.setItems takes
                // a CharSequence array.
                String[] names = new String[list.size()];
                for (int index = 0; index < list.size(); index++) {
                    names[index] = String.valueOf(list.get(index));
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(player,
                        R.style.MyAlertDialogTheme);
                String title = player.getString(R.string.choose_your_launch_player);
                builder.setTitle(title);
                builder.setCancelable(true);
                ExternalPlayerPickListener listener = new ExternalPlayerPickListener(player, list);
                builder.setItems(names, listener);
                builder.show();
                player.optionsMenu.hide();
                break;
            }

            case 8: {
                int marker = EasyPlexMainPlayer.initMarker;
                // Seeking to 0 ms restarts the current item from its beginning.
                player.videoPlayer.seekTo(0L);
                player.optionsMenu.hide();
                break;
            }

            case 9: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.playerController().reload();
                player.optionsMenu.hide();
                break;
            }

            case 10: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.genresSpinner.performClick();
                break;
            }

            case 11: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.genresPanel.setVisibility(View.GONE);
                break;
            }

            case 12: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.subtitlesSpinner.performClick();
                break;
            }

            case 13: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.subtitlesPanel.setVisibility(View.GONE);
                break;
            }

            case 14: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.genresSpinner.performClick();
                break;
            }

            case 15: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.genresPanel.setVisibility(View.GONE);
                break;
            }

            case 16: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.mediaDetailsPanel.setVisibility(View.GONE);
                break;
            }

            // Codes 17 and 18, and the default branch, all hide the next-episode panel and then
            // cancel the countdown. They null the field so later checks see no timer. When no
            // timer is set, the cancel is skipped.
            case 17: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.nextEpisodePanel.setVisibility(View.GONE);
                CountDownTimer countDownTimer = player.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    player.countDownTimer = null;
                    break;
                }
                break;
            }

            case 18: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.nextEpisodePanel.setVisibility(View.GONE);
                CountDownTimer countDownTimer2 = player.countDownTimer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                    player.countDownTimer = null;
                    break;
                }
                break;
            }

            default: {
                int marker = EasyPlexMainPlayer.initMarker;
                player.binding.nextEpisodePanel.setVisibility(View.GONE);
                CountDownTimer countDownTimer3 = player.countDownTimer;
                if (countDownTimer3 != null) {
                    countDownTimer3.cancel();
                    player.countDownTimer = null;
                    break;
                }
                break;
            }
        }
    }
}
