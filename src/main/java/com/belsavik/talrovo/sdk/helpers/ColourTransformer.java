package com.belsavik.talrovo.sdk.helpers;

/**
 * Reads a hex colour ("#RRGGBB" or "#AARRGGBB", the '#' optional) as an ARGB colour int; six
 * digits are opaque.
 */
public class ColourTransformer {

    public static int transformToInt(final String hexColour) throws ColourTransformerException {
        final String digits = hexColour.startsWith("#") ? hexColour.substring(1) : hexColour;
        if (!digits.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            throw new ColourTransformerException("Not a hex colour: " + hexColour);
        }
        final long value = Long.parseLong(digits, 16);
        return (int) (digits.length() == 6 ? 0xFF000000L | value : value);
    }
}
