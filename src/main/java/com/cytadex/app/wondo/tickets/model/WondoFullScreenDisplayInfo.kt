package com.cytadex.app.wondo.tickets.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a Wondo full screen shows, such as a redeemed reward's result; its listeners get it back on a click. */
@Parcelize
class WondoFullScreenDisplayInfo(@JvmField val title: String?, @JvmField val message: String?) : Parcelable
