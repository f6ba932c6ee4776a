/*
 * Bundles several unrelated callbacks in one class, plus static helpers that always throw. The
 * byte type, fixed at construction, is read only by onActivityResult, where 1 selects the app-grid
 * branch and any other value selects the desktop-grid branch; the other callbacks ignore it. Both
 * branches record change flags through HomeScreenSettingsActivity.putChangeFlag, and only when the
 * launched activity returns RESULT_OK. apply turns an EventRecord into bytes with
 * EncoderHolder.ENCODER. Most fail helpers append their arguments to a message with no separator
 * before throwing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Function;

public final class ActionHelper implements ActivityResultCallback, SetupListener, QueryListener, Function, Response.ErrorListener, LabelSource, StateCheck, OwnerListener
{
    /**
     * Branch selector for onActivityResult, set once in the constructor.
     */
    public final byte type;

    public ActionHelper(final byte type) { this.type = type; }

    @Override
    public final CharSequence getActionLabel(final int i) {
        // Indices 0 to 3 map to fixed labels; every other index, negative ones included, yields
        // "Move later".
        return switch (i) {
            case 0 -> "Remove";
            case 1 -> "Change size";
            case 2 -> "Turn";
            case 3 -> "Move earlier";
            default -> "Move later";
        };
    }

    @Override
    public final boolean isLocked() { return false; }

    @Override
    public final void onMove(final ResponseEvent event, final MultiTypeHolder holder) {
        final boolean ready = MainActivity.isReady;
        // Only events of type 0 act. holder.target is cast to a List, so a non-List target throws
        // ClassCastException, and it is passed to MainActivity.mergeAppLists with a null first
        // argument.
        if (event.type == 0) { MainActivity.mergeAppLists(null, (List) holder.target); }
    }

    @Override
    public final void onStart(final ResponseEvent owner) { final boolean ready = MainActivity.isReady; }

    @Override
    public final void onErrorResponse(final VolleyError LAZY) { final boolean ready = MainActivity.isReady; }

    @Override
    public final void onStop(final EventOwner owner) {}

    @Override
    public final void onActivityResult(final Object object) {
        switch (type) {
            // Any RESULT_OK result (-1) marks the app-grid size as changed; the returned Intent is
            // not inspected on this branch.
            case 1 -> {
                final ActivityResult result = (ActivityResult)object;
                final int defaultInt = LauncherSettingsActivity.NONE;
                if (result.getResultCode() == -1) {
                    HomeScreenSettingsActivity.putChangeFlag("isAppGridSizeChange");
                }
            }
            default -> {
                final ActivityResult result = (ActivityResult)object;
                final int defaultInt = LauncherSettingsActivity.NONE;
                // -1 is Activity.RESULT_OK; a result with any other code, or with no data Intent,
                // changes nothing.
                if (result.getResultCode() != -1) {
                    return;
                }
                final Intent intent = result.getData();
                if (intent == null) {
                    return;
                }
                final Bundle changes = HomeScreenSettingsActivity.pendingChanges;
                // Each extra is checked on its own, so a result carrying both records both the
                // column and the row change; a missing extra counts as false.
                if (intent.getBooleanExtra("isGridColumnsChange", false)) {
                    HomeScreenSettingsActivity.putChangeFlag("isDesktopGridSizeChange");
                }
                if (intent.getBooleanExtra("isGridRowsChange", false)) {
                    HomeScreenSettingsActivity.putChangeFlag("isHomeGridRowsChange");
                }
            }
        }
    }

    @Override
    public final Object apply(final Object o) {
        final EventRecord delayedInvalidator = (EventRecord)o;
        // The encoder writes into an in-memory stream, and the returned array holds whatever bytes
        // it wrote for the record.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            EncoderHolder.ENCODER.encode(delayedInvalidator, byteArrayOutputStream);
        }
        catch (IOException ex) {}
        return byteArrayOutputStream.toByteArray();
    }

    public static void fail() { throw new CheckFailedException(); }

    /**
     * value.toString() is called directly, so a null value raises NullPointerException instead of
     * IllegalStateException.
     */
    public static void failWithValue(final Object value) { throw new IllegalStateException(value.toString()); }

    public static void failWithIndex(final int index, final String msg) {
        // Example: failWithIndex(7, "index ") throws IllegalStateException with the message "index
        // 7".
        throw new IllegalStateException(new StringBuilder(msg).append(index).toString());
    }

    /**
     * String concatenation renders null arguments as "null", and th is kept as the cause.
     */
    public static void failWithCause(final Object obj, final Object o, final Object obj2,
                                     final Throwable th)
    { throw new IllegalStateException(""+obj+o+obj2, th); }

    public static void failWithPair(final Object actual, final Object expected, final String msg) {
        throw new IllegalStateException(new StringBuilder(msg).append(actual).append(expected).
                toString());
    }

    public static void failWithMessage(final Object actual, final String msg) {
        throw new IllegalStateException(new StringBuilder(msg).append(actual).toString());
    }

    /**
     * Unlike most helpers here, this one throws IllegalArgumentException; ("range ", 1.5f, "..",
     * 2.0f, "!") gives "range 1.5..2.0!".
     */
    public static void failWithFloats(final String msg, final float a, final Object b,
                                      final float b2, final Object y)
    { throw new IllegalArgumentException(new StringBuilder(msg).append(a).append(b).append(b2).
            append(y).toString()); }

    public static void failWithQuad(final String msg, final Object a, final Object b,
                                    final Object b2, final Object y)
    { throw new IllegalStateException(new StringBuilder(msg).append(a).append(b).append(b2).
            append(y).toString()); }

    public static void failWrapped(final String str, final Throwable cause) {
        throw new RuntimeException(str, cause);
    }

    /**
     * Appends into the caller's builder, so sb is modified before the exception is thrown.
     */
    public static void failAppended(final StringBuilder sb, final Object a, final Object b) {
        throw new IllegalArgumentException(sb.append(a).append(b).toString());
    }

    public static void failNoSuchElement() { throw new NoSuchElementException(); }

    /**
     * Throws CheckFailedException with a built message, whereas fail throws it without one.
     */
    public static void failWrappedPair(final Object a, final Object b, final String msg) {
        throw new CheckFailedException(new StringBuilder(msg).append(a).append(b).toString());
    }

    public static void failWithPrefix(final Object b, final String msg) {
        throw new IllegalStateException(new StringBuilder(msg).append(b).toString());
    }

    public static void failUnsupported() { throw new UnsupportedOperationException(); }
}
