/*
 * Builds the request for the user's payment account by pairing the secured app server URL and the
 * payment-account API path with GetPaymentAccountResponse, which parses the server's answer.
 */
package app.payment;

import android.content.Context;

import androidx.annotation.NonNull;

import app.resources.StringIds;

import com.cytadex.commons.request.Request2;

/** Asks the secured app server for the user's payment account (api_path_payment_account). */
public final class GetPaymentAccountRequest extends Request2<GetPaymentAccountRequest, GetPaymentAccountResponse> {

    public GetPaymentAccountRequest(@NonNull Context context) {
        super(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_account, false,
                GetPaymentAccountResponse.class);
    }
}
