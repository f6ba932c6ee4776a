/*
 * Gson target with read-only getters over public fields. getPackage returns packageName, which is
 * read from the package_name key, and rating is a double that defaults to 0 when absent.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

/**
 * One app of the catalogue (themes, lock screens, apps, control centers).
 */
public class LauncherItem {
    public String id;
    public String name;
    public String category;
    public double rating;

    @SerializedName("thumbnail_url")
    public String thumbnailUrl;

    @SerializedName("package_name")
    public String packageName;

    /**
     * The getters add no logic, so code may read the public fields directly with the same result.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public double getRating() {
        return rating;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getPackage() {
        return packageName;
    }
}
