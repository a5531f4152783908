package com.cytadex.app.wondo.tickets.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a reward's row and details screen show of it. */
@Parcelize
class WondoRewardDisplayInfo(@JvmField val title: String?, @JvmField val subtitle: String?, @JvmField val termsUrl: String) : Parcelable
