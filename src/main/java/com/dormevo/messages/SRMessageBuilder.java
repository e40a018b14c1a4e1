/*
 * Base type for message builders that Jackson reads and writes polymorphically. The annotations
 * make Jackson write a "typeref" property holding a type id. On reading, Jackson uses that id to
 * choose which concrete builder subclass to create, and binding goes straight to fields.
 * Subclasses inherit these settings along with the header field and the rest of
 * SRBaseMessageBuilder. Only withHeader is overridden here, to keep the chained return type as
 * SRMessageBuilder.
 */
package com.dormevo.messages;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.dormevo.messages.command.builder.CalculatePaymentWallPackageBuilder;
import com.dormevo.messages.command.builder.ConfigureMessageBatchingCommandBuilder;
import com.dormevo.messages.command.builder.GrantCommandBuilder;
import com.dormevo.messages.command.builder.InstallNewPaymentWallsBuilder;
import com.dormevo.messages.command.builder.PingCommandBuilder;
import com.dormevo.messages.command.builder.RepudiatePurchaseCommandBuilder;
import com.dormevo.messages.command.builder.SessionStartCommandBuilder;
import com.dormevo.messages.command.builder.ValidateAppleItunesPurchaseCommandBuilder;
import com.dormevo.messages.command.builder.ValidateGooglePlayPurchaseCommandBuilder;
import com.dormevo.messages.event.builder.AckEventBuilder;
import com.dormevo.messages.event.builder.ApplicationActionsEventBuilder;
import com.dormevo.messages.event.builder.CharacterProfileUpdatedBuilder;
import com.dormevo.messages.event.builder.CurrencyDecreaseCompletedEventBuilder;
import com.dormevo.messages.event.builder.CurrencyIncreaseCompletedEventBuilder;
import com.dormevo.messages.event.builder.DeviceInfoEventBuilder;
import com.dormevo.messages.event.builder.EcosystemPaymentMethodViewedEventBuilder;
import com.dormevo.messages.event.builder.GrantRedeemedEventBuilder;
import com.dormevo.messages.event.builder.IdentityCreatedEventBuilder;
import com.dormevo.messages.event.builder.LocationChangedEventBuilder;
import com.dormevo.messages.event.builder.PaymentWallClosedEventBuilder;
import com.dormevo.messages.event.builder.PaymentWallViewedEventBuilder;
import com.dormevo.messages.event.builder.PingReceivedEventBuilder;
import com.dormevo.messages.event.builder.PurchaseInvalidatedEventBuilder;
import com.dormevo.messages.event.builder.PurchaseRepudiatedEventBuilder;
import com.dormevo.messages.event.builder.PurchaseReturnedEventBuilder;
import com.dormevo.messages.event.builder.PurchaseValidatedEventBuilder;
import com.dormevo.messages.event.builder.PurchaseValidationCompletedEventBuilder;
import com.dormevo.messages.event.builder.ReturnPurchaseCommandBuilder;
import com.dormevo.messages.event.builder.RunningApplicationsPolledEventBuilder;
import com.dormevo.messages.event.builder.SessionEventBuilder;
import com.dormevo.messages.event.builder.SessionStartEventBuilder;
import com.dormevo.messages.event.builder.SessionStopEventBuilder;
import com.dormevo.messages.event.builder.SoftTransmissionEnvelopeEventBuilder;
import com.dormevo.messages.event.builder.TagAddedBuilder;
import com.dormevo.messages.event.builder.TagRemovedBuilder;
import com.dormevo.messages.event.builder.UserProfileUpdatedBuilder;

import java.io.Serializable;

/**
 * Fields of every visibility, private ones included, are serialized and filled on read, and
 * getters and setters are never used for binding. A private field therefore becomes a JSON
 * property without any accessor, and adding a getter alone adds no property.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSubTypes( {
        // Each entry binds a type id string to the builder class created when the typeref property
        // carries that id. Ids are matched exactly, case included, so "ping-receieved-event" and
        // "validate-apple-iTunes-purchase-command" must arrive spelled just so. Both
        // "transmission-envelope-event" and "soft-transmission-envelope-event" map to
        // SoftTransmissionEnvelopeEventBuilder, so input with either id yields that same class. A
        // builder subclass left out of this list cannot be chosen by id when reading through this
        // base type.
        @JsonSubTypes.Type( name = "ping-command", value = PingCommandBuilder.class),
        @JsonSubTypes.Type(name = "ping-receieved-event", value = PingReceivedEventBuilder.class),
        @JsonSubTypes.Type(name = "identity-created-event", value = IdentityCreatedEventBuilder.class),
        @JsonSubTypes.Type(name = "session-start-command", value = SessionStartCommandBuilder.class),
        @JsonSubTypes.Type(name = "session-event", value = SessionEventBuilder.class),
        @JsonSubTypes.Type(name = "session-stop-event", value = SessionStopEventBuilder.class),
        @JsonSubTypes.Type(name = "grant-redeemed-event", value = GrantRedeemedEventBuilder.class),
        @JsonSubTypes.Type(name = "install-new-payment-walls-command", value = InstallNewPaymentWallsBuilder.class),
        @JsonSubTypes.Type(name = "grant-command", value = GrantCommandBuilder.class),
        @JsonSubTypes.Type(name = "validate-google-play-purchase-command", value = ValidateGooglePlayPurchaseCommandBuilder.class),
        @JsonSubTypes.Type(name = "purchase-validation-completed-event", value = PurchaseValidationCompletedEventBuilder.class),
        @JsonSubTypes.Type(name = "currency-decrease-completed-event", value = CurrencyDecreaseCompletedEventBuilder.class),
        @JsonSubTypes.Type(name = "currency-increase-completed-event", value = CurrencyIncreaseCompletedEventBuilder.class),
        @JsonSubTypes.Type(name = "ack-event", value = AckEventBuilder.class),
        @JsonSubTypes.Type(name = "return-purchase-command", value = ReturnPurchaseCommandBuilder.class),
        @JsonSubTypes.Type(name = "purchase-returned-event", value = PurchaseReturnedEventBuilder.class),
        @JsonSubTypes.Type(name = "payment-wall-viewed-event", value = PaymentWallViewedEventBuilder.class),
        @JsonSubTypes.Type(name = "payment-wall-closed-event", value = PaymentWallClosedEventBuilder.class),
        @JsonSubTypes.Type(name = "ecosystem-payment-method-viewed-event", value = EcosystemPaymentMethodViewedEventBuilder.class),
        @JsonSubTypes.Type(name = "purchase-validated-event", value = PurchaseValidatedEventBuilder.class),
        @JsonSubTypes.Type(name = "purchase-invalidated-event", value = PurchaseInvalidatedEventBuilder.class),
        @JsonSubTypes.Type(name = "user-profile-updated-event", value = UserProfileUpdatedBuilder.class),
        @JsonSubTypes.Type(name = "character-profile-updated-event", value = CharacterProfileUpdatedBuilder.class),
        @JsonSubTypes.Type(name = "tag-added-event", value = TagAddedBuilder.class),
        @JsonSubTypes.Type(name = "tag-removed-event", value = TagRemovedBuilder.class),
        @JsonSubTypes.Type(name = "location-changed-event", value = LocationChangedEventBuilder.class),
        @JsonSubTypes.Type(name = "configure-message-batching-command", value = ConfigureMessageBatchingCommandBuilder.class),
        @JsonSubTypes.Type(name = "transmission-envelope-event", value = SoftTransmissionEnvelopeEventBuilder.class),
        @JsonSubTypes.Type(name = "soft-transmission-envelope-event", value = SoftTransmissionEnvelopeEventBuilder.class),
        @JsonSubTypes.Type(name = "validate-apple-iTunes-purchase-command", value = ValidateAppleItunesPurchaseCommandBuilder.class),
        @JsonSubTypes.Type(name = "application-actions-event", value = ApplicationActionsEventBuilder.class),
        @JsonSubTypes.Type(name = "device-info-event", value = DeviceInfoEventBuilder.class),
        @JsonSubTypes.Type(name = "purchase-repudiated-event", value = PurchaseRepudiatedEventBuilder.class),
        @JsonSubTypes.Type(name = "running-applications-polled-event", value = RunningApplicationsPolledEventBuilder.class),
        @JsonSubTypes.Type(name = "session-start-event", value = SessionStartEventBuilder.class),
        @JsonSubTypes.Type(name = "calculate-payment-wall-package-command", value = CalculatePaymentWallPackageBuilder.class),
        @JsonSubTypes.Type(name = "repudiate-purchase-command", value = RepudiatePurchaseCommandBuilder.class)
})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "typeref")
public abstract class SRMessageBuilder<PAYLOAD extends Serializable, MESSAGE extends SRMessage<PAYLOAD>>
		extends SRBaseMessageBuilder<PAYLOAD, MESSAGE> {

	// Assigns the header field inherited from SRBaseMessageBuilder and returns this same instance
	// rather than a copy, so further calls can be chained on the result. The override narrows the
	// return type to SRMessageBuilder, so a chain keeps this type's PAYLOAD and MESSAGE
	// parameters.
	@Override
	public SRMessageBuilder<PAYLOAD, MESSAGE> withHeader(SRMessageHeader header) {
		// No null check is made: null simply replaces any earlier header, and the last call wins.
		this.header = header;
		return this;
	}
}
