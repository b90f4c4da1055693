/*
 * Room entity of the history table keyed by media id, so each media has at most one entry. The
 * anime screen looks the entry up by media id and requests the saved position with its mediaId.
 */
package com.pluszplayerevo.data.local.entity;

// The last played entry of a media.

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "history")
public class History {
    @PrimaryKey
    @NonNull
    public String mediaId = "";
    public String title;
    public String poster;
    // The id of the episode last played of a serie or anime: the one resume plays.
    public String episodeId;

    public String getTitle() { return title; }
    public String getPoster() { return poster; }
}
