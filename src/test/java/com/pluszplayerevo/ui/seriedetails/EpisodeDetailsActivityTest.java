/*
 * Checks that EpisodeDetailsActivity shows the title of the served serie and sets three ad
 * callbacks on RewardedVideo, in a fixed order. The Registered shadow replaces RewardedVideo's
 * three setters, and each one adds its argument to a static list. The test opens the screen with
 * the serie read through the app's API service, then compares that list with the listener
 * constants from the ads package.
 */
package com.pluszplayerevo.ui.seriedetails;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.pluszplayerevo.AppTest;
import com.pluszplayerevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import ads.AdClickedListener;
import ads.AdLoadedListener;
import ads.AdOpenedListener;
import repository.ContentRepository;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EpisodeDetailsActivityTest.Registered.class)
public class EpisodeDetailsActivityTest extends AppTest {

    /** Records the callbacks the screen sets on the Appnext stand-in (nothing else observes them). */
    @Implements(RewardedVideo.class)
    public static class Registered {
        /**
         * The list is static and never cleared, so a second test in the same run would also see
         * this test's entries.
         */
        static final List<Object> CALLBACKS = new ArrayList<>();

        @Implementation
        protected void setOnAdLoadedCallback(OnAdLoaded c) { CALLBACKS.add(c); }

        @Implementation
        protected void setOnAdOpenedCallback(OnAdOpened c) { CALLBACKS.add(c); }

        @Implementation
        protected void setOnAdClickedCallback(OnAdClicked c) { CALLBACKS.add(c); }
    }

    @Test
    public void showsTheEpisodeTitleAndRegistersItsAdCallbacks() throws Exception {
        // The served serie has 'title' rather than 'name', and that value is the one the title
        // view must show.
        serve("{'series':[{'id':'2','title':'Pilot'}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpisodeDetailsActivity.class).putExtra("movie",
                new ContentRepository(RuntimeEnvironment.getApplication()).apiService.getSerieById("2", null).blockingFirst());
        EpisodeDetailsActivity a = Robolectric.buildActivity(EpisodeDetailsActivity.class, intent).setup().get();
        assertEquals("Pilot", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // A List equals check, so the callbacks must be the same three objects, set in the order
        // loaded, opened, clicked.
        assertEquals(List.of(AdLoadedListener.EPISODE_DETAILS, AdOpenedListener.EPISODE_DETAILS, AdClickedListener.episodeDetailsClick),
                Registered.CALLBACKS);
    }
}
