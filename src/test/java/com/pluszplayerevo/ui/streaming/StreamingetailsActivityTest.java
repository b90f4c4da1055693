/*
 * Robolectric tests for the live-stream details screen. The play helper builds one live Media item
 * from inline JSON and starts the test setup with the given settings. It then opens the activity
 * with that item under the "movie" extra and clicks play, so each test only checks what that click
 * set off. Two tests compare the 'premium' setting at 0, where no player starts right away, with
 * 1, where it starts at once. A third test drives the player-chooser dialog.
 */
package com.pluszplayerevo.ui.streaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.moviedetails.DetailsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playback.PlaybackParams;

@RunWith(RobolectricTestRunner.class)
public class StreamingetailsActivityTest extends DetailsTest {

    /**
     * Returns the activity after the play click has already been performed; settings goes to start
     * unchanged, and premium becomes the item's own premium field.
     */
    StreamingetailsActivity play(String settings, int premium) throws Exception {
        start(settings, "'x':0");
        // Single quotes are swapped for double quotes after concatenation, so premium must be a
        // plain number; the item's single video link and its id '4' are what the tests later
        // expect at the player.
        Media live = new Gson().fromJson(("{'id':'4','name':'News Live','type':3,'premium':" + premium
                + ",'videos':[{'link':'http://h/live.m3u8','server':'Live'}]}").replace('\'', '"'), Media.class);
        StreamingetailsActivity a = open(StreamingetailsActivity.class, "movie", live);
        a.findViewById(R.id.playButton).performClick();
        return a;
    }

    @Test
    public void premiumStreamPlaysAfterTheAd() throws Exception {
        StreamingetailsActivity a = play("'premium':0", 1);
        assertEquals("News Live", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // Right after the click nothing has started yet; waitFor then polls until a player
        // activity appears, so the start must come from a later, asynchronous step.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertPlayer("http://h/live.m3u8", "4");
    }

    @Test
    public void premiumUserSkipsTheAd() throws Exception {
        play("'premium':1", 1);
        // Here the click queues the player synchronously, so peek finds it without waiting; the
        // test expects the item's name at index 4 of the PlaybackParams extra.
        assertEquals("News Live", ((PlaybackParams) shadowOf(app()).peekNextStartedActivity().getSerializableExtra("easyplex_media_key")).get(4));
        assertPlayer("http://h/live.m3u8", "4");
    }

    @Test
    public void playWithChooserOn() throws Exception {
        // An item premium of 0 keeps the premium path out of this test; with playerChooser at 1
        // the click shows a dialog instead of starting the player.
        StreamingetailsActivity a = play("'playerChooser':1", 0);
        dialog().findViewById(R.id.easyplexPlayer).performClick();
        assertFalse(dialog().isShowing());
        assertPlayer("http://h/live.m3u8", "4");
        // A second click reopens the chooser; closing it with bt_close must dismiss it without
        // starting any player.
        a.findViewById(R.id.playButton).performClick();
        Dialog d = dialog();
        d.findViewById(R.id.bt_close).performClick();
        assertFalse(d.isShowing());
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }
}
