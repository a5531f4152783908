package linemap;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.cytadex.payment.account.PaymentAccountActivity;

/**
 * The app's choice of screens that shared screens open by role: the wallet's account button opens
 * {@link #accountActivityClass}.
 */
public final class DefaultLineMapHolder {

    private static final DefaultLineMapHolder INSTANCE = new DefaultLineMapHolder();

    /** The screen of the user's payment account. */
    @NonNull
    public final Class<? extends Activity> accountActivityClass = PaymentAccountActivity.class;

    private DefaultLineMapHolder() {
    }

    @NonNull
    public static DefaultLineMapHolder getInstance() {
        return INSTANCE;
    }
}
