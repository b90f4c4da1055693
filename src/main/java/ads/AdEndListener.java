/*
 * Vungle play callback that continues to a stream for a movie stream holder once an ad ends. Only
 * the three-argument onAdEnd acts; the one-argument onAdEnd, errors, clicks and rewards are all
 * left empty.
 */
package ads;

import episodes.EpisodeItem;
import com.vungle.warren.error.VungleException;
import com.vungle.warren.PlayAdCallback;

public class AdEndListener implements PlayAdCallback {
   public final StreamLinkController.MovieStreamHolder owner;
   public final boolean rewarded;
   public final EpisodeItem ad;
   public final int position;

   public AdEndListener(StreamLinkController.MovieStreamHolder owner, boolean rewarded, EpisodeItem ad, int position) {
      this.owner = owner;
      this.rewarded = rewarded;
      this.ad = ad;
      this.position = position;
   }

   @Override
   public void onAdEnd(String placementId, boolean watched, boolean clicked) {
      // Whether the ad was watched or clicked is not checked; rewarded alone picks between opening
      // the stream chooser at position and playing the first stream through the holder's
      // controller.
      if (rewarded) {
          owner.openStreamChooser(ad, position);
      } else {
          StreamLinkController.playFirstStream(owner.controller, ad, position);
      }
   }

   @Override
   public void onAdStart(String placementId) {}

   @Override
   public void onAdEnd(String placementId) {}

   @Override
   public void onAdClick(String placementId) {}

   @Override
   public void onAdLeftApplication(String placementId) {}

   @Override
   public void onAdRewarded(String placementId) {}

   @Override
   public void onAdViewed(String placementId) {}

   @Override
   public void creativeId(String creativeId) {}

   @Override
   public void onError(String placementId, VungleException er) {}
}
