/*
 * Runs MovieDetailsActivity through DetailsTest's flow. The tests cover keeping the passed Media
 * when the server lacks the movie, direct play, host-link resolving, the chooser dialog under
 * playerChooser 1, and casting to a connected device.
 */
package com.pluszplayerevo.ui.moviedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.gson.Gson;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsActivityTest extends DetailsTest {
    @Test
    public void unknownMovieKeepsTheGivenOne() throws Exception {
        start("", "'movies':[]");
        // Gson is given standard double-quoted JSON, so the single quotes are swapped first.
        Media given = new Gson().fromJson("{'id':'9','title':'Given','videos':[{'link':'http://h/g.mp4'}]}".replace('\'', '"'), Media.class);
        MovieDetailsActivity a = open(MovieDetailsActivity.class, "movie", given);
        // The condition never holds, so this waits as long as waitFor allows, giving the empty
        // lookup time to finish before the title is checked.
        waitFor(() -> false);
        assertEquals("Given", a.binding.title.getText().toString());
        a.binding.playButton.performClick();
        assertPlayer("http://h/g.mp4", "9");
    }

    @Test
    public void loadsDetailsAndStartsThePlayer() throws Exception {
        MovieDetailsActivity a = play(MovieDetailsActivity.class, "0", DIRECT);
        assertEquals("Night Train", a.binding.title.getText().toString());
        assertPlayer("http://h/m.mp4", "1");
    }

    @Test
    public void playResolvesAHostLink() throws Exception {
        // With needsResolve set, the player should get the URL found on the served host page
        // rather than the link itself.
        play(MovieDetailsActivity.class, "0", "{'link':'{base}pages/host','needsResolve':1}");
        // Resolving finishes after the click, so the test waits for the start before asserting.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertPlayer("http://h/resolved.mp4", "1");
    }

    @Test
    public void playWithChooserOn() throws Exception {
        MovieDetailsActivity a = play(MovieDetailsActivity.class, "1", DIRECT);
        Dialog d = dialog();
        assertTrue(d.isShowing());
        assertEquals(View.GONE, d.findViewById(R.id.vlc).getVisibility());
        // Nothing starts until a chooser option is picked.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        d.findViewById(R.id.easyplexPlayer).performClick();
        assertPlayer("http://h/m.mp4", "1");
        // A second tap opens a fresh dialog, and closing it must leave the dialog hidden and start
        // no activity.
        a.binding.playButton.performClick();
        dialog().findViewById(R.id.bt_close).performClick();
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void playCastsOnAConnectedDevice() throws Exception {
        // With a session connected, play sends the stream to the device even though the chooser is
        // on, and no dialog pick or player start happens.
        CastSession s = CastContext.getSharedInstance(app()).getSessionManager().connectDevice("TV");
        play(MovieDetailsActivity.class, "1", DIRECT);
        assertEquals("http://h/m.mp4", s.getRemoteMediaClient().getMediaInfo().getContentId());
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }
}
