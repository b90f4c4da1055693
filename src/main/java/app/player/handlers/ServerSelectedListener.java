/*
 * Reacts to a server pick in a spinner by rebuilding the player's server list. It records the
 * position and titles the panel with the server's name. It then lays out serversList horizontally
 * and installs a new ServerListAdapter filled with that server's episodes. Each selection replaces
 * player.serverListAdapter, so the adapter follows the latest pick.
 */
package app.player.handlers;

import adapters.ServerListAdapter;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import series.ServerItem;

import util.SpacingItemDecoration;
import util.UiUtils;

public class ServerSelectedListener implements AdapterView.OnItemSelectedListener {

    public final Media media;
    public final EasyPlexMainPlayer player;

    public ServerSelectedListener(EasyPlexMainPlayer player, Media media) {
        this.player = player;
        this.media = media;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stored on player, where GenresObserver also reads it when it restores its spinner
        // selection.
        player.selectedPosition = position;
        UiUtils.hideSystemUi(player, true, 5000);
        // The spinner's adapter must hold ServerItem objects, or this cast throws
        // ClassCastException.
        ServerItem servers = (ServerItem) parent.getItemAtPosition(position);
        String linkId = String.valueOf(servers.getId());
        String name = servers.getName();
        String identifier = String.valueOf(media.getRemoteId());
        String number = servers.getNumber();
        player.binding.serverTitle.setText(servers.getName());
        player.binding.serversList.setHasFixedSize(true);
        player.binding.serversList.setNestedScrollingEnabled(false);
        player.binding.serversList.setLayoutManager(new LinearLayoutManager(player, LinearLayoutManager.HORIZONTAL, false));
        player.binding.serversList.addItemDecoration(new SpacingItemDecoration(1, UiUtils.dpToPx(player, 0), true));
        player.binding.serversList.setItemViewCacheSize(20);
        // The adapter gets the media's remote id, the server's number, id and name, plus the
        // player's managers, and the player itself as the last argument.
        player.serverListAdapter = new ServerListAdapter(identifier, number, linkId, name, player.itemClickListener, player.mediaRepository, player.settingsManager, player.authManager, player.tokenManager, player.downloadsManager, player);
        player.serverListAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        ServerListAdapter adapter = player.serverListAdapter;
        // entries is assigned as a plain field, so notifyDataSetChanged follows to make the
        // adapter report the new data.
        adapter.entries = servers.getEpisodes();
        adapter.notifyDataSetChanged();
        player.binding.serversList.setAdapter(player.serverListAdapter);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With nothing selected, the list is left as it was and only the system UI is hidden
        // again.
        UiUtils.hideSystemUi(player, true, 5000);
    }
}
