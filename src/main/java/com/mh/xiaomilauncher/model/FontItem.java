/*
 * Gson target: snake_case JSON keys are mapped by SerializedName, the rest by field name.
 * downloadCount stays the string the server sends, and isPaid is false when its key is absent.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

/**
 * One font of the store.
 */
public class FontItem {
    public String id;
    public String title;
    public String category;

    @SerializedName("font_url")
    public String fontUrl;

    @SerializedName("thumbnail_url")
    public String thumbnailUrl;

    /** Full preview image, used when there is no thumbnail. */
    @SerializedName("preview_image")
    public String previewImage;

    @SerializedName("download_count")
    public String downloadCount;

    @SerializedName("is_paid")
    public boolean isPaid;

    /** Label the store sets on each font it lists. */
    public String meta;
}
