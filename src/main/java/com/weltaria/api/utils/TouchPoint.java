package com.weltaria.api.utils;

/**
 * Where a tap went down and up, in pixels and in thousandths of the view.
 */
public class TouchPoint {
    /**
     * All fields start at 0, so a point left unset reports 0.
     */
    public int downX, downY, downRatioX, downRatioY;
    public int upX, upY, upRatioX, upRatioY;
}
