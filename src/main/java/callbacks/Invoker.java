package callbacks;

/**
 * A check run on one value that answers with a value of its own (for a list check, a Boolean).
 */
public interface Invoker {

    Object test(Object obj);
}
