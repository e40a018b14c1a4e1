/*
 * Root of the JSON-polymorphic message hierarchy, with every message bound to MessageHandler as
 * its handler type. JsonTypeInfo writes a "typeref" property holding a logical name, and on
 * reading, Jackson uses that name to pick the concrete class from the JsonSubTypes table.
 * JsonAutoDetect makes Jackson read and write fields directly at any visibility while ignoring
 * getters and setters. As a result, the private id, header and payload fields inherited from
 * SRBaseMessage become JSON properties under their field names, and renaming a field changes the
 * wire format. Data flows from JSON to subclass constructors to the shared base fields.
 */
package com.dormevo.messages;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.dormevo.messages.command.CalculatePaymentWallPackageCommand;
import com.dormevo.messages.command.ConfigureMessageBatchingCommand;
import com.dormevo.messages.command.ConsumeGooglePlayPurchaseCommand;
import com.dormevo.messages.command.DecreaseCurrencyCommand;
import com.dormevo.messages.command.GrantCommand;
import com.dormevo.messages.command.IncreaseCurrencyCommand;
import com.dormevo.messages.command.InstallNewPaymentWallsCommand;
import com.dormevo.messages.command.PingCommand;
import com.dormevo.messages.command.QueryBalanceCommand;
import com.dormevo.messages.command.ReconcileCommand;
import com.dormevo.messages.command.RepudiatePurchaseCommand;
import com.dormevo.messages.command.RetrieveAssignedIdentityCommand;
import com.dormevo.messages.command.SessionStartCommand;
import com.dormevo.messages.command.SetCurrencyBalanceCommand;
import com.dormevo.messages.command.ValidateAppleItunesPurchaseCommand;
import com.dormevo.messages.command.ValidateGooglePlayPurchaseCommand;
import com.dormevo.messages.event.AckEvent;
import com.dormevo.messages.event.ApplicationActionsEvent;
import com.dormevo.messages.event.BalanceQueriedEvent;
import com.dormevo.messages.event.CharacterProfileUpdated;
import com.dormevo.messages.event.CompletedTutorialEvent;
import com.dormevo.messages.event.ConnectionQualityChangedEvent;
import com.dormevo.messages.event.ConsumptionFailedEvent;
import com.dormevo.messages.event.ConsumptionSucceededEvent;
import com.dormevo.messages.event.CurrencyDecreaseCompletedEvent;
import com.dormevo.messages.event.CurrencyIncreaseCompletedEvent;
import com.dormevo.messages.event.DeviceInfoEvent;
import com.dormevo.messages.event.EcosystemPaymentMethodViewedEvent;
import com.dormevo.messages.event.GrantRedeemedEvent;
import com.dormevo.messages.event.IdentityCreatedEvent;
import com.dormevo.messages.event.LocationChangedEvent;
import com.dormevo.messages.event.MerchandiseDeliveredEvent;
import com.dormevo.messages.event.PaymentWallClosedEvent;
import com.dormevo.messages.event.PaymentWallViewedEvent;
import com.dormevo.messages.event.PingReceivedEvent;
import com.dormevo.messages.event.PurchaseInvalidatedEvent;
import com.dormevo.messages.event.PurchaseRepudiatedEvent;
import com.dormevo.messages.event.PurchaseReturnedEvent;
import com.dormevo.messages.event.PurchaseValidatedEvent;
import com.dormevo.messages.event.PurchaseValidationCompletedEvent;
import com.dormevo.messages.event.ReturnPurchaseCommand;
import com.dormevo.messages.event.RunningApplicationsPolledEvent;
import com.dormevo.messages.event.SessionEvent;
import com.dormevo.messages.event.SessionStartEvent;
import com.dormevo.messages.event.SessionStopEvent;
import com.dormevo.messages.event.SoftTransmissionEnvelopeEvent;
import com.dormevo.messages.event.TagAdded;
import com.dormevo.messages.event.TagRemoved;
import com.dormevo.messages.event.TransmissionEnvelopeEvent;
import com.dormevo.messages.event.UserProfileUpdated;
import com.dormevo.messages.handler.MessageHandler;
import com.dormevo.messages.payload.MessageId;

import java.io.Serializable;

/**
 * The SR message.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSubTypes({
        // Each name here is the exact "typeref" string on the wire and is matched
        // case-sensitively, so "validate-apple-iTunes-purchase-command" needs its capital T and
        // "ping-receieved-event" must keep its spelling. Names must be unique within the list. A
        // concrete subclass left out has no registered name to be read back by when deserializing
        // into SRMessage. Changing a name breaks exchange with any peer still using the old
        // string.
        @JsonSubTypes.Type(name = "ping-command", value = PingCommand.class),
        @JsonSubTypes.Type(name = "ping-receieved-event", value = PingReceivedEvent.class),
        @JsonSubTypes.Type(name = "identity-created-event", value = IdentityCreatedEvent.class),
        @JsonSubTypes.Type(name = "session-start-command", value = SessionStartCommand.class),
        @JsonSubTypes.Type(name = "session-event", value = SessionEvent.class),
        @JsonSubTypes.Type(name = "session-stop-event", value = SessionStopEvent.class),
        @JsonSubTypes.Type(name = "grant-redeemed-event", value = GrantRedeemedEvent.class),
        @JsonSubTypes.Type(name = "install-new-payment-walls-command", value = InstallNewPaymentWallsCommand.class),
        @JsonSubTypes.Type(name = "grant-command", value = GrantCommand.class),
        @JsonSubTypes.Type(name = "validate-google-play-purchase-command", value = ValidateGooglePlayPurchaseCommand.class),
        @JsonSubTypes.Type(name = "purchase-validation-completed-event", value = PurchaseValidationCompletedEvent.class),
        @JsonSubTypes.Type(name = "currency-decrease-completed-event", value = CurrencyDecreaseCompletedEvent.class),
        @JsonSubTypes.Type(name = "currency-increase-completed-event", value = CurrencyIncreaseCompletedEvent.class),
        @JsonSubTypes.Type(name = "ack-event", value = AckEvent.class),
        @JsonSubTypes.Type(name = "return-purchase-command", value = ReturnPurchaseCommand.class),
        @JsonSubTypes.Type(name = "purchase-returned-event", value = PurchaseReturnedEvent.class),
        @JsonSubTypes.Type(name = "payment-wall-viewed-event", value = PaymentWallViewedEvent.class),
        @JsonSubTypes.Type(name = "payment-wall-closed-event", value = PaymentWallClosedEvent.class),
        @JsonSubTypes.Type(name = "ecosystem-payment-method-viewed-event", value = EcosystemPaymentMethodViewedEvent.class),
        @JsonSubTypes.Type(name = "purchase-validated-event", value = PurchaseValidatedEvent.class),
        @JsonSubTypes.Type(name = "purchase-invalidated-event", value = PurchaseInvalidatedEvent.class),
        @JsonSubTypes.Type(name = "user-profile-updated-event", value = UserProfileUpdated.class),
        @JsonSubTypes.Type(name = "character-profile-updated-event", value = CharacterProfileUpdated.class),
        @JsonSubTypes.Type(name = "tag-added-event", value = TagAdded.class),
        @JsonSubTypes.Type(name = "tag-removed-event", value = TagRemoved.class),
        @JsonSubTypes.Type(name = "location-changed-event", value = LocationChangedEvent.class),
        @JsonSubTypes.Type(name = "configure-message-batching-command", value = ConfigureMessageBatchingCommand.class),
        @JsonSubTypes.Type(name = "soft-transmission-envelope-event", value = SoftTransmissionEnvelopeEvent.class),
        @JsonSubTypes.Type(name = "transmission-envelope-event", value = TransmissionEnvelopeEvent.class),
        @JsonSubTypes.Type(name = "validate-apple-iTunes-purchase-command", value = ValidateAppleItunesPurchaseCommand.class),
        @JsonSubTypes.Type(name = "application-actions-event", value = ApplicationActionsEvent.class),
        @JsonSubTypes.Type(name = "balance-queried-event", value = BalanceQueriedEvent.class),
        @JsonSubTypes.Type(name = "completed-tutorial-event", value = CompletedTutorialEvent.class),
        @JsonSubTypes.Type(name = "connection-quality-changed-event", value = ConnectionQualityChangedEvent.class),
        @JsonSubTypes.Type(name = "consumption-failed-event", value = ConsumptionFailedEvent.class),
        @JsonSubTypes.Type(name = "consumption-succeeded-event", value = ConsumptionSucceededEvent.class),
        @JsonSubTypes.Type(name = "device-info-event", value = DeviceInfoEvent.class),
        @JsonSubTypes.Type(name = "merchandise-delivered-event", value = MerchandiseDeliveredEvent.class),
        @JsonSubTypes.Type(name = "purchase-repudiated-event", value = PurchaseRepudiatedEvent.class),
        @JsonSubTypes.Type(name = "running-applications-polled-event", value = RunningApplicationsPolledEvent.class),
        @JsonSubTypes.Type(name = "session-start-event", value = SessionStartEvent.class),
        @JsonSubTypes.Type(name = "calculate-payment-wall-package-command", value = CalculatePaymentWallPackageCommand.class),
        @JsonSubTypes.Type(name = "consume-google-play-purchase-command", value = ConsumeGooglePlayPurchaseCommand.class),
        @JsonSubTypes.Type(name = "decrease-currency-command", value = DecreaseCurrencyCommand.class),
        @JsonSubTypes.Type(name = "increase-currency-command", value = IncreaseCurrencyCommand.class),
        @JsonSubTypes.Type(name = "query-balance-command", value = QueryBalanceCommand.class),
        @JsonSubTypes.Type(name = "reconcile-command", value = ReconcileCommand.class),
        @JsonSubTypes.Type(name = "repudiate-purchase-command", value = RepudiatePurchaseCommand.class),
        @JsonSubTypes.Type(name = "retrieve-assigned-identity-command", value = RetrieveAssignedIdentityCommand.class),
        @JsonSubTypes.Type(name = "set-currency-balance-command", value = SetCurrencyBalanceCommand.class),
})
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "typeref", use = JsonTypeInfo.Id.NAME)
public abstract class SRMessage<PAYLOAD extends Serializable> extends SRBaseMessage<PAYLOAD, MessageHandler> {

    // Subclasses' no-argument constructors chain here during field-based deserialization, leaving
    // id, header and payload null until Jackson writes the fields directly.
    public SRMessage() {
    }

    // Passes all three values to SRBaseMessage unchanged. Nothing is validated, so null id, header
    // or payload are accepted and later treated as equal to other nulls by equals.
    public SRMessage(final MessageId id, final SRMessageHeader header, final PAYLOAD payload) {
        super(id, header, payload);
    }

}
