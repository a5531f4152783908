/*
 * Groups tags in an immutable list, so data-class equality compares their contents.
 */
package com.cytadex.feature.tripplan.model

import kotlinx.collections.immutable.ImmutableList as b_2

data class TagAttributeGroup(val tags: b_2<TagAttribute>)
