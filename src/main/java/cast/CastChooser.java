/*
 * The creator sets the adapter's context, settings session and item list before binding. Each
 * holder shows a title and poster and routes a tap to playStreaming, going first through an
 * AppNext rewarded ad when that network is set. playStreaming takes the media's first video and
 * chooses in order: resolve the link, cast to a connected session, offer a sheet with the built-in
 * player, or start the player directly. Resolved links come back through the nested
 * ChooserCallback, which shows a quality list or the same sheet.
 */
package cast;

// Live-stream row of the home screen; each holder plays, casts or offers the built-in player.

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.google.android.gms.cast.framework.CastSession;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;
import com.pluszplayerevo.ui.moviedetails.MovieDetailsActivity;
import com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import ads.EpisodeLauncher;
import app.callbacks.AdClosedHandler;
import app.callbacks.AdLoadedHandler2;
import app.callbacks.AdOpenedListener;
import app.callbacks.FeaturedAdapter;
import app.player.handlers.DialogDismissListener;
import databinding.ItemMediaBinding;
import episodes.EpisodeItem2;
import extractor.StreamLoader;
import links.StreamLink;
import playback.PlaybackParams;
import session.UserSession;
import util.ImageLoader;

public class CastChooser extends RecyclerView.Adapter<CastChooser.Chooser> {
    /**
     * Used to start screens, load posters and build dialogs; it must be set before the first bind.
     */
    public Context context;
    /**
     * Read on every tap for the rewarded network, the AppNext placement and the player-chooser
     * setting.
     */
    public UserSession settingsManager;
    public UserSession userSession;
    public List<Media> items;

    @Override
    public Chooser onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row itself.
        return new Chooser(this, ItemMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(Chooser holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the row shows nothing instead of throwing.
        return items != null ? items.size() : 0;
    }

    public static class Chooser extends RecyclerView.ViewHolder {
        public static final int initMarker = 0;
        public final CastChooser owner;
        /**
         * Holds the same adapter as owner; the constructor assigns both together.
         */
        public final CastChooser this$0;
        public final ItemMediaBinding binding;

        public Chooser(CastChooser owner, ItemMediaBinding binding) {
            super(binding.getRoot());
            this.owner = this.this$0 = owner;
            this.binding = binding;
        }

        void bind(final Media m) {
            binding.title.setText(FeaturedAdapter.titleOf(m));
            ImageLoader.loadImage(owner.context, binding.posterView, m.getPosterPath());
            // The click listener captures m, so each bind installs a fresh listener for the new
            // item.
            binding.clickArea.setOnClickListener(v -> {
                // Only the exact string "AppNext" puts the rewarded ad first; any other value, or
                // null, plays at once. The closed callback receives this holder, the type
                // "streaming" and the media.
                if ("AppNext".equals(owner.settingsManager.getSettings().getRewardedNetwork())) {
                    RewardedVideo ad = new RewardedVideo(owner.context, owner.settingsManager.getSettings().getAppNextPlacementId());
                    ad.setOnAdLoadedCallback(AdLoadedHandler2.CAST);
                    ad.setOnAdOpenedCallback(AdOpenedListener.CAST);
                    ad.setOnAdClosedCallback(new AdClosedHandler(this, "streaming", m));
                    ad.loadAd();
                    ad.showAd();
                } else {
                    playStreaming(m);
                }
            });
        }

        /**
         * Shared by the three openers: m travels as the "movie" extra, the key the details screens
         * read.
         */
        void open(Class<?> screen, Media m) {
            Intent intent = new Intent(owner.context, screen);
            intent.putExtra("movie", m);
            owner.context.startActivity(intent);
        }

        public void playMovie(Media m) {
            open(MovieDetailsActivity.class, m);
        }

        public void playSerie(Media m) {
            open(SerieDetailsActivity.class, m);
        }

        public void playAnime(Media m) {
            open(AnimeDetailsActivity.class, m);
        }

        public void playStreaming(Media m) {
            // Only the first video is used; a media without videos throws
            // IndexOutOfBoundsException.
            EpisodeItem2 resource = m.getVideos().get(0);
            String link = resource.getLink();
            CastSession session = FeaturedAdapter.currentSession(owner.context);
            // Resolution comes first: a link with needsResolve 1 goes to resolve even when a cast
            // session is connected. Its links return through ChooserCallback with position 0.
            if (resource.getNeedsResolve() == 1) {
                EpisodeLauncher.resolve(owner.context, link, new ChooserCallback(this, m, resource, 0));
            } else if (session != null && session.isConnected()) {
                loadCast(m, link);
            } else if (owner.settingsManager.getSettings().getPlayerChooser() == 1) {
                Dialog dialog = FeaturedAdapter.sheet(owner.context, R.layout.dialog_bottom_stream);
                WindowManager.LayoutParams lp = FeaturedAdapter.params(dialog);
                EpisodeLauncher.hideExternalPlayers(dialog);
                dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new ads.DialogActionClickListener(this, link, m, resource, dialog));
                dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 8));
                dialog.show();
                dialog.getWindow().setAttributes(lp);
            } else {
                // The same link fills both the url and the resource-link slots here.
                playStream(this, m, link, resource.getLink());
            }
        }

        public void loadCast(Media m, String url) {
            // Looks the session up again instead of taking the one playStreaming tested.
            FeaturedAdapter.cast(FeaturedAdapter.currentSession(owner.context), url, FeaturedAdapter.titleOf(m), null);
        }

        /**
         * Builds "streaming" playback params from the id, both links, title, poster, backdrop and
         * IMDb id, leaving every other slot null. It then starts the player from the adapter's
         * context.
         */
        public static void playStream(Chooser chooser, Media m, String url, String resourceLink) {
            PlaybackParams params = PlaybackParams.create(m.getId(), resourceLink, null, "streaming", FeaturedAdapter.titleOf(m), url,
                    m.getPosterPath(), null, null, null, null, null, null, null, null, null, null, null, null,
                    m.getBackdropPath(), null, null, null, null, m.getImdbExternalId(), null);
            EpisodeLauncher.startPlayer(chooser.owner.context, m, params);
        }

        // Live-stream link callback of the row.
        public static class ChooserCallback implements StreamLoader.QualityCallback {
            public final Chooser chooser;
            public final Chooser this$1;
            public final Media media;
            public final EpisodeItem2 resource;
            /**
             * playStreaming passes 0; the value is only forwarded to the click listener.
             */
            public final int position;

            public ChooserCallback(Chooser chooser, Media media, EpisodeItem2 resource, int position) {
                this.chooser = this.this$1 = chooser;
                this.media = media;
                this.resource = resource;
                this.position = position;
            }

            @Override
            public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
                // With showDialog, a quality list hands the chosen index to
                // StreamChoiceClickListener, and the return keeps the sheet below from also
                // opening.
                if (showDialog) {
                    DialogInterface.OnClickListener listener = new ads.StreamChoiceClickListener(this, media, links, resource, position);
                    new AlertDialog.Builder(chooser.owner.context, R.style.MyAlertDialogTheme)
                            .setTitle(R.string.select_qualities).setItems(FeaturedAdapter.labels(links), listener).show();
                    return;
                }
                // Without showDialog, the same sheet as in playStreaming opens. Here the built-in
                // player button receives the whole link list, and close uses code 9.
                Dialog dialog = FeaturedAdapter.sheet(chooser.owner.context, R.layout.dialog_bottom_stream);
                WindowManager.LayoutParams lp = FeaturedAdapter.params(dialog);
                EpisodeLauncher.hideExternalPlayers(dialog);
                dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new ads.DialogActionClickListener(this, links, media, resource, dialog));
                dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 9));
                dialog.show();
                dialog.getWindow().setAttributes(lp);
            }

            @Override
            public void onError() {
                Toast.makeText(chooser.owner.context, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
