// Stand-in for androidx.webkit's boundary interface of the same name (webkit 1.8+, which has
// the web message payload API, is not served; 1.4.0 lacks it). Only the members called here.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/** A web message: its text, its ports, and its payload (text or array buffer). */
public interface WebMessageBoundaryInterface {
    String getData();

    InvocationHandler[] getPorts();

    InvocationHandler getMessagePayload();
}
