/*
 * Builds and registers the jobs that produce a ticket's display bundle. populateDependencies takes
 * shared services already placed in the ServiceLocator, such as time providers, the decoder, the
 * error converter, ticket jobs and entitlements. From them it builds the dynamic payload and
 * barcode jobs, the visual validation colour factories, and the state, usage-period and
 * display-configuration jobs. All of these feed into one GetTicketDisplayBundleJob, which also
 * receives the brand name given to the constructor. Each object is built before anything that
 * takes it, so the order of steps inside the method matters.
 */
package com.belsavik.talrovo.sdk.jobs.ticket;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.helpers.Base64;
import com.belsavik.talrovo.sdk.helpers.CurrentCalendarProvider;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.barcode.GenerateDynamicPayloadJob;
import com.belsavik.talrovo.sdk.jobs.barcode.GetBarcodeGeneratorJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetUniversalTicketBrandConfigurationJob;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetImplicitlyActivatedTicketUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketDisplayBundleJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketDisplayConfigurationJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.TicketDetailsFactory;
import com.belsavik.talrovo.sdk.jobs.ticket.state.GetTicketStateFunction;
import com.belsavik.talrovo.sdk.jobs.ticket.state.GetTicketStateGeneratorJob;
import com.belsavik.talrovo.sdk.jobs.ticket.state.SelectedForValidationPredicate;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.GetUsagePeriodInfoGeneratorJob;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.UsagePeriodProcessorJob;
import com.belsavik.talrovo.sdk.jobs.visval.GetVisualValidationColoursJob;
import com.belsavik.talrovo.sdk.jobs.visval.GetVisualValidationColoursUseCase$Factory;
import com.belsavik.talrovo.sdk.jobs.visval.VisualValidationColoursInternalGenerator;
import com.belsavik.talrovo.sdk.jobs.visval.VisualValidationSeedArrayFactory;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.belsavik.ticket.schema.GenericField;

import java.util.HashMap;
import java.util.Vector;

import dynamicpayload.DynamicPayloadSupport;

import fieldmapping.FieldOrdinalMapping;
import fieldmapping.FieldOrdinalMappings;

public class TicketDisplayBundleModule implements Module {

    /**
     * Passed unchanged into GetTicketDisplayBundleJob as its final argument; nothing else in this
     * module reads it.
     */
    private final String brandName;

    public TicketDisplayBundleModule(final String brandName) {
        this.brandName = brandName;
    }

    /**
     * Each serviceLocator.get call assumes that type was registered before this method runs. The
     * services this method adds itself are registered before the later steps that use them.
     */
    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        {
            // The same builder instance is registered and also handed to GenerateDynamicPayloadJob
            // below, so the locator and the payload job share one builder.
            final DynamicPayloadSupport.DynamicPayloadSupportBuilder dynamicPayloadSupportBuilder = new DynamicPayloadSupport.DynamicPayloadSupportBuilder();
            serviceLocator.addService(dynamicPayloadSupportBuilder);

            final CurrentTimeProvider currentTimeProvider = serviceLocator.get(CurrentTimeProvider.class);
            final Base64.Decoder decoder = serviceLocator.get(Base64.Decoder.class);

            // Pairs numeric field ids with GenericField ordinals. There are ten entries: id 1,
            // then ids 45 to 53 in order.
            final Vector<FieldOrdinalMapping> ordinalFieldMappings = new Vector<>();
            ordinalFieldMappings.add(new FieldOrdinalMapping(1, GenericField.EXTRA_FIELD_SCHEMA_VERSION.ordinal()));
            ordinalFieldMappings.add(new FieldOrdinalMapping(45, GenericField.NUM_RIDERS_CLIENT_ENCODED.ordinal()));
            ordinalFieldMappings.add(new FieldOrdinalMapping(46, GenericField.ACTIVATION_START_UTC_DATE_TIME.ordinal()));
            ordinalFieldMappings.add(new FieldOrdinalMapping(47, GenericField.DEVICE_UTC_DATE_TIME.ordinal()));
            ordinalFieldMappings.add(new FieldOrdinalMapping(48, GenericField.GEO_LATITUDE.ordinal()));
            ordinalFieldMappings.add(new FieldOrdinalMapping(49, GenericField.GEO_LONGITUDE.ordinal()));
            ordinalFieldMappings.add(new FieldOrdinalMapping(50, GenericField.USES_LEFT.ordinal()));
            ordinalFieldMappings.add(new FieldOrdinalMapping(51, GenericField.USES_COUNT.ordinal()));
            ordinalFieldMappings.add(new FieldOrdinalMapping(52, GenericField.USE_PERIOD_EXPIRY_UTC_DATE_TIME.ordinal()));
            ordinalFieldMappings.add(new FieldOrdinalMapping(53, GenericField.SELECTED_FOR_VALIDATION.ordinal()));
            // Map a is keyed by field id and map b by schema ordinal, so a mapping can be found
            // from either side.
            final FieldOrdinalMappings distanceMetadata = new FieldOrdinalMappings();
            distanceMetadata.a = new HashMap<>();
            distanceMetadata.b = new HashMap<>();
            // Index every mapping both by its field id and by its schema ordinal.
            for (int i = 0; i < ordinalFieldMappings.size(); i++) {
                // HashMap.put replaces an existing key, so a repeated id or ordinal would keep
                // only the later mapping. Here all ten ids differ and each entry uses a different
                // enum constant, so each map ends with ten entries.
                final FieldOrdinalMapping mapping = ordinalFieldMappings.get(i);
                ((HashMap) distanceMetadata.a).put(new Integer(mapping.fieldId), mapping);
                ((HashMap) distanceMetadata.b).put(new Integer(mapping.ordinal), mapping);
            }

            final GetTicketStateFunction getTicketStateFunction = serviceLocator.get(GetTicketStateFunction.class);

            final ExceptionToErrorConverter errorConverter = serviceLocator.get(ExceptionToErrorConverter.class);

            // Passed as the last argument of GenerateDynamicPayloadJob, which takes it as the
            // token lifetime limit in minutes.
            final int maximumTokenLifetimeInMinutes = 1;

            // Arguments are positional and must follow the constructor's order. The builder and
            // the mapping tables built above are passed in directly rather than looked up again.
            final GenerateDynamicPayloadJob generateDynamicPayloadJob = new GenerateDynamicPayloadJob(
                currentTimeProvider,
                decoder,
                dynamicPayloadSupportBuilder,
                distanceMetadata,
                getTicketStateFunction,
                errorConverter,
                maximumTokenLifetimeInMinutes
            );

            serviceLocator.addService(generateDynamicPayloadJob);

            final GetTicketJob getTicketJob = serviceLocator.get(GetTicketJob.class);

            // Joins the payload job built just above with the GetTicketJob already in the locator.
            // This same instance is later passed straight into the bundle job.
            final GetBarcodeGeneratorJob getBarcodeGeneratorJob = new GetBarcodeGeneratorJob(
                generateDynamicPayloadJob,
                getTicketJob
            );

            serviceLocator.addService(getBarcodeGeneratorJob);

            // Registered, and also given to the colours generator factory, so both share one seed
            // array factory.
            final VisualValidationSeedArrayFactory visualValidationSeedArrayFactory = new VisualValidationSeedArrayFactory();
            serviceLocator.addService(visualValidationSeedArrayFactory);

            final CurrentCalendarProvider currentCalendarProvider = serviceLocator.get(CurrentCalendarProvider.class);

            // Uses the locator's CurrentCalendarProvider together with the seed factory. That
            // generator factory in turn feeds the colours job factory.
            final VisualValidationColoursInternalGenerator.Factory visualValidationColoursInternalGeneratorFactory = new VisualValidationColoursInternalGenerator.Factory(
                currentCalendarProvider,
                visualValidationSeedArrayFactory
            );

            serviceLocator.addService(visualValidationColoursInternalGeneratorFactory);

            final GetVisualValidationColoursJob.Factory getVisualValidationColoursJobFactory = new GetVisualValidationColoursJob.Factory(
                visualValidationColoursInternalGeneratorFactory
            );

            // The colours job factory is registered here and is also reused directly by the
            // use-case factory and the bundle job.
            serviceLocator.addService(getVisualValidationColoursJobFactory);

            final GetTicketJob getTicketJobDependency = serviceLocator.get(GetTicketJob.class);
            final ApiEntitlements entitlementsDependency = serviceLocator.get(ApiEntitlements.class);

            // The use-case factory is only registered in the locator; the bundle job below is not
            // given it.
            serviceLocator.addService(
                new GetVisualValidationColoursUseCase$Factory(
                    getTicketJobDependency,
                    getVisualValidationColoursJobFactory,
                    entitlementsDependency
                )
            );

            final UsagePeriodProcessorJob usagePeriodProcessorJob = serviceLocator.get(UsagePeriodProcessorJob.class);
            // This generator and the state generator below are not registered; they reach callers
            // only through the bundle job.
            final GetUsagePeriodInfoGeneratorJob getUsagePeriodInfoGeneratorJob = new GetUsagePeriodInfoGeneratorJob(
                usagePeriodProcessorJob
            );

            final GetTicketStateFunction getTicketStateFunctionDependency = serviceLocator.get(GetTicketStateFunction.class);
            final GetTicketStateGeneratorJob getTicketStateGeneratorJob = new GetTicketStateGeneratorJob(
                getTicketStateFunctionDependency
            );

            final GetUniversalTicketBrandConfigurationJob getUniversalTicketBrandConfigurationJob = serviceLocator.get(GetUniversalTicketBrandConfigurationJob.class);
            final ApiEntitlements entitlements = serviceLocator.get(ApiEntitlements.class);

            final ExceptionToErrorConverter exceptionToErrorConverter = serviceLocator.get(ExceptionToErrorConverter.class);
            // Combines the brand configuration job, entitlements and error converter. Like the
            // generators above, it is passed only to the bundle job and is not registered.
            final GetTicketDisplayConfigurationJob getTicketDisplayConfigurationJob = new GetTicketDisplayConfigurationJob(
                getUniversalTicketBrandConfigurationJob,
                entitlements,
                exceptionToErrorConverter
            );

            final ApiEntitlements entitlementsDependency2 = serviceLocator.get(ApiEntitlements.class);
            final GetImplicitlyActivatedTicketUseCase.Factory getImplicitlyActivatedTicketUseCaseFactory = serviceLocator.get(GetImplicitlyActivatedTicketUseCase.Factory.class);
            final TicketDetailsFactory ticketDetailsFactory = serviceLocator.get(TicketDetailsFactory.class);
            final SelectedForValidationPredicate.Factory selectedForValidationPredicateFactory = serviceLocator.get(SelectedForValidationPredicate.Factory.class);
            final JsonConverter jsonConverter = serviceLocator.get(JsonConverter.class);
            final String brandNameDependency = brandName;
            // Registered last because it takes instances built earlier in this method: barcode
            // generator, colours job factory, state, usage-period and display-configuration jobs.
            // Those are the same objects built above, not new copies.
            serviceLocator.addService(
                new GetTicketDisplayBundleJob(
                    entitlementsDependency2,
                    getImplicitlyActivatedTicketUseCaseFactory,
                    ticketDetailsFactory,
                    getBarcodeGeneratorJob,
                    getVisualValidationColoursJobFactory,
                    getTicketStateGeneratorJob,
                    getUsagePeriodInfoGeneratorJob,
                    getTicketDisplayConfigurationJob,
                    selectedForValidationPredicateFactory,
                    jsonConverter,
                    brandNameDependency
                )
            );
        }
    }
}
