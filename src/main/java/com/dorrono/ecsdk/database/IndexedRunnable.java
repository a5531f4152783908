/*
 * Bundles a target object and three values with a taskType, so one Runnable class can carry three
 * unrelated deferred calls. run casts the fields to the types its case expects. Case 0 stars a
 * thread through ECDBLoader.runStarThread, 1 hands three files and a download callback to e_2$b.b,
 * and any other value forwards a partial capture result to the forwarder's camera callback.
 */
package com.dorrono.ecsdk.database;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

import camera.CaptureCallbacks;

import com.vungle.ads.internal.load.e_2$b;

import downloads.DownloadCallback;

import java.io.File;

public final class IndexedRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;

    public IndexedRunnable(Object obj, Object obj2, Object obj3, Object obj4, int taskType) {
        this.taskType = taskType;
        this.target = obj;
        this.firstValue = obj2;
        this.secondValue = obj3;
        this.thirdValue = obj4;
    }

    @Override
    public final void run() {
        // A field that does not match taskType surfaces only here, as a ClassCastException when
        // run executes.
        switch (this.taskType) {
            case 0:
                ECDBLoader.runStarThread((ECDBLoader) this.target, (Context) this.firstValue, (String) this.secondValue, (Boolean) this.thirdValue);
                return;
            case 1:
                e_2$b.b((File) this.target, (File) this.firstValue, (DownloadCallback) this.secondValue, (File) this.thirdValue);
                return;
            default: {
                CaptureCallbacks.Forwarder forwarder = (CaptureCallbacks.Forwarder) this.target;
                CameraCaptureSession session = (CameraCaptureSession) this.firstValue;
                CaptureRequest request = (CaptureRequest) this.secondValue;
                CaptureResult partialResult = (CaptureResult) this.thirdValue;
                // Calls onCaptureProgressed with the session, request and partial result in the
                // order they were stored as first, second and third values.
                forwarder.callback.onCaptureProgressed(session, request, partialResult);
                return;
            }
        }
    }
}
