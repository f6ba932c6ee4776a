/*
 * Holds one app advertisement as Gson decodes it, with SerializedName mapping snake_case JSON keys
 * onto camelCase fields; getPackage derives a package name from the Play Store link.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

/**
 * App Advertisement Item Model
 */
public class AppAdItem {
    public String id;
    public String name;
    public String category;
    
    @SerializedName("playstore_link")
    public String playstoreLink;
    
    @SerializedName("thumbnail_url")
    public String thumbnailUrl;
    
    @SerializedName("app_icon_url")
    public String appIconUrl;
    
    @SerializedName("is_featured")
    public boolean isFeatured;
    
    @SerializedName("display_order")
    public int displayOrder;
    
    public double rating;
    
    @SerializedName("download_count")
    public long downloadCount;
    
    @SerializedName("launcher_type")
    public String launcherType;
    
    @SerializedName("created_at")
    public String createdAt;
    
    @SerializedName("updated_at")
    public String updatedAt;
    
    /**
     * Extract package name from Play Store link
     * @return package name or empty string
     */
    public String getPackage() {
        if (playstoreLink != null && playstoreLink.contains("id=")) {
            int index = playstoreLink.indexOf("id=");
            // Takes everything after the first "id=" and then cuts at the first "&", so a link
            // ending "details?id=a.b.c&hl=en" yields "a.b.c".
            String packageName = playstoreLink.substring(index + 3);
            // Remove any query parameters after package name
            if (packageName.contains("&")) {
                packageName = packageName.substring(0, packageName.indexOf("&"));
            }
            return packageName;
        }
        // A null link, or one without "id=", gives an empty string rather than null.
        return "";
    }
}
