/*
 * Checks that choosing an embed stream of an anime episode leads from the details screen, through
 * the server dialog, to EmbedActivity loading that link in its WebView. The catalog is served
 * through the inherited start helper, and the anime is read back through ContentRepository. It is
 * then handed to AnimeDetailsActivity under the "movie" extra. The episode list is laid out by
 * hand so its first row exists, that row's play button is clicked, and the second server is
 * picked. The Intent that this starts is replayed into a new EmbedActivity, because Robolectric
 * records started activities but does not launch them.
 */
package com.pluszplayerevo.ui.player.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;
import com.pluszplayerevo.ui.moviedetails.DetailsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import repository.ContentRepository;

@RunWith(RobolectricTestRunner.class)
public class EmbedActivityTest extends DetailsTest {

    @Test
    public void anEmbedStreamOpensInTheWebView() throws Exception {
        // The only episode has two streams and only the second carries 'embed':1, so it is entry 1
        // of the server dialog picked below.
        start("", "'animes':[{'id':'3','title':'Star Blade','seasons':[{'name':'A','episodes':[{'id':11,'name':'Ep 11',"
                + "'streams':[{'link':'http://h/v.mp4'},{'link':'http://h/embed/11','embed':1}]}]}]}]");
        Media m = new ContentRepository(app()).getAnimeById("3").blockingFirst();
        AnimeDetailsActivity a = open(AnimeDetailsActivity.class, "movie", m);
        RecyclerView list = a.binding.recyclerViewEpisodes;
        // The adapter is filled after a background load, so the row can only be reached once it
        // reports at least one item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // RecyclerView creates no child views until it is measured and laid out, and getChildAt(0)
        // would be null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.playButton).performClick();
        ListView servers = ((AlertDialog) dialog()).getListView();
        // Dialog entries follow the order of the episode's streams, so index 1 is the embed link,
        // not the mp4.
        shadowOf(servers).performItemClick(1);
        // getNextStartedActivity removes the Intent it returns, so this Intent is read only once.
        Intent embed = shadowOf(app()).getNextStartedActivity();
        assertEquals("http://h/embed/11", embed.getStringExtra("link"));
        // setup() runs the create, start and resume steps, and the WebView has loaded its URL by
        // the time it returns.
        EmbedActivity e = Robolectric.buildActivity(EmbedActivity.class, embed).setup().get();
        assertEquals("http://h/embed/11", shadowOf((WebView) e.findViewById(R.id.embed_webview)).getLastLoadedUrl());
    }
}
