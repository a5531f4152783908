/*
 * Holds a resolved list item's four display fields, each nullable.
 */
package beltaria

import com.cytadex.core.model.image.Image

data class ListItemTemplateData (val icon: Image?, val title: String?, val subtitle: String?, val contentDescription: String?)
