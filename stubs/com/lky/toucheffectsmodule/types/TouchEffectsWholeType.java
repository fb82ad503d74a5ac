package com.lky.toucheffectsmodule.types;

/** Stand-in for the TouchEffects library's effect types (not served): the values MyApplication passes. */
public enum TouchEffectsWholeType {
    SCALE, NONE
}
