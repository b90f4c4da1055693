/*
 * Shows the page named by the "link" intent extra in this screen's WebView. JavaScript is switched
 * on so that script-driven embeds can run.
 */
package com.pluszplayerevo.ui.player.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.pluszplayerevo.R;

// Opens an embed link in a WebView.
public class EmbedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_embed);
        WebView webView = findViewById(R.id.embed_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this WebView rather than in an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
