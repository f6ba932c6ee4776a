/*
 * Ties a notification reply field to its NotificationAdapter: afterTextChanged copies the whole
 * text into the adapter's replyText, and onEditorAction sends this holder's reply when the send
 * action arrives.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The reply field of a notification card: typing keeps the shared draft (NotificationAdapter
 * replyText), and the keyboard's send key sends the reply.
 */
public final class TextWatchAdapter implements TextWatcher, TextView.OnEditorActionListener {
    public final NotificationAdapter adapter;
    public final ItemViewHolder holder;

    public TextWatchAdapter(NotificationAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While the holder's suppressTextWatch is set, text changes leave replyText untouched.
        // replyText is one field on the adapter, so it holds the text of whichever card was edited
        // last.
        if (!holder.suppressTextWatch)
            adapter.replyText = s.toString();
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            adapter.sendReply(holder);
            // Returning true consumes the send action so it gets no further handling, while other
            // actions return false and keep their default behaviour.
            return true;
        }
        return false;
    }
}
