/*
 * Holds one slide's image file name from the JSON; it is null when the key is missing.
 */
package com.ralsatia.games.slideimg;

/**
 * A slide of the home slider; image is the file name under the uploads folder. Gson fills it by
 * field name.
 */
public class SlideItem {
    private String image;

    public String getImage() {
        return image;
    }
}
