/*
 * Implements MessageHandler as a handler that takes each message type it has an overload for and
 * does nothing with it. Every typed handle overload, for commands and events alike, passes its
 * argument to the generic handleAny, and handleAny has an empty body. So no message is read,
 * stored or answered, and the handler keeps no state between calls. The order and number of calls
 * therefore make no difference, and a null argument passes through without error. Equality depends
 * only on the runtime class, so all instances of this exact class can stand in for one another.
 */
package com.dormevo.messages.handler;

import com.dormevo.messages.SRBaseMessage;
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

import unnamed.Logger;
import unnamed.LoggerFactory;

/**
 * Has no instance fields, so sharing one instance among many callers gives the same result as
 * using separate ones.
 */
public class NoopHandler implements MessageHandler {
    private static final Logger logger = LoggerFactory.getLogger(NoopHandler.class);

    /**
     * The overloads differ only in parameter type, and Java picks one at compile time from the
     * argument's static type. Whichever one is chosen, control reaches handleAny with the same
     * object, so a new overload added here follows the same one-line forwarding pattern.
     */
    @Override
    public void handle(CalculatePaymentWallPackageCommand calculatePaymentWallPackageCommand) {
        handleAny(calculatePaymentWallPackageCommand);
    }

    @Override
    public void handle(DecreaseCurrencyCommand decreaseCurrencyCommand) {
        handleAny(decreaseCurrencyCommand);
    }

    @Override
    public void handle(IncreaseCurrencyCommand increaseCurrencyCommand) {
        handleAny(increaseCurrencyCommand);
    }

    @Override
    public void handle(SetCurrencyBalanceCommand setCurrencyBalanceCommand) {
        handleAny(setCurrencyBalanceCommand);
    }

    @Override
    public void handle(QueryBalanceCommand queryBalanceCommand) {
        handleAny(queryBalanceCommand);
    }

    @Override
    public void handle(InstallNewPaymentWallsCommand installNewPaymentWallsCommand) {
        handleAny(installNewPaymentWallsCommand);
    }

    @Override
    public void handle(PingCommand pingCommand) {
        handleAny(pingCommand);
    }

    @Override
    public void handle(ReconcileCommand reconcileCommand) {
        handleAny(reconcileCommand);
    }

    @Override
    public void handle(RetrieveAssignedIdentityCommand retrieveAssignedIdentityCommand) {
        handleAny(retrieveAssignedIdentityCommand);
    }

    @Override
    public void handle(ValidateGooglePlayPurchaseCommand validateGooglePlayPurchaseCommand) {
        handleAny(validateGooglePlayPurchaseCommand);
    }

    @Override
    public void handle(ValidateAppleItunesPurchaseCommand validateAppleItunesPurchaseCommand) {
        handleAny(validateAppleItunesPurchaseCommand);
    }

    @Override
    public void handle(ConsumeGooglePlayPurchaseCommand consumeGooglePlayPurchaseCommand) {
        handleAny(consumeGooglePlayPurchaseCommand);
    }

    @Override
    public void handle(GrantCommand grantCommand) {
        handleAny(grantCommand);
    }

    /**
     * Events are forwarded exactly as commands are, so the handler draws no line between the two
     * kinds of message.
     */
    @Override
    public void handle(ApplicationActionsEvent applicationActionsEvent) {
        handleAny(applicationActionsEvent);
    }

    @Override
    public void handle(CompletedTutorialEvent completedTutorialEvent) {
        handleAny(completedTutorialEvent);
    }

    @Override
    public void handle(ConnectionQualityChangedEvent connectionQualityChangedEvent) {
        handleAny(connectionQualityChangedEvent);
    }

    @Override
    public void handle(CurrencyDecreaseCompletedEvent currencyDecreaseCompletedEvent) {
        handleAny(currencyDecreaseCompletedEvent);
    }

    @Override
    public void handle(CurrencyIncreaseCompletedEvent currencyIncreaseCompletedEvent) {
        handleAny(currencyIncreaseCompletedEvent);
    }

    @Override
    public void handle(DeviceInfoEvent deviceInfoEvent) {
        handleAny(deviceInfoEvent);
    }

    @Override
    public void handle(PurchaseValidationCompletedEvent purchaseValidationCompletedEvent) {
        handleAny(purchaseValidationCompletedEvent);
    }

    @Override
    public void handle(GrantRedeemedEvent grantRedeemedEvent) {
        handleAny(grantRedeemedEvent);
    }

    @Override
    public void handle(IdentityCreatedEvent identityCreatedEvent) {
        handleAny(identityCreatedEvent);
    }

    @Override
    public void handle(LocationChangedEvent locationChangedEvent) {
        handleAny(locationChangedEvent);
    }

    @Override
    public void handle(MerchandiseDeliveredEvent merchandiseDeliveredEvent) {
        handleAny(merchandiseDeliveredEvent);
    }

    @Override
    public void handle(PingReceivedEvent pingReceivedEvent) {
        handleAny(pingReceivedEvent);
    }

    @Override
    public void handle(RunningApplicationsPolledEvent runningApplicationsPolledEvent) {
        handleAny(runningApplicationsPolledEvent);
    }

    /**
     * SessionStartCommand sits among the event overloads but is forwarded the same way, so where
     * an overload stands in this list has no effect on behaviour.
     */
    @Override
    public void handle(SessionStartCommand sessionStartCommand) {
        handleAny(sessionStartCommand);
    }

    @Override
    public void handle(SessionEvent sessionEvent) {
        handleAny(sessionEvent);
    }

    @Override
    public void handle(SessionStartEvent sessionStartEvent) {
        handleAny(sessionStartEvent);
    }

    @Override
    public void handle(SessionStopEvent sessionStopEvent) {
        handleAny(sessionStopEvent);
    }

    @Override
    public void handle(ConsumptionSucceededEvent consumptionSucceededEvent) {
        handleAny(consumptionSucceededEvent);
    }

    @Override
    public void handle(ConsumptionFailedEvent consumptionFailedEvent) {
        handleAny(consumptionFailedEvent);
    }

    @Override
    public void handle(BalanceQueriedEvent balanceQueriedEvent) {
        handleAny(balanceQueriedEvent);
    }

    @Override
    public void handle(PurchaseReturnedEvent purchaseReturnedEvent) {
        handleAny(purchaseReturnedEvent);
    }

    @Override
    public void handle(ReturnPurchaseCommand returnPurchaseCommand) {
        handleAny(returnPurchaseCommand);
    }

    @Override
    public void handle(PaymentWallViewedEvent paymentWallViewedEvent) {
        handleAny(paymentWallViewedEvent);
    }

    @Override
    public void handle(EcosystemPaymentMethodViewedEvent ecosystemPaymentMethodViewedEvent) {
        handleAny(ecosystemPaymentMethodViewedEvent);
    }

    @Override
    public void handle(PaymentWallClosedEvent paymentWallClosedEvent) {
        handleAny(paymentWallClosedEvent);
    }

    @Override
    public void handle(AckEvent ackEvent) {
        handleAny(ackEvent);
    }

    @Override
    public void handle(PurchaseRepudiatedEvent purchaseRepudiatedEvent) {
        handleAny(purchaseRepudiatedEvent);
    }

    @Override
    public void handle(RepudiatePurchaseCommand repudiatePurchaseCommand) {
        handleAny(repudiatePurchaseCommand);
    }

    @Override
    public void handle(PurchaseValidatedEvent purchaseValidatedEvent) {
        handleAny(purchaseValidatedEvent);
    }

    @Override
    public void handle(PurchaseInvalidatedEvent purchaseInvalidatedEvent) {
        handleAny(purchaseInvalidatedEvent);
    }

    @Override
    public void handle(CharacterProfileUpdated characterProfileUpdated) {
        handleAny(characterProfileUpdated);
    }

    @Override
    public void handle(UserProfileUpdated userProfileUpdated) {
        handleAny(userProfileUpdated);
    }

    @Override
    public void handle(TagAdded tagAdded) {
        handleAny(tagAdded);
    }

    @Override
    public void handle(TagRemoved tagRemoved) {
        handleAny(tagRemoved);
    }

    /**
     * Configuration commands are ignored like any other message, so this handler applies no
     * batching setting from one it receives.
     */
    @Override
    public void handle(ConfigureMessageBatchingCommand configureMessageBatchingCommand) {
        handleAny(configureMessageBatchingCommand);
    }

    /**
     * Envelope events are forwarded whole, like any other message, with nothing here looking
     * inside them.
     */
    @Override
    public void handle(SoftTransmissionEnvelopeEvent softTransmissionEnvelopeEvent) {
        handleAny(softTransmissionEnvelopeEvent);
    }

    @Override
    public void handle(TransmissionEnvelopeEvent transmissionEnvelopeEvent) {
        handleAny(transmissionEnvelopeEvent);
    }

    /**
     * Single sink for every overload above. The type parameter only limits the argument to
     * SRBaseMessage and its subtypes, and the empty body returns at once for any message, null
     * included. A subclass that overrides this method changes the outcome of every handle overload
     * at once, because each overload calls it virtually.
     */
    @Override
    public <T extends SRBaseMessage> void handleAny(final T message) {

    }

    /**
     * Compares runtime classes with getClass rather than using instanceof. Two NoopHandler
     * instances are equal, but a subclass instance is not equal to a plain NoopHandler, and null
     * or any other type gives false.
     */
    @Override
    public boolean equals(final Object o) {
        return o != null && this.getClass().equals(o.getClass());
    }

    /**
     * Built from the class alone to match equals: equal instances share one hash code, so a hash
     * set keeps at most one NoopHandler of a given class.
     */
    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }
}
