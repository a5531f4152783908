package com.cytadex.app.tod.shuttle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A shuttle trip order with what it offers beside the ride (a subscription, or none); its callers
 * read its subscription proposal.
 */
@Parcelize
data class TodTripOrder(val subscriptionProposal: TodTripOrderProposals) : Parcelable
