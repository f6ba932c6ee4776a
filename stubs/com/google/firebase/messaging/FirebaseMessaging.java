/*
 * A lazily built per-process singleton whose topic calls always fail, where Firebase's client
 * sends them to its push service.
 */
package com.google.firebase.messaging;

import android.content.Context;

import unnamed.AppHandle;
import unnamed.OperationQueue;
import unnamed.TaskImpl;

/**
 * Stand-in for Firebase Cloud Messaging's entry class (firebase-messaging is not on Maven
 * Central): one instance per process, holding the app handle the auto-init check reads, and the
 * task that gives the topic subscriber's queue (i); with no push server, queued subscriptions fail.
 */
public class FirebaseMessaging {
    public static FirebaseMessaging instance;
    public final AppHandle a;
    public final TaskImpl i;

    public FirebaseMessaging(AppHandle app) {
        this.a = app;
        this.i = TaskImpl.forResult(new OperationQueue());
    }

    public static synchronized FirebaseMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseMessaging(new AppHandle(context.getApplicationContext()));
        }
        return instance;
    }
    /** With no push server, a topic subscription fails with SERVICE_NOT_AVAILABLE. */
    public TaskImpl subscribeToTopic(String topic) {
        return TaskImpl.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }

    /** As subscribeToTopic: the unsubscription fails with SERVICE_NOT_AVAILABLE. */
    public TaskImpl unsubscribeFromTopic(String topic) {
        return TaskImpl.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }
}
