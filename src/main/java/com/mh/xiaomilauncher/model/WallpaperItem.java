/*
 * A single Gson target for every wallpaper kind: each kind fills its own fields, and the rest stay
 * null, 0 or false. No field names the kind.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

/**
 * One wallpaper of the store: a still image, a parallax set of three layers, a video or a 3D
 * model.
 */
public class WallpaperItem {
    public String id;
    public String title;
    public String category;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("thumbnail_url")
    public String thumbnailUrl;

    @SerializedName("file_url")
    public String fileUrl;

    @SerializedName("file_size")
    public long fileSize;

    @SerializedName("download_count")
    public int downloadCount;

    @SerializedName("is_paid")
    public boolean isPaid;

    /**
     * Three parallax layers, each with its own factor; a missing factor parses as 0.
     */
    @SerializedName("back_url")
    public String backUrl;

    @SerializedName("middle_url")
    public String middleUrl;

    @SerializedName("top_url")
    public String topUrl;

    @SerializedName("back_factor")
    public float backFactor;

    @SerializedName("middle_factor")
    public float middleFactor;

    @SerializedName("top_factor")
    public float topFactor;

    @SerializedName("video_url")
    public String videoUrl;

    /**
     * 3D fields: a model, an optional background and a camera given by a distance and two angles.
     * The yaw and pitch limits are ints, while the camera values are floats.
     */
    @SerializedName("model_url")
    public String modelUrl;

    @SerializedName("background_url")
    public String backgroundUrl;

    @SerializedName("camera_distance")
    public float cameraDistance;

    @SerializedName("camera_azimuth")
    public float cameraAzimuth;

    @SerializedName("camera_polar")
    public float cameraPolar;

    @SerializedName("use_as_background")
    public boolean useAsBackground;

    @SerializedName("max_yaw_offset")
    public int maxYawOffset;

    @SerializedName("max_pitch_offset")
    public int maxPitchOffset;
}
