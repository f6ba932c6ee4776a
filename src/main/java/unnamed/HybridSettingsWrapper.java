/*
 * Final subclass of HybridSettingsBase that adds nothing beyond passing its source on.
 */
package unnamed;

public final class HybridSettingsWrapper extends HybridSettingsBase {
	public HybridSettingsWrapper(HybridSettingsSource source) {
		super(source);
	}
}
