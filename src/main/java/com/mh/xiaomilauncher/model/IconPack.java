/*
 * Gson target filled from a theme's icon_pack object. Each per-app field holds one preview image
 * reference, read by its own key, and is null when the server sends none.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

/**
 * Icon pack of a theme: the zip to download and the preview icon of each common app.
 */
public class IconPack {
    public String id;

    @SerializedName("icon_pack_url")
    public String iconPackUrl;

    /**
     * Read as a long; it is 0 when the key is absent.
     */
    @SerializedName("icon_pack_size")
    public long iconPackSize;

    /** Version of the pack; a download records it to tell when an update is out. */
    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("preview_icons_zip")
    public String previewIconsZip;

    /**
     * There is one field per common app, each with its own key, so previewing another app means
     * adding a field with a new SerializedName.
     */
    @SerializedName("calendar_icon")
    public String calendarIcon;
    @SerializedName("camera_icon")
    public String cameraIcon;
    @SerializedName("chrome_icon")
    public String chromeIcon;
    @SerializedName("drive_icon")
    public String driveIcon;
    @SerializedName("folder_icon")
    public String folderIcon;
    @SerializedName("gmail_icon")
    public String gmailIcon;
    @SerializedName("maps_icon")
    public String mapsIcon;
    @SerializedName("messages_icon")
    public String messagesIcon;
    @SerializedName("photos_icon")
    public String photosIcon;
    @SerializedName("phone_icon")
    public String phoneIcon;
    @SerializedName("play_store_icon")
    public String playStoreIcon;
    @SerializedName("youtube_icon")
    public String youtubeIcon;
}
