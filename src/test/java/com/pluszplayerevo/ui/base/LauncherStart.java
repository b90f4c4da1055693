/*
 * Starts the ApiServer with the JSON file named by the "data" system property (default
 * stubs/apiserver/data.json) and points AppConstants.BASE_URL at it. It then launches BaseActivity
 * through a launcher Intent and waits until the genres list has rows, so the output is not taken
 * before loading. Finally it prints each list's resource name, row count and texts.
 */
package com.pluszplayerevo.ui.base;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pluszplayerevo.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import apiserver.ApiServer;
import util.AppConstants;

/** The start command (README): the launcher on the replacement server's data, printing each list. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart extends AppTest {

    @Test
    public void start() throws Exception {
        server = ApiServer.start(0, new String(Files.readAllBytes(Paths.get(System.getProperty("data", "stubs/apiserver/data.json")))));
        AppConstants.BASE_URL = server.baseUrl();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        View root = activity.findViewById(android.R.id.content);
        waitFor(() -> rows(activity.findViewById(com.pluszplayerevo.R.id.genresList)) > 0);
        // This assumes the lists are the children of the first grandchild of the content view, so
        // a change in layout nesting breaks the cast or the loop.
        ViewGroup lists = (ViewGroup) ((ViewGroup) ((ViewGroup) root).getChildAt(0)).getChildAt(0);
        for (int i = 0; i < lists.getChildCount(); i++) {
            View list = lists.getChildAt(i);
            System.out.println(activity.getResources().getResourceEntryName(list.getId()) + " (" + rows(list) + " rows): " + texts(list));
        }
    }

    /**
     * The cast requires every printed child to be a RecyclerView, and a list that has no adapter
     * yet counts as 0 rows.
     */
    private static int rows(View list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
