package com.belsavik.talrovo.sdk.platform.events;

import androidx.work.z_2;

import app.bridge.DispatchAdapter;

import buffers.BufferDefaults;

import functions.CachedAwsCredentials;
import functions.FullTransitStopRepository;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.c_2;
import io.reactivex.subjects.PublishSubject;

import schedulers.SchedulerHolder;
import schedulers.TaskScheduler;

/**
 * Event bus implementation for communication between the platform and the SDK.
 */
public class EventBus implements PlatformEventsNotifier {

    /**
     * A PublishSubject only delivers events sent after a subscription; nothing is replayed to late
     * subscribers.
     */
    private final PublishSubject<Event> publishSubject = new PublishSubject<>();

    /**
     * Sends an Event to all applicable callbacks subscribed from this object.
     * @param event event to send
     */
    @Override
    public void notify(Event event) {
        publishSubject.onNext(event);
    }

    /**
     * Registers to listen for the specified class of events.
     * @param clazz class of the events to receive
     * @param eventCallback callback receiving the events
     * @param <T> event type
     * @return Subscription that can be cancelled
     */
    public <T extends Event> Subscription subscribe(Class<T> clazz, EventCallback<T> eventCallback) {
        // A null class fails here at once instead of later, when the first event arrives.
        FullTransitStopRepository.requireNonNull(clazz, "clazz is null");

        // keep only events of the requested class and cast them to it
        CachedAwsCredentials.InstanceOfFilter typeFilter = new CachedAwsCredentials.InstanceOfFilter<>(clazz);
        io.reactivex.internal.operators.observable.b_2 filtered =
                new io.reactivex.internal.operators.observable.b_2<>(publishSubject, typeFilter);
        CachedAwsCredentials.CastFunction castFunction = new CachedAwsCredentials.CastFunction<>(clazz);
        c_2 casted = new c_2<>(filtered, castFunction);

        // Callbacks run on this scheduler instead of the thread that called notify.
        TaskScheduler scheduler = SchedulerHolder.scheduler;
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = BufferDefaults.bufferSize;
        // The buffer size must be positive before it is used for the observeOn queue.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(DispatchAdapter.concat(bufferSize, "bufferSize > 0 required but it was "));
        }
        z_2 observable = new ObservableObserveOn<>(casted, scheduler, bufferSize);

        EventConsumer<T> eventConsumer = new EventConsumer<>(eventCallback);
        LambdaObserver observer = new LambdaObserver<>(eventConsumer);
        observable.p(observer);

        // The subscription stays active until cancel is called on the returned object.
        return new Subscription(observer);
    }
}
