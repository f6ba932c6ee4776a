package unnamed;

import android.content.Context;

import androidx.appcompat.widget.SearchView;

/**
 * A search text field that remembers a request to show the soft keyboard made before it could be
 * shown; MultiTaskRunnable kind 17 shows it once.
 */
public class ImeSearchText extends SearchView.SearchAutoComplete {
    public boolean mHasPendingShowSoftInputRequest;

    public ImeSearchText(Context context) {
        super(context);
    }
}
