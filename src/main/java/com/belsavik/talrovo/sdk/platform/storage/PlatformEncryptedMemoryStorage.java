package com.belsavik.talrovo.sdk.platform.storage;

/**
 * Caches data in temporary encrypted memory.
 */
public interface PlatformEncryptedMemoryStorage {

    /**
     * @param key The key that was used to save.
     * @return The decrypted payment card number.
     */
    Result<String> getPaymentCardNumberForCard1(final String key);

    /**
     * @param key The key that was used to save.
     * @return The decrypted payment card number.
     */
    Result<String> getPaymentCardNumberForCard2(final String key);

    /**
     * @param key The key that was used to save.
     * @return The decrypted security code.
     */
    Result<String> getSecurityCodeForCard1(final String key);

    /**
     * @param key The key that was used to save.
     * @return The decrypted security code.
     */
    Result<String> getSecurityCodeForCard2(final String key);

    void removePaymentCardNumberForCard1();

    void removePaymentCardNumberForCard2();

    void removeSecurityCodeForCard1();

    void removeSecurityCodeForCard2();

    /**
     * Saves the card number for the first card.
     *
     * @param key The key that the card number will relate to.
     * @return a Result, either a success with no value, or a failure detailing why it can't be saved.
     */
    Result<Void> savePaymentCardNumberForCard1(final String key, final String value);

    /**
     * Saves the card number for the second card.
     *
     * @param key The key that the card number will relate to.
     * @return a Result, either a success with no value, or a failure detailing why it can't be saved.
     */
    Result<Void> savePaymentCardNumberForCard2(final String key, final String value);

    /**
     * Saves the security code for the first card.
     *
     * @param key The key that the security code will relate to.
     * @return a Result, either a success with no value, or a failure detailing why it can't be saved.
     */
    Result<Void> saveSecurityCodeForCard1(final String key, final String value);

    /**
     * Saves the security code for the second card.
     *
     * @param key The key that the security code will relate to.
     * @return a Result, either a success with no value, or a failure detailing why it can't be saved.
     */
    Result<Void> saveSecurityCodeForCard2(final String key, final String value);

}
