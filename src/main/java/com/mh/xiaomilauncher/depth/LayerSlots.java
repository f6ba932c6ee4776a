/*
 * Computes bitmap slot numbers for the layout described below: with 4 layers, layer 1's second
 * texture (k 2) is slot 8 + 3 + 2 = 13.
 */
package com.mh.xiaomilauncher.depth;

/**
 * Where the bitmaps of a depth wallpaper's layers sit in one array of five slots per layer: the
 * n images first, then the n masks, then three motion slots per layer (its motion mask and two
 * textures).
 */
public final class LayerSlots {

    /** Slot of motion bitmap k (0 the mask, 1 and 2 the textures) of layer in a wallpaper of layerCount layers. */
    public static int motionSlot(int layerCount, int layer, int k) {
        return layerCount * 2 + layer * 3 + k;
    }
}
