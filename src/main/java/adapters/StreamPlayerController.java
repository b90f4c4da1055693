/*
 * Lists live-stream Media titles in the player and starts a tapped stream there. The host is kept
 * as an Object and cast to EasyPlexMainPlayer or Context, so the controller needs the running
 * player. A tap asks the host's ad gate first, handing it an AdClosedAction built from the row
 * holder. Only when the gate returns null is the stream started directly. startMedia resolves the
 * first video of the media into a StreamPlayerHolder.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.player.handlers.AdClosedAction;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import java.util.List;

import playback.PlaybackParams;

import stream.StreamPlayerHolder;

/** Live streams of the genre picked inside the player; a row plays the stream there. */
public class StreamPlayerController extends RecyclerView.Adapter<StreamPlayerController.StreamHolder> {

    public PlaybackParams currentMedia;
    public String category;
    /**
     * Must be the player activity, since clicks cast it to EasyPlexMainPlayer and startMedia casts
     * it to Context.
     */
    public Object host;
    public final List<Media> items;

    public StreamPlayerController(EasyPlexMainPlayer host, String category, List<Media> items) {
        this.host = host;
        this.category = category;
        this.items = items;
    }

    /**
     * Static and given the controller explicitly, so it can be called without a holder; the
     * StreamPlayerHolder always gets 0, not the row position.
     */
    public static void startMedia(StreamPlayerController controller, Media media) {
        EasyPlexMainPlayer.resolve((Context) controller.host, media.getVideos().get(0), new StreamPlayerHolder(controller, media, 0));
    }

    @NonNull
    @Override
    public StreamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StreamHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StreamHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One stream row. */
    public static class StreamHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static int initMarker;
        public final StreamPlayerController controller;
        public final TextView title;

        public StreamHolder(StreamPlayerController controller, View itemView) {
            super(itemView);
            this.controller = controller;
            title = itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            EasyPlexMainPlayer host = (EasyPlexMainPlayer) controller.host;
            Media media = controller.items.get(getAdapterPosition());
            // Unlike MediaActions, the AdClosedAction here receives the row holder, not the
            // adapter.
            if (EasyPlexMainPlayer.adGate(host, host.settingsManager, media, new AdClosedAction(this, media)) == null) {
                StreamPlayerController.startMedia(controller, media);
            }
        }
    }
}
