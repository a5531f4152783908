package com.cytadex.payment.webshop

import android.content.Context
import android.content.Intent
import androidx.lifecycle.map
import app.resources7.StringIds
import com.cytadex.web.WebViewActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytadex.commons.request.Request2
import com.cytadex.commons.request.Response2
import com.passportparking.mobile.transit.jta.R
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The web shop's address, asked of the secured app server (api_path_webshop_instructions, the answer's
 * body) off the main thread; null when it cannot be had.
 */
fun buildWebShopLiveData(context: Context, scope: CoroutineScope): LiveData<String?> {
    val address = MutableLiveData<String?>()
    scope.launch(Dispatchers.IO) {
        address.postValue(runCatching { WebShopRequest(context).run().address }.getOrNull())
    }
    return address
}

class WebShopRequest(context: Context) : Request2<WebShopRequest, WebShopRequest.Response>(
    context, R.string.server_path_app_server_secured_url, R.string.api_path_webshop_instructions, false, Response::class.java,
) {
    class Response : Response2<WebShopRequest, Response>() {
        var address: String? = null

        override fun readResponse(request: WebShopRequest, conn: HttpURLConnection, bufferedInputStream: BufferedInputStream) {
            address = bufferedInputStream.readBytes().decodeToString().trim().ifEmpty { null }
        }
    }
}

/**
 * The web shop's screen (the web screen at the shop's address, titled as the shop), once the server
 * gives the address; null when it cannot be had.
 */
fun loadWebShopIntent(context: Context, scope: CoroutineScope): LiveData<Intent?> =
    buildWebShopLiveData(context, scope).map { address ->
        address?.let { WebViewActivity.createIntent(context, context.getString(StringIds.more_shop_title), it) }
    }
