/*
 * Gson target; type is free text, hand image fields are null when the JSON lacks their keys, and
 * showDate is false when absent.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

/**
 * A widget design that comes with a theme; clocks carry their face and hand images.
 */
public class WidgetInfo {
    public String id;
    public String type;

    @SerializedName("background_image")
    public String backgroundImage;

    @SerializedName("preview_image")
    public String previewImage;

    @SerializedName("hour_hand_image")
    public String hourHandImage;

    @SerializedName("minute_hand_image")
    public String minuteHandImage;

    @SerializedName("second_hand_image")
    public String secondHandImage;

    @SerializedName("show_date")
    public boolean showDate;
}
