package com.belsavik.talrovo.sdk.platform.storage;

import com.belsavik.talrovo.sdk.helpers.StringUtils;

/**
 * Names of files located in the Talrovo folder.
 */
public class Filenames {

    /**
     * @return The name of the file that contains the version of the file storage structure.
     */
    public static String getVersionFilename() {
        return StringUtils.convertBytesToString(
                new byte[]{}
        );
    }

}
