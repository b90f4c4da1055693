/*
 * Lists the available StreamInfo subtitles. Each row shows the language, and its click listener
 * receives the subtitle, its language, its URL and the current playback URL. The
 * EasyPlexMainPlayer passed in serves as both context and playerListener. The item list is the
 * caller's own list, stored without copying.
 */
package controls;

import ads.DialogActionClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pluszplayerevo.R;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import java.util.List;

import playback.PlaybackParams;

import subtitles.StreamInfo;

/** The subtitle list of the player's subtitles panel; a row applies that subtitle. */
public class PlayerScreen extends RecyclerView.Adapter<PlayerScreen.Listener> {

    public Context context;
    public Object playerListener;
    public PlaybackParams mediaModel;
    public final List<StreamInfo> items;

    public PlayerScreen(EasyPlexMainPlayer player, List<StreamInfo> items) {
        this.context = player;
        this.playerListener = player;
        this.mediaModel = player.playbackParams;
        this.items = items;
    }

    @NonNull
    @Override
    public Listener onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false, because RecyclerView attaches them itself.
        return new Listener(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Listener holder, int position) {
        StreamInfo info = items.get(position);
        holder.title.setText(info.getLanguage());
        // The URL is read from the player's playbackParams at bind time, not from mediaModel
        // stored at construction. If the player replaces its params, rows bound later use the
        // newer ones. The cast holds because the constructor only accepts an EasyPlexMainPlayer.
        String link = ((EasyPlexMainPlayer) context).playbackParams.getUrl();
        // A new listener is set on every bind because recycled rows switch to a different
        // subtitle.
        holder.itemView.setOnClickListener(new DialogActionClickListener(holder, info, link, info.getLanguage(), info.getUrl()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One subtitle row. */
    public static class Listener extends RecyclerView.ViewHolder {

        public static int CLASS_INIT;
        /**
         * Reference back to the adapter that created this row.
         */
        public final PlayerScreen this$0;
        public final TextView title;

        public Listener(PlayerScreen owner, View itemView) {
            super(itemView);
            this$0 = owner;
            title = itemView.findViewById(R.id.title);
        }
    }
}
