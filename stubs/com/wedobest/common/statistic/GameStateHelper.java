package com.wedobest.common.statistic;

/**
 * Stand-in for the maker's game state helper (com.wedobest.common.statistic), which cannot be had.
 * Nothing here sets the game's state, so it answers "" and 0, never null.
 */
public class GameStateHelper {
    private static final GameStateHelper instance = new GameStateHelper();

    public static GameStateHelper getInstance() {
        return instance;
    }

    public String getGameName() {
        return "";
    }

    public String getModeName() {
        return "";
    }

    public int getModeLevel() {
        return 0;
    }
}
