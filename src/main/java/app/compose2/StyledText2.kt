/*
 * Bundles an annotated string with its inline content as one value.
 */
package app.compose2

import androidx.compose.ui.text.AnnotatedString

public data class StyledTextAnnotatedString(val text: AnnotatedString, val inlineContent: androidx.collection.a_2)
