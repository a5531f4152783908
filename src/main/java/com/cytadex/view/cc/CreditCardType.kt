/*
 * Lists the card brands, each paired with the drawable resource that shows it; iconResId is fixed
 * when each constant is built.
 */
package com.cytadex.view.cc

import androidx.annotation.DrawableRes
import com.passportparking.mobile.transit.jta.R

/** A card's brand, with the icon that shows it. */
enum class CreditCardType(@DrawableRes val iconResId: Int) {
    VISA(R.drawable.ic_credit_card_visa),
    MASTERCARD(R.drawable.ic_credit_card_mastercard),
    AMERICAN_EXPRESS(R.drawable.ic_credit_card_american_express),
    DINERS_CLUB(R.drawable.ic_credit_card_diners_club),
    DISCOVER(R.drawable.ic_credit_card_discover),
    JCB(R.drawable.ic_credit_card_jcb),
    MAESTRO(R.drawable.ic_credit_card_maestro),
    UNIONPAY(R.drawable.ic_credit_card_unionpay),
    ISRACARD(R.drawable.ic_credit_card_isracard),
    BANCONTACT(R.drawable.ic_credit_card_bancontact),
    /**
     * UNKNOWN is the one constant that names no brand, yet it still carries a drawable, so
     * iconResId is set on every constant.
     */
    UNKNOWN(R.drawable.ic_credit_card_unknown)
}
