/*
 * Handles a tap on a list row by either toasting a cast member's name or starting the details
 * activity that matches a media's type. The context comes from owner, which is either a
 * GenreAdapter or a RecyclerView.ViewHolder, and the item's class chooses the branch. The chosen
 * Media travels to the new screen as the intent extra "movie".
 */
package ads;

// Row tap of the home lists: a Media opens its details screen by type, a Cast toasts its name.

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.data.model.credits.Cast;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;
import com.pluszplayerevo.ui.moviedetails.MovieDetailsActivity;
import com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity;
import com.pluszplayerevo.ui.streaming.StreamingetailsActivity;

import app.callbacks.GenreAdapter;

public class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;

    public ItemClickListener(Object owner, Object item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Any owner that is not a GenreAdapter is cast to ViewHolder, so any other owner type
        // throws ClassCastException on tap.
        Context context = owner instanceof GenreAdapter ? ((GenreAdapter) owner).context
                : ((RecyclerView.ViewHolder) owner).itemView.getContext();
        if (item instanceof Cast) {
            Toast.makeText(context, ((Cast) item).getName(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Every item that is not a Cast is treated as a Media, so it must be one.
        Media media = (Media) item;
        Class<?> screen;
        // Types 0, 1 and 2 map to the movie, serie and anime screens; any other value, e.g. 3,
        // opens the streaming screen.
        switch (media.getType()) {
            case 0:
                screen = MovieDetailsActivity.class;
                break;
            case 1:
                screen = SerieDetailsActivity.class;
                break;
            case 2:
                screen = AnimeDetailsActivity.class;
                break;
            default:
                screen = StreamingetailsActivity.class;
        }
        Intent intent = new Intent(context, screen);
        intent.putExtra("movie", media);
        context.startActivity(intent);
    }
}
