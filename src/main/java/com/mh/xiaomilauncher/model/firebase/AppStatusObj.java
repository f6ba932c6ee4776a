package com.mh.xiaomilauncher.model.firebase;

/**
 * An app status notice from the remote config, shown once in a dialog (DispatchTask2 kind 3 hands
 * it to Path2); the dialog reads its contents.
 */
public class AppStatusObj {
}
