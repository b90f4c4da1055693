/*
 * Tests SerieDetailsActivity's episode list: playing through the server dialog, the player chooser
 * dialog, host resolving and quality choice, the rewarded-ad gate on premium series, resume rows
 * and the resume button, and casting. open() fills DATA with the chooser flag, ad network, premium
 * flag and extra top-level data. It saves the served settings, launches the screen with the serie
 * and waits until both episode rows exist. row, pick and tap click through dialogs, next() takes
 * the Intents that were started, and url() checks that an Intent targets the player for serie 2
 * and returns its path.
 */
package com.pluszplayerevo.ui.seriedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.pluszplayerevo.data.local.entity.History;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;
import com.pluszplayerevo.ui.player.activities.EmbedActivity;

import com.pluszplayerevo.AppTest;
import com.pluszplayerevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import java.util.List;

import databinding.ItemEpisodeBinding;
import links.StreamLink;
import playback.PlaybackParams;
import repository.ContentRepository;
import series.TvSeasonStreamHolder;
import series.TvShowDetailsActivity;
import session.UserSession;
import util.ImageLoader;

@RunWith(RobolectricTestRunner.class)
public class SerieDetailsActivityTest extends AppTest {
    /**
     * needsResolve 1 means the page is fetched. The served host1 page's og:image meta gives
     * files/hd.
     */
    static final String HOST = "{'link':'{base}pages/host1','needsResolve':1}";
    /**
     * The slots are, in order: playerChooser, rewardedNetwork, the serie's premium flag and extra
     * top-level data. Pilot's streams give server dialog entries 0 direct, 1 host and 2 embed.
     * Second has only the host, so its row resolves and plays with no server dialog.
     */
    static final String DATA = "{'settings':{'playerChooser':%d,'rewardedNetwork':'%s','premium':0},"
            + "'series':[{'id':'2','name':'River Town','type':1,'premium':%d,'seasons':[{'id':'21','episodes':["
            + "{'id':201,'name':'Pilot','streams':[{'link':'{base}files/clip','server':'S1'}," + HOST + ",{'link':'{base}pages/e','embed':1}]},"
            + "{'id':202,'name':'Second','streams':[" + HOST + "]}]}]}],"
            + "'pages':{'host1':'<meta name=\\\"og:image\\\" content=\\\"{base}files/hd\\\">'}%s}";

    SerieDetailsActivity open(int chooser, String network, int premium, String extra) throws Exception {
        serve(String.format(DATA, chooser, network, premium, extra));
        ContentRepository repo = new ContentRepository(RuntimeEnvironment.getApplication());
        new UserSession(RuntimeEnvironment.getApplication()).saveSettings(repo.apiService.getSettings().blockingFirst());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SerieDetailsActivity.class)
                .putExtra("movie", repo.apiService.getSerieById("2", null).blockingFirst());
        SerieDetailsActivity activity = Robolectric.buildActivity(SerieDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewEpisodes);
        // getChildAt in row() needs both rows laid out, so open() returns only after two children
        // exist.
        waitFor(() -> list.getChildCount() == 2);
        return activity;
    }

    static void row(SerieDetailsActivity a, int i) {
        ((RecyclerView) a.findViewById(R.id.recyclerViewEpisodes)).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pick(int i) {
        // Unlike PlayerBaseTest.pick, this goes through the ListView's shadow and does not idle
        // the looper afterwards.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(i);
    }

    static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The latest Intent started (waits for resolver answers), or null. */
    static Intent next(SerieDetailsActivity a) throws InterruptedException {
        Intent[] i = new Intent[1];
        // A lambda can only set an element of an effectively final array, so i[0] carries the
        // Intent out. Each call to getNextStartedActivity removes the Intent it returns.
        waitFor(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    String url(Intent i) {
        assertEquals(EasyPlexMainPlayer.class.getName(), i.getComponent().getClassName());
        assertEquals("2", ((Media) i.getSerializableExtra("movie")).getId());
        // The server URL is stripped, so asserts compare short paths such as "files/hd".
        return ((PlaybackParams) i.getSerializableExtra("easyplex_media_key")).getUrl().replace(server.baseUrl(), "");
    }

    /** What a host with several qualities resolves to (the resolver stand-in gives one link). */
    ArrayList<StreamLink> links() {
        // The order is SD, then HD, so pick(1) in the quality dialog chooses HD and pick(0)
        // chooses SD.
        ArrayList<StreamLink> links = new ArrayList<>();
        for (String q : new String[] {"SD", "HD"}) {
            StreamLink l = new StreamLink();
            l.quality = q;
            l.url = server.baseUrl() + "files/" + q;
            links.add(l);
        }
        return links;
    }

    /**
     * For a premium serie a row click opens the unlock dialog, and its positive button starts the
     * rewarded-ad path; the dialog is returned so callers can check it closed.
     */
    static AlertDialog unlock(SerieDetailsActivity a, int i) {
        row(a, i);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return d;
    }

    @Test
    public void showsTheSerieAndItsEpisodes() throws Exception {
        SerieDetailsActivity activity = open(0, "", 0, "");
        List<String> shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("River Town", "Pilot", "Second")));
    }

    @Test
    public void noSeasonsAndNoHistoryLeaveTheScreenIdle() throws Exception {
        serve("{'series':[{'id':'2','name':'River Town','seasons':[]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SerieDetailsActivity.class).putExtra("movie",
                new ContentRepository(RuntimeEnvironment.getApplication()).apiService.getSerieById("2", null).blockingFirst());
        SerieDetailsActivity a = Robolectric.buildActivity(SerieDetailsActivity.class, intent).setup().get();
        a.findViewById(R.id.resumeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerViewEpisodes)).getAdapter().getItemCount());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rowsShowThisDevicesResumeProgress() throws Exception {
        // Resume rows carry a deviceId, and only rows that match this device's id may show
        // progress.
        String me = ImageLoader.getDeviceId(RuntimeEnvironment.getApplication());
        SerieDetailsActivity a = open(0, "", 0, ",'resumes':[{'mediaId':'201','position':300,'duration':1200,'deviceId':'" + me
                + "'},{'mediaId':'202','position':300,'duration':1200,'deviceId':'other'}]");
        RecyclerView list = a.findViewById(R.id.recyclerViewEpisodes);
        ItemEpisodeBinding mine = ((TvShowDetailsActivity.SeriesViewHolder) list.findViewHolderForAdapterPosition(0)).binding;
        ItemEpisodeBinding other = ((TvShowDetailsActivity.SeriesViewHolder) list.findViewHolderForAdapterPosition(1)).binding;
        waitFor(() -> mine.resumeProgress.getVisibility() == View.VISIBLE && other.timeLayout.getVisibility() == View.GONE);
        // 300 of 1200 seconds is 25 percent, and the 900 seconds that remain show as 0:15:00.
        assertEquals(25, mine.resumeProgress.getProgress());
        assertEquals("0:15:00", mine.timeRemaining.getText().toString());
        assertEquals(View.VISIBLE, mine.timeLayout.getVisibility());
        assertEquals(View.GONE, other.resumeProgress.getVisibility());
        assertEquals(View.GONE, other.resumeLayout.getVisibility());
    }

    @Test
    public void resumesTheSerieFromHistoryAfterTheAd() throws Exception {
        // Chooser on, premium serie, and an 'episodes' entry for 202 whose stream is files/last,
        // the URL that resuming must reach.
        SerieDetailsActivity a = open(1, "AppNext", 1, ",'episodes':{'202':{'episodes':[{'id':202,'name':'Second','streams':[{'link':'{base}files/last'}]}]}}");
        unlock(a, 1);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.vlc) != null);
        tap(R.id.easyplexPlayer);
        // Building the player stores the History row that the resume button reads.
        Robolectric.buildActivity(EasyPlexMainPlayer.class, next(a)).setup(); // the player records what it plays
        LiveData<History> seen = a.mediaRepository.getHistory("2");
        seen.observeForever(x -> { });
        waitFor(() -> seen.getValue() != null);
        // Each resume click opens a new chooser dialog, and the loop taps a different entry each
        // time. The external player and the built-in player each start an Intent, while close
        // starts none, and every tap must close the dialog.
        for (int id : new int[] {R.id.vlc, R.id.bt_close, R.id.easyplexPlayer}) {
            Dialog before = ShadowDialog.getLatestDialog();
            a.findViewById(R.id.resumeButton).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != before);
            tap(id);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        Intent played = next(a); // the latest start first
        assertEquals("files/last", url(played));
        // Position 1 means the resumed player is on the second episode, the one whose history was
        // stored.
        assertEquals(1, Robolectric.buildActivity(EasyPlexMainPlayer.class, played).setup().get().getPlaybackState().currentEpisode.position);
        Intent vlc = next(a);
        assertEquals("org.videolan.vlc", vlc.getPackage());
        assertEquals(server.baseUrl() + "files/last", vlc.getDataString());
    }

    @Test
    public void rewardedAdUnlocksAPremiumEpisode() throws Exception {
        String[] networks = {"Applovin", "Vungle", "AppNext", "Ironsource", "StartApp", "UnityAds", "Appodeal", "Facebook", "Admob"};
        for (int n = 0; n < networks.length; n++) {
            if (server != null) {
                server.stop();
            }
            // Even passes play directly and odd passes go through the chooser, so each network is
            // tried with one of the two paths.
            int chooser = n % 2;
            SerieDetailsActivity a = open(chooser, networks[n], 1, "");
            AlertDialog gate = unlock(a, 0);
            waitFor(() -> ShadowDialog.getLatestDialog() != gate);
            assertFalse(networks[n], gate.isShowing());
            // After the ad the unlock dialog is replaced by Pilot's server dialog, with its three
            // streams.
            assertEquals(networks[n], 3, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
            AlertDialog gate2 = unlock(a, 1);
            assertFalse(gate2.isShowing());
            TvShowDetailsActivity shows = (TvShowDetailsActivity) ((RecyclerView) a.findViewById(R.id.recyclerViewEpisodes)).getAdapter();
            waitFor(() -> chooser == 0 ? shadowOf(a).peekNextStartedActivity() != null : ShadowDialog.getLatestDialog().findViewById(R.id.vlc) != null);
            if (chooser == 1) {
                tap(R.id.easyplexPlayer);
            }
            // Row 1's only stream is the host, which resolves to files/hd.
            assertEquals(networks[n], "files/hd", url(next(a)));
            if (n < 2) {
                // In the first two passes the resolver also hands back two qualities, and picking
                // entry 1 must play HD.
                shows.streamLoader.callback.onLinksLoaded(links(), true);
                pick(1);
                if (chooser == 1) {
                    tap(R.id.easyplexPlayer);
                }
                assertEquals("files/HD", url(next(a)));
            }
        }
    }

    @Test
    public void resumeWithoutAnAdOfThisScreenPlaysOnlyFreeMedia() throws Exception {
        for (int premium = 0; premium < 2; premium++) {
            stopServer();
            // The 'episodes' entry for 201 serves files/last as the stream to resume.
            SerieDetailsActivity a = open(0, "Facebook", premium, ",'episodes':{'201':{'episodes':[{'id':201,'name':'Pilot','streams':[{'link':'{base}files/last'}]}]}}");
            if (premium == 0) {
                // Only the free pass plays Pilot first; the premium pass relies on the History row
                // stored in that first pass.
                row(a, 0);
                pick(0);
                Robolectric.buildActivity(EasyPlexMainPlayer.class, next(a)).setup(); // the player stores the History row
            }
            LiveData<History> seen = a.mediaRepository.getHistory("2");
            seen.observeForever(x -> { });
            waitFor(() -> seen.getValue() != null);
            a.findViewById(R.id.resumeButton).performClick();
            if (premium == 0) {
                assertEquals("files/last", url(next(a)));
            } else {
                // The sleep and the idle give any late start time to happen before asserting that
                // none did.
                Thread.sleep(1000);
                shadowOf(Looper.getMainLooper()).idle();
                assertNull(shadowOf(a).getNextStartedActivity());
            }
        }
    }

    @Test
    public void playsThePickedServerOfAnEpisode() throws Exception {
        SerieDetailsActivity a = open(0, "", 0, "");
        // Entry 0 is the direct stream, entry 2 is the embed link, which goes to EmbedActivity,
        // and entry 1 is the host, which resolves to files/hd.
        row(a, 0);
        pick(0);
        assertEquals("files/clip", url(next(a)));
        row(a, 0);
        pick(2);
        Intent embed = next(a);
        assertEquals(EmbedActivity.class.getName(), embed.getComponent().getClassName());
        assertEquals(server.baseUrl() + "pages/e", embed.getStringExtra("link"));
        row(a, 0);
        pick(1);
        assertEquals("files/hd", url(next(a)));
        // With a cast session connected, picking a server sends the full stream URL to the remote
        // media client. The finally block ends the session so that no later test inherits it.
        SessionManager cast = CastContext.getSharedInstance(a).getSessionManager();
        try {
            CastSession session = cast.connectDevice("TV");
            row(a, 0);
            pick(0);
            assertEquals(server.baseUrl() + "files/clip", session.getRemoteMediaClient().getMediaInfo().getContentId());
        } finally {
            cast.endCurrentSession(true);
        }
    }

    @Test
    public void playerChooserOffersExternalAndBuiltInPlayers() throws Exception {
        // Chooser 1 makes every pick open a dialog offering an external player, the built-in
        // player and close.
        SerieDetailsActivity a = open(1, "", 0, "");
        row(a, 0);
        pick(0);
        tap(R.id.vlc);
        Intent vlc = next(a);
        assertEquals("org.videolan.vlc", vlc.getPackage());
        assertEquals(server.baseUrl() + "files/clip", vlc.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        row(a, 0);
        pick(0);
        tap(R.id.easyplexPlayer);
        assertEquals("files/clip", url(next(a)));
        row(a, 0);
        pick(0);
        tap(R.id.bt_close);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resolvesASingleStreamAndOffersItsQualities() throws Exception {
        SerieDetailsActivity a = open(1, "", 0, "");
        // Row 1 has only the host stream, so it resolves and plays at once, without a server
        // dialog.
        row(a, 1);
        assertEquals("files/hd", url(next(a)));
        ArrayList<StreamLink> links = links();
        TvShowDetailsActivity shows = (TvShowDetailsActivity) ((RecyclerView) a.findViewById(R.id.recyclerViewEpisodes)).getAdapter();
        // Two qualities make a quality dialog appear. Entry 1 is HD, and each chooser tap then
        // sends it to the player whose package or URL is asserted.
        shows.streamLoader.callback.onLinksLoaded(links(), true);
        pick(1);
        tap(R.id.mxPlayer);
        assertEquals("com.mxtech.videoplayer.ad", next(a).getPackage());
        shows.streamLoader.callback.onLinksLoaded(links, true);
        pick(1);
        tap(R.id.easyplexPlayer);
        assertEquals("files/HD", url(next(a)));
        row(a, 0);
        pick(1);
        assertEquals("files/hd", url(next(a)));
        // After row 0's host stream is picked, the loader reports to TvSeasonStreamHolder. The
        // quality picks below go through that holder and end on SD with pick(0).
        assertTrue(shows.streamLoader.callback instanceof TvSeasonStreamHolder);
        shows.streamLoader.callback.onLinksLoaded(links, true);
        pick(0);
        tap(R.id.webCast);
        assertEquals("com.instantbits.cast.webvideo", next(a).getPackage());
        shows.streamLoader.callback.onLinksLoaded(links, true);
        pick(0);
        tap(R.id.easyplexPlayer);
        assertEquals("files/SD", url(next(a)));
    }
}
