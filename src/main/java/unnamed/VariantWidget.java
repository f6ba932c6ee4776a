/*
 * Draws one status tile per kind. Each kind reads a system value or an option, formats it, and
 * passes an icon, value text, label and a 0-to-1 fraction to WidgetCanvas.drawStatus. Tiles that
 * have no fraction (the on/off tiles, countdown and quote) pass -1.0F. Every read goes through the
 * application context, and kind also indexes TYPES to give the type name.
 */
package unnamed;

import android.app.ActivityManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Status widget types by kind, each a tile of icon, value and label (WidgetCanvas.drawStatus):
 * 0 "bluetooth", 1 "volume" (media), 2 "brightness", 3 "storage" (used), 4 "ram" (used),
 * 5 "airplane", 6 "countdown" (days to the option date, yyyy-MM-dd, named by the option label),
 * 7 "flashlight", 8 "quote" (the option text by the option author).
 */
public final class VariantWidget implements Widget {
    public static final String[] TYPES = {"bluetooth", "volume", "brightness", "storage", "ram", "airplane", "countdown", "flashlight", "quote"};
    public final byte kind;

    public VariantWidget(byte kind) {
        this.kind = kind;
    }

    @Override
    public String getType() {
        return TYPES[kind];
    }

    @Override
    public long getUpdateInterval() {
        // The quote tile returns 0; every other kind asks to be redrawn every 60 000 ms.
        return kind == 8 ? 0L : 60_000L;
    }

    @Override
    public void draw(DrawContext ctx) {
        Context context = ctx.context.getApplicationContext();
        switch (kind) {
            case 0: {
                BluetoothManager bluetooth = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                // A missing manager or adapter shows "Off" instead of failing.
                boolean on = bluetooth != null && bluetooth.getAdapter() != null && bluetooth.getAdapter().isEnabled();
                WidgetCanvas.drawStatus(ctx, ShortcutIcon.BLUETOOTH, on ? "On" : "Off", "Bluetooth", -1.0F);
                return;
            }
            case 1: {
                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // max(1, …) avoids dividing by zero; 7 of 15 steps gives 0.4667, shown as "47%".
                float level = audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) Math.max(1, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                WidgetCanvas.drawStatus(ctx, ShortcutIcon.VOLUME, Math.round(level * 100) + "%", "Volume", level);
                return;
            }
            case 2: {
                // The setting is divided by 255: a stored 128 gives 0.502, shown as "50%", and a
                // missing setting reads as 0.
                float level = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) / 255.0F;
                WidgetCanvas.drawStatus(ctx, ShortcutIcon.SUN, Math.round(level * 100) + "%", "Brightness", level);
                return;
            }
            case 3: {
                StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
                // This is the used share of the data partition: 16 of 64 GB available gives 1 -
                // 0.25 = 0.75, shown as "75%"; a total of zero shows 0.
                float used = stat.getTotalBytes() > 0 ? 1.0F - stat.getAvailableBytes() / (float) stat.getTotalBytes() : 0.0F;
                WidgetCanvas.drawStatus(ctx, ShortcutIcon.DISK, Math.round(used * 100) + "%", "Storage used", used);
                return;
            }
            case 4: {
                ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
                // Memory uses the same formula: availMem of 1 GB out of a totalMem of 4 GB gives
                // 0.75, shown as "75%".
                float used = memory.totalMem > 0 ? 1.0F - memory.availMem / (float) memory.totalMem : 0.0F;
                WidgetCanvas.drawStatus(ctx, ShortcutIcon.CHIP, Math.round(used * 100) + "%", "Memory used", used);
                return;
            }
            case 5: {
                boolean on = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
                WidgetCanvas.drawStatus(ctx, ShortcutIcon.AIRPLANE, on ? "On" : "Off", "Airplane mode", -1.0F);
                return;
            }
            case 6: {
                String value;
                try {
                    // The date is parsed as midnight in the default time zone; an empty or
                    // malformed option throws ParseException and shows "-".
                    long left = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(FontFileReader.getString(ctx.options, "date", "")).getTime() - System.currentTimeMillis();
                    // Adding one day less 1 ms rounds up: 1.5 days left shows "2 days", exactly 2
                    // days shows "2 days", and a past date shows "0 days".
                    value = Math.max(0L, TimeUnit.MILLISECONDS.toDays(left + TimeUnit.DAYS.toMillis(1) - 1)) + " days";
                } catch (ParseException e) {
                    value = "-";
                }
                // The label option falls back to the widget's name.
                WidgetCanvas.drawStatus(ctx, ShortcutIcon.TIMER, value, FontFileReader.getString(ctx.options, "label", ctx.widget.name), -1.0F);
                return;
            }
            case 7:
                WidgetCanvas.drawStatus(ctx, ShortcutIcon.FLASHLIGHT, FlashlightController.torchOn ? "On" : "Off", "Flashlight", -1.0F);
                return;
            default:
                // The quote's text falls back to the widget name, and its author line to an empty
                // string.
                WidgetCanvas.drawStatus(ctx, ShortcutIcon.QUOTE, FontFileReader.getString(ctx.options, "text", ctx.widget.name), FontFileReader.getString(ctx.options, "author", ""), -1.0F);
        }
    }
}
