/*
 * Prefixes the product name with the brand and a space unless the name already contains the brand.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import text.StringFormatter;

public class GenerateDisplayProductName {
    public static String generateDisplayProductName(String universalBrand, String productName) {
        return productName.contains(universalBrand) ? productName : StringFormatter.concat(universalBrand, " ", productName);
    }
}
