/*
 * Lists the server targets a configuration can choose between.
 */
package unnamed;

/**
 * The server environment named by "environment" in default.json.
 */
public enum ServerEnvironment {
    DEVELOPMENT, STAGING, PRODUCTION
}
