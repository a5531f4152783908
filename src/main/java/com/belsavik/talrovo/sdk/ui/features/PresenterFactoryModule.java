/*
 * Registers the presenter and adapter factories used by the ticket screens with a service locator.
 * populateDependencies builds each factory through a private getter, and each getter pulls its
 * collaborators from that same locator. Every job, helper and formatter the getters request must
 * therefore already be registered before this module runs. The UiConfiguration given at
 * construction is passed by reference to every factory that takes it. Only the content renderer
 * factory is cached; each of the other getters builds a new factory whenever it is called.
 */
package com.belsavik.talrovo.sdk.ui.features;

import com.belsavik.talrovo.sdk.filepaths.FilePaths;
import com.belsavik.talrovo.sdk.helpers.PriceFormatter;
import com.belsavik.talrovo.sdk.jobs.AndroidJobExecutor;
import com.belsavik.talrovo.sdk.jobs.barcode.GetBarcodeJob;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetAllTicketDetailsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetImplicitlyActivatedTicketUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetListOfActiveTicketDetailsFunction;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketDisplayBundleJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.TicketSummaryFactory;
import com.belsavik.talrovo.sdk.jobs.ticket.state.GetTicketStateFunction;
import com.belsavik.talrovo.sdk.jobs.ticket.state.IsTicketRecentlyActivatedPredicate;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.UsagePeriodProcessorJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.ActivateTicketJob;
import com.belsavik.talrovo.sdk.jobs.visval.GetVisualValidationColoursJob;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.belsavik.talrovo.sdk.ui.base.ScreenCapturePreventer;
import com.belsavik.talrovo.sdk.ui.configuration.DimensionsHelper;
import com.belsavik.talrovo.sdk.ui.configuration.DrawableFactory;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfiguration;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfigurationHelper;
import com.belsavik.talrovo.sdk.ui.features.ticket.ConfigurableContentRenderer;
import com.belsavik.talrovo.sdk.ui.features.ticket.TicketPresenter;
import com.belsavik.talrovo.sdk.ui.features.ticket.custom_actions.TicketActionsPresenter;
import com.belsavik.talrovo.sdk.ui.features.ticket.disclaimer.TicketActivationDisclaimerPresenter;
import com.belsavik.talrovo.sdk.ui.features.ticket_info.TicketInfoListAdapter;
import com.belsavik.talrovo.sdk.ui.features.ticket_info.TicketInfoPresenter;
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketActivityPresenter;
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketPresenter;
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.MainTicketPresenter;

public class PresenterFactoryModule implements com.belsavik.talrovo.sdk.service_locator.Module {

    /**
     * Most factories receive this whole object, but the ticket info list adapter gets only its
     * ticket info screen section.
     */
    private final UiConfiguration uiConfiguration;
    /**
     * Stays null until the first call to getConfigurableContentRendererFactory, which creates it;
     * later calls reuse it.
     */
    private ConfigurableContentRenderer.Factory configurableContentRendererFactory;

    public PresenterFactoryModule(
            UiConfiguration uiConfiguration) {
        this.uiConfiguration = uiConfiguration;
    }

    private ConfigurableContentRenderer.Factory getConfigurableContentRendererFactory(
            ServiceLocator serviceLocator) {
        // Because of this cache, the instance registered in populateDependencies is the same one
        // handed to TicketPresenter.Factory, whichever getter runs first.
        if (configurableContentRendererFactory == null) {
            configurableContentRendererFactory = new ConfigurableContentRenderer.Factory(
                    serviceLocator.get(PriceFormatter.class)
            );
        }
        return configurableContentRendererFactory;
    }

    /**
     * Needs only the recently-activated check and the current time provider, and looks both up
     * from the locator on every call.
     */
    private MainTicketPresenter.Factory getMainTicketPresenterFactory(
            ServiceLocator serviceLocator) {
        return new MainTicketPresenter.Factory(
                serviceLocator.get(IsTicketRecentlyActivatedPredicate.class),
                serviceLocator.get(CurrentTimeProvider.class)
        );

    }

    private TicketActionsPresenter.Factory getTicketActionsPresenterFactory(
            ServiceLocator serviceLocator) {
        return new TicketActionsPresenter.Factory(
                uiConfiguration,
                serviceLocator.get(UiConfigurationHelper.class),
                serviceLocator.get(GetTicketJob.class),
                serviceLocator.get(TicketSummaryFactory.class)
        );
    }

    private TicketActivationDisclaimerPresenter.Factory getTicketActivationDisclaimerPresenterFactory(
            ServiceLocator serviceLocator) {
        return new TicketActivationDisclaimerPresenter.Factory(
                uiConfiguration,
                serviceLocator.get(UiConfigurationHelper.class)
        );
    }

    /**
     * This factory is not registered on its own; it is reached only through
     * getTicketInfoPresenterFactory, which passes a new adapter factory into the presenter
     * factory.
     */
    private TicketInfoListAdapter.Factory getTicketInfoListAdapterFactory(
            ServiceLocator serviceLocator) {
        return new TicketInfoListAdapter.Factory(
                uiConfiguration.getTicketInfoScreenConfiguration(),
                serviceLocator.get(UiConfigurationHelper.class),
                serviceLocator.get(PriceFormatter.class)
        );
    }

    private TicketInfoPresenter.Factory getTicketInfoPresenterFactory(
            ServiceLocator serviceLocator) {
        return new TicketInfoPresenter.Factory(
                uiConfiguration,
                serviceLocator.get(AndroidJobExecutor.class),
                serviceLocator.get(GetTicketJob.class),
                serviceLocator.get(UiConfigurationHelper.class),
                getTicketInfoListAdapterFactory(serviceLocator)
        );
    }

    /**
     * Gets the renderer factory through the cached getter rather than serviceLocator.get, so it
     * does not depend on the renderer factory having been added to the locator first.
     */
    private TicketPresenter.Factory getTicketPresenterFactory(ServiceLocator serviceLocator) {
        return new TicketPresenter.Factory(
                uiConfiguration,
                serviceLocator.get(UiConfigurationHelper.class),
                serviceLocator.get(DrawableFactory.class),
                serviceLocator.get(AndroidJobExecutor.class),
                serviceLocator.get(GetImplicitlyActivatedTicketUseCase.Factory.class),
                serviceLocator.get(UsagePeriodProcessorJob.class),
                serviceLocator.get(GetTicketStateFunction.class),
                serviceLocator.get(IsTicketRecentlyActivatedPredicate.class),
                serviceLocator.get(ActivateTicketJob.class),
                serviceLocator.get(GetVisualValidationColoursJob.Factory.class),
                serviceLocator.get(CurrentTimeProvider.class),
                serviceLocator.get(GetBarcodeJob.Factory.class),
                getConfigurableContentRendererFactory(serviceLocator),
                serviceLocator.get(DimensionsHelper.class),
                serviceLocator.get(TicketSummaryFactory.class)
        );
    }

    private UniversalTicketActivityPresenter.Factory getUniversalTicketActivityPresenterFactory(
            ServiceLocator serviceLocator) {
        return new UniversalTicketActivityPresenter.Factory(
                serviceLocator.get(AndroidJobExecutor.class),
                serviceLocator.get(GetListOfActiveTicketDetailsFunction.class),
                serviceLocator.get(GetAllTicketDetailsJob.class)
        );
    }

    private UniversalTicketPresenter.Factory getUniversalTicketPresenterFactory(
            ServiceLocator serviceLocator) {
        return new UniversalTicketPresenter.Factory(
                serviceLocator.get(ActivateTicketJob.class),
                serviceLocator.get(GetTicketDisplayBundleJob.class),
                serviceLocator.get(ErrorLogger.class),
                serviceLocator.get(AndroidJobExecutor.class),
                uiConfiguration,
                serviceLocator.get(FilePaths.class)
        );
    }

    /**
     * The renderer factory is registered first, and the cached getter creates it here. The ticket
     * presenter factory built in the following call then reuses that same instance, so the locator
     * and the presenter share one renderer factory.
     */
    @Override
    public void populateDependencies(ServiceLocator serviceLocator) {
        serviceLocator.addService(getConfigurableContentRendererFactory(serviceLocator));
        serviceLocator.addService(getTicketPresenterFactory(serviceLocator));
        serviceLocator.addService(getTicketInfoPresenterFactory(serviceLocator));
        serviceLocator.addService(getTicketActivationDisclaimerPresenterFactory(serviceLocator));
        serviceLocator.addService(getTicketActionsPresenterFactory(serviceLocator));
        serviceLocator.addService(getUniversalTicketPresenterFactory(serviceLocator));
        serviceLocator.addService(getMainTicketPresenterFactory(serviceLocator));
        serviceLocator.addService(getUniversalTicketActivityPresenterFactory(serviceLocator));
        // ScreenCapturePreventer has no dependencies, so it is built directly here instead of
        // through a getter.
        serviceLocator.addService(new ScreenCapturePreventer());
    }
}
