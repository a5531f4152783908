package com.cytadex.commons.io.serialization;

import java.io.IOException;

/** Stored or parcelled data of a version that its reader cannot read. */
public class UnsupportedVersionException extends IOException {
    public UnsupportedVersionException(String className, int version) {
        super("Unsupported version " + version + " of " + className);
    }
}
