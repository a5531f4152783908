package com.cytadex.util;

/**
 * How a {@link Text} is to be read.
 */
public enum TextFormat {
    HTML
}
