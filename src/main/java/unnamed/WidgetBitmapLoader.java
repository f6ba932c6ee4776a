/*
 * Renders a widget preview bitmap inside a coroutine: invoke builds a fresh copy bound to the
 * caller's scope and runs it at once, and invokeSuspend installs an empty set as this thread's
 * PendingLoads.current around the WidgetPreviewRenderer.render call. Because the slot is a
 * ThreadLocal, only additions made on this thread reach the set. Anything thrown while rendering
 * becomes a null result rather than propagating.
 */
package unnamed;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Coroutine body that draws a design (packageName) in a style (resultPredicate, null: its own) at
 * fallbackWidth x fallbackHeight px: a RenderResult whose complete says nothing was left pending
 * (PendingLoads), or null when drawing fails. dynamicRangePolicy is the Configuration.
 */
public final class WidgetBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;
    public final WidgetDefinition packageName;
    public final WidgetStyle resultPredicate;
    /**
     * Narrowed to short, so widths above 32767 wrap: 70000 is stored as 4464.
     */
    public final short fallbackWidth;
    public final int fallbackHeight;
    public final Object dynamicRangePolicy;

    public WidgetBitmapLoader(Context context, WidgetDefinition packageName, WidgetStyle resultPredicate, int fallbackWidth, int fallbackHeight, Object dynamicRangePolicy, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.packageName = packageName;
        this.resultPredicate = resultPredicate;
        this.fallbackWidth = (short) fallbackWidth;
        this.fallbackHeight = fallbackHeight;
        this.dynamicRangePolicy = dynamicRangePolicy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call works on a new instance, so one loader can be invoked repeatedly without
        // sharing scope state.
        return ((WidgetBitmapLoader) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        WidgetBitmapLoader loader = new WidgetBitmapLoader(this.context, this.packageName, this.resultPredicate, (short) this.fallbackWidth, this.fallbackHeight, this.dynamicRangePolicy, continuation);
        loader.scope = value;
        return loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        CoroutineScope scope = (CoroutineScope) this.scope;
        // A failed resume value is rethrown here, before any rendering starts.
        ResultKt.throwOnFailure(result);
        Context context = this.context;
        WidgetDefinition packageName = this.packageName;
        WidgetStyle resultPredicate = this.resultPredicate;
        short fallbackWidth = this.fallbackWidth;
        int fallbackHeight = this.fallbackHeight;
        Object dynamicRangePolicy = this.dynamicRangePolicy;
        try {
            // Collect what the render leaves pending in a fresh thread-local set
            Set iconView = new HashSet();
            ThreadLocal threadLocal = PendingLoads.current;
            // The previous set is saved so an outer collector on this thread gets it back
            // afterwards.
            Set prev = (Set) threadLocal.get();
            threadLocal.set(iconView);
            try {
                Map holdEvent = WidgetPreviewRenderer.previewCache;
                // Besides context, design, style, size and policy, render receives only nulls,
                // false and a fixed int.
                Bitmap bitmap = WidgetPreviewRenderer.render(context, packageName, resultPredicate, fallbackWidth, fallbackHeight, null, null, false, null, null, dynamicRangePolicy, null, null, null, 23520);
                boolean isEmpty = iconView.isEmpty();
                // Restored on the normal path too, after emptiness has been read.
                threadLocal.set(prev);
                outcome = new RenderResult(bitmap, isEmpty);
            } catch (Throwable th) {
                // Restoring before rethrowing keeps a failed render from leaving this loader's set
                // installed.
                threadLocal.set(prev);
                throw th;
            }
        } catch (Throwable e) {
            // Every Throwable, Errors included, ends here and yields null below.
            outcome = new Failure(e);
        }
        if (outcome instanceof Failure) {
            return null;
        }
        return outcome;
    }
}
