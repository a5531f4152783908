package vouchers

import app.discount.Discount

/**
 * A discount given by a voucher code the user typed.
 */
class VoucherDiscount(override val code: String) : Discount
