package com.belsavik.talrovo.sdk.platform.events;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.subjects.PublishSubject;

/**
 * Event bus implementation for communication between the platform and the SDK.
 */
public class EventBus implements PlatformEventsNotifier {

    /**
     * A PublishSubject only delivers events sent after a subscription; nothing is replayed to late
     * subscribers.
     */
    private final PublishSubject<Event> publishSubject = PublishSubject.create();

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
        ObjectHelper.requireNonNull(clazz, "clazz is null");

        // keep only events of the requested class and cast them to it
        Predicate typeFilter = Functions.isInstanceOf(clazz);
        ObservableFilter filtered =
                new ObservableFilter<>(publishSubject, typeFilter);
        Function castFunction = Functions.castFunction(clazz);
        ObservableMap casted = new ObservableMap<>(filtered, castFunction);

        // Callbacks run on this scheduler instead of the thread that called notify.
        Scheduler scheduler = AndroidSchedulers.mainThread();
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.bufferSize();
        // The buffer size must be positive before it is used for the observeOn queue.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        Observable observable = new ObservableObserveOn<>(casted, scheduler, false, bufferSize);

        EventConsumer<T> eventConsumer = new EventConsumer<>(eventCallback);
        LambdaObserver observer = new LambdaObserver<>(eventConsumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(observer);

        // The subscription stays active until cancel is called on the returned object.
        return new Subscription(observer);
    }
}
