package com.pluszplayerevo.ui.player.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pluszplayerevo.AppTest;
import com.pluszplayerevo.data.local.entity.Media;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import playback.PlaybackParams;
import repository.ContentRepository;
import session.UserSession;

/** Shared data and steps of the player tests. */
abstract class PlayerBaseTest extends AppTest {
    static final String G = "'genres':[{'id':1,'name':'Action'}]";
    static final String MOVIE = "{'id':'1','title':'Night Train','overview':'A train.','externalId':'tt1'," + G + ",'videos':[{'link':'{base}files/clip','server':'S1','needsResolve':0}]}";
    static final String SERIE = "{'id':'2','name':'River Town','overview':'A river.','seasons':[{'id':'21','name':'Season 1','number':'1','episodes':["
            + "{'id':201,'name':'Pilot','episodeNumber':1,'voteAverage':'7.5','streams':[{'link':'{base}files/e1','server':'S1','needsResolve':0},{'link':'{base}pages/host','needsResolve':1}]},"
            + "{'id':202,'name':'Second','episodeNumber':2,'voteAverage':'7.5','streams':[{'link':'{base}files/e2','server':'S1','needsResolve':0}]}]}]}";
    static final String STREAM = "{'id':'5','title':'News Live','overview':'News.'," + G + ",'videos':[{'link':'{base}files/news','server':'S1','needsResolve':0}]}";
    static final String DATA = "{'settings':{'apiKey':'k','enableStreaming':1%s},'movies':[" + MOVIE
            + ",{'id':'3','title':'Day Bus','overview':'A bus.'," + G + ",'videos':[{'link':'{base}files/bus','server':'S1','needsResolve':0}]}],"
            + "'series':[" + SERIE + "],'animes':[{'id':'6','name':'Star Blade','overview':'Blades.'}],'streams':[" + STREAM
            + ",{'id':'7','title':'Sport Live'," + G + ",'videos':[{'link':'{base}files/sport','server':'S1','needsResolve':0}]}],'genres':{%s},"
            + "'seasons':{'21':{'episodes':" + SERIE.substring(SERIE.indexOf("'episodes':") + 11, SERIE.length() - 3) + "}},"
            + "'subtitles':{'tt1':[{'url':'{base}files/subs.srt','language':'English'},{'url':'{base}files/subs.zip','language':'French','type':1}]},"
            + "'pages':{'host':'<meta name=\\\"og:image\\\" content=\\\"{base}files/hd\\\">'},'files':{'subs.zip':'UEsDBBQAAAAAACakj13mtYQAQAAAAEAAAAAIAAAAc3Vicy5zcnQxCjAwOjAwOjAxLDAwMCAtLT4gMDA6MDA6MDQsMDAwCkhlbGxvIGZyb20gdGhlIHNhbXBsZSBzdWJ0aXRsZS4KUEsBAhQDFAAAAAAAJqSPXea1hABAAAAAQAAAAAgAAAAAAAAAAAAAAIABAAAAAHN1YnMuc3J0UEsFBgAAAAABAAEANgAAAGYAAAAAAA=='}}";

    String base;

    /** Serves the data (extra settings, genres) and saves the served settings as the launcher does. */
    void serve(String settings, String genres) throws Exception {
        if (server != null) {
            server.stop();
        }
        serve(String.format(DATA, settings, genres));
        base = server.baseUrl();
        new UserSession(RuntimeEnvironment.getApplication())
                .saveSettings(new ContentRepository(RuntimeEnvironment.getApplication()).apiService.getSettings().blockingFirst());
    }

    Media media(String json) {
        return new Gson().fromJson(json.replace('\'', '"').replace("{base}", base), Media.class);
    }

    /** The params a launcher sends (slots: models gap table). */
    PlaybackParams params(String id, String type, String title, String url, Integer season, String episode, Integer position) {
        Object[] v = new Object[26];
        v[0] = id;
        v[3] = type;
        v[4] = title;
        v[5] = base + "files/" + url;
        v[8] = season;
        v[12] = episode;
        v[14] = position;
        v[23] = "Action";
        v[24] = "tt1";
        return PlaybackParams.create(v);
    }

    EasyPlexMainPlayer start(String json, PlaybackParams p) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EasyPlexMainPlayer.class).putExtra("movie", media(json));
        return Robolectric.buildActivity(EasyPlexMainPlayer.class, p == null ? i : i.putExtra("easyplex_media_key", p)).setup().get();
    }

    EasyPlexMainPlayer movie() {
        return start(MOVIE, params("1", "0", "Night Train", "clip", null, null, null));
    }

    EasyPlexMainPlayer episode(String type) {
        return start(SERIE, params("2", type, "River Town", "e1", 21, "Pilot", 0));
    }

    /** Shows the options sheet and clicks one of its buttons. */
    static void option(EasyPlexMainPlayer a, int id) {
        a.binding.optionsButton.performClick();
        a.optionsMenu.findViewById(id).performClick();
    }

    static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static void pick(int i) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
