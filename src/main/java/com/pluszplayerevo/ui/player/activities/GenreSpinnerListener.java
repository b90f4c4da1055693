/*
 * Connects a genre spinner to the player for live streams. Each selection stores the position and
 * the genre name on the owner's player, then asks its view model for that genre's streams, which
 * land in genreStreams.
 */
package com.pluszplayerevo.ui.player.activities;

import android.view.View;
import android.widget.AdapterView;

import app.player.handlers.GenresErrorObserver;

import com.pluszplayerevo.data.model.genres.Genre;

/** A stream genre picked in the player: loads that genre's live streams. */
public class GenreSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final GenresErrorObserver owner;

    public GenreSpinnerListener(GenresErrorObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        owner.player.selectedPosition = position;
        // The adapter must hold Genre items, or this cast throws ClassCastException.
        Genre genre = (Genre) parent.getItemAtPosition(position);
        owner.player.category = genre.getName();
        owner.player.viewModel.loadGenreStreams(genre);
    }

    /**
     * Losing the selection changes nothing: the previous category and stream list stay.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
