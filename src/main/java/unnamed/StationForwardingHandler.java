/*
 * Forwards fifteen message types, commands and events alike, to the station's enqueueMessage. That
 * call first moves any held batch onto the outgoing queue, then adds the message and submits an
 * outgoing drain. Forwarded messages therefore skip batching and run under the station's lock,
 * waiting for any batchMessage in progress. The profile, tag and envelope events posted by
 * EventDropHandler are not overridden here and fall back to the inherited NoopHandler methods.
 */
package unnamed;

import com.dormevo.messages.SRMessage;
import com.dormevo.messages.command.PingCommand;
import com.dormevo.messages.command.SessionStartCommand;
import com.dormevo.messages.command.ValidateGooglePlayPurchaseCommand;
import com.dormevo.messages.event.CurrencyDecreaseCompletedEvent;
import com.dormevo.messages.event.CurrencyIncreaseCompletedEvent;
import com.dormevo.messages.event.EcosystemPaymentMethodViewedEvent;
import com.dormevo.messages.event.GrantRedeemedEvent;
import com.dormevo.messages.event.LocationChangedEvent;
import com.dormevo.messages.event.PaymentWallClosedEvent;
import com.dormevo.messages.event.PaymentWallViewedEvent;
import com.dormevo.messages.event.PurchaseReturnedEvent;
import com.dormevo.messages.event.PurchaseValidationCompletedEvent;
import com.dormevo.messages.event.SessionEvent;
import com.dormevo.messages.event.SessionStartEvent;
import com.dormevo.messages.event.SessionStopEvent;
import com.dormevo.messages.handler.NoopHandler;

public final class StationForwardingHandler extends NoopHandler {

    private static final Logger log = LoggerProvider.logger();

    private final MessageStation station;

    public StationForwardingHandler(MessageStation station) {
        this.station = station;
    }

    @Override
    public final void handle(PingCommand ping) {
        // Commands take the same path as events here; which of them reach the server depends on
        // the outgoing handlers registered on the station.
        forward(ping);
    }

    @Override
    public final void handle(PurchaseValidationCompletedEvent pvce) {
        forward(pvce);
    }

    @Override
    public final void handle(CurrencyIncreaseCompletedEvent cice) {
        forward(cice);
    }

    @Override
    public final void handle(CurrencyDecreaseCompletedEvent cdce) {
        forward(cdce);
    }

    @Override
    public final void handle(SessionStartCommand startCommand) {
        forward(startCommand);
    }

    @Override
    public final void handle(SessionEvent sessionEvent) {
        forward(sessionEvent);
    }

    @Override
    public final void handle(SessionStartEvent sessionStartEvent) {
        forward(sessionStartEvent);
    }

    @Override
    public final void handle(SessionStopEvent sessionStopEvent) {
        forward(sessionStopEvent);
    }

    @Override
    public final void handle(GrantRedeemedEvent grantRedeemedEvent) {
        forward(grantRedeemedEvent);
    }

    @Override
    public final void handle(PurchaseReturnedEvent purchaseReturnedEvent) {
        forward(purchaseReturnedEvent);
    }

    @Override
    public final void handle(PaymentWallViewedEvent viewedEvent) {
        forward(viewedEvent);
    }

    @Override
    public final void handle(PaymentWallClosedEvent closedEvent) {
        forward(closedEvent);
    }

    @Override
    public final void handle(EcosystemPaymentMethodViewedEvent viewedEvent) {
        forward(viewedEvent);
    }

    @Override
    public final void handle(ValidateGooglePlayPurchaseCommand validateCommand) {
        forward(validateCommand);
    }

    @Override
    public final void handle(LocationChangedEvent event) {
        forward(event);
    }

    private <T extends SRMessage<?>> void forward(T message) {
        // Throws IllegalStateException if the station is not started, and the exception propagates
        // to whoever called handle.
        station.enqueueMessage(message);
    }
}
