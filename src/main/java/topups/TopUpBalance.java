package topups;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.util.CurrencyAmount;

/** A top-up card's balance: its amount, the amount still pending (null when none) and whether it is low. */
public final class TopUpBalance {

    @NonNull
    public final CurrencyAmount amount;
    @Nullable
    public final CurrencyAmount pendingAmount;
    public final boolean negative;

    public TopUpBalance(@NonNull CurrencyAmount amount, @Nullable CurrencyAmount pendingAmount, boolean negative) {
        this.amount = amount;
        this.pendingAmount = pendingAmount;
        this.negative = negative;
    }
}
