package com.cytadex.app.tod.shuttle.model

import android.os.Parcelable

/** Data for selecting intended subscription days. */
sealed class TodSubscriptionEnroll : Parcelable
