/*
 * Defines a protobuf-lite message that pairs an int version with a nested Params message, on the
 * shaded protobuf runtime. Unlike the key-value messages, it records whether params was set:
 * setParams stores the value and raises bit 0 of bitField0_, and getParams falls back to Params'
 * default instance while params_ is still null. Parsing, the parser and builders all go through
 * the DEFAULT_INSTANCE that the static block registers, and the runtime reaches the fields through
 * j, whose field list starts with the presence bits.
 */
package messages;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

public final class VersionedParams
        extends
        GeneratedMessageLite<VersionedParams, VersionedParams.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Holds presence bits, where bit 0 (value 1) is raised once params_ is assigned through
     * setParams.
     */
    private int bitField0_;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Stays null until something sets it, so code reading the field directly must handle null,
     * unlike code that calls getParams.
     */
    private Params params_;

    public VersionedParams() {
    }

    public static VersionedParams parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.google.crypto.tink.shaded.protobuf.Parser<VersionedParams> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static VersionedParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Sets the params of the given message and marks them as present.
    public static void setParams(VersionedParams message, Params value) {
        // Throws NullPointerException on a null message before either the field or the presence
        // bit changes.
        message.getClass();
        message.params_ = value;
        // Uses OR so only the params bit is raised and any other bits survive: 0 becomes 1, and a
        // second call leaves it at 1.
        message.bitField0_ |= 1;
    }

    public final Params getParams() {
        // Substitutes Params' default instance for a null field, so callers of getParams never get
        // the raw null from here.
        return params_ == null ? Params.getDefaultInstance() : params_;
    }

    public final int getVersion() {
        return version_;
    }

    public static VersionedParams.Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return l();
    }

    @Override
    public final Object j(
            MethodToInvoke method) {
        // Answers the runtime's requests for instances, builders, layout and the parser, and
        // throws UnsupportedOperationException for anything else.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedParams();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // bitField0_ is listed ahead of version_ and params_, and all three names must
                // match the Java fields, because the runtime resolves them by these strings.
                Object[] objects = new Object[]{
                "bitField0_",
                        "version_",
                        "params_",
                };
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily creates the shared parser.
                com.google.crypto.tink.shaded.protobuf.Parser<VersionedParams> parser = PARSER;
                // Checks once without the lock and again inside it, so only one parser is ever
                // stored, and PARSER being volatile lets other threads see it.
                if (parser == null) {
                    synchronized (VersionedParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<VersionedParams>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always answers 1, so the message counts as initialized even when no params were
                // set.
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

    private static volatile Parser<VersionedParams> PARSER;
    private static final VersionedParams DEFAULT_INSTANCE = new VersionedParams();

    static {
        // Registration at class load has to happen before the parse and builder paths rely on
        // DEFAULT_INSTANCE.
        registerDefaultInstance(VersionedParams.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends
            com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder<
                    messages.VersionedParams, VersionedParams.Builder> implements
            com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder {
        public Builder() {
            // Each builder is seeded from the shared DEFAULT_INSTANCE, whose params_ is null and
            // presence bit is clear.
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
