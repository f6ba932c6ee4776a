/*
 * Two-field record; both fields stay null until something assigns them.
 */
package com.mh.xiaomilauncher.model;

/** An app listed in the launcher's remote config: its name and package. */
public class FirebaseCommonParams {
    public String name;
    public String pkg;
}
