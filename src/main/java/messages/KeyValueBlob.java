/*
 * Defines a protobuf-lite message that holds an int version and a byte-string key value, built on
 * the shaded protobuf runtime that Tink uses. Parsing goes through parseFrom or parser(), and both
 * rely on the single DEFAULT_INSTANCE that the static block creates and registers. The runtime
 * calls j to get new instances, builders, the field layout and the lazily built parser. The key
 * value changes only through the static setKeyValue, and version has no setter in this class, so
 * it can only be read through getVersion.
 */
package messages;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

public final class KeyValueBlob
        extends
        GeneratedMessageLite<KeyValueBlob, KeyValueBlob.Builder> implements
        MessageLiteOrBuilder {
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private ByteString keyValue_;

    public KeyValueBlob() {
        // Starts from ByteString.EMPTY instead of null, so getKeyValue on a fresh message returns
        // an empty byte string rather than null.
        keyValue_ = ByteString.EMPTY;
    }

    public static KeyValueBlob parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
        // Parsing is anchored on DEFAULT_INSTANCE, so it depends on the static block having run,
        // and bad input surfaces as the declared InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.google.crypto.tink.shaded.protobuf.Parser<KeyValueBlob> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static KeyValueBlob getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Sets the key value of the given message.
    public static void setKeyValue(KeyValueBlob message, ByteString value) {
        // The getClass call acts as a null check: a null message throws NullPointerException here,
        // before keyValue_ is written.
        message.getClass();

        message.keyValue_ = value;
    }

    public final com.google.crypto.tink.shaded.protobuf.ByteString getKeyValue() {
        return keyValue_;
    }

    public final int getVersion() {
        return version_;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return l();
    }

    @Override
    public final Object j(
            MethodToInvoke method) {
        // Answers the runtime's MethodToInvoke requests, and any request not listed falls through
        // to the UnsupportedOperationException after the switch.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyValueBlob();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // These strings name the fields by their Java names, so renaming version_ or
                // keyValue_ means changing them here too.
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
                com.google.crypto.tink.shaded.protobuf.Parser<KeyValueBlob> parser = PARSER;
                // Double-checked locking: the first read skips the lock once PARSER is set, and
                // the second read inside the lock stops two racing threads from each installing a
                // parser, while the volatile field makes the assignment visible to other threads.
                if (parser == null) {
                    synchronized (KeyValueBlob.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<KeyValueBlob>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, and the matching SET request below is
                // ignored.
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

    private static volatile Parser<KeyValueBlob> PARSER;
    private static final KeyValueBlob DEFAULT_INSTANCE = new KeyValueBlob();

    static {
        // Registers the default instance with the runtime at class load, before parseFrom,
        // parser() or newBuilder can use it.
        registerDefaultInstance(KeyValueBlob.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends
            com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder<
                    KeyValueBlob, KeyValueBlob.Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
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
