package com.belsavik.talrovo.sdk.jobs.abt;

/**
 * The names of the account-based ticketing files in their folder.
 */
public class AccountBasedTicketingFileNames {

    public static String getBarcodeTokenFileName() {
        return "BarcodeToken.txt";
    }
}
