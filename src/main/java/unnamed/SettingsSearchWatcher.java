/*
 * A TextWatcher that filters settings cards on each edit. afterTextChanged first restores every
 * card it hid last time. It then hides each visible card whose visible text lacks the trimmed,
 * lower-cased query and records it in hidden. containsText searches a card's visible descendants
 * recursively.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The search box of the settings: shows only the cards with a text that contains what is typed;
 * an empty box shows them all again.
 */
public final class SettingsSearchWatcher implements TextWatcher {
    public final List<ViewGroup> cards;
    // Cards the search has hidden, shown again when the query changes.
    public final Set<ViewGroup> hidden;
    public final byte kind;

    public SettingsSearchWatcher(List<ViewGroup> cards, Set<ViewGroup> hidden, byte kind) {
        this.cards = cards;
        this.hidden = hidden;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming, and lower-casing with the same locale that containsText uses, make the match
        // case-insensitive; a query of only spaces counts as empty.
        String query = editable.toString().trim().toLowerCase(Locale.getDefault());
        // Restoring first makes each query filter the full set rather than the last result; going
        // from "blu" back to "b" brings back the cards hidden for "blu".
        for (ViewGroup card : this.hidden) {
            card.setVisibility(View.VISIBLE);
        }
        this.hidden.clear();
        if (query.isEmpty()) {
            return;
        }
        for (ViewGroup card : this.cards) {
            // A card the screen hid itself (no new version, debug only) is left as it is.
            if (card.getVisibility() == View.VISIBLE && !containsText(card, query)) {
                card.setVisibility(View.GONE);
                this.hidden.add(card);
            }
        }
    }

    public static boolean containsText(ViewGroup group, String query) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Hidden children are skipped, so text the user cannot see never makes a card match.
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof TextView) {
                CharSequence text = ((TextView) child).getText();
                if (text != null && text.toString().toLowerCase(Locale.getDefault()).contains(query)) {
                    return true;
                }
            } else if (child instanceof ViewGroup && containsText((ViewGroup) child, query)) {
                return true;
            }
        }
        return false;
    }
}
