/*
 * Declares the visitor side of message dispatch: each message class shown implements accept by
 * calling handle(this), and because Java picks an overload from the compile-time type, each
 * message lands on the method declared for its own class here. The interface extends
 * AnyMessageHandler, so an implementation must also provide the generic handleAny alongside the
 * typed methods. None of the methods has a default body, so every implementation has to supply all
 * of them, and adding a message type means adding an overload here and in every implementor.
 */
package com.dormevo.messages.handler;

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

public interface MessageHandler extends AnyMessageHandler {

  /**
   * Overloads are listed in roughly alphabetical order by message class name, mixing commands and
   * events.
   */
  public void handle(AckEvent message);
  /**
   * The event's payload is a HashSet of ApplicationAction, so implementations reading it get set
   * semantics with no ordering.
   */
  public void handle(ApplicationActionsEvent message);
  public void handle(BalanceQueriedEvent message);
  /**
   * Reached from CalculatePaymentWallPackageCommand.accept; its payload is always an EmptyPayload
   * when built through its builder.
   */
  public void handle(CalculatePaymentWallPackageCommand message);
  public void handle(CharacterProfileUpdated message);
  /**
   * CompletedTutorialEvent carries an EmptyPayload, so an implementation can only use its id and
   * header.
   */
  public void handle(CompletedTutorialEvent message);
  public void handle(ConfigureMessageBatchingCommand message);
  /**
   * ConnectionQualityChangedEvent and its accept are final, so only this overload can receive it
   * through dispatch.
   */
  public void handle(ConnectionQualityChangedEvent message);
  public void handle(ConsumeGooglePlayPurchaseCommand message);
  public void handle(ConsumptionFailedEvent message);
  public void handle(ConsumptionSucceededEvent message);
  public void handle(CurrencyDecreaseCompletedEvent message);
  public void handle(CurrencyIncreaseCompletedEvent message);
  public void handle(DecreaseCurrencyCommand message);
  /**
   * Receives DeviceInfoEvent, whose payload may be null if its builder's withPayload was never
   * called.
   */
  public void handle(DeviceInfoEvent message);
  public void handle(EcosystemPaymentMethodViewedEvent message);
  public void handle(GrantCommand message);
  public void handle(GrantRedeemedEvent message);
  public void handle(IdentityCreatedEvent message);
  public void handle(IncreaseCurrencyCommand message);
  public void handle(InstallNewPaymentWallsCommand message);
  public void handle(LocationChangedEvent message);
  public void handle(MerchandiseDeliveredEvent message);
  public void handle(PaymentWallClosedEvent message);
  public void handle(PaymentWallViewedEvent message);
  public void handle(PingCommand message);
  public void handle(PingReceivedEvent message);
  public void handle(PurchaseInvalidatedEvent message);
  public void handle(PurchaseRepudiatedEvent message);
  public void handle(PurchaseReturnedEvent message);
  public void handle(PurchaseValidatedEvent message);
  public void handle(PurchaseValidationCompletedEvent message);
  public void handle(QueryBalanceCommand message);
  public void handle(ReconcileCommand message);
  /**
   * ReturnPurchaseCommand is imported from the event package, not the command package like the
   * other commands.
   */
  public void handle(ReturnPurchaseCommand message);
  public void handle(RepudiatePurchaseCommand message);
  public void handle(RetrieveAssignedIdentityCommand message);
  /**
   * Receives RunningApplicationsPolledEvent, whose HashSet payload may be the very set a caller
   * passed to the builder.
   */
  public void handle(RunningApplicationsPolledEvent message);
  public void handle(SessionEvent message);
  /**
   * SessionStartCommand and SessionStartEvent are separate types with separate overloads, so a
   * handler must implement both even if they share logic.
   */
  public void handle(SessionStartCommand message);
  public void handle(SessionStartEvent message);
  public void handle(SessionStopEvent message);
  public void handle(SetCurrencyBalanceCommand message);
  public void handle(SoftTransmissionEnvelopeEvent message);
  public void handle(TagAdded message);
  public void handle(TagRemoved message);
  public void handle(TransmissionEnvelopeEvent message);
  public void handle(UserProfileUpdated message);
  public void handle(ValidateAppleItunesPurchaseCommand message);
  /**
   * A new message class needs its own overload here before its accept can call handle(this) with
   * an exact match.
   */
  public void handle(ValidateGooglePlayPurchaseCommand message);
}
