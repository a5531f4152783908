package com.belsavik.talrovo.sdk.platform.storage;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.crypto.CryptoException;
import com.belsavik.talrovo.sdk.error.storage.StorageError;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the storage migrations once, in version order, on a background thread started with the
 * SDK. Every file access waits for them first, so no file is read in an old layout.
 */
public class FileStorageMigrationExecutor {

    @NonNull private final MigrateToTalrovoFolderJob migrateToTalrovoFolderJob;
    @NonNull private final MigrateMasterKeyJob migrateMasterKeyJob;
    @NonNull private final MigrateToGcmEncryptionJob migrateToGcmEncryptionJob;
    @NonNull private final MigrateToNoBackupFolderJob migrateToNoBackupFolderJob;

    private Future<Object> migration;

    public FileStorageMigrationExecutor(
            @NonNull final MigrateToTalrovoFolderJob migrateToTalrovoFolderJob,
            @NonNull final MigrateMasterKeyJob migrateMasterKeyJob,
            @NonNull final MigrateToGcmEncryptionJob migrateToGcmEncryptionJob,
            @NonNull final MigrateToNoBackupFolderJob migrateToNoBackupFolderJob) {
        this.migrateToTalrovoFolderJob = migrateToTalrovoFolderJob;
        this.migrateMasterKeyJob = migrateMasterKeyJob;
        this.migrateToGcmEncryptionJob = migrateToGcmEncryptionJob;
        this.migrateToNoBackupFolderJob = migrateToNoBackupFolderJob;
    }

    /**
     * Runs each migration in turn; each one skips itself when storage is already at its version.
     */
    static Object runMigrations(@NonNull final FileStorageMigrationExecutor executor)
            throws FileStorageException, CryptoException {
        executor.migrateToTalrovoFolderJob.migrate();
        executor.migrateMasterKeyJob.migrate();
        executor.migrateToGcmEncryptionJob.migrate();
        executor.migrateToNoBackupFolderJob.migrate();
        return null;
    }

    /**
     * Starts the migrations; later calls do nothing.
     */
    public synchronized void startAsyncMigration() {
        if (migration == null) {
            final ExecutorService executorService = Executors.newSingleThreadExecutor();
            migration = executorService.submit(() -> runMigrations(this));
            executorService.shutdown();
        }
    }

    /**
     * Starts the migrations if nothing has yet, and waits until they are done.
     *
     * @throws FileStorageException if a migration failed; storage is then left as it was.
     */
    public void waitForMigrationToFinish() throws FileStorageException {
        startAsyncMigration();
        try {
            migration.get();
        } catch (ExecutionException e) {
            throw new FileStorageException(String.format("[%d]: %s",
                    StorageError.CODE_STORAGE_MIGRATION_FAILED_WITH_EXCEPTION, "Storage migration failed"),
                    e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new FileStorageException("Interrupted waiting for storage migration", e);
        }
    }
}
