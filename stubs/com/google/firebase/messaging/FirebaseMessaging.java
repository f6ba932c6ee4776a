package com.google.firebase.messaging;

import android.content.Context;

import unnamed.AppHandle;

/**
 * Stand-in for Firebase Cloud Messaging's entry class (firebase-messaging is not on Maven
 * Central): one instance per process, holding the app handle the auto-init check reads.
 */
public class FirebaseMessaging {
    public static FirebaseMessaging instance;
    public final AppHandle a;

    public FirebaseMessaging(AppHandle app) {
        this.a = app;
    }

    public static synchronized FirebaseMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseMessaging(new AppHandle(context.getApplicationContext()));
        }
        return instance;
    }
}
