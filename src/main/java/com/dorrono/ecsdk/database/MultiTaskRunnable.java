/*
 * Packs a target, three values and a taskType into one Runnable whose run dispatches on the type.
 * Case 0 removes messages after a date through ECDBLoader.runRemoveMessagesAfter, and case 1 calls
 * e_2$b.a with a download request. Cases 2 and 3 apply a ContentUiState through the target of an
 * applier or a dispatcher, then settle a CallbackToFutureAdapter completer. The two typed
 * constructors fix taskType at 2 or 3 and store an empty map as the second value.
 */
package com.dorrono.ecsdk.database;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.downloader.a_2;
import com.vungle.ads.internal.load.e_2$b;

import dispatch.StateDispatcher;
import downloads.DownloadCallback;
import uistate.ContentUiState;
import updates.StateApplier;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

public final class MultiTaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;

    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, int taskType) {
        this.taskType = taskType;
        this.target = obj;
        this.firstValue = obj2;
        this.secondValue = obj3;
        this.thirdValue = obj4;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Runs the removal on the thread executing this runnable; it still waits on the
                // loader's isAccessingDB flag.
                ECDBLoader.runRemoveMessagesAfter((ECDBLoader) this.target, (Context) this.firstValue, (Date) this.secondValue, (Boolean) this.thirdValue);
                return;
            case 1:
                e_2$b.a((a_2.a_3) this.target, (DownloadRequest) this.firstValue, (DownloadCallback) this.secondValue, (File) this.thirdValue);
                return;
            case 2: {
                StateApplier applier = (StateApplier) this.target;
                ContentUiState notification = (ContentUiState) this.firstValue;
                Map map = (Map) this.secondValue;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.thirdValue;
                // On a normal return the completer gets null, and on a RuntimeException it gets
                // the exception, so in both cases the future completes. An Error is not caught
                // here.
                try {
                    applier.target.apply(notification);
                    completer.set(null);
                    return;
                } catch (RuntimeException e) {
                    completer.setException(e);
                    return;
                }
            }
            // Any taskType other than 0, 1 or 2 lands here, including the 3 set by the
            // StateDispatcher constructor.
            default: {
                StateDispatcher dispatcher = (StateDispatcher) this.target;
                ContentUiState notification2 = (ContentUiState) this.firstValue;
                Map map2 = (Map) this.secondValue;
                CallbackToFutureAdapter.Completer completer2 = (CallbackToFutureAdapter.Completer) this.thirdValue;
                try {
                    dispatcher.target.apply(notification2);
                    completer2.set(null);
                    return;
                } catch (RuntimeException e) {
                    completer2.setException(e);
                    return;
                }
            }
        }
    }


    /**
     * Sets the fields directly instead of through the five-argument constructor.
     * Collections.EMPTY_MAP fills the second value so case 2 sees the same field layout.
     */
    public MultiTaskRunnable(StateApplier applier, ContentUiState contentUiState, CallbackToFutureAdapter.Completer completer) {

        this.taskType = 2;
        this.target = applier;
        this.firstValue = contentUiState;
        this.secondValue = Collections.EMPTY_MAP;
        this.thirdValue = completer;
    }

    /**
     * Mirrors the StateApplier constructor but with taskType 3, so run takes the default branch
     * and applies through the dispatcher's target.
     */
    public MultiTaskRunnable(StateDispatcher dispatcher, ContentUiState contentUiState, CallbackToFutureAdapter.Completer completer) {

        this.taskType = 3;
        this.target = dispatcher;
        this.firstValue = contentUiState;
        this.secondValue = Collections.EMPTY_MAP;
        this.thirdValue = completer;
    }
}
