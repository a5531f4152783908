package coupon.wallet

import app.bridge.AbstractThriftHandler
import com.cytadex.ticketing.vouchers.VoucherWallet
import com.telmezo.cytadex.protocol.coupon_wallet.MVCouponWalletResponse
import mappers.CouponMapper
import ticketing.TicketingProtocol
import app.collections3.CollectionConverters

/**
 * Maps the parsed coupon wallet response into a VoucherWallet.
 */
class CouponWalletResponseHandler :
    AbstractThriftHandler<CouponWalletRequest, CouponWalletResponseHandler, MVCouponWalletResponse>(
        MVCouponWalletResponse::class.java
    ) {

    /**
     * Set only in onResponseParsed, so reading it earlier throws.
     */
    lateinit var wallet: VoucherWallet

    override fun onResponseParsed(
        request: CouponWalletRequest,
        response: MVCouponWalletResponse
    ) {
        val couponWallet = response.couponWallet
        // Static read kept for its class initialisation
        TicketingProtocol.coder
        // Unset coupons are passed as null, which is handed to the converter together with a null
        // default.
        val list = CollectionConverters.mapToList(
            if (couponWallet.isSetCoupons()) couponWallet.coupons else null,
            null as Collection<*>?, CouponMapper(9)
        )
        wallet = VoucherWallet(list)
    }
}
