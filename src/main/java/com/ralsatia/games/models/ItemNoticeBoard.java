/*
 * Carries one notice's name and HTML description from the JSON; a missing key leaves its field
 * null.
 */
package com.ralsatia.games.models;

/**
 * A notice; description holds HTML. Gson fills it by field name.
 */
public class ItemNoticeBoard {

    private String name, description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
