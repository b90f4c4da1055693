/*
 * Resolves an episode row's title, action buttons and the resume and time-remaining areas once at
 * inflate, so a list adapter can keep the binding for each row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pluszplayerevo.R;

// View binding of R.layout.item_episode (anime, series and in-player episode rows).
public final class ItemEpisodeBinding {
    private final View root;
    public final TextView episodeTitle;
    public final View playButton;
    public final View downloadButton;
    public final View infoButton;
    /**
     * Resume area: a container plus a ProgressBar, so callers can hide the whole group or just set
     * the progress.
     */
    public final LinearLayout resumeLayout;
    public final ProgressBar resumeProgress;
    /**
     * Time area and its label, kept apart from the resume group so each can be shown on its own.
     */
    public final LinearLayout timeLayout;
    public final TextView timeRemaining;

    private ItemEpisodeBinding(View root) {
        this.root = root;
        episodeTitle = root.findViewById(R.id.episodeTitle);
        playButton = root.findViewById(R.id.playButton);
        downloadButton = root.findViewById(R.id.downloadButton);
        infoButton = root.findViewById(R.id.infoButton);
        resumeLayout = root.findViewById(R.id.resumeLayout);
        resumeProgress = root.findViewById(R.id.resumeProgress);
        timeLayout = root.findViewById(R.id.timeLayout);
        timeRemaining = root.findViewById(R.id.timeRemaining);
    }

    public static ItemEpisodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true LayoutInflater returns parent, which would then become root, and the
        // lookups would search the whole parent.
        return new ItemEpisodeBinding(inflater.inflate(R.layout.item_episode, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
