/*
 * A two-argument function has two behaviours, selected by which constructor was used. Kind 0
 * handles a drag out of the widget gallery: it renders a preview bitmap for the dragged widget,
 * records the widget as the preview item, scales the bitmap to the home screen's widget size, and
 * hands it to MainActivity together with the drag position. Kind 1 is composable content that
 * builds the gallery header. It remembers four callbacks so that each is rebuilt only when the
 * state or objects it captures change.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.app.Activity;
import android.graphics.Bitmap;

import com.game.studio.launcherwidgets.ui.WidgetGalleryActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.lang.ref.Reference;
import java.util.Map;

public final class WidgetPreviewLoader implements Function2 {
    public final byte kind;
    public final WidgetGalleryActivity activity;
    public final ValueState isLoading;
    public final ValueState selectedWidget;
    public final GalleryViewModel viewModel;
    public final ValueState previewItem;

    /**
     * Argument order picks the kind: passing the activity first makes kind 0, the drag handler.
     */
    public WidgetPreviewLoader(WidgetGalleryActivity widgetGalleryActivity, ValueState loadingState, ValueState selectedState, GalleryViewModel model, ValueState previewState) {
        this.kind = (byte) 0;
        this.activity = widgetGalleryActivity;
        this.isLoading = loadingState;
        this.selectedWidget = selectedState;
        this.viewModel = model;
        this.previewItem = previewState;
    }

    /**
     * Passing the activity last makes kind 1, the header content; the fields receive the same
     * objects in either case.
     */
    public WidgetPreviewLoader(ValueState loadingState, ValueState selectedState, GalleryViewModel model, ValueState previewState, WidgetGalleryActivity widgetGalleryActivity) {
        this.kind = (byte) 1;
        this.isLoading = loadingState;
        this.selectedWidget = selectedState;
        this.viewModel = model;
        this.previewItem = previewState;
        this.activity = widgetGalleryActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        ValueState previewState = this.previewItem;
        GalleryViewModel model = this.viewModel;
        ValueState selectedState = this.selectedWidget;
        ValueState loadingState = this.isLoading;
        switch (b) {
            case 0:
                WidgetGalleryActivity widgetGalleryActivity = this.activity;
                WidgetDefinition widgetEntry = (WidgetDefinition) obj;
                PackedOffset offset = (PackedOffset) obj2;
                int i = WidgetGalleryActivity.DEFAULT_LIMIT;
                // Drags are ignored while isLoading holds true or while selectedWidget is
                // non-null.
                if (!((Boolean) loadingState.getValue()).booleanValue() && selectedState.getValue() == null) {
                    Reference cachedRef = WidgetCache.cachedRef;
                    // The cached reference may be absent or already cleared; in either case no
                    // drag starts.
                    Activity host = cachedRef != null ? (Activity) cachedRef.get() : null;
                    if (host != null) {
                        Object result;
                        try {
                            Map previewCache = WidgetPreviewRenderer.previewCache;
                            WidgetStyle style = ((GallerySettings) model.settings.getValue()).previewStyle;
                            // preview is rendered 480 px wide, height follows the widget's aspect ratio
                            int height = (int) (480.0F / WidgetMetrics.aspectRatio(widgetEntry));
                            // Height is clamped to at least 1 pixel. An aspect ratio above 480,
                            // such as 600, gives 0.8, which truncates to 0 and is then raised to
                            // 1.
                            result = WidgetPreviewRenderer.render(widgetGalleryActivity, widgetEntry, style, 480, height < 1 ? 1 : height, null, null, false, null, null, widgetGalleryActivity.getResources().getConfiguration(), null, null, null, 23520);
                        } catch (Throwable e) {
                            // Any render failure, including an Error, is captured as a Kotlin
                            // failure result instead of propagating.
                            result = kotlin.ResultKt.createFailure(e);
                        }
                        // A failed or null render leaves the preview state untouched and starts no
                        // drag.
                        Bitmap bitmap = (Bitmap) (result instanceof kotlin.Result.Failure ? null : result);
                        if (bitmap != null) {
                            previewState.setValue(widgetEntry);
                            int i2 = widgetEntry.width;
                            int i3 = widgetEntry.height;
                            // The offset packs two floats into one long: the high 32 bits are the
                            // bit pattern of x and the low 32 bits are that of y.
                            float f = Float.intBitsToFloat((int) (offset.packedValue >> 32));
                            float f2 = Float.intBitsToFloat((int) (offset.packedValue & 4294967295L));
                            // This cast assumes the cached host is always a MainActivity. Any
                            // other activity here would throw ClassCastException.
                            MainActivity mainActivity = (MainActivity) host;
                            mainActivity.cancelPendingRunnable();
                            mainActivity.dragStarted = true;
                            mainActivity.dragFromGallery = true;
                            DragSession.begin();
                            HomeScreenView viewRef = mainActivity.homeView;
                            // Without a home view no target size is known, so the bitmap keeps its
                            // 480-pixel-wide render size.
                            int[] computeWidgetSize = viewRef != null ? viewRef.computeWidgetSize(i2, i3) : null;
                            if (computeWidgetSize != null) {
                                int i5 = computeWidgetSize[0];
                                int i6 = computeWidgetSize[1];
                                // The computed size is in dp and is converted to pixels, with a
                                // floor of 1 because createScaledBitmap rejects zero dimensions.
                                int max = Math.max(1, DesktopUtils.dpToPx(i5, mainActivity));
                                int max2 = Math.max(1, DesktopUtils.dpToPx(i6, mainActivity));
                                try {
                                    bitmap = Bitmap.createScaledBitmap(bitmap, max, max2, true);
                                } catch (Exception e) {
                                    Logger2.logException("MainActivity", e);
                                }
                            }
                            // The drag position from the packed offset is stored on the activity
                            // before showDragImage is called.
                            mainActivity.dragX = f;
                            mainActivity.dragY = f2;
                            mainActivity.showDragImage(bitmap);
                        }
                    }
                }
                return unit;
            default:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                int i7 = WidgetGalleryActivity.DEFAULT_LIMIT;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // In this kind, previewItem holds a Boolean flag and isLoading holds the
                    // header's text string.
                    boolean booleanValue = ((Boolean) previewState.getValue()).booleanValue();
                    String str = (String) loadingState.getValue();
                    // Each callback is rebuilt only when a value it captures has changed or
                    // nothing has been remembered yet (EMPTY). Otherwise the remembered instance
                    // is reused, so the lambdas stay the same across recompositions.
                    boolean z = composer.changed(loadingState) | composer.changed(selectedState) | composer.changedInstance(model);
                    Object textHandler = composer.rememberedValue();
                    EmptyMarker empty = ComposerConstants.EMPTY;
                    if (z || textHandler == empty) {
                        textHandler = new GalleryCallback(model, loadingState, selectedState, (byte) 26);
                        composer.updateRememberedValue(textHandler);
                    }
                    Function1 textLambda = (Function1) textHandler;
                    boolean previewChanged = composer.changed(previewState);
                    Object toggleHandler = composer.rememberedValue();
                    if (previewChanged || toggleHandler == empty) {
                        toggleHandler = new StateLambda(previewState, (byte) 14);
                        composer.updateRememberedValue(toggleHandler);
                    }
                    Function0 toggleLambda = (Function0) toggleHandler;
                    // The action callback captures previewItem, isLoading and the view model, so a
                    // change to any of them replaces it.
                    boolean actionInputsChanged = composer.changed(previewState) | composer.changed(loadingState) | composer.changedInstance(model);
                    Object actionHandler = composer.rememberedValue();
                    if (actionInputsChanged || actionHandler == empty) {
                        actionHandler = new GalleryAction(model, previewState, loadingState, (byte) 1);
                        composer.updateRememberedValue(actionHandler);
                    }
                    Function0 actionLambda = (Function0) actionHandler;
                    WidgetGalleryActivity widgetGalleryActivity2 = this.activity;
                    boolean activityChanged = composer.changedInstance(widgetGalleryActivity2);
                    Object activityHandler = composer.rememberedValue();
                    if (activityChanged || activityHandler == empty) {
                        activityHandler = new ActivityAction(widgetGalleryActivity2, (byte) 1);
                        composer.updateRememberedValue(activityHandler);
                    }
                    // The header receives the flag, the text and the four remembered callbacks,
                    // with 0 as its own flags value.
                    GalleryHeader.show(booleanValue, str, textLambda, toggleLambda, actionLambda, (Function0) activityHandler, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
