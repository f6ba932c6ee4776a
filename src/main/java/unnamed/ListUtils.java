/*
 * Static filters over three static sets. isBlocked tests an id and a title, isBlockedCategory
 * tests a category, and the isFiltered, isItemFiltered and filterList overloads delegate to them.
 * Words and categories are matched by lower-casing the input with Locale.ROOT, so entries must be
 * stored in lower case to match. joinTo and getOrNull are general list helpers with no tie to the
 * sets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Content filter of the store lists: items whose id is blocked or whose title holds a blocked
 * word, and blocked categories, are left out. The sets ship empty; entries added to them take
 * effect everywhere the lists are filtered.
 */
public final class ListUtils {
    /**
     * Matched exactly, case included, unlike the word and category sets.
     */
    public static final Set<String> blockedIds = new HashSet<>();
    /** Lower-case words; a title containing one is blocked. */
    public static final Set<String> blockedWords = new HashSet<>();
    /** Lower-case category names. */
    public static final Set<String> blockedCategories = new HashSet<>();

    public static boolean isBlockedCategory(String category) {
        // A null category is never blocked; Locale.ROOT keeps the lower-casing the same whatever
        // the device language.
        return category != null && blockedCategories.contains(category.toLowerCase(Locale.ROOT));
    }

    public static boolean isFiltered(String category) {
        return isBlockedCategory(category);
    }

    public static boolean isBlocked(String id, String title) {
        // A null id skips the id test, and a match here returns before the title is looked at.
        if (id != null && blockedIds.contains(id)) return true;
        if (title == null) return false;
        String lower = title.toLowerCase(Locale.ROOT);
        for (String word : blockedWords) {
            // A substring test, so a blocked word "cat" also blocks a title such as "Concatenate".
            if (lower.contains(word)) return true;
        }
        return false;
    }

    public static boolean isItemFiltered(String id, String title) {
        return isBlocked(id, title);
    }

    public static boolean isItemFiltered(String id, String title, String category) {
        return isBlocked(id, title) || isBlockedCategory(category);
    }

    /**
     * The categories that are not blocked, in order. With byWords, a category whose name holds a
     * blocked word is left out too.
     */
    public static ArrayList<String> filterCategories(List<String> categories, boolean byWords) {
        ArrayList<String> result = new ArrayList<>();
        for (String category : categories) {
            if (isBlockedCategory(category)) continue;
            // Passing a null id makes isBlocked test only the words, so the category name is
            // treated as a title.
            if (byWords && isBlocked(null, category)) continue;
            result.add(category);
        }
        return result;
    }

    /**
     * A raw-typed overload that hands straight to filterCategories; the elements must be strings.
     */
    public static ArrayList filterList(List categories, boolean byWords) {
        return filterCategories(categories, byWords);
    }

    /** Appends the items, one a line as format gives them, at most limit of them, then "...". */
    public static void joinTo(List items, StringBuilder out, kotlin.jvm.functions.Function1 format, int limit) {
        int count = 0;
        for (Object item : items) {
            // A newline goes before every item after the first, and before the "..." as well.
            if (count > 0) {
                out.append('\n');
            }
            // Example: with limit 2, items a, b, c give "a\nb\n..."; exactly two items give "a\nb"
            // with no "..."; limit 0 on a non-empty list gives "..." alone.
            if (count == limit) {
                out.append("...");
                break;
            }
            out.append(format.invoke(item));
            count++;
        }
    }

    /** The element at index, or null when the index is outside the list. */
    public static Object getOrNull(int index, List list) {
        // A negative or too large index gives null instead of throwing, so null is also what a
        // stored null element looks like.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
