/*
 * Creates Views for ViewImage; its id drives ViewImage equality.
 */
package com.cytadex.core.model.image

import android.content.Context
import android.os.Parcelable
import android.view.View

interface ViewImageFactory : Parcelable {
    val id: String
    fun create(context: Context): View
}
