/*
 * The constructor stores each of its twenty-eight arguments, unchanged and unchecked, in the
 * public final field of the same name; the Bundle and List arguments are kept as the same
 * references, so later changes made through the caller's objects show through these fields.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

/** Stand-in for the ads SDK's request data (no ads SDK in this build): holds the values given. */
public final class AdRequestData {
    public final int version;
    public final long birthday;
    public final Bundle extras;
    public final int gender;
    public final List keywords;
    public final boolean testDevice;
    public final int childDirected;
    public final boolean manualImpressions;
    public final String publisherId;
    public final Object field9;
    public final Object location;
    public final String contentUrl;
    public final Bundle networkExtras;
    public final Bundle customTargeting;
    public final List categoryExclusions;
    public final String requestAgent;
    public final String requestPackage;
    public final boolean familyDirected;
    public final Object field18;
    public final int underAgeOfConsent;
    public final String maxContentRating;
    public final List neighboringUrls;
    public final int timeoutMillis;
    public final String adString;
    public final int type;
    public final long requestTime;
    public final long field26;
    public final int field27;

    public AdRequestData(int version,
            long birthday,
            Bundle extras,
            int gender,
            List keywords,
            boolean testDevice,
            int childDirected,
            boolean manualImpressions,
            String publisherId,
            Object field9,
            Object location,
            String contentUrl,
            Bundle networkExtras,
            Bundle customTargeting,
            List categoryExclusions,
            String requestAgent,
            String requestPackage,
            boolean familyDirected,
            Object field18,
            int underAgeOfConsent,
            String maxContentRating,
            List neighboringUrls,
            int timeoutMillis,
            String adString,
            int type,
            long requestTime,
            long field26,
            int field27) {
        this.version = version;
        this.birthday = birthday;
        this.extras = extras;
        this.gender = gender;
        this.keywords = keywords;
        this.testDevice = testDevice;
        this.childDirected = childDirected;
        this.manualImpressions = manualImpressions;
        this.publisherId = publisherId;
        this.field9 = field9;
        this.location = location;
        this.contentUrl = contentUrl;
        this.networkExtras = networkExtras;
        this.customTargeting = customTargeting;
        this.categoryExclusions = categoryExclusions;
        this.requestAgent = requestAgent;
        this.requestPackage = requestPackage;
        this.familyDirected = familyDirected;
        this.field18 = field18;
        this.underAgeOfConsent = underAgeOfConsent;
        this.maxContentRating = maxContentRating;
        this.neighboringUrls = neighboringUrls;
        this.timeoutMillis = timeoutMillis;
        this.adString = adString;
        this.type = type;
        this.requestTime = requestTime;
        this.field26 = field26;
        this.field27 = field27;
    }
}
