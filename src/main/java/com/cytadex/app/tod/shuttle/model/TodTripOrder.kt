package com.cytadex.app.tod.shuttle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A shuttle trip order with what it offers beside the ride (a subscription, or none). Declared
 * nowhere in the first commit: written from its callers, which read its subscription proposal.
 */
@Parcelize
data class TodTripOrder(val subscriptionProposal: TodTripOrderProposals) : Parcelable
