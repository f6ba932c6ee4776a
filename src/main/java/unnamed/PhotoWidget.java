/*
 * Builds a home-screen note view. It loads the saved text into the field, then listens for edits
 * and writes the whole text back to private preferences after every change. The context must be a
 * MainActivity, whose theme helper styles the view, or the cast throws.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

/**
 * Material notes widget (id 100017): a note typed on the home screen, kept in the
 * "launcher_notes" preferences as it is typed.
 */
public final class PhotoWidget implements TextWatcher {
    public final View view;
    public final EditText noteText;
    public final SharedPreferences prefs;

    public PhotoWidget(Context context) {
        this.view = LayoutInflater.from(context).inflate(R.layout.material_notes_widget, null, false);
        this.noteText = (EditText) view.findViewById(R.id.et_note);
        this.prefs = context.getSharedPreferences("launcher_notes", Context.MODE_PRIVATE);
        ((MainActivity) context).themeHelper.applyTheme(view, this);
        noteText.setText(prefs.getString("material_note", ""));
        // Attached after setText, so loading the saved note does not immediately write it back.
        noteText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit. apply stores the text asynchronously, and an emptied field is saved
        // as an empty string.
        prefs.edit().putString("material_note", s.toString()).apply();
    }
}
