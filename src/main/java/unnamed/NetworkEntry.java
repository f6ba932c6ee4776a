/*
 * Value object pairing a label and hint with a Computation, compared and hashed by all three
 * fields.
 */
package unnamed;

public final class NetworkEntry {
	public final String label;
	public final String hint;
	public final Computation url;

	/**
	 * Note that url comes first in the argument order.
	 */
	public NetworkEntry(Computation url, String label, String hint) {
		this.label = label;
		this.hint = hint;
		this.url = url;
	}

	@Override
	public final String toString() {
		return "Network(label=" + this.label + ", hint=" + this.hint + ", url=" + this.url + ")";
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof NetworkEntry)) {
			return false;
		}
		NetworkEntry networkEntry = (NetworkEntry) other;
		// All three fields are dereferenced directly, so equals needs them non-null; hint is the
		// one hashed through HashUtil.hashCombine.
		return this.label.equals(networkEntry.label) && this.hint.equals(networkEntry.hint) && this.url.equals(networkEntry.url);
	}

	@Override
	public final int hashCode() {
		return ((HashUtil.hashCombine(this.hint, this.label.hashCode() * 31, 31)) + this.url.hashCode()) | 0;
	}
}
