/*
 * Read-only data class with private fields and getters only; gender is a plain int that nothing
 * here interprets.
 */
package com.pluszplayerevo.data.model.credits;

// One cast member.

public class Cast {
    private String name;
    private int gender;
    private String profilePath;

    public String getName() { return name; }
    public int getGender() { return gender; }
    public String getProfilePath() { return profilePath; }
}
