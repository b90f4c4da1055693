/*
 * Spinner selection handler on the anime details screen: picking a server entry rebuilds the
 * episode list for that server. It reads the selected ServerItem's name, video server and mirror
 * link, and builds a new StreamLinkController from those values, the activity's services and the
 * media's fields. The controller is stored on the activity, filled with that server's episodes and
 * set as the episodes RecyclerView's adapter.
 */
package ads;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import series.ServerItem;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;

public class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AnimeDetailsActivity activity;
    public final Media media;

    public ItemSelectionListener(AnimeDetailsActivity activity, Media media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        AnimeDetailsActivity activity2 = this.activity;
        if (!activity2.verified) {
            activity2.finishAffinity();
        }

        ServerItem item = (ServerItem) adapterView.getItemAtPosition(position);

        // String.valueOf turns a null name into the text "null" rather than passing null on.
        String serverName = String.valueOf(item.getName());
        String videoServer = item.getVideoServer();
        String mirrorLink = item.getMirrorLink();
        AnimeDetailsActivity activity3 = this.activity;

        // Layout manager and fixed size are set again on every selection, before the new adapter
        // is attached.
        activity3.binding.recyclerViewEpisodes.setLayoutManager(new LinearLayoutManager(activity3));
        this.activity.binding.recyclerViewEpisodes.setHasFixedSize(true);

        AnimeDetailsActivity activity4 = this.activity;
        // A new controller replaces the previous one on each selection, so episodes from the
        // previously selected server do not carry over.
        activity4.streamLinkController = new StreamLinkController(this.media.getId(), mirrorLink, serverName
                , videoServer, activity4.preferences, activity4.authManager, activity4.settingsManager, activity4.mediaRepository, this.media.getName(), this.media.getPosterPath(), activity4.tokenManager, activity4, this.media.getBackdropPath(), this.media, activity4.mediaGenerator, this.media.getPremium());

        StreamLinkController adapter = this.activity.streamLinkController;
        adapter.episodes = item.getEpisodes();
        adapter.notifyDataSetChanged();
        AnimeDetailsActivity activity5 = this.activity;
        activity5.binding.recyclerViewEpisodes.setAdapter(activity5.streamLinkController);
    }

    /**
     * Clearing the selection leaves the current episode list in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
