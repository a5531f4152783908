/*
 * Keeps the root folder path, brand id and environment fixed at construction and joins them with
 * the templates folder name from Folder to form the templates directory path.
 */
package com.belsavik.talrovo.sdk.filepaths;

import com.belsavik.talrovo.sdk.platform.storage.Folder;
import text.StringFormatter;

import java.io.File;

public class FilePaths {

    private final String pathToTalrovoFolder;
    private final String brandId;
    private final String environment;

    public FilePaths(String pathToTalrovoFolder, String brandId, String environment) {
        this.pathToTalrovoFolder = pathToTalrovoFolder;
        this.brandId = brandId;
        this.environment = environment;
    }

    /**
     * Builds <talrovo folder>/<templates folder>/<brandId>-<environment>, so each brand and
     * environment pair keeps its own templates directory.
     */
    public String getTemplatesDirectoryPath() {
        File parent = new File(pathToTalrovoFolder, Folder.getTemplatesFolderName());
        // With brandId "b1" and environment "dev" this last segment is "b1-dev".
        File child = new File(parent, StringFormatter.concat(brandId, "-", environment));
        // Only a path string is built; no directory is created on disk.
        return child.getPath();
    }
}
