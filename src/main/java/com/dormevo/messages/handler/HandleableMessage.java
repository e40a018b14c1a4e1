/*
 * Declares accept for double dispatch; H fixes which AnyMessageHandler subtype a message takes.
 */
package com.dormevo.messages.handler;

/**
 * A message that hands itself to the matching handle overload of the given handler.
 */
public interface HandleableMessage<H extends AnyMessageHandler> {

  void accept(H handler);

}
