package com.cytadex.ticketing.zalririx.model

import android.os.Parcelable

/**
 * What the user can do about a [ZalririxReason] (turn location on, stop tracking elsewhere, update
 * the app); it travels in a Parcel together with its reason.
 */
interface ZalririxReasonResolution : Parcelable
