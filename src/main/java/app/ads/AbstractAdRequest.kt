/*
 * Adds a fixed SDK_VERSION header to the requests of every ad request subclass, on top of the
 * headers that BaseRequest adds itself.
 */
package app.ads

import android.content.Context

import app.request.BaseRequest

import com.cytadex.commons.request.RequestParams
import com.cytadex.commons.request.Response2

import org.apache.thrift.TBase

abstract class AbstractAdRequest<RQ: AbstractAdRequest<RQ, RS, RO>, RS: Response2<RQ, RS>, RO: TBase<*, *>?>(
    context: Context,
    responseClass: Class<RO>,
    retriesCount: Int,
    connectTimeout: Int
) : BaseRequest<RQ, RS, RO>(context, retriesCount, connectTimeout, true, responseClass) {
    /**
     * Marked final, so a subclass cannot skip the super call or drop the version header.
     */
    final override fun addRequestHeaders(requestHeaders: RequestParams) {
        super.addRequestHeaders(requestHeaders)
        requestHeaders.putString("SDK_VERSION", "1.0.0.1")
    }
}
