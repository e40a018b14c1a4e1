/*
 * Posts four command and session messages to the server, each to its own path under the base URL,
 * through the shared postToService logic; any messages in the server's reply are sent back into
 * the station.
 */
package unnamed;

import com.dormevo.messages.command.PingCommand;
import com.dormevo.messages.command.SessionStartCommand;
import com.dormevo.messages.command.ValidateGooglePlayPurchaseCommand;
import com.dormevo.messages.event.SessionStopEvent;

public final class CommandPostHandler extends HttpPostingHandler {

    public CommandPostHandler(MessageStation station, String serverBaseUrl) {
        super(station, serverBaseUrl);
    }

    @Override
    public final void handle(PingCommand pingCommand) {
        postToService(pingCommand, "/message/ping");
    }

    @Override
    public final void handle(SessionStartCommand startCommand) {
        postToService(startCommand, "/message/sessionstart");
    }

    @Override
    public final void handle(SessionStopEvent event) {
        // A stop event goes to its own session path here, not to the event drop path used for
        // other events.
        postToService(event, "/message/sessionstop");
    }

    @Override
    public final void handle(ValidateGooglePlayPurchaseCommand validateCommand) {
        postToService(validateCommand, "/message/validate");
    }
}
