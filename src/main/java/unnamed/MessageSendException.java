/*
 * An unchecked exception that carries only a message text, with no cause.
 */
package unnamed;

/**
 * A message could not reach the server; it stays queued for the next drain.
 */
public final class MessageSendException extends RuntimeException {

    public MessageSendException(String message) {
        super(message);
    }
}
