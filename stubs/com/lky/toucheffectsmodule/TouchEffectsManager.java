package com.lky.toucheffectsmodule;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

/** Stand-in for the TouchEffects library's global setup (not served): keeps what it is given, does nothing else. */
public final class TouchEffectsManager {
    private static final TouchEffectsManager CONFIG = new TouchEffectsManager();
    public TouchEffectsWholeType wholeType;
    public String viewType;
    public TouchEffectsWholeType listWholeType;

    public static TouchEffectsManager build(TouchEffectsWholeType wholeType) {
        CONFIG.wholeType = wholeType;
        return CONFIG;
    }

    public TouchEffectsManager addViewType(String viewType) {
        this.viewType = viewType;
        return this;
    }

    public TouchEffectsManager setListWholeType(TouchEffectsWholeType wholeType) {
        this.listWholeType = wholeType;
        return this;
    }
}
