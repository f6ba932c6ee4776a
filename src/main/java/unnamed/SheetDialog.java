/*
 * Dialog that keeps the bottom sheet's view, its BottomSheetBehavior and the edge-to-edge callback
 * in public fields. The constructor only passes the theme on, so all three fields stay null until
 * they are assigned.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A dialog that shows its content as a bottom sheet: the sheet's container, its behavior, and
 * the callback that keeps the sheet clear of the status bar when it reaches the top.
 */
public class SheetDialog extends AppCompatDialog {
    public View sheetContainer;
    public BottomSheetBehavior behavior;
    public EdgeToEdgeHandler edgeToEdgeCallback;

    public SheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
