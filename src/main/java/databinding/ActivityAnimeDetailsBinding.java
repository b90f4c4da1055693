/*
 * Inflates activity_anime_details and looks up each view once by id, keeping the views in final
 * fields so callers skip repeated findViewById calls. The constructor is private, so inflate is
 * the only way to create one. getRoot returns the inflated top view for setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.pluszplayerevo.R;

// View binding of R.layout.activity_anime_details.
public final class ActivityAnimeDetailsBinding {
    /**
     * Top view of the inflated layout; every other field is found beneath it.
     */
    private final View root;
    public final TextView title;
    public final Spinner serversSpinner;
    public final RecyclerView recyclerViewEpisodes;
    public final LinearLayout resumeLayout;
    public final ProgressBar resumeProgressBar;
    public final TextView timeRemainingText;
    public final View resumePlayButton;
    public final View shareButton;
    public final View downloadButton;
    public final View castButton;
    public final FrameLayout adViewContainer;
    public final FrameLayout bannerContainer;
    public final LinearLayout adChoicesContainer;
    public final NativeAdLayout nativeAdLayout;

    private ActivityAnimeDetailsBinding(View root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, so a view missing from a layout
        // variant leaves its field null.
        title = root.findViewById(R.id.title);
        serversSpinner = root.findViewById(R.id.serversSpinner);
        recyclerViewEpisodes = root.findViewById(R.id.recyclerViewEpisodes);
        resumeLayout = root.findViewById(R.id.resumeLayout);
        resumeProgressBar = root.findViewById(R.id.resumeProgressBar);
        timeRemainingText = root.findViewById(R.id.timeRemainingText);
        resumePlayButton = root.findViewById(R.id.resumePlayButton);
        shareButton = root.findViewById(R.id.shareButton);
        downloadButton = root.findViewById(R.id.downloadButton);
        castButton = root.findViewById(R.id.castButton);
        adViewContainer = root.findViewById(R.id.adViewContainer);
        bannerContainer = root.findViewById(R.id.bannerContainer);
        adChoicesContainer = root.findViewById(R.id.adChoicesContainer);
        nativeAdLayout = root.findViewById(R.id.nativeAdLayout);
    }

    public static ActivityAnimeDetailsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root comes back unattached and its own layout_ attributes are not
        // yet applied. setContentView or another parent attaches it later.
        return new ActivityAnimeDetailsBinding(inflater.inflate(R.layout.activity_anime_details, null, false));
    }

    public View getRoot() {
        return root;
    }
}
