/*
 * Extracts a zip held in memory into a folder on disk, creating the folder and any subfolders the
 * entries need. Failures are returned as StorageError results instead of being thrown.
 */
package com.belsavik.talrovo.sdk.platform.storage;

import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android {@link PlatformZipUtils}, over java.util.zip.
 */
public class AndroidZipUtils implements PlatformZipUtils {

    private final ExceptionToErrorConverter exceptionToErrorConverter;

    public AndroidZipUtils(final ExceptionToErrorConverter exceptionToErrorConverter) {
        this.exceptionToErrorConverter = exceptionToErrorConverter;
    }

    @Override
    public Result<Void> unzip(final byte[] zipFileContents, final String destinationDirectoryPath) {
        final File destination = new File(destinationDirectoryPath);
        // The isDirectory check below decides the outcome, so an existing folder is accepted and a
        // path that names a regular file fails.
        destination.mkdirs();
        if (!destination.isDirectory()) {
            return new Result<>(null, new StorageError(
                    StorageError.CODE_UNZIP_PATH_NOT_A_FOLDER, "Not a folder: " + destinationDirectoryPath));
        }
        // One buffer is reused for every entry.
        final byte[] buffer = new byte[8192];
        try (ZipInputStream zipInputStream =
                     new ZipInputStream(new ByteArrayInputStream(zipFileContents))) {
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                final File target = new File(destination, entry.getName());
                // An entry may not lead out of the destination folder (such as "../x").
                if (!target.getCanonicalPath().startsWith(destination.getCanonicalPath() + File.separator)) {
                    // A refused entry stops the extraction, and files already written stay on
                    // disk.
                    return new Result<>(null, new StorageError(
                            StorageError.CODE_UNZIP_SECURITY_EXCEPTION, "Entry outside folder: " + entry.getName()));
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Creates the entry's folders even when the zip has no directory entry for them.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    // read returns -1 at the end of the current entry, which ends the copy and
                    // lets getNextEntry move on.
                    while ((read = zipInputStream.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            // Files written before the failure stay on disk.
            return new Result<>(null, new StorageError(StorageError.CODE_UNZIP_FAILED,
                    exceptionToErrorConverter.convertExceptionToError(e)));
        }
        return new Result<>(null, null);
    }
}
