/*
 * Immutable holder: every field is final and set once by the constructor, so the action is read by
 * plain field access with no setters. Values are kept exactly as passed, nulls included.
 */
package com.mh.xiaomilauncher.model;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.os.Bundle;

/** One action button of a notification (label, intent, reply inputs), as read from the system. */
public class ActionParsable {
    public final CharSequence charSequence;
    public final PendingIntent pendingIntent;
    public final Bundle extras;
    /**
     * The array reference is stored as given, so the caller and this object share it, and later
     * changes to its elements show through here.
     */
    public final RemoteInput[] remoteInputs;
    public final boolean allowGeneratedReplies;
    public final int semanticAction;
    public final boolean contextual;
    public final int icon;

    public ActionParsable(CharSequence charSequence, PendingIntent pendingIntent, Bundle extras, RemoteInput[] remoteInputs,
                          boolean allowGeneratedReplies, int semanticAction, boolean contextual, int icon) {
        this.charSequence = charSequence;
        this.pendingIntent = pendingIntent;
        this.extras = extras;
        this.remoteInputs = remoteInputs;
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.semanticAction = semanticAction;
        this.contextual = contextual;
        this.icon = icon;
    }
}
