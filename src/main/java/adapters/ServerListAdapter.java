/*
 * Lists EpisodeItem names in the player and plays a tapped episode there, optionally after an ad.
 * The rows come from the public entries field, which the caller fills after construction. A tap
 * hands the player's ad gate a lambda that plays later. If the gate returns an ad, the holder
 * attaches the SERVER loaded and opened callbacks to it and playback waits for the gate to run the
 * lambda. Otherwise play runs at once. Play resolves the episode's first stream into an
 * EasyPlexPlayerHolder keyed by episode number and row position.
 */
package adapters;

import android.app.DownloadManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdLoadedHandler2;
import app.callbacks.AdOpenedListener;
import app.player.handlers.EasyPlexPlayerHolder;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.pluszplayerevo.R;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import episodes.EpisodeItem;

import java.util.List;

import repository.ContentRepository;

import session.UserSession;

/** Episodes of the server picked in the player; a row plays the episode there. */
public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ServerViewHolder> {

    /**
     * Filled from outside; until it is set, getItemCount reports 0 and no row is bound.
     */
    public List<EpisodeItem> entries;
    public final UserSession settingsManager;
    public final EasyPlexMainPlayer player;

    /**
     * Only the settings manager and the player are stored; every other argument is accepted and
     * dropped.
     */
    public ServerListAdapter(String remoteId, String number, String linkId, String name, Object itemClickListener,
            ContentRepository mediaRepository, UserSession settingsManager, UserSession authManager,
            UserSession tokenManager, DownloadManager downloadsManager, EasyPlexMainPlayer player) {
        this.settingsManager = settingsManager;
        this.player = player;
    }

    @NonNull
    @Override
    public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServerViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServerViewHolder holder, int position) {
        holder.title.setText(entries.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return entries == null ? 0 : entries.size();
    }

    /** One episode row. */
    public static class ServerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static int initMarker;
        public static int initToken;
        public final ServerListAdapter adapter;
        public final TextView title;

        public ServerViewHolder(ServerListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            title = itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            EasyPlexMainPlayer player = adapter.player;
            // The position is read once, so the lookup and the deferred play call use the same
            // value even if the ad finishes later.
            int position = getAdapterPosition();
            EpisodeItem entry = adapter.entries.get(position);
            // The lambda captures entry and position now; when an ad is returned, play runs only
            // if the gate later invokes it.
            RewardedVideo ad = EasyPlexMainPlayer.adGate(player, adapter.settingsManager, player.media, () -> play(entry, position));
            if (ad != null) {
                ad.setOnAdLoadedCallback(AdLoadedHandler2.SERVER);
                ad.setOnAdOpenedCallback(AdOpenedListener.SERVER);
            } else {
                play(entry, position);
            }
        }

        /**
         * An episode with no streams makes get(0) throw. The episode number is passed on as text,
         * so number 7 becomes "7".
         */
        private void play(EpisodeItem entry, int position) {
            EasyPlexMainPlayer player = adapter.player;
            EasyPlexMainPlayer.resolve(player, entry.getStreams().get(0),
                    new EasyPlexPlayerHolder(player, player.media, String.valueOf(entry.getEpisodeNumber()), position));
        }
    }
}
