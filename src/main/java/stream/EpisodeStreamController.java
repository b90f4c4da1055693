/*
 * Shows the player's episode list in a RecyclerView and turns a tap into playback. Each row holder
 * sets its title and click handlers in bind: tapping the row opens the server dialog, and the play
 * button passes through the player's ad gate before playing the episode's first stream. That
 * stream is opened as an embed, sent to EpisodeLauncher.resolve, or played directly. Resolved
 * links come back through EpisodeStreamAdapterHolder, which shows a quality dialog or starts the
 * first link. Every path ends in startStream, which builds the parameters from the player's media
 * and season.
 */
package stream;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;
import java.util.List;

import ads.EpisodeLauncher;
import ads.EpisodeQualityDialogListener;
import app.callbacks.AdLoadedHandler2;
import app.callbacks.AdOpenedListener;
import databinding.ItemEpisodeBinding;
import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import extractor.StreamLoader;
import links.StreamLink;

// Episode list of the player's episodes panel.
public class EpisodeStreamController extends RecyclerView.Adapter<EpisodeStreamController.EpisodeStreamItemHolder> {
    public final EasyPlexMainPlayer player;
    /**
     * Raw list read by position; every element must be an EpisodeItem because bind casts it.
     */
    public final List episodes;

    public EpisodeStreamController(EasyPlexMainPlayer player, List episodes) {
        this.player = player;
        this.episodes = episodes;
    }

    @Override
    public EpisodeStreamItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeStreamItemHolder(ItemEpisodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
    }

    @Override
    public void onBindViewHolder(EpisodeStreamItemHolder holder, int position) {
        holder.bind((EpisodeItem) episodes.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return episodes == null ? 0 : episodes.size();
    }

    // One episode row of the panel.
    public static class EpisodeStreamItemHolder extends RecyclerView.ViewHolder {
        public static int initMarker;
        public static int initToken;
        public final EpisodeStreamController controller;
        public final ItemEpisodeBinding binding;

        public EpisodeStreamItemHolder(ItemEpisodeBinding binding, EpisodeStreamController controller) {
            super(binding.getRoot());
            this.binding = binding;
            this.controller = controller;
            // Rows of this panel never show download or info buttons; this is set once here
            // because no bind turns them back on.
            binding.downloadButton.setVisibility(android.view.View.GONE);
            binding.infoButton.setVisibility(android.view.View.GONE);
        }

        void bind(EpisodeItem ep, int position) {
            binding.episodeTitle.setText(ep.getName());
            // Listeners are reset on every bind because holders are recycled; each lambda captures
            // the episode and position of the current bind.
            itemView.setOnClickListener(v -> EpisodeLauncher.serverDialog(itemView.getContext(), ep,
                    new EpisodeQualityDialogListener(this, ep, itemView.getContext(), position)));
            binding.playButton.setOnClickListener(v -> {
                EasyPlexMainPlayer player = controller.player;
                RewardedVideo ad = EasyPlexMainPlayer.adGate(player, player.settingsManager, player.media, () -> playFirst(ep, position));
                // When an ad comes back, only its callbacks are set here and playFirst is not
                // called; the runnable given to adGate is then the only path to playback.
                if (ad != null) {
                    ad.setOnAdLoadedCallback(AdLoadedHandler2.EPISODE_STREAM);
                    ad.setOnAdOpenedCallback(AdOpenedListener.EPISODE_STREAM);
                } else {
                    playFirst(ep, position);
                }
            });
        }

        void playFirst(EpisodeItem ep, int position) {
            // Only the first stream is used, so the episode must have at least one.
            EpisodeItem2 stream = ep.getStreams().get(0);
            // Embed is tested before needsResolve, so a stream flagged both ways opens as an
            // embed.
            if (stream.getEmbed() == 1) {
                openEmbed(stream.getLink());
            } else if (stream.getNeedsResolve() == 1) {
                EpisodeLauncher.resolve(controller.player, stream.getLink(), new EpisodeStreamAdapterHolder(this, ep, position));
            } else {
                startStream(ep, stream.getLink(), position);
            }
        }

        public void openEmbed(String link) {
            EpisodeLauncher.openEmbed(controller.player, link);
        }

        public void startStream(EpisodeItem ep, String url, int position) {
            EasyPlexMainPlayer player = controller.player;
            Media media = player.media;
            // Media type 2 sends "anime"; any other type, or null media, sends "1".
            String type = media != null && media.getType() == 2 ? "anime" : "1";
            // Season id comes from the player's current playback state, and the row's first stream
            // is passed along even when url came from a resolver.
            player.startPlayback(EpisodeLauncher.episodeParams(media, ep, position, type, player.getPlaybackState().getSeasonId(), url, ep.getStreams().get(0)));
        }

        // Resolver of a row's first stream.
        public static class EpisodeStreamAdapterHolder implements StreamLoader.QualityCallback {
            public final EpisodeStreamItemHolder parent;
            final EpisodeItem ep;
            final int position;

            public EpisodeStreamAdapterHolder(EpisodeStreamItemHolder parent, EpisodeItem ep, int position) {
                this.parent = parent;
                this.ep = ep;
                this.position = position;
            }

            @Override
            public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
                if (showDialog) {
                    // The dialog listener gets this callback, the episode, every link and the
                    // position.
                    EpisodeLauncher.qualityDialog(parent.controller.player, links, new EpisodeQualityDialogListener(this, ep, links, position));
                } else {
                    // Without a dialog the first link is played, so the list must not be empty.
                    parent.startStream(ep, links.get(0).url, position);
                }
            }

            @Override
            public void onError() {
                Toast.makeText(parent.controller.player, "Error", Toast.LENGTH_SHORT).show();
            }
        }

        // Owner type of EpisodeQualityDialogListener type 6; no flow creates it.
        public static class EpisodeStreamHolder {
            public EpisodeStreamItemHolder parent;
        }
    }
}
