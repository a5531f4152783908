package com.cytadex.feature.tripplan.model

import jg0.b_2

/**
 * Group equality follows element equality of the tags, since TagAttribute cases are data classes
 * or data objects.
 */
data class TagAttributeGroup(val tags: b_2<TagAttribute>)
