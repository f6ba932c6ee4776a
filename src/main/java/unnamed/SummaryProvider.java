/*
 * Single-method callback returning the summary text for a given Preference.
 */
package unnamed;

import androidx.preference.Preference;

@FunctionalInterface
public interface SummaryProvider {
    CharSequence provideSummary(final Preference preference);
}
