/*
 * Callback receiving an integer event id together with a string of data.
 */
package unnamed;

public interface IntStringListener {
	void onEvent(int eventId, String data);
}
