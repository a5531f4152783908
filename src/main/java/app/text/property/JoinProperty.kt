package app.text.property

import android.content.Context
import com.cytadex.data.gtfs.templates.model.LineTextDelimiter

/**
 * Joins together the responses of multiple properties.
 *
 * @param delimiter defines how the properties should be formatted with a delimiter
 * @param properties the properties to join
 */
class JoinProperty<O>(
    val delimiter: LineTextDelimiter,
    val properties: ArrayList<Property<O, String?>>
) : Property<O, String> {
    /**
     * Null results are dropped before joining, so the delimiter never surrounds a missing value.
     */
    override fun resolve(context: Context, data: O): String =
        delimiter.join(ArrayList(properties.mapNotNull { it.resolve(context, data) }))

    /**
     * The label here is "CatProperty", not the class name.
     */
    override fun toString(): String = "CatProperty(delimiter=$delimiter, properties=$properties)"
}
