/*
 * Turns a list of notification rows into RecyclerView cards and binds each card's icon, texts,
 * time, progress, pictures, action buttons and inline reply field from a Notification model.
 * Per-card state is kept on the adapter: activeKeys holds the keys of expanded cards,
 * expandedGroupIds holds the groups shown as a header followed by their children, and
 * replyPosition, replyText and lastFocusedKey describe a reply in progress. Listeners created in
 * onCreateViewHolder receive the adapter and the holder. toggleExpanded and sendReply change that
 * state and then call updateItems. updateItems rebuilds items from rows, runs a Myers diff with
 * move detection against the previous list, and dispatches batched insert, remove, move and change
 * notifications from the end of the lists towards the start.
 */
package unnamed;

import android.view.Gravity;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.ActionParsable;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.model.NotificationRow;
import com.roshan.apps.neon.R;

import java.text.DateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemCallbacks {
    /**
     * The single object passed as the payload of every change notification from updateItems; the
     * payload overload of onBindViewHolder ignores payloads and rebinds the card in full.
     */
    public static final Object LOCK = new Object();
    public final MainActivity activity;
    /**
     * Source rows supplied by the caller and kept by reference; updateItems reads them afresh on
     * every call, so a caller changes rows and then calls updateItems for the display to follow.
     */
    public final List rows;
    public final LayoutInflater inflater;
    /**
     * Strings made of key, "@" and post time for cards already animated on arrival; a repost with
     * a new post time forms a new string and animates again.
     */
    public final HashSet seenKeys = new HashSet();
    /**
     * Re-read at the start of every rebuild in updateItems, so a change to the system 12/24-hour
     * setting shows after the next update.
     */
    public DateFormat timeFormat;
    public final String clearLabel;
    /**
     * The list RecyclerView actually displays, one NotificationGroup per position; updateItems
     * swaps in a new list just before dispatching the diff, and removeAt edits it in place.
     */
    public ArrayList items = new ArrayList();
    /**
     * Colours and pixel sizes are read once in the constructor; binding only reads them, so they
     * follow a configuration change only when a new adapter is built.
     */
    public final int colorCard;
    public final int colorCardStack;
    public final int colorCardRipple;
    public final int colorText;
    public final int colorOnPanel;
    public final float cardRadius;
    public final float stackInset;
    public final int stackDepth;
    public final int cardMinHeight;
    public final int contentStart;
    public final int contentVertical;
    public final int contentEnd;
    public final int contentEndExpanded;
    public final int contentBottomExpanded;
    public final int contentBottomActions;
    public final int expandedIconTop;
    public final int headerEnd;
    public final int textVertical;
    public final int thumbGap;
    public final int thumbSquare;
    public final int thumbMaxWidth;
    public final int thumbMaxHeight;
    /**
     * Rounded outline providers for the thumbnail, the large picture and the person avatar; each
     * instance is shared by every holder that uses it.
     */
    public final RadiusOutline thumbOutline;
    public final RadiusOutline pictureOutline;
    public final RadiusOutline avatarOutline;
    /**
     * Keys of cards shown expanded: toggleExpanded flips membership, sendReply removes the card it
     * replied from, and updateItems drops keys whose notification is no longer in rows.
     */
    public final HashSet activeKeys = new HashSet();
    /**
     * Ids of group rows shown as a header plus one card per child instead of a single stacked
     * card; updateItems adds a group whenever any of its children is expanded and drops ids that
     * are no longer groups.
     */
    public final HashSet expandedGroupIds = new HashSet();
    /**
     * Index into the reply card's action list of the action that receives the reply; -1 means no
     * reply is in progress, and sendReply returns early when it is out of range.
     */
    public int replyPosition = -1;
    /**
     * Draft reply text written back into the reply field whenever a replyable card is rebound, so
     * a recycled holder shows the same draft.
     */
    public String replyText;
    /**
     * Key of the card holding reply focus; createItem marks a card focused only when it is
     * expanded and matches this key, and updateItems clears the reply state once this key is no
     * longer expanded.
     */
    public String lastFocusedKey;
    /**
     * Set by the attach callback and cleared by the detach callback; while it is null, updateItems
     * skips the keep-at-top scroll and hideKeyboard finds no focused view.
     */
    public RecyclerView recyclerView;

    public NotificationAdapter(MainActivity activity, ArrayList rows) {
        this.activity = activity;
        this.rows = rows;
        this.inflater = LayoutInflater.from(activity);
        // Locale- and setting-aware format used by bindTime for timestamps from today.
        this.timeFormat = android.text.format.DateFormat.getTimeFormat(activity);
        this.clearLabel = activity.getString(R.string.clear);
        Resources resources = activity.getResources();
        this.colorCard = activity.getColor(R.color.noti_card);
        this.colorCardStack = activity.getColor(R.color.noti_card_stack);
        this.colorCardRipple = activity.getColor(R.color.noti_card_ripple);
        this.colorText = activity.getColor(R.color.noti_text);
        this.colorOnPanel = activity.getColor(R.color.noti_card_on_panel);
        this.cardRadius = resources.getDimension(R.dimen.noti_card_radius);
        this.stackInset = resources.getDimension(R.dimen.noti_stack_inset);
        this.stackDepth = resources.getDimensionPixelSize(R.dimen.noti_stack_depth);
        this.cardMinHeight = resources.getDimensionPixelSize(R.dimen.noti_card_min_height);
        this.contentStart = resources.getDimensionPixelSize(R.dimen.noti_content_start);
        this.contentVertical = resources.getDimensionPixelSize(R.dimen.noti_content_vertical);
        this.contentEnd = resources.getDimensionPixelSize(R.dimen.noti_content_end);
        this.contentEndExpanded = resources.getDimensionPixelSize(R.dimen.noti_content_end_expanded);
        this.contentBottomExpanded = resources.getDimensionPixelSize(R.dimen.noti_content_bottom_expanded);
        this.contentBottomActions = resources.getDimensionPixelSize(R.dimen.noti_content_bottom_actions);
        this.expandedIconTop = resources.getDimensionPixelSize(R.dimen.noti_expanded_icon_top);
        this.headerEnd = resources.getDimensionPixelSize(R.dimen.noti_header_end);
        this.textVertical = resources.getDimensionPixelSize(R.dimen.noti_text_vertical);
        this.thumbGap = resources.getDimensionPixelSize(R.dimen.noti_thumb_gap);
        this.thumbSquare = resources.getDimensionPixelSize(R.dimen.noti_thumb_square);
        this.thumbMaxWidth = resources.getDimensionPixelSize(R.dimen.noti_thumb_max_width);
        this.thumbMaxHeight = resources.getDimensionPixelSize(R.dimen.noti_thumb_max_height);
        this.thumbOutline = new RadiusOutline(resources.getDimension(R.dimen.noti_thumb_radius));
        this.pictureOutline = new RadiusOutline(resources.getDimension(R.dimen.noti_picture_radius));
        this.avatarOutline = new RadiusOutline(resources.getDimension(R.dimen.noti_avatar_radius));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Items with the placeholder flag use view type 1 and the group header layout; all others
        // use type 0 and the full card layout.
        return (((NotificationGroup) this.items.get(position)).placeholder ? 1 : 0);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 builds the group header row: the whole row and its expand target share one
        // listener, and the collapse accessibility action gets its own label.
        if (viewType == 1) {
            View view = this.inflater.inflate(R.layout.notification_group_header, viewGroup, false);
            GroupViewHolder groupViewHolder = new GroupViewHolder(view);
            HeaderClickListener headerClickListener = new HeaderClickListener(this, groupViewHolder, (byte) 1);
            view.setOnClickListener(headerClickListener);
            groupViewHolder.expandTarget.setOnClickListener(headerClickListener);
            ViewCompat.replaceAccessibilityAction(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_COLLAPSE, this.activity.getString(R.string.noti_collapse), null);
            return groupViewHolder;
        }
        // Type 0 builds a full card. Two CardDrawables that differ only in their last flag become
        // the ripple's content and mask, so the ripple is confined to the shape of the second one.
        ItemViewHolder itemViewHolder = new ItemViewHolder(this.inflater.inflate(R.layout.notification_list_items, viewGroup, false));
        itemViewHolder.cardDrawable = new CardDrawable(this.colorCard, this.colorCardStack, this.cardRadius, this.stackInset, false);
        itemViewHolder.stackDrawable = new CardDrawable(this.colorCard, this.colorCardStack, this.cardRadius, this.stackInset, true);
        itemViewHolder.rootView.setBackground(
                new RippleDrawable(
                        ColorStateList.valueOf(this.colorCardRipple),
                        itemViewHolder.cardDrawable,
                        itemViewHolder.stackDrawable
                )
        );
        // The picture and thumbnail are clipped to their rounded outlines once here; binding only
        // swaps their bitmaps.
        itemViewHolder.pictureView.setOutlineProvider(this.pictureOutline);
        itemViewHolder.pictureView.setClipToOutline(true);
        itemViewHolder.thumbView.setOutlineProvider(this.thumbOutline);
        itemViewHolder.thumbView.setClipToOutline(true);
        // The byte codes tell the listeners apart: 0 for the card body, 1 for the expand button, 2
        // for the send button and 3 for action buttons added later in onBindViewHolder.
        itemViewHolder.rootView.setOnClickListener(new HeaderClickListener(this, itemViewHolder, (byte) 0));
        HeaderClickListener itemClickListener = new HeaderClickListener(this, itemViewHolder, (byte) 1);
        itemViewHolder.expandButton.setOnClickListener(itemClickListener);
        // Kept on the holder and attached as the dismiss accessibility action only while the card
        // can be cleared.
        itemViewHolder.accessibilityAction = new ActionRunnable(this, itemViewHolder, (byte) 6);
        itemViewHolder.sendButton.setOnClickListener(new HeaderClickListener(this, itemViewHolder, (byte) 2));
        // One TextWatchAdapter handles the keyboard's editor action, and a second instance is
        // registered as the text watcher of the same field.
        TextWatchAdapter editorActionListener = new TextWatchAdapter(this, itemViewHolder);
        itemViewHolder.replyField.setOnEditorActionListener(editorActionListener);
        itemViewHolder.replyField.addTextChangedListener(new TextWatchAdapter(this, itemViewHolder));
        return itemViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows show only the app name of the item's notification.
        NotificationGroup item = (NotificationGroup) this.items.get(position);
        if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).titleText.setText(item.notification.app_name);
            return;
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Notification notification = item.notification;
        NotificationRow notificationRow = item.row;
        boolean replyable = item.replyable;
        boolean expanded = item.expanded;
        boolean isHeader = item.isHeader;
        // A card that stands for a whole group reserves stackDepth extra pixels for its stacked
        // edge; a single card reserves none.
        int stackOffset = isHeader ? this.stackDepth : 0;
        float inset = stackOffset;
        // Each drawable is updated only when its inset changes, so rebinding an unchanged card
        // does not invalidate its background.
        if (inset != itemViewHolder.cardDrawable.inset) {
            CardDrawable cardDrawable = itemViewHolder.cardDrawable;
            cardDrawable.inset = inset;
            cardDrawable.dirty = true;
            cardDrawable.invalidateSelf();
        }
        if (inset != itemViewHolder.stackDrawable.inset) {
            CardDrawable stackDrawable = itemViewHolder.stackDrawable;
            stackDrawable.inset = inset;
            stackDrawable.dirty = true;
            stackDrawable.invalidateSelf();
        }
        // Minimum height and bottom padding grow by the same offset, so the content area keeps
        // cardMinHeight while the stacked edge sits in the padding.
        itemViewHolder.rootView.setMinimumHeight(this.cardMinHeight + stackOffset);
        itemViewHolder.rootView.setPadding(0, 0, 0, stackOffset);
        // Posted at most once for each notification that arrived within the last four seconds
        if (notification.postTime > 0 && System.currentTimeMillis() - notification.postTime < 4000 && notification.key != null && this.seenKeys.add(notification.key + "@" + notification.postTime)) {
            // For example, a notification with key k posted 1.5 s ago at time t adds "k@t" and
            // posts the runnable; a rebind a moment later finds the string already present and
            // skips it.
            itemViewHolder.avatarView.post(new DispatchRunnable6(itemViewHolder, (byte) 15));
        }
        // The person avatar is used only when the notification asks for it and at least one bitmap
        // exists; the app icon then moves into the small badge, which is shown only when that icon
        // exists.
        boolean usePersonIcon = notification.personIcon && (notification.senderIcon != null || notification.appIcon != null);
        itemViewHolder.appBadge.setVisibility(usePersonIcon && notification.appIcon != null ? 0 : 8);
        if (usePersonIcon) {
            Bitmap senderIcon = notification.senderIcon;
            if (senderIcon != null) {
                itemViewHolder.avatarView.setImageBitmap(senderIcon);
            } else {
                // Without a sender bitmap a placeholder avatar is shown, and the app icon still
                // appears in the badge.
                itemViewHolder.avatarView.setImageResource(R.drawable.noti_avatar_placeholder);
            }
            itemViewHolder.avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemViewHolder.avatarView.setOutlineProvider(this.avatarOutline);
            itemViewHolder.avatarView.setClipToOutline(true);
            // Clears any tint left on the view by an earlier bind through the small-icon branch.
            itemViewHolder.avatarView.clearColorFilter();
            itemViewHolder.appBadge.setImageBitmap(notification.appIcon);
        } else {
            // Without a person avatar the app icon fills the avatar unclipped; failing that, the
            // small icon is shown centred and tinted with the notification colour.
            Bitmap appIcon = notification.appIcon;
            if (appIcon != null) {
                itemViewHolder.avatarView.setImageBitmap(appIcon);
                itemViewHolder.avatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                itemViewHolder.avatarView.setClipToOutline(false);
                itemViewHolder.avatarView.clearColorFilter();
                itemViewHolder.appBadge.setImageDrawable(null);
            } else {
                itemViewHolder.avatarView.setImageBitmap(notification.icon);
                itemViewHolder.avatarView.setScaleType(ImageView.ScaleType.CENTER);
                itemViewHolder.avatarView.setClipToOutline(false);
                itemViewHolder.avatarView.setColorFilter(notification.color);
                itemViewHolder.appBadge.setImageDrawable(null);
            }
        }
        // Title choice: the big title when expanded and non-empty, else the normal title, else the
        // app name as the last fallback.
        CharSequence title = (!expanded || TextUtils.isEmpty(notification.titleBig)) ? TextUtils.isEmpty(notification.tv_title) ? notification.app_name : notification.tv_title : notification.titleBig;
        CharSequence subText = notification.subText;
        // The summary text stands in for a missing sub text only in the expanded card.
        if (TextUtils.isEmpty(subText) && expanded) {
            subText = notification.summaryText;
        }
        itemViewHolder.titleText.setText(title);
        itemViewHolder.expandedContent.setVisibility(expanded ? 0 : 8);
        String timeText;
        // Expanded cards show app name, sub text and time in the header row, while collapsed cards
        // put the sub text in the summary line and the time in the collapsed chronometer. Each
        // branch stops the chronometer it does not use, so only one ticks.
        if (expanded) {
            itemViewHolder.appNameText.setText(notification.app_name);
            setTextOrHide(itemViewHolder.subTextView, subText);
            timeText = bindTime(itemViewHolder.timeChronometer, notification);
            itemViewHolder.summaryView.setVisibility(View.GONE);
            itemViewHolder.collapsedChrono.stop();
            itemViewHolder.collapsedChrono.setVisibility(View.GONE);
        } else {
            setTextOrHide(itemViewHolder.summaryView, subText);
            timeText = bindTime(itemViewHolder.collapsedChrono, notification);
            itemViewHolder.timeChronometer.stop();
        }
        // Body text: the big text when expanded and present, otherwise the normal text.
        CharSequence bodyText = (!expanded || TextUtils.isEmpty(notification.bigText)) ? notification.tv_text : notification.bigText;
        setTextOrHide(itemViewHolder.bigTextView, bodyText);
        // The bar appears for a known maximum or an indeterminate state; setMax gets at least 1,
        // so an indeterminate bar with progressMax 0 still has a valid range.
        if (notification.progressMax > 0 || notification.progressIndeterminate) {
            itemViewHolder.progressBar.setVisibility(View.VISIBLE);
            itemViewHolder.progressBar.setIndeterminate(notification.progressIndeterminate);
            itemViewHolder.progressBar.setMax(Math.max(1, notification.progressMax));
            itemViewHolder.progressBar.setProgress(notification.progress);
        } else {
            itemViewHolder.progressBar.setVisibility(View.GONE);
        }
        // The thumbnail is the big picture when it is meant to show while collapsed, otherwise the
        // sender icon when that is not already the avatar.
        Bitmap thumb = notification.pictureWhenCollapsed ? notification.picture : null;
        if (thumb == null && !usePersonIcon) {
            thumb = notification.senderIcon;
        }
        // In the expanded card the thumbnail is dropped whenever a big picture exists, because the
        // picture is then shown at full size below the text.
        boolean hasThumb = thumb != null && (!expanded || notification.picture == null);
        if (hasThumb) {
            // Square thumbnails for near-square images, otherwise clamp to the max height or max width
            float ratio = (float) thumb.getWidth() / Math.max(1, thumb.getHeight());
            // Ratios from 0.8 to 1.25 give a thumbSquare square. Taller images take thumbMaxHeight
            // and a width of at least 0.75 of it, so a 600x1200 image (ratio 0.5) is round(0.75 *
            // thumbMaxHeight) wide. Wider images take thumbMaxWidth and a height from the ratio
            // capped at 1.78, never below thumbSquare: 1600x900 with a thumbMaxWidth of 160 gives
            // round(160 / 1.778) = 90.
            int thumbWidth = this.thumbSquare;
            int thumbHeight;
            if (ratio >= 0.8f && ratio <= 1.25f) {
                thumbHeight = thumbWidth;
            } else if (ratio < 0.8f) {
                thumbHeight = this.thumbMaxHeight;
                thumbWidth = Math.round(Math.max(ratio, 0.75f) * thumbHeight);
            } else {
                thumbHeight = Math.max(thumbWidth, Math.round(this.thumbMaxWidth / Math.min(ratio, 1.78f)));
                thumbWidth = this.thumbMaxWidth;
            }
            ViewGroup.LayoutParams layoutParams = itemViewHolder.thumbView.getLayoutParams();
            // The layout params are written back only when the size changes, which avoids a layout
            // pass on every rebind.
            if (layoutParams.width != thumbWidth || layoutParams.height != thumbHeight) {
                layoutParams.width = thumbWidth;
                layoutParams.height = thumbHeight;
                itemViewHolder.thumbView.setLayoutParams(layoutParams);
            }
            itemViewHolder.thumbView.setImageBitmap(thumb);
            itemViewHolder.thumbView.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.thumbView.setImageDrawable(null);
            itemViewHolder.thumbView.setVisibility(View.GONE);
        }
        // Action buttons appear only in the expanded card and only when the notification has at
        // least one action.
        boolean hasActions = expanded && notification.actions != null && !notification.actions.isEmpty();
        // Line limits: a collapsed card gets 1 line with a thumbnail beside the text or 2 without;
        // an expanded card gets 9 when the action row follows, else 13.
        itemViewHolder.bigTextView.setMaxLines(!expanded ? hasThumb ? 1 : 2 : hasActions ? 9 : 13);
        if (expanded && notification.picture != null) {
            itemViewHolder.pictureView.setImageBitmap(notification.picture);
            itemViewHolder.pictureView.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.pictureView.setImageDrawable(null);
            itemViewHolder.pictureView.setVisibility(View.GONE);
        }
        // The draft is written only when the field differs from replyText, so a rebind while the
        // user is typing does not reset the cursor.
        itemViewHolder.replyBox.setVisibility(replyable ? 0 : 8);
        if (replyable && !TextUtils.equals(itemViewHolder.replyField.getText(), this.replyText)) {
            // The flag is raised only around this programmatic fill, which also moves the cursor
            // to the end of the restored draft.
            itemViewHolder.suppressTextWatch = true;
            itemViewHolder.replyField.setText(this.replyText);
            itemViewHolder.replyField.setSelection(itemViewHolder.replyField.length());
            itemViewHolder.suppressTextWatch = false;
        }
        if (hasActions) {
            int actionCount = notification.actions.size();
            // This method only ever appends action views, inflating them on demand, so each view's
            // tag, its index at creation, stays equal to its position; views beyond the current
            // action count are hidden below.
            while (itemViewHolder.actionsContainer.getChildCount() < actionCount) {
                TextView actionView = (TextView) this.inflater.inflate(R.layout.notification_action_item, itemViewHolder.actionsContainer, false);
                actionView.setTag(Integer.valueOf(itemViewHolder.actionsContainer.getChildCount()));
                actionView.setOnClickListener(new HeaderClickListener(this, itemViewHolder, (byte) 3));
                itemViewHolder.actionsContainer.addView(actionView);
            }
            // Fall back to the default text color when the notification color has too little contrast
            int actionColor = notification.color | -16777216;
            // 4.5 is the usual minimum contrast ratio for normal text; the check is made against
            // the panel colour behind the card.
            if (!(ColorUtils.calculateContrast(actionColor, this.colorOnPanel) >= 4.5)) {
                actionColor = this.colorText;
            }
            for (int index = 0; index < itemViewHolder.actionsContainer.getChildCount(); index++) {
                TextView child = (TextView) itemViewHolder.actionsContainer.getChildAt(index);
                if (index >= actionCount) {
                    child.setVisibility(View.GONE);
                } else {
                    child.setVisibility(View.VISIBLE);
                    child.setText(notification.actions.get(index).charSequence);
                    child.setTextColor(actionColor);
                    LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    // Several actions share the row equally with zero width and weight 1; a single
                    // action wraps its own text.
                    int width = actionCount > 1 ? 0 : -2;
                    float weight = actionCount > 1 ? 1.0f : 0.0f;
                    if (childParams.width != width || childParams.weight != weight) {
                        childParams.width = width;
                        childParams.weight = weight;
                        child.setLayoutParams(childParams);
                    }
                }
            }
            itemViewHolder.actionsContainer.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.actionsContainer.setVisibility(View.GONE);
        }
        // The end padding is narrower when expanded, and the bottom padding depends on whether an
        // action row follows the expanded content.
        itemViewHolder.contentView.setPaddingRelative(this.contentStart, this.contentVertical, expanded ? this.contentEndExpanded : this.contentEnd, !expanded ? this.contentVertical : hasActions ? this.contentBottomActions : this.contentBottomExpanded);
        // In the expanded card the thumbnail floats beside the text, which is indented around it
        boolean thumbInHeader = expanded && hasThumb;
        int thumbLayoutWidth = thumbInHeader ? itemViewHolder.thumbView.getLayoutParams().width : 0;
        int endOffset = this.contentEnd - this.contentEndExpanded;
        int textIndent = thumbInHeader ? this.thumbGap + thumbLayoutWidth + endOffset : 0;
        int thumbMarginStart = thumbInHeader ? -(thumbLayoutWidth + endOffset) : this.thumbGap;
        if (!thumbInHeader) {
            endOffset = 0;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemViewHolder.thumbView.getLayoutParams();
        if (marginLayoutParams.getMarginStart() != thumbMarginStart || marginLayoutParams.getMarginEnd() != endOffset) {
            marginLayoutParams.setMarginStart(thumbMarginStart);
            marginLayoutParams.setMarginEnd(endOffset);
            itemViewHolder.thumbView.setLayoutParams(marginLayoutParams);
        }
        // The expanded header row, the spacer and the progress bar stop short of the thumbnail by
        // textIndent; without a thumbnail only the header keeps its headerEnd margin.
        setEndMargin(itemViewHolder.expandedContent, thumbInHeader ? textIndent : this.headerEnd);
        setEndMargin(itemViewHolder.textSpacer, textIndent);
        setEndMargin(itemViewHolder.progressBar, textIndent);
        // The body text is indented only over the thumbnail's height minus textVertical, and both
        // values must be positive or the indent is cleared. The cached layout is dropped so the
        // next measure uses the new indent.
        int indentHeight = thumbInHeader ? itemViewHolder.thumbView.getLayoutParams().height - this.textVertical : 0;
        if (textIndent <= 0 || indentHeight <= 0) {
            textIndent = 0;
            indentHeight = 0;
        }
        if (itemViewHolder.bigTextView.indent != textIndent || itemViewHolder.bigTextView.maxHeight != indentHeight) {
            itemViewHolder.bigTextView.indent = textIndent;
            itemViewHolder.bigTextView.maxHeight = indentHeight;
            itemViewHolder.bigTextView.cachedLayout = null;
            itemViewHolder.bigTextView.requestLayout();
            itemViewHolder.bigTextView.invalidate();
        }
        // Expanded cards align the content to the top, collapsed ones centre it vertically.
        itemViewHolder.textBlock.setGravity(expanded ? Gravity.TOP : Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams columnParams = (LinearLayout.LayoutParams) itemViewHolder.textColumn.getLayoutParams();
        // Expanded cards push the text column down by expandedIconTop; collapsed ones use no top
        // margin.
        int topMargin = expanded ? this.expandedIconTop : 0;
        if (columnParams.topMargin != topMargin) {
            columnParams.topMargin = topMargin;
            itemViewHolder.textColumn.setLayoutParams(columnParams);
        }
        FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) itemViewHolder.expandButton.getLayoutParams();
        // The combined gravity value changes with the expanded state and is written back only when
        // it differs from the current one.
        int gravity = 8388613 | (expanded ? 48 : 16);
        if (buttonParams.gravity != gravity) {
            buttonParams.gravity = gravity;
            itemViewHolder.expandButton.setLayoutParams(buttonParams);
        }
        MainActivity mainActivity = this.activity;
        // Group cards show their child count in place of the chevron. A single card's chevron
        // turns 180 degrees when expanded, and the button's description follows that state.
        if (isHeader) {
            itemViewHolder.chevronView.setVisibility(View.GONE);
            itemViewHolder.groupCountView.setVisibility(View.VISIBLE);
            itemViewHolder.groupCountView.setText(String.valueOf(notificationRow.children.size()));
            itemViewHolder.expandButton.setContentDescription(mainActivity.getString(R.string.noti_expand));
        } else {
            itemViewHolder.groupCountView.setVisibility(View.GONE);
            itemViewHolder.chevronView.setVisibility(View.VISIBLE);
            itemViewHolder.chevronView.setRotation(expanded ? 180.0f : 0.0f);
            itemViewHolder.expandButton.setContentDescription(mainActivity.getString(expanded ? R.string.noti_collapse : R.string.noti_expand));
        }
        // The accessibility text joins app name, the title when it differs from the app name,
        // body, time and, for groups, the child count with ", ". The time is left out while a
        // running chronometer is shown, because bindTime then returns null.
        StringBuilder sb = new StringBuilder();
        appendSeparated(sb, notification.app_name);
        if (!TextUtils.equals(title, notification.app_name)) {
            appendSeparated(sb, title);
        }
        appendSeparated(sb, bodyText);
        appendSeparated(sb, timeText);
        if (isHeader) {
            appendSeparated(sb, mainActivity.getString(R.string.noti_group_count, Integer.valueOf(notificationRow.children.size())));
        }
        itemViewHolder.rootView.setContentDescription(sb);
        // The dismiss action is replaced only when clearability changes; a null label and handler
        // remove it.
        boolean canClear = canClear(item);
        if (itemViewHolder.clearableState != canClear) {
            itemViewHolder.clearableState = canClear;
            ViewCompat.replaceAccessibilityAction(itemViewHolder.rootView, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS, canClear ? this.clearLabel : null, canClear ? itemViewHolder.accessibilityAction : null);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Payloads are ignored, so every partial update rebinds the whole card.
        onBindViewHolder(holder, position);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The reference is cleared only when the detaching RecyclerView is the one stored.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Cancels any running animation and resets translation and alpha, so a holder recycled
        // mid-swipe or mid-fade comes back at rest; both chronometers are stopped so they do not
        // tick while off screen.
        holder.itemView.animate().cancel();
        holder.itemView.setTranslationX(0.0f);
        holder.itemView.setAlpha(1.0f);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.collapsedChrono.stop();
            itemViewHolder.timeChronometer.stop();
        }
    }

    /**
     * Empty or null values are skipped and no leading separator is written: "Mail", "" and "Hi"
     * give "Mail, Hi".
     */
    public static void appendSeparated(StringBuilder sb, CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(", ");
        }
        sb.append(charSequence);
    }

    public final String bindTime(Chronometer chronometer, Notification notification) {
        // A running chronometer moves the wall-clock post time onto the elapsed-realtime clock:
        // for a notification posted 90 s ago the base is now minus 90000 ms, so it shows 1:30 and
        // keeps counting. null is returned because the shown text keeps changing.
        if (notification.showChronometer && notification.postTime > 0) {
            chronometer.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - notification.postTime));
            chronometer.setCountDown(notification.chronometerCountDown);
            chronometer.setVisibility(View.VISIBLE);
            chronometer.start();
            return null;
        }
        chronometer.stop();
        // Otherwise a fixed time is shown only when showWhen is set and the post time is positive;
        // the returned string also goes into the content description.
        if (!notification.showWhen || notification.postTime <= 0) {
            chronometer.setVisibility(View.GONE);
            return null;
        }
        // Times from today use the time format; older ones are formatted by DateUtils with a fixed
        // set of flags.
        String string = DateUtils.isToday(notification.postTime) ? this.timeFormat.format(new Date(notification.postTime)) : DateUtils.formatDateTime(this.activity, notification.postTime, 65560);
        chronometer.setText(string);
        chronometer.setVisibility(View.VISIBLE);
        return string;
    }

    public final NotificationGroup createItem(NotificationRow notificationRow, Notification notification, boolean collapsedGroup) {
        // Cards inside a collapsed group are never expanded, and focus requires an expanded card
        // holding lastFocusedKey. The "c:" prefix keeps card strings apart from the "h:" header
        // strings built in updateItems.
        boolean expanded = !collapsedGroup && this.activeKeys.contains(notification.key);
        return new NotificationGroup(0, "c:" + notification.key, notificationRow, notification, collapsedGroup, expanded, expanded && notification.key.equals(this.lastFocusedKey));
    }

    public static boolean canClear(NotificationGroup notificationGroup) {
        // Placeholders can never be cleared; a group card follows its row's clearability and a
        // single card its notification's.
        return !notificationGroup.placeholder && (!notificationGroup.isHeader ? notificationGroup.notification.isClearable : notificationGroup.row.isClearable());
    }

    public static void setEndMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Writing the params back only on change avoids a layout request on every bind.
        if (marginLayoutParams.getMarginEnd() != margin) {
            marginLayoutParams.setMarginEnd(margin);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public static void setTextOrHide(TextView textView, CharSequence charSequence) {
        // Empty text both clears and hides the view, so a recycled holder keeps no stale text.
        if (TextUtils.isEmpty(charSequence)) {
            textView.setText(null);
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(charSequence);
        textView.setVisibility(View.VISIBLE);
    }

    public final void hideKeyboard() {
        View view;
        // Acts only when the view focused inside the list is an EditText, and hides the keyboard
        // through that view's window token.
        RecyclerView currentRecyclerView = this.recyclerView;
        if (currentRecyclerView != null) {
            view = currentRecyclerView.findFocus();
        } else {
            view = null;
        }
        if (!(view instanceof EditText)) {
            return;
        }
        InputMethodManager inputMethodManager = this.activity.getSystemService(InputMethodManager.class);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Sends a notification's intent, with fillIntent's extras when given; a cancelled one is logged. */
    public static void startPendingIntent(MainActivity activity, PendingIntent pendingIntent, Intent fillIntent) {
        // A null intent sends nothing; a CanceledException is only logged, so the caller goes on
        // with its own state changes.
        if (pendingIntent == null) return;
        try {
            pendingIntent.send(activity, 0, fillIntent);
        } catch (PendingIntent.CanceledException e) {
            Logger2.logError("NotificationAdapter", e);
        }
    }

    /** Drops the card at position from the list shown. */
    public final void removeAt(int position) {
        // Only items changes, not rows, so the next updateItems rebuilds the card if its row is
        // still present.
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    public final NotificationGroup getItemAt(RecyclerView.ViewHolder holder) {
        // -1 is returned for a holder without an adapter position, and a position past the end
        // belongs to a stale holder; both give null so callers drop the event.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == -1 || adapterPosition >= this.items.size()) {
            return null;
        }
        return (NotificationGroup) this.items.get(adapterPosition);
    }

    public final void sendReply(ItemViewHolder itemViewHolder) {
        NotificationGroup itemAt = getItemAt(itemViewHolder);
        EditText editText = itemViewHolder.replyField;
        // A reply needs a replyable card and a replyPosition inside its action list; otherwise
        // nothing happens.
        if (itemAt == null || !itemAt.replyable) {
            return;
        }
        Notification notification = itemAt.notification;
        if (notification.actions == null || this.replyPosition < 0 || this.replyPosition >= notification.actions.size()) {
            return;
        }
        // Text that is empty after trimming is ignored and leaves the reply state untouched.
        String trim = editText.getText().toString().trim();
        if (!trim.isEmpty()) {
            ActionParsable actionParsable = notification.actions.get(this.replyPosition);
            MainActivity mainActivity = this.activity;
            // Results are added only when the action declares remote inputs; the trimmed text goes
            // under the first input's result key, and all declared inputs are passed to
            // addResultsToIntent.
            if (actionParsable.remoteInputs != null && actionParsable.remoteInputs.length > 0) {
                PendingIntent pendingIntent = actionParsable.pendingIntent;
                RemoteInput remoteInput = actionParsable.remoteInputs[0];
                Bundle bundle = new Bundle();
                Intent fillIntent = new Intent().addFlags(268435456);
                bundle.putString(remoteInput.getResultKey(), trim);
                RemoteInput.addResultsToIntent(actionParsable.remoteInputs, fillIntent, bundle);
                // From API 28 the intent also records a results source, chosen by whether the
                // first input allows free-form text.
                if (Build.VERSION.SDK_INT >= 28) {
                    if (remoteInput.getAllowFreeFormInput()) {
                        RemoteInput.setResultsSource(fillIntent, 0);
                    } else {
                        RemoteInput.setResultsSource(fillIntent, 1);
                    }
                }
                startPendingIntent(mainActivity, pendingIntent, fillIntent);
            }
            // After sending, the keyboard closes, the reply state resets, the card collapses, and
            // updateItems rebinds the list.
            InputMethodManager inputMethodManager = mainActivity.getSystemService(InputMethodManager.class);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            this.lastFocusedKey = null;
            this.replyPosition = -1;
            this.replyText = null;
            this.activeKeys.remove(notification.key);
            updateItems();
        }
    }

    /**
     * Ignored for placeholders and stale holders. A header adds its group to expandedGroupIds,
     * opening it, and nothing here removes it; a card's key is removed if present, otherwise
     * added.
     */
    public final void toggleExpanded(ItemViewHolder itemViewHolder) {
        NotificationGroup itemAt = getItemAt(itemViewHolder);
        if (itemAt == null) {
            return;
        }
        Notification notification = itemAt.notification;
        if (itemAt.placeholder) {
            return;
        }
        if (itemAt.isHeader) {
            this.expandedGroupIds.add(itemAt.row.id);
        } else if (!this.activeKeys.remove(notification.key)) {
            this.activeKeys.add(notification.key);
        }
        updateItems();
    }

    public final void updateItems() {
        // First pass: collect every key present in rows and the ids of group rows, and mark a
        // group expanded when any of its children is expanded.
        HashSet presentKeys = new HashSet();
        HashSet groupIds = new HashSet();
        Iterator it = this.rows.iterator();
        while (it.hasNext()) {
            NotificationRow notificationRow = (NotificationRow) it.next();
            boolean hasActiveChild = false;
            Iterator<Notification> childIterator = notificationRow.children.iterator();
            while (childIterator.hasNext()) {
                Notification child = childIterator.next();
                presentKeys.add(child.key);
                hasActiveChild |= this.activeKeys.contains(child.key);
            }
            if (notificationRow.isGroup()) {
                groupIds.add(notificationRow.id);
                if (hasActiveChild) {
                    this.expandedGroupIds.add(notificationRow.id);
                }
            }
        }
        // Prune state for notifications and groups that have disappeared, so the sets hold only
        // keys still shown.
        this.activeKeys.retainAll(presentKeys);
        this.expandedGroupIds.retainAll(groupIds);
        // When the focused card has collapsed or vanished, the reply state is reset and the
        // keyboard hidden.
        if (this.lastFocusedKey != null && !this.activeKeys.contains(this.lastFocusedKey)) {
            this.lastFocusedKey = null;
            this.replyPosition = -1;
            this.replyText = null;
            hideKeyboard();
        }
        this.timeFormat = android.text.format.DateFormat.getTimeFormat(this.activity);
        ArrayList oldList = this.items;
        ArrayList newList = new ArrayList(this.rows.size() + 4);
        // Second pass: an expanded group gives a header item followed by one card per child; any
        // other row gives one card for its lead notification, flagged as a collapsed group when
        // the row is a group.
        for (NotificationRow row : (List<NotificationRow>) this.rows) {
            if (row.isGroup() && this.expandedGroupIds.contains(row.id)) {
                newList.add(new NotificationGroup(1, "h:" + row.id, row, row.lead, false, false, false));
                for (Notification notification : row.children) {
                    newList.add(createItem(row, notification, false));
                }
            } else {
                newList.add(createItem(row, row.lead, row.isGroup()));
            }
        }
        // Myers diff between the old and the new item list
        DiffList diffList = new DiffList(oldList, newList);
        // The search keeps a stack of pending ranges with old start, old end, new start and new
        // end in fields a, b, c and d; the first range covers both whole lists.
        int oldSize = oldList.size();
        int newSize = newList.size();
        ArrayList diagonals = new ArrayList();
        ArrayList pending = new ArrayList();
        x21 range = new x21();
        range.a = 0;
        range.b = oldSize;
        range.c = 0;
        range.d = newSize;
        pending.add(range);
        // Both arrays are indexed by diagonal k plus center. 3 old and 4 new items give size 9 and
        // center 4. The size is always at least old plus new plus 1, which also lets the arrays
        // later hold one status per old or new position.
        int arraySize = (oldSize + newSize + 1) / 2 * 2 + 1;
        int[] forward = new int[arraySize];
        int center = arraySize / 2;
        int[] backward = new int[arraySize];
        // Ranges whose search found no snake are kept here and reused for later subranges.
        ArrayList rangePool = new ArrayList();
        while (!pending.isEmpty()) {
            // Ranges are popped from the end, so the search proceeds depth-first.
            x21 current = (x21) pending.remove(pending.size() - 1);
            y21 snake;
            findSnake: {
                // When this size check fails, the range gets no snake and goes to the pool below.
                if (current.b() >= 1 && current.a() >= 1) {
                    int oldLength = current.b();
                    int maxSteps = (current.a() + oldLength + 1) / 2;
                    forward[1 + center] = current.a;
                    backward[1 + center] = current.b;
                    // Step d extends the forward paths on diagonals -d to d in steps of two, then
                    // the backward paths, until a forward and a backward path overlap.
                    for (int step = 0; step < maxSteps; step++) {
                        boolean checkInForward = Math.abs(current.b() - current.a()) % 2 == 1;
                        int forwardDelta = current.b() - current.a();
                        int lowest = -step;
                        int forwardK = lowest;
                        while (true) {
                            if (forwardK > step) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            // The forward path on diagonal k continues from k+1 (same x) or from
                            // k-1 (x plus one), whichever reached further; the edge diagonals -d
                            // and d each have only one choice.
                            if (forwardK != lowest && (forwardK == step || forward[forwardK + 1 + center] <= forward[forwardK - 1 + center])) {
                                startX = forward[forwardK - 1 + center];
                                x = startX + 1;
                            } else {
                                startX = forward[forwardK + 1 + center];
                                x = startX;
                            }
                            int y = x - current.a + current.c - forwardK;
                            int startY;
                            if (step != 0 && x == startX) {
                                startY = y - 1;
                            } else {
                                startY = y;
                            }
                            // Follow the diagonal while old position x and new position y hold the
                            // same item; this run is the snake.
                            for (; x < current.b && y < current.d && diffList.sameItem(x, y); x++, y++) {}
                            forward[forwardK + center] = x;
                            // Overlap is tested in the forward pass only when the size difference
                            // is odd and in the backward pass only when it is even.
                            if (checkInForward) {
                                int mirroredK = forwardDelta - forwardK;
                                // The backward path on the mirrored diagonal has reached x or
                                // less, so this forward snake from (startX, startY) to (x, y) is
                                // the middle snake.
                                if (mirroredK >= lowest + 1 && mirroredK <= step - 1 && backward[mirroredK + center] <= x) {
                                    snake = new y21();
                                    snake.a = startX;
                                    snake.b = startY;
                                    snake.c = x;
                                    snake.d = y;
                                    snake.e = false;
                                    break;
                                }
                            }
                            forwardK += 2;
                        }
                        if (snake != null) {
                            break findSnake;
                        }
                        boolean checkInBackward = (current.b() - current.a()) % 2 == 0;
                        int backwardDelta = current.b() - current.a();
                        int backwardK = lowest;
                        while (true) {
                            if (backwardK > step) {
                                snake = null;
                                break;
                            }
                            int startX;
                            int x;
                            // The backward pass mirrors the forward one, walking from the ends of
                            // the range towards its starts.
                            if (backwardK != lowest && (backwardK == step || backward[backwardK + 1 + center] >= backward[backwardK - 1 + center])) {
                                startX = backward[backwardK - 1 + center];
                                x = startX - 1;
                            } else {
                                startX = backward[backwardK + 1 + center];
                                x = startX;
                            }
                            int y = current.d - (current.b - x - backwardK);
                            int startY = step != 0 && x == startX ? y + 1 : y;
                            for (; x > current.a && y > current.c && diffList.sameItem(x - 1, y - 1); x--, y--) {}
                            backward[backwardK + center] = x;
                            if (checkInBackward) {
                                int mirroredK = backwardDelta - backwardK;
                                // The forward entry on the mirrored diagonal reaching x or beyond
                                // means the paths overlap; the snake is stored from (x, y) up to
                                // its start, with e set.
                                if (mirroredK >= lowest && mirroredK <= step && forward[mirroredK + center] >= x) {
                                    snake = new y21();
                                    snake.a = x;
                                    snake.b = y;
                                    snake.c = startX;
                                    snake.d = startY;
                                    snake.e = true;
                                    break;
                                }
                            }
                            backwardK += 2;
                        }
                        if (snake != null) {
                            break findSnake;
                        }
                    }
                }
                snake = null;
            }
            if (snake != null) {
                // When the snake's x and y spans differ, it includes one step that is not
                // diagonal; a forward snake's diagonal is shifted past that step by one in y or in
                // x, while a snake stored with e set starts at its matched run.
                if (snake.a() > 0) {
                    int snakeStartY = snake.b;
                    int yLength = snake.d - snakeStartY;
                    int snakeStartX = snake.a;
                    int xLength = snake.c - snakeStartX;
                    diagonals.add(yLength != xLength
                            ? snake.e ? new v21(snakeStartX, snakeStartY, snake.a()) : yLength > xLength ? new v21(snakeStartX, snakeStartY + 1, snake.a()) : new v21(snakeStartX + 1, snakeStartY, snake.a())
                            : new v21(snakeStartX, snakeStartY, xLength));
                }
                // The range is split around the snake: the part before it is pushed as a pooled or
                // new range, and the current range object is reused for the part after it.
                x21 left;
                if (rangePool.isEmpty()) {
                    left = new x21();
                } else {
                    left = (x21) rangePool.remove(rangePool.size() - 1);
                }
                left.a = current.a;
                left.c = current.c;
                left.b = snake.a;
                left.d = snake.b;
                pending.add(left);
                current.b = current.b;
                current.d = current.d;
                current.a = snake.c;
                current.c = snake.d;
                pending.add(current);
            } else {
                rangePool.add(current);
            }
        }
        // Diagonals are sorted by old position before the positions are marked.
        Collections.sort(diagonals, v21.BY_X);
        zq6 result = new zq6();
        // The backward array is kept in result.d. Both arrays are then cleared and reused as
        // status tables, forward by old position and backward by new position, each entry holding
        // the partner position shifted left by 4 with the status bits below.
        result.d = backward;
        Arrays.fill(forward, 0);
        Arrays.fill(backward, 0);
        int resultOldSize = result.a = diffList.oldItems.size();
        int resultNewSize = result.b = diffList.newItems.size();
        result.c = true;
        v21 firstDiagonal;
        if (diagonals.isEmpty()) {
            firstDiagonal = null;
        } else {
            firstDiagonal = (v21) diagonals.get(0);
        }
        // Zero-length sentinel diagonals at (0, 0) and at (old size, new size) make the loops
        // below treat the gaps before the first match and after the last like any other gap.
        if (firstDiagonal == null || firstDiagonal.a != 0 || firstDiagonal.b != 0) {
            diagonals.add(0, new v21(0, 0, 0));
        }
        diagonals.add(new v21(resultOldSize, resultNewSize, 0));
        // Mark matched positions: 1 when unchanged, 2 when the content changed
        int diagonalCount = diagonals.size();
        int diagonalIndex = 0;
        while (diagonalIndex < diagonalCount) {
            v21 diagonal = (v21) diagonals.get(diagonalIndex);
            diagonalIndex++;
            for (int offset = 0; offset < diagonal.c; offset++) {
                int oldPosition = diagonal.a + offset;
                int newPosition = diagonal.b + offset;
                // Example: old 2 matched to new 3 and unchanged stores 3 << 4 | 1 = 49 in
                // forward[2] and 2 << 4 | 1 = 33 in backward[3]; the status bits keep every marked
                // entry nonzero, so 0 means unmatched.
                int status = diffList.sameContent(oldPosition, newPosition) ? 1 : 2;
                forward[oldPosition] = newPosition << 4 | status;
                backward[newPosition] = oldPosition << 4 | status;
            }
        }
        if (result.c) {
            // Match removed items with inserted ones to find moves: 8 when unchanged, 4 when changed
            int moveDiagonalCount = diagonals.size();
            // Each unmatched old position in the gap before a diagonal is compared with new
            // positions in the gaps between diagonals, skipping each diagonal's range; the first
            // unmatched new position holding the same item is taken as its move target.
            int oldPosition = 0;
            int moveDiagonalIndex = 0;
            while (moveDiagonalIndex < moveDiagonalCount) {
                v21 diagonal = (v21) diagonals.get(moveDiagonalIndex);
                moveDiagonalIndex++;
                int diagonalStart;
                while (true) {
                    diagonalStart = diagonal.a;
                    if (oldPosition >= diagonalStart) {
                        break;
                    }
                    if (forward[oldPosition] == 0) {
                        int searchCount = diagonals.size();
                        int searchIndex = 0;
                        int newPosition = 0;
                        findMove: while (searchIndex < searchCount) {
                            v21 candidate = (v21) diagonals.get(searchIndex);
                            while (true) {
                                int candidateStart = candidate.b;
                                // Reaching a diagonal's start makes newPosition jump past that
                                // diagonal, and the scan goes on with the next gap.
                                if (newPosition >= candidateStart) {
                                    newPosition = candidate.c + candidateStart;
                                    searchIndex++;
                                    break;
                                }
                                if (backward[newPosition] == 0 && diffList.sameItem(oldPosition, newPosition)) {
                                    int status;
                                    if (diffList.sameContent(oldPosition, newPosition)) {
                                        status = 8;
                                    } else {
                                        status = 4;
                                    }
                                    forward[oldPosition] = newPosition << 4 | status;
                                    backward[newPosition] = status | oldPosition << 4;
                                    break findMove;
                                }
                                newPosition++;
                            }
                        }
                    }
                    oldPosition++;
                }
                // Skip past the old positions this diagonal already matched.
                oldPosition = diagonal.c + diagonalStart;
            }
        }
        RecyclerView currentRecyclerView = this.recyclerView;
        // Records whether the list sits at the top with no focused child; if so, it is scrolled
        // back to position 0 after the updates, so items inserted above stay in view.
        boolean keepAtTop = currentRecyclerView != null && currentRecyclerView.getFocusedChild() == null && !currentRecyclerView.canScrollVertically(-1);
        this.items = newList;
        // Dispatch the updates from the end of both lists towards the start
        AdapterListUpdateCallback forwarder = new AdapterListUpdateCallback(this);
        // currentSize tracks the list length as notifications go out; walking from the end leaves
        // every position before oldEnd unaffected by what has already been dispatched.
        int currentSize = result.a;
        hw batching = new hw(forwarder);
        ArrayDeque postponed = new ArrayDeque();
        int newEnd = result.b;
        int dispatchIndex = diagonals.size() - 1;
        int oldEnd = currentSize;
        while (dispatchIndex >= 0) {
            v21 diagonal = (v21) diagonals.get(dispatchIndex);
            int diagonalX = diagonal.a;
            int diagonalY = diagonal.b;
            int diagonalSize = diagonal.c;
            int endX = diagonalX + diagonalSize;
            int endY = diagonalY + diagonalSize;
            Object payload;
            while (true) {
                payload = LOCK;
                if (oldEnd <= endX) {
                    break;
                }
                oldEnd--;
                int status = forward[oldEnd];
                // Moved item: when its insertion end was already visited, the postponed entry
                // gives its current position, and a move is sent, followed by a change when bit 4
                // is set. Otherwise this end waits in postponed with its offset from the list end.
                if ((status & 0xc) != 0) {
                    w21 update = zq6.a(postponed, status >> 4, false);
                    if (update != null) {
                        int target = currentSize - update.b - 1;
                        batching.c(oldEnd, target);
                        if ((status & 4) != 0) {
                            batching.b(target, 1, payload);
                        }
                    } else {
                        postponed.add(new w21(oldEnd, currentSize - oldEnd - 1, true));
                    }
                } else {
                    // Removal, merged into the pending removal when adjacent
                    int lastPosition;
                    // Example: a pending removal at 5 with count 1 followed by oldEnd 4 fits,
                    // because 5 lies within 4 to 5; it becomes a removal of 2 starting at 4.
                    if (batching.b == 2 && (lastPosition = batching.c) >= oldEnd && lastPosition <= oldEnd + 1) {
                        batching.d++;
                        batching.c = oldEnd;
                    } else {
                        // Otherwise whatever is pending is flushed and a new removal starts at
                        // oldEnd.
                        batching.a();
                        batching.c = oldEnd;
                        batching.d = 1;
                        batching.b = 2;
                    }
                    currentSize--;
                }
            }
            // New positions after this diagonal are either insertions at oldEnd or the other end
            // of a move.
            while (newEnd > endY) {
                newEnd--;
                int status = ((int[]) result.d)[newEnd];
                if ((status & 0xc) != 0) {
                    w21 update = zq6.a(postponed, status >> 4, true);
                    // The first end of a move seen here is postponed together with the count of
                    // items from oldEnd to the current list end.
                    if (update == null) {
                        postponed.add(new w21(newEnd, currentSize - oldEnd, false));
                    } else {
                        batching.c(currentSize - update.b - 1, oldEnd);
                        if ((status & 4) != 0) {
                            batching.b(oldEnd, 1, payload);
                        }
                    }
                } else {
                    // Insertion, merged into the pending insertion when adjacent
                    coalesceInsert: {
                        // An insertion at oldEnd joins a pending insertion when oldEnd lies from
                        // its start to start plus count: a pending insertion at 3 with count 2 and
                        // oldEnd 3 gives count 3 at 3.
                        if (batching.b == 1) {
                            int lastPosition = batching.c;
                            if (oldEnd >= lastPosition) {
                                int lastCount = batching.d;
                                if (oldEnd <= lastPosition + lastCount) {
                                    lastCount++;
                                    batching.d = lastCount;
                                    batching.c = Math.min(oldEnd, lastPosition);
                                    break coalesceInsert;
                                }
                            }
                        }
                        batching.a();
                        batching.c = oldEnd;
                        batching.d = 1;
                        batching.b = 1;
                    }
                    currentSize++;
                }
            }
            // Items inside the diagonal keep their place; those whose content differs get a change
            // notification.
            int changedPosition = diagonalX;
            for (int offset = 0; offset < diagonalSize; offset++) {
                if ((forward[changedPosition] & 0xf) == 2) {
                    batching.b(changedPosition, 1, payload);
                }
                changedPosition++;
            }
            dispatchIndex--;
            // The gaps of the next, earlier diagonal end where this one starts.
            oldEnd = diagonalX;
            newEnd = diagonalY;
        }
        // Flush the last batched operation before any scroll.
        batching.a();
        if (keepAtTop) {
            currentRecyclerView.scrollToPosition(0);
        }
    }
}
