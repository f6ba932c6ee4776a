// Stand-in for Firebase Sessions' component registrar (firebase is not served): there is no
// sessions service, so building either component fails with a clear message.
package com.google.firebase.sessions;

import unnamed.DependencyContainer;

public final class FirebaseSessionsRegistrar {
    private FirebaseSessionsRegistrar() {
    }

    /** Builds the sessions component; none exists in this build. */
    public static Object a(DependencyContainer container) {
        // Both builders always throw, where Firebase builds its sessions components.
        throw new IllegalStateException("Firebase Sessions is not available in this build");
    }

    /** Builds the sessions settings component; none exists in this build. */
    public static Object b(DependencyContainer container) {
        throw new IllegalStateException("Firebase Sessions is not available in this build");
    }
}
