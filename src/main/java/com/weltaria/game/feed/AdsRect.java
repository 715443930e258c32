package com.weltaria.game.feed;

/**
 * Where a named part of an ad widget goes, in pixels of the game view.
 */
public class AdsRect {
    /**
     * The part this rect is for; setRect ignores any name it does not know.
     */
    public String viewName;
    /**
     * Left and top margins, in pixels, from the top-left of the parent.
     */
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;

    public AdsRect(String viewName, int offsetX, int offsetY, int width, int height) {
        this.viewName = viewName;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
    }
}
