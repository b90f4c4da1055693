/*
 * Sets the rating bar to the parsed vote average divided by scale: "8.0" with scale 2 gives 4.0,
 * and a null average gives 0.
 */
package ads;

import android.widget.RatingBar;

import com.pluszplayerevo.data.local.entity.Media;

// Binds a media's vote average to a rating bar.
public class BadgeBinder {
    public static void bind(Media media, float scale, RatingBar target) {
        target.setRating(media.getVoteAverage() == null ? 0f : Float.parseFloat(media.getVoteAverage()) / scale);
    }
}
