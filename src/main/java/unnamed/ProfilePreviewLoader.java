/*
 * Coroutine body that renders the editor's preview once. invoke builds a fresh copy bound to the
 * scope through create and runs invokeSuspend. invokeSuspend wraps the prefs as render options,
 * reads the widget's fit mode and calls the preview renderer at a 720-pixel width. Any throwable
 * becomes a Result failure, is logged, and is turned into null.
 */
package unnamed;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonObject;
import android.util.Log;

import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;

import java.util.Map;

/**
 * Renders the profile editor's preview; yields null if rendering fails. profile is the design,
 * density its width over height, template the widget's saved values and prefs the edits laid over
 * them.
 */
public final class ProfilePreviewLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Bound by create to the value passed to invoke.
     */
    public Object scope;
    public final ProfileEditorActivity activity;
    public final WidgetDefinition profile;
    public final float density;
    public final JsonObject template;
    public final ProfileEditorActivity hostActivity;
    public final JsonObject prefs;

    public final Object invokeSuspend(Object obj) {
        Object r12;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Rethrows if the coroutine was resumed with a failure, before any rendering starts.
        ResultKt.throwOnFailure(obj);
        try {
            Map defaults = WidgetPreviewRenderer.previewCache;
            WidgetStyle renderConfig = this.profile.style;

            OptionsHolder holder = new OptionsHolder(this.prefs, (byte) 1);
            // The widget id comes from hostActivity, while the preferences are read through
            // activity.
            int widgetId = this.hostActivity.widgetId;
            // The fit mode comes from a per-widget preference "widget_fit_<widgetId>"; a missing
            // value passes null to FitMode.parse.
            String fitN = AppOrderStore.getWidgetPrefs(this.activity).getString("widget_fit_" + widgetId, null);

            // The height is 720 divided by density, truncated to an int; for example, density 2.0
            // gives 360 and 1.5 gives 480.
            r12 = WidgetPreviewRenderer.render(this.activity, this.profile, renderConfig, 720, (int) (720.0F / this.density),
                    null, this.template, false, null, holder,
                    null, FitMode.parse(fitN), null, null, 30112);
        } catch (Throwable th) {
            // Catching Throwable works like runCatching, so any error from the lookup or the
            // render becomes a Failure instead of leaving the coroutine.
            r12 = new Failure(th);
        }
        Throwable th2 = ResultUtils.exceptionOrNull(r12);
        if (th2 != null) {
            Throwable e = th2;
            Log.w("ProfileEditor", "Preview failed", e);
        }
        return r12 instanceof Failure ? null : r12;
    }

    /**
     * Arity 2 matches Function2. create copies every field into a new instance, so each invocation
     * runs on a fresh loader.
     */
    public ProfilePreviewLoader(ProfileEditorActivity activity, WidgetDefinition profile, float density, JsonObject template, ProfileEditorActivity hostActivity, JsonObject prefs, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.profile = profile;
        this.density = density;
        this.template = template;
        this.hostActivity = hostActivity;
        this.prefs = prefs;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ProfilePreviewLoader loader = new ProfilePreviewLoader(this.activity, this.profile, this.density, this.template, this.hostActivity, this.prefs, continuation);
        loader.scope = value;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ProfilePreviewLoader) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
