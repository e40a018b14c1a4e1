package unnamed;

/**
 * The server environment named by "environment" in default.json.
 */
public enum Environment2 {
    DEVELOPMENT, STAGING, PRODUCTION
}
