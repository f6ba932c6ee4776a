/*
 * Holds every sub-view of one notification card, each looked up once by id in the constructor, so
 * binding a recycled card doesn't search the view tree again. The view fields are final and fixed
 * for the holder's life. The non-final fields at the end carry per-card state that the adapter
 * sets and reads between binds. The two flags coordinate the adapter with listeners: one tracks
 * whether the clear action is registered, the other mutes the reply watcher during programmatic
 * edits.
 */
package unnamed;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.adapters.notification.NotiFloatTextView;
import com.roshan.apps.neon.R;

/** The views of one notification card (layout notification_list_items). */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The same view the holder was created with, kept under its own name for binding code.
     */
    public final View rootView;
    public final View contentView;
    public final ImageView avatarView;
    public final ImageView appBadge;
    public final LinearLayout textColumn;
    public final LinearLayout textBlock;
    public final View expandedContent;
    public final TextView appNameText;
    public final TextView subTextView;
    public final Chronometer timeChronometer;
    public final TextView titleText;
    public final TextView summaryView;
    public final Chronometer collapsedChrono;
    public final View textSpacer;
    public final NotiFloatTextView bigTextView;
    public final ProgressBar progressBar;
    public final ImageView thumbView;
    public final ImageView pictureView;
    public final View replyBox;
    public final EditText replyField;
    public final View sendButton;
    public final LinearLayout actionsContainer;
    public final View expandButton;
    public final ImageView chevronView;
    public final TextView groupCountView;
    /**
     * Not final: these drawables are assigned after construction and start out null.
     */
    public CardDrawable cardDrawable;
    public CardDrawable stackDrawable;
    /**
     * Null until an accessibility action is assigned after construction.
     */
    public AccessibilityViewCommand accessibilityAction;
    /** Whether the clear action is registered on the card now. */
    public boolean clearableState;
    /** Set while the adapter writes the reply draft, so the text watcher ignores that change. */
    public boolean suppressTextWatch;

    public ItemViewHolder(View view) {
        // findViewById returns null for an id the inflated layout lacks, so any view missing from
        // this card's layout leaves its field null.
        super(view);
        rootView = view;
        contentView = view.findViewById(R.id.noti_content);
        avatarView = view.findViewById(R.id.noti_avatar);
        appBadge = view.findViewById(R.id.noti_app_badge);
        textColumn = view.findViewById(R.id.noti_text_column);
        textBlock = view.findViewById(R.id.noti_text_block);
        expandedContent = view.findViewById(R.id.noti_expanded_header);
        appNameText = view.findViewById(R.id.noti_app_name);
        subTextView = view.findViewById(R.id.noti_sub_text);
        timeChronometer = view.findViewById(R.id.noti_time);
        titleText = view.findViewById(R.id.noti_title);
        summaryView = view.findViewById(R.id.noti_summary);
        collapsedChrono = view.findViewById(R.id.noti_collapsed_time);
        textSpacer = view.findViewById(R.id.noti_text_spacer);
        bigTextView = view.findViewById(R.id.noti_big_text);
        progressBar = view.findViewById(R.id.noti_progress);
        thumbView = view.findViewById(R.id.noti_thumb);
        pictureView = view.findViewById(R.id.noti_picture);
        replyBox = view.findViewById(R.id.noti_reply_box);
        replyField = view.findViewById(R.id.noti_reply_field);
        sendButton = view.findViewById(R.id.noti_send);
        actionsContainer = view.findViewById(R.id.noti_actions);
        expandButton = view.findViewById(R.id.noti_expand_button);
        chevronView = view.findViewById(R.id.noti_chevron);
        groupCountView = view.findViewById(R.id.noti_group_count_text);
    }
}
