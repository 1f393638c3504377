package reactive;

/**
 * A source that {@link Subscriber}s can subscribe to.
 */
public interface Publisher {
    /**
     * Subscribes a {@link Subscriber} to this publisher.
     * @param subscriber The subscriber that will receive data from this publisher.
     */
    void subscribe(Subscriber subscriber);
}
