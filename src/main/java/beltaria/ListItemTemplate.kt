/*
 * Turns a transit line into a list item's icon, title, subtitle and accessibility text by
 * resolving each configured property against the line. Empty strings become null, so callers need
 * to check only for null.
 */
package beltaria

import app.metro2.TransitLine2
import app.text.property.AccessibilityLineProperty
import app.text.property.ConditionalProperty
import app.text.property.JoinProperty
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.model.image.Image

class ListItemTemplate<O>(
	val iconProperty: ConditionalProperty<TransitLine2, Image?>,
	val titleProperty: ConditionalProperty<TransitLine2, String?>,
	val subtitleProperty: JoinProperty<TransitLine2>,
	val contentDescriptionProperty: AccessibilityLineProperty<TransitLine2>,
) : TemplateNode<O, ListItemTemplateData>() {

	override fun resolve(
		context: GeneratedComponentApplication<*, *, *>,
		line: TransitLine2?
	): ListItemTemplateData {
		// The properties read the line: without one the template resolves nothing.
		if (line == null) return ListItemTemplateData(null, null, null, null)
		// The icon passes through unfiltered. The text fields use takeIf, so "" becomes null while
		// " " is kept.
		return ListItemTemplateData(
			iconProperty.resolve(context, line),
			titleProperty.resolve(context, line)?.takeIf { it.isNotEmpty() },
			(subtitleProperty.resolve(context, line) as String?)?.takeIf { it.isNotEmpty() },
			(contentDescriptionProperty.resolve(context, line) as String?)
				?.takeIf { it.isNotEmpty() })
	}
}
