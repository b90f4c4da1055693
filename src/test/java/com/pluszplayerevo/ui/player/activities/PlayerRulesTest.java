/*
 * Checks the player's limits: when it closes instead of going on, when no next-episode countdown
 * appears, the toast for an empty genre list, when the ad before a quality change is skipped, and
 * that live-stream details need the streaming setting. Each test serves the catalog through
 * PlayerBaseTest.serve with its own extra settings or genres. It opens a player through the shared
 * helpers and asserts on the player's state or views.
 */
package com.pluszplayerevo.ui.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pluszplayerevo.R;
import com.pluszplayerevo.ui.moviedetails.MovieDetailsActivity;
import com.pluszplayerevo.ui.streaming.StreamingetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest extends PlayerBaseTest {

    @Test
    public void playerClosesAtLastEpisodeNameMismatchOrError() throws Exception {
        serve("", G);
        // Three endings that must close the player. The first is the last episode of the season.
        // The second is a Pilot renamed "Other" only in the screen's copy, while the served season
        // still says Pilot. The third is the anime, whose season has no served episode list.
        EasyPlexMainPlayer last = episode(SERIE, 1);
        EasyPlexMainPlayer other = episode(SERIE.replace("'Pilot'", "'Other'"), 0);
        EasyPlexMainPlayer missing = anime();
        for (EasyPlexMainPlayer a : new EasyPlexMainPlayer[] {last, other, missing}) {
            a.videoPlayer.end();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> last.isFinishing() && other.isFinishing() && missing.isFinishing());
        assertTrue(last.isFinishing() && other.isFinishing() && missing.isFinishing());
        // The renamed episode is still on e1, so the player finished rather than moving on to e2.
        assertEquals(base + "files/e1", other.videoPlayer.getUrl());
    }

    @Test
    public void aMovieEndsWithoutNextEpisode() throws Exception {
        serve("", G);
        EasyPlexMainPlayer a = movie();
        a.videoPlayer.end();
        // A movie has no next episode, so ending it shows no panel and starts no countdown.
        assertEquals(View.GONE, a.binding.nextEpisodePanel.getVisibility());
        assertNull(a.countDownTimer);
    }

    @Test
    public void emptyGenreListShowsToast() throws Exception {
        // The genres object is empty, so the panel has no genres to show.
        serve("", "'genres':[]");
        EasyPlexMainPlayer s = play(StreamingetailsActivity.class, STREAM);
        s.binding.panelsButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unable to Get Genres Lists", ShadowToast.getTextOfLatestToast());
        assertEquals(0, s.binding.genresSpinner.getCount());
    }

    @Test
    public void premiumSkipsTheAd() throws Exception {
        // Here 'premium':1 is in the settings. The second serve() drops it and marks the media
        // itself as premium instead.
        serve(",'adsEnabled':1,'premium':1", G);
        noAd(movie());
        serve(",'adsEnabled':1", G);
        noAd(play(MovieDetailsActivity.class, MOVIE.replace("'id':'1'", "'premium':1,'id':'9'"))); // unknown to the server: its screen keeps it
    }

    /** The qualities option reloads the movie at once, with no ad first. */
    static void noAd(EasyPlexMainPlayer a) {
        a.videoPlayer.seekTo(5000);
        option(a, R.id.optionQualities);
        // The position drops to 0 at once, without waiting. In switchQualityOfAMovieAfterTheAd,
        // with an ad, it stays at 5000 until the ad is done.
        assertEquals(0, a.videoPlayer.getPosition());
    }

    @Test
    public void streamDetailsNeedTheStreamingSetting() throws Exception {
        // The added key repeats enableStreaming with 0, and the test relies on this later value
        // taking effect.
        serve(",'enableStreaming':0", G);
        EasyPlexMainPlayer a = play(StreamingetailsActivity.class, STREAM);
        option(a, R.id.optionDetails);
        waitFor(() -> false);
        assertEquals(View.VISIBLE, a.binding.mediaDetailsPanel.getVisibility());
        // The panel opens, but its details stay empty.
        assertEquals("", a.binding.detailsTitle.getText().toString());
        assertFalse(a.optionsMenu.isShowing());
    }
}
