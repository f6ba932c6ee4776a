/*
 * Two-argument callback that renders one of two screens, chosen by a mode byte fixed by the
 * constructor. Mode 0 builds an app bar from a ThemeHolder and two Supplier2 callbacks. Mode 1
 * hands a ProfileHolder and its text to ProfileRenderer. The holder and extra fields carry
 * different types in each mode, so invoke casts them back according to mode, and both branches
 * return the same yp5.a value.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;

import java.util.HashMap;

public final class ComposableScreenLambda implements Function2 {
    public final byte mode;
    public final Object holder;
    public final Object extra;
    public final boolean flag;
    public final Supplier2 callback;

    /**
     * Mode 1 constructor: extra holds the String text, and the flags argument is not stored.
     */
    public ComposableScreenLambda(ProfileHolder profileHolder, String text, boolean flag, Supplier2 callback, int flags) {
        this.mode = 1;
        this.holder = profileHolder;
        this.extra = text;
        this.flag = flag;
        this.callback = callback;
    }

    /**
     * Mode 0 constructor: extra holds the title callback rather than text.
     */
    public ComposableScreenLambda(boolean flag, ThemeHolder themeHolder, Supplier2 callback, Supplier2 titleCallback) {
        this.mode = 0;
        this.flag = flag;
        this.holder = themeHolder;
        this.callback = callback;
        this.extra = titleCallback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte b = this.mode;
        yp5 unit = yp5.a;
        Object extraValue = this.extra;
        Object holderValue = this.holder;
        switch (b) {
            case 0:
                ThemeHolder themeHolder = (ThemeHolder) holderValue;
                Supplier2 titleCallback = (Supplier2) extraValue;
                qw1 content = (qw1) composerArg;
                int canScroll = (Integer) changedArg;
                HashMap map = ProfileEditorActivity.profileCache;
                // Passes bit 0 of the changed value and whether its low two bits differ from 2, so
                // a value of 2 gives 0 and false while 3 gives 1 and true. The three wrapped
                // lambdas and the app bar are built only when this returns true, and content.Q
                // runs otherwise.
                if (content.N(canScroll & 1, (canScroll & 3) != 2)) {
                    ComposeAppBar.AppBarNavigation(ImageLoaderFactory.composableLambda(1834241902, new ComposeContentLambda(this.flag, themeHolder), content), null, ImageLoaderFactory.composableLambda(-914641492, new ComposeActionLambda(this.callback, (byte) 2), content), ImageLoaderFactory.composableLambda(-1783206365, new ComposeTitleLambda(titleCallback, (byte) 1), content), 0.0f, null, null, content, 3462, 242);

                } else {
                    content.Q();
                }
                break;
            default:
                ProfileRenderer.render((ProfileHolder) holderValue, (String) extraValue, this.flag, this.callback, (qw1) composerArg, ObjectUtil.constant(9));
                break;
        }
        return unit;
    }
}
