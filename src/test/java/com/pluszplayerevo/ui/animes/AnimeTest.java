/*
 * Base for the anime-screen tests: open serves one JSON body and builds AnimeDetailsActivity on
 * its Media. That body holds the settings, the host pages and the anime "Star Blade" (id 3), which
 * has two seasons. open then waits for the first episode row. The static helpers drive that
 * screen: row lays out the episode list and finds a row view, and click, pick and tap press views
 * and then run the main looper. next and played take the started activities one at a time, while
 * ep, S, HOST, EMBED and PAGE build the stream data the tests vary.
 */
package com.pluszplayerevo.ui.animes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastContext;
import com.pluszplayerevo.AppTest;
import com.pluszplayerevo.data.local.entity.Media;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import playback.PlaybackParams;
import util.ImageLoader;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import repository.ContentRepository;
import session.UserSession;

/** Opens the anime screen on the served data: settings saved as the launcher does, the Media from the server. */
public abstract class AnimeTest extends AppTest {
    static final String S = "{'name':'Direct','link':'http://h/v.mp4','server':'Main'}";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Builds one episode object; RowActionsTest reads back the name "Ep <id>", the vote 7.4 and
     * the overview "Ov <id>", and the streams are joined in the order given, which fixes the order
     * of rows in the server dialog.
     */
    static String ep(int id, String... streams) {
        return "{'id':" + id + ",'name':'Ep " + id + "','voteAverage':'7.4','overview':'Ov " + id + "','stillPath':'http://h/s.jpg','streams':["
                + String.join(",", streams) + "]}";
    }

    /**
     * The last body served, kept so a test can serve a variant of it with one value replaced.
     */
    String served;

    AnimeDetailsActivity open(String settings, int premium, String eps, String more) throws Exception {
        // Stopping the previous server lets one test call open more than once.
        if (server != null) {
            server.stop();
        }
        // settings is appended after a comma and more before the animes key, so settings must be a
        // non-empty key list and more, if not empty, must end with a comma; a later key in
        // settings, such as 'enableDownload':0, wins over the default 1, as RowActionsTest
        // expects.
        serve(served = "{" + PAGE + "'settings':{'appName':'Player','appUrl':'http://app','userAgent':'UA','enableDownload':1," + settings + "}," + more
                + "'animes':[{'id':'3','title':'Star Blade','premium':" + premium + ",'downloadLink':'http://h/a.mp4','downloadName':'Star Blade',"
                + "'seasons':[{'id':'31','name':'Server A','episodes':[" + eps + "]},{'id':'32','name':'Server B','episodes':[" + ep(20, S) + "]}]}]}");
        ContentRepository repo = new ContentRepository(app());
        // The settings are stored before the activity is built, so they are already saved when its
        // setup runs.
        new UserSession(app()).saveSettings(repo.apiService.getSettings().blockingFirst());
        Media media = repo.getAnimeById("3").blockingFirst();
        AnimeDetailsActivity a = Robolectric.buildActivity(AnimeDetailsActivity.class,
                new Intent(app(), AnimeDetailsActivity.class).putExtra("movie", media)).setup().get();
        // Row 0 exists only once the episodes have loaded and been laid out, so returning earlier
        // would hand tests a null row.
        waitFor(() -> row(a, 0) != null);
        return a;
    }

    /** A resume row of this device (or of another one) for media id, at 300 s of 1200 s. */
    static String resume(String id, boolean here) {
        // Worked: 300 of 1200 s gives the 25 percent progress and the 900 s remaining that the
        // tests check.
        return "{'mediaId':'" + id + "','position':300,'duration':1200,'deviceId':'" + (here ? ImageLoader.getDeviceId(app()) : "other") + "'}";
    }

    static View row(AnimeDetailsActivity a, int i) {
        RecyclerView list = a.binding.recyclerViewEpisodes;
        // The list is measured and laid out here so its rows exist before findViewByPosition; 1000
        // by 5000 leaves room for every row the tests use.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // Null until the layout manager is set or while row i is not laid out, which is what open
        // waits on.
        return list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(i);
    }

    /**
     * HOST points at the page served as 'host' and must be resolved before playing; EMBED carries
     * the embed flag and makes play start EmbedActivity with its link.
     */
    static final String HOST = "{'link':'{base}pages/host','needsResolve':1}", EMBED = "{'link':'http://h/embed','embed':1}";
    static final String PAGE = "'pages':{'host':'<meta name=\\\"og:image\\\" content=\\\"http://h/r.mp4\\\">'},";

    static void click(AnimeDetailsActivity a, int row, int id) throws InterruptedException {
        row(a, row).findViewById(id).performClick();
        // Idling the main looper runs what the click posted before the test checks the result.
        idle();
    }

    /** Picks row i of the latest AlertDialog's list. */
    static void pick(int i) throws InterruptedException {
        ListView lv = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The item view is built from the adapter so the click passes a real row view with its
        // position and id.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        idle();
    }

    static void tap(int id) throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The next started Activity: checks it is the player with its extras and returns the played URL. */
    static String played() throws InterruptedException {
        Intent i = next();
        assertEquals(EasyPlexMainPlayer.class.getName(), i.getComponent().getClassName());
        assertEquals("Star Blade", ((Media) i.getSerializableExtra("movie")).getTitle());
        return ((PlaybackParams) i.getSerializableExtra("easyplex_media_key")).getUrl();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next() throws InterruptedException {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so each call checks each start only once.
        return shadowOf(app()).getNextStartedActivity();
    }

    @After
    public void endCast() {
        // Ending any cast session keeps a device connected in one test from taking the next test's
        // playback.
        CastContext.getSharedInstance(app()).getSessionManager().endCurrentSession(true);
    }
}
