/*
 * Reads the git.commit.id property from a git.properties resource on the class path. It returns
 * null when the resource is absent, when it cannot be read (the error is logged), or when it lacks
 * that key.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GitInfo {

    private static final Logger logger = LoggerProvider.logger();

    public static String getCommitId() {
        final Properties gitProperties = new Properties();
        // The resource is looked up through the class loader, so the name is resolved from the
        // class path root; null means it was not found.
        final InputStream stream = GitInfo.class.getClassLoader().getResourceAsStream("git.properties");
        String commitId = null;
        if (stream != null) {
            try {
                gitProperties.load(stream);
                commitId = gitProperties.getProperty("git.commit.id");
            } catch (IOException e) {
                logger.error("Failed to read git properties", e);
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                    // The properties are read already.
                }
            }
        }
        return commitId;
    }
}
