/*
 * Serializes operating-system details into an encoder context as four named fields: platform as an
 * int, version and build version as plain values, and the jailbroken flag as a boolean. Callers
 * use the single shared INSTANCE, and the static initializer builds the four field keys once.
 */
package unnamed;

import java.io.IOException;

public final class DeviceInfoEncoder implements ValueEncoder {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
    public static final FieldKey PLATFORM_KEY;
    public static final FieldKey VERSION_KEY;
    public static final FieldKey BUILD_VERSION_KEY;
    public static final FieldKey JAILBROKEN_KEY;
    
    @Override
    public final void encode(Object o, final Object o2) throws IOException {
        // The first argument must be an OperatingSystemData and the second an EncoderContext,
        // otherwise the casts throw ClassCastException.
        final OperatingSystemInfo info = (OperatingSystemInfo)o;
        final EncoderContext context = (EncoderContext)o2;
        context.addInt(DeviceInfoEncoder.PLATFORM_KEY, ((OperatingSystemData)info).platform);
        context.add(DeviceInfoEncoder.VERSION_KEY, ((OperatingSystemData)info).version);
        context.add(DeviceInfoEncoder.BUILD_VERSION_KEY, ((OperatingSystemData)info).buildVersion);
        context.addBoolean(DeviceInfoEncoder.JAILBROKEN_KEY, ((OperatingSystemData)info).jailbroken);
    }
    
    static {
        // These names become the field names in the encoded output, so renaming one changes the
        // serialized format.
        PLATFORM_KEY = FieldKey.of("platform");
        VERSION_KEY = FieldKey.of("version");
        BUILD_VERSION_KEY = FieldKey.of("buildVersion");
        JAILBROKEN_KEY = FieldKey.of("jailbroken");
    }
}
