package com.cytadex.app.dordenex

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cytadex.dordenex.LineServiceAlertDigest
import com.cytadex.dordenex.ServiceStatusCategory

/**
 * The service status of the lines a screen shows: the description of the first line whose
 * service is changed or disrupted, with its category's icon; hidden while all run as usual.
 */
class LineServiceAlertDigestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setLineServiceAlertDigests(digests: List<LineServiceAlertDigest>) {
        val status = digests.firstOrNull { it.status.category in ServiceStatusCategory.IMPORTANT_LEVEL }?.status
        if (status == null) {
            visibility = GONE
            return
        }
        text = status.description
        setCompoundDrawablesRelativeWithIntrinsicBounds(status.category.smallIconResId, 0, 0, 0)
        visibility = VISIBLE
    }
}
