/*
 * Base for Robolectric tests. serve starts ApiServer with JSON and points AppConstants.BASE_URL at
 * it, reserve swaps the data while keeping the address, and stopServer ends the server after each
 * test.
 */
package com.pluszplayerevo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import util.AppConstants;

/** Starts the replacement API server with the test's data and points the app at it. */
public abstract class AppTest {
    protected ApiServer server;

    protected void serve(String json) throws Exception {
        // Single quotes in test JSON become double quotes, so tests can write JSON inline.
        server = ApiServer.start(0, json.replace('\'', '"'));
        AppConstants.BASE_URL = server.baseUrl();
    }

    /** Serves other data at the same address, as the server answers after a change. */
    protected void reserve(String json) throws Exception {
        // The running server's port is reused so that the base URL the app already holds stays
        // valid.
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        server = ApiServer.start(port, json.replace('\'', '"'));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds (background requests answer meanwhile). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1500 rounds of 20 ms, about 30 seconds; on timeout it returns quietly, so callers
        // must assert afterwards.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only a TextView's own visibility is checked, so a visible TextView inside a hidden
        // parent is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
