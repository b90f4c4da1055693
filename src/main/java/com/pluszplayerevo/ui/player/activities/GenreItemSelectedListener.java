/*
 * Connects a genre spinner to the player. Each selection stores the position and the genre name on
 * the owner's player, then asks the player's view model to load the movies of that genre.
 */
package com.pluszplayerevo.ui.player.activities;

import android.view.View;
import android.widget.AdapterView;

import app.player.handlers.GenresObserver;

import com.pluszplayerevo.data.model.genres.Genre;

/** A movie genre picked in the player: loads that genre's movies. */
public class GenreItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final GenresObserver owner;

    public GenreItemSelectedListener(GenresObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        owner.player.selectedPosition = position;
        // The spinner's adapter must hold Genre items, or this cast throws ClassCastException.
        Genre genre = (Genre) parent.getItemAtPosition(position);
        owner.player.category = genre.getName();
        owner.player.viewModel.loadGenreMedia(genre);
    }

    /**
     * Losing the selection keeps the last position, category and loaded list as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
