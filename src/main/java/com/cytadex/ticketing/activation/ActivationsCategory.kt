package com.cytadex.ticketing.activation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A named group of activation options.
 */
@Parcelize
class ActivationsCategory(
    val name: String?,
    val options: List<TicketActivationOption>,
) : Parcelable
