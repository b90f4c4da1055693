/*
 * Plain data object that combines server switches, ad placement ids and the signed-in user's id,
 * token and premium flag. All fields are public and mutable, and the getters return them as they
 * are, with no defaults.
 */
package session;

// The server settings and signed-in user of the app session.

import java.util.ArrayList;
import java.util.List;

public class Settings {
    public String apiKey;
    /**
     * The episode adapter compares this with 1: 1 routes playback through the external-player
     * sheet, and any other value, including the default 0 of an unset field, plays in-app
     * directly.
     */
    public int playerChooser;
    public String webViewUrl;
    public int webviewEnabled;
    public int adsEnabled;
    public int accessMode;
    public String rewardedNetwork;
    public int onlineWatchlistEnabled;
    public int enableDownload;
    public int enableStreaming;
    public String resolverKey;
    public String streamKey;
    public String appName;
    public String userAgent;
    public String appUrl;
    public String applovinRewardUnitId;
    public String vungleRewardPlacementId;
    public String appNextPlacementId;
    public String ironsourceRewardPlacementName;
    /**
     * Read while the episode adapter is being constructed to preload a Unity ad.
     */
    public String unityRewardPlacementId;
    public String facebookAdUnitId;
    /**
     * Ad unit passed to RewardedAd.load each time the episode adapter loads a rewarded ad.
     */
    public String adUnitIdRewarded;
    public String adUnitIdNative;
    public String applovinBannerUnitId;
    public String id;
    public String token;
    public int premium;
    /**
     * Starts as an empty list, and the getter returns this same list, so callers share it and can
     * change it.
     */
    public List<Object> entries = new ArrayList<>();

    public int getPlayerChooser() { return playerChooser; }
    public String getWebViewUrl() { return webViewUrl; }
    public int getWebviewEnabled() { return webviewEnabled; }
    public int getAdsEnabled() { return adsEnabled; }
    public int getAccessMode() { return accessMode; }
    public String getRewardedNetwork() { return rewardedNetwork; }
    public int getOnlineWatchlistEnabled() { return onlineWatchlistEnabled; }
    public int getEnableDownload() { return enableDownload; }
    public int getEnableStreaming() { return enableStreaming; }
    public String getResolverKey() { return resolverKey; }
    public String getStreamKey() { return streamKey; }
    public String getAppName() { return appName; }
    public String getUserAgent() { return userAgent; }
    public String getAppUrl() { return appUrl; }
    public String getApplovinRewardUnitId() { return applovinRewardUnitId; }
    public String getVungleRewardPlacementId() { return vungleRewardPlacementId; }
    public String getAppNextPlacementId() { return appNextPlacementId; }
    public String getIronsourceRewardPlacementName() { return ironsourceRewardPlacementName; }
    public String getUnityRewardPlacementId() { return unityRewardPlacementId; }
    public String getFacebookAdUnitId() { return facebookAdUnitId; }
    public String getAdUnitIdRewarded() { return adUnitIdRewarded; }
    public String getAdUnitIdNative() { return adUnitIdNative; }
    public String getApplovinBannerUnitId() { return applovinBannerUnitId; }
    public String getId() { return id; }
    public String getToken() { return token; }
    public int getPremium() { return premium; }
    public List<Object> getEntries() { return entries; }
}
