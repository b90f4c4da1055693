/*
 * Fills the player's genre spinner from a GenresByID result, or shows a fixed English toast when
 * the list is empty. Only onNext does any work. Subscription, error and completion are ignored, so
 * a failed request leaves the spinner as it was.
 */
package app.player.handlers;

import android.widget.Toast;

import com.pluszplayerevo.data.model.genres.Genre;
import com.pluszplayerevo.data.model.genres.GenresByID;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;
import com.pluszplayerevo.ui.player.activities.GenreSpinnerListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GenresErrorObserver implements io.reactivex.Observer {

    public final EasyPlexMainPlayer player;

    public GenresErrorObserver(EasyPlexMainPlayer player) {
        this.player = player;
    }

    @Override
    public void onSubscribe(@NotNull io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // The stream must emit GenresByID items; anything else throws ClassCastException at this
        // cast.
        GenresByID x = (GenresByID) o;
        List<Genre> genres = x.getGenres();
        // getGenres must not return null, since isEmpty is called on it directly.
        if (!genres.isEmpty()) {
            player.binding.genresSpinner.setItem(genres);
            player.binding.genresSpinner.setSelection(player.selectedPosition);
            // The selection listener is attached last and is handed this observer rather than the
            // player.
            player.binding.genresSpinner.setOnItemSelectedListener(new GenreSpinnerListener(this));
        } else {
            Toast.makeText(player, "Unable to Get Genres Lists", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
