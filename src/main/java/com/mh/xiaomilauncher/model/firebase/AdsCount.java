/*
 * Keeps two private int fields, icon_enabled and value, each with a plain getter and setter, and
 * both stay 0 until set.
 */
package com.mh.xiaomilauncher.model.firebase;

public class AdsCount {
    private int icon_enabled;
    private int value;

    public int getIcon_enabled() {
        return this.icon_enabled;
    }

    public int getValue() {
        return this.value;
    }

    public void setIcon_enabled(int iconEnabled) {
        this.icon_enabled = iconEnabled;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
