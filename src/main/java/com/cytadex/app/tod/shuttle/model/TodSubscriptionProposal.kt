package com.cytadex.app.tod.shuttle.model

import android.os.Parcelable

/** A subscription offered with a shuttle trip order; [id] is the subscription to enroll in. */
sealed class TodSubscriptionProposal(open val id: String) : Parcelable
