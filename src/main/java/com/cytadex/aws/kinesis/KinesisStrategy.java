/*
 * Lists three Kinesis strategy values, with CODER built from the values() array to encode them.
 */
package com.cytadex.aws.kinesis;

import app.serialization.EnumValueCoder;

public enum KinesisStrategy {
    REGULAR,
    SECURED,
    BOTH;

    public static final EnumValueCoder<KinesisStrategy> CODER = new EnumValueCoder<>(KinesisStrategy.class, values());
}
