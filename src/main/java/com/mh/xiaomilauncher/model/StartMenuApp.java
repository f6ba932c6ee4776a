/*
 * Describes one start-menu entry by name, package and section, with its picture given either as an
 * int image value or as an image URL.
 */
package com.mh.xiaomilauncher.model;

public class StartMenuApp {
    public int image;
    public String infoName;
    public String name;
    public String pkg;
    public String color;
    public String sectionName;
    public String imageUrl;

    /**
     * Sets the int image, info name and color, while imageUrl stays null.
     */
    public StartMenuApp(String name, String pkg, String infoName, int image, String color, String sectionName) {
        this.name = name;
        this.pkg = pkg;
        this.infoName = infoName;
        this.image = image;
        this.color = color;
        this.sectionName = sectionName;
    }

    /**
     * Sets only the URL form, so image stays 0 and infoName and color stay null.
     */
    public StartMenuApp(String name, String pkg, String imgUrl, String sectionName) {
        this.name = name;
        this.pkg = pkg;
        this.imageUrl = imgUrl;
        this.sectionName = sectionName;
    }
}
