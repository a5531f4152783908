/*
 * Wraps a Play services Task so that cancellation can reach a CancellationTokenSource, while every
 * other Task operation goes straight to the wrapped delegate. Listener registration, continuations
 * and result queries all pass to the delegate unchanged, so callbacks fire and results come back
 * exactly as the delegate produces them. Only cancel touches the token source. Only equals,
 * hashCode and toString look at the wrapper itself. The wrapper keeps no state beyond its two
 * constructor values.
 */
package app.bridge

import android.app.Activity

import tasks.CancellableTaskContract

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

import app.hashing.HashUtils as MixedUtils

import java.util.concurrent.Executor

/**
 * Forwards every [Task] call to [delegate]; cancelling cancels [source].
 */
class CancellableTask<TResult>(
    @JvmField val delegate: Task<TResult>,
    @JvmField val source: CancellationTokenSource
) : Task<TResult>(), CancellableTaskContract {

    /**
     * Each add-listener overload returns the delegate's own return value rather than this wrapper.
     * A caller that chains further calls on that result therefore works on the delegate, and a
     * cancel made through it no longer goes to the token source.
     */
    override fun addOnCanceledListener(onCanceledListener: OnCanceledListener): Task<TResult> {
        return delegate.addOnCanceledListener(onCanceledListener)
    }

    override fun addOnCompleteListener(onCompleteListener: OnCompleteListener<TResult>): Task<TResult> {
        return delegate.addOnCompleteListener(onCompleteListener)
    }

    override fun addOnFailureListener(onFailureListener: OnFailureListener): Task<TResult> {
        return delegate.addOnFailureListener(onFailureListener)
    }

    override fun addOnSuccessListener(
        executor: Executor,
        onSuccessListener: OnSuccessListener<in TResult>
    ): Task<TResult> {
        return delegate.addOnSuccessListener(executor, onSuccessListener)
    }

    /**
     * The flag is not read; cancellation is requested through the token source. True is returned
     * whatever the delegate's state, so the result does not say whether the delegate ended up
     * cancelled. isCanceled reads the delegate, not the source.
     */
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        source.cancel()
        return true
    }

    /**
     * The continuation runs against the delegate's outcome, and the new Task comes from the
     * delegate. It is not wrapped, so cancelling it does not touch source.
     */
    override fun <TContinuationResult> continueWith(
        continuation: Continuation<TResult, TContinuationResult>
    ): Task<TContinuationResult> {
        return delegate.continueWith(continuation)
    }

    override fun <TContinuationResult> continueWithTask(
        continuation: Continuation<TResult, Task<TContinuationResult>>
    ): Task<TContinuationResult> {
        return delegate.continueWithTask(continuation)
    }

    /**
     * True for the same wrapper or when the delegate equals other, so a wrapper compares equal to
     * its bare delegate. The reverse comparison is left to the delegate's own equals.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || delegate == other
    }

    override fun getException(): Exception? {
        return delegate.exception
    }

    /**
     * Reads the delegate's result directly, so whatever the delegate does when it is incomplete or
     * failed applies here unchanged.
     */
    override fun getResult(): TResult {
        return delegate.result
    }

    /**
     * Combines the delegate's and the source's hash codes through the shared hashing helper rather
     * than using the delegate's alone.
     */
    override fun hashCode(): Int {
        return MixedUtils.hashInts(delegate.hashCode(), source.hashCode())
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun isComplete(): Boolean {
        return delegate.isComplete
    }

    override fun isSuccessful(): Boolean {
        return delegate.isSuccessful
    }

    override fun <TContinuationResult> onSuccessTask(
        successContinuation: SuccessContinuation<TResult, TContinuationResult>
    ): Task<TContinuationResult> {
        return delegate.onSuccessTask(successContinuation)
    }

    override fun toString(): String {
        return "{ task: $delegate cancellationTokenSource: $source}"
    }

    override fun addOnCanceledListener(activity: Activity, onCanceledListener: OnCanceledListener): Task<TResult> {
        return delegate.addOnCanceledListener(activity, onCanceledListener)
    }

    override fun addOnCompleteListener(
        activity: Activity,
        onCompleteListener: OnCompleteListener<TResult>
    ): Task<TResult> {
        return delegate.addOnCompleteListener(activity, onCompleteListener)
    }

    override fun addOnFailureListener(activity: Activity, onFailureListener: OnFailureListener): Task<TResult> {
        return delegate.addOnFailureListener(activity, onFailureListener)
    }

    override fun addOnSuccessListener(
        activity: Activity,
        onSuccessListener: OnSuccessListener<in TResult>
    ): Task<TResult> {
        return delegate.addOnSuccessListener(activity, onSuccessListener)
    }

    override fun <TContinuationResult> continueWith(
        executor: Executor,
        continuation: Continuation<TResult, TContinuationResult>
    ): Task<TContinuationResult> {
        return delegate.continueWith(executor, continuation)
    }

    override fun <TContinuationResult> continueWithTask(
        executor: Executor,
        continuation: Continuation<TResult, Task<TContinuationResult>>
    ): Task<TContinuationResult> {
        return delegate.continueWithTask(executor, continuation)
    }

    /**
     * Nothing is caught here, so an exception of type cls thrown by the delegate reaches the
     * caller unchanged.
     */
    override fun <X : Throwable> getResult(cls: Class<X>): TResult {
        return delegate.getResult(cls)
    }

    override fun <TContinuationResult> onSuccessTask(
        executor: Executor,
        successContinuation: SuccessContinuation<TResult, TContinuationResult>
    ): Task<TContinuationResult> {
        return delegate.onSuccessTask(executor, successContinuation)
    }

    override fun addOnCanceledListener(executor: Executor, onCanceledListener: OnCanceledListener): Task<TResult> {
        return delegate.addOnCanceledListener(executor, onCanceledListener)
    }

    override fun addOnCompleteListener(
        executor: Executor,
        onCompleteListener: OnCompleteListener<TResult>
    ): Task<TResult> {
        return delegate.addOnCompleteListener(executor, onCompleteListener)
    }

    override fun addOnFailureListener(executor: Executor, onFailureListener: OnFailureListener): Task<TResult> {
        return delegate.addOnFailureListener(executor, onFailureListener)
    }

    override fun addOnSuccessListener(onSuccessListener: OnSuccessListener<in TResult>): Task<TResult> {
        return delegate.addOnSuccessListener(onSuccessListener)
    }
}
