/*
 * Wraps the genre list of a response; the list starts empty rather than null.
 */
package com.pluszplayerevo.data.model.genres;

// The genres list answer.

import java.util.ArrayList;
import java.util.List;

public class GenresByID {
    private List<Genre> genres = new ArrayList<>();

    public List<Genre> getGenres() { return genres; }
}
