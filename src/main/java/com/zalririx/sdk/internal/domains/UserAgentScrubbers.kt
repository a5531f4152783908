package com.zalririx.sdk.internal.domains

/**
 * Keeps only the characters allowed in a User-Agent product token (RFC 9110 "tchar").
 */
internal object UserAgentProductScrubber {
    private const val TOKEN_SYMBOLS = "!#$%&'*+-.^_`|~"

    fun scrub(value: String): String =
        value.filter { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' || it in TOKEN_SYMBOLS }
}

/**
 * Removes the characters that would end or split the parenthesised User-Agent comment.
 */
internal object UserAgentCommentScrubber {
    fun scrub(value: String): String = value.filterNot { it == '(' || it == ')' || it == '\\' || it == ';' }
}
