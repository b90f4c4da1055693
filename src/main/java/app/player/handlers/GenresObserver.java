/*
 * Fills the player's genre spinner from a GenresByID result, restoring the stored selection and
 * attaching GenreItemSelectedListener. When the list is empty it instead toasts the
 * unable_to_get_genres string resource. onSubscribe, onError and onComplete are empty, so an error
 * changes nothing on screen.
 */
package app.player.handlers;

import android.widget.Toast;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.model.genres.Genre;
import com.pluszplayerevo.data.model.genres.GenresByID;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;
import com.pluszplayerevo.ui.player.activities.GenreItemSelectedListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GenresObserver implements io.reactivex.Observer {

    public final EasyPlexMainPlayer player;

    public GenresObserver(EasyPlexMainPlayer player) {
        this.player = player;
    }

    @Override
    public void onSubscribe(@NotNull io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        GenresByID x = (GenresByID) o;
        List<Genre> genres = x.getGenres();
        // An empty genre list leaves the spinner untouched and only toasts; a null list would fail
        // here on isEmpty.
        if (!genres.isEmpty()) {
            player.binding.genresSpinner.setItem(genres);
            // selectedPosition is a field on player that ServerSelectedListener also writes, so
            // this restores whatever was last picked there.
            player.binding.genresSpinner.setSelection(player.selectedPosition);
            player.binding.genresSpinner.setOnItemSelectedListener(new GenreItemSelectedListener(this));
        } else {
            Toast.makeText(player, R.string.unable_to_get_genres, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
