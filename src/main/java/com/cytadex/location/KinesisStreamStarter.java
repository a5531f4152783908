/*
 * Combines three callbacks that share one holder object and flag, so the type the holder must have
 * depends on which entry point is used. As a settings callback, it forwards to
 * LocationSettingsFixer.fixSettings with no request host. As a predicate, built with the
 * three-argument constructor, it reports either success or the stored exception to a payment
 * method view. As a success listener, when the flag is set, it lazily builds the plain and secured
 * Kinesis recorders under the holder's lock and starts a task on each one.
 */
package com.cytadex.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.aws.kinesis.KinesisStreamRecorder;
import com.cytadex.aws.kinesis.SecuredKinesisStreamRecorder;
import com.cytadex.domain.core.installation.GetInstallationIdSyncUseCase;
import com.cytadex.payment.account.paymentmethod.AddCreditCardFragment;

import kinesis.KinesisPrefs;
import kinesis.KinesisRecorderHolder;
import logging.Logs;
import userupload.LoggerHolder;
import app.util.Predicate;

public final class KinesisStreamStarter implements LocationSettingsCallbacks.SettingsResultCallback, OnSuccessListener, Predicate {
    public final Object holder;
    public final boolean enabled;

    // The fragment argument is not used; only the flag and the error are kept.
    public KinesisStreamStarter(AddCreditCardFragment fragment, boolean enabled, Exception error) {
        this.enabled = enabled;
        // The holder keeps the exception here so that invoke can cast it back and pass it to
        // onFailure.
        this.holder = error;
    }

    public KinesisStreamStarter(Object holder, boolean enabled) {
        this.holder = holder;
        this.enabled = enabled;
    }

    @Override
    public final void onLocationSettingsResult(int i, Object obj) {
        ((LocationSettingsFixer) holder).fixSettings((CytadexBaseComponentActivity) obj, null, i, enabled);
    }

    @Override
    public boolean invoke(Object obj) {
        Exception error = (Exception) holder;
        AddCreditCardFragment.PaymentMethodView view;
        view = (AddCreditCardFragment.PaymentMethodView) obj;
        if (enabled) {
            view.onSuccess();
        } else {
            view.onFailure(error);
        }
        // The result is true whichever branch ran.
        return true;
    }

    // Lazily creates both recorders and runs their task on each recorder's executor.
    @Override
    public void onSuccess(final Object result) {
        KinesisRecorderHolder kinesisRecorderHolder = (KinesisRecorderHolder) holder;

        // When the flag is false, no recorder is created or started.
        if ((enabled)) {
            KinesisStreamRecorder kinesisStreamRecorder;
            // Locking on the holder makes the null check and the assignment atomic, so concurrent
            // calls create at most one recorder. The task is submitted only after the lock is
            // released.
            synchronized(kinesisRecorderHolder) {
                if (kinesisRecorderHolder.recorder == null) {
                    Context context = kinesisRecorderHolder.context;
                    SharedPreferences preferences = context.getSharedPreferences("kinesis_constants", 0);
                    String storedId = (String)KinesisPrefs.userId.get(preferences);
                    String id = storedId;
                    // With no stored user id, the id is built from the installation id. For
                    // example, installation id abc gives no_user:abc.
                    if (storedId == null) {
                        Logs.Logger logger = LoggerHolder.logger;
                        String installationId = GetInstallationIdSyncUseCase.getInstallationId(context);
                        id = "no_user:" + installationId;
                    }

                    kinesisRecorderHolder.recorder = new KinesisStreamRecorder(context, id, null);
                }

                kinesisStreamRecorder = kinesisRecorderHolder.recorder;
            }

            // The recorder task runs on the recorder's own executor, and the returned Task is not
            // awaited.
            Tasks.call(kinesisStreamRecorder.executor, kinesisStreamRecorder.new RecorderTask());
            SecuredKinesisStreamRecorder securedKinesisStreamRecorder;
            // The secured recorder is set up the same way, with the same id rule and the same
            // lock.
            synchronized(kinesisRecorderHolder) {
                if (kinesisRecorderHolder.securedRecorder == null) {
                    Context context = kinesisRecorderHolder.context;
                    SharedPreferences preferences = context.getSharedPreferences("kinesis_constants", 0);
                    String storedId = (String)KinesisPrefs.userId.get(preferences);
                    String id = storedId;
                    if (storedId == null) {
                        Logs.Logger logger = LoggerHolder.logger;
                        String installationId = GetInstallationIdSyncUseCase.getInstallationId(context);
                        id = "no_user:" + installationId;
                    }

                    kinesisRecorderHolder.securedRecorder = new SecuredKinesisStreamRecorder(context, id, null);
                }

                securedKinesisStreamRecorder = kinesisRecorderHolder.securedRecorder;
            }

            Tasks.call(securedKinesisStreamRecorder.executor, securedKinesisStreamRecorder.new RecorderTask());
        }
    }
}
