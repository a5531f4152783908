/*
 * Maps each service alert category to a drawable resource id and returns null for UNKNOWN. The
 * when has no else branch, so a new category does not compile until it is mapped here.
 */
package app.dordenex.ui

import app.resources4.DrawableRes
import com.cytadex.data.dordenex.model.ServiceAlertCategory

/**
 * Возвращает ресурс иконки алерта для категории, или `null` для [ServiceAlertCategory.UNKNOWN].
 */
fun ServiceAlertCategory.toIconRes(): Int? =
    when (this) {
      ServiceAlertCategory.CRITICAL -> DrawableRes.img_service_critical_16
      ServiceAlertCategory.MODIFIED -> DrawableRes.img_service_modified_16
      ServiceAlertCategory.INFO -> DrawableRes.img_service_info_16
      ServiceAlertCategory.REGULAR -> DrawableRes.img_service_regular_16
      ServiceAlertCategory.UNKNOWN -> null
    }
