/*
 * Type adapter provider that builds message info from a generated message class's default
 * instance. Kind 0 adapts every GeneratedMessage subclass. Kind 1 adapts nothing and must never be
 * asked for an adapter.
 */
package unnamed;

/**
 * Message info of generated messages (GENERATED, kind 0: read from the message's default
 * instance), or of none (kind 1: the fallback when no descriptor factory is present).
 */
public final class BasicMessageInfoFactory implements TypeAdapterProvider {
    public static final BasicMessageInfoFactory GENERATED = new BasicMessageInfoFactory((byte) 0);

    public final byte kind;

    public BasicMessageInfoFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean isAdaptable(Class cls) {
        if (kind == 1) {
            return false;
        }
        return GeneratedMessage.class.isAssignableFrom(cls);
    }

    @Override
    public RawMessageInfo getAdapter(Class cls) {
        if (kind == 1) {
            // isAdaptable returns false for kind 1, so callers that check it first never reach
            // this throw.
            throw new IllegalStateException("This should never be called.");
        }
        // Checked again here because getAdapter can be called without isAdaptable.
        if (!GeneratedMessage.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("Unsupported message type: " + cls.getName());
        }
        try {
            // Any failure while getting the default instance or building its info is rethrown with
            // the class name.
            return GeneratedMessage.getDefaultInstance(cls).buildMessageInfo();
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for " + cls.getName(), e);
        }
    }
}
