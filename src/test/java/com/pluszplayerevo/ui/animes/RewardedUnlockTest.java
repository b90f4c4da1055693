/*
 * Premium episodes (open with premium 1) answer play with an unlock dialog, whose positive button
 * runs the rewarded ad of the network named in the settings. For each network the tests check what
 * follows: a server list for a two-stream row, or direct play for a one-stream row. A host stream
 * is resolved before it plays or before the chooser sheet opens. With 'premium':1 in the settings
 * the player starts at once, and a missing rewarded ad ends in a toast.
 */
package com.pluszplayerevo.ui.animes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.pluszplayerevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardedUnlockTest extends AnimeTest {

    /** Taps play on a premium row and the unlock dialog's button; returns that dialog. */
    static Dialog unlock(AnimeDetailsActivity a, int row) throws Exception {
        click(a, row, R.id.playButton);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is recognised by its text, which must contain the premium_episode string.
        assertTrue(texts(d.getWindow().getDecorView()).contains(a.getString(R.string.premium_episode)));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog must close as soon as the ad is asked for.
        assertFalse(d.isShowing());
        return d;
    }

    @Test
    public void eachNetworksAdUnlocksTheEpisode() throws Exception {
        String[] nets = {"Applovin", "Vungle", "AppNext", "Ironsource", "StartApp", "UnityAds", "Admob", "Appodeal", "Facebook"};
        for (int n = 0; n < nets.length; n++) {
            AnimeDetailsActivity a = open("'rewardedNetwork':'" + nets[n] + "'", 1, ep(11, S, S) + "," + ep(12, S), "");
            // Even n unlocks row 0, which has two streams, and must then show a two-row server
            // list; odd n unlocks the one-stream row 1, which plays directly.
            Dialog d = unlock(a, n % 2);
            if (n % 2 == 0) {
                // The server list is a new dialog, so the wait is for one other than the unlock
                // dialog.
                waitFor(() -> ShadowDialog.getLatestDialog() != d);
                assertEquals(nets[n], 2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
            } else {
                assertEquals(nets[n], "http://h/v.mp4", played());
            }
        }
    }

    @Test
    public void adFirstStreamIsResolvedThenPlayedOrOffered() throws Exception {
        AnimeDetailsActivity a = open("'rewardedNetwork':'Appodeal','playerChooser':0", 1, ep(11, HOST), "");
        unlock(a, 0);
        assertEquals("http://h/r.mp4", played());
        a = open("'rewardedNetwork':'Appodeal','playerChooser':1", 1, ep(11, HOST), "");
        Dialog d = unlock(a, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != d);
        tap(R.id.easyplexPlayer);
        assertEquals("http://h/r.mp4", played());
    }

    @Test
    public void premiumUserPlaysWithoutAdAndAdmobMayNotBeReady() throws Exception {
        AnimeDetailsActivity a = open("'rewardedNetwork':'Admob','premium':1", 1, ep(11, S), "");
        click(a, 0, R.id.playButton);
        assertEquals("http://h/v.mp4", played());
        a = open("'rewardedNetwork':'Admob'", 1, ep(11, S), "");
        // With no rewarded ad loaded, the unlock ends in a toast instead of playback.
        a.streamLinkController.rewardedAd = null;
        Dialog d = unlock(a, 0);
        assertEquals("The rewarded ad wasn't ready yet", ShadowToast.getTextOfLatestToast());
    }
}
