/*
 * Looks up the views of one notification row once, when the holder is created, so binding code
 * reads them from fields; it also resolves the notification text colour into a ColorStateList for
 * reuse.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.panel.WaveformBarsView;
import com.roshan.apps.neon.R;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout actionContainer;
    public final ImageView icon;
    public final TextView progressText;
    public final TextView subText;
    public final ColorStateList textColor;
    public final WaveformBarsView waveform;
    /**
     * These initializers can use itemView because field initializers run after super(view) has set
     * it and before the constructor body.
     */
    public final ImageView senderIcon = (ImageView) this.itemView.findViewById(R.id.civ_senderIcon);
    public final TextView text = (TextView) this.itemView.findViewById(R.id.tv_text);
    public final TextView duration = (TextView) this.itemView.findViewById(R.id.tv_duration);
    public final ProgressBar progressBar = (ProgressBar) this.itemView.findViewById(R.id.progressBar);
    public final LinearLayout progressLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_progress);

    public NotificationViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.iv_icon);
        this.waveform = (WaveformBarsView) view.findViewById(R.id.noti_media_wave);
        // senderIcon is already assigned by its initializer here, so its outline clipping can be
        // switched on in the constructor.
        this.senderIcon.setClipToOutline(true);
        this.actionContainer = (LinearLayout) view.findViewById(R.id.notification_action_container);
        this.subText = (TextView) view.findViewById(R.id.sub_tv_text);
        this.progressText = (TextView) view.findViewById(R.id.tv_progress);
        // Resolved once per holder from R.color.noti_text.
        this.textColor = ColorStateList.valueOf(view.getContext().getColor(R.color.noti_text));
    }
}
