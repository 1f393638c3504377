package reactive;

/**
 * A {@code Processor} is both a {@link Subscriber} and a {@link Publisher}.
 */
public interface Processor extends Subscriber, Publisher {}
