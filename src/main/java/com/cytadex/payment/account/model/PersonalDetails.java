package com.cytadex.payment.account.model;

import androidx.annotation.Nullable;

/**
 * The payment account holder's personal details as the payment server keeps them; a birth date
 * of -1 is unknown.
 */
public final class PersonalDetails {

    @Nullable
    public final String firstName;

    @Nullable
    public final String lastName;

    @Nullable
    public final String email;

    @Nullable
    public final String phoneNumber;

    /** Milliseconds since the epoch (UTC), or -1 when unknown. */
    public final long birthDate;

    public PersonalDetails(@Nullable String firstName, @Nullable String lastName, @Nullable String email,
                           @Nullable String phoneNumber, long birthDate) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.birthDate = birthDate;
    }
}
