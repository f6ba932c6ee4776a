/*
 * One listener class serves all of the drawer's search and recents buttons. kind picks the action
 * at click time, and every instance works on the shared DrawerController and its activity.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * Clicks on the app drawer's search bar and recents header; kind: 0 search pill and 1 search icon
 * open the search, 2 cancel closes it, 3 clears the typed text, 4 starts voice input, 5 folds or
 * unfolds the recent apps strip.
 */
public final class DrawerClickListener implements View.OnClickListener {
    public final DrawerController controller;
    public final byte kind;

    public DrawerClickListener(DrawerController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        DrawerController controller = this.controller;
        switch (kind) {
            case 0:
            case 1:
                controller.openSearch();
                return;
            case 2:
                controller.closeSearch();
                return;
            case 3:
                // The text watcher updates the search mode once the field is empty.
                controller.searchInput.setText("");
                return;
            case 4: {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // When no app can handle speech recognition, startActivityForResult throws
                // ActivityNotFoundException; the exception is logged and the click does nothing
                // else.
                try {
                    // 44 is the request the home activity reads the spoken text from.
                    controller.activity.startActivityForResult(intent, 44);
                } catch (ActivityNotFoundException e) {
                    Logger2.logError("DrawerController", e);
                }
                return;
            }
            default: {
                // Every kind other than 0 to 4 lands here. The folded flag is read and its inverse
                // written back, so each click toggles it. apply changes the in-memory value at
                // once, so refreshRecents already sees the new state.
                boolean folded = AppPrefs.getAppPreferences(controller.activity).getBoolean("drawer_recent_folded", false);
                AppPrefs.getAppPreferences(controller.activity).edit().putBoolean("drawer_recent_folded", !folded).apply();
                controller.refreshRecents();
            }
        }
    }
}
