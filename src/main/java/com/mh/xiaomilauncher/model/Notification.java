/*
 * Plain mutable holder that the panel fills field by field. CharSequence fields keep styled text,
 * Bitmap fields are null when there is no such image, and actions is null until assigned.
 */
package com.mh.xiaomilauncher.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One status-bar notification as the launcher's notification panel shows it: texts, icons and
 * pictures, progress, time display and its actions.
 */
public class Notification {
    /**
     * NotificationRow compares this key with equals to pick the cards to clear.
     */
    public String key;
    public long postTime;
    public CharSequence app_name;
    public CharSequence tv_title;
    public CharSequence titleBig;
    public CharSequence tv_text;
    public CharSequence bigText;
    public CharSequence subText;
    public CharSequence summaryText;
    /** The small icon, drawn tinted with color when there is no app icon. */
    public Bitmap icon;
    public Bitmap appIcon;
    public Bitmap senderIcon;
    public Bitmap picture;
    /** Shows the sender's picture as the avatar, with the app icon as a badge. */
    public boolean personIcon;
    public boolean pictureWhenCollapsed;
    public int color;
    /**
     * Raw progress values with progressMax as the scale; for example, 30 with a max of 120 is a
     * quarter done.
     */
    public int progress;
    public int progressMax;
    public boolean progressIndeterminate;
    public boolean showWhen;
    public boolean showChronometer;
    public boolean chronometerCountDown;
    public boolean isClearable;
    public ArrayList<ActionParsable> actions;
    /** Sent when the card is tapped. */
    public PendingIntent contentIntent;
}
