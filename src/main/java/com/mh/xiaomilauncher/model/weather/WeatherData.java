/*
 * location starts as an empty string rather than null.
 */
package com.mh.xiaomilauncher.model.weather;

/** The stored weather response; location is the place name it was fetched for. */
public class WeatherData {
    public String location = "";
}
