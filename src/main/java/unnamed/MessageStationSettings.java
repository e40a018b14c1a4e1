/*
 * Holds the installation id, program id and server base URL as a value: equals and hashCode cover
 * all three fields and treat two nulls as equal.
 */
package unnamed;

import com.dormevo.messages.InstallationId;
import com.dormevo.messages.payload.ProgramId;

public final class MessageStationSettings {

    public InstallationId installationId;
    public ProgramId programId;
    private String serverBaseUrl;

    public MessageStationSettings(InstallationId installationId, ProgramId programId, String serverBaseUrl) {
        this.installationId = installationId;
        this.programId = programId;
        this.serverBaseUrl = serverBaseUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof MessageStationSettings)) {
            return false;
        }

        MessageStationSettings that = (MessageStationSettings) other;

        if (installationId != null ? !installationId.equals(that.installationId) : that.installationId != null) {
            return false;
        }
        if (programId != null ? !programId.equals(that.programId) : that.programId != null) {
            return false;
        }
        if (serverBaseUrl != null ? !serverBaseUrl.equals(that.serverBaseUrl) : that.serverBaseUrl != null) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as 31 * (31 * a + b) + c, where a null field counts as 0. With
        // hashes 1, 2 and 3, the result is 31 * 33 + 3 = 1026.
        int result = installationId != null ? installationId.hashCode() : 0;
        result = 31 * result + (programId != null ? programId.hashCode() : 0);
        result = 31 * result + (serverBaseUrl != null ? serverBaseUrl.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Only the URL is quoted; the ids print through their own toString.
        return "MessageStationSettings{" +
                "installationId=" + installationId +
                ", programId=" + programId +
                ", serverBaseUrl='" + serverBaseUrl + '\'' +
                '}';
    }
}
