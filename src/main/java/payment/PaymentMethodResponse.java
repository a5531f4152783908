/*
 * Reads the whole answer body of a payment method request into memory and keeps it, decoded as
 * UTF-8 text, as the token that getPaymentCustomerToken returns.
 */
package payment;

import com.cytadex.commons.request.Response2;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

/** The answer to a PaymentMethodRequest: the payment customer token, the answer's body. */
public final class PaymentMethodResponse extends Response2<PaymentMethodRequest, PaymentMethodResponse> {

    private String paymentCustomerToken;

    @Override
    public void readResponse(PaymentMethodRequest request, HttpURLConnection conn, BufferedInputStream bufferedInputStream) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Copies at most 1024 bytes per read until the stream reports its end with -1, so an empty
        // body leaves an empty string.
        for (int read; (read = bufferedInputStream.read(buffer)) != -1; ) {
            body.write(buffer, 0, read);
        }
        // Decoding once after the loop keeps a multibyte character that two reads split intact.
        paymentCustomerToken = body.toString("UTF-8");
    }

    public String getPaymentCustomerToken() {
        return paymentCustomerToken;
    }
}
