/*
 * Presses the play button of episode rows and checks where each stream goes. A stream flagged
 * embed starts EmbedActivity. A host stream is resolved to its page's og:image link before the
 * player starts. A direct stream plays, or goes to the remote media client once a cast session is
 * connected. With the player chooser on, the picked sheet row starts an external app's package or
 * the app's own player. Host pages that are missing or lack og:image end in an "Error" toast and
 * start nothing.
 */
package com.pluszplayerevo.ui.animes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.pluszplayerevo.R;
import com.pluszplayerevo.ui.player.activities.EmbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class EpisodeRowTest extends AnimeTest {

    @Test
    public void playPicksAServerThenEmbedsResolvesCastsOrPlays() throws Exception {
        // Rows 0, 1 and 2 of the server dialog follow the stream order: embed, host, direct.
        AnimeDetailsActivity a = open("'playerChooser':0", 0, ep(11, EMBED, HOST, S), "");
        click(a, 0, R.id.playButton);
        pick(0);
        Intent embed = next();
        assertEquals(EmbedActivity.class.getName(), embed.getComponent().getClassName());
        assertEquals("http://h/embed", embed.getStringExtra("link"));
        click(a, 0, R.id.playButton);
        pick(1);
        assertEquals("http://h/r.mp4", played());
        click(a, 0, R.id.playButton);
        pick(2);
        assertEquals("http://h/v.mp4", played());
        // Once a device is connected, the same pick goes to the cast session rather than to a
        // started activity.
        CastSession cast = CastContext.getSharedInstance(a).getSessionManager().connectDevice("TV");
        click(a, 0, R.id.playButton);
        pick(2);
        assertEquals("http://h/v.mp4", cast.getRemoteMediaClient().getMediaInfo().getContentId());
    }

    @Test
    public void playerChooserOpensExternalPlayersOrThePlayer() throws Exception {
        // Two streams, so a server dialog comes first; pick(1) takes the second one.
        AnimeDetailsActivity a = open("'playerChooser':1", 0, ep(11, S, S), "");
        String[] pkgs = {"org.videolan.vlc", "com.mxtech.videoplayer.ad", "com.instantbits.cast.webvideo"};
        int[] rows = {R.id.vlc, R.id.mxPlayer, R.id.webCast};
        // Each pass pairs a sheet row with the package its intent must target, matched by index.
        for (int i = 0; i < 3; i++) {
            click(a, 0, R.id.playButton);
            pick(1);
            Dialog sheet = ShadowDialog.getLatestDialog();
            tap(rows[i]);
            Intent ext = next();
            assertEquals(pkgs[i], ext.getPackage());
            assertEquals("http://h/v.mp4", ext.getDataString());
            // The sheet must close once an external player is started.
            assertFalse(sheet.isShowing());
        }
        click(a, 0, R.id.playButton);
        pick(0);
        tap(R.id.easyplexPlayer);
        assertEquals("http://h/v.mp4", played());
        click(a, 0, R.id.playButton);
        pick(0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Closing the sheet dismisses it and starts nothing.
        tap(R.id.bt_close);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void singleStreamPlaysOrIsResolvedFirst() throws Exception {
        // Rows 0 to 4 hold, in order, a direct stream, the host page, a page name that is not
        // served, the "closed" page with a self-closing tag and the "plain" page without og:image;
        // the replace adds those two pages beside 'host'.
        AnimeDetailsActivity a = open("'playerChooser':0", 0, ep(11, S) + "," + ep(12, HOST) + "," + ep(13, HOST.replace("host", "gone"))
                + "," + ep(14, HOST.replace("host", "closed")) + "," + ep(15, HOST.replace("host", "plain")),
                PAGE.replace("'pages':{", "'pages':{'closed':'<meta name=\\\"og:image\\\" content=\\\"http://h/c.mp4\\\" />','plain':'<p>Ep</p>',"));
        // A single stream plays at once, with no server dialog.
        click(a, 0, R.id.playButton);
        assertEquals("http://h/v.mp4", played());
        click(a, 1, R.id.playButton);
        assertEquals("http://h/r.mp4", played());
        click(a, 3, R.id.playButton); // a self-closing og:image tag
        assertEquals("http://h/c.mp4", played());
        click(a, 4, R.id.playButton); // a page without og:image has no link
        waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        // Cleared so the later check sees the toast of the 404 case.
        ShadowToast.reset();
        List<String> log = new ArrayList<>();
        // A tree that keeps every logged message, so the resolver's error text can be checked.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                log.add(message);
            }
        });
        click(a, 2, R.id.playButton); // a missing host page ends in the resolver's failure path
        waitFor(() -> log.contains("onError: HTTP 404"));
        // Uprooted before asserting, so the tree does not outlive this test.
        Timber.uprootAll();
        assertEquals(List.of("onError: HTTP 404"), log);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }
}
