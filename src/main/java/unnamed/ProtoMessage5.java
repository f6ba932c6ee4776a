/*
 * Message type with two int fields and two byte fields, both byte fields starting as
 * ImmutableBytes.EMPTY. A shared default instance is built and registered with the base class when
 * the class loads. dispatch serves the base class's generic requests by method ordinal: it returns
 * schema info, a new instance, a builder over the default instance, the default instance itself,
 * or a parser.
 */
package unnamed;

public final class ProtoMessage5 extends ProtoMessageBase {
    private static final ProtoMessage5 DEFAULT_INSTANCE;
    private int flags;
    private int counter;
    private ImmutableBytes data;
    private ImmutableBytes extra;

    private static volatile MessageParser PARSER;

    static {
        DEFAULT_INSTANCE = new ProtoMessage5();
        ProtoMessageBase.registerDefault(ProtoMessage5.class, DEFAULT_INSTANCE);
    }

    public ProtoMessage5() {
        ImmutableBytes empty = ImmutableBytes.EMPTY;
        this.data = empty;
        this.extra = empty;
    }

    @Override
    public final Object dispatch(final int n, final ProtoMessageBase message) {
        switch (StringUtil.methodOrdinal(n)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawSchemaInfo(ProtoMessage5.DEFAULT_INSTANCE,
                        "", new Object[]{"", "", "", ""}
                );
            case 3:
                return new ProtoMessage5();
            case 4:
                return new ProtoListBuilder(ProtoMessage5.DEFAULT_INSTANCE);
            case 5:
                return ProtoMessage5.DEFAULT_INSTANCE;
            case 6:
                // The parser is created lazily with double-checked locking. PARSER is volatile, so
                // a thread that sees it non-null also sees a fully built parser, and only one is
                // ever stored.
                MessageParser lazyParser = ProtoMessage5.PARSER;
                if (lazyParser == null) {
                    synchronized (ProtoMessage5.class) {
                        lazyParser = ProtoMessage5.PARSER;
                        if (lazyParser == null) {
                            lazyParser = new LazyParser(ProtoMessage5.DEFAULT_INSTANCE);
                            ProtoMessage5.PARSER = lazyParser;
                        }
                    }
                }
                return lazyParser;
            default:
                throw null;
        }
    }
}
