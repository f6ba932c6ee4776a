/*
 * Configures a kotlinx Json builder, in the Function1 shape that the builder function takes. It
 * only turns on ignoreUnknownKeys, so input fields with no matching property are skipped instead
 * of failing the decode. kind is stored but invoke never reads it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/** The settings of the widget kit's JSON format (kind 2: ApiClient, CatalogStore): fields it doesn't know are skipped. */
public final class CatalogConfig implements Function1<JsonBuilder, Unit> {
    public final byte kind;

    public CatalogConfig(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(JsonBuilder builder) {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }
}
