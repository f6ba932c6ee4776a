/*
 * Declares a message type with a long and an int field. It registers a default instance at class
 * load and answers the base class's dispatch requests with its parser, its default instance, a
 * builder, a fresh instance or its schema info.
 */
package unnamed;

public final class CategoriesProto extends ProtoMessageBase {
    private static final CategoriesProto DEFAULT_INSTANCE = new CategoriesProto();
    private static volatile MessageParser parser;
    private long flags;
    private int timestamp;

    static {
        ProtoMessageBase.registerDefaultInstance(CategoriesProto.class, CategoriesProto.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(final int n, final ProtoMessageBase message) {
        // The incoming code is mapped through StringUtil.toIndex before the switch, so the case
        // numbers are those indices and not the raw n.
        switch (StringUtil.toIndex(n)) {
            case 6: {
                MessageParser currentParser;
                // This is double-checked locking. The volatile field lets readers skip the lock
                // once a parser exists, and the re-check inside the lock keeps two threads from
                // each creating one.
                if ((currentParser = CategoriesProto.parser) == null) {
                    synchronized (CategoriesProto.class) {
                        if ((currentParser = CategoriesProto.parser) == null) {
                            currentParser = new LazyParser(CategoriesProto.DEFAULT_INSTANCE);
                            CategoriesProto.parser = currentParser;
                        }
                    }
                }
                return currentParser;
            }
            case 5: {
                return CategoriesProto.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ProtoListBuilder(CategoriesProto.DEFAULT_INSTANCE);
            }
            case 3: {
                return new CategoriesProto();
            }
            case 2: {
                return new MessageSchemaInfo(CategoriesProto.DEFAULT_INSTANCE, "", new Object[] { "", "" });
            }
            case 0: {
                return (byte) 1;
            }
            default: {
                throw null;
            }
        }
    }
}
