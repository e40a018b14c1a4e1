package unnamed;

/**
 * States of PurchaseFlow, changed on the main thread and by the service's stop command. STOPPED,
 * STOPPING and QUERYING are the only states that accept a new start, and isStopped treats these
 * same three as stopped.
 */
enum PurchaseState {
    /**
     * There is no purchase flow in progress
     */
    STOPPED,
    /**
     * A query is running; the flow stops once it has completed
     */
    QUERYING,
    /**
     * Request has been sent to start the purchase flow.
     */
    STARTING,
    /**
     * Starting again with the fallback payment wall package after an error
     */
    STARTING_WITH_FALLBACK,
    /**
     * Ready for a purchase
     */
    PURCHASE_READY,
    /**
     * A purchase is in progress
     */
    PURCHASING,
    /**
     * Waiting for the purchase result to be handed over for validation
     */
    VALIDATE_READY,
    /**
     * The purchase result has been sent for validation
     */
    VALIDATING,
    /**
     * The purchase flow is stopping; it becomes STOPPED once the
     * stop command has been handled
     */
    STOPPING,
    /**
     * onPurchasesUnavailable has been reported,
     * now waiting for retry command
     */
    RETRY_READY,
    /**
     * When a current purchase flow has finished it will automatically
     * start a new one
     */
    START_AFTER,
}
