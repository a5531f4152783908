package com.cytadex.ticketing.activation

import android.os.Parcelable
import com.cytadex.image.model.Image
import kotlinx.parcelize.Parcelize

/**
 * An option a ticket can be activated with, named by its id and shown by its title,
 * subtitle and icon (each may be absent).
 */
@Parcelize
class TicketActivationOption(
    @JvmField val id: String,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val icon: Image?,
) : Parcelable
