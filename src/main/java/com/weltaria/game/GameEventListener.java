/*
 * Callback contract: completion, coded result with value, or plain message.
 */
package com.weltaria.game;

public interface GameEventListener {
    void onEventFinished();

    void onEventWithCode(int resultCode, String value);

    void onEventMessage(String result);

}
