/*
 * Shows a list of RingtoneItem rows, each with title, download count, duration, tags, thumbnail
 * and a play or pause control, and handles setting a ringtone. playingPosition and
 * selectedPosition, -1 for none, drive each row's icon: the selected row shows a progress bar and
 * the playing row a pause icon. stopPlayback clears both positions and rebinds those rows.
 * Applying a ringtone goes through a purchase check, then the write-settings permission, then a
 * choice of ringtone, notification or alarm tone. A player is released on a new thread after its
 * listeners are removed.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import com.mh.xiaomilauncher.model.RingtoneItem;
import com.roshan.apps.neon.R;

import java.util.List;

public final class RingtoneAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Activity activity;
    /**
     * Row bound with a pause icon, or -1.
     */
    public int playingPosition = -1;
    /**
     * Row bound with a progress bar in place of the play icon, or -1.
     */
    public int selectedPosition = -1;
    public MediaPlayer mediaPlayer;
    public AlertDialog dialog;

    public RingtoneAdapter(Activity context, List items) {
        this.activity = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RingtoneViewHolder vh = (RingtoneViewHolder) holder;
        RingtoneItem item = (RingtoneItem) items.get(position);

        String string;
        vh.title.setText(item.title);
        Activity activity = this.activity;
        Object[] countArgs = new Object[1];
        countArgs[0] = String.valueOf(item.downloadCount);
        string = activity.getString(R.string.downloads_count_format, countArgs);
        vh.meta.setText(string);
        Object[] durationArgs = new Object[1];
        durationArgs[0] = item.duration;
        string = activity.getString(R.string.duration_format, durationArgs);
        vh.duration.setText(string);
        if (item.isPaid) {
            String itemId = item.id;
            // Paid items show the pro badge only while Analytics reports them locked for this id;
            // free items clear any badge a reused row kept.
            boolean locked = !Analytics.isUnlocked(activity, "Ringtone", itemId);
            vh.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, locked ? R.drawable.pro_mini : 0, 0);
        } else {
            vh.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Falls back to the preview image when no thumbnail URL is set.
        String url = item.thumbnailUrl != null ? item.thumbnailUrl : item.previewImage;
        RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .load(url).apply(FileUtils.imageOptions(activity));
        request.centerCrop().into(vh.thumbnail);

        ImageView playIcon = vh.playIcon;

        // Selection takes priority, so a row that is both selected and playing shows only the
        // progress bar.
        if (selectedPosition == position) {
            vh.loading.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.GONE);
        } else {
            vh.loading.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
            if (playingPosition == position)
                playIcon.setImageResource(R.drawable.ic_pause);
            else
                playIcon.setImageResource(R.drawable.ic_play);
        }

        // The argument order picks the listener's constructor: (position, item) here for the play
        // icon, and (item, position) below for the apply button.
        playIcon.setOnClickListener(new RingtoneClickListener(this, position, item));
        // Tag chips are rebuilt on every bind because holders are reused across items.
        vh.tagsContainer.removeAllViews();
        if (item.tags != null) {
            for (String tagText : item.tags) {
                View chip = LayoutInflater.from(activity).inflate(R.layout.item_tag, vh.tagsContainer, false);
                TextView tv = (TextView) chip;
                tv.setText(tagText);
                vh.tagsContainer.addView(chip);
            }
        }

        vh.applyButton.setOnClickListener(new RingtoneClickListener(this, item, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(activity).inflate(R.layout.item_ringtone, parent, false);
        RingtoneViewHolder holder = new RingtoneViewHolder(row);
        holder.title = (TextView) row.findViewById(R.id.tv_ringtone_title);
        holder.meta = (TextView) row.findViewById(R.id.tv_ringtone_meta);
        holder.duration = (TextView) row.findViewById(R.id.tv_ringtone_duration);
        holder.tagsContainer = (LinearLayout) row.findViewById(R.id.ll_tags);
        holder.applyButton = (Button) row.findViewById(R.id.btn_apply_ringtone);
        holder.thumbnail = (ImageView) row.findViewById(R.id.iv_ringtone_thumbnail);
        holder.playIcon = (ImageView) row.findViewById(R.id.iv_play);
        holder.loading = (ProgressBar) row.findViewById(R.id.pb_ringtone_loading);
        return holder;
    }

    public final void applyRingtone(RingtoneItem item, int position) {
        Activity activity = this.activity;

        // Items that still need buying open a purchase popup whose follow-up task, a
        // BackgroundTask2 of kind 9, gets the item and position.
        if (!Analytics.requiresPurchase(activity, "Ringtone", item.isPaid, item.id)) {
            // Setting system tones needs the write-settings permission; without it the user gets a
            // toast and is sent to the system screen that grants it for this package.
            if (Settings.System.canWrite(activity)) {
                String[] options = new String[]{
                        activity.getString(R.string.ringtone),
                        activity.getString(R.string.notification_tone),
                        activity.getString(R.string.alarm_tone)
                };

                AlertDialogBuilder builder = new AlertDialogBuilder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme));
                String title = activity.getString(R.string.set_as);
                DialogParams params = (DialogParams) builder.params;
                params.title = title;
                // The chosen list index reaches DialogClickHandler, which also holds the item and
                // position.
                DialogClickHandler listener = new DialogClickHandler(this, item, position);
                params.items = options;
                params.itemListener = listener;
                builder.setNegativeButton(activity.getString(R.string.cancel), null);
                builder.show();
            } else {
                ToastUtil.makeText(activity, R.string.ringtone_permission_required, 1).show();
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } else {
            PopupDismisser cb = new PopupDismisser(activity, "Ringtone", item.id, item.title, new BackgroundTask2(this, item, position, (byte) 9));
            cb.show();
        }
    }

    public final void stopPlayback() {
        MediaPlayer pl = mediaPlayer;

        releasePlayer(pl);
        mediaPlayer = null;

        // Old positions are read before being reset, so the rows that showed playing or loading
        // state are rebound with idle icons.
        int playingPosition = this.playingPosition;

        int selectedPosition = this.selectedPosition;
        this.playingPosition = -1;
        this.selectedPosition = -1;

        if (playingPosition != -1) this.notifyItemChanged(playingPosition);

        if (selectedPosition != -1) this.notifyItemChanged(selectedPosition);
    }

    public static void releasePlayer(MediaPlayer mp) {
        if (mp == null) return;

        // Listeners are cleared first so a player being released raises no callbacks into the
        // adapter.
        mp.setOnPreparedListener(null);
        mp.setOnCompletionListener(null);
        mp.setOnErrorListener(null);

        // The player goes to a TaskDispatcher2 of kind 16 on a new thread named ringtone-release,
        // keeping that work off the caller's thread.
        new Thread(new TaskDispatcher2(mp, (byte) 16), "ringtone-release").start();
    }
}
