package ticketing.validation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.CytadexFragment;

/**
 * A receipt screen. It shows the receipt that {@link AlneViaArgs} attached to its arguments: once
 * its view exists, the host takes the receipt's title and the subclass binds the receipt to the
 * view. Each subclass shows one kind of receipt, the one given to the constructor.
 */
public abstract class ResultBinder<T extends CartSummary> extends CytadexFragment<Activity> {

    @NonNull
    public final Class<T> receiptType;

    public ResultBinder(@NonNull Class<T> receiptType) {
        super(Activity.class);
        this.receiptType = receiptType;
    }

    /**
     * The title the host shows above the receipt; null keeps the host's own title.
     */
    @Nullable
    public CharSequence getTitle(@NonNull T receipt) {
        return null;
    }

    public abstract void bindView(@NonNull View view, @NonNull T receipt);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        T receipt = AlneViaArgs.get(this, receiptType);
        CharSequence title = getTitle(receipt);
        if (title != null) {
            requireActivity().setTitle(title);
        }
        bindView(view, receipt);
    }
}
