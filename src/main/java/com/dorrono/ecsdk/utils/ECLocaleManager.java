/*
 * Picks and applies the app's UI language. A language passed to setNewLocale is kept in this
 * instance and reapplied by setLocale. With none kept, restrictLanguageIfNeeded derives one from
 * the device's primary system locale. It forces English when the active organization lists allowed
 * languages and neither the full tag nor its base language is among them. updateResources sets the
 * process default locale and returns a context configured with it. The static methods work through
 * the shared ECSDK.localeManager instance, so their choice is stored there.
 */
package com.dorrono.ecsdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData;

import androidx.core.os.ConfigurationCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ECLocaleManager {
    private static final String LANGUAGE_KEY = "language_key";

    public static final String LANGUAGE_ENGLISH = "en";
    public static final String LANGUAGE_SPANISH = "es";
    public static final String LANGUAGE_CHINESE = "zh";

    /**
     * Holds base codes only, so a system tag such as "en-US" never matches and is reduced to its
     * base "en" before use.
     */
    public static final List<String> AVAILABLE_LANGUAGES = new ArrayList<>(Arrays.asList(
            LANGUAGE_ENGLISH, LANGUAGE_SPANISH, LANGUAGE_CHINESE
    ));

    private final SharedPreferences prefs;

    private String mLanguage;

    public ECLocaleManager(@NonNull Context context) {
        prefs = ECPreferenceManager.getSharedPreferences(context);
    }

    public static Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        // From API 24 a configuration carries a ranked locale list and the first entry is the
        // primary one; older releases expose a single locale field.
        return ECLocalizationUtility.isAtLeastVersion(Build.VERSION_CODES.N) ? config.getLocales().get(0) : config.locale;
    }

    @SuppressLint("ApplySharedPref")
    private void persistLanguage(@NonNull String language) {
        // Kept in this field, which getLanguage returns and setLocale reapplies instead of
        // recomputing from the system locale.
        mLanguage = language;
    }

    public static Context restrictLanguageIfNeeded(Context context, ECOrganizationData org) {
        // Primary system locale as a language tag, e.g. "en-US"
        String fullLanguage = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).toLanguageTag();
        String language = fullLanguage;

        // Requiring index > 0 leaves a tag with no "-" unchanged; "zh-Hant-TW" becomes "zh".
        int index = language.indexOf("-");
        if (index > 0) {
            language = language.substring(0, index);
        }

        if (shouldRestrictLanguageIfNeeded(org)) {
            // Going through setNewLocale stores "en", so later setLocale calls reuse it without
            // checking the organization again.
            return ECSDK.localeManager.setNewLocale(context, LANGUAGE_ENGLISH);
        } else if (!AVAILABLE_LANGUAGES.contains(fullLanguage)) {
            // Only reached when the org does not force English. A tag such as "es-MX" that is not
            // listed itself falls back to its base language "es". An unlisted base is also used
            // as its base language only.
            fullLanguage = language;
        }

        return ECSDK.localeManager.setNewLocale(context, fullLanguage);
    }

    public static boolean shouldRestrictLanguageIfNeeded(ECOrganizationData org) {
        String fullLanguage = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).toLanguageTag();
        String language = fullLanguage;

        int index = language.indexOf("-");
        if (index > 0) {
            language = language.substring(0, index);
        }

        // A null organization or an empty allowed list never restricts. With allowed ["es"] and
        // system tag "es-MX", the base "es" matches, so this returns false.
        return org != null && !org.getAllowedLanguages().isEmpty() &&
                !org.getAllowedLanguages().contains(fullLanguage) &&
                !org.getAllowedLanguages().contains(language);
    }

    private Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // Changes the process-wide default, so later date and number formatting follows this
        // language too.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        if (ECLocalizationUtility.isAtLeastVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            config.setLocale(locale);
            // The original context is left as it was; callers must use the returned context.
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            // Before API 17 the resources are changed in place and the same context is returned.
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public Context setLocale(Context context) {
        String language = getLanguage();
        if (language != null)
            return updateResources(context, language);
        // Storing the result through setNewLocale means the next call takes the branch above.
        return restrictLanguageIfNeeded(context, ECOrganizationHelper.getActiveOrg(context));
    }

    public Context setNewLocale(@NonNull Context context,
                                @Nullable String language) {
        if (language != null) {
            persistLanguage(language);
            return updateResources(context, language);
        }
        return restrictLanguageIfNeeded(context, ECOrganizationHelper.getActiveOrg(context));
    }
}
