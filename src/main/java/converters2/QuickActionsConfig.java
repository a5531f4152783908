package converters2;

import com.cytadex.app.actions.QuickAction;
import com.telmezo.cytadex.protocol.conf.MVItineraryQuickAction;

import java.util.Collections;

import config.AppConfiguration;

/** The configured quick actions of the screens that have a quick actions bar. */
public final class QuickActionsConfig
{
    /** The itinerary screen's quick actions, none unless the configuration names them. */
    public static final AppConfiguration.ConfigOption<java.util.List<QuickAction>> ITINERARY =
            new QuickActionConverter("ITINERARY_QUICK_ACTIONS", MVItineraryQuickAction.class, Collections.emptyList());

    private QuickActionsConfig()
    {
    }
}
