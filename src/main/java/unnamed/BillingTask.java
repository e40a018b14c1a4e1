/*
 * Work run against the billing service: execute receives a connected service, and fail is called
 * when none can be used.
 */
package unnamed;

interface BillingTask {
    void execute(InAppBillingService service);
    void fail();
}
