package unnamed;

/**
 * Only carries the dispatcher into drainIncoming().
 */
public final class IncomingTask {

    final MessageDispatcher processor;

    public IncomingTask(MessageDispatcher processor) {
        this.processor = processor;
    }
}
