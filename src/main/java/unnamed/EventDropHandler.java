/*
 * Posts fourteen kinds of event to one server path, "/message/eventdrop", so they share a URL and
 * differ only in the serialized body. Each call blocks for the whole HTTP round trip. A network
 * failure surfaces as MessageSendException, and a serialization, non-200 or parse failure surfaces
 * as a RuntimeException. Both are thrown out of handle to whoever dispatched the message. Message
 * types not overridden here fall back to the inherited NoopHandler methods.
 */
package unnamed;

import com.dormevo.messages.event.CharacterProfileUpdated;
import com.dormevo.messages.event.CurrencyDecreaseCompletedEvent;
import com.dormevo.messages.event.CurrencyIncreaseCompletedEvent;
import com.dormevo.messages.event.EcosystemPaymentMethodViewedEvent;
import com.dormevo.messages.event.GrantRedeemedEvent;
import com.dormevo.messages.event.LocationChangedEvent;
import com.dormevo.messages.event.PaymentWallClosedEvent;
import com.dormevo.messages.event.PaymentWallViewedEvent;
import com.dormevo.messages.event.PurchaseValidationCompletedEvent;
import com.dormevo.messages.event.SessionEvent;
import com.dormevo.messages.event.TagAdded;
import com.dormevo.messages.event.TagRemoved;
import com.dormevo.messages.event.TransmissionEnvelopeEvent;
import com.dormevo.messages.event.UserProfileUpdated;

public final class EventDropHandler extends HttpPostingHandler {

    public EventDropHandler(MessageStation station, String serverBaseUrl) {
        super(station, serverBaseUrl);
    }

    @Override
    public final void handle(CurrencyIncreaseCompletedEvent cice) {
        // Because postToService is synchronous, the event is fully posted and any reply builders
        // are passed to the station before this returns.
        postToService(cice, "/message/eventdrop");
    }

    @Override
    public final void handle(CurrencyDecreaseCompletedEvent cdce) {
        postToService(cdce, "/message/eventdrop");
    }

    @Override
    public final void handle(PurchaseValidationCompletedEvent pvce) {
        postToService(pvce, "/message/eventdrop");
    }

    @Override
    public final void handle(SessionEvent sessionEvent) {
        postToService(sessionEvent, "/message/eventdrop");
    }

    @Override
    public final void handle(GrantRedeemedEvent grantRedeemedEvent) {
        postToService(grantRedeemedEvent, "/message/eventdrop");
    }

    @Override
    public final void handle(PaymentWallViewedEvent viewedEvent) {
        postToService(viewedEvent, "/message/eventdrop");
    }

    @Override
    public final void handle(PaymentWallClosedEvent closedEvent) {
        postToService(closedEvent, "/message/eventdrop");
    }

    @Override
    public final void handle(EcosystemPaymentMethodViewedEvent viewedEvent) {
        postToService(viewedEvent, "/message/eventdrop");
    }

    @Override
    public final void handle(CharacterProfileUpdated characterProfileUpdated) {
        // Profile and tag updates use the same path as the commerce and session events above.
        postToService(characterProfileUpdated, "/message/eventdrop");
    }

    @Override
    public final void handle(UserProfileUpdated userProfileUpdated) {
        postToService(userProfileUpdated, "/message/eventdrop");
    }

    @Override
    public final void handle(TagAdded event) {
        postToService(event, "/message/eventdrop");
    }

    @Override
    public final void handle(TagRemoved event) {
        postToService(event, "/message/eventdrop");
    }

    @Override
    public final void handle(LocationChangedEvent event) {
        postToService(event, "/message/eventdrop");
    }

    /**
     * The envelope event is serialized and posted as one message, like any other event here.
     */
    @Override
    public final void handle(TransmissionEnvelopeEvent envelopeEvent) {
        postToService(envelopeEvent, "/message/eventdrop");
    }
}
