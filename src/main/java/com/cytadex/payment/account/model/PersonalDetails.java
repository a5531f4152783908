package com.cytadex.payment.account.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.TextUtilities;
import config.AppConfiguration;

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

    /** The holder's first and last name, joined by a space; null when both are empty. */
    @Nullable
    public static String formatName(@Nullable AppConfiguration configuration, @NonNull PersonalDetails details) {
        String name = TextUtilities.joinNonEmptyVarargs(" ", details.firstName, details.lastName).toString();
        return name.isEmpty() ? null : name;
    }
}
