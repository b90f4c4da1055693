/*
 * Room entity of the series table, keyed by a non-null id that defaults to empty; it has no
 * accessors, so its fields are read directly.
 */
package com.pluszplayerevo.data.local.entity;

// A locally kept serie row.

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "series")
public class Series {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String name;
    public String posterPath;
}
