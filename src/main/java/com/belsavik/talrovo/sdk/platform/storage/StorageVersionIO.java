package com.belsavik.talrovo.sdk.platform.storage;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.crypto.CryptoException;
import com.belsavik.talrovo.sdk.crypto.StringObfuscator;
import com.belsavik.talrovo.sdk.jobs.config.PrependBrandFunction;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the storage version: the number of the last storage migration done, kept in
 * the brand's version file in the TalroVo folder. No file means version 0.
 */
public class StorageVersionIO {

    /**
     * Keeps the version file apart from the storage folders beside it, whose obfuscated names are
     * made the same way (brand prefix, then the name) and may come out the same.
     */
    private static final String VERSION_FILE_SUFFIX = ".version";

    @NonNull private final String pathToTalrovoDirectory;
    @NonNull private final FullyAtomicFile.Factory fullyAtomicFileFactory;
    @NonNull private final PrependBrandFunction prependBrandFunction;
    @NonNull private final StringObfuscator stringObfuscator;

    public StorageVersionIO(
            @NonNull final String pathToTalrovoDirectory,
            @NonNull final FullyAtomicFile.Factory fullyAtomicFileFactory,
            @NonNull final PrependBrandFunction prependBrandFunction,
            @NonNull final StringObfuscator stringObfuscator) {
        this.pathToTalrovoDirectory = pathToTalrovoDirectory;
        this.fullyAtomicFileFactory = fullyAtomicFileFactory;
        this.prependBrandFunction = prependBrandFunction;
        this.stringObfuscator = stringObfuscator;
    }

    @NonNull
    private FullyAtomicFile getVersionFile() throws CryptoException {
        final String versionFilename = prependBrandFunction.apply(Filenames.getVersionFilename());
        // A new FullyAtomicFile is made on every call; none is kept between calls.
        return fullyAtomicFileFactory.create(
                new File(pathToTalrovoDirectory,
                        stringObfuscator.obfuscate(versionFilename) + VERSION_FILE_SUFFIX));
    }

    public int getVersionNumber() throws FileStorageException, CryptoException {
        final byte[] contents;
        try {
            contents = getVersionFile().readFully();
        } catch (IOException e) {
            throw new FileStorageException("Failed reading storage version", e);
        }
        if (contents == null) {
            return 0;
        }
        try {
            // Whitespace is trimmed first, so "3\n" reads as 3; an empty file or text such as "v3"
            // throws NumberFormatException, which becomes FileStorageException.
            return Integer.parseInt(new String(contents, StandardCharsets.UTF_8).trim());
        } catch (NumberFormatException e) {
            throw new FileStorageException("Unreadable storage version", e);
        }
    }

    public boolean isVersionNumberEqualOrAbove(final int versionNumber)
            throws FileStorageException, CryptoException {
        // With no file the version is 0, so asking for 0 gives true and asking for 1 gives false.
        return getVersionNumber() >= versionNumber;
    }

    public void setVersionNumber(final int versionNumber) throws FileStorageException, CryptoException {
        // mkdirs changes nothing when the directory already exists, so calling it before every
        // write is harmless.
        new File(pathToTalrovoDirectory).mkdirs();
        try {
            // For example, 12 is written as the two bytes "12", the form getVersionNumber parses
            // back.
            getVersionFile().writeFully(Integer.toString(versionNumber).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new FileStorageException("Failed writing storage version", e);
        }
    }
}
