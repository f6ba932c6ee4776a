package com.mh.xiaomilauncher.model;

import unnamed.jz1;

/**
 * App Advertisement Item Model
 */
public class AppAdItem {
    public String id;
    public String name;
    public String category;
    
    @jz1("playstore_link")
    public String playstoreLink;
    
    @jz1("thumbnail_url")
    public String thumbnailUrl;
    
    @jz1("app_icon_url")
    public String appIconUrl;
    
    @jz1("is_featured")
    public boolean isFeatured;
    
    @jz1("display_order")
    public int displayOrder;
    
    public double rating;
    
    @jz1("download_count")
    public long downloadCount;
    
    @jz1("launcher_type")
    public String launcherType;
    
    @jz1("created_at")
    public String createdAt;
    
    @jz1("updated_at")
    public String updatedAt;
    
    /**
     * Extract package name from Play Store link
     * @return package name or empty string
     */
    public String getPackage() {
        // Returns "" when the link is null or has no "id=". Only the first "id=" is used. For
        // example, "details?id=com.a.b&hl=en" gives "com.a.b".
        if (playstoreLink != null && playstoreLink.contains("id=")) {
            int index = playstoreLink.indexOf("id=");
            // Skips the three characters of "id=". A link ending in "id=" yields "".
            String packageName = playstoreLink.substring(index + 3);
            // Remove any query parameters after package name
            if (packageName.contains("&")) {
                // Cuts at the first "&" so later parameters are dropped. With no "&", the rest of
                // the link is returned.
                packageName = packageName.substring(0, packageName.indexOf("&"));
            }
            return packageName;
        }
        return "";
    }
}
