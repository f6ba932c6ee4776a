/*
 * Single-field holder; the drawable is named as text, not given as a resource id.
 */
package com.mh.xiaomilauncher.model;

/**
 * One icon the change-icon dialog offers: the name of the theme drawable it shows.
 */
public class ChangeAppIcon {
    public String themResIdName;
}
