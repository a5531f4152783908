package com.cytadex.ticketing.activation

import android.os.Parcelable
import com.cytadex.image.model.Image
import com.cytadex.ticketing.purchase.filter.ConfirmationPopUp
import kotlinx.parcelize.Parcelize

/**
 * An option a ticket can be activated with, named by its id and shown by its title,
 * subtitle and icon (each may be absent), and the confirmation it may ask first.
 */
@Parcelize
class TicketActivationOption(
    @JvmField val id: String,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val icon: Image?,
    /** The dialog to confirm before the option activates; null activates at once. */
    @JvmField val confirmationPopUp: ConfirmationPopUp? = null,
) : Parcelable
