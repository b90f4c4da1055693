/*
 * Starts BaseActivity as the launcher on a served JSON body for each test and drives the home
 * screen. That covers the movie, serie, anime, stream, mixed, recommended, cast, genre and
 * featured lists, and the latest-episode card with its server dialog. It also covers the player
 * chooser sheet, rewarded-ad gates, cast playback and the favorite button with its local tables or
 * online watchlist. start restarts the server and the activity; row lays a list out until a
 * position is bound, the other helpers press views, and next takes started activities one at a
 * time. Tests build their data by string replacements on DATA, so item order in each list follows
 * those replacements.
 */
package com.pluszplayerevo.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.pluszplayerevo.AppTest;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import playback.PlaybackParams;

/** What the home screen does, each started from the launcher on the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTest {
    /**
     * Fields every media item shares: the poster at the served file 'p', a vote of 8 and the
     * genres Action and Drama; browseTheHomeLists expects that vote as 4 stars.
     */
    static final String M = "'posterPath':'{base}files/p','voteAverage':'8','genres':[{'id':1,'name':'Action'},{'id':2,'name':'Drama'}]";
    /**
     * One video, "HD" on server S1, linking to the served file 'p'; the featured links dialog
     * shares it as "<name> - HD <link>".
     */
    static final String VIDEOS = "'videos':[{'name':'HD','server':'S1','link':'{base}files/p'}],";
    /**
     * VIDEOS plus one season holding the episode "Pilot", whose only stream links to the same
     * file; featured serie and anime playback uses these streams.
     */
    static final String V = VIDEOS + "'seasons':[{'name':'S1','episodes':[{'name':'Pilot','streams':[{'server':'S1','link':'{base}files/p'}]}]}],";
    /**
     * The body every test starts from. The 'files' map holds what is served as files/p, which
     * posters, a caster's photo and the stream links all point at. The movie is premium, the anime
     * highlighted and premium, and the serie new. The two casters have genders 1 and 2, and
     * featured holds the movie alone. latest holds episode 7 of serie 2, whose server list comes
     * from the 'episodes' entry under the same id.
     */
    static final String DATA = "'files':{'p':'iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=='},"
            + "'movies':[{'id':'1','title':'Night Train','type':0,'mediaType':1," + V + "'status':1,'premium':1," + M + "}],"
            + "'series':[{'id':'2','name':'River Town','type':1,'isNew':1," + V + M + "}],"
            + "'animes':[{'id':'3','title':'Star Blade','type':2,'highlighted':1,'premium':1," + V + M + "}],"
            + "'streams':[{'id':'4','name':'News Live','type':3," + V + M + "}],"
            + "'casters':[{'name':'Ann Lee','gender':1,'profilePath':'{base}files/p'},{'name':'Bo Ray','gender':2}],"
            + "'featured':[{'id':1,'title':'Night Train','type':'movie'}],'latest':[{'id':'7','serieId':'2','title':'River Town','season':1,'episode':1,'genres':[]}],"
            + "'episodes':{'7':{'episodes':[{'name':'Pilot','streams':[{'server':'Srv A','link':'{base}files/p'}]}]}},'genres':{'genres':[{'id':1,'name':'Action'}]}";

    /**
     * The launcher of the running test; start replaces it, and every helper reads its views and
     * started activities.
     */
    BaseActivity activity;

    @After
    public void endCast() {
        // Ends any cast session a test connected and drops the RxJava error handler that
        // emptyListsAndGenresShowNothing installs, so neither reaches the next test.
        CastContext.getSharedInstance(null).getSessionManager().endCurrentSession(true);
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    /** (Re)starts the server with the data and the launcher on it. */
    BaseActivity start(String settings, String data) throws Exception {
        // Stopping the previous server first lets a test call start again with other data, as
        // toggleFeaturedOffline and play do.
        stopServer();
        serve("{'settings':{" + settings + "}," + data + "}");
        activity = Robolectric.buildActivity(BaseActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        return activity;
    }

    View row(int list, int position) throws Exception {
        RecyclerView view = activity.findViewById(list);
        // Each try lays the list out at 4000 by 4000 and succeeds once the adapter holds more than
        // position items and that position has a bound holder.
        BooleanSupplier laidOut = () -> {
            view.measure(0, 0);
            view.layout(0, 0, 4000, 4000);
            return view.getAdapter() != null && view.getAdapter().getItemCount() > position && view.findViewHolderForAdapterPosition(position) != null;
        };
        waitFor(laidOut);
        // Runs the layout once more so the holder is read from the latest pass.
        laidOut.getAsBoolean();
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    Intent next() throws Exception {
        // Takes started activities from this activity's shadow, where AnimeTest uses the
        // application's.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    void click(int list, int position, int button) throws Exception {
        // No looper idling here; callers wait on the outcome instead.
        row(list, position).findViewById(button).performClick();
    }

    static String screen(Intent intent) {
        // Keeps the simple class name: a short name such as ".ui.base.BaseActivity" becomes
        // "BaseActivity", since the greedy pattern removes everything up to the last dot.
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void browseTheHomeLists() throws Exception {
        start("", DATA);
        View movie = row(R.id.moviesList, 0);
        // The movie row shows its title, then "Genre" and "Drama", then "Premium only".
        assertEquals(List.of("Night Train", "Genre", "Drama", "Premium only"), texts(movie));
        assertEquals(4f, ((RatingBar) movie.findViewById(R.id.ratingView)).getRating(), 0f);
        View serie = row(R.id.seriesList, 0);
        assertTrue(texts(serie).contains("River Town") && shown(serie, R.id.newBadge));
        View anime = row(R.id.animesList, 0);
        assertTrue(shown(anime, R.id.highlightBadge) && shown(anime, R.id.premiumBadge));
        // Waits until the mixed list has a second row before reading all its texts.
        row(R.id.mixedList, 1);
        assertTrue(texts(activity.findViewById(R.id.mixedList)).containsAll(List.of("Night Train", "River Town")));
        assertTrue(texts(row(R.id.recommendedList, 0)).contains("Night Train") && shown(row(R.id.recommendedList, 0), R.id.premiumBadge));
        // Gender 1 reads as "Actress" and gender 2 as "Actor".
        assertEquals(List.of("Ann Lee", "Actress"), texts(row(R.id.castersList, 0)));
        assertEquals(List.of("Bo Ray", "Actor"), texts(row(R.id.castersList, 1)));
        ImageView photo = row(R.id.castersList, 0).findViewById(R.id.imageView);
        // Images load asynchronously; only the first caster has a profilePath, so only its photo
        // is checked.
        waitFor(() -> ((ImageView) movie.findViewById(R.id.posterView)).getDrawable() != null && photo.getDrawable() != null);
        assertNotNull(((ImageView) movie.findViewById(R.id.posterView)).getDrawable());
        assertNotNull(photo.getDrawable());
        assertNotNull(row(R.id.genresList, 0));
    }

    @Test
    public void playFeaturedMovie() throws Exception {
        start("", DATA);
        click(R.id.featuredList, 0, R.id.playButton);
        Intent play = next();
        assertEquals("EasyPlexMainPlayer", screen(play));
        assertNotNull(play.getSerializableExtra("easyplex_media_key"));
        assertEquals("Night Train", ((Media) play.getSerializableExtra("movie")).getTitle());
    }

    @Test
    public void openFeaturedDetails() throws Exception {
        // Two featured items go before the movie, so positions 0, 1 and 2 are the serie, the anime
        // and the movie.
        start("", DATA.replace("'featured':[", "'featured':[{'id':2,'title':'River Town','type':'serie'},{'id':3,'title':'Star Blade','type':'anime'},"));
        click(R.id.featuredList, 0, R.id.infoButton);
        assertEquals("SerieDetailsActivity", screen(next()));
        click(R.id.featuredList, 1, R.id.infoButton);
        assertEquals("AnimeDetailsActivity", screen(next()));
        click(R.id.featuredList, 2, R.id.infoButton);
        Intent movie = next();
        assertEquals("MovieDetailsActivity", screen(movie));
        assertNotNull(movie.getSerializableExtra("movie"));
    }

    @Test
    public void watchFeaturedTrailer() throws Exception {
        start("", DATA);
        click(R.id.featuredList, 0, R.id.trailerButton);
        assertEquals("TrailerPreviewActivity", screen(next()));
    }

    @Test
    public void featuredLinksOfferWhatTheMediaHas() throws Exception {
        // The movie keeps its videos but loses its seasons, and ITEMS puts the serie, anime and
        // stream first, moving the movie to position 3.
        start("", DATA.replace("'mediaType':1," + V, "'mediaType':1," + VIDEOS).replace("'featured':[", ITEMS));
        for (int position : new int[] {3, 0}) {
            // The chooser wraps the shared intent, so the text is read from its EXTRA_INTENT.
            Intent shared = choose(R.id.featuredList, position, R.id.downloadButton, R.id.resourceShare);
            String name = position == 0 ? "River Town" : "Night Train";
            assertEquals(name + " - HD " + server.baseUrl() + "files/p", ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
            for (int row : new int[] {R.id.linkPlay, R.id.linkOpen, R.id.linkDownload, R.id.linkShare}) {
                // The play, open, download and share rows show for the serie at position 0 and
                // stay gone for the movie at 3.
                assertEquals(position == 0 ? View.VISIBLE : View.GONE, ShadowDialog.getLatestDialog().findViewById(row).getVisibility());
            }
        }
    }

    @Test
    public void toggleFeaturedOffline() throws Exception {
        start("", DATA);
        click(R.id.featuredList, 0, R.id.favoriteButton);
        // Waits until the repository has stored the favorite before checking the toast and icon.
        waitFor(() -> activity.repository.isFavorite(1));
        assertEquals("Added To Watchlist", ShadowToast.getTextOfLatestToast());
        ImageView icon = row(R.id.featuredList, 0).findViewById(R.id.favoriteButton);
        assertEquals(R.drawable.ic_in_favorite, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A fresh launcher must read the stored favorite and show the in-watchlist icon again.
        start("", DATA);
        assertEquals(R.drawable.ic_in_favorite, icon(0));
        // The row view is fetched again because start built a new activity.
        icon = row(R.id.featuredList, 0).findViewById(R.id.favoriteButton);
        icon.performClick();
        waitFor(() -> !activity.repository.isFavorite(1));
        assertEquals("Removed From Watchlist", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.add_from_queue, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void openRowItems() throws Exception {
        start("", DATA);
        click(R.id.moviesList, 0, R.id.clickArea);
        assertEquals("MovieDetailsActivity", screen(next()));
        click(R.id.seriesList, 0, R.id.clickArea);
        assertEquals("SerieDetailsActivity", screen(next()));
        click(R.id.animesList, 0, R.id.clickArea);
        assertEquals("AnimeDetailsActivity", screen(next()));
        click(R.id.recommendedList, 0, R.id.itemCard);
        assertEquals("MovieDetailsActivity", screen(next()));
        // The order of the mixed list is not fixed, so the test first finds the position holding
        // the serie.
        int serie = texts(row(R.id.mixedList, 1)).contains("River Town") ? 1 : 0;
        click(R.id.mixedList, serie, R.id.clickArea);
        assertEquals("SerieDetailsActivity", screen(next()));
        // A long press shows the item's title as a toast.
        row(R.id.mixedList, serie).performLongClick();
        assertEquals("River Town", ShadowToast.getTextOfLatestToast());
        row(R.id.mixedList, 1 - serie).performLongClick();
        assertEquals("Night Train", ShadowToast.getTextOfLatestToast());
        row(R.id.animesList, 0).findViewById(R.id.clickArea).performLongClick();
        assertEquals("Star Blade", ShadowToast.getTextOfLatestToast());
        // A press on a caster shows its name as a toast.
        row(R.id.castersList, 0).performClick();
        assertEquals("Ann Lee", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Goes before the featured movie, so positions 0 to 3 become serie 2, anime 3, stream 4 and
     * the movie; the trailing comma joins it to the list already there.
     */
    static final String ITEMS = "'featured':[{'id':2,'title':'River Town','type':'serie'},{'id':3,'title':'Star Blade','type':'anime'},{'id':4,'title':'News Live','type':'streaming'},";

    @Test
    public void playFeaturedSerie() throws Exception {
        start("", DATA.replace("'featured':[", ITEMS));
        click(R.id.featuredList, 0, R.id.playButton);
        Intent play = next();
        assertEquals("EasyPlexMainPlayer", screen(play));
        assertEquals("River Town", ((Media) play.getSerializableExtra("movie")).getName());
    }

    @Test
    public void playFeaturedAnime() throws Exception {
        start("", DATA.replace("'featured':[", ITEMS));
        click(R.id.featuredList, 1, R.id.playButton);
        assertEquals("EasyPlexMainPlayer", screen(next()));
    }

    @Test
    public void playLiveStream() throws Exception {
        start("", DATA.replace("'featured':[", ITEMS));
        click(R.id.featuredList, 2, R.id.playButton);
        assertEquals("EasyPlexMainPlayer", screen(next()));
        click(R.id.streamingList, 0, R.id.clickArea);
        Intent play = next();
        assertEquals("EasyPlexMainPlayer", screen(play));
        assertEquals("News Live", ((Media) play.getSerializableExtra("movie")).getName());
    }

    /** Taps the latest episode's card (0) or a button of it; picks the server row of the dialog that follows. */
    void server(int button, int row) throws Exception {
        // Cleared so getLatestDialog can only return a dialog opened by this press.
        ShadowDialog.reset();
        // Button 0 presses the card itself; any other id presses that view inside it.
        View card = row(R.id.latestEpisodesList, 0);
        (button == 0 ? card : card.findViewById(button)).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The server list follows the first dialog only after delayed work, so 11 s of main-looper
        // time are run before waiting for the AlertDialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog servers = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list must have Srv C third, so callers' data must add Srv B and Srv C after Srv A.
        assertEquals("Srv C", servers.getListView().getAdapter().getItem(2).toString());
        // A negative row only checks that the list appears and leaves it open.
        if (row >= 0) {
            shadowOf(servers.getListView()).performItemClick(row);
        }
    }

    @Test
    public void playLatestEpisode() throws Exception {
        // The latest episode gets a second server, Srv B, flagged embed, and a third, Srv C, whose
        // page h must be resolved to files/c.
        start("'playerChooser':1", DATA.replace("'link':'{base}files/p'}]}]}}", "'link':'{base}files/p'},{'server':'Srv B','embed':1,'link':'{base}e'},"
                + "{'server':'Srv C','needsResolve':1,'link':'{base}pages/h'}]}]}},'pages':{'h':'<meta name=\\\"og:image\\\" content=\\\"{base}files/c\\\">'}"));
        server(0, 0);
        Intent play = next();
        assertEquals(server.baseUrl() + "files/p", url(play));
        // Building the player from the same intent checks that the link reaches its video player.
        assertEquals(url(play), Robolectric.buildActivity(EasyPlexMainPlayer.class, play).setup().get().videoPlayer.getUrl());
        try (android.database.Cursor c = repository.AppDatabase.get(activity).query("SELECT mediaId, episodeId FROM history", null)) {
            // Playing stores a history row for serie 2 and episode 7.
            assertTrue(c.moveToFirst() && "2 7".equals(c.getString(0) + " " + c.getString(1)));
        }
        // Srv B, reached through the card's play button, starts EmbedActivity on its link.
        server(R.id.latestPlay, 1);
        Intent embed = next();
        assertEquals("EmbedActivity", screen(embed));
        assertEquals(server.baseUrl() + "e", embed.getStringExtra("link"));
        // Srv C is resolved first, then the sheet's external row and the app's player row both get
        // the resolved link.
        for (int row : new int[] {R.id.vlc, R.id.easyplexPlayer}) {
            server(0, 2);
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(row) != null);
            ShadowDialog.getLatestDialog().findViewById(row).performClick();
            assertEquals(server.baseUrl() + "files/c", url(next()));
        }
        assertEquals("70", ((app.callbacks.LatestEpisodesNavigator) ((RecyclerView) activity.findViewById(R.id.latestEpisodesList)).getAdapter()).fileSize);
        // Button -1 makes cast play the latest episode's first server.
        cast(R.id.latestEpisodesList, 0, -1, "River Town");
    }

    @Test
    public void latestEpisodeAdGates() throws Exception {
        // Each gate setting in turn; the served episode gains two servers without links.
        for (String gate : new String[] {"'webviewEnabled':1", "'rewardedNetwork':'StartApp'", "'rewardedNetwork':'Applovin'", "'rewardedNetwork':'Appodeal'", "'rewardedNetwork':'AppNext'"}) {
            start(gate, DATA.replace("'link':'{base}files/p'}]}]}}", "'link':'{base}files/p'},{'server':'Srv B'},{'server':'Srv C'}]}]}}"));
            // Both the card and its play button must still reach the server list, which is left
            // open.
            server(0, -1);
            server(R.id.latestPlay, -1);
        }
    }

    @Test
    public void openLatestEpisodesSerie() throws Exception {
        start("", DATA);
        // The info button opens the details of the episode's serie, found by serieId 2.
        click(R.id.latestEpisodesList, 0, R.id.latestInfo);
        Intent details = next();
        assertEquals("SerieDetailsActivity", screen(details));
        assertEquals("River Town", ((Media) details.getSerializableExtra("movie")).getName());
    }

    int icon(int position) throws Exception {
        // Robolectric records the resource a drawable was created from, which tells the in and out
        // icons apart.
        return shadowOf(((ImageView) row(R.id.featuredList, position).findViewById(R.id.favoriteButton)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void toggleFeaturedOnline() throws Exception {
        // The watchlist holds ids 1, 2 and 3, so with ITEMS the serie at 0, the anime at 1 and the
        // movie at 3 start as favorites, while the stream at 2, id 4, does not.
        start("'onlineWatchlistEnabled':1,'token':'t'", DATA.replace("'featured':[", ITEMS) + ",'watchlist':['1','2','3']");
        for (int i : new int[] {0, 1, 3}) {
            View favorite = row(R.id.featuredList, i).findViewById(R.id.favoriteButton);
            // The icons turn to in-watchlist only after the online watchlist is read, so the test
            // waits for each.
            waitFor(() -> shadowOf(((ImageView) favorite).getDrawable()).getCreatedFromResId() == R.drawable.ic_in_favorite);
        }
        String removed = "Removed From Watchlist";
        int in = R.drawable.ic_in_favorite;
        int out = R.drawable.add_from_queue;
        // Triples of position, expected toast and expected icon; for example 3, "Added Night Train
        // To Watchlist", in adds the movie back right after it was removed.
        Object[] steps = {0, removed, out, 1, removed, out, 3, removed, out, 3, "Added Night Train To Watchlist", in, 3, removed, out,
                2, "Added News Live To Watchlist", in, 1, "Added To Watchlist", in};
        for (int i = 0; i < steps.length; i += 3) {
            // Reset so each step waits for its own toast rather than the previous one.
            ShadowToast.reset();
            click(R.id.featuredList, (int) steps[i], R.id.favoriteButton);
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(steps[i + 1], ShadowToast.getTextOfLatestToast());
            assertEquals(steps[i + 2], icon((int) steps[i]));
        }
    }

    @Test
    public void addAndRemoveSerieAndAnimeRows() throws Exception {
        start("", DATA.replace("'featured':[", ITEMS));
        click(R.id.featuredList, 0, R.id.favoriteButton);
        click(R.id.featuredList, 1, R.id.favoriteButton);
        // Saving the serie and anime favorites writes one row each to the series and animes
        // tables.
        waitFor(() -> rows("series").size() == 1 && rows("animes").size() == 1);
        // Each row reads as id, name and poster link, as rows builds them.
        assertEquals(List.of("2 River Town " + server.baseUrl() + "files/p"), rows("series"));
        assertEquals(List.of("3 Star Blade " + server.baseUrl() + "files/p"), rows("animes"));
        // After a restart the icons come from those tables, and removing a favorite empties its
        // table.
        start("", DATA.replace("'featured':[", ITEMS));
        for (String table : new String[] {"series", "animes"}) {
            int position = table.equals("series") ? 0 : 1;
            assertEquals(R.drawable.ic_in_favorite, icon(position));
            click(R.id.featuredList, position, R.id.favoriteButton);
            waitFor(() -> rows(table).isEmpty());
            assertEquals(R.drawable.add_from_queue, icon(position));
        }
    }

    /** The stored rows of a table: id, name and poster. */
    List<String> rows(String table) {
        List<String> rows = new java.util.ArrayList<>();
        // table goes into the SQL as given; callers pass only "series" or "animes".
        try (android.database.Cursor c = repository.AppDatabase.get(activity).query("SELECT id, name, posterPath FROM " + table, null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
            }
        }
        return rows;
    }

    @Test
    public void useFeaturedLinksAndResources() throws Exception {
        // Every network name, plus "Auto", goes through the same links and resources dialogs.
        for (String network : new String[] {"Applovin", "Vungle", "Ironsource", "AppNext", "StartApp", "UnityAds", "Admob", "Facebook", "Appodeal", "Auto"}) {
            start("'rewardedNetwork':'" + network + "'", DATA);
            // Cleared so the links dialog is the latest one once it opens.
            ShadowDialog.reset();
            click(R.id.featuredList, 0, R.id.downloadButton);
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            android.app.Dialog links = ShadowDialog.getLatestDialog();
            String link = server.baseUrl() + "files/p";
            // The four link rows are checked for the first network only: play starts the player,
            // open and share start choosers wrapping the link, and download queues one request.
            if (network.equals("Applovin")) {
                links.findViewById(R.id.linkPlay).performClick();
                assertEquals(link, ((PlaybackParams) next().getSerializableExtra("easyplex_media_key")).getUrl());
                links.findViewById(R.id.linkOpen).performClick();
                assertEquals(link, ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
                links.findViewById(R.id.linkShare).performClick();
                assertEquals(link, ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
                links.findViewById(R.id.linkDownload).performClick();
                assertEquals(1, shadowOf((android.app.DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
            }
            // More opens a second dialog whose reward button runs the network's ad.
            links.findViewById(R.id.resourceMore).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.rewardButton).performClick();
            assertEquals(network, null, shadowOf(activity).peekNextStartedActivity()); // opened by the watched-ad callback only
            // The link then opens in the same wrapped form as linkOpen, with the network named in
            // any failure.
            assertEquals(network, link, ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        }
    }

    /** Starts the launcher anew, presses a featured play button; the screen started or the toast shown. */
    String play(String settings, String data, int position) throws Exception {
        // Both are cleared so the outcome below belongs to this press only.
        ShadowToast.reset();
        ShadowDialog.reset();
        start(settings, data.replace("'featured':[", ITEMS));
        click(R.id.featuredList, position, R.id.playButton);
        // Any of three outcomes ends the wait: a started activity, a toast or a dialog.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() != null);
        // A dialog that appears must be gone after 11 s of main-looper time.
        if (ShadowDialog.getLatestDialog() != null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        }
        // A toast wins over a started activity when both happened.
        return ShadowToast.getLatestToast() != null ? ShadowToast.getTextOfLatestToast() : screen(next());
    }

    @Test
    public void featuredSerieAndAnimeGates() throws Exception {
        // Every stream list holding only the S1 link becomes empty; the latest episode's list
        // under 'episodes' uses Srv A and is not touched.
        String noStreams = DATA.replace("'streams':[{'server':'S1','link':'{base}files/p'}]", "'streams':[]");
        // Adds mediaType 1 after each 'premium':1, which means to the movie and the anime.
        String premium = DATA.replace("'premium':1,", "'premium':1,'mediaType':1,");
        // Position 0 is the serie and 1 the anime, both from ITEMS.
        for (int position = 0; position < 2; position++) {
            assertEquals("No streams available", play("", noStreams, position));
            // The serie is made premium through its isNew key; with these settings both still
            // start the player.
            assertEquals("EasyPlexMainPlayer", play("'premium':1,'webviewEnabled':1,'accessMode':1", premium.replace("'isNew':1,", "'isNew':1,'premium':1,"), position));
            assertEquals("EasyPlexMainPlayer", play("'webviewEnabled':1,'accessMode':1", DATA, position));
            assertEquals("EasyPlexMainPlayer", play("'adsEnabled':1,'rewardedNetwork':'AppNext','accessMode':1", DATA, position));
            // With accessMode 1 alone, a premium item gives the premium-account toast.
            assertEquals("This content needs a premium account", play("'accessMode':1", DATA.replace("'isNew':1,", "'isNew':1,'premium':1,"), position));
        }
    }

    @Test
    public void trailerWifiWarning() throws Exception {
        // The wifi_check preference is set and the active network is reported as connected Wi-Fi.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("wifi_check", true).commit();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        start("", DATA.replace("'featured':[", ITEMS));
        // Both the movie at 3 and the serie at 0 answer the trailer button with the toast.
        for (int position : new int[] {3, 0}) {
            ShadowToast.reset();
            click(R.id.featuredList, position, R.id.trailerButton);
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Wi-Fi only is on", ShadowToast.getTextOfLatestToast());
        }
        // No trailer screen was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void browseGenreGrid() throws Exception {
        StringBuilder movies = new StringBuilder();
        // Forty movies, T10 to T49, go before Night Train, each with a description that the long
        // press shows.
        for (int i = 10; i < 50; i++) {
            movies.append("{'id':'").append(i).append("','title':'T").append(i).append("','description':'About ").append(i).append("','type':0,").append(M).append("},");
        }
        start("", DATA.replace("'movies':[", "'movies':[" + movies));
        // Position 39 is the last added movie, T49, and the grid holds 41 items: the forty plus
        // Night Train.
        View row = row(R.id.genresList, 39);
        assertEquals(41, ((RecyclerView) activity.findViewById(R.id.genresList)).getAdapter().getItemCount());
        waitFor(() -> ((ImageView) row.findViewById(R.id.item_movie_image)).getDrawable() != null);
        assertNotNull(((ImageView) row.findViewById(R.id.item_movie_image)).getDrawable());
        row.performLongClick();
        assertEquals("About 49", ShadowToast.getTextOfLatestToast());
        row.performClick();
        assertEquals("T49", ((Media) next().getSerializableExtra("movie")).getTitle());
    }

    @Test
    public void playFeaturedMovieThroughChooserAndCast() throws Exception {
        // The featured list gets a movie "Hosted" at position 0 whose only video needs page h
        // resolved to files/c; Night Train moves to 1 and keeps its direct link.
        start("'playerChooser':1", DATA.replace("'mediaType':1," + V, "'mediaType':1," + VIDEOS).replace("'featured':[", "'featured':[{'id':5,'title':'Hosted','type':'movie'},").replace("'movies':[",
                "'movies':[{'id':'5','title':'Hosted'," + M + ",'videos':[{'server':'S','link':'{base}pages/h','needsResolve':1}]},")
                + ",'pages':{'h':'<meta name=\\\"og:image\\\" content=\\\"{base}files/c\\\">'}");
        chooserRows(0, server.baseUrl() + "files/c");
        chooserRows(1, server.baseUrl() + "files/p");
        cast(R.id.featuredList, 1, R.id.playButton, "Night Train");
    }

    Intent choose(int list, int position, int button, int row) throws Exception {
        ShadowDialog.reset();
        click(list, position, button);
        // The dialog waited for comes after the reset, so it is the one this press opened.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        return next();
    }

    static String url(Intent intent) {
        // An external player's intent names its package and carries the link as data; the app's
        // player carries it in PlaybackParams.
        return intent.getPackage() != null ? intent.getDataString() : ((PlaybackParams) intent.getSerializableExtra("easyplex_media_key")).getUrl();
    }

    @Test
    public void playLiveStreamThroughChooserAdAndCast() throws Exception {
        // With ITEMS, position 2 is the direct stream News Live and the added Hosted stream is 3;
        // in the streaming list Hosted, put first, is 0 and News Live 1.
        start("'playerChooser':1,'rewardedNetwork':'AppNext'", DATA.replace("'featured':[", ITEMS + "{'id':6,'title':'Hosted','type':'streaming'},")
                .replace("'streams':[", "'streams':[{'id':'6','name':'Hosted','type':3," + M + ",'videos':[{'link':'{base}pages/h','needsResolve':1}]},")
                + ",'pages':{'h':'<meta name=\\\"og:image\\\" content=\\\"{base}files/c\\\">'}");
        String direct = server.baseUrl() + "files/p";
        String resolved = server.baseUrl() + "files/c";
        PlaybackParams live = (PlaybackParams) choose(R.id.featuredList, 2, R.id.playButton, R.id.easyplexPlayer).getSerializableExtra("easyplex_media_key");
        // The app player's params carry the link, and at indexes 3 and 4 the type "streaming" and
        // the name.
        assertEquals(List.of(direct, "streaming", "News Live"), List.of(live.getUrl(), live.get(3), live.get(4)));
        // The sheet for the direct featured stream hides all three external rows.
        assertEquals(List.of(View.GONE, View.GONE, View.GONE), externalRows());
        assertEquals(resolved, url(choose(R.id.featuredList, 3, R.id.playButton, R.id.easyplexPlayer)));
        // The resolved featured stream offers the external players, each given the resolved link
        // and, for the first, the title.
        Intent vlc = choose(R.id.featuredList, 3, R.id.playButton, R.id.vlc);
        assertEquals(List.of("org.videolan.vlc", resolved, "Hosted"), List.of(vlc.getPackage(), url(vlc), vlc.getStringExtra("title")));
        assertEquals("com.mxtech.videoplayer.ad", choose(R.id.featuredList, 3, R.id.playButton, R.id.mxPlayer).getPackage());
        assertEquals("com.instantbits.cast.webvideo", choose(R.id.featuredList, 3, R.id.playButton, R.id.webCast).getPackage());
        // Sheets opened from the streaming list hide the external rows for both streams.
        assertEquals(resolved, url(choose(R.id.streamingList, 0, R.id.clickArea, R.id.easyplexPlayer)));
        assertEquals(List.of(View.GONE, View.GONE, View.GONE), externalRows());
        assertEquals(direct, url(choose(R.id.streamingList, 1, R.id.clickArea, R.id.easyplexPlayer)));
        assertEquals(List.of(View.GONE, View.GONE, View.GONE), externalRows());
        cast(R.id.featuredList, 2, R.id.playButton, "News Live");
    }

    /** The visibility of the last sheet's VLC, MX Player and Web Video Caster rows. */
    static List<Integer> externalRows() {
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        return List.of(sheet.findViewById(R.id.vlc).getVisibility(), sheet.findViewById(R.id.mxPlayer).getVisibility(), sheet.findViewById(R.id.webCast).getVisibility());
    }

    void chooserRows(int position, String url) throws Exception {
        // null marks the app's own player, which is checked by screen name instead of package.
        String[] players = {"org.videolan.vlc", "com.mxtech.videoplayer.ad", "com.instantbits.cast.webvideo", null};
        int[] rows = {R.id.vlc, R.id.mxPlayer, R.id.webCast, R.id.easyplexPlayer};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = choose(R.id.featuredList, position, R.id.playButton, rows[i]);
            assertEquals(players[i] == null ? "EasyPlexMainPlayer" : players[i], players[i] == null ? screen(intent) : intent.getPackage());
            assertEquals(url, url(intent));
        }
    }

    /** Connects the cast stand-in, plays (button -1: the latest episode's first server) and checks the cast link. */
    void cast(int list, int position, int button, String title) throws Exception {
        // A connected device makes playback go to the remote media client.
        CastSession session = CastContext.getSharedInstance(activity).getSessionManager().connectDevice("TV");
        if (button < 0) {
            server(0, 0);
        } else {
            click(list, position, button);
        }
        waitFor(() -> session.getRemoteMediaClient().getMediaInfo() != null);
        assertEquals(server.baseUrl() + "files/p", session.getRemoteMediaClient().getMediaInfo().getContentId());
        assertEquals(title, session.getRemoteMediaClient().getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE));
        // Nothing was started locally while casting.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void playFeaturedSerieThroughChooserAndCast() throws Exception {
        start("'playerChooser':1", DATA.replace("'featured':[", ITEMS));
        chooserRows(0, server.baseUrl() + "files/p");
        cast(R.id.featuredList, 0, R.id.playButton, "River Town");
    }

    @Test
    public void recycledSerieCellShowsTheNewBadgeOfItsItemOnly() throws Exception {
        // Old Town, with no isNew key, goes first, so River Town and its new badge move to
        // position 1.
        start("", DATA.replace("'series':[", "'series':[{'id':'5','name':'Old Town','type':1," + V + M + "},"));
        View cell = row(R.id.seriesList, 1);
        assertTrue(shown(cell, R.id.newBadge));
        // Rebinding River Town's cell to position 0 imitates recycling; the badge must then be
        // hidden for Old Town.
        RecyclerView list = activity.findViewById(R.id.seriesList);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(cell), 0);
        assertTrue(texts(cell).contains("Old Town"));
        assertFalse(shown(cell, R.id.newBadge));
    }

    @Test
    public void emptyListsAndGenresShowNothing() throws Exception {
        List<Throwable> errors = new java.util.ArrayList<>();
        // Collects errors that RxJava cannot deliver; endCast resets the handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        // The animes, latest and casters keys become empty arrays with their old contents moved
        // under unused keys, series is renamed away, and two movies without genres go first, one
        // with vote 0 and one with no vote.
        start("", DATA.replace("'animes':[", "'animes':[],'x':[").replace("'latest':[", "'latest':[],'y':[").replace("'casters':[", "'casters':[],'z':[")
                .replace("'movies':[", "'movies':[{'id':'9','title':'Bare','voteAverage':'0'},{'id':'8','title':'No Vote'},").replace("'series':[", "'x2':["));
        assertEquals(List.of("Bare", ""), texts(row(R.id.moviesList, 0)));
        // A movie with no vote shows 0 stars.
        assertEquals(0f, ((RatingBar) row(R.id.moviesList, 1).findViewById(R.id.ratingView)).getRating(), 0f);
        for (int list : new int[] {R.id.seriesList, R.id.animesList, R.id.latestEpisodesList, R.id.castersList}) {
            // The four lists must have no child views.
            assertEquals(0, ((RecyclerView) activity.findViewById(list)).getChildCount());
        }
        // No error reached the RxJava handler while the empty data loaded.
        assertEquals(List.of(), errors);
    }
}
