/*
 * Shared steps for details-screen tests. start() serves a payload and stores its settings, and
 * movie() builds a one-movie payload from the mutable genres field. play() chains these, opens the
 * screen with a stale Media and taps play once the served data shows. assertPlayer and dialog()
 * inspect the outcome, and endCast runs after every test so a cast session on the shared
 * CastContext does not carry into the next one.
 */
package com.pluszplayerevo.ui.moviedetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.cast.framework.CastContext;
import com.pluszplayerevo.AppTest;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import playback.PlaybackParams;
import repository.ContentRepository;
import session.UserSession;

/** Serves the data, saves the served settings as the launcher does, opens a screen with its Intent. */
public abstract class DetailsTest extends AppTest {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public void start(String settings, String data) throws Exception {
        // The settings fragment is wrapped in a settings object and data adds sibling keys, so
        // start("'playerChooser':1", movie(DIRECT)) serves
        // {'settings':{'playerChooser':1},'movies':[...],'pages':{...}}.
        serve("{'settings':{" + settings + "}," + data + "}");
        // The settings are read back through the app's own API service and then saved, so the
        // stored values are the ones the app parsed; blockingFirst waits for that first response.
        new UserSession(app()).saveSettings(new ContentRepository(app()).apiService.getSettings().blockingFirst());
    }

    /**
     * This field is not final, so a test can set it to "[]" before building a second payload.
     */
    String genres = "[{'id':1,'name':'Action'}]";

    String movie(String video) {
        return "'movies':[{'id':'1','title':'Night Train','type':0,'genres':" + genres + ",'videos':[" + video + "]}],"
                + "'pages':{'host':'<meta name=\\'og:image\\' content=\\'http://h/resolved.mp4\\'>'}";
    }

    static final String DIRECT = "{'link':'http://h/m.mp4','server':'Main'}";

    MovieDetailsActivity play(Class<? extends MovieDetailsActivity> screen, String chooser, String video) throws Exception {
        start("'playerChooser':" + chooser, movie(video));
        MovieDetailsActivity a = open(screen, "movie", media("1", "Old"));
        // The extra is titled "Old", so seeing "Night Train" proves the served details replaced it
        // before play is tapped.
        waitFor(() -> a.binding.title.getText().toString().equals("Night Train"));
        a.binding.playButton.performClick();
        return a;
    }

    public static Media media(String id, String title) {
        Media m = new Media();
        m.id = id;
        m.title = title;
        return m;
    }

    public static <T extends Activity> T open(Class<T> screen, String key, java.io.Serializable extra) {
        return Robolectric.buildActivity(screen, new Intent(app(), screen).putExtra(key, extra)).setup().get();
    }

    /** The next Intent started must open the player on url for the Media with id. */
    public static void assertPlayer(String url, String id) {
        // This call takes the Intent off the queue, so repeated calls check successive starts; if
        // nothing was started, next is null and the method throws.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(EasyPlexMainPlayer.class.getName(), next.getComponent().getClassName());
        assertEquals(url, ((PlaybackParams) next.getSerializableExtra("easyplex_media_key")).getUrl());
        assertEquals(id, ((Media) next.getSerializableExtra("movie")).getId());
    }

    public static Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // This returns the most recently shown dialog and throws if none was ever shown.
        return shown.get(shown.size() - 1);
    }

    @After
    public void endCast() {
        CastContext.getSharedInstance(app()).getSessionManager().endCurrentSession(true);
    }
}
