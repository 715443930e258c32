package com.weltaria.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Timestamps of named moments ("app_open", "start_act", "game_act") for the life of the process.
 */
public class LocalEventStore {
    private static final LocalEventStore instance = new LocalEventStore();
    /**
     * Start times in milliseconds of System.currentTimeMillis, the clock getDuration subtracts
     * from; recording a name again overwrites it.
     */
    private final Map<String, Long> times = new HashMap<>();

    public static LocalEventStore getInstance() {
        return instance;
    }

    public synchronized void recordTimestamp(String name, long timeMs) {
        times.put(name, timeMs);
    }

    /**
     * Time since the moment was recorded, which is then dropped; null if nothing was recorded.
     */
    public synchronized Long endEvent(String name) {
        Long duration = getDuration(name);
        times.remove(name);
        return duration;
    }

    public synchronized Long getDuration(String name) {
        Long start = times.get(name);
        // E.g. recorded at 1000 and now 1500 gives 500.
        return start == null ? null : System.currentTimeMillis() - start;
    }

    /**
     * Time from one recorded moment to another; null if either is missing.
     */
    public synchronized Long getTimestamp(String from, String to) {
        Long start = times.get(from);
        Long end = times.get(to);
        // Negative when the "to" moment was recorded before the "from" moment.
        return start == null || end == null ? null : end - start;
    }
}
