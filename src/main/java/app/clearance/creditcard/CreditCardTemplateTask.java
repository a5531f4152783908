/*
 * Fills the provider's card template with the form's data and submits it, returning the token the
 * provider answers with. The template supplies both the target url and a body text with {{...}}
 * placeholders, which are replaced by plain string substitution one by one. The filled body goes
 * to a CreditCardSubmitRequest, and the token comes back through CreditCardResponseParser. The
 * submit is blocking network I/O, so call must run off the main thread.
 */
package app.clearance.creditcard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.util.TextUtilities;

import com.cytadex.commons.request.ServerException;
import com.cytadex.view.address.Address;
import com.cytadex.view.cc.CreditCardForm;

import java.io.IOException;
import java.util.concurrent.Callable;

import payment.postpurchase.PaymentTemplate;

public final class CreditCardTemplateTask implements Callable<String> {

    @NonNull
    public final Context context;

    @NonNull
    public final PaymentTemplate template;

    @NonNull
    public final CreditCardForm cardInfo;

    public CreditCardTemplateTask(@NonNull Context context, @NonNull PaymentTemplate template, @NonNull CreditCardForm cardInfo) {
        this.context = context;
        this.template = template;
        this.cardInfo = cardInfo;
    }

    @Override
    @WorkerThread
    public String call() throws ServerException, IOException {
        PaymentTemplate template = this.template;
        String url = template.url;
        String requestData = template.sessionBodyFormat;
        CreditCardForm creditCardInfo = this.cardInfo;
        Address address = creditCardInfo.address;

        // With no address, each of the four address placeholders is replaced by an empty string.
        requestData = requestData.replace("{{credit_card_address_1}}", address != null ? address.streetAddress1 : "");
        requestData = requestData.replace("{{credit_card_address_2}}", address == null || TextUtilities.isEmpty2(address.streetAddress2) ? "" : address.streetAddress2);
        requestData = requestData.replace("{{credit_card_city}}", address == null || address.city.isEmpty() ? "" : address.city);
        requestData = requestData.replace("{{credit_card_state}}", address == null || TextUtilities.isEmpty2(address.stateCode) ? "" : address.stateCode);

        // The ZIP comes from the address when it has one, otherwise from the form's postalCode;
        // for example an address with an empty zipCode and a postalCode of 12345 yields 12345, and
        // with neither the placeholder becomes empty.
        if (address != null && !TextUtilities.isEmpty2(address.zipCode)) {
            requestData = requestData.replace("{{credit_card_zip}}", address.zipCode);
        } else {
            String zip = null;
            if (creditCardInfo.postalCode != null) {
                zip = creditCardInfo.postalCode;
            }
            if (zip == null) zip = "";

            requestData = requestData.replace("{{credit_card_zip}}", zip);
        }

        // Country uses the same fallback, taking the form's country when the address has no
        // countryCode.
        if (address != null && !TextUtilities.isEmpty2(address.countryCode)) {
            requestData = requestData.replace("{{credit_card_country}}", address.countryCode);
        } else {
            String country = null;
            if (creditCardInfo.country != null) {
                country = creditCardInfo.country;
            }
            if (country == null) country = "";

            requestData = requestData.replace("{{credit_card_country}}", country);
        }

        // Card fields sit inside JSON string literals of the template, so they are escaped;
        // escapeJson returns null for null, and String.replace throws on a null replacement, so
        // name, number, security code, month and year must be set.
        requestData = requestData.replace("{{credit_card_holder_name}}", escapeJson(creditCardInfo.name));
        requestData = requestData.replace("{{credit_card_number}}", escapeJson(creditCardInfo.number));
        requestData = requestData.replace("{{credit_card_verification_value}}", escapeJson(creditCardInfo.securityCode));
        requestData = requestData.replace("{{credit_card_expiration_month}}", escapeJson(creditCardInfo.month));
        requestData = requestData.replace("{{credit_card_expiration_year}}", escapeJson(creditCardInfo.year));
        // holderId is optional, and a null one leaves an empty string.
        requestData = requestData.replace("{{credit_card_holder_id}}", creditCardInfo.holderId != null ? escapeJson(creditCardInfo.holderId) : "");

        CreditCardSubmitRequest request = new CreditCardSubmitRequest(context, url, requestData);
        return request.sendRequest().token;
    }

    /**
     * Escapes quote and backslash with a leading backslash and writes each control character below
     * 0x20 as a backslash, the letter u, 00 and two lowercase hex digits; for a newline, 0x0A
     * gives 0 from c >> 4 and a from c & 0xF, so 000a.
     */
    private static String escapeJson(String value) {
        if (value == null) return null;
        StringBuilder sb = new StringBuilder(value.length());
        // Works on UTF-16 units, so characters at or above 0x20, non-ASCII included, are copied
        // unchanged.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append("\\u00").append(Character.forDigit(c >> 4, 16)).append(Character.forDigit(c & 0xF, 16));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
