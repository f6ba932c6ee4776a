/*
 * A Kotlin two-argument function acts as composable content, with its behaviour chosen by the kind
 * byte. Kind 0 emits an optional container lambda inside its own group and then the body. Other
 * kinds wrap a new kind-0 instance in AppThemeWrapper, so the same content is drawn under that
 * theme. Both branches take a Composer and an int flags value, run only when the composer agrees,
 * and otherwise skip to the group end.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentWrapper implements Function2 {
    public final byte kind;
    public final Function2 content;
    public final ComposableContent body;

    public ContentWrapper(Function2 content, ComposableContent composableContent, byte b) {
        this.kind = b;
        this.content = content;
        this.body = composableContent;
    }

    @Override // unnamed.BinaryLambda
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        ComposableContent composableContent = this.body;
        Function2 container = this.content;
        switch (b) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // This passes bit 0 of the flags and whether the low two bits differ from 2; for
                // example, flags 2 gives false and flags 3 gives true.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    if (container != null) {
                        composer.startGroup(795734342);
                        container.invoke(composer, 0);
                    } else {
                        composer.startGroup(-1102039173);
                    }
                    composer.endGroup(false);
                    composableContent.invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    StyleKey styleKey = AppThemeWrapper.localStyle;
                    AppThemeWrapper.wrap(LambdaFactory.rememberLambda(-459506658, new ContentWrapper(container, composableContent, (byte) 0), composer2), composer2, 438);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
