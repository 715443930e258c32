/*
 * Names each kind of host app by a lowercase string, and compares kinds or raw strings against
 * that string without regard to case.
 */
package com.weltaria.common;

public enum AppType {

    SDK("sdk"),
    APP("app"),
    COCOS_GAME_APP("coco_game_app"),
    JS_GAME_APP("js_game_app"),
    UNITY3D_GAME_APP("unity3d_game_app"),
    ;

    public String name;

    AppType(String name) {
        this.name = name;
    }

    /**
     * Overloads rather than overrides Object.equals, so two kinds match when their strings match
     * ignoring case.
     */
    public boolean equals(AppType type) {
        if (type == null || name == null || name.length() == 0)
            return false;
        return type.name.equalsIgnoreCase(name);
    }

    public boolean equals(String type) {
        if (type == null || type.length() == 0  || name == null || name.length() == 0)
            return false;
        return name.equalsIgnoreCase(type);
    }

    @Override
    public String toString() {
        return name;
    }
}
