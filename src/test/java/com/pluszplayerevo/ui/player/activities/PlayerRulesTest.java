package com.pluszplayerevo.ui.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pluszplayerevo.R;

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
        EasyPlexMainPlayer last = start(SERIE, params("2", "1", "River Town", "e2", 21, "Second", 1));
        EasyPlexMainPlayer other = start(SERIE, params("2", "1", "River Town", "e1", 21, "Other", 0));
        EasyPlexMainPlayer missing = start(SERIE, params("2", "anime", "River Town", "e1", 99, "Pilot", 0));
        for (EasyPlexMainPlayer a : new EasyPlexMainPlayer[] {last, other, missing}) {
            a.videoPlayer.end();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> last.isFinishing() && other.isFinishing() && missing.isFinishing());
        assertTrue(last.isFinishing() && other.isFinishing() && missing.isFinishing());
        assertEquals(base + "files/e1", other.videoPlayer.getUrl());
    }

    @Test
    public void aMovieEndsWithoutNextEpisode() throws Exception {
        serve("", G);
        EasyPlexMainPlayer a = movie();
        a.videoPlayer.end();
        assertEquals(View.GONE, a.binding.nextEpisodePanel.getVisibility());
        assertNull(a.countDownTimer);
    }

    @Test
    public void emptyGenreListShowsToast() throws Exception {
        serve("", "'genres':[]");
        EasyPlexMainPlayer s = start(STREAM, params("5", "streaming", "News Live", "news", null, null, null));
        s.binding.panelsButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unable to Get Genres Lists", ShadowToast.getTextOfLatestToast());
        assertEquals(0, s.binding.genresSpinner.getCount());
    }

    @Test
    public void premiumSkipsTheAd() throws Exception {
        serve(",'adsEnabled':1,'premium':1", G);
        EasyPlexMainPlayer a = start(MOVIE, null);
        assertEquals(base + "files/clip", a.videoPlayer.getUrl());
        serve(",'adsEnabled':1", G);
        EasyPlexMainPlayer b = start(MOVIE.replace("'id':'1'", "'premium':1,'id':'1'"), null);
        assertEquals(base + "files/clip", b.videoPlayer.getUrl());
    }

    @Test
    public void streamDetailsNeedTheStreamingSetting() throws Exception {
        serve(",'enableStreaming':0", G);
        EasyPlexMainPlayer a = start(STREAM, params("5", "streaming", "News Live", "news", null, null, null));
        option(a, R.id.optionDetails);
        waitFor(() -> false);
        assertEquals(View.VISIBLE, a.binding.mediaDetailsPanel.getVisibility());
        assertEquals("", a.binding.detailsTitle.getText().toString());
        assertFalse(a.optionsMenu.isShowing());
    }
}
