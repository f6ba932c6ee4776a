/*
 * Holds small static helpers. pickColor derives a tile colour from an app icon through AndroidX
 * Palette and falls back to the theme colour. findFontProvider finds a system content provider
 * answering the emoji font intent and builds an EmojiFontLoader for it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;

import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

/** Shared helpers named by several classes. */
public final class DefaultColorPicker {
    /** The ints from start up to end, end excluded. */
    public static IntSpan rangeUntil(int start, int end) {
        // Converts the exclusive end into IntSpan's inclusive one; e.g. rangeUntil(2, 5) gives
        // IntSpan(2, 4), and start == end gives an end one below the start.
        return new IntSpan(start, end - 1);
    }

    /** value held within [min, max]. */
    public static float clamp(float value, float min, float max) {
        // With min above max the outer max wins and the result is min; e.g. clamp(5, 0, 3) is 3
        // and clamp(1, 4, 2) is 4.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The tile colour of an item with none set, as "#RRGGBB": the dominant colour of its app's
     * icon, or the theme tile colour when it has no app or the icon can't be read.
     */
    public static String pickColor(Context context, ViewItem item) {
        // The theme colour is both the fallback and the default Palette returns when it finds no
        // dominant swatch.
        int color = context.getColor(R.color.tile_color);
        if (item.pkg != null) {
            try {
                Drawable icon = context.getPackageManager().getApplicationIcon(item.pkg);
                // The icon is drawn scaled to a fixed 48x48 ARGB bitmap so Palette reads one known
                // size whatever the icon's own size.
                Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                icon.setBounds(0, 0, 48, 48);
                icon.draw(canvas);
                color = Palette.from(bitmap).generate().getDominantColor(color);
                bitmap.recycle();
            } catch (Exception e) {
                // Any failure, such as a package that is no longer installed, is logged and leaves
                // the theme colour in place.
                Logger2.logError("DefaultColorPicker", e);
            }
        }
        // The mask drops the alpha byte; e.g. 0xFF336699 becomes "#336699".
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /**
     * The emoji font provider of the device: a system app answering the LOAD_EMOJI_FONT intent,
     * asked with its own signatures. Null when the device has none.
     */
    public static FontProviderResult findFontProvider(Context context) {
        android.content.pm.PackageManager pm = context.getPackageManager();
        // Only content providers that resolve for this intent action are returned; the order of
        // the list decides which one wins.
        java.util.List<android.content.pm.ResolveInfo> providers = pm.queryIntentContentProviders(
                new android.content.Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (android.content.pm.ResolveInfo info : providers) {
            android.content.pm.ProviderInfo provider = info.providerInfo;
            // Providers without application info, or not flagged as system apps, are skipped.
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            try {
                // The provider's own signing certificates go into the request, so the font request
                // is tied to that same package's signatures.
                android.content.pm.Signature[] signatures = pm.getPackageInfo(provider.packageName,
                        android.content.pm.PackageManager.GET_SIGNATURES).signatures;
                java.util.List<byte[]> certs = new java.util.ArrayList<>();
                for (android.content.pm.Signature signature : signatures) {
                    certs.add(signature.toByteArray());
                }
                androidx.core.provider.FontRequest request = new androidx.core.provider.FontRequest(provider.authority,
                        provider.packageName, "emojicompat-emoji-font", java.util.Collections.singletonList(certs));
                // Returns on the first usable provider; later matches are not looked at.
                return new FontProviderResult(new EmojiFontLoader(context, request));
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                android.util.Log.w("EmojiFont", "provider package gone: " + provider.packageName, e);
            }
        }
        return null;
    }
}
