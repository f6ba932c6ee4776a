package unnamed;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class WidgetBitmapLoader extends SuspendLambda implements Function2 {
    public Object scope;
    public final Context context;
    public final RenderTarget packageName;
    public final RenderOptions resultPredicate;
    public final short fallbackWidth;
    public final int fallbackHeight;
    public final RenderPolicy dynamicRangePolicy;

    public WidgetBitmapLoader(Context context, RenderTarget packageName, RenderOptions resultPredicate, int fallbackWidth, int fallbackHeight, RenderPolicy dynamicRangePolicy, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.packageName = packageName;
        this.resultPredicate = resultPredicate;
        this.fallbackWidth = (short) fallbackWidth;
        this.fallbackHeight = fallbackHeight;
        this.dynamicRangePolicy = dynamicRangePolicy;
    }

    @Override
    public final Object k(Object p1, Object p2) {
        return ((WidgetBitmapLoader) n((Continuation) p2, p1)).p(Unit.a);
    }

    @Override
    public final Continuation n(Continuation continuation, Object value) {
        WidgetBitmapLoader loader = new WidgetBitmapLoader(this.context, this.packageName, this.resultPredicate, (short) this.fallbackWidth, this.fallbackHeight, this.dynamicRangePolicy, continuation);
        loader.scope = value;
        return loader;
    }

    @Override
    public final Object p(Object result) {
        Object outcome;
        CoroutineScope scope = (CoroutineScope) this.scope;
        MetadataParser.throwOnFailure(result);
        Context context = this.context;
        RenderTarget packageName = this.packageName;
        RenderOptions resultPredicate = this.resultPredicate;
        short fallbackWidth = this.fallbackWidth;
        int fallbackHeight = this.fallbackHeight;
        RenderPolicy dynamicRangePolicy = this.dynamicRangePolicy;
        try {
            // Collect what the render leaves pending in a fresh thread-local set
            Set iconView = new HashSet();
            ThreadLocal threadLocal = PendingLoads.current;
            Set prev = (Set) threadLocal.get();
            threadLocal.set(iconView);
            try {
                Map holdEvent = BitmapRenderer.cache;
                Bitmap bitmap = BitmapRenderer.render(context, packageName, resultPredicate, fallbackWidth, fallbackHeight, null, null, false, null, null, dynamicRangePolicy, null, null, null, 23520);
                boolean isEmpty = iconView.isEmpty();
                threadLocal.set(prev);
                outcome = new RenderResult(bitmap, isEmpty);
            } catch (Throwable th) {
                threadLocal.set(prev);
                throw th;
            }
        } catch (Throwable e) {
            outcome = new Failure(e);
        }
        if (outcome instanceof Failure) {
            return null;
        }
        return outcome;
    }
}
