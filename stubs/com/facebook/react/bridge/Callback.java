package com.facebook.react.bridge;

/**
 * Stand-in for the React Native SDK's Callback: the reply to a call from a JS page.
 */
public interface Callback {
    void invoke(Object... args);
}
