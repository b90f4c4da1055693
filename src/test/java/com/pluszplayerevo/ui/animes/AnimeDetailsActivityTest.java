/*
 * Robolectric tests of the anime details screen against a served API. They cover server switching,
 * resuming from watch history through the rewarded-ad gate and the external or built-in player,
 * resolving a history link, sharing, downloading with the Wi-Fi check, filling ad views and the
 * cast overlay. Helpers such as open, ep, click, tap, next, played and idle are inherited through
 * AnimeTest.
 */
package com.pluszplayerevo.ui.animes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdOptionsView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.cast.framework.CastContext;
import com.pluszplayerevo.R;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimeDetailsActivityTest extends AnimeTest {

    @Test
    public void opensAndSwitchesServer() throws Exception {
        AnimeDetailsActivity a = open("'playerChooser':0", 0, ep(11, S) + "," + ep(12, S), "");
        assertEquals("Star Blade", a.binding.title.getText().toString());
        assertTrue(texts(a.binding.recyclerViewEpisodes).toString(), texts(a.binding.recyclerViewEpisodes).containsAll(java.util.List.of("Ep 11", "Ep 12")));
        // Selecting the second server loads a different episode list, whose first visible title is
        // Ep 20.
        a.binding.serversSpinner.setSelection(1);
        waitFor(() -> texts(a.binding.recyclerViewEpisodes).contains("Ep 20"));
        assertEquals(java.util.List.of("Ep 20"), texts(a.binding.recyclerViewEpisodes).subList(0, 1));
        assertFalse(a.isFinishing());
        // With verified cleared, switching back to the first server finishes the screen instead of
        // loading.
        a.verified = false;
        a.binding.serversSpinner.setSelection(0);
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
    }

    /** The screen after episode 11 played in the player (free, no chooser), reopened with the settings and premium. */
    AnimeDetailsActivity withHistory(String settings, String stream) throws Exception {
        // Resume data and the episode list share one served string, so both the first screen and
        // the reopened one see them.
        String served = "'resumes':[" + resume("3", true) + "],'episodes':{'11':{'episodes':[" + ep(11, stream) + "]}},";
        // First plays episode 11 without a chooser, then builds the player activity from the next
        // started intent, so history exists before reopening.
        click(open("'playerChooser':0", 0, ep(11, S), served), 0, R.id.playButton);
        Robolectric.buildActivity(EasyPlexMainPlayer.class, next()).setup();
        // Returns only after the resume layout becomes visible.
        AnimeDetailsActivity a = open(settings, 1, ep(11, S), served);
        waitFor(() -> a.binding.resumeLayout.getVisibility() == View.VISIBLE);
        return a;
    }

    void resume(AnimeDetailsActivity a) throws InterruptedException {
        a.binding.resumePlayButton.performClick();
        // Waits until either a dialog is showing, such as the player chooser sheet, or an activity
        // start is queued.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                || shadowOf(app()).peekNextStartedActivity() != null);
    }

    @Test
    public void resumeFromHistoryBehindAnAd() throws Exception {
        AnimeDetailsActivity a = withHistory("'rewardedNetwork':'Appodeal','playerChooser':1", S);
        String[] pkgs = {"org.videolan.vlc", "com.mxtech.videoplayer.ad"};
        int[] rows = {R.id.vlc, R.id.mxPlayer};
        // Both external rows start an intent pinned to their package, carry the "UA" user agent in
        // the headers bundle and close the sheet.
        for (int i = 0; i < 2; i++) {
            resume(a);
            Dialog sheet = ShadowDialog.getLatestDialog();
            tap(rows[i]);
            Intent ext = next();
            assertEquals(pkgs[i], ext.getPackage());
            assertEquals("UA", ext.getBundleExtra("headers").getString("User-Agent"));
            assertFalse(sheet.isShowing());
        }
        resume(a);
        // The built-in player row plays the stream directly.
        tap(R.id.easyplexPlayer);
        assertEquals("http://h/v.mp4", played());
        // With these rewarded networks and no chooser, resuming plays the same stream at once; the
        // network name labels any failing assertion.
        for (String net : new String[] {"StartApp", "Admob", "Vungle"}) {
            a = withHistory("'rewardedNetwork':'" + net + "','playerChooser':0", S);
            resume(a);
            assertEquals(net, "http://h/v.mp4", played());
        }
        a = withHistory("'rewardedNetwork':'Facebook','playerChooser':0", S); // no ad of this screen: the gate stays closed
        a.binding.resumePlayButton.performClick();
        // Waits a fixed second, because there is no condition to wait for when nothing should
        // start.
        Thread.sleep(1000);
        idle();
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void resumeResolvesTheHistoryLink() throws Exception {
        AnimeDetailsActivity a = withHistory("'rewardedNetwork':'Appodeal','playerChooser':1", HOST);
        // With the HOST stream the history link is resolved first, and the external player
        // receives the resolved URL and the episode title.
        resume(a);
        tap(R.id.vlc);
        Intent vlc = next();
        assertEquals("org.videolan.vlc", vlc.getPackage());
        assertEquals("http://h/r.mp4", vlc.getDataString());
        assertEquals("Ep 11", vlc.getStringExtra("title"));
    }

    @Test
    public void shareAndDownload() throws Exception {
        AnimeDetailsActivity a = open("'playerChooser':0", 0, ep(11, S), "");
        a.binding.shareButton.performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The whole share text is compared exactly, double spaces included.
        assertEquals("Seen  'Star Blade' on Player  yet ?https://media-share.example/animes/3 -  Install the application via http://app",
                share.getStringExtra(Intent.EXTRA_TEXT));
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        a.binding.downloadButton.performClick();
        // The first tap queues a download of the served video URL.
        assertEquals("http://h/a.mp4", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        // Turning on wifi_check and faking a connected mobile network makes the next tap show the
        // Wi-Fi warning and queue nothing, so the count stays 1.
        a.preferences.edit().putBoolean("wifi_check", true).apply();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        a.binding.downloadButton.performClick();
        assertEquals(a.getString(R.string.wifi_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(dm).getRequestCount());
    }

    @Test
    public void adsFillTheirViews() throws Exception {
        AnimeDetailsActivity a = open("'playerChooser':0", 0, ep(11, S), "");
        // Each ad container holds its network's view after opening, and the native ad's media view
        // is the one the activity keeps.
        assertTrue(a.binding.adViewContainer.getChildAt(0) instanceof NativeAdView);
        assertTrue(a.binding.adChoicesContainer.getChildAt(0) instanceof AdOptionsView);
        assertEquals(a.getString(R.string.sponsored), ((TextView) a.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertSame(a.findViewById(R.id.native_ad_media), a.nativeAdMedia);
        assertTrue(a.binding.bannerContainer.getChildAt(0) instanceof MaxAdView);
    }

    @Test
    public void castDeviceShowsTheOverlayOnce() throws Exception {
        AnimeDetailsActivity a = open("'playerChooser':0", 0, ep(11, S), "");
        // Connecting a cast device creates the introductory overlay at once, and the field is null
        // again after the main looper idles.
        CastContext.getSharedInstance(a).getSessionManager().connectDevice("TV");
        assertNotNull(a.introductoryOverlay);
        idle();
        assertNull(a.introductoryOverlay);
    }
}
