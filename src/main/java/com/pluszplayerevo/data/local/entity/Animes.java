/*
 * Room entity of the animes table, keyed by a non-null id that defaults to empty; only name has a
 * getter.
 */
package com.pluszplayerevo.data.local.entity;

// A locally kept anime row.

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "animes")
public class Animes {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String name;
    public String posterPath;

    public String getName() { return name; }
}
