/*
 * Gson wrapper holding a success flag and one page of ringtones in data.
 */
package com.mh.xiaomilauncher.model;

import java.util.List;

/**
 * One page of the ringtones API.
 */
public class RingtonesResponse {
    public boolean success;
    public List<RingtoneItem> data;
}
