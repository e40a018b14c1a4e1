/*
 * Mutable public holder for the same three settings, with no equality or constructor logic.
 */
package unnamed;

import com.dormevo.messages.InstallationId;
import com.dormevo.messages.payload.ProgramId;

public final class MessageStationSettingsData {

    public InstallationId installationId;
    public ProgramId programId;
    public String serverBaseUrl;
}
