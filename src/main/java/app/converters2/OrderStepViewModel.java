package app.converters2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cytadex.util.CurrencyAmount;

/**
 * The order step of a payment screen, shared by the screen's view models and fragments: the
 * gateway chosen to pay with, the total to pay and the discount context the server priced it in.
 */
public class OrderStepViewModel extends AndroidViewModel {

    public final MutableLiveData<String> selectedGatewayId = new MutableLiveData<>();

    public final MutableLiveData<CurrencyAmount> totalPrice = new MutableLiveData<>();

    public final MutableLiveData<String> contextId = new MutableLiveData<>();

    public OrderStepViewModel(@NonNull Application application) {
        super(application);
    }
}
