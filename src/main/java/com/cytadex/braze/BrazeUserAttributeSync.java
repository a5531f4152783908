package com.cytadex.braze;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braze.Braze;
import com.braze.BrazeUser;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the Braze user's attributes in step with the app: each update hands the current Braze user
 * and the local profile preferences to a callback, and only values that differ from the last ones
 * synced are sent to Braze.
 */
public final class BrazeUserAttributeSync {

    /** The local profile: last synced value of each attribute and the registered aliases. */
    static final String PREFERENCES_NAME = "com.cytadex.braze.profile";

    public static final Alias UNIQUE_ID_ALIAS = new Alias("braze_unique_id");

    public static final SettingSyncHandler<Object, Object> ATTR_UNIQUE_ID = new CustomAttribute("unique_id");
    public static final SettingSyncHandler<Object, Object> ATTR_USER_ID = new CustomAttribute("user_id");
    public static final SettingSyncHandler<Object, Object> ATTR_FIRST_INSTALL_TIME = new CustomAttribute("first_install_time");
    public static final SettingSyncHandler<Object, Object> ATTR_USER_NAME = new CustomAttribute("user_name");
    public static final SettingSyncHandler<Object, Object> ATTR_REGION = new CustomAttribute("region");
    public static final SettingSyncHandler<Object, Object> ATTR_CONFIG_ID = new CustomAttribute("config_id");
    public static final SettingSyncHandler<Object, Object> ATTR_METRO_ID = new CustomAttribute("metro_id");
    public static final SettingSyncHandler<Object, Object> ATTR_METRO_NAME = new CustomAttribute("metro_name");
    public static final SettingSyncHandler<Object, Object> ATTR_METRO_AREA_ID = new CustomAttribute("metro_area_id");
    public static final SettingSyncHandler<Object, Object> ATTR_INSTALLED_PACKAGES = new CustomAttribute("installed_packages");
    public static final SettingSyncHandler<Object, Object> PAYMENT_AREAS = new CustomAttribute("payment_areas");
    public static final SettingSyncHandler<Object, Object> BIRTH_DATE = new CustomAttribute("birth_date");

    public static final SettingSyncHandler<Object, Object> FIRST_NAME = new CustomAttribute("first_name") {
        @Override
        public boolean syncToBraze(BrazeUser user, Object value) {
            return user.setFirstName((String) value);
        }
    };
    public static final SettingSyncHandler<Object, Object> LAST_NAME = new CustomAttribute("last_name") {
        @Override
        public boolean syncToBraze(BrazeUser user, Object value) {
            return user.setLastName((String) value);
        }
    };
    public static final SettingSyncHandler<Object, Object> EMAIL = new CustomAttribute("email") {
        @Override
        public boolean syncToBraze(BrazeUser user, Object value) {
            return user.setEmail((String) value);
        }
    };
    public static final SettingSyncHandler<Object, Object> PHONE_NUMBER = new CustomAttribute("phone_number") {
        @Override
        public boolean syncToBraze(BrazeUser user, Object value) {
            return user.setPhoneNumber((String) value);
        }
    };

    public static final SettingSyncHandler<BrazeMarketingConsent, MarketingConsentUpdate> MARKETING_CONSENT = new MarketingConsentPreferenceStore();

    @NonNull
    public final Application application;
    @NonNull
    public final Context context;
    private final List<OnSuccessListener<TaskResult>> listeners = new CopyOnWriteArrayList<>();

    public BrazeUserAttributeSync(@NonNull Application application) {
        this.application = application;
        this.context = application;
    }

    /** The current Braze user; fails when Braze cannot give one. */
    @NonNull
    public Task<BrazeUser> getBrazeUser() {
        TaskCompletionSource<BrazeUser> source = new TaskCompletionSource<>();
        Braze.getInstance(context).getCurrentUser(new BrazeUserCallback(source));
        return source.getTask();
    }

    /** Every later update also runs the listener, after the update's own callback. */
    public void addListener(@NonNull OnSuccessListener<TaskResult> listener) {
        listeners.add(listener);
    }

    /**
     * Runs the callback (then the added listeners) on the current Braze user and stores what they
     * synced in the local profile.
     */
    @NonNull
    public Task<TaskResult> update(@NonNull OnSuccessListener<TaskResult> callback) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return getBrazeUser().onSuccessTask(user -> {
            TaskResult result = new TaskResult(user, preferences);
            callback.onSuccess(result);
            for (OnSuccessListener<TaskResult> listener : listeners) {
                listener.onSuccess(result);
            }
            if (result.editor != null) {
                result.editor.apply();
            }
            return Tasks.forResult(result);
        });
    }

    /** An alias of the Braze user; the registered id is kept under its preference key. */
    public static final class Alias {
        @NonNull
        public final String label;
        @NonNull
        public final String preferenceKey;

        public Alias(@NonNull String label) {
            this.label = label;
            this.preferenceKey = "alias_" + label;
        }
    }

    /** The Braze user and the local profile an update works on; edits go to one shared editor. */
    public static final class TaskResult {
        @NonNull
        public final BrazeUser user;
        @NonNull
        public final SharedPreferences preferences;
        @Nullable
        public SharedPreferences.Editor editor;

        TaskResult(@NonNull BrazeUser user, @NonNull SharedPreferences preferences) {
            this.user = user;
            this.preferences = preferences;
        }

        /**
         * Syncs the value the update gives for the key, unless it equals the last one synced; the
         * profile keeps it only once Braze accepted it, so a refused value is tried again.
         */
        public <S, V> void put(@NonNull SettingSyncHandler<S, V> key, @Nullable V value) {
            if (editor == null) {
                editor = preferences.edit();
            }
            S state = key.read(preferences, value);
            // A null state leaves the attribute and the profile as they are.
            if (state != null && !state.equals(key.readBoth(preferences)) && key.syncToBraze(user, state)) {
                key.write(editor, state);
            }
        }
    }

    /**
     * One Braze user attribute: how an update's value V becomes the synced state S, how S is kept
     * in the local profile and how it is sent to Braze.
     */
    public abstract static class SettingSyncHandler<S, V> {
        @NonNull
        public final String name;

        public SettingSyncHandler(@NonNull String name) {
            this.name = name;
        }

        @Nullable
        public abstract S read(@NonNull SharedPreferences prefs, @Nullable V value);

        public abstract void clear(@NonNull SharedPreferences.Editor editor);

        public abstract void write(@NonNull SharedPreferences.Editor editor, @NonNull S state);

        public abstract boolean syncToBraze(@NonNull BrazeUser user, @NonNull S state);

        /** The state last synced, or null if none. */
        @Nullable
        public abstract S readBoth(@NonNull SharedPreferences prefs);
    }

    /** A custom attribute synced as given; the profile keeps its text form to spot changes. */
    static class CustomAttribute extends SettingSyncHandler<Object, Object> {
        CustomAttribute(String name) {
            super(name);
        }

        @Override
        public Object read(SharedPreferences prefs, Object value) {
            return value == null ? null : String.valueOf(value).equals(prefs.getString(name, null)) ? prefs.getString(name, null) : value;
        }

        @Override
        public void clear(SharedPreferences.Editor editor) {
            editor.remove(name);
        }

        @Override
        public void write(SharedPreferences.Editor editor, Object state) {
            editor.putString(name, String.valueOf(state));
        }

        @Override
        public boolean syncToBraze(BrazeUser user, Object state) {
            if (state instanceof Collection) {
                Collection<?> values = (Collection<?>) state;
                String[] array = new String[values.size()];
                int i = 0;
                for (Object value : values) {
                    array[i++] = String.valueOf(value);
                }
                return user.setCustomAttributeArray(name, array);
            }
            return user.setCustomAttribute(name, state, false);
        }

        @Override
        public Object readBoth(SharedPreferences prefs) {
            return prefs.getString(name, null);
        }
    }
}
