/*
 * Holds one eagerly created shared instance. Its constructor builds a metadata loader, a metadata
 * cache and a ResourcePaths object that points at the phone number metadata resource prefix.
 */
package app.phone;

import java.util.concurrent.ConcurrentHashMap;

import qg.ResourcePaths;

import ti.MetadataCache;
import ti.MetadataLoader;

public final class PhoneMetadataHolder {
    /**
     * Created during class initialization, so the constructor runs once per class loader.
     */
    public static final PhoneMetadataHolder INSTANCE = new PhoneMetadataHolder();

    public final MetadataLoader metadataLoader;
    public final MetadataCache metadataCache;

    public final ResourcePaths resourcePaths;

    public PhoneMetadataHolder() {
        metadataLoader = new MetadataLoader(0);
        metadataCache = new MetadataCache();

        // Filled in before it is published through the final field.
        ResourcePaths resourcePaths = new ResourcePaths();

        // The stored prefix ends in an underscore:
        // /com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto_.
        resourcePaths.phoneNumberMetadataPath =
                "/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto"
                        .concat("_");
        this.resourcePaths = resourcePaths;

        new ui.MetadataIndex();

        new ConcurrentHashMap<String, Object>();

        "/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto"
                .concat("_");

        new ConcurrentHashMap<String, Object>();

        new ConcurrentHashMap<String, Object>();

        "/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto"
                .concat("_");

        new ConcurrentHashMap<String, Object>();

        new ConcurrentHashMap<String, Object>();
    }
}
