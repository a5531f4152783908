package com.cytadex.design.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.image.caption.ImageCaption
import com.cytadex.commons.utils.UiUtils

/**
 * A text view showing a run of items, each a text or an image (such as an accessibility icon),
 * separated by spaces.
 */
class ImagesOrTextsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Shows the items as the view's text (see [UiUtils.captionsText]). */
    fun setItems(items: List<ImageCaption>?) {
        text = UiUtils.captionsText(this, items)
    }
}
