/*
 * Gson wrapper holding a success flag and one page of fonts in data.
 */
package com.mh.xiaomilauncher.model;

import java.util.List;

/**
 * One page of the fonts API.
 */
public class FontsResponse {
    public boolean success;
    public List<FontItem> data;
}
