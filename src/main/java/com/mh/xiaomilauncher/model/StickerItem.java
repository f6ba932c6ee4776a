/*
 * Three public string fields, null until assigned.
 */
package com.mh.xiaomilauncher.model;

/** A sticker of the store: its id, name and the address of its PNG image. */
public class StickerItem {
    public String stickerId;
    public String name;
    public String url;
}
