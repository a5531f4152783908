/*
 * Builds request references as version-5 UUIDs, which are derived from a namespace and a name. The
 * public overloads hash the payment data and purchase options with Objects.hash. The private
 * method joins the caller's reference and that hash into a name and passes it, with a fixed
 * namespace string, to the platform generator. The same reference and inputs with equal hash codes
 * therefore give the same name.
 */
package com.belsavik.talrovo.sdk.jobs.common;

import com.belsavik.talrovo.sdk.models.purchase.PaymentData;
import com.belsavik.talrovo.sdk.models.purchase.PurchaseOptions;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.util.Objects;

public class RequestReferenceGenerator {

    private final PlatformUUIDGenerator uuidGenerator;

    public RequestReferenceGenerator(final PlatformUUIDGenerator uuidGenerator) {
        this.uuidGenerator = uuidGenerator;
    }

    public Result<String> generateRequestReference(
        final String reference,
        final PaymentData paymentData,
        final PurchaseOptions purchaseOptions) {

        // Objects.hash combines the arguments' hashCode values in order, with 0 for a null
        // argument, so the result depends on how PaymentData and PurchaseOptions define hashCode.
        return generateRequestReference(reference, Objects.hash(paymentData, purchaseOptions));
    }

    public Result<String> generateRequestReference(
        final String reference,
        final PaymentData primaryPaymentData,
        final PaymentData secondaryPaymentData,
        final PurchaseOptions purchaseOptions) {

        // The two payment data objects are hashed in order, so swapping primary and secondary
        // normally changes the hash.
        return generateRequestReference(reference, Objects.hash(primaryPaymentData, secondaryPaymentData, purchaseOptions));
    }

    private Result<String> generateRequestReference(final String reference, final int hash) {
        // This fixed constant is the first argument to createType5UUID, so only the name built
        // below varies between calls.
        final String uuid = "1c556193-6e13-519f-aaf8-c0ad83f228fe";

        // For example, reference "R1" with hash 42 gives "R1-42". A negative hash such as -42
        // gives "R1--42", because the minus sign follows the separator.
        final String nameSpacedReference = new StringBuilder()
                .append(reference)
                .append("-")
                .append(hash)
                .toString();

        return uuidGenerator.createType5UUID(uuid, nameSpacedReference);
    }
}
