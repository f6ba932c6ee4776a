/*
 * Reads a price entry from JSON and keeps only the formatted price. The other fields are read and
 * discarded, and a missing key yields an empty string.
 */
package unnamed;

import org.json.JSONObject;

public final class SkuPriceInfo {
    public final String formattedPrice;

    public SkuPriceInfo(JSONObject jsonObject) {
        jsonObject.optString("billingPeriod");
        jsonObject.optString("priceCurrencyCode");
        this.formattedPrice = jsonObject.optString("formattedPrice");
        jsonObject.optLong("priceAmountMicros");
        jsonObject.optInt("recurrenceMode");
        jsonObject.optInt("billingCycleCount");
    }
}
