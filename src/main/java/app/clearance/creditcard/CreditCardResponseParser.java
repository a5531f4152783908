/*
 * Pulls the card token out of the provider's JSON reply to a CreditCardSubmitRequest and keeps it
 * in token for the caller.
 */
package app.clearance.creditcard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.request.JsonResponse;

import com.cytadex.commons.request.BadResponseException;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardResponseParser extends JsonResponse<CreditCardSubmitRequest, CreditCardResponseParser> {
    public String token;

    @Override
    public final void onJsonResponse(@NonNull CreditCardSubmitRequest request, @NonNull HttpURLConnection connection, @Nullable JSONObject response) throws JSONException, IOException, BadResponseException {
        // The reply must nest the token as transaction.payment_method.token, and a missing key
        // throws JSONException from the org.json getters.
        token = response.getJSONObject("transaction").getJSONObject("payment_method").getString("token");
    }
}
