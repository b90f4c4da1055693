/*
 * Read-only record of an int id, a title and a free-form type string that nothing here checks.
 */
package com.pluszplayerevo.data.model.featureds;

// A featured banner pointing at a media.

public class Featured {
    private int id;
    private String title;
    private String type;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getType() { return type; }
}
