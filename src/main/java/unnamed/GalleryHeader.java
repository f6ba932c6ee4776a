/*
 * Binds the widget gallery activity's header views to the search state and actions each time it is
 * called. Visibility switches between the title and the search field, and the field text is synced
 * to the query. The back, search and text-change handlers are replaced with ones that call the
 * given functions. Tapping search runs close or toggle and then asks the activity to compose the
 * header again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.game.studio.launcherwidgets.ui.WidgetGalleryActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The widget gallery's header as WidgetPreviewLoader kind 1 composes it: back, title, and the
 * search toggle with its field. The compose UI library is not on the class path, so composing
 * binds the activity's header views (the back action's activity) to the state and the actions.
 */
public final class GalleryHeader {
    public static void show(boolean searchShown, String query, Function1 onQuery, Function0 onToggle, Function0 onClose, Function0 onBack, Composer composer, int changed) {
        // onBack must be an ActivityAction, because the header views are reached through its
        // activity; any other type throws ClassCastException.
        WidgetGalleryActivity activity = ((ActivityAction) onBack).activity;
        activity.backButton.setOnClickListener(v -> onBack.invoke());
        activity.titleView.setVisibility(searchShown ? View.GONE : View.VISIBLE);
        activity.searchField.setVisibility(searchShown ? View.VISIBLE : View.GONE);
        // Text is set only when it differs, since setText would move the cursor and fire the
        // attached watcher with the same query.
        if (!activity.searchField.getText().toString().equals(query)) {
            activity.searchField.setText(query);
        }
        // The choice between close and toggle is fixed by searchShown at this call, so the header
        // must be composed again after each tap for the next tap to do the opposite.
        activity.searchButton.setOnClickListener(v -> {
            (searchShown ? onClose : onToggle).invoke();
            activity.composeHeader();
        });
        // The previous watcher is removed first; without this, each call would add another watcher
        // and every keystroke would run onQuery several times.
        if (activity.searchWatcher != null) {
            activity.searchField.removeTextChangedListener(activity.searchWatcher);
        }
        activity.searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onQuery.invoke(s.toString());
            }
        };
        activity.searchField.addTextChangedListener(activity.searchWatcher);
    }
}
