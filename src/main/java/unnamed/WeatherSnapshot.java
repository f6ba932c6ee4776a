/*
 * A saved weather reading and the hand-written kotlinx.serialization code that turns it into JSON
 * and back. Companion.serializer returns SnapshotSerializer, which describes twenty elements by
 * index and hands the hourly and daily lists to HourlySerializer and DailySerializer through list
 * serializers. Encoding writes every element in index order. Decoding takes elements in whatever
 * order the input gives and keeps starting values for any that are missing. Each index must stay
 * the same across a descriptor, its serialize and its deserialize, because the element name at
 * that index becomes the JSON key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DoubleCompanionObject;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.LongCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * The weather widget's last reading for a place, saved as JSON under "snapshot" in the
 * launcher_widgets_weather preferences (DispatchTask 16).
 */
public final class WeatherSnapshot {
    /**
     * A static instance in the shape of a Kotlin companion, so calls such as
     * WeatherSnapshot.Companion.serializer() work from Java, as lookup uses them.
     */
    public static final Companion Companion = new Companion();

    public final String cityName;
    public final float temperature;
    public final float feelsLike;
    public final float lowTemperature;
    public final float highTemperature;
    public final int humidity;
    public final float windSpeed;
    public final float windDirection;
    public final String condition;
    public final String iconName;
    public final String description;
    public final long sunrise;
    public final long sunset;
    public final List<HourlyForecast> hourly;
    public final long updatedAt;
    public final double latitude;
    public final double longitude;
    public final List<DailyForecast> daily;
    /**
     * aqi and pm25 are boxed and nullable. They are null when the saved JSON holds null for them
     * or has no such key.
     */
    public final Integer aqi;
    public final Float pm25;

    /**
     * Constructor order does not match serial index order: windDirection is the eighth argument
     * here but index 19 in the serial form.
     */
    public WeatherSnapshot(String cityName, float temperature, float feelsLike, float lowTemperature, float highTemperature,
                           int humidity, float windSpeed, float windDirection, String condition, String iconName, String description, long sunrise,
                           long sunset, List<HourlyForecast> hourly, long updatedAt, double latitude, double longitude,
                           List<DailyForecast> daily, Integer aqi, Float pm25) {
        this.cityName = cityName;
        this.temperature = temperature;
        this.feelsLike = feelsLike;
        this.lowTemperature = lowTemperature;
        this.highTemperature = highTemperature;
        this.humidity = humidity;
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
        this.condition = condition;
        this.iconName = iconName;
        this.description = description;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.hourly = hourly;
        this.updatedAt = updatedAt;
        this.latitude = latitude;
        this.longitude = longitude;
        this.daily = daily;
        this.aqi = aqi;
        this.pm25 = pm25;
    }

    public static final class Companion {
        public KSerializer<WeatherSnapshot> serializer() {
            return SnapshotSerializer.INSTANCE;
        }
    }

    /**
     * Built-in serializers for the primitive element types, shared by all three serializers below.
     * Their descriptors fill the element slots, and FLOAT and INT are also wrapped as nullable for
     * aqi and pm25.
     */
    static final KSerializer<String> STRING = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
    static final KSerializer<Float> FLOAT = BuiltinSerializersKt.serializer(FloatCompanionObject.INSTANCE);
    static final KSerializer<Integer> INT = BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE);
    static final KSerializer<Long> LONG = BuiltinSerializersKt.serializer(LongCompanionObject.INSTANCE);
    static final KSerializer<Double> DOUBLE = BuiltinSerializersKt.serializer(DoubleCompanionObject.INSTANCE);

    /** One hour of the forecast: temperature, weather code, time and icon name. */
    static final class HourlySerializer implements KSerializer<HourlyForecast> {
        static final HourlySerializer INSTANCE = new HourlySerializer();
        /**
         * The order of the element calls sets indexes 0 to 3, which serialize and deserialize use.
         * All four are marked not optional (false).
         */
        final SerialDescriptor descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("unnamed.HourlyForecast", new SerialDescriptor[0], b -> {
            b.element("temperature", FLOAT.getDescriptor(), new ArrayList<>(), false);
            b.element("weatherCode", INT.getDescriptor(), new ArrayList<>(), false);
            b.element("time", LONG.getDescriptor(), new ArrayList<>(), false);
            b.element("iconName", STRING.getDescriptor(), new ArrayList<>(), false);
            return Unit.INSTANCE;
        });

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, HourlyForecast value) {
            // All four elements are written every time, so a saved hourly entry always has all
            // four keys.
            CompositeEncoder out = encoder.beginStructure(descriptor);
            out.encodeFloatElement(descriptor, 0, value.temperature);
            out.encodeIntElement(descriptor, 1, value.weatherCode);
            out.encodeLongElement(descriptor, 2, value.time);
            out.encodeStringElement(descriptor, 3, value.iconName);
            out.endStructure(descriptor);
        }

        @Override
        public HourlyForecast deserialize(Decoder decoder) {
            CompositeDecoder in = decoder.beginStructure(descriptor);
            // These starting values remain for any element the input does not supply: zero numbers
            // and a null iconName.
            float temperature = 0f;
            int weatherCode = 0;
            long time = 0L;
            String iconName = null;
            // decodeElementIndex gives the index of each key in input order until DECODE_DONE, so
            // keys may appear in any order. An index outside 0 to 3 matches no case and is
            // skipped.
            for (int i; (i = in.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
                switch (i) {
                    case 0: temperature = in.decodeFloatElement(descriptor, 0); break;
                    case 1: weatherCode = in.decodeIntElement(descriptor, 1); break;
                    case 2: time = in.decodeLongElement(descriptor, 2); break;
                    case 3: iconName = in.decodeStringElement(descriptor, 3); break;
                }
            }
            // endStructure closes this object in the decoder before the list serializer goes on to
            // the next item.
            in.endStructure(descriptor);
            return new HourlyForecast(temperature, weatherCode, time, iconName);
        }
    }

    /** One day of the forecast: time, low and high temperature and icon name. */
    static final class DailySerializer implements KSerializer<DailyForecast> {
        static final DailySerializer INSTANCE = new DailySerializer();
        /**
         * Here time comes first, at index 0, while HourlySerializer starts with temperature. Each
         * serializer's serialize and deserialize follow only its own descriptor.
         */
        final SerialDescriptor descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("unnamed.DailyForecast", new SerialDescriptor[0], b -> {
            b.element("time", LONG.getDescriptor(), new ArrayList<>(), false);
            b.element("lowTemperature", FLOAT.getDescriptor(), new ArrayList<>(), false);
            b.element("highTemperature", FLOAT.getDescriptor(), new ArrayList<>(), false);
            b.element("iconName", STRING.getDescriptor(), new ArrayList<>(), false);
            return Unit.INSTANCE;
        });

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, DailyForecast value) {
            // All four elements are written in index order every time.
            CompositeEncoder out = encoder.beginStructure(descriptor);
            out.encodeLongElement(descriptor, 0, value.time);
            out.encodeFloatElement(descriptor, 1, value.lowTemperature);
            out.encodeFloatElement(descriptor, 2, value.highTemperature);
            out.encodeStringElement(descriptor, 3, value.iconName);
            out.endStructure(descriptor);
        }

        @Override
        public DailyForecast deserialize(Decoder decoder) {
            CompositeDecoder in = decoder.beginStructure(descriptor);
            // Starting values kept for missing keys; for example, an entry with no highTemperature
            // decodes with high 0f.
            long time = 0L;
            float low = 0f;
            float high = 0f;
            String iconName = null;
            for (int i; (i = in.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
                switch (i) {
                    case 0: time = in.decodeLongElement(descriptor, 0); break;
                    case 1: low = in.decodeFloatElement(descriptor, 1); break;
                    case 2: high = in.decodeFloatElement(descriptor, 2); break;
                    case 3: iconName = in.decodeStringElement(descriptor, 3); break;
                }
            }
            in.endStructure(descriptor);
            return new DailyForecast(time, low, high, iconName);
        }
    }

    /**
     * The serializer for the whole snapshot. The list serializers and nullable wrappers are built
     * once per instance and used by both serialize and deserialize.
     */
    static final class SnapshotSerializer implements KSerializer<WeatherSnapshot> {
        static final SnapshotSerializer INSTANCE = new SnapshotSerializer();
        final KSerializer<List<HourlyForecast>> hourlyList = BuiltinSerializersKt.ListSerializer(HourlySerializer.INSTANCE);
        final KSerializer<List<DailyForecast>> dailyList = BuiltinSerializersKt.ListSerializer(DailySerializer.INSTANCE);
        /**
         * getNullable wraps INT and FLOAT, so aqi and pm25 can be written and read as JSON null.
         */
        final KSerializer<Integer> nullableInt = BuiltinSerializersKt.getNullable(INT);
        final KSerializer<Float> nullableFloat = BuiltinSerializersKt.getNullable(FLOAT);
        final SerialDescriptor descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("unnamed.WeatherSnapshot", new SerialDescriptor[0], b -> {
            // Indexes 0 to 16 are marked not optional. aqi, pm25 and windDirection, at 17 to 19,
            // are marked optional (true); a save without those keys decodes with aqi and pm25 null
            // and windDirection 0f, from the starting values in deserialize.
            b.element("cityName", STRING.getDescriptor(), new ArrayList<>(), false);
            b.element("temperature", FLOAT.getDescriptor(), new ArrayList<>(), false);
            b.element("feelsLike", FLOAT.getDescriptor(), new ArrayList<>(), false);
            b.element("lowTemperature", FLOAT.getDescriptor(), new ArrayList<>(), false);
            b.element("highTemperature", FLOAT.getDescriptor(), new ArrayList<>(), false);
            b.element("humidity", INT.getDescriptor(), new ArrayList<>(), false);
            b.element("windSpeed", FLOAT.getDescriptor(), new ArrayList<>(), false);
            b.element("condition", STRING.getDescriptor(), new ArrayList<>(), false);
            b.element("iconName", STRING.getDescriptor(), new ArrayList<>(), false);
            b.element("description", STRING.getDescriptor(), new ArrayList<>(), false);
            b.element("sunrise", LONG.getDescriptor(), new ArrayList<>(), false);
            b.element("sunset", LONG.getDescriptor(), new ArrayList<>(), false);
            b.element("hourly", hourlyList.getDescriptor(), new ArrayList<>(), false);
            b.element("updatedAt", LONG.getDescriptor(), new ArrayList<>(), false);
            b.element("latitude", DOUBLE.getDescriptor(), new ArrayList<>(), false);
            b.element("longitude", DOUBLE.getDescriptor(), new ArrayList<>(), false);
            b.element("daily", dailyList.getDescriptor(), new ArrayList<>(), false);
            b.element("aqi", nullableInt.getDescriptor(), new ArrayList<>(), true);
            b.element("pm25", nullableFloat.getDescriptor(), new ArrayList<>(), true);
            // windDirection takes the last index, 19, not the slot beside windSpeed. Moving it
            // would mean renumbering both serialize and deserialize to match.
            b.element("windDirection", FLOAT.getDescriptor(), new ArrayList<>(), true);
            return Unit.INSTANCE;
        });

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, WeatherSnapshot v) {
            CompositeEncoder out = encoder.beginStructure(descriptor);
            // All twenty elements are written every time, so the saved JSON carries every key.
            out.encodeStringElement(descriptor, 0, v.cityName);
            out.encodeFloatElement(descriptor, 1, v.temperature);
            out.encodeFloatElement(descriptor, 2, v.feelsLike);
            out.encodeFloatElement(descriptor, 3, v.lowTemperature);
            out.encodeFloatElement(descriptor, 4, v.highTemperature);
            out.encodeIntElement(descriptor, 5, v.humidity);
            out.encodeFloatElement(descriptor, 6, v.windSpeed);
            out.encodeStringElement(descriptor, 7, v.condition);
            out.encodeStringElement(descriptor, 8, v.iconName);
            out.encodeStringElement(descriptor, 9, v.description);
            out.encodeLongElement(descriptor, 10, v.sunrise);
            out.encodeLongElement(descriptor, 11, v.sunset);
            // Each list goes through its list serializer, and each item goes through
            // HourlySerializer or DailySerializer.
            out.encodeSerializableElement(descriptor, 12, hourlyList, v.hourly);
            out.encodeLongElement(descriptor, 13, v.updatedAt);
            out.encodeDoubleElement(descriptor, 14, v.latitude);
            out.encodeDoubleElement(descriptor, 15, v.longitude);
            out.encodeSerializableElement(descriptor, 16, dailyList, v.daily);
            // The nullable wrappers let a null aqi or pm25 be encoded instead of failing as a
            // primitive would.
            out.encodeNullableSerializableElement(descriptor, 17, nullableInt, v.aqi);
            out.encodeNullableSerializableElement(descriptor, 18, nullableFloat, v.pm25);
            // windDirection is written last to match its descriptor index, 19.
            out.encodeFloatElement(descriptor, 19, v.windDirection);
            out.endStructure(descriptor);
        }

        @Override
        public WeatherSnapshot deserialize(Decoder decoder) {
            CompositeDecoder in = decoder.beginStructure(descriptor);
            // These starting values stand in for any key the JSON lacks: cityName is empty, the
            // other strings are null, numbers are 0, both lists are empty, and aqi and pm25 are
            // null. For example, JSON with no windDirection key gives windDirection 0f.
            String cityName = "", condition = null, iconName = null, description = null;
            float temperature = 0f, feelsLike = 0f, low = 0f, high = 0f, windSpeed = 0f, windDirection = 0f;
            int humidity = 0;
            long sunrise = 0L, sunset = 0L, updatedAt = 0L;
            double latitude = 0d, longitude = 0d;
            List<HourlyForecast> hourly = new ArrayList<>();
            List<DailyForecast> daily = new ArrayList<>();
            Integer aqi = null;
            Float pm25 = null;
            // Keys are matched to descriptor indexes in any order. With Json.Default an unknown
            // key makes decodeElementIndex throw, and lookup catches that and treats it as no
            // saved weather.
            for (int i; (i = in.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
                switch (i) {
                    case 0: cityName = in.decodeStringElement(descriptor, i); break;
                    case 1: temperature = in.decodeFloatElement(descriptor, i); break;
                    case 2: feelsLike = in.decodeFloatElement(descriptor, i); break;
                    case 3: low = in.decodeFloatElement(descriptor, i); break;
                    case 4: high = in.decodeFloatElement(descriptor, i); break;
                    case 5: humidity = in.decodeIntElement(descriptor, i); break;
                    case 6: windSpeed = in.decodeFloatElement(descriptor, i); break;
                    case 7: condition = in.decodeStringElement(descriptor, i); break;
                    case 8: iconName = in.decodeStringElement(descriptor, i); break;
                    case 9: description = in.decodeStringElement(descriptor, i); break;
                    case 10: sunrise = in.decodeLongElement(descriptor, i); break;
                    case 11: sunset = in.decodeLongElement(descriptor, i); break;
                    // A null previous value means the decoded list replaces the empty starting
                    // list instead of being merged with it.
                    case 12: hourly = in.decodeSerializableElement(descriptor, i, hourlyList, null); break;
                    case 13: updatedAt = in.decodeLongElement(descriptor, i); break;
                    case 14: latitude = in.decodeDoubleElement(descriptor, i); break;
                    case 15: longitude = in.decodeDoubleElement(descriptor, i); break;
                    case 16: daily = in.decodeSerializableElement(descriptor, i, dailyList, null); break;
                    // A JSON null is read through the nullable serializer and leaves aqi null.
                    case 17: aqi = in.decodeNullableSerializableElement(descriptor, i, nullableInt, null); break;
                    case 18: pm25 = in.decodeNullableSerializableElement(descriptor, i, nullableFloat, null); break;
                    case 19: windDirection = in.decodeFloatElement(descriptor, i); break;
                }
            }
            in.endStructure(descriptor);
            // Arguments follow the constructor's order, not the index order. windDirection, read
            // at index 19, goes eighth, right after windSpeed.
            return new WeatherSnapshot(cityName, temperature, feelsLike, low, high, humidity, windSpeed, windDirection, condition, iconName,
                    description, sunrise, sunset, hourly, updatedAt, latitude, longitude, daily, aqi, pm25);
        }
    }
}
