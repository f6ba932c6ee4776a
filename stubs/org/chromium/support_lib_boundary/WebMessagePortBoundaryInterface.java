// Stand-in for androidx.webkit's boundary interface of the same name (webkit 1.8+, which has
// the web message payload API, is not served; 1.4.0 lacks it). Only the members called here.
package org.chromium.support_lib_boundary;

/** A port handed over with a web message. */
public interface WebMessagePortBoundaryInterface {
}
