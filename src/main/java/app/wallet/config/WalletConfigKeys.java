package app.wallet.config;

import app.settings2.BooleanSetting;
import app.settings2.IntSetting;
import app.settings2.StringSetting;
import config.AppConfiguration.ConfigOption;

/**
 * The keys the wallet's options are read by from the metro configuration ("CONFIGURATION" part):
 * its web shop pages, quick purchase, vouchers, discounts and rewards.
 */
public final class WalletConfigKeys {

    private WalletConfigKeys() {
    }

    public static final ConfigOption<String> ADD_CARD_URL = new StringSetting("add_card_url", null);
    public static final ConfigOption<String> CREDIT_CHECK_URL = new StringSetting("credit_check_url", null);
    public static final ConfigOption<String> PARTNER_ID = new StringSetting("partner_id", null);
    public static final ConfigOption<Boolean> DISCOUNTS_ENABLED = new BooleanSetting("discounts_enabled", false);
    public static final ConfigOption<Boolean> IS_VELOCIA_SUPPORTED = new BooleanSetting("is_velocia_supported", false);
    public static final ConfigOption<Boolean> QUICK_PURCHASE_ENABLED = new BooleanSetting("quick_purchase_enabled", false);
    /** The most quick purchase rows shown; no default: an enabled quick purchase names its limit. */
    public static final ConfigOption<Integer> QUICK_PURCHASE_MAX_ITEMS = new IntSetting("quick_purchase_max_items", null);
    public static final ConfigOption<Boolean> VOUCHER_MANAGEMENT_ENABLED = new BooleanSetting("voucher_management_enabled", false);
}
