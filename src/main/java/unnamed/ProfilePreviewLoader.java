package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import android.util.Log;

import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;

import java.util.Map;

/** Renders the profile editor's preview; yields null if rendering fails. */
public final class ProfilePreviewLoader extends SuspendLambda implements Function2 {
    public Object scope;
    public final ProfileEditorActivity activity;
    public final Profile profile;
    public final float density;
    public final Settings template;
    public final ProfileEditorActivity hostActivity;
    public final Options prefs;

    /**
     * Any exception while building or rendering the preview is caught, logged and turned into
     * null.
     */
    public final Object invokeSuspend(Object obj) {
        Object r12;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        MetadataParser.throwOnFailure(obj);
        try {
            Map defaults = ProfileRenderer.DEFAULTS;
            RenderConfig renderConfig = TransformerLike.INSTANCE.fromContext(this.activity).build();

            OptionsHolder holder = new OptionsHolder(this.prefs, (byte) 1);
            int widgetId = this.hostActivity.widgetId;
            FitModeLike fitModeCompanion = FitMode.DEFAULT;
            // The fit mode comes from a per-widget preference "widget_fit_<widgetId>"; a missing
            // value passes null to FitModeLike.parse.
            String fitN = AppOrderStore.getPreferences(this.activity).getString("widget_fit_" + widgetId, null);
            fitModeCompanion.getClass();

            // Renders at 720 pixels wide and 720 divided by density high, e.g. density 2.0 gives
            // 360.
            r12 = ProfileRenderer.render(this.activity, this.profile, renderConfig, 720, (int) (720.0F / this.density),
                    null, this.template, false, null, holder,
                    null, FitModeLike.parse(fitN), null, null, 30112);
        } catch (Throwable th) {
            r12 = new Failure(th);
        }
        Throwable th2 = ResultUtils.exceptionOrNull(r12);
        if (th2 != null) {
            Throwable e = th2;
            Log.w("ProfileEditor", "Preview failed", e);
        }
        // Failure results are hidden from callers, who only see null.
        return r12 instanceof Failure ? null : r12;
    }

    public ProfilePreviewLoader(ProfileEditorActivity activity, Profile profile, float density, Settings template, ProfileEditorActivity hostActivity, Options prefs, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.profile = profile;
        this.density = density;
        this.template = template;
        this.hostActivity = hostActivity;
        this.prefs = prefs;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        ProfilePreviewLoader loader = new ProfilePreviewLoader(this.activity, this.profile, this.density, this.template, this.hostActivity, this.prefs, continuation);
        loader.scope = value;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ProfilePreviewLoader) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }
}
