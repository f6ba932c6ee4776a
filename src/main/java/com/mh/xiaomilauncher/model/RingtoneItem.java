/*
 * Only audio_url is mapped by SerializedName. Every other field is read from the JSON key equal to
 * its Java name, so downloadCount, for example, needs that exact camelCase key.
 */
package com.mh.xiaomilauncher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One ringtone of the ringtones API, as gson reads it.
 */
public class RingtoneItem {
    public String id;
    public String title;
    @SerializedName("audio_url")
    public String audioUrl;
    public String duration;
    public long downloadCount;
    public boolean isPaid;
    public String thumbnailUrl;
    public String previewImage;
    public String category;
    public List<String> tags;
}
