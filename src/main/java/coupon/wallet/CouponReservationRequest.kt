/*
 * Declares a request type that only forwards its constructor arguments to ServerRequest, binding
 * it to CouponReservationResult and MVCouponReservationRequest.
 */
package coupon.wallet

import app.bridge.ServerRequest
import com.cytadex.request.RequestContext
import com.telmezo.cytadex.protocol.coupon_wallet.MVCouponReservationRequest

class CouponReservationRequest(
    context: RequestContext?,
    i: Int,
    serverId: Int,
    z: Boolean,
    cls: Class<*>?
) : ServerRequest<CouponReservationRequest, CouponReservationResult, MVCouponReservationRequest>(context, i, serverId, z, cls)
