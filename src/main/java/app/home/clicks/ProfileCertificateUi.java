/*
 * Static helpers for the screens where a payment profile's certificates are entered and shown. A
 * static block builds two type-code coders: one for certificate specs and one for the data filled
 * in against them. Two methods read the child fragments of a FragmentManager to check whether
 * every CertificateStep editor is ready and to gather their data. The rest format addresses, map a
 * PaymentCertificateStatus to icons, texts, tints and spoken descriptions, build passenger contact
 * settings and pick the latest-edited profile. Apart from the two coders, which are built once at
 * class load, no state is shared.
 */
package app.home.clicks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cytadex.commons.utils.Callback;
import com.cytadex.commons.utils.LayoutDirectionUtils;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.image.model.Image;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PaymentAccountProfile;
import com.cytadex.payment.contacts.model.PaymentAccountContact;
import com.cytadex.payment.contacts.model.PaymentAccountContactAdditionalInfo;
import com.cytadex.payment.contacts.model.PaymentAccountContactScreenSettings;
import com.cytadex.payment.contacts.model.PaymentAccountContactSettings;
import com.cytadex.payment.contacts.model.PickerSettings;
import com.cytadex.payment.registration.steps.profile.PaymentProfile;
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificatePhotoData;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextData;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificationPhotoSpec;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificationTextSpec;
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressData;
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateStreetIdentifier;
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificationAddressSpec;

import app.accessibility.AccessibilityUtils;
import app.collections3.CollectionFilters;
import app.collections3.CollectionUtils2;
import app.payment.certificate.CertificateStep;
import app.resources.ColorIds;
import app.resources7.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.serialization.ImageTypeCoder;
import app.util.ThemeAttrUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ProfileCertificateUi {

    /**
     * Coder for the certificate spec types, the photo, text and address specs, despite its name;
     * it is fixed once the static block finishes.
     */
    public static final ImageTypeCoder photoSpecs;

    /**
     * Coder for the certificate data types that match the specs, using the same three type codes,
     * so a spec and its data share a code.
     */
    public static final ImageTypeCoder certificateDataTypes;

    // Type codes: 1 = photo, 2 = text, 3 = address
    static {
        // Each add call registers a code, the class and the same object in both coder slots; build
        // must come only after all three adds.
        ImageTypeCoder.Builder specsBuilder = new ImageTypeCoder.Builder<>();
        specsBuilder.add(1, ProfileCertificationPhotoSpec.class, ProfileCertificationPhotoSpec.CODER,
                ProfileCertificationPhotoSpec.CODER);
        specsBuilder.add(2, ProfileCertificationTextSpec.class, ProfileCertificationTextSpec.CODER,
                ProfileCertificationTextSpec.CODER);
        specsBuilder.add(3, ProfileCertificationAddressSpec.class, ProfileCertificationAddressSpec.CODER,
                ProfileCertificationAddressSpec.CODER);
        photoSpecs = specsBuilder.build();

        ImageTypeCoder.Builder dataBuilder = new ImageTypeCoder.Builder<>();
        dataBuilder.add(1, ProfileCertificatePhotoData.class, ProfileCertificatePhotoData.CODER,
                ProfileCertificatePhotoData.CODER);
        dataBuilder.add(2, ProfileCertificateTextData.class, ProfileCertificateTextData.CODER,
                ProfileCertificateTextData.CODER);
        // Address data registers its SERIALIZER in both slots, where the other two types use a
        // CODER.
        dataBuilder.add(3, ProfileCertificateAddressData.class, ProfileCertificateAddressData.SERIALIZER,
                ProfileCertificateAddressData.SERIALIZER);
        certificateDataTypes = dataBuilder.build();
    }

    /**
     * Returns true only when the manager holds at least one CertificateStep and each one reports
     * hasCertificateData. With three children of which two are steps and one step is not ready,
     * the loop returns false at that step. Fragments of other types are ignored.
     */
    public static boolean areAllEditorsReady(@NonNull FragmentManager fm) {
        List<Fragment> allChildren = fm.getFragments();
        List<Fragment> allFilteredChildren = CollectionFilters.filter(allChildren,
                c -> c instanceof CertificateStep);
        // Without this guard an empty filter result would fall through the loop and report ready;
        // here it gives false.
        if (!CollectionUtils2.isNullOrEmpty(allFilteredChildren)) {
            for (Fragment frag : allFilteredChildren) {
                CertificateStep editorFrag = (CertificateStep) frag;
                if (!editorFrag.hasCertificateData()) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    @NonNull
    public static ArrayList<ProfileCertificateData> collectCertificateData(@NonNull FragmentManager fm) {
        List<Fragment> allChildren = fm.getFragments();
        ArrayList<ProfileCertificateData> result = new ArrayList<>(allChildren.size());
        for (Fragment child : allChildren) {
            if (child instanceof CertificateStep) {
                CertificateStep editor = (CertificateStep) child;
                ProfileCertificateData data = editor.createCertificateData();
                if (data != null) {
                    result.add(data);
                }
            }
        }

        return result;
    }

    @NonNull
    public static PaymentAccountContactSettings createAdditionalPassengersContactSettings(
            @NonNull String providerId,
            PickerSettings pickerSettings) {
        // All arguments are positional and the resource IDs are plain ints, so reordering them
        // would swap texts or images between screens without a compile error. The four screen
        // settings each take an image, a title, a message and two action IDs, in that order.
        return new PaymentAccountContactSettings(
                providerId,
                true,
                StringIds.multi_additional_passenger_added_success_title_passenger,
                DrawableIds.ic_general_rider_24_on_surface_emphasis_low,
                new PaymentAccountContactScreenSettings(0, StringIds.payment_manage_passengers_title, StringIds.multi_additional_passenger_manage_message, StringIds.payment_ticket_add_passenger_cta, StringIds.action_done),
                LayoutIds.additional_passengers_empty_state,
                new PaymentAccountContactScreenSettings(0, StringIds.payment_ticket_passenger_details_title, StringIds.payment_ticket_passenger_details_subtitle, StringIds.payment_ticket_add_passenger_button, 0),
                new PaymentAccountContactScreenSettings(DrawableIds.img_passenger_added, StringIds.multi_additional_passenger_added_success_title, StringIds.multi_additional_passenger_added_success_message, StringIds.got_it, 0),
                new PaymentAccountContactScreenSettings(DrawableIds.img_passenger_remove, StringIds.multi_additional_passenger_remove_confirm_title, StringIds.payment_manage_passengers_remove_popup_message, StringIds.payment_manage_passengers_remove_popup_yes, StringIds.payment_manage_passengers_remove_popup_no),
                0,
                null,
                pickerSettings
        );
    }

    @NonNull
    public static String formatAddress(@NonNull ProfileCertificateAddressData data) {
        // cityIdentifier is dereferenced directly, so a null city identifier throws here, while
        // the street may be null.
        String cityName = data.cityIdentifier.getName();
        ProfileCertificateStreetIdentifier streetIdent = data.streetIdentifier;
        String streetName = streetIdent == null ? null : streetIdent.getName();
        String additionalInfo = data.additionalInfo;
        if (streetName == null && additionalInfo == null) {
            return cityName;
        }

        // Without a street, any additional info is dropped and only the city is returned.
        if (streetName == null) {
            return cityName;
        }

        // Street "Main" in city "Haifa" gives "Main, Haifa".
        if (additionalInfo == null) {
            return streetName + ", " + cityName;
        }

        // Street "Main", additional info "5" and city "Haifa" give "Main 5, Haifa", with a space
        // rather than a comma before the additional info.
        return streetName + " " + additionalInfo + ", " + cityName;
    }

    /**
     * Returns a small drawable ID used as a corner decoration. APPROVED maps to 0, which
     * bindProfileItem passes on to mean no badge. NONE is not listed, so it reaches the default
     * and throws, as does any status added later.
     */
    public static int getStatusIcon(@NonNull PaymentCertificateStatus status) {
        switch (status) {
            case PENDING:
                return DrawableIds.ic_alert_pending_16_problem;
            case EXPIRED:
            case NOT_VALID:
            case NOT_UPLOADED:
                return DrawableIds.ic_alert_ring_16_critical;
            case APPROVED:
                return 0;
            default:
                throw new IllegalStateException("Unknown profile status: " + status);
        }
    }

    /**
     * Returns a short status line for the list. For APPROVED it shows the valid-to date, and
     * validTo is read as epoch milliseconds by DateUtils. The date is numeric with the year and
     * follows the device locale.
     */
    public static String getStatusSubtitle(@NonNull Context context, @NonNull PaymentCertificateStatus status,
                                           long validTo) {
        switch (status) {
            case PENDING:
                return context.getString(StringIds.payment_mot_profile_pending_short);
            case EXPIRED:
                return context.getString(StringIds.payment_mot_profile_expired_short);
            case NOT_VALID:
                return context.getString(StringIds.payment_mot_profile_unapproved_short);
            case NOT_UPLOADED:
                return context.getString(StringIds.payment_mot_profile_missing_short);
            case APPROVED:
                String validToMessage;
                // -1 marks an unknown expiry; an APPROVED profile then gets a null subtitle.
                if (validTo != -1L) {
                    validToMessage = context.getString(StringIds.payment_mot_profile_validto,
                            DateUtils.formatDateTime(context, validTo, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE));
                } else {
                    validToMessage = null;
                }
                return validToMessage;
            default:
                throw new IllegalStateException("Unknown profile status: " + status);
        }
    }

    /**
     * Picks the profile with the greatest getLastEdit value. It returns null when the contact has
     * no additional info or no profiles.
     */
    public static PaymentAccountProfile getLatestContactProfile(@NonNull PaymentAccountContact contact) {
        ArrayList<PaymentAccountProfile> profiles = null;
        PaymentAccountContactAdditionalInfo aInfo = contact.additionalInfo;
        if (aInfo != null && !CollectionUtils2.isNullOrEmpty(aInfo.profiles)) {
            profiles = aInfo.profiles;
        }

        if (!CollectionUtils2.isNullOrEmpty(profiles)) {
            // Comparator.comparing requires getLastEdit to return a Comparable; Collections.max
            // throws on an empty list, which the check above prevents.
            return Collections.max(profiles, Comparator.comparing(PaymentAccountProfile::getLastEdit));
        }

        return null;
    }

    /**
     * Same selection as getLatestContactProfile, but for an account, which may be null. It
     * compares the lastEdit field numerically as a long.
     */
    public static PaymentAccountProfile getLatestAccountProfile(PaymentAccount account) {
        if (account == null) {
            return null;
        }

        List<PaymentAccountProfile> profiles = !CollectionUtils2.isNullOrEmpty(account.profiles) ? account.profiles : null;
        if (!CollectionUtils2.isNullOrEmpty(profiles)) {
            return Collections.max(profiles, (p1, p2) -> Long.compare(p1.lastEdit, p2.lastEdit));
        }

        return null;
    }

    /**
     * Binds one profile row: an identification icon, a status badge from getStatusIcon, the title
     * and a status subtitle from getStatusSubtitle. A NONE status throws inside getStatusIcon.
     * Clicks hand the PaymentProfile to the callback.
     */
    public static void bindProfileItem(@NonNull Context context,
                                       @NonNull ListItemView view,
                                       @NonNull PaymentAccountProfile profile,
                                       @NonNull Callback<PaymentProfile> callback) {
        PaymentProfile paymentProfile = profile.paymentProfile;
        PaymentCertificateStatus status = profile.status;
        boolean disabled = paymentProfile.disabled;
        view.setIcon(DrawableIds.ic_identification_24_on_surface_emphasis_low);
        view.setIconTopEndDecorationDrawable(ProfileCertificateUi.getStatusIcon(status));
        view.setTitle(paymentProfile.getTitle());
        view.setSubtitle(ProfileCertificateUi.getStatusSubtitle(context, status, profile.validTo));
        view.setOnClickListener(v -> callback.invoke(paymentProfile));
        // On a standard View, setting a click listener also makes it clickable, so this must
        // follow the listener to keep disabled rows from responding.
        view.setClickable(!disabled);
        if (!disabled) {
            view.setAccessoryDrawable(DrawableIds.ic_arrow_end_24_on_surface_emphasis_medium);
        }
    }

    /**
     * Sets the status chip's text, background tint and start icon from one status. PENDING uses
     * the problem colors and icon; EXPIRED, NOT_VALID and NOT_UPLOADED share the critical icon and
     * tint but differ in text.
     */
    public static void bindStatusText(@NonNull TextView view, @NonNull PaymentCertificateStatus status) {
        int textRes, iconRes, colorRes;
        switch (status) {
            case PENDING:
                textRes = StringIds.payment_profile_status_pending;
                iconRes = DrawableIds.ic_pending_24_problem;
                colorRes = ColorIds.colorSurfaceProblem;
                break;
            case EXPIRED:
                textRes = StringIds.payment_profile_status_expired;
                iconRes = DrawableIds.ic_alert_24_critical;
                colorRes = ColorIds.colorSurfaceCritical;
                break;
            case NOT_VALID:
                textRes = StringIds.payment_profile_status_rejected;
                iconRes = DrawableIds.ic_alert_24_critical;
                colorRes = ColorIds.colorSurfaceCritical;
                break;
            case NOT_UPLOADED:
                textRes = StringIds.payment_profile_status_missing_docs;
                iconRes = DrawableIds.ic_alert_24_critical;
                colorRes = ColorIds.colorSurfaceCritical;
                break;
            // APPROVED and NONE fall here with all three resources set to 0, so the text is
            // cleared and no tint or start icon is applied.
            default:
                textRes = 0;
                iconRes = 0;
                colorRes = 0;
        }
        if (textRes != 0) {
            view.setText(textRes);
        } else {
            view.setText(null);
        }
        // ColorIds values are resolved against the view's context by ThemeAttrUtils rather than
        // loaded as plain colors.
        ColorStateList colorList = colorRes != 0 ? ThemeAttrUtils.getColorStateList(view.getContext(), colorRes) : null;
        // A null color list, as for the 0 color of the default branch, leaves the existing
        // background tint in place.
        if (colorList != null) {
            view.setBackgroundTintList(colorList);
        }

        // The icon is set as a start drawable through LayoutDirectionUtils, so it follows the
        // layout direction; the default branch passes 0 here.
        LayoutDirectionUtils.setDrawableStart(view, iconRes);
    }

    /**
     * Binds one certificate row. Only the NONE status shows the caller's icon; the other statuses
     * use fixed drawables. NONE and NOT_UPLOADED get an add accessory, and the others get an edit
     * accessory. The subtitle may be null.
     */
    public static void bindCertificateItem(@NonNull ListItemView view,
                                           @NonNull CharSequence title,
                                           CharSequence subtitle,
                                           Image icon,
                                           @NonNull PaymentCertificateStatus status) {
        view.setTitle(title);
        view.setSubtitle(subtitle);
        // 0 is kept only if the status matches none of the six cases; each listed case sets a
        // voiceover string.
        int stringId = 0;
        switch (status) {
            case NONE:
                view.setIcon(icon);
                view.setAccessoryDrawable(DrawableIds.ic_add_24);
                stringId = StringIds.voiceover_certification_not_uploaded;
                break;
            case PENDING:
                view.setIcon(DrawableIds.ic_pending_filled_24_problem);
                view.setAccessoryDrawable(DrawableIds.ic_edit_24);
                stringId = StringIds.voiceover_certification_pending;
                break;
            case EXPIRED:
                view.setIcon(DrawableIds.ic_alert_filled_24_critical);
                view.setAccessoryDrawable(DrawableIds.ic_edit_24);
                stringId = StringIds.voiceover_certification_expired;
                break;
            case NOT_VALID:
                view.setIcon(DrawableIds.ic_alert_filled_24_critical);
                view.setAccessoryDrawable(DrawableIds.ic_edit_24);
                stringId = StringIds.voiceover_certification_not_valid;
                break;
            case NOT_UPLOADED:
                view.setIcon(DrawableIds.img_payment_profile_upload);
                view.setAccessoryDrawable(DrawableIds.ic_add_24);
                stringId = StringIds.voiceover_certification_not_uploaded;
                break;
            case APPROVED:
                view.setIcon(DrawableIds.ic_check_mark_circ_24_good);
                view.setAccessoryDrawable(DrawableIds.ic_edit_24);
                stringId = StringIds.voiceover_certification_approved;
                break;
        }

        // The accessory tint is applied after the switch, so every branch's accessory drawable
        // gets the same on-surface color.
        view.setAccessoryTintThemeColor(ColorIds.colorOnSurface);
        String voiceoverString = view.getContext().getString(stringId);
        // Only the status voiceover string is passed here as the spoken part.
        AccessibilityUtils.setContentDescriptionFromParts(view, voiceoverString);
    }
}
