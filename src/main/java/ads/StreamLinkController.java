/*
 * RecyclerView adapter for the episodes of one anime media. Each row shows an episode title, play,
 * download and info buttons, and a resume state fetched for that episode. Creating the adapter
 * starts a Unity rewarded load and an AdMob rewarded load, whose result is kept in rewardedAd. A
 * play tap goes through MovieStreamHolder.playEpisode: a gated row first asks the user to watch an
 * ad, several streams open a server chooser, and a single stream opens as an embed, is resolved
 * through StreamLoader, or plays directly. episodes starts empty and this class never fills it, so
 * rows appear only once a caller sets it.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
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
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import app.player.handlers.DialogDismissListener;
import databinding.ItemEpisodeBinding;
import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import extractor.StreamLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import links.StreamLink;
import repository.ContentRepository;
import session.UserSession;
import util.ImageLoader;

// The episode list of one anime server on AnimeDetailsActivity.
public class StreamLinkController extends RecyclerView.Adapter<StreamLinkController.MovieStreamHolder> {
    /**
     * Public and mutable. indexOf on this list gives the episode index passed to the player, so it
     * must hold the same EpisodeItem instances the rows were bound with; an episode not in the
     * list gives -1.
     */
    public List<EpisodeItem> episodes = new ArrayList<>();
    public final Context context;
    public final UserSession settingsManager;
    /**
     * The same object as settingsManager.
     */
    public final UserSession prefs;
    public final UserSession authManager;
    public final ContentRepository mediaRepository;
    public final Media media;
    /**
     * Passed with authManager to EpisodeLauncher.gated to decide whether a row needs an ad before
     * it plays.
     */
    public final int premium;
    /**
     * Holds the resolver most recently started by a row or by playFirstStream; each new resolve
     * replaces the reference.
     */
    public StreamLoader streamLoader;
    public MaxRewardedAd maxRewardedAd;
    public StartAppAd startAppAd;
    /**
     * Null until the AdMob load succeeds, then set from the load callback.
     */
    public RewardedAd rewardedAd;

    public StreamLinkController(String id, String mirrorLink, String serverName, String videoServer, SharedPreferences preferences,
                                UserSession authManager, UserSession settingsManager, ContentRepository mediaRepository, String name,
                                String posterPath, UserSession tokenManager, Context context, String backdropPath, Media media,
                                ContentRepository mediaGenerator, int premium) {
        this.authManager = authManager;
        this.settingsManager = settingsManager;
        this.prefs = settingsManager;
        this.mediaRepository = mediaRepository;
        this.context = context;
        this.media = media;
        this.premium = premium;
        // Both ad loads start in the constructor, so they begin as soon as the adapter exists,
        // before any row is bound.
        UnityAds.load(settingsManager.getSettings().getUnityRewardPlacementId());
        loadRewardedAd();
    }

    // Loads the AdMob rewarded ad that a locked row shows next.
    public void loadRewardedAd() {
        // Only onAdLoaded is overridden, so a failed load leaves rewardedAd at its previous value.
        RewardedAd.load(context, settingsManager.getSettings().getAdUnitIdRewarded(), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });
    }

    /**
     * Plays stream 0 of ep with the same embed, resolve or direct choice as a single-stream row.
     * ep must have at least one stream, or get(0) throws. Being static, it works with whichever
     * controller is passed in.
     */
    public static void playFirstStream(StreamLinkController controller, EpisodeItem ep, int position) {
        EpisodeItem2 stream = ep.getStreams().get(0);
        if (stream.getEmbed() == 1) {
            EpisodeLauncher.openEmbed(controller.context, stream.getLink());
        } else if (stream.getNeedsResolve() == 1) {
            // Player chooser 1 picks AnimeChooserQualityCallback, any other value picks
            // AnimeDirectPlayQualityCallback; both are built with stream index 0.
            StreamLoader.QualityCallback cb = controller.settingsManager.getSettings().getPlayerChooser() == 1
                    ? new AnimeChooserQualityCallback(controller, ep, ep.getStreams(), 0) : new AnimeDirectPlayQualityCallback(controller, ep, ep.getStreams(), 0);
            controller.streamLoader = EpisodeLauncher.resolve(controller.context, stream.getLink(), cb);
        } else {
            controller.playEpisode(ep, stream.getLink(), stream);
        }
    }

    /**
     * Chooser setting 1 shows a bottom dialog of external players with an R.id.easyplexPlayer
     * button wired to DialogActionClickListener; any other value starts the player at once.
     */
    public void playEpisode(EpisodeItem ep, String url, EpisodeItem2 video) {
        if (settingsManager.getSettings().getPlayerChooser() != 1) {
            playEpisodeVideo(ep, url, video);
            return;
        }
        android.app.Dialog dialog = EpisodeLauncher.bottomDialog(context);
        EpisodeLauncher.externalPlayers(dialog, context, url, ep, settingsManager);
        dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new DialogActionClickListener(this, ep, url, video, dialog));
        dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 13));
        EpisodeLauncher.showBottom(dialog);
    }

    public void playEpisodeVideo(EpisodeItem ep, String url, EpisodeItem2 video) {
        // The index comes from episodes.indexOf, and the kind string "anime" with a null argument
        // goes to episodeParams.
        EpisodeLauncher.startPlayer(context, media, EpisodeLauncher.episodeParams(media, ep, episodes.indexOf(ep), "anime", null, url, video));
    }

    @Override
    public MovieStreamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieStreamHolder(ItemEpisodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), this);
    }

    @Override
    public void onBindViewHolder(MovieStreamHolder holder, int position) {
        holder.bind(episodes.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Guards against a caller setting the public episodes field to null.
        return episodes == null ? 0 : episodes.size();
    }

    // One anime episode row.
    public static class MovieStreamHolder extends RecyclerView.ViewHolder {
        public static int initMarker;
        public final StreamLinkController controller;
        /**
         * The same controller as the controller field.
         */
        public final StreamLinkController owner;
        public final ItemEpisodeBinding binding;

        public MovieStreamHolder(ItemEpisodeBinding binding, StreamLinkController controller) {
            super(binding.getRoot());
            this.binding = binding;
            this.controller = controller;
            this.owner = controller;
        }

        /**
         * Each bind sets new listeners on the three buttons and fetches the resume on the io
         * scheduler, delivering it on the main thread to AnimeEpisodeResumeObserver.
         */
        void bind(EpisodeItem ep, int position) {
            binding.episodeTitle.setText(ep.getName());
            // The last argument is 0, 1 or 2 for the play, download and info buttons.
            binding.playButton.setOnClickListener(new PlaybackOptionsClickListener(this, ep, position, 0));
            binding.downloadButton.setOnClickListener(new PlaybackOptionsClickListener(this, ep, position, 1));
            binding.infoButton.setOnClickListener(new PlaybackOptionsClickListener(this, ep, position, 2));
            controller.mediaRepository.apiService.getResumeById(String.valueOf(ep.getId())).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new AnimeEpisodeResumeObserver(this, ep));
        }

        /**
         * The gate is checked first, so a gated row never reaches stream selection until the ad
         * step runs.
         */
        public void playEpisode(EpisodeItem ep, int position) {
            if (EpisodeLauncher.gated(controller.premium, controller.authManager)) {
                AlertDialog dialog = new AlertDialog.Builder(controller.context, R.style.MyAlertDialogTheme)
                        .setTitle(R.string.premium_episode).setPositiveButton(R.string.watch_ad, null).show();
                // The positive button's listener is replaced after show, so tapping it runs
                // RewardedAdClickListener instead of the default dismiss; the boolean says whether
                // ep has more than one stream.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RewardedAdClickListener(this, ep, position, ep.getStreams().size() > 1, dialog));
            } else if (ep.getStreams().size() > 1) {
                openStreamChooser(ep, position);
            } else {
                EpisodeItem2 stream = ep.getStreams().get(0);
                if (stream.getEmbed() == 1) {
                    EpisodeLauncher.openEmbed(controller.context, stream.getLink());
                } else if (stream.getNeedsResolve() == 1) {
                    controller.streamLoader = EpisodeLauncher.resolve(controller.context, stream.getLink(), new MovieStreamAdapterHolder(this, ep, position));
                } else {
                    startPlayer(ep, position, stream.getLink(), stream);
                }
            }
        }

        public void openStreamChooser(EpisodeItem ep, int position) {
            // The current cast session, null when none is active, is handed to the dialog listener
            // so it is available when a server is picked.
            EpisodeLauncher.serverDialog(controller.context, ep, new EpisodeQualityDialogListener(this, ep,
                    CastContext.getSharedInstance(controller.context).getSessionManager().getCurrentCastSession(), position));
        }

        public void startPlayer(EpisodeItem ep, int position, String link, EpisodeItem2 stream) {
            controller.playEpisodeVideo(ep, link, stream);
        }

        public void startCast(EpisodeItem ep, CastSession session, String link) {
            EpisodeLauncher.cast(session, link, ep.getName());
        }

        public void downloadEpisode(EpisodeItem ep, int position) {
            // Always downloads the link of stream 0, whatever the number of streams.
            ImageLoader.startDownload(controller.context, ep.getStreams().get(0).getLink(), ep.getName(), ep.getStillPath(), controller.settingsManager, null);
        }

        // Resolver of a row's single stream.
        public static class MovieStreamAdapterHolder implements StreamLoader.QualityCallback {
            public final MovieStreamHolder parent;
            public final MovieStreamHolder outerHolder;
            final EpisodeItem ep;
            final int position;

            public MovieStreamAdapterHolder(MovieStreamHolder parent, EpisodeItem ep, int position) {
                this.parent = parent;
                this.outerHolder = parent;
                this.ep = ep;
                this.position = position;
            }

            @Override
            public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
                // showDialog true lists every resolved link for the user; false plays
                // links.get(0), paired with stream 0 as the EpisodeItem2.
                if (showDialog) {
                    EpisodeLauncher.qualityDialog(parent.controller.context, links, new EpisodeQualityDialogListener(this, ep, links, position));
                } else {
                    parent.startPlayer(ep, position, links.get(0).url, ep.getStreams().get(0));
                }
            }

            @Override
            public void onError() {
                // A failure only shows a short "Error" toast and is not retried.
                Toast.makeText(parent.controller.context, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
