package com.cytadex.ticketing.purchase.filter

import android.os.Parcelable
import com.cytadex.image.model.Image
import kotlinx.parcelize.Parcelize

/**
 * A dialog the user confirms before a choice takes effect (a purchase filter, an activation
 * option): its title, message, image and the texts of its two buttons, each may be absent.
 */
@Parcelize
class ConfirmationPopUp(
    @JvmField val title: String?,
    @JvmField val message: String?,
    @JvmField val icon: Image?,
    @JvmField val positiveButton: String?,
    @JvmField val negativeButton: String?,
) : Parcelable
