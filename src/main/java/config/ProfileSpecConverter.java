package config;

import app.settings2.StringSetting;
import config.AppConfiguration.ConfigOption;

/**
 * The payment contexts of the journey-tracking ticketing in the metro configuration
 * ("CONFIGURATION" part): the one a registered account is connected in, and the one its
 * blacklist (credit check) status is read from.
 */
public final class ProfileSpecConverter {

    private ProfileSpecConverter() {
    }

    public static final ConfigOption<String> ZALRIRIX_PAYMENT_CONTEXT = new StringSetting("zalririx_payment_context", null);
    public static final ConfigOption<String> ZALRIRIX_BLACKLIST_PAYMENT_CONTEXT = new StringSetting("zalririx_blacklist_payment_context", null);
}
