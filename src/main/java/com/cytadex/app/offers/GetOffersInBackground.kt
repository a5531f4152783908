package com.cytadex.app.offers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.offers.network.GetUserOffersServerRequest
import app.offers.network.OffersHandler
import com.cytadex.extension.getRequestContext
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.economy_engine.MVGetUserOffersRequest

/**
 * Asks the secured app server for the user's offers on the calling thread; the handler holds the
 * offers or the registration steps still missing.
 */
internal fun getOffersInBackground(viewModel: AndroidViewModel): OffersHandler =
    GetUserOffersServerRequest(
        viewModel.getApplication<Application>().getRequestContext(),
        R.string.server_path_app_server_secured_url,
        R.string.api_path_get_user_offers,
        true,
        OffersHandler::class.java
    ).apply {
        requestBody = MVGetUserOffersRequest()
    }.run()
