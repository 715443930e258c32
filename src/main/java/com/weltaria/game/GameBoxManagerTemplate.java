package com.weltaria.game;

/**
 * Starts a mini game. This build has no mini-game module, so every launch is answered with a
 * failure code.
 */
public class GameBoxManagerTemplate {
    private static final GameBoxManagerTemplate instance = new GameBoxManagerTemplate();

    public static GameBoxManagerTemplate getInstance() {
        return instance;
    }

    public void launcherMiniGame(String url, GameEventListener listener) {
        // Answers at once on the caller's thread; a null listener throws NullPointerException.
        listener.onEventWithCode(-1, "no mini game module for " + url);
    }
}
