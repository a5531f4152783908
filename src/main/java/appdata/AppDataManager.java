/*
 * Each getter wraps one Tasks.call on CytadexExecutors.IO that fetches a Wondo path through load
 * and parses the JSON object it returns. Codes and rewards turn each element of the array of the
 * same name into a model with fromJson, in array order. Offers go whole to OffersResponse. Nothing
 * is kept between calls.
 */
package appdata;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexApplication;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.wondo.tickets.model.WondoCode;
import com.cytadex.app.wondo.tickets.model.WondoReward;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's Wondo data, read from the app server each time it is asked for, off the main thread.
 */
public final class AppDataManager {

    /**
     * The instance holds no fields, so every caller shares the same stateless object.
     */
    private static final AppDataManager INSTANCE = new AppDataManager();

    @NonNull
    public static AppDataManager getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<List<WondoCode>> getWondoCodes() {
        // Anything the callable throws, such as a JSONException for a missing "codes" key, makes
        // the returned Task fail instead of throwing here.
        return Tasks.call(CytadexExecutors.IO, () -> {
            JSONArray array = load("codes").getJSONArray("codes");
            List<WondoCode> codes = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                codes.add(WondoCode.fromJson(array.getJSONObject(i)));
            }
            return codes;
        });
    }

    @NonNull
    public Task<OffersResponse> getOffers() {
        // OffersResponse reads the "offers" array and the optional "header" itself.
        return Tasks.call(CytadexExecutors.IO, () -> new OffersResponse(load("offers")));
    }

    @NonNull
    public Task<List<WondoReward>> getRewards() {
        return Tasks.call(CytadexExecutors.IO, () -> {
            JSONArray array = load("rewards").getJSONArray("rewards");
            List<WondoReward> rewards = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                rewards.add(WondoReward.fromJson(array.getJSONObject(i)));
            }
            return rewards;
        });
    }

    /**
     * load is called only from the IO callables above, so each request runs off the caller's
     * thread.
     */
    private static JSONObject load(String path) throws Exception {
        return new WondoRequest(CytadexApplication.getInstance(), path).run().json;
    }
}
