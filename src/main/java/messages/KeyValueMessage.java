/*
 * Declares a protobuf-lite message with the same layout as KeyValueBlob, an int version under
 * field number 1 and a byte-string key value under field number 3, on the shaded protobuf runtime.
 * Static entry points parse bytes, hand out the parser, default instance and builders, and all of
 * them route through one DEFAULT_INSTANCE that is registered when the class loads. The runtime
 * reaches the message's internals through j, which supplies instances, builders, the field list
 * and a parser created once and then shared. Callers change the key value only through the static
 * setKeyValue, because the class has no setter for version.
 */
package messages;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

public final class KeyValueMessage
        extends
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite<KeyValueMessage, KeyValueMessage.Builder> implements
        com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private com.google.crypto.tink.shaded.protobuf.ByteString keyValue_;

    public KeyValueMessage() {
        // Uses the empty byte string as the unset value, so reading the key value of a new or
        // default message never yields null.
        keyValue_ = com.google.crypto.tink.shaded.protobuf.ByteString.EMPTY;
    }

    public static KeyValueMessage parseFrom(
            com.google.crypto.tink.shaded.protobuf.ByteString data,
            com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
        // Delegates to the runtime with DEFAULT_INSTANCE as the prototype, so a parse before the
        // static registration has run would have nothing to build on.
        return com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.google.crypto.tink.shaded.protobuf.Parser<KeyValueMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static KeyValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Sets the key value of the given message.
    public static void setKeyValue(KeyValueMessage message, com.google.crypto.tink.shaded.protobuf.ByteString value) {
        // Dereferences message purely so that a null argument fails with NullPointerException
        // before the assignment below.
        message.getClass();

        message.keyValue_ = value;
    }

    public final com.google.crypto.tink.shaded.protobuf.ByteString getKeyValue() {
        return keyValue_;
    }

    public final int getVersion() {
        return version_;
    }

    public static KeyValueMessage.Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite getDefaultInstanceForType() {
        return l();
    }

    @Override
    public final Object j(
            com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke method) {
        // Each case returns a different kind of object for the runtime, and unknown request kinds
        // reach the throw after the switch.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyValueMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The field names must match the declared Java fields exactly, because the runtime
                // looks them up by these strings.
                Object[] objects = new Object[]{
                "version_",
                        "keyValue_",
                };
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily creates the shared parser.
                com.google.crypto.tink.shaded.protobuf.Parser<KeyValueMessage> parser = PARSER;
                // Only the first thread to find PARSER null creates a parser, since the re-check
                // under the class lock catches a parser that another thread installed while this
                // one waited.
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<KeyValueMessage>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 so the message always counts as initialized, which fits a message
                // whose only fields are an int and a byte string.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public final GeneratedMessageLite.Builder newBuilderForType() {
        return r();
    }

    private static volatile Parser<KeyValueMessage> PARSER;
    /**
     * Built during static initialization after PARSER is declared, and its constructor only sets
     * keyValue_, so building it does not touch the parser.
     */
    private static final KeyValueMessage DEFAULT_INSTANCE = new KeyValueMessage();

    static {
        registerDefaultInstance(KeyValueMessage.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    KeyValueMessage, Builder> implements
            com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {
        public Builder() {
            // Builders take the shared DEFAULT_INSTANCE as their starting point.
            super(DEFAULT_INSTANCE);
        }

        @Override
        public final GeneratedMessageLite buildPartial() {
            return c();
        }

        @Override
        public final GeneratedMessageLite getDefaultInstanceForType() {
            return defaultInstance;
        }
    }
}
