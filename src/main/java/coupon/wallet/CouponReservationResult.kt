/*
 * Declares the result type paired with CouponReservationRequest, adding nothing to
 * ApiResponseParser.
 */
package coupon.wallet

import app.bridge.ApiResponseParser

class CouponReservationResult : ApiResponseParser<CouponReservationRequest, CouponReservationResult>()
