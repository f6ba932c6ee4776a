/*
 * Previews the icon's glow while the reach bar moves, rendering through GlowRenderer with the
 * bar's progress as the reach. It stores that progress as glowReach in LauncherPrefs once the
 * touch ends.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

/**
 * The glow reach bar of the launcher settings: redraws the preview icon while it moves and saves
 * the reach when it is let go.
 */
public final class GlowSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final LauncherSettingsActivity activity;
    public final ImageView preview;
    public final Bitmap icon;
    public final int size;

    public GlowSeekBarListener(LauncherSettingsActivity activity, ImageView preview, Bitmap icon, int size) {
        this.activity = activity;
        this.preview = preview;
        this.icon = icon;
        this.size = size;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Without an icon there is nothing to preview; the reach is still saved.
        if (this.icon == null) {
            return;
        }
        Bitmap glow = GlowRenderer.render(this.icon, this.size, progress);
        // When render returns null because the reach leaves no room, the plain icon is shown
        // instead.
        this.preview.setImageBitmap(glow != null ? glow : this.icon);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saving only on release means one write per drag; progress set from code without a touch
        // is not saved here.
        LauncherPrefs.prefs(this.activity).edit().putInt("glowReach", seekBar.getProgress()).apply();
    }
}
