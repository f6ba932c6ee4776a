/*
 * Implements EmojiCompat's metadata loader over downloadable fonts. load reads the executor under
 * the lock, then on that executor fetches the font family for the request, builds a typeface, maps
 * the first font's file and parses its emoji metadata. The outcome goes to the given callback as
 * onLoaded or onFailed. fontInfo runs the same fetch synchronously and keeps only the first font's
 * URI and result code. The executor must be set before load is called.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/** Loads the emoji font from a font provider on the executor set under lock, then its metadata. */
public final class EmojiFontLoader implements EmojiCompat.MetadataRepoLoader {
    /**
     * Guards executor and callback, which may be written and read from different threads.
     */
    public final Object lock = new Object();
    // Set by the caller before load; the fetch runs on it.
    public Executor executor;
    public final Context context;
    public final FontRequest request;
    // Told the result of a load run as DispatchRunnable kind 22; read and cleared under lock.
    public EmojiMetadataCallback callback;

    public EmojiFontLoader(Context context, FontRequest request) {
        // The application context is kept, so no shorter-lived context is held across the
        // asynchronous fetch.
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    public void load(final EmojiCompat.MetadataRepoLoaderCallback callback) {
        Executor runOn;
        synchronized (lock) {
            runOn = executor;
        }
        // With no executor nothing would run the fetch, so failure is reported at once on the
        // calling thread.
        if (runOn == null) {
            callback.onFailed(new IllegalStateException("No executor set for the emoji font load"));
            return;
        }
        runOn.execute(() -> {
            try {
                // fetchFonts blocks while the provider answers, which is why it runs on the
                // executor.
                FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
                // A non-OK status or an empty font list becomes an exception, so the single catch
                // below reports every failure through onFailed.
                if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                FontsContractCompat.FontInfo[] fonts = result.getFonts();
                if (fonts == null || fonts.length == 0) {
                    throw new RuntimeException("fetchFonts returned no font");
                }
                // The typeface is built from all returned fonts, but only the first font's file is
                // mapped for the metadata.
                Typeface typeface = FontsContractCompat.buildTypeface(context, null, fonts);
                ByteBuffer buffer = TypefaceCompatUtil.mmap(context, null, fonts[0].getUri());
                // A null from either step means the font could not be opened.
                if (typeface == null || buffer == null) {
                    throw new RuntimeException("Unable to open the emoji font file");
                }
                // MetadataRepo.create parses the metadata from the mapped buffer; a parse error is
                // caught below and reported.
                callback.onLoaded(MetadataRepo.create(typeface, buffer));
            } catch (Throwable th) {
                callback.onFailed(th);
            }
        });
    }

    /** The first font the provider gives for the request; fails when the fetch did not succeed. */
    public FontEntry fontInfo() throws android.content.pm.PackageManager.NameNotFoundException {
        // Runs synchronously on the calling thread; NameNotFoundException from fetchFonts
        // propagates to the caller.
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first font's URI and result code are kept.
        return new FontEntry(fonts[0].getUri(), fonts[0].getResultCode());
    }

    /** Ends a load: the callback is dropped so nothing more is delivered to it. */
    public void clearState() {
        // Cleared under the same lock that guards the field elsewhere.
        synchronized (lock) {
            callback = null;
        }
    }
}
