/*
 * Builds the set of JSON converters for purchase models, each constructed with the one
 * JsonConverterUtils instance given at construction. Nested values are converted by type. A model
 * that holds others, such as a V1 purchase request holding payments, products and a user identity,
 * therefore has its parts covered by PaymentConverter, PaymentProductsConverter and
 * UserIdentityConverter in this same list.
 */
package com.belsavik.talrovo.sdk.converters.purchase;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides converters for the purchase feature.
 */
public class PurchaseConvertersProvider {

    /**
     * Shared by all 37 converters created in provide; none gets its own instance.
     */
    private final JsonConverterUtils jsonConverterUtils;

    public PurchaseConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * Provides converters for the purchase feature
     *
     * @return List<BaseConverter>
     */
    public List<BaseConverter<?>> provide() {
        // Each call allocates a fresh list and fresh converter instances, so changing one returned
        // list does not touch another. A converter for a new purchase model has to be added here
        // with the shared utils, or it is not part of this set.
        final List<BaseConverter<?>> converters = new ArrayList<>();
        converters.add(new CriteriaConverter(jsonConverterUtils));
        converters.add(new CriteriaDataConverter(jsonConverterUtils));
        converters.add(new RequiredIdentityInformationConverter(jsonConverterUtils));
        converters.add(new ProductConverter(jsonConverterUtils));
        // The lookup pair extends the broker request and response converters rather than
        // BaseConverter directly, yet both still fit this BaseConverter list.
        converters.add(new ProductLookupRequestConverter(jsonConverterUtils));
        converters.add(new ProductLookupResponseConverter(jsonConverterUtils));
        converters.add(new LineItemSummaryConverter(jsonConverterUtils));
        converters.add(new CalculateFeeRequestConverter(jsonConverterUtils));
        converters.add(new CalculateFeeResponseConverter(jsonConverterUtils));
        converters.add(new PaymentInstrumentsResponseConverter(jsonConverterUtils));
        converters.add(new PaymentOptionConverter(jsonConverterUtils));
        converters.add(new PaymentOptionSubitemConverter(jsonConverterUtils));
        converters.add(new AddressConverter(jsonConverterUtils));
        converters.add(new NewCardConverter(jsonConverterUtils));
        converters.add(new NewCardConfirmationConverter(jsonConverterUtils));
        converters.add(new OrderItemConverter(jsonConverterUtils));
        converters.add(new PaymentConverter(jsonConverterUtils));
        converters.add(new PaymentProductsConverter(jsonConverterUtils));
        converters.add(new PaymentReferenceConverter(jsonConverterUtils));
        converters.add(new PurchaseRequestV1Converter(jsonConverterUtils));
        converters.add(new PurchaseResponseV1Converter(jsonConverterUtils));
        converters.add(new SavedCardConfirmationConverter(jsonConverterUtils));
        converters.add(new SavedCardConverter(jsonConverterUtils));
        converters.add(new UserIdentityConverter(jsonConverterUtils));
        converters.add(new PaymentProviderConverter(jsonConverterUtils));
        converters.add(new CardInternalConverter(jsonConverterUtils));
        converters.add(new Auth3DSRequestConverter(jsonConverterUtils));
        converters.add(new Pay3DSChallengeResponseConverter(jsonConverterUtils));
        converters.add(new PaymentTransactionConverter(jsonConverterUtils));
        // The V2 request and response converters are separate classes from the V1 ones above, so
        // both versions are converted side by side.
        converters.add(new PurchaseRequestV2Converter(jsonConverterUtils));
        converters.add(new PurchaseResponseV2Converter(jsonConverterUtils));
        converters.add(new ChallengeV1Converter(jsonConverterUtils));
        converters.add(new Auth3DSOptionsConverter(jsonConverterUtils));
        converters.add(new StoredValuePurchaseRequestConverter(jsonConverterUtils));
        converters.add(new StoredValuePurchaseResponseConverter(jsonConverterUtils));
        converters.add(new AuthenticationChallengeConverter(jsonConverterUtils));
        converters.add(new UpdateSavedCardRequestConverter(jsonConverterUtils));
        return converters;
    }
}
