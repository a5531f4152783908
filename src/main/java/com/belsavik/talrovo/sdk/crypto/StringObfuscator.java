/*
 * Turns a string into a hex-encoded SHA-256 digest that depends on both the string and the value
 * from AndroidDeviceIdSupplier. The input and the device id, in that order, are combined with
 * StringFormatter.concat, encoded as UTF-8, hashed and then hex encoded.
 */
package com.belsavik.talrovo.sdk.crypto;

import text.StringFormatter;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.helpers.Hex;
import com.belsavik.talrovo.sdk.platform.info.AndroidDeviceIdSupplier;

import java.nio.charset.StandardCharsets;

public class StringObfuscator {

    @NonNull
    private final AndroidDeviceIdSupplier androidDeviceIdSupplier;
    @NonNull
    private final DataDigesterSHA256.Factory dataDigesterSHA256Factory;

    @NonNull
    private final Hex.Encoder hexEncoder;
    private DataDigesterSHA256 dataDigesterSHA256;

    public StringObfuscator(
        @NonNull AndroidDeviceIdSupplier androidDeviceIdSupplier,
        @NonNull DataDigesterSHA256.Factory dataDigesterSHA256Factory,
        @NonNull Hex.Encoder hexEncoder
    ) {
        this.androidDeviceIdSupplier = androidDeviceIdSupplier;
        this.dataDigesterSHA256Factory = dataDigesterSHA256Factory;
        this.hexEncoder = hexEncoder;
    }

    @NonNull
    private DataDigesterSHA256 getDataDigesterSHA256() throws CryptoException {
        // The digester is created on first use and then reused; if the factory throws, the field
        // stays null and the next call tries again.
        if (dataDigesterSHA256 == null) {
            dataDigesterSHA256 = dataDigesterSHA256Factory.create();
        }
        return dataDigesterSHA256;
    }

    @NonNull
    public String obfuscate(@NonNull String stringToObfuscate) throws CryptoException {
        String concatenatedString = StringFormatter.concat(
            stringToObfuscate,
            androidDeviceIdSupplier.get()
        );

        byte[] concatenatedStringByteArray = concatenatedString.getBytes(StandardCharsets.UTF_8);
        byte[] hashedByteArray = getDataDigesterSHA256().hash(concatenatedStringByteArray);

        return hexEncoder.encode(hashedByteArray);
    }

}
