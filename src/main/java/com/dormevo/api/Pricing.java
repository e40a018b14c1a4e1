/*
 * Provides a static entry point to the pricing services, and every call forwards to the
 * ServiceContainer singleton. init hands the Android context to ServiceContainer.start. offScreen
 * and onScreen check for a null instance, log an error and return when it is missing. getSession
 * makes no such check and dereferences the instance directly.
 */
package com.dormevo.api;

import android.content.Context;
import android.util.Log;

import unnamed.ServiceContainer;

public class Pricing {

  public static void init(final Context context) {
    ServiceContainer.start(context);
  }

  public static PricingSession getSession(final String userId) {
    return ServiceContainer.getInstance().getSessionRegistry().getSession(userId);
  }

  public static PricingSession getSession() {
    return ServiceContainer.getInstance().getSessionRegistry().getSession();
  }

  /**
   * The value logged as "ignorable" is backgroundState, and that same flag is passed on to the
   * session manager.
   */
  public static void offScreen(final boolean backgroundState) {
    Log.i(ServiceContainer.logTag, "offScreen, ignorable=" + Boolean.toString(backgroundState));

    // Returning here keeps a call made while no container instance exists from throwing, at the
    // cost of silently dropping the state change.
    if (ServiceContainer.getInstance() == null) {
      Log.e(ServiceContainer.logTag, "PricingSingleton instance is null");
      return;
    }

    ServiceContainer.getInstance().getSessionManager().offScreen(backgroundState);
  }

  public static void onScreen() {

    Log.i(ServiceContainer.logTag, "onScreen");

    if (ServiceContainer.getInstance() == null) {
      Log.e(ServiceContainer.logTag, "PricingSingleton instance is null");
      return;
    }

    ServiceContainer.getInstance().getSessionManager().onScreen();
  }

}
