// Stand-in for Google Places' Place model: a place with a name.
package com.google.android.libraries.places.api.model;

public class Place {

    public enum Field { ID, NAME }

    private final String name;

    public Place(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
