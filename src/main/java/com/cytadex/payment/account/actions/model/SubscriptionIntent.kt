package com.cytadex.payment.account.actions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The account action of buying a subscription, as the package section and the subscription screen
 * hand it to PaymentAccountActionActivity; it carries nothing more.
 */
@Parcelize
class SubscriptionIntent : Parcelable
