package com.cytadex.l10n

import com.cytadex.image.model.Image

/** The texts of list items. */
object ListItemFormatter {

    /** What a list item shows: its icon, title and subtitle, and what it says to accessibility. */
    class ListItemData {
        var icon: Image? = null
        var title: CharSequence? = null
        var subtitle: CharSequence? = null
        var contentDescription: CharSequence? = null
    }
}
