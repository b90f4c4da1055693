/*
 * Repeats the details flows on MovieNotificationLaunchActivity: direct play, the chooser dialog
 * with playerChooser 1, and casting to a connected device. The last test plays twice on one
 * session to show that a movie with no genres is also cast.
 */
package com.pluszplayerevo.ui.moviedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.pluszplayerevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieNotificationLaunchActivityTest extends DetailsTest {

    @Test
    public void playStartsThePlayer() throws Exception {
        MovieDetailsActivity a = play(MovieNotificationLaunchActivity.class, "0", DIRECT);
        assertEquals("Night Train", a.binding.title.getText().toString());
        assertPlayer("http://h/m.mp4", "1");
    }

    @Test
    public void playWithChooserOn() throws Exception {
        MovieDetailsActivity a = play(MovieNotificationLaunchActivity.class, "1", DIRECT);
        // With the chooser on, play waits for a pick instead of starting the player.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        dialog().findViewById(R.id.easyplexPlayer).performClick();
        assertPlayer("http://h/m.mp4", "1");
        a.binding.playButton.performClick();
        Dialog d = dialog();
        d.findViewById(R.id.bt_close).performClick();
        // The dialog is held before the close click, so this checks that same instance rather than
        // whichever dialog was shown last.
        assertFalse(d.isShowing());
    }

    @Test
    public void playCastsOnAConnectedDevice() throws Exception {
        CastSession s = CastContext.getSharedInstance(app()).getSessionManager().connectDevice("TV");
        play(MovieNotificationLaunchActivity.class, "0", DIRECT);
        assertEquals("http://h/m.mp4", s.getRemoteMediaClient().getMediaInfo().getContentId());
        assertNull(shadowOf(app()).peekNextStartedActivity());
        // play() serves a new payload through start(), so the first server is stopped before it.
        stopServer();
        genres = "[]"; // a movie without genres casts too
        // The cast session is still connected, so the new link must replace the media on the same
        // remote client.
        play(MovieNotificationLaunchActivity.class, "0", "{'link':'http://h/n.mp4','server':'Main'}");
        assertEquals("http://h/n.mp4", s.getRemoteMediaClient().getMediaInfo().getContentId());
    }
}
