/*
 * Registers each StyledText2 variant's class and coder in one shared registry under a numeric id:
 * 0 for plain, 1 for icon and 2 for HTML.
 */
package styledtext

import serialization.TypeRegistry

internal object StyledTextTypes {

    @JvmField
    val adapters: TypeRegistry<Any> = TypeRegistry.Builder<Any>().apply {
        add(0, PlainStyledText::class.java, PlainStyledText.ADAPTER, PlainStyledText.ADAPTER)
        add(1, IconStyledText::class.java, IconStyledText.ADAPTER, IconStyledText.ADAPTER)
        add(2, HtmlStyledText::class.java, HtmlStyledText.ADAPTER, HtmlStyledText.ADAPTER)
    }.build()
}
