package com.wedobest.common.statistic;

import java.util.HashMap;

/**
 * Stand-in for the maker's statistic helper (com.wedobest.common.statistic), which cannot be had.
 * Nothing here sets a game name, so it is "".
 */
public class StatisticHelper {
    private static final StatisticHelper instance = new StatisticHelper();

    public static StatisticHelper getInstance() {
        return instance;
    }

    public String getGameName() {
        return GameStateHelper.getInstance().getGameName();
    }

    public HashMap<String, Object> getEventParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("game_name", getGameName());
        return params;
    }
}
