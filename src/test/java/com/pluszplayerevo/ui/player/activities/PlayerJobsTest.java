/*
 * Drives the player through what a user does: watch, restart and reload, read details, hand off to
 * another app, open and close panels, and switch server, quality, genre, episode and subtitles.
 * Each test serves the shared catalog and opens a player through the PlayerBaseTest helpers. It
 * then clicks views on the player's binding and checks the URL, position, subtitle or visibility
 * that results. Variants that show an ad first are checked by asserting once at once and again
 * after waiting.
 */
package com.pluszplayerevo.ui.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pluszplayerevo.R;
import com.pluszplayerevo.ui.streaming.StreamingetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest extends PlayerBaseTest {

    @Test
    public void watchATitle() throws Exception {
        serve("", G);
        EasyPlexMainPlayer a = movie();
        assertEquals("Night Train", a.binding.mediaTitle.getText().toString());
        // The movie's only video, with {base} replaced by the running server's URL.
        assertEquals(base + "files/clip", a.videoPlayer.getUrl());
    }

    @Test
    public void restartAndReload() throws Exception {
        serve("", G);
        EasyPlexMainPlayer a = movie();
        a.videoPlayer.seekTo(5000);
        // Restart must return to position 0 from 5000 and close the sheet. Reload must also return
        // to 0 while keeping the same URL.
        option(a, R.id.optionRestart);
        assertEquals(0, a.videoPlayer.getPosition());
        assertFalse(a.optionsMenu.isShowing());
        a.videoPlayer.seekTo(5000);
        option(a, R.id.optionReload);
        assertEquals(0, a.videoPlayer.getPosition());
        assertEquals(base + "files/clip", a.videoPlayer.getUrl());
        assertFalse(a.optionsMenu.isShowing());
    }

    @Test
    public void detailsInThePlayer() throws Exception {
        serve("", G);
        // Row 1 of SERIE has one stream, so no server dialog is needed. The four players come from
        // four different details screens.
        EasyPlexMainPlayer[] players = {movie(), episode(SERIE, 1), anime(), play(StreamingetailsActivity.class, STREAM)};
        String[][] shown = {{"Night Train", "A train."}, {"River Town", "A river."}, {"Star Blade", "Blades."}, {"News Live", "News."}};
        for (int i = 0; i < 4; i++) {
            EasyPlexMainPlayer a = players[i];
            option(a, R.id.optionDetails);
            // The details panel is filled by a background load, so its title is empty until that
            // load ends.
            waitFor(() -> a.binding.detailsTitle.getText().length() > 0);
            assertEquals(shown[i][0], a.binding.detailsTitle.getText().toString());
            assertEquals(shown[i][1], a.binding.detailsOverview.getText().toString());
            a.binding.closeMediaDetails.performClick();
            assertEquals(View.GONE, a.binding.mediaDetailsPanel.getVisibility());
        }
    }

    @Test
    public void playInAnExternalApp() throws Exception {
        serve("", G);
        EasyPlexMainPlayer a = movie();
        option(a, R.id.optionExternal);
        // Entry 1 of the app-choice dialog is the one whose package is asserted below; the Intent
        // is a plain ACTION_VIEW of the stream URL.
        pick(1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(base + "files/clip", next.getDataString());
        assertEquals("com.mxtech.videoplayer.ad", next.getPackage());
    }

    @Test
    public void panelsOpenAndClose() throws Exception {
        serve("", G);
        EasyPlexMainPlayer a = episode(SERIE, 0);
        a.binding.panelsButton.performClick();
        // The subtitles adapter is set last, so once it exists the panel data has loaded.
        waitFor(() -> a.binding.subtitlesSpinner.getAdapter() != null);
        for (View open : new View[] {a.binding.openSeasons, a.binding.openEpisodes, a.binding.openSubtitles}) {
            assertTrue(opens(open));
        }
        for (View[] panel : new View[][] {{a.binding.closeSeasons, a.binding.seasonsPanel},
                {a.binding.closeEpisodes, a.binding.episodesPanel}, {a.binding.closeSubtitles, a.binding.subtitlesPanel}}) {
            assertEquals(View.VISIBLE, panel[1].getVisibility());
            panel[0].performClick();
            assertEquals(View.GONE, panel[1].getVisibility());
        }
        option(a, R.id.optionQualities);
        assertEquals(View.VISIBLE, a.binding.qualitiesPanel.getVisibility());
        a.binding.closeQualities.performClick();
        assertEquals(View.GONE, a.binding.qualitiesPanel.getVisibility());
        // Runs twice, once with each stop button. Each time the video ends, the next-episode panel
        // appears. The button hides the panel and clears countDownTimer. Then 11 seconds of
        // idling, longer than the 10 after which nextEpisodePlaysAtTheEnd switches, must leave e1
        // playing.
        for (View stop : new View[] {a.binding.cancelNextEpisode, a.binding.closeNextEpisode}) {
            a.videoPlayer.end();
            assertEquals(View.VISIBLE, a.binding.nextEpisodePanel.getVisibility());
            stop.performClick();
            assertEquals(View.GONE, a.binding.nextEpisodePanel.getVisibility());
            assertNull(a.countDownTimer);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
            // The condition never holds, so waitFor runs its full wait and any late switch would
            // show up in the next assert.
            waitFor(() -> false);
            assertEquals(base + "files/e1", a.videoPlayer.getUrl());
        }
        // Movies have a genres panel in place of the seasons and episodes panels.
        EasyPlexMainPlayer m = movie();
        m.binding.panelsButton.performClick();
        waitFor(() -> m.binding.genresSpinner.getAdapter() != null);
        assertTrue(opens(m.binding.openGenres));
        m.binding.closeGenres.performClick();
        assertEquals(View.GONE, m.binding.genresPanel.getVisibility());
    }

    @Test
    public void switchServerOfAnEpisode() throws Exception {
        serve("", G);
        EasyPlexMainPlayer a = episode(SERIE, 0);
        option(a, R.id.optionQualities);
        waitFor(() -> a.binding.serversList.getAdapter() != null);
        // The servers list is headed by the season name of the playing episode.
        assertEquals("Season 1", a.binding.serverTitle.getText().toString());
        // Row 1 of this list plays the second episode, files/e2.
        row(a.binding.serversList, 1).performClick();
        assertEquals(base + "files/e2", a.videoPlayer.getUrl());
    }

    @Test
    public void switchQualityOfAMovieAfterTheAd() throws Exception {
        // 'adsEnabled':1 makes the quality change wait for an ad. Right after the click the
        // position is still 5000, and it drops to 0 only after the ad.
        serve(",'adsEnabled':1", G);
        EasyPlexMainPlayer a = movie();
        a.videoPlayer.seekTo(5000);
        option(a, R.id.optionQualities);
        assertEquals(5000, a.videoPlayer.getPosition());
        waitFor(() -> a.videoPlayer.getPosition() == 0);
        assertEquals(base + "files/clip", a.videoPlayer.getUrl());
    }

    /**
     * Drama comes first and no title has genre 2, so the spinner opens on an empty genre.
     */
    static final String TWO = "'genres':[{'id':2,'name':'Drama'},{'id':1,'name':'Action'}]";

    /** Opens the panels: the first genre (Drama) lists nothing; the user picks "Action". */
    static void pickAction(EasyPlexMainPlayer a) throws Exception {
        a.binding.panelsButton.performClick();
        waitFor(() -> a.binding.genresList.getAdapter() != null);
        assertEquals(0, a.binding.genresList.getAdapter().getItemCount());
        a.binding.genresSpinner.setSelection(1);
        // Index 1 is Action, and two titles carry it, for example both movies: Night Train and Day
        // Bus.
        waitFor(() -> a.binding.genresList.getAdapter().getItemCount() == 2);
        assertEquals("Action", a.category);
    }

    @Test
    public void anotherMovieByGenre() throws Exception {
        for (String ads : new String[] {"", ",'adsEnabled':1"}) {
            serve(ads, TWO);
            EasyPlexMainPlayer a = movie();
            pickAction(a);
            row(a.binding.genresList, 1).performClick();
            // Without ads the switch is immediate. With ads the URL changes only after the ad, so
            // the assert expects true in the first pass and false in the second.
            assertEquals(ads.isEmpty(), a.videoPlayer.getUrl().endsWith("bus"));
            waitFor(() -> a.videoPlayer.getUrl().endsWith("bus"));
            assertEquals(base + "files/bus", a.videoPlayer.getUrl());
            assertEquals("Day Bus", a.binding.mediaTitle.getText().toString());
        }
    }

    @Test
    public void anotherLiveStreamByGenre() throws Exception {
        for (String ads : new String[] {"", ",'adsEnabled':1"}) {
            serve(ads, TWO);
            EasyPlexMainPlayer a = play(StreamingetailsActivity.class, STREAM);
            pickAction(a);
            assertTrue(opens(a.binding.openGenres));
            row(a.binding.genresList, 1).performClick();
            assertEquals(ads.isEmpty(), a.videoPlayer.getUrl().endsWith("sport"));
            waitFor(() -> a.videoPlayer.getUrl().endsWith("sport"));
            assertEquals(base + "files/sport", a.videoPlayer.getUrl());
            assertEquals("Sport Live", a.binding.mediaTitle.getText().toString());
            a.binding.closeGenres.performClick();
            assertEquals(View.GONE, a.binding.genresPanel.getVisibility());
        }
    }

    @Test
    public void nextEpisodePlaysAtTheEnd() throws Exception {
        serve("", G);
        EasyPlexMainPlayer a = episode(SERIE, 0);
        a.videoPlayer.end();
        // Ten seconds of idling lets the next-episode countdown run out, and the player moves to
        // the second episode, at position 1.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        waitFor(() -> a.videoPlayer.getUrl().endsWith("e2"));
        assertEquals(base + "files/e2", a.videoPlayer.getUrl());
        assertEquals("Second", a.getPlaybackState().getEpisodeName());
        assertEquals(1, a.getPlaybackState().currentEpisode.position);
    }

    @Test
    public void seasonEpisodesInThePanel() throws Exception {
        serve("", G);
        EasyPlexMainPlayer a = episode(SERIE, 0);
        a.binding.panelsButton.performClick();
        assertEquals("Season 1", a.binding.seasonsSpinner.getAdapter().getItem(0));
        waitFor(() -> a.binding.episodesList.getAdapter() != null);
        row(a.binding.episodesList, 1).performClick();
        pick(0);
        assertEquals(base + "files/e2", a.videoPlayer.getUrl());
        row(a.binding.episodesList, 0).performClick();
        // Pilot's entry 1 is the host page, which must be resolved through its og:image meta to
        // files/hd before it plays.
        pick(1);
        waitFor(() -> a.videoPlayer.getUrl().endsWith("hd"));
        assertEquals(base + "files/hd", a.videoPlayer.getUrl());
        assertEquals("Pilot", a.getPlaybackState().getEpisodeName());
    }

    @Test
    public void switchSubtitles() throws Exception {
        serve("", G);
        EasyPlexMainPlayer e = episode(SERIE, 0);
        e.binding.panelsButton.performClick();
        waitFor(() -> e.binding.subtitlesList.getAdapter() != null);
        // The episode's subtitles come from the tt2 list, and choosing one must not change the
        // video URL.
        row(e.binding.subtitlesList, 0).performClick();
        assertEquals(base + "files/ep.srt", e.videoPlayer.getSubtitle());
        assertEquals(base + "files/e1", e.videoPlayer.getUrl());
        EasyPlexMainPlayer a = movie();
        a.binding.panelsButton.performClick();
        waitFor(() -> a.binding.subtitlesList.getAdapter() != null);
        row(a.binding.subtitlesList, 0).performClick();
        assertEquals(base + "files/subs.srt", a.videoPlayer.getSubtitle());
        assertEquals(base + "files/clip", a.videoPlayer.getUrl());
        assertEquals(View.VISIBLE, a.binding.subtitleIndicator.getVisibility());
        // Row 1 is the French type 1 entry, a zip. A toast announces it, and after the download
        // and four seconds of idling the subtitle is a local subs.srt file holding the expected
        // text.
        row(a.binding.subtitlesList, 1).performClick();
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("The French"));
        waitFor(() -> false);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        java.io.File srt = new java.io.File(a.videoPlayer.getSubtitle());
        assertEquals("subs.srt", srt.getName());
        assertTrue(new String(java.nio.file.Files.readAllBytes(srt.toPath())).contains("Hello from the sample subtitle."));
    }

    /**
     * Clicks the button and reports whether the latest popup window is showing. The popup is
     * dismissed so the next call starts clean; if no popup exists, the result is false.
     */
    static boolean opens(View button) {
        button.performClick();
        android.widget.PopupWindow w = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        boolean shown = w != null && w.isShowing();
        if (shown) {
            w.dismiss();
        }
        return shown;
    }
}
