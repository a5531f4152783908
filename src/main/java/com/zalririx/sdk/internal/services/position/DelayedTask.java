/*
 * Runnable that keeps four untyped objects and an int kind, and casts them only when run executes.
 * Kind 0 passes them to FakePositionProvider.emitNextPosition as an executor, an iterator, a
 * provider and a function. Any other kind treats them as a capture listener, a session, a request
 * and a result, and reports a completed capture to that listener's callback.
 */
package com.zalririx.sdk.internal.services.position;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import camera.CaptureCallback;

import java.util.Iterator;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of several deferred actions, selected by kind.
 */
public final class DelayedTask implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  /**
   * Kind comes last. The values are stored unchecked, so objects that do not match the kind fail
   * with ClassCastException when run executes, not here.
   */
  public DelayedTask(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        FakePositionProvider.emitNextPosition((ScheduledExecutorService)this.first, (Iterator)this.second, (FakePositionProvider)this.third, (Function1)this.fourth);
        break;
      default:
        CaptureCallback.CaptureListener listener = (CaptureCallback.CaptureListener)this.first;
        CameraCaptureSession session = (CameraCaptureSession)this.second;
        CaptureRequest request = (CaptureRequest)this.third;
        TotalCaptureResult result = (TotalCaptureResult)this.fourth;
        // The call goes to the listener's callback field, so that field must be set before the
        // task runs.
        listener.callback.onCaptureCompleted(session, request, result);
    }

  }
}
