/*
 * Bundles static exception helpers with several callbacks whose behavior depends on `kind`. Kind
 * selects the branch in onActivityResult, create and continueWith; the other callbacks ignore it.
 * Task continuation reads a completed task under its lock, turns failures into exceptions, and
 * maps a result Bundle to a token string or an IOException. The insets, drawable, failure and
 * hardware-bitmap probe callbacks each do one fixed job.
 */
package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import android.app.ApplicationExitInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.util.GlideSuppliers;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.IntroActivity;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public final class MultiPurposeHandler implements OnApplyWindowInsetsListener, DrawableAction, FailureListener, RegistrarFactory, GlideSuppliers.GlideSupplier, TaskContinuation, ActivityResultCallback, TaskSuccessContinuation
{
    public final byte kind;

    public MultiPurposeHandler(byte kind)
    {
        this.kind = kind;
    }

    /**
     * This constructor always yields kind 18.
     */
    public MultiPurposeHandler(DependencyContainer container)
    {
        this((byte) 18);
    }

    public static ApplicationExitInfo asApplicationExitInfo(Object value)
    {
        return (ApplicationExitInfo) value;
    }

    /**
     * The message joins prefix, first and second with no separators: "Bad ", 1, 2 gives "Bad 12".
     */
    public static void throwIoException(Object first, Object second, String prefix) throws IOException
    {
        throw new IOException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIllegalArgument(Object value, String prefix)
    {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwNullPointer(String message)
    {
        throw new NullPointerException(message);
    }

    public static void throwIllegalState(String message, Throwable cause)
    {
        throw new IllegalStateException(message, cause);
    }

    public static void throwRuntime(Throwable cause)
    {
        throw new RuntimeException(cause);
    }

    /**
     * The message reads "<prefix><value> at path <path>".
     */
    public static void throwAtPath(Object value, Object path, String prefix)
    {
        String message = new StringBuilder(prefix).append(value).append((Object) " at path ").append(path).toString();
        throw new com.google.gson.JsonSyntaxException(message);
    }

    /**
     * Only the closing quote is added, so a prefix ending in an opening quote wraps the value:
     * `Unknown "` with x gives `Unknown "x"`.
     */
    public static void throwIllegalArgumentQuoted(Object value, String prefix)
    {
        String message = new StringBuilder(prefix).append(value).append('"').toString();
        throw new IllegalArgumentException(message);
    }

    // Throws the checked IOException without declaring it.
    public static void throwIoExceptionUnchecked(String message)
    {
        try
        {
            throw new IOException(message);
        }
        catch (Throwable thrown)
        {
            // rethrow lets the checked IOException leave a method that declares no exceptions.
            throw rethrow(thrown);
        }
    }

    public static void throwUnsupported(String message)
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
    {
        String[][] labels = IntroActivity.KNOWN_APP_LABELS;
        // The view takes the combined insets of the types in the mask as padding. Returning
        // CONSUMED stops those insets from reaching descendants.
        Insets padding = insets.getInsets(647);
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void apply(Drawable drawable)
    {
        drawable.clearColorFilter();
    }

    @Override
    public void onFailure(Exception e)
    {
        // The failure is only logged; nothing is rethrown or retried.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }

    /**
     * Returns whether gainmap decoding needs a workaround: on API 34 a failed hardware copy
     * of a tiny bitmap signals it.
     */
    @Override
    public Object get()
    {
        // On any SDK other than 34, this returns false without probing.
        int sdk = Build.VERSION.SDK_INT;
        boolean needsWorkaround = false;
        if (sdk == 34)
        {
            Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap hardwareBitmapOrNull = probe.copy(Bitmap.Config.HARDWARE, false);
            // The probe is recycled as soon as the copy is attempted; the hardware copy, if one
            // was made, is recycled after logging.
            probe.recycle();
            if (hardwareBitmapOrNull == null)
            {
                needsWorkaround = true;
            }
            if (Log.isLoggable("GainmapWorkaroundCalc", 2))
            {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + needsWorkaround);
            }
            if (hardwareBitmapOrNull != null)
            {
                hardwareBitmapOrNull.recycle();
            }
        }
        return needsWorkaround;
    }

    /**
     * Reads the task's state under its lock and requires it to be complete, since checkState
     * throws otherwise. Cancellation becomes CancellationException, an IOException is rethrown as
     * is, and any other failure is wrapped in TaskExecutionException. A result Bundle returns
     * "registration_id", otherwise "unregistered". Otherwise an "RST" error gives
     * INSTANCE_ID_RESET, another error gives an IOException with that text, and no error or a null
     * bundle gives SERVICE_NOT_AVAILABLE.
     */
    @Override
    public Object then(TaskImpl task)
    {
        try
        {
            Object result;
            synchronized (task.lock)
            {
                Checks.checkState("Task is not yet complete", task.complete);
                if (task.canceled)
                {
                    throw new CancellationException("Task is already canceled.");
                }
                // IOException is checked before generic wrapping, so callers see I/O failures
                // unwrapped.
                boolean isIoException = IOException.class.isInstance(task.exception);
                Exception exception = task.exception;
                if (isIoException)
                {
                    throw IOException.class.cast(exception);
                }
                if (exception != null)
                {
                    throw new TaskExecutionException(exception);
                }
                result = task.result;
            }
            // The result is captured inside the lock and interpreted outside it.
            Bundle bundle = (Bundle) result;
            if (bundle != null)
            {
                String registrationId = bundle.getString("registration_id");
                if (registrationId != null)
                {
                    return registrationId;
                }
                String unregistered = bundle.getString("unregistered");
                if (unregistered != null)
                {
                    return unregistered;
                }
                String error = bundle.getString("error");
                if (!"RST".equals(error))
                {
                    if (error != null)
                    {
                        throwIoExceptionUnchecked(error);
                        // Never reached, since the helper always throws; its void signature makes
                        // the compiler require a return.
                        return null;
                    }
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throwIoExceptionUnchecked("SERVICE_NOT_AVAILABLE");
                    return null;
                }
                throwIoExceptionUnchecked("INSTANCE_ID_RESET");
                return null;
            }
            throwIoExceptionUnchecked("SERVICE_NOT_AVAILABLE");
            return null;
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Kind 22 reads boolean extras (false when absent) from a result with code -1: a columns
     * change records "isDesktopGridSizeChange" and a rows change records "isHomeGridRowsChange".
     * Kind 23 records "isAppGridSizeChange" for code -1. Every other kind records nothing.
     */
    @Override
    public void onActivityResult(Object result)
    {
        byte kind = this.kind;
        ActivityResult launchResult = (ActivityResult) result;
        switch (kind)
        {
            case 22:
            {
                Bundle flags = HomeScreenSettingsActivity.pendingChanges;
                if (launchResult.getResultCode() == -1)
                {
                    Intent data = launchResult.getData();
                    if (data != null)
                    {
                        if (data.getBooleanExtra("isGridColumnsChange", false))
                        {
                            HomeScreenSettingsActivity.putChangeFlag("isDesktopGridSizeChange");
                        }
                        if (data.getBooleanExtra("isGridRowsChange", false))
                        {
                            HomeScreenSettingsActivity.putChangeFlag("isHomeGridRowsChange");
                        }
                    }
                }
                return;
            }
            case 23:
            {
                Bundle flags = HomeScreenSettingsActivity.pendingChanges;
                if (launchResult.getResultCode() == -1)
                {
                    HomeScreenSettingsActivity.putChangeFlag("isAppGridSizeChange");
                }
                return;
            }
            default:
            {
                Bundle flags = HomeScreenSettingsActivity.pendingChanges;
                return;
            }
        }
    }

    /**
     * Kind 7 builds the installations component and kind 13 uses FirebaseSessionsRegistrar.b;
     * every other kind uses FirebaseSessionsRegistrar.a.
     */
    @Override
    public Object create(DependencyContainer container)
    {
        switch (kind)
        {
            case 7:
                return FirebaseInstallationsRegistrar.a(container);
            case 13:
                return FirebaseSessionsRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    /**
     * Kinds 8 and 9 enqueue an "app_ads" operation tagged "S" or "U", flush the queue, and return
     * the task from enqueue. Every other kind returns an already-completed task whose result is
     * null.
     */
    @Override
    public TaskImpl continueWith(Object value)
    {
        switch (this.kind)
        {
            case 8:
            {
                OperationQueue queue = (OperationQueue) value;
                TaskImpl task = queue.enqueue(new QueuedOperation("S", "app_ads"));
                queue.flush();
                return task;
            }
            case 9:
            {
                OperationQueue queue = (OperationQueue) value;
                TaskImpl task = queue.enqueue(new QueuedOperation("U", "app_ads"));
                queue.flush();
                return task;
            }
            default:
            {
                ResultPayload payload = (ResultPayload) value;
                return TaskImpl.forResult(null);
            }
        }
    }

    /**
     * Same unchecked-throw pattern: T is inferred as unchecked where it is called.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
