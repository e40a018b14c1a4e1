package unnamed;

/**
 * Thrown when a bind to the billing service is attempted while Google Play billing is not
 * installed.
 */
final class BillingNotInstalledException extends RuntimeException {
}
