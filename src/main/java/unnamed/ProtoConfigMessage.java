/*
 * Message type with policy and settings parts and presence bits; its generic operations are
 * reached through dispatchMethod by index.
 */
package unnamed;

public final class ProtoConfigMessage extends ProtoMessageBase {
   private static final ProtoConfigMessage DEFAULT_INSTANCE;
   private int bitField0_;
   private PolicyMessage policy_;
   private SettingsMessage settings_;

   static {
      ProtoConfigMessage instance = new ProtoConfigMessage();
      DEFAULT_INSTANCE = instance;
      ProtoMessageBase.registerDefault(ProtoConfigMessage.class, instance);
   }

   @Override
   public final Object dispatchMethod(int methodIndex) {
      // Indices 1 to 6 become cases 0 to 5. Index 1 returns byte 1, 3 the layout info, 4 a new
      // empty message, 5 a SettingsWrapper over the default, and 6 the default itself. Index 2 and
      // any index outside 1 to 6 throw.
      switch (methodIndex - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            final Object[] fields = new Object[]{"", "", ""};
            final ProtoConfigMessage defaultInstance = DEFAULT_INSTANCE;
            return new MessageLayoutInfo(defaultInstance, "", fields);
         case 3:
            return new ProtoConfigMessage();
         case 4:
            return new SettingsWrapper(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
