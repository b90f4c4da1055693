/*
 * RecyclerView adapter that lists a series' episodes and decides how a tapped episode plays. The
 * constructor copies the context and session objects from SerieDetailsActivity and preloads
 * rewarded ads. A tap goes through SeriesViewHolder.play: a premium gate shows an ad prompt,
 * several streams open a server dialog, and a single stream either opens an embed, goes through
 * StreamLoader, or plays directly. Playback ends either in playEpisode, which may show the
 * external-player sheet, or in playEpisodeVideo.
 */
package series;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import ads.DialogActionClickListener;
import ads.EpisodeLauncher;
import ads.EpisodeQualityDialogListener;
import ads.LiveDataUtils;
import ads.EpisodeResumeViewsObserver;
import ads.RewardedAdClickListener;
import app.player.handlers.DialogDismissListener;
import databinding.ItemEpisodeBinding;
import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import extractor.StreamLoader;
import links.StreamLink;
import repository.ContentRepository;
import session.UserSession;

// Adapter of a serie's episodes on SerieDetailsActivity (not a screen).
public class TvShowDetailsActivity extends RecyclerView.Adapter<TvShowDetailsActivity.SeriesViewHolder> {
    public final Context context;
    public final Media media;
    public final List<EpisodeItem> episodes;
    public final UserSession settingsManager;
    /**
     * settingsManager and prefs hold the same UserSession taken from the activity.
     */
    public final UserSession prefs;
    public final UserSession authManager;
    public final ContentRepository mediaRepository;
    /**
     * Keeps the latest StreamLoader referenced while it resolves; each new resolve replaces it.
     */
    public StreamLoader streamLoader;
    public MaxRewardedAd maxRewardedAd;
    public StartAppAd startAppAd;
    /**
     * Stays null until onAdLoaded runs; a failed load leaves it unchanged.
     */
    public RewardedAd rewardedAd;

    /**
     * The host must be a SerieDetailsActivity, which serves as the context and supplies the
     * session and repository; every adapter construction starts new Unity and AdMob ad loads.
     */
    public TvShowDetailsActivity(SerieDetailsActivity activity, Media media, List<EpisodeItem> episodes) {
        this.context = activity;
        this.media = media;
        this.episodes = episodes;
        this.settingsManager = activity.settingsManager;
        this.prefs = activity.settingsManager;
        this.authManager = activity.authManager;
        this.mediaRepository = activity.mediaRepository;
        UnityAds.load(settingsManager.getSettings().getUnityRewardPlacementId());
        loadRewardedAd();
    }

    // Loads the AdMob rewarded ad that a locked row shows next.
    public void loadRewardedAd() {
        RewardedAd.load(context, settingsManager.getSettings().getAdUnitIdRewarded(), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });
    }

    /**
     * Plays an episode's first stream through the given adapter. embed 1 opens the link as an
     * embed; otherwise needsResolve 1 resolves it through StreamLoader with a callback at index 0;
     * otherwise the link plays directly. The episode needs at least one stream.
     */
    public static void playFirstStream(TvShowDetailsActivity controller, EpisodeItem ep, int position) {
        EpisodeItem2 stream = ep.getStreams().get(0);
        if (stream.getEmbed() == 1) {
            EpisodeLauncher.openEmbed(controller.context, stream.getLink());
        } else if (stream.getNeedsResolve() == 1) {
            // Chooser setting 1 selects the callback that ends in playEpisode and its sheet; any
            // other value selects direct in-app playback.
            StreamLoader.QualityCallback cb = controller.settingsManager.getSettings().getPlayerChooser() == 1
                    ? new SeriesChooserQualityCallback(controller, ep, ep.getStreams(), 0) : new SeriesDirectPlayQualityCallback(controller, ep, ep.getStreams(), 0);
            controller.streamLoader = EpisodeLauncher.resolve(controller.context, stream.getLink(), cb);
        } else {
            controller.playEpisode(ep, stream.getLink(), stream);
        }
    }

    /**
     * Any chooser value other than 1 goes straight to the in-app player. With 1, a bottom sheet
     * lists external players for the URL; its in-app row passes the episode, URL and stream to
     * DialogActionClickListener, and the close button dismisses the sheet.
     */
    public void playEpisode(EpisodeItem ep, String url, EpisodeItem2 video) {
        if (settingsManager.getSettings().getPlayerChooser() != 1) {
            playEpisodeVideo(ep, url, video);
            return;
        }
        android.app.Dialog dialog = EpisodeLauncher.bottomDialog(context);
        EpisodeLauncher.externalPlayers(dialog, context, url, ep, settingsManager);
        dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new DialogActionClickListener(this, ep, url, video, dialog));
        dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 21));
        EpisodeLauncher.showBottom(dialog);
    }

    /**
     * The episode's index comes from its position in the adapter list; indexOf gives -1 when ep is
     * not in episodes, for example an equal-looking object from another list without a matching
     * equals.
     */
    public void playEpisodeVideo(EpisodeItem ep, String url, EpisodeItem2 video) {
        EpisodeLauncher.startPlayer(context, media, EpisodeLauncher.episodeParams(media, ep, episodes.indexOf(ep), "1", null, url, video));
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeriesViewHolder(ItemEpisodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
    }

    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        holder.bind(episodes.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return episodes == null ? 0 : episodes.size();
    }

    // One series episode row.
    public static class SeriesViewHolder extends RecyclerView.ViewHolder {
        public static int initMarker;
        public final TvShowDetailsActivity controller;
        public final TvShowDetailsActivity activity;
        public final ItemEpisodeBinding binding;

        public SeriesViewHolder(ItemEpisodeBinding binding, TvShowDetailsActivity controller) {
            super(binding.getRoot());
            this.binding = binding;
            this.controller = controller;
            this.activity = controller;
            // The download and info buttons are hidden once, when the row is created, so bind
            // never has to reset them.
            binding.downloadButton.setVisibility(View.GONE);
            binding.infoButton.setVisibility(View.GONE);
        }

        void bind(EpisodeItem ep, int position) {
            binding.episodeTitle.setText(ep.getName());
            // One listener serves both the whole row and the play button, so both taps behave the
            // same.
            View.OnClickListener play = v -> play(ep, position);
            itemView.setOnClickListener(play);
            binding.playButton.setOnClickListener(play);
            // The cast requires the context to be a SerieDetailsActivity, which is also the
            // lifecycle owner, so the observer stops when that screen is destroyed.
            LiveDataUtils.getEpisodeLiveData(ep, controller.mediaRepository).observe((SerieDetailsActivity) controller.context,
                    new EpisodeResumeViewsObserver(this, ep, binding.resumeProgress, binding.resumeLayout, binding.timeRemaining, binding.timeLayout));
        }

        /**
         * The premium gate is checked before the stream count, so a gated episode always shows the
         * ad prompt first; for a single stream, embed takes priority over needsResolve.
         */
        void play(EpisodeItem ep, int position) {
            if (EpisodeLauncher.gated(controller.media.getPremium(), controller.authManager)) {
                // The positive button gets a null listener at build time and its real listener
                // afterwards, because getButton returns the button only after show().
                AlertDialog dialog = new AlertDialog.Builder(controller.context, R.style.MyAlertDialogTheme)
                        .setTitle(R.string.premium_episode).setPositiveButton(R.string.watch_ad, null).show();
                // The boolean tells RewardedAdClickListener whether the episode has several
                // streams; for example, size 3 gives true and size 1 gives false.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RewardedAdClickListener(this, ep, position, ep.getStreams().size() > 1, dialog));
            } else if (ep.getStreams().size() > 1) {
                openStreamChooser(ep, position);
            } else {
                EpisodeItem2 stream = ep.getStreams().get(0);
                if (stream.getEmbed() == 1) {
                    EpisodeLauncher.openEmbed(controller.context, stream.getLink());
                } else if (stream.getNeedsResolve() == 1) {
                    controller.streamLoader = EpisodeLauncher.resolve(controller.context, stream.getLink(), new TvStreamAdapterHolder(this, ep, position));
                } else {
                    startPlayer(ep, position, stream.getLink(), stream);
                }
            }
        }

        public void openStreamChooser(EpisodeItem ep, int position) {
            // getCurrentCastSession returns null when no Cast device is connected, so the dialog
            // listener may receive a null session.
            EpisodeLauncher.serverDialog(controller.context, ep, new EpisodeQualityDialogListener(this, ep,
                    CastContext.getSharedInstance(controller.context).getSessionManager().getCurrentCastSession(), position));
        }

        public void startPlayer(EpisodeItem ep, int position, String link, EpisodeItem2 stream) {
            controller.playEpisodeVideo(ep, link, stream);
        }

        public void startCast(EpisodeItem ep, CastSession session, String link) {
            EpisodeLauncher.cast(session, link, ep.getName());
        }

        // Resolver of a row's single stream.
        public static class TvStreamAdapterHolder implements StreamLoader.QualityCallback {
            public final SeriesViewHolder parent;
            final EpisodeItem ep;
            final int position;

            public TvStreamAdapterHolder(SeriesViewHolder parent, EpisodeItem ep, int position) {
                this.parent = parent;
                this.ep = ep;
                this.position = position;
            }

            @Override
            public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
                // A dialog load lets the user pick a quality; otherwise the first URL plays with
                // the episode's first stream entry, which matches the single-stream case that
                // created this callback.
                if (showDialog) {
                    EpisodeLauncher.qualityDialog(parent.controller.context, links, new EpisodeQualityDialogListener(this, ep, links, position));
                } else {
                    parent.startPlayer(ep, position, links.get(0).url, ep.getStreams().get(0));
                }
            }

            @Override
            public void onError() {
                Toast.makeText(parent.controller.context, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
