/*
 * Checks payment data before a purchase goes ahead and returns a JobResult<Void> that holds a
 * PurchaseError from the first failed check, or no error when every check passes. The public entry
 * point picks a path from the runtime type of PaymentData. New cards go through option support,
 * the autoload save rule, required fields, the security code, the expiry characters and a Luhn
 * check of the PAN. Saved cards need a token, and any security code they carry must be well
 * formed. Apple Pay and Google Pay need a token plus the required fields minus card number, expiry
 * and security code. CardData maps each card or wallet type onto one shape so that
 * verifyRequiredFields can check them all alike.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.exception.helpers.LuhnAlgorithmException;
import com.belsavik.talrovo.sdk.helpers.LuhnAlgorithm;
import com.belsavik.talrovo.sdk.helpers.StringUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.ApplePayPaymentData;
import com.belsavik.talrovo.sdk.internal.models.purchase.PaymentOptionsInternal;
import com.belsavik.talrovo.sdk.internal.models.purchase.SavedCardPaymentData;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.purchase.GooglePayPaymentData;
import com.belsavik.talrovo.sdk.models.purchase.NewCardPaymentData;
import com.belsavik.talrovo.sdk.models.purchase.NewCardPaymentOption;
import com.belsavik.talrovo.sdk.models.purchase.PaymentData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerifyPaymentDataJob {
    /**
     * These names are matched against the option's required-field list through List.contains and
     * String.equals, so a match must be exact and case-sensitive.
     */
    private static final String FIELD_ADDRESS_LINE_1 = "addressLine1";
    private static final String FIELD_CARDHOLDER_NAME = "cardholderName";
    private static final String FIELD_CARD_NUMBER = "cardNumber";
    private static final String FIELD_CITY = "city";
    private static final String FIELD_CARD_EXPIRY_DATE = "expiryDate";
    private static final String FIELD_FIRST_NAME = "firstName";
    private static final String FIELD_LAST_NAME = "lastName";
    private static final String FIELD_POST_CODE = "postCode";
    private static final String FIELD_SECURITY_CODE = "securityCode";
    private static final String FIELD_COUNTRY_CODE = "countryCode";

    /**
     * Only verifyFullPAN uses this; any LuhnAlgorithmException thrown by validateInput is turned
     * into CODE_PAN_INVALID rather than passed on.
     */
    private final LuhnAlgorithm luhnAlgorithm;

    public VerifyPaymentDataJob(final LuhnAlgorithm luhnAlgorithm) {
        this.luhnAlgorithm = luhnAlgorithm;
    }

    /**
     * Passes false for the autoload flag, so the rule that the card must be saved for an autoload
     * payment token is never applied through this overload.
     */
    public JobResult<Void> verifyPaymentData(
        final PaymentData paymentData,
        final PaymentOptionsInternal paymentOptions) {
        return verifyPaymentData(paymentData, paymentOptions, false);
    }

    /**
     * Each branch returns as soon as a check fails. paymentOptions is dereferenced for new-card
     * and wallet data but not for saved cards. The NewCardPaymentOption it returns may be null,
     * and each branch handles that case in its own way.
     */
    public JobResult<Void> verifyPaymentData(
        final PaymentData paymentData,
        final PaymentOptionsInternal paymentOptions,
        final boolean isIssueAutoloadPaymentToken) {
        // Sanity check that the payment data is valid
        if (paymentData instanceof NewCardPaymentData) {
            // A null option is not rejected here; verifyNewCard reports it as
            // CODE_NEW_CARD_PAYMENT_NOT_SUPPORTED.
            final NewCardPaymentOption newCardPaymentOption = paymentOptions.getNewCardPaymentOption();
            final NewCardPaymentData newCardPaymentData = (NewCardPaymentData) paymentData;
            return verifyNewCard(newCardPaymentData, newCardPaymentOption, isIssueAutoloadPaymentToken);
        } else if (paymentData instanceof SavedCardPaymentData) {
            final SavedCardPaymentData savedCardPaymentData = (SavedCardPaymentData) paymentData;
            // Saved cards never consult the payment options, so required fields and state rules do
            // not apply to them.
            return verifySavedCard(savedCardPaymentData.getToken(), savedCardPaymentData.getSecurityCode());
        } else if (paymentData instanceof ApplePayPaymentData) {
            // Wallet payments reuse the new-card option for their address rules. When that option
            // is null, the helpers substitute an empty list and map, which leaves only the token
            // to be checked.
            final NewCardPaymentOption applePayPaymentOption = paymentOptions.getNewCardPaymentOption();
            final List<String> requiredFields = getRequiredFields(applePayPaymentOption);
            final Map<String, List<String>> countriesRequiringState =
                getCountriesRequiringState(applePayPaymentOption);
            return verifyApplePay((ApplePayPaymentData) paymentData, requiredFields, countriesRequiringState);
        } else if (paymentData instanceof GooglePayPaymentData) {
            final NewCardPaymentOption googlePayPaymentOption = paymentOptions.getNewCardPaymentOption();
            final List<String> requiredFields = getRequiredFields(googlePayPaymentOption);
            final Map<String, List<String>> countriesRequiringState =
                getCountriesRequiringState(googlePayPaymentOption);
            return verifyGooglePay((GooglePayPaymentData) paymentData, requiredFields, countriesRequiringState);
        } else {
            // Also reached when paymentData is null, because instanceof is false for null.
            return notifyError(PurchaseError.CODE_UNSUPPORTED_PAYMENT_METHOD);
        }
    }

    private JobResult<Void> verifyApplePay(
        final ApplePayPaymentData applePayPaymentData,
        final List<String> requiredFields,
        final Map<String, List<String>> countriesRequiringState) {
        final CardData cardData = new CardData(applePayPaymentData);
        // The token is checked before any address field, so a missing token is reported even when
        // required fields are missing too.
        if (StringUtils.isEmpty(applePayPaymentData.getApplePayToken())) {
            return notifyError(PurchaseError.CODE_TOKEN_MISSING_OR_EMPTY);
        } else {
            return verifyRequiredFieldsForAppleOrGooglePay(requiredFields, countriesRequiringState, cardData);
        }
    }

    private JobResult<Void> verifyGooglePay(
        final GooglePayPaymentData googlePayPaymentData,
        final List<String> requiredFields,
        final Map<String, List<String>> countriesRequiringState) {
        final CardData cardData = new CardData(googlePayPaymentData);
        // Same order as the Apple Pay path: token first, then the filtered required fields.
        if (StringUtils.isEmpty(googlePayPaymentData.getGooglePayToken())) {
            return notifyError(PurchaseError.CODE_TOKEN_MISSING_OR_EMPTY);
        } else {
            return verifyRequiredFieldsForAppleOrGooglePay(requiredFields, countriesRequiringState, cardData);
        }
    }

    private JobResult<Void> verifyNewCard(
        final NewCardPaymentData newCardPaymentData,
        final NewCardPaymentOption newCardPaymentOption,
        final boolean isIssueAutoloadPayment) {
        // Check that new card payment is supported
        if (newCardPaymentOption == null) {
            // This check comes before the save-card rule, so a purchase with no new-card option
            // never reaches the autoload check.
            return notifyError(PurchaseError.CODE_NEW_CARD_PAYMENT_NOT_SUPPORTED);
        }

        // Check if card-save is required for issuing an autoload payment token
        if (isIssueAutoloadPayment && !newCardPaymentData.getShouldSave()) {
            return notifyError(PurchaseError.CODE_SAVE_CARD_REQUIRED_FOR_AUTOLOAD_PAYMENT);
        }

        // Verify that the required fields have been provided
        final CardData cardData = new CardData(newCardPaymentData);
        // These values are taken straight from the option, with none of the null substitution that
        // getRequiredFields and getCountriesRequiringState give the wallet paths.
        final List<String> requiredFields = newCardPaymentOption.getRequiredFields();
        final Map<String, List<String>> countriesRequiringState = newCardPaymentOption.getCountriesRequiringState();
        final JobResult<Void> verifyRequiredFields = verifyRequiredFields(
            cardData,
            requiredFields,
            countriesRequiringState
        );
        // Presence is checked before format. A required but empty security code therefore reports
        // CODE_SECURITY_CODE_REQUIRED, not a format or length error.
        if (verifyRequiredFields.hasFailed()) {
            return verifyRequiredFields;
        }

        // Check that security code is valid
        final String inputSecurityCode = newCardPaymentData.getSecurityCode();
        // A null code skips the format check; whether a code is mandatory is decided only by the
        // required-field list above.
        if (inputSecurityCode != null) {
            final JobResult<Void> securityCodeResult = verifySecurityCode(inputSecurityCode);
            if (securityCodeResult.hasFailed()) {
                return securityCodeResult;
            }
        }

        // Check if card expiry is valid
        final String cardExpiryDate = newCardPaymentData.getCardExpiryDate();
        // A non-null expiry date must pass StringUtils.isDigits; its length and its date range are
        // not examined here.
        if (cardExpiryDate != null && !StringUtils.isDigits(cardExpiryDate)) {
            return notifyError(PurchaseError.CODE_CARD_EXPIRY_DATE_FORMAT_INCORRECT);
        }

        // Verify full PAN passes Luhn's
        final String inputFullPAN = newCardPaymentData.getFullPAN();
        // The Luhn check runs only when a PAN is present; a missing PAN fails only if cardNumber
        // is in the required list.
        if (inputFullPAN != null) {
            final JobResult<Void> fullPANVerificationResult = verifyFullPAN(inputFullPAN);
            if (fullPANVerificationResult.hasFailed()) {
                return fullPANVerificationResult;
            }
        }

        // Everything is valid
        return new JobResult<>(null, null);
    }

    /**
     * Fields are tested in a fixed order and the first gap is reported. With addressLine1 and city
     * both required and empty, only CODE_ADDRESS_LINE_1_REQUIRED comes back. Each test applies
     * only when its name is listed, except the state test, which runs whenever a country code is
     * present.
     */
    private JobResult<Void> verifyRequiredFields(
        final CardData cardData,
        final List<String> requiredFields,
        final Map<String, List<String>> countriesRequiringState) {
        // Check addressLine1
        if (requiredFields.contains(FIELD_ADDRESS_LINE_1) && StringUtils.isEmpty(cardData.addressLine1)) {
            return notifyError(PurchaseError.CODE_ADDRESS_LINE_1_REQUIRED);
        }

        // Check cardholderName
        if (requiredFields.contains(FIELD_CARDHOLDER_NAME)
            && cardHasNoCardholderName(cardData) && cardHasNoFirstNameAndLastName(cardData)) {
            return notifyError(PurchaseError.CODE_CARDHOLDER_NAME_REQUIRED);
        }

        // Check cardNumber
        if (requiredFields.contains(FIELD_CARD_NUMBER) && StringUtils.isEmpty(cardData.fullPAN)) {
            return notifyError(PurchaseError.CODE_CARD_NUMBER_REQUIRED);
        }

        // Check city
        if (requiredFields.contains(FIELD_CITY) && StringUtils.isEmpty(cardData.city)) {
            return notifyError(PurchaseError.CODE_CITY_REQUIRED);
        }

        // Check cardExpiryDate
        if (requiredFields.contains(FIELD_CARD_EXPIRY_DATE) && StringUtils.isEmpty(cardData.expiryDate)) {
            return notifyError(PurchaseError.CODE_CARD_EXPIRY_DATE_REQUIRED);
        }

        // Check firstName
        if (requiredFields.contains(FIELD_FIRST_NAME)
            && StringUtils.isEmpty(cardData.firstName)
            && cardHasNoCardholderName(cardData)) {
            return notifyError(PurchaseError.CODE_FIRST_NAME_REQUIRED);
        }

        // Check lastName
        if (requiredFields.contains(FIELD_LAST_NAME)
            && StringUtils.isEmpty(cardData.lastName)
            && cardHasNoCardholderName(cardData)) {
            return notifyError(PurchaseError.CODE_LAST_NAME_REQUIRED);
        }

        // Check postCode
        if (requiredFields.contains(FIELD_POST_CODE) && StringUtils.isEmpty(cardData.postCode)) {
            return notifyError(PurchaseError.CODE_POSTAL_CODE_REQUIRED);
        }

        // Check securityCode
        if (requiredFields.contains(FIELD_SECURITY_CODE) && StringUtils.isEmpty(cardData.securityCode)) {
            return notifyError(PurchaseError.CODE_SECURITY_CODE_REQUIRED);
        }

        // Check countryCode
        final String countryCode = cardData.countryCode;
        if (requiredFields.contains(FIELD_COUNTRY_CODE) && StringUtils.isEmpty(countryCode)) {
            return notifyError(PurchaseError.CODE_COUNTRY_CODE_REQUIRED);
        }

        // Check state if required for the country code
        if (StringUtils.isNotEmpty(countryCode)) {
            final String state = cardData.state;
            final List<String> validStatesForCountry = countriesRequiringState.get(countryCode);
            final JobResult<Void> stateVerificationResult = verifyState(state, validStatesForCountry);
            if (stateVerificationResult.hasFailed()) {
                return stateVerificationResult;
            }
        }

        // All required fields are valid
        return new JobResult<>(null, null);
    }

    /**
     * Copies into a new list so the option's own list is left unchanged. Wallet CardData always
     * has a null fullPAN, expiryDate and securityCode, so keeping those names would make the
     * wallet check fail on them.
     */
    private JobResult<Void> verifyRequiredFieldsForAppleOrGooglePay(
        final List<String> requiredFields,
        final Map<String, List<String>> countriesRequiringState,
        final CardData cardData) {
        // Card number, expiry date and security code are not validated for wallet payments
        final List<String> cleanRequiredFields = new ArrayList<>();
        for (final String fieldName : requiredFields) {
            if (!fieldName.equals(FIELD_CARD_NUMBER)
                && !fieldName.equals(FIELD_CARD_EXPIRY_DATE)
                && !fieldName.equals(FIELD_SECURITY_CODE)) {
                cleanRequiredFields.add(fieldName);
            }
        }
        return verifyRequiredFields(cardData, cleanRequiredFields, countriesRequiringState);
    }

    /**
     * The token must be non-empty. A security code is optional, but if one is given it must meet
     * the same digit and length rules as a new card's.
     */
    private JobResult<Void> verifySavedCard(final String savedCardToken, final String savedCardSecurityCode) {
        // Check that the saved card token is present
        if (StringUtils.isEmpty(savedCardToken)) {
            return notifyError(PurchaseError.CODE_SAVED_CARD_TOKEN_REQUIRED);
        }
        // Optionally check that security code is valid
        if (savedCardSecurityCode != null) {
            final JobResult<Void> securityCodeResult = verifySecurityCode(savedCardSecurityCode);
            if (securityCodeResult.hasFailed()) {
                return securityCodeResult;
            }
        }
        return new JobResult<>(null, null);
    }

    /**
     * The digit test runs first, so "12a" reports a format error and "12" a length error; only 3
     * or 4 digits pass, such as "123" or "1234".
     */
    private JobResult<Void> verifySecurityCode(final String securityCode) {
        if (!StringUtils.isDigits(securityCode)) {
            return notifyError(PurchaseError.CODE_SECURITY_CODE_FORMAT_INCORRECT);
        } else if (securityCode.length() < 3 || securityCode.length() > 4) {
            return notifyError(PurchaseError.CODE_SECURITY_CODE_LENGTH_INCORRECT);
        }

        // Valid
        return new JobResult<>(null, null);
    }

    /**
     * Two failure routes give the same code: a false result yields CODE_PAN_INVALID with no
     * message, while a thrown LuhnAlgorithmException attaches its message.
     */
    private JobResult<Void> verifyFullPAN(final String inputFullPAN) {
        try {
            if (!luhnAlgorithm.validateInput(inputFullPAN)) {
                return notifyError(PurchaseError.CODE_PAN_INVALID);
            }
        } catch (final LuhnAlgorithmException exception) {
            return notifyError(PurchaseError.CODE_PAN_INVALID, exception.getMessage());
        }
        return new JobResult<>(null, null);
    }

    /**
     * A null or empty list of states means any state, including none, is accepted. Otherwise the
     * state must be present and equal one entry exactly: with ["CA","NY"], "ca" fails with
     * CODE_INVALID_STATE_FOR_COUNTRY_CODE.
     */
    private JobResult<Void> verifyState(final String state, final List<String> validStatesForCountry) {
        if (validStatesForCountry == null || validStatesForCountry.isEmpty()) {
            // valid state
            return new JobResult<>(null, null);
        } else if (StringUtils.isEmpty(state)) {
            return notifyError(PurchaseError.CODE_STATE_REQUIRED_FOR_COUNTRY_CODE);
        } else if (!validStatesForCountry.contains(state)) {
            return notifyError(PurchaseError.CODE_INVALID_STATE_FOR_COUNTRY_CODE);
        } else {
            // valid state
            return new JobResult<>(null, null);
        }
    }

    /**
     * True when the name is null or has length zero; a name made only of spaces counts as present.
     */
    private boolean cardHasNoCardholderName(final CardData cardData) {
        return CardData.getCardholderName(cardData) == null || CardData.getCardholderName(cardData).isEmpty();
    }

    /**
     * True if either part is null or empty, so a split name counts only when both parts have
     * content.
     */
    private boolean cardHasNoFirstNameAndLastName(final CardData cardData) {
        return CardData.getFirstName(cardData) == null
            || CardData.getFirstName(cardData).isEmpty()
            || CardData.getLastName(cardData) == null
            || CardData.getLastName(cardData).isEmpty();
    }

    /**
     * Wraps the code in a PurchaseError and sets it as the result's error, with a null value.
     */
    private JobResult<Void> notifyError(final Integer errorId) {
        final PurchaseError error = new PurchaseError(errorId);
        return new JobResult<>(null, error);
    }

    /**
     * Same as the one-argument form, but also passes a message such as the Luhn exception's text.
     */
    private JobResult<Void> notifyError(final Integer errorId, final String errorMessage) {
        final PurchaseError error = new PurchaseError(errorId, errorMessage);
        return new JobResult<>(null, error);
    }

    /**
     * A null option gives an empty map, so every country lookup returns null and verifyState
     * accepts it.
     */
    private Map<String, List<String>> getCountriesRequiringState(
        final NewCardPaymentOption newCardPaymentOption) {
        return newCardPaymentOption != null ? newCardPaymentOption.getCountriesRequiringState() : new HashMap<>();
    }

    /**
     * A null option gives an empty list, so no field is required and only the country-driven state
     * check can fail.
     */
    private List<String> getRequiredFields(final NewCardPaymentOption newCardPaymentOption) {
        return newCardPaymentOption != null ? newCardPaymentOption.getRequiredFields() : new ArrayList<>();
    }

    // Class to centralise shared handling of card data from different payment data types
    public static class CardData {

        /**
         * Fields that a payment type does not carry are set to null by its constructor, and all
         * fields are fixed once built.
         */
        private final String cardholderName;
        private final String firstName;
        private final String lastName;
        private final String fullPAN;
        private final String addressLine1;
        private final String city;
        private final String state;
        private final String postCode;
        private final String countryCode;
        private final String expiryDate;
        private final String securityCode;

        /**
         * Apple Pay data carries no card number, expiry, security code or split name, so those
         * fields stay null; postCode comes from getPostCode.
         */
        private CardData(final ApplePayPaymentData paymentData) {
            cardholderName = paymentData.getCardholderName();
            firstName = null;
            lastName = null;
            fullPAN = null;
            expiryDate = null;
            securityCode = null;
            addressLine1 = paymentData.getAddressLine1();
            city = paymentData.getCity();
            state = paymentData.getState();
            postCode = paymentData.getPostCode();
            countryCode = paymentData.getCountryCode();
        }

        /**
         * Filled exactly like the Apple Pay form, with the same fields left null.
         */
        private CardData(final GooglePayPaymentData paymentData) {
            cardholderName = paymentData.getCardholderName();
            firstName = null;
            lastName = null;
            fullPAN = null;
            expiryDate = null;
            securityCode = null;
            addressLine1 = paymentData.getAddressLine1();
            city = paymentData.getCity();
            state = paymentData.getState();
            postCode = paymentData.getPostCode();
            countryCode = paymentData.getCountryCode();
        }

        /**
         * Fills every field. postCode here comes from getPostalCode, not the getPostCode used by
         * the wallet types.
         */
        private CardData(final NewCardPaymentData paymentData) {
            cardholderName = paymentData.getCardholderName();
            firstName = paymentData.getFirstName();
            lastName = paymentData.getLastName();
            fullPAN = paymentData.getFullPAN();
            expiryDate = paymentData.getCardExpiryDate();
            securityCode = paymentData.getSecurityCode();
            addressLine1 = paymentData.getAddressLine1();
            city = paymentData.getCity();
            state = paymentData.getState();
            postCode = paymentData.getPostalCode();
            countryCode = paymentData.getCountryCode();
        }

        /**
         * These static accessors take the instance as an argument. verifyRequiredFields instead
         * reads the private fields directly, which the enclosing class may do with a nested
         * class's members.
         */
        static String getCardholderName(final CardData cardData) {
            return cardData.cardholderName;
        }
        static String getFirstName(final CardData cardData) {
            return cardData.firstName;
        }
        static String getLastName(final CardData cardData) {
            return cardData.lastName;
        }
        static String getFullPAN(final CardData cardData) {
            return cardData.fullPAN;
        }
        static String getExpiryDate(final CardData cardData) {
            return cardData.expiryDate;
        }
        static String getSecurityCode(final CardData cardData) {
            return cardData.securityCode;
        }
        static String getAddressLine1(final CardData cardData) {
            return cardData.addressLine1;
        }
        static String getCity(final CardData cardData) {
            return cardData.city;
        }
        static String getState(final CardData cardData) {
            return cardData.state;
        }
        static String getPostCode(final CardData cardData) {
            return cardData.postCode;
        }
        static String getCountryCode(final CardData cardData) {
            return cardData.countryCode;
        }
    }
}
