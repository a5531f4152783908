/*
 * Describes the wallet fetch: a Request2 aimed at the secured app server with the user-wallet api
 * path, whose answer is parsed into a GetUserWalletResponse.
 */
package com.cytadex.ticketing.wallet;

import android.content.Context;

import androidx.annotation.NonNull;

import app.resources7.StringIds;

import com.cytadex.commons.request.Request2;

/** Asks the secured app server for the user's wallet (api_path_user_wallet). */
public final class GetUserWalletRequest extends Request2<GetUserWalletRequest, GetUserWalletResponse> {

    public GetUserWalletRequest(@NonNull Context context) {
        super(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_user_wallet, false,
                GetUserWalletResponse.class);
    }
}
