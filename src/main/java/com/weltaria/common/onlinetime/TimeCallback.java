package com.weltaria.common.onlinetime;

/**
 * Told the total online seconds and the seconds just added, each time they are counted.
 */
public interface TimeCallback {
    void onTimeUpdate(long totalSeconds, int addedSeconds);
}
