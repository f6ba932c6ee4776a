// Stand-in for Firebase Installations' component registrar (firebase is not served): there is no
// installations service, so building the component fails with a clear message.
package com.google.firebase.installations;

import unnamed.DependencyContainer;

public final class FirebaseInstallationsRegistrar {
    private FirebaseInstallationsRegistrar() {
    }

    /** Builds the installations component; none exists in this build. */
    public static Object a(DependencyContainer container) {
        // Always throws, where Firebase's registrar builds the installations component.
        throw new IllegalStateException("Firebase Installations is not available in this build");
    }
}
