/*
 * Switches one view between GONE and VISIBLE from a media's genre list. The list must be non-null,
 * because isEmpty is called on it directly.
 */
package ads;

import android.view.View;

import com.pluszplayerevo.data.local.entity.Media;

// Shows the genre view only when the media has a genre.
public class GenreBinder {
    public static void bind(Media media, View target) {
        target.setVisibility(media.getGenres().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
