/*
 * Maps an organization category key to a localized label and to a drawable from the SDK's
 * resources, using the same seven keys in both methods. Matching is exact and case-sensitive. Any
 * key outside the list, like "other" itself, falls through to the generic label or the placeholder
 * icon.
 */
package com.dorrono.ecsdk.api.model.organization;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.R;

public class ECOrganizationCategoryHelper {

    /**
     * Example: "hospital" returns the health_care string, while "Hospital" or "park" hit default
     * and return the other string. A null categoryName throws NullPointerException from the String
     * switch.
     */
    public static String displayName(@NonNull Context context, @NonNull String categoryName) {
        switch (categoryName) {
            case "city":
                return context.getString(R.string.city_improvement_district);
            case "business":
                return context.getString(R.string.business);
            case "hospital":
                return context.getString(R.string.health_care);
            case "school":
                return context.getString(R.string.school);
            case "airport":
                return context.getString(R.string.airport);
            case "transit":
                return context.getString(R.string.transit);
            case "other":
            default:
                return context.getString(R.string.other);
        }
    }

    /**
     * Uses the same key set as displayName, so keep both switches in step when adding a category.
     * A null key also throws here, since the switch has no null guard.
     */
    public static Drawable icon(Context context, String categoryName) {
        switch (categoryName) {
            case "city":
                return context.getDrawable(R.drawable.city);
            case "business":
                return context.getDrawable(R.drawable.business);
            case "hospital":
                return context.getDrawable(R.drawable.hospital);
            case "school":
                return context.getDrawable(R.drawable.school);
            case "airport":
                return context.getDrawable(R.drawable.airport);
            case "transit":
                return context.getDrawable(R.drawable.transit);
            case "other":
            default:
                return context.getDrawable(R.drawable.category_placeholder);
        }
    }
}
