package reactive;

/**
 * Receives the signals of a {@link Publisher}.
 */
public interface Subscriber {
    /**
     * Called when the subscriber subscribes to a publisher.
     * @param subscription The subscription.
     */
    void onSubscribe(Subscription subscription);

    /**
     * Called when the publisher emits a new item to the subscriber.
     * @param item The emitted item.
     */
    void onNext(Object item);

    /**
     * Called when an error occurs.
     * @param error The error that was encountered.
     */
    void onError(Throwable error);

    /**
     * Called when the stream completes.
     */
    void onComplete();
}
