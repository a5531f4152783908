/*
 * Static getters each return one fixed brand data file name: autoload, fare blocks, ticket face
 * metadata, the ticket face zip, and the universal ticket brand configuration. The stations file
 * name is held in StationsRepository instead.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data.get;

/**
 * The names of the brand data files in the brand data folder.
 */
public class BrandDataFileNames {

    public static String getAutoloadFileName() {
        return "Autoload.json";
    }

    public static String getFareBlocksFileName() {
        return "FareBlocks.json";
    }

    public static String getTicketFaceMetadataFileName() {
        return "TicketFaceMetadata.json";
    }

    public static String getTicketFaceZipFileName() {
        return "TicketFaces.zip";
    }

    public static String getUniversalTicketBrandConfigurationFilename() {
        return "UniversalTicketBrandConfiguration.json";
    }
}
