package com.cytadex.payment.account.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/** A payment context the account knows, and the account's status in it. */
public final class PaymentAccountContext {

    /** The payment context key. */
    @NonNull
    public final String id;

    /** The same as {@link #id}, under the name some callers read it by. */
    @NonNull
    public final String value;

    @Nullable
    public final PaymentAccountContextStatus status;

    public PaymentAccountContext(@NonNull String id, @Nullable PaymentAccountContextStatus status) {
        this.id = Objects.requireNonNull(id, "id");
        this.value = id;
        this.status = status;
    }
}
