/*
 * Runs each start intent the service receives: it makes sure the ServiceContainer is started,
 * looks up the callback registered for the intent's action and hands the intent to it.
 * createIntent builds explicit intents for this service carrying one of the action constants.
 */
package com.dormevo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import unnamed.IntentCallback;
import unnamed.ServiceContainer;

/**
 * Takes the SDK's own intents and hands each to the part registered for its action.
 */
public class PricingService extends Service {

    public static final String ACTION_MESSAGE = "com.dormevo.service.MESSAGE";
    public static final String ACTION_REQUEST_GRANT = "com.dormevo.service.REQUEST_GRANT";
    public static final String ACTION_CONSUME_GRANT = "com.dormevo.service.CONSUME_GRANT";
    public static final String DELIVERY_COMMAND_CLASS = "com.dormevo.service.DELIVERY_COMMAND";
    public static final String PURCHASE_COMMAND_CLASS = "com.dormevo.service.PURCHASE_COMMAND";

    public static Intent createIntent(Context context, String action) {
        return new Intent(context, PricingService.class).setAction(action);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is skipped but still returns the flag below.
        if (intent != null) {
            // start is called with the application context before getInstance, on every intent.
            ServiceContainer.start(getApplicationContext());
            IntentCallback callback = ServiceContainer.getInstance().getIntentCallback(intent.getAction());
            if (callback == null) {
                // An action with no registered callback is only logged, and the intent is dropped.
                Log.w(ServiceContainer.logTag, "No handler for action " + intent.getAction());
            } else {
                callback.onIntent(intent);
            }
        }
        // START_NOT_STICKY: once the service is killed, the system does not recreate it unless new
        // intents arrive.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
