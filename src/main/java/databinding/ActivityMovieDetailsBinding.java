/*
 * Inflates the movie details layout once and resolves its title, image and play button into final
 * fields, so callers use the fields instead of repeated view lookups; call inflate, then attach
 * getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pluszplayerevo.R;

// View binding of R.layout.activity_movie_details.
public final class ActivityMovieDetailsBinding {
    private final View root;
    public final TextView title;
    public final ImageView mediaImage;
    public final View playButton;

    private ActivityMovieDetailsBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        mediaImage = root.findViewById(R.id.mediaImage);
        playButton = root.findViewById(R.id.playButton);
    }

    public static ActivityMovieDetailsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the XML root's layout params take effect only once the
        // caller attaches the view.
        return new ActivityMovieDetailsBinding(inflater.inflate(R.layout.activity_movie_details, null, false));
    }

    public View getRoot() {
        return root;
    }
}
