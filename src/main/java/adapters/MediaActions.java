/*
 * Lists Media titles in item_player_row rows and plays a tapped movie inside the running player.
 * The player is kept as a plain Object and cast to EasyPlexMainPlayer or Context at each use, so
 * the adapter only works when built with a live player activity. A tap first goes through the
 * player's ad gate with an AdClosedAction for later. When the gate returns null, the movie's first
 * video is resolved at once, with an ActionsHolder that carries the adapter, the row holder, the
 * media and its position. handleMedia runs the same resolve with a Target, which shows the links
 * and plays the pick.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.StreamChoiceClickListener;
import app.player.handlers.AdClosedAction;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import episodes.EpisodeItem2;

import extractor.StreamLoader;

import java.util.ArrayList;
import java.util.List;

import links.StreamLink;

import playback.PlaybackParams;

import player.ActionsHolder;

/** Movies of the genre picked inside the player; a row plays the movie there. */
public class MediaActions extends RecyclerView.Adapter<MediaActions.ActionHolder> {

    /**
     * Every read casts this to EasyPlexMainPlayer or Context, so any other object makes a click or
     * a resolve throw ClassCastException.
     */
    public Object player;
    public PlaybackParams mediaModel;
    public String mediaGenre;
    /**
     * Row positions index straight into this list, which is held as given rather than copied.
     */
    public final List<Media> items;

    public MediaActions(EasyPlexMainPlayer player, String mediaGenre, List<Media> items) {
        this.player = player;
        this.mediaGenre = mediaGenre;
        this.items = items;
    }

    /**
     * Only the first video is resolved, so a media with an empty video list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public void handleMedia(Media media) {
        EasyPlexMainPlayer.resolve((Context) player, media.getVideos().get(0), new Target(this, media));
    }

    @NonNull
    @Override
    public ActionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ActionHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActionHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One movie row. */
    public static class ActionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static int initMarker;
        /**
         * Back reference that gives onClick the adapter's player and item list.
         */
        public final MediaActions this$0;
        public final TextView title;

        public ActionHolder(MediaActions owner, View itemView) {
            super(itemView);
            this$0 = owner;
            title = itemView.findViewById(R.id.title);
            // The holder is its own listener, so the position is read at click time through
            // getAdapterPosition rather than fixed at bind time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            EasyPlexMainPlayer player = (EasyPlexMainPlayer) this$0.player;
            Media media = this$0.items.get(getAdapterPosition());
            // A null gate result means no ad is shown, so playback starts here; otherwise it is
            // left to the AdClosedAction given to the gate.
            if (EasyPlexMainPlayer.adGate(player, player.settingsManager, media, new AdClosedAction(this$0, media)) == null) {
                EasyPlexMainPlayer.resolve(player, media.getVideos().get(0), new ActionsHolder(this$0, this, media, getAdapterPosition()));
            }
        }
    }

    /** Links of a movie opened after its ad: picked, then played by StreamChoiceClickListener (4). */
    public static class Target implements StreamLoader.QualityCallback {

        public final MediaActions this$0;
        public final Media media;

        public Target(MediaActions owner, Media media) {
            this$0 = owner;
            this.media = media;
        }

        @Override
        public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
            // The server and user agent come from the same first video that handleMedia resolved.
            EpisodeItem2 video = media.getVideos().get(0);
            // Only the title, poster, subtitle, server, user agent and the full link list come
            // from the movie; the other arguments are the fixed values and nulls shown.
            EasyPlexMainPlayer.showLinks((Context) this$0.player, links, showDialog, new StreamChoiceClickListener(this, media,
                    video.getServer(), "0", media.getTitle(), links, media.getPosterPath(), null, null, null, null, null, null,
                    media.getSubtitle(), 0, video.getUserAgent(), null, null, 1f));
        }

        @Override
        public void onError() {
            // A failed load only shows a short toast; nothing is retried.
            Toast.makeText((Context) this$0.player, "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
