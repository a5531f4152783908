/*
 * Holds a shared caption of blank spaces placed between extras in caption lists.
 */
package app.tod2

import app.image.caption.ImageCaption

object TodOrderConstants {
    val separatorItem = ImageCaption("     ", null)
}
