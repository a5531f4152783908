/*
 * Turns a wallet response into a VoucherWallet. The base handler is given MVCouponWalletResponse
 * as its response class, and onResponseParsed receives that type. It maps each MVReservedCoupon to
 * a ReservedVoucher with the same code, title, HTML description and expiration time, then stores
 * the list in voucherWallet.
 */
package coupon.wallet

import app.bridge.AbstractThriftHandler
import com.cytadex.ticketing.vouchers.ReservedVoucher
import com.cytadex.ticketing.vouchers.VoucherWallet
import com.telmezo.cytadex.protocol.coupon_wallet.MVCouponWalletResponse
import com.telmezo.cytadex.protocol.coupon_wallet.MVReservedCoupon
import app.collections3.CollectionConverters
import app.collections3.Converter

class CouponWalletResponseHandler :
    AbstractThriftHandler<CouponWalletRequest, CouponWalletResponseHandler, MVCouponWalletResponse>(
        MVCouponWalletResponse::class.java
    ) {

    /**
     * Reading this before onResponseParsed has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var voucherWallet: VoucherWallet

    override fun onResponseParsed(
        request: CouponWalletRequest,
        response: MVCouponWalletResponse
    ) {
        val couponWallet = response.couponWallet
        // Unset coupons are passed as null, which gives an empty list.
        val list = CollectionConverters.mapToList(
            if (couponWallet.isSetCoupons()) couponWallet.coupons else null,
            null,
            Converter<MVReservedCoupon, ReservedVoucher, RuntimeException> { coupon ->
                ReservedVoucher(coupon.code, coupon.title, coupon.descriptionHtml, coupon.expirationTime)
            }
        )
        voucherWallet = VoucherWallet(list)
    }
}
