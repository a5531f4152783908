package styledtext

/**
 * A piece of text as the server styles it: plain, HTML, or an icon. StyledTextTypes numbers the
 * kinds for storage.
 */
interface StyledText2
