/*
 * Declares a request that passes its constructor arguments unchanged to ProtocolContext, pairing
 * it with CouponWalletResponseHandler.
 */
package coupon.wallet

import app.bridge.ProtocolContext
import com.cytadex.request.RequestContext

class CouponWalletRequest(
    context: RequestContext?, i: Int, serverId: Int,
    z: Boolean, cls: Class<*>?
) : ProtocolContext<CouponWalletRequest, CouponWalletResponseHandler>(
    context, i, serverId, z, cls
)
