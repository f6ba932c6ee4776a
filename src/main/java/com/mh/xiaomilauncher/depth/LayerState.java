/*
 * Plain shared state with no logic of its own. The maps are keyed by layer index, and whatever
 * steps them keeps lastStepAt and stepRemainder up to date.
 */
package com.mh.xiaomilauncher.depth;

import java.util.HashMap;

/**
 * Particle and event simulation of a depth wallpaper view, by layer index. fingerprint tells
 * which wallpaper they were built for; they step in fixed 1/30 s steps from lastStepAt.
 */
public final class LayerState {
    public final HashMap<Integer, ParticleLayer> particleLayers = new HashMap<>();
    public final HashMap<Integer, EventLayer> eventLayers = new HashMap<>();
    public String fingerprint;
    public long lastStepAt;
    public float stepRemainder;
    /** The view whose layer sounds the fired events play. */
    public DepthViewRef soundTarget;
}
