/*
 * Presents one photo certificate as a list item. Tapping it requests an image; the returned file
 * is kept as selectedPhoto, shown as pending and sent to CertificateDataListener callbacks as
 * ProfileCertificatePhotoData. The spec is read from the "certification" argument in onCreate, and
 * the selected file survives recreation through saved state. updateView binds the spec's title,
 * subtitle, image and a status to photoItemView. clearCertificateData deletes the photo file and
 * resets the item.
 */
package app.payment.certificate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.accessibility.AccessibilityUtils;
import app.analytics3.AnalyticsEvent;
import app.home.clicks.ProfileCertificateUi;
import app.resources.LayoutIds;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.extension.AnalyticsBridgeKt;
import com.cytadex.image.ImageProviderFragment;
import com.cytadex.image.model.Image;
import com.cytadex.payment.registration.steps.profile.certificate.PaymentCertificateStatus;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateData;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificatePhotoData;
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificationPhotoSpec;

import java.io.File;

public class PhotoCertificateFragment extends ImageProviderFragment implements CertificateStep {

    public static final int DEFAULT_STATE = 0;
    public ProfileCertificationPhotoSpec photoSpec;
    @Nullable
    public File selectedPhoto;
    public ListItemView photoItemView;

    @Override
    public final void onImageFileReady(@NonNull File file, boolean b, Bundle bundle) {
        // The pending request is cleared before any check, so it is reset even when the result is
        // then dropped.
        this.pendingImageRequest = null;
        // Without a context or the request bundle the result can't be bound or matched, so it is
        // ignored and the file is not kept.
        if (getContext() == null || bundle == null)
            return;
        String photoSpecId = bundle.getString("certificate_id");
        // Only a result whose "certificate_id" equals this spec's id is taken; a missing id yields
        // null, which never equals it.
        if (this.photoSpec.id.equals(photoSpecId)) {
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.PHOTO_TAKEN);
            builder.put(AnalyticsAttributeKey.ID, photoSpecId);
            AnalyticsBridgeKt.logEventFromFragment(this, builder.build());
            // Set before the callback below, which builds its data from this field.
            selectedPhoto = file;
            updateView(PaymentCertificateStatus.PENDING);
            // The announcement reads the content description after updateView has rebound the
            // item.
            AccessibilityUtils.postAnnouncement(photoItemView, photoItemView.getContentDescription());

            notifyCallback(CertificateDataListener.class, listener -> {
                listener.onCertificateData(new ProfileCertificatePhotoData(selectedPhoto, photoSpecId));
                return true;
            });
        }
    }

    @Override
    public final boolean hasCertificateData() {
        return selectedPhoto != null;
    }

    @Override
    public final void clearCertificateData() {
        if (selectedPhoto != null) {
            // The photo file is removed from storage, not just forgotten, so a cleared photo can't
            // be sent later.
            selectedPhoto.delete();
            selectedPhoto = null;
        }
        // A null status makes the item show the spec's own status again.
        updateView(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spec always comes from the arguments, which the framework keeps across recreation;
        // only the chosen file goes into saved state.
        this.photoSpec = requireArguments().getParcelable("certification");

        if (savedInstanceState == null)
            return;
        selectedPhoto = (File) savedInstanceState.getSerializable("selected_photo");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.profile_certificate_item_fragment, container, false);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("selected_photo", selectedPhoto);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's root view must be a ListItemView, or this cast throws.
        photoItemView = (ListItemView) view;
        photoItemView.setOnClickListener(v -> {
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.put(AnalyticsAttributeKey.TYPE, "take_photo_clicked");
            builder.put(AnalyticsAttributeKey.ID, photoSpec.id);
            builder.put(AnalyticsAttributeKey.STATUS, photoSpec.status);
            AnalyticsBridgeKt.logEventFromFragment(this, builder.build());
            // The photo spec id comes back with the photo under "certificate_id", so the result
            // is matched to the certificate it was taken for.
            Bundle args = new Bundle(1);
            args.putString("certificate_id", photoSpec.id);
            requestImage(true, false, args);
        });
        // A photo restored from saved state shows as pending; with no photo the spec's status is
        // shown.
        updateView(selectedPhoto != null ? PaymentCertificateStatus.PENDING : null);
    }

    @Override
    public final ProfileCertificateData createCertificateData() {
        // Returns null exactly when hasCertificateData is false.
        if (selectedPhoto != null)
            return new ProfileCertificatePhotoData(selectedPhoto, photoSpec.id);
        else
            return null;
    }

    /**
     * Needs photoSpec and photoItemView, so it must run after onCreate and onViewCreated. A null
     * status falls back to photoSpec.status; any other value is shown as given.
     */
    public final void updateView(PaymentCertificateStatus status) {
        String title = photoSpec.title;
        String subTitle = photoSpec.subtitle;
        Image image = photoSpec.image;
        if (status == null)
            status = photoSpec.status;
        ProfileCertificateUi.bindCertificateItem(photoItemView, title, subTitle, image, status);
    }

}
