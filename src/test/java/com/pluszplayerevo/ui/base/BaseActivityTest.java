/*
 * Starts BaseActivity as the launcher on served data with one item of each type and checks that
 * each list shows its item. The second test runs LauncherStart on a data file named by the "data"
 * system property and reads what it prints to standard output.
 */
package com.pluszplayerevo.ui.base;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pluszplayerevo.AppTest;
import com.pluszplayerevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends AppTest {

    @Test
    public void launcherShowsTheServersLists() throws Exception {
        // Types 0 to 3 put the items into the movies, series, animes and streaming lists.
        serve("{'settings':{}, 'movies':[{'id':'1','title':'Night Train','type':0,'voteAverage':'7.5'}],"
                + "'series':[{'id':'2','name':'River Town','type':1,'voteAverage':'6'}], 'animes':[{'id':'3','title':'Star Blade','type':2,'voteAverage':'8'}],"
                + "'streams':[{'id':'4','name':'News Live','type':3,'voteAverage':'5'}], 'featured':[{'id':'1','title':'Night Train','type':'movie'}],"
                + "'latest':[{'id':'7','name':'River Town','serieId':'2'}], 'genres':{'genres':[]}}");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // The lists fill asynchronously, so the test waits for all four titles before checking
        // each list on its own.
        waitFor(() -> texts(root).containsAll(List.of("Night Train", "River Town", "Star Blade", "News Live")));
        List<String> shown = texts(activity.findViewById(R.id.moviesList));
        assertTrue(shown.toString(), shown.contains("Night Train"));
        assertTrue(texts(root).toString(), texts(activity.findViewById(R.id.seriesList)).contains("River Town"));
        assertTrue(texts(root).toString(), texts(activity.findViewById(R.id.animesList)).contains("Star Blade"));
        assertTrue(texts(activity.findViewById(R.id.streamingList)).contains("News Live"));
    }

    @Test
    public void startServesTheDataFileAsWritten() throws Exception {
        java.nio.file.Path data = java.nio.file.Files.createTempFile("data", ".json");
        // Single quotes become double quotes so the file is strict JSON, then backticks become
        // apostrophes, giving the title Harbor's Edge; the printout must keep that apostrophe.
        java.nio.file.Files.write(data, ("{'settings':{},'movies':[{'id':'1','title':'Harbor`s Edge','genres':[{'id':1,'name':'Action'}]}],"
                + "'genres':{'genres':[{'id':1,'name':'Action'}]}}").replace('\'', '"').replace('`', '\'').getBytes());
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        System.setProperty("data", data.toString());
        System.setOut(new java.io.PrintStream(printed));
        LauncherStart start = new LauncherStart();
        try {
            start.start();
        } finally {
            // Standard output and the property are restored, and the server stopped, even when
            // start throws, so later tests are not affected.
            System.setOut(out);
            System.clearProperty("data");
            start.stopServer();
        }
        // The line LauncherStart prints for the movies list, with its row count and first title.
        assertTrue(printed.toString(), printed.toString().contains("moviesList (1 rows): [Harbor's Edge"));
    }
}
