/*
 * Robolectric test that fetches a movie through ContentRepository from the data given to start,
 * opens the trailer preview with it, and checks that the title view and the video player's URL
 * both come from that movie.
 */
package com.pluszplayerevo.ui.trailer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.moviedetails.DetailsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import repository.ContentRepository;

@RunWith(RobolectricTestRunner.class)
public class TrailerPreviewActivityTest extends DetailsTest {

    @Test
    public void playsTheTrailerOfTheGivenMedia() throws Exception {
        start("", "'movies':[{'id':'1','title':'Night Train','trailerUrl':'http://h/trailer.mp4'}]");
        // blockingFirst holds the test thread until the repository emits its first item for id 1.
        Media m = new ContentRepository(app()).getMovieById("1").blockingFirst();
        TrailerPreviewActivity a = open(TrailerPreviewActivity.class, "movie", m);
        assertEquals("Night Train", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals("http://h/trailer.mp4", a.videoPlayer.getUrl());
    }
}
