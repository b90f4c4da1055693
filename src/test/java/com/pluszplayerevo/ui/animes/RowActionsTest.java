/*
 * Covers an episode row's download and info buttons and the resume marks. Download queues one
 * DownloadManager request for the episode's first stream, or only shows the download_disabled
 * toast when downloads are off. Info opens a dialog with the episode's name, vote, overview and
 * resume progress, and that dialog can play, download or close. Resume rows from the server count
 * only when their deviceId is this device's, on episode rows and on the screen's header alike. A
 * recycled row takes the resume of the episode it is bound to.
 */
package com.pluszplayerevo.ui.animes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.History;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import repository.ContentRepository;
import util.ImageLoader;

@RunWith(RobolectricTestRunner.class)
public class RowActionsTest extends AnimeTest {

    static ShadowDownloadManager downloads() {
        // The shadow records each request the app enqueues, which the tests count and read back.
        return shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
    }

    static String text(Dialog d, int id) {
        // Reads a TextView of the dialog by id as plain text.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void rowDownloadsTheFirstStream() throws Exception {
        AnimeDetailsActivity a = open("'enableDownload':1", 0, ep(11, S), "");
        click(a, 0, R.id.downloadButton);
        assertEquals(1, downloads().getRequestCount());
        // The request carries the first stream's link exactly as served.
        assertEquals("http://h/v.mp4", shadowOf(downloads().getRequest(0)).getUri().toString());
    }

    @Test
    public void miniPlayShowsTheEpisodeAndPlaysOrDownloads() throws Exception {
        // The resume for episode 11 comes in through open's extra top-level data and belongs to
        // this device.
        AnimeDetailsActivity a = open("'enableDownload':0", 0, ep(11, S), "'resumes':[" + resume("11", true) + "],");
        click(a, 0, R.id.infoButton);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Ep 11", text(d, R.id.text_view_video_next_release_date));
        assertEquals("Ep 11", text(d, R.id.epResumeTitle));
        assertEquals("7.4", text(d, R.id.view_movie_rating));
        // The vote 7.4 must show as 3.5 stars.
        assertEquals(3.5f, ((RatingBar) d.findViewById(R.id.rating_bar)).getRating(), 0.01);
        assertEquals("Ov 11", text(d, R.id.text_overview_label));
        ProgressBar bar = d.findViewById(R.id.resume_progress_bar);
        // The bar turns visible only after the resume data arrives, so the test waits for it.
        waitFor(bar::isShown);
        // 300 s of 1200 s is 25 percent, and 1200 - 300 leaves the 900 s shown as time remaining.
        assertEquals(25, bar.getProgress());
        assertEquals(ImageLoader.formatDuration(900, true), text(d, R.id.timeRemaning));
        d.findViewById(R.id.episodeDownload).performClick(); // downloads are off
        assertEquals(0, downloads().getRequestCount());
        assertEquals(a.getString(R.string.download_disabled), ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.PlayButtonIcon).performClick();
        assertEquals("http://h/v.mp4", played());
        // Starting playback also closes the info dialog.
        assertFalse(d.isShowing());
        click(a, 0, R.id.infoButton);
        tap(R.id.bt_close);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rowAndHeaderShowThisDevicesResumeOnly() throws Exception {
        // A history row for the anime itself (id 3) lets the header show a resume; it is stored
        // before open so it is there when the screen loads.
        History h = new History();
        h.mediaId = "3";
        new ContentRepository(app()).historyDao.insert(h);
        // Episode 11 has this device's resume, while episode 12 and the anime have only another
        // device's.
        AnimeDetailsActivity a = open("'playerChooser':0", 0, ep(11, S) + "," + ep(12, S),
                "'resumes':[" + resume("11", true) + "," + resume("12", false) + "," + resume("3", false) + "],");
        ProgressBar bar = row(a, 0).findViewById(R.id.resumeProgress);
        waitFor(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals(25, bar.getProgress());
        assertEquals(ImageLoader.formatDuration(900, true), ((TextView) row(a, 0).findViewById(R.id.timeRemaining)).getText().toString());
        View row1 = row(a, 1);
        // Row 1's marks are hidden because its only resume is from another device; waiting on one
        // view is enough before checking both.
        waitFor(() -> row1.findViewById(R.id.timeRemaining).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(a, 1).findViewById(R.id.resumeProgress).getVisibility());
        assertEquals(View.GONE, row(a, 1).findViewById(R.id.timeRemaining).getVisibility());
        // The header stays hidden too, as the anime's only resume is from another device.
        waitFor(() -> a.binding.timeRemainingText.getVisibility() == View.GONE);
        assertEquals(View.GONE, a.binding.resumeLayout.getVisibility());
        reserve(served.replace(resume("3", false), resume("3", true))); // then this device's resume
        // Inserting the history row again after the data changed is what the header is waited on
        // to pick up this device's resume.
        new ContentRepository(app()).historyDao.insert(h);
        waitFor(() -> a.binding.resumeLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.binding.timeRemainingText.getVisibility());
        assertEquals(25, a.binding.resumeProgressBar.getProgress());
        assertEquals(ImageLoader.formatDuration(900, true), a.binding.timeRemainingText.getText().toString());
        // Binding row 1's holder to position 0 reuses a view that last showed episode 12 with
        // hidden marks; the marks must turn visible for episode 11.
        RecyclerView list = a.binding.recyclerViewEpisodes;
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row1), 0); // recycled for episode 11
        waitFor(() -> row1.findViewById(R.id.resumeProgress).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row1.findViewById(R.id.timeRemaining).getVisibility());
    }

    @Test
    public void downloadsOffShowsMessage() throws Exception {
        AnimeDetailsActivity a = open("'enableDownload':0", 0, ep(11, S), "");
        click(a, 0, R.id.downloadButton);
        assertEquals(0, downloads().getRequestCount());
        assertEquals(a.getString(R.string.download_disabled), ShadowToast.getTextOfLatestToast());
    }
}
