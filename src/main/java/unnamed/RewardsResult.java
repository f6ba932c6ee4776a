/*
 * A VolleyError subtype that adds no fields or behavior of its own.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class RewardsResult extends VolleyError {}
