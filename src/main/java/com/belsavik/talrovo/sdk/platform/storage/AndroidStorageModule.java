package com.belsavik.talrovo.sdk.platform.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.crypto.AESKeyGenerator;
import com.belsavik.talrovo.sdk.crypto.InitVectorGenerator;
import com.belsavik.talrovo.sdk.crypto.StringObfuscator;
import com.belsavik.talrovo.sdk.jobs.config.PrependBrandFunction;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.storage.DeleteOldCachedFilesJob;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

import java.io.File;

/**
 * Definitions of all the service objects required to read and write files, and to handle file migrations.
 */
public class AndroidStorageModule implements Module {

    /**
     * Supplies the two platform roots used below: getFilesDir() for the old SDK folder and
     * getCacheDir() for the cache folder.
     */
    @NonNull
    private final Context applicationContext;

    /**
     * @param applicationContext The application context.
     */
    public AndroidStorageModule(@NonNull final Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * @return The old path to the folder where the SDK stores its files.
     */
    private String getOldPathToTalrovoDirectory() {
        // Resolved again on every call, so each migration job gets its own string for the same
        // location. This old root under getFilesDir() is separate from the
        // "pathToTalrovoDirectory" entry that the storage layers use.
        final File filesDir = applicationContext.getFilesDir();
        final File folder = new File(filesDir, Folder.getTalrovoFolderName());

        return folder.getAbsolutePath();
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        final File talrovoCacheDirectory = new File(applicationContext.getCacheDir(), Folder.getTalrovoFolderName());
        // The boolean result is ignored, so an existing folder or a failed creation goes unnoticed
        // here. Only the last path level is created.
        talrovoCacheDirectory.mkdir();

        // One factory instance is shared by StorageVersionIO, the GCM migration job and
        // SimpleFileStorage, and it is also registered for others.
        final FullyAtomicFile.Factory fullyAtomicFileFactory = new FullyAtomicFile.Factory(talrovoCacheDirectory);
        final DeleteOldCachedFilesJob oldCacheDeletionJob = new DeleteOldCachedFilesJob(talrovoCacheDirectory);

        // A single StorageVersionIO is handed to all four migration jobs, so they all work through
        // the same instance.
        final StorageVersionIO storageVersionIO = new StorageVersionIO(
                serviceLocator.get(String.class, "pathToTalrovoDirectory"),
                fullyAtomicFileFactory,
                serviceLocator.get(PrependBrandFunction.class),
                serviceLocator.get(StringObfuscator.class)
        );

        final MigrateToTalrovoFolderJob migrateToTalrovoFolderJob = new MigrateToTalrovoFolderJob(
                applicationContext,
                getOldPathToTalrovoDirectory(),
                serviceLocator.get(PrependBrandFunction.class),
                serviceLocator.get(StringObfuscator.class),
                storageVersionIO
        );

        final MigrateMasterKeyJob migrateMasterKeyJob = new MigrateMasterKeyJob(
                getOldPathToTalrovoDirectory(),
                serviceLocator.get(PrependBrandFunction.class),
                storageVersionIO,
                serviceLocator.get(StringObfuscator.class)
        );

        final InitVectorGenerator initVectorGenerator = new InitVectorGenerator();

        final MigrateToGcmEncryptionJob migrateToGcmEncryptionJob = new MigrateToGcmEncryptionJob(
                getOldPathToTalrovoDirectory(),
                serviceLocator.get(PrependBrandFunction.class),
                serviceLocator.get(StringObfuscator.class),
                storageVersionIO,
                fullyAtomicFileFactory,
                serviceLocator.get(AESKeyGenerator.Factory.class),
                serviceLocator.get(ErrorLogger.class),
                initVectorGenerator
        );

        final MigrateToNoBackupFolderJob migrateToNoBackupFolderJob = new MigrateToNoBackupFolderJob(
                getOldPathToTalrovoDirectory(),
                serviceLocator.get(String.class, "pathToTalrovoDirectory"),
                serviceLocator.get(PrependBrandFunction.class),
                serviceLocator.get(StringObfuscator.class),
                storageVersionIO
        );

        // SimpleFileStorage calls this executor's waitForMigrationToFinish at the start of every
        // disk operation, so each read or write goes through that wait first.
        final FileStorageMigrationExecutor fileStorageMigrationExecutor = new FileStorageMigrationExecutor(
                migrateToTalrovoFolderJob,
                migrateMasterKeyJob,
                migrateToGcmEncryptionJob,
                migrateToNoBackupFolderJob
        );

        final SimpleFileStorage simpleFileStorage = new SimpleFileStorage(
                fullyAtomicFileFactory,
                fileStorageMigrationExecutor
        );

        final ObfuscatedFileStorage obfuscatedFileStorage = new ObfuscatedFileStorage(
                simpleFileStorage,
                serviceLocator.get(StringObfuscator.class),
                serviceLocator.get(String.class, "pathToTalrovoDirectory")
        );

        final BrandedFileStorage brandedFileStorage = new BrandedFileStorage(
                obfuscatedFileStorage,
                serviceLocator.get(PrependBrandFunction.class)
        );

        serviceLocator.addService(fullyAtomicFileFactory);
        serviceLocator.addService(oldCacheDeletionJob);

        serviceLocator.addService(storageVersionIO);

        serviceLocator.addService(migrateToTalrovoFolderJob);
        serviceLocator.addService(migrateMasterKeyJob);
        serviceLocator.addService(migrateToGcmEncryptionJob);
        serviceLocator.addService(migrateToNoBackupFolderJob);
        serviceLocator.addService(fileStorageMigrationExecutor);

        serviceLocator.addService(brandedFileStorage);
        serviceLocator.addService(simpleFileStorage);
        serviceLocator.addService(initVectorGenerator);
    }

}
