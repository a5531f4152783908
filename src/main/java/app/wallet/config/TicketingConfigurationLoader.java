package app.wallet.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.payment.configuration.TicketingAgencyCapability;

import java.util.Collections;
import java.util.EnumSet;

/**
 * Loads the "TICKETING_CONFIGURATION" part. The metro's ticketing configuration comes from the app
 * server (api_path_ticketing_configuration), but neither a request for it nor its protocol struct is
 * in the tree, so the part holds no agencies and no capabilities: the wallet offers no purchase.
 */
public final class TicketingConfigurationLoader extends AppDataPartLoader<TicketingConfiguration> {

    @Override
    @NonNull
    public TicketingConfiguration loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
        return new TicketingConfiguration(Collections.emptyMap(), EnumSet.noneOf(TicketingAgencyCapability.class));
    }
}
