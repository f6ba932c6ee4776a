/*
 * Final subclass of SettingsBase that adds nothing beyond passing its source on.
 */
package unnamed;

public final class SettingsWrapper extends SettingsBase {
	public SettingsWrapper(SettingsSource source) {
		super(source);
	}
}
