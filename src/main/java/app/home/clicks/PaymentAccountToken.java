/*
 * Holds a payment token with its payment context and expiration time, and provides a serializer
 * that writes them as two strings and a long under format version 0, the only version it accepts
 * when reading.
 */
package app.home.clicks;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.util.Preconditions2;

import java.io.IOException;

public final class PaymentAccountToken {
    public static final TokenSerializer SERIALIZER = new TokenSerializer();
    public final long expiration;
    @NonNull
    public final String paymentContext;
    @NonNull
    public final String token;

    static final class TokenSerializer extends VersionedSerializer<PaymentAccountToken> {
        @Override
        public final boolean isSupportedVersion(int i2) {
            return i2 == 0;
        }

        TokenSerializer() {
            super(0, PaymentAccountToken.class);
        }

        @Override
        public final void writeBody(@NonNull PaymentAccountToken paymentAccountToken, DataWriter dataWriter) throws IOException {
            dataWriter.writeString(paymentAccountToken.token);
            dataWriter.writeString(paymentAccountToken.paymentContext);
            dataWriter.writeLong(paymentAccountToken.expiration);
        }

        @Override
        @NonNull
        public final PaymentAccountToken readBody(DataReader dataReader, int i2) throws IOException {
            // Fields come back in write order, token then context, and are swapped into the
            // constructor's order, which takes the context first; passing them unswapped would
            // store the context as the token.
            String readString = dataReader.readString();
            String readString2 = dataReader.readString();
            return new PaymentAccountToken(readString2, readString, dataReader.readLong());
        }
    }

    /**
     * The first argument is the payment context and the second the token; both are checked for
     * null, while the expiration is stored without any check.
     */
    public PaymentAccountToken(@NonNull String str, @NonNull String str2, long j2) {
        Preconditions2.checkNotNull(str2, "token");
        this.token = str2;
        Preconditions2.checkNotNull(str, "paymentContext");
        this.paymentContext = str;
        this.expiration = j2;
    }
}
