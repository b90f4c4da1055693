/*
 * Handles the buttons of a reward prompt on a featured item. Kind 1 downloads and kind 2 shares
 * the resource named by type, then hides the dialog. Any other kind, including the 0 set by the
 * four-argument constructor, shows a loading toast and then asks for a rewarded ad from the
 * network named in the user's settings. It hands type and media to that network's listener or to
 * the matching show method on the holder, and finally dismisses the dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.base.BaseActivity;

import java.util.Random;

import util.ImageLoader;

public final class RewardClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final FeaturedAdapter.FeaturedViewHolder owner;
    public final Media media;
    public final String type;
    public final int kind;

	/**
	 * Always sets kind 0, the ad path. Its arguments run media then type, while the other
	 * constructor takes type then media.
	 */
	public RewardClickListener(FeaturedAdapter.FeaturedViewHolder owner, Media media, String type, Dialog dialog) {
        this.kind = 0;
        this.owner = owner;
        this.media = media;
        this.type = type;
        this.dialog = dialog;
    }

    public RewardClickListener(FeaturedAdapter.FeaturedViewHolder owner, String type, Media media, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.type = type;
        this.media = media;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 2:
                ImageLoader.shareResource(this.owner.outer.context, this.type, this.media, this.owner.outer.userSession);
                this.dialog.hide();
                break;
            case 1:
                ImageLoader.downloadResource(this.owner.outer.context, this.type, this.media, this.owner.outer.userSession);
                this.dialog.hide();
                break;
            default:
                Toast.makeText(this.owner.outer.context, R.string.loading_rewards, Toast.LENGTH_SHORT).show();
                // Matched by exact string, case included. A value that matches no branch shows
                // only the toast before the dialog is dismissed.
                String reward = this.owner.outer.userSession.getSettings().getRewardedNetwork();

                if (this.owner.outer.context.getString(R.string.applovin).equals(reward)) {
                    // The ad is shown only if it is ready, but the listener is set on the ad
                    // object either way.
                    if (this.owner.outer.applovinAd.isReady()) {
                        this.owner.outer.applovinAd.showAd();
                    }

                    this.owner.outer.applovinAd.setListener(new StreamEasyPlexListener(this.owner, this.type, this.media));

                } else if ("Vungle".equals(reward)) {
                    this.owner.showVungleAd(this.media, this.type);

                } else if ("Ironsource".equals(reward)) {
                    this.owner.showIronsourceAd(this.media, this.type);

                } else if ("AppNext".equals(reward)) {
                    this.owner.showAppNextAd(this.media, this.type);
                } else if ("StartApp".equals(reward)) {

                    this.owner.showStartAppAd(this.media, this.type);
                } else if ("UnityAds".equals(reward)) {

                    this.owner.showUnityAd(this.media, this.type);
                } else if ("Admob".equals(reward)) {

                    this.owner.showAdmobAd(this.media, this.type);
                } else if ("Facebook".equals(reward)) {

                    this.owner.showFacebookAd(this.media, this.type);
                } else if ("Appodeal".equals(reward)) {

                    Appodeal.show((BaseActivity) this.owner.outer.context, 128);
                    // The callbacks are registered after show is called, and the callback object
                    // carries type and media.
                    Appodeal.setRewardedVideoCallbacks(new AppodealRewardCallback(this.owner, this.type, this.media));

                } else if ("Auto".equals(reward)) {

                    // nextInt(7) returns 0 to 6 with equal chance, so each of the seven cases
                    // below is picked about one time in seven.
                    Random random = new Random();
                    int max = 7;

                    switch (random.nextInt(max)) {

                        case 0:

                            this.owner.showStartAppAd(this.media, this.type);
                            break;
                        case 1:

                            this.owner.showUnityAd(this.media, this.type);
                            break;
                        case 2:

                            Appodeal.show((BaseActivity) this.owner.outer.context, 128);
                            Appodeal.setRewardedVideoCallbacks(new AppodealRewardCallback(this.owner, this.type, this.media));

                            break;
                        case 3:

                            this.owner.showFacebookAd(this.media, this.type);
                            break;
                        case 4:

                            this.owner.showVungleAd(this.media, this.type);
                            break;
                        case 5:

                            this.owner.showAppNextAd(this.media, this.type);
                            break;
                        case 6:

                            this.owner.showIronsourceAd(this.media, this.type);
                            break;
                        default:

                            this.owner.showAdmobAd(this.media, this.type);
                            break;
                    }
                }
                // Runs right after the ad request, before any ad callback, for every network name,
                // including names that match no branch.
                this.dialog.dismiss();
                break;
        }
    }
}
