package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.json.Json;

/**
 * A lazy value's initializer; kind 24 gives the JSON format the widget-pages cache reads and
 * writes its page files with (ActionModeCallbackHolder kind 15).
 */
public final class Initializer implements Function0 {
    public final byte kind;

    public Initializer(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Json.Default;
    }
}
