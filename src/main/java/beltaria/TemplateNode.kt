/*
 * Base for template nodes that resolve an optional transit line into an R within an app context.
 */
package beltaria

import app.metro2.TransitLine2
import com.cytadex.app.GeneratedComponentApplication

abstract class TemplateNode<T, R> {
	abstract fun resolve(context: GeneratedComponentApplication<*, *, *>, line: TransitLine2?): R
}
