/*
 * Carries a dispatcher so drainIncoming can hand it to the pending-message sender.
 */
package unnamed;

public final class IncomingTask {

    final MessageDispatcher dispatcher;

    public IncomingTask(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
