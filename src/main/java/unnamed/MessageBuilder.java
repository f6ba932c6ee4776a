/*
 * Builder for a protocol message that edits one mutable message and freezes it on build.
 * buildPartial makes the current message immutable in place through its schema and returns that
 * same object, so the builder is left holding a frozen message. ensureMutable must then run before
 * any change, copying the frozen contents into a fresh mutable instance. build adds an
 * initialization check, and clone shares the frozen message with a new builder.
 */
package unnamed;

public abstract class MessageBuilder implements Cloneable {
    public final ProtoMessage defaultInstance;
    public ProtoMessage message;
    public MessageBuilder(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            // The default instance must already be frozen. throw null marks that the helper does
            // not return here.
            ExceptionThrower.throwIllegalArgument("Default instance must be immutable.");
            throw null;
        }
        this.message = defaultInstance.newMutableInstance();
    }
    public final ProtoMessage build() {
        ProtoMessage result = buildPartial();
        result.getClass();
        if (ProtoMessage.isInitialized(result, true)) {
            return result;
        }
        // Thrown when ProtoMessage.isInitialized rejects the frozen result; the message stays
        // frozen in the builder.
        throw new MessageNotInitializedException();
    }
    public final ProtoMessage buildPartial() {
        if (!this.message.isMutable()) {
            // Already frozen: repeated buildPartial calls return the same object without further
            // work.
            return this.message;
        }
        ProtoMessage nueMsg = this.message;
        nueMsg.getClass();
        SchemaRegistry schema = SchemaRegistry.INSTANCE;
        schema.getClass();
        // The schema freezes the fields first, and only then is the message flagged immutable.
        schema.schemaFor(nueMsg.getClass()).makeImmutable(nueMsg);
        nueMsg.markImmutable();
        return this.message;
    }
    // Replaces an immutable message with a mutable copy before it is changed.
    public final void ensureMutable() {
        if (!this.message.isMutable()) {
            ProtoMessage nueMsg = this.defaultInstance.newMutableInstance();
            ProtoMessage oldMsg = this.message;
            SchemaRegistry schema = SchemaRegistry.INSTANCE;
            schema.getClass();
            // The schema copies the frozen message's contents into the new mutable instance, which
            // then replaces it.
            schema.schemaFor(nueMsg.getClass()).mergeFrom(nueMsg, oldMsg);
            this.message = nueMsg;
        }
    }
    @Override
    public final Object clone() {
        ProtoMessage builder = this.defaultInstance;
        MessageBuilder result = (MessageBuilder) builder.dynamicMethod(5);
        // The clone and this builder now hold the same frozen message; either needs ensureMutable
        // before changing it.
        result.message = buildPartial();
        return result;
    }
}
