/*
 * Record filled once by the constructor. The fields are public and not final, and the getters just
 * return them; mDisplayName and mDuration have no getters.
 */
package com.mh.xiaomilauncher.model;

/**
 * A song from the media store, with its place in the loaded list.
 */
public class SongModel {
    public long mId;
    public String mArtist;
    public String mTitle;
    public String mData;
    public String mDisplayName;
    public long mDuration;
    public long mAlbumId;
    /**
     * Index in the loaded list, kept as passed; it is not updated if the list is reordered.
     */
    public int listPos;

    public SongModel(long mId, String mArtist, String mTitle, String mData, String mDisplayName, long mDuration, long mAlbumId, int listPos) {
        this.mId = mId;
        this.mArtist = mArtist;
        this.mTitle = mTitle;
        this.mData = mData;
        this.mDisplayName = mDisplayName;
        this.mDuration = mDuration;
        this.mAlbumId = mAlbumId;
        this.listPos = listPos;
    }

    public long getmId() {
        return mId;
    }

    public String getmArtist() {
        return mArtist;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmData() {
        return mData;
    }

    public long getmAlbumId() {
        return mAlbumId;
    }

    public int getListPos() {
        return listPos;
    }
}
