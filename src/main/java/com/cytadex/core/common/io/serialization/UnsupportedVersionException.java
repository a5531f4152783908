package com.cytadex.core.common.io.serialization;

/**
 * Thrown if the version number found in the header is not supported for the read type.
 */
public class UnsupportedVersionException extends RuntimeException {

    /**
     * Unchecked, so a version check can abort a read without every caller declaring it; the
     * message names both the type and the rejected version.
     */
    public UnsupportedVersionException(final String type, final int version) {
        super("Reading version " + version + " of type " + type + " is not supported");
    }
}
