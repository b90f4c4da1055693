/*
 * Shows the title of the Media in the "movie" extra, or its name when the title is null. It then
 * passes the media's trailer URL to a VideoRenderer owned by this activity.
 */
package com.pluszplayerevo.ui.trailer;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;

import renderer.VideoRenderer;

// Trailer preview screen: shows the media's title and plays its trailer link.
public class TrailerPreviewActivity extends AppCompatActivity {
    /**
     * Created along with the activity, so each screen instance has its own renderer.
     */
    public final VideoRenderer videoPlayer = new VideoRenderer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Media media = (Media) getIntent().getSerializableExtra("movie");
        setContentView(R.layout.activity_trailer_preview);
        ((TextView) findViewById(R.id.title)).setText(media.getTitle() != null ? media.getTitle() : media.getName());
        videoPlayer.play(media.getTrailerUrl());
    }
}
