package com.belsavik.talrovo.sdk.platform.storage;

import com.belsavik.talrovo.sdk.helpers.StringUtils;

/**
 * Names of the folders used by the file storage.
 */
public class Folder {

    /**
     * @return The name of the folder that contains the files related to a user's account.
     */
    public static String getAccountFolderName() {
        return StringUtils.convertBytesToString(
                new byte[]{}
        );
    }

    /**
     * @return The name of the folder that contains the files related to account based ticketing.
     */
    public static String getAccountBasedTicketingFolderName() {
        return StringUtils.convertBytesToString(
                new byte[]{}
        );
    }

    /**
     * @return The name of the folder that contains the files related to activations.
     */
    public static String getActivationsFolderName() {
        return StringUtils.convertBytesToString(
                new byte[]{}
        );
    }

    /**
     * @return The name of the folder that contains the files related to authentication.
     */
    public static String getAuthenticationFolderName() {
        return StringUtils.convertBytesToString(
                new byte[]{}
        );
    }

    /**
     * @return The name of the folder that contains the brand data files.
     */
    public static String getBrandDataFolderName() {
        return StringUtils.convertBytesToString(
                new byte[]{}
        );
    }

    /**
     * @return The name of the folder that contains the files related to credentials.
     */
    public static String getCredentialsFolderName() {
        return StringUtils.convertBytesToString(
                new byte[]{}
        );
    }

    /**
     * @return The names of all of the folders that contain encrypted data.
     */
    public static String[] getEncryptedDataFolders() {
        return new String[]{
                getAccountBasedTicketingFolderName(),
                getAccountFolderName(),
                getActivationsFolderName(),
                getAuthenticationFolderName(),
                getBrandDataFolderName(),
                getCredentialsFolderName(),
                getGuestFolderName(),
                getTicketsFolderName()
        };
    }

    /**
     * @return The name of the folder that contains the files related to guests.
     */
    public static String getGuestFolderName() {
        return StringUtils.convertBytesToString(
                new byte[]{}
        );
    }

    /**
     * @return The name of the folder where the SDK stores its files.
     */
    public static String getTalrovoFolderName() {
        return StringUtils.convertBytesToString(
                new byte[]{}
        );
    }

    /**
     * @return The name of the folder that contains the encryption keys.
     */
    public static String getKeysFolderName() {
        return StringUtils.convertBytesToString(
                new byte[]{}
        );
    }

    /**
     * @return The name of the folder that contains the templates.
     */
    public static String getTemplatesFolderName() {
        return StringUtils.convertBytesToString(
                new byte[]{}
        );
    }

    /**
     * @return The name of the folder that contains the files related to tickets.
     */
    public static String getTicketsFolderName() {
        return StringUtils.convertBytesToString(
                new byte[]{}
        );
    }

}
