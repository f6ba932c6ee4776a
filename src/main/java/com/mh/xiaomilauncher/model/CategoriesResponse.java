/*
 * Gson wrapper holding a success flag and the per-section category lists in data.
 */
package com.mh.xiaomilauncher.model;

/**
 * Answer of the categories API.
 */
public class CategoriesResponse {
    public boolean success;
    public CategoriesData data;
}
