/*
 * Read-only record that locates an episode by serie id, season number and episode number. genres
 * starts as an empty list, while the string fields start null.
 */
package com.pluszplayerevo.data.model.episode;

// A recently added episode of a serie.

import com.pluszplayerevo.data.model.genres.Genre;

import java.util.ArrayList;
import java.util.List;

public class LatestEpisodes {
    private String id;
    private String serieId;
    private String title;
    private int season;
    private int episode;
    private List<Genre> genres = new ArrayList<>();

    public String getId() { return id; }
    public String getSerieId() { return serieId; }
    public String getTitle() { return title; }
    public int getSeason() { return season; }
    public int getEpisode() { return episode; }
    public List<Genre> getGenres() { return genres; }
}
