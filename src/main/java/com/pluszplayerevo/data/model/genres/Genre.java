/*
 * Serializable because Media carries its genres through intent extras. toString returns the name,
 * so array-backed lists and spinners show it; it returns null when the name is unset.
 */
package com.pluszplayerevo.data.model.genres;

// A genre; its name is its label.

import java.io.Serializable;

public class Genre implements Serializable {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}
