/*
 * Public fields named in snake_case, with no annotations; icon_size_factor is 0 and the names are
 * null until set.
 */
package com.mh.xiaomilauncher.model;

/**
 * Launcher parameters an icon pack gives in its appfilter: icon scale and the names of its icon
 * mask and front panel drawables.
 */
public class LauncherParam {
    public float icon_size_factor;
    public String icon_mask;
    public String front_panel;
}
