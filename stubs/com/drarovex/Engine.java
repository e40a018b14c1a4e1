/*
 * Stand-in for the game engine's side of the plugin (test build only): it opens the engine
 * activity, constructs the plugin's classes as the engine does, plays the native side by
 * recording what reaches each native Dispatch* method, and runs the device under Robolectric:
 * the main looper and the intents the SDK sends to its PricingService.
 */
package com.drarovex;

import android.content.Intent;
import android.os.Looper;

import com.dormevo.plugin.BalanceEvent;
import com.dormevo.plugin.DormeVo;
import com.dormevo.plugin.DormeVoPricing;
import com.dormevo.plugin.DormeVoPurchase;
import com.dormevo.plugin.DormeVoWallet;
import com.dormevo.plugin.GrantEvent;
import com.dormevo.plugin.PaymentWallAdEvent;
import com.dormevo.plugin.PaymentWallSlotEvent;
import com.dormevo.plugin.PurchaseDeliveredEvent;
import com.dormevo.plugin.PurchaseEvent;
import com.dormevo.plugin.PurchaseRepudiatedEvent;
import com.dormevo.plugin.PurchaseReturnedEvent;
import com.dormevo.plugin.PurchaseStartEvent;
import com.dormevo.service.PricingService;
import com.drarovex.activity.VerdeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

public final class Engine {

    /** One call that reached a native Dispatch* method. */
    public static final class Dispatch {
        public final String method;
        public final Object event;

        Dispatch(String method, Object event) {
            this.method = method;
            this.event = event;
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder(method).append(" {");
            for (Field field : event.getClass().getFields()) {
                try {
                    Object value = field.get(event);
                    text.append(' ').append(field.getName()).append('=')
                            .append(value instanceof Object[] ? java.util.Arrays.toString((Object[]) value) : value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return text.append(" }").toString();
        }
    }

    public final List<Dispatch> dispatched = new CopyOnWriteArrayList<Dispatch>();
    public final VerdeActivity activity;
    public final DormeVo plugin;
    public final DormeVoPricing pricing;
    public final DormeVoPurchase purchase;
    public final DormeVoWallet wallet;
    private final boolean print;
    private PricingService service;

    public Engine(boolean print) {
        this.print = print;
        activity = Robolectric.buildActivity(VerdeActivity.class).setup().get();
        plugin = new DormeVo(activity);
        pricing = new DormeVoPricing() {
            @Override
            protected void DispatchGrantEvent(GrantEvent event) {
                record("DispatchGrantEvent", event);
            }
        };
        purchase = new DormeVoPurchase() {
            @Override
            protected void registerActivityResultHandler(int requestCode) {
            }

            @Override
            protected void DispatchPurchaseEvent(PurchaseEvent event) {
                record("DispatchPurchaseEvent", event);
            }

            @Override
            protected void DispatchPurchaseStart(PurchaseStartEvent event) {
                record("DispatchPurchaseStart", event);
            }

            @Override
            protected void DispatchPurchaseDeliveredEvent(PurchaseDeliveredEvent event) {
                record("DispatchPurchaseDeliveredEvent", event);
            }

            @Override
            protected void DispatchPurchaseReturnedEvent(PurchaseReturnedEvent event) {
                record("DispatchPurchaseReturnedEvent", event);
            }

            @Override
            protected void DispatchPurchaseRepudiatedEvent(PurchaseRepudiatedEvent event) {
                record("DispatchPurchaseRepudiatedEvent", event);
            }

            @Override
            protected void DispatchPaymentWallAdEvent(PaymentWallAdEvent event) {
                record("DispatchPaymentWallAdEvent", event);
            }

            @Override
            protected void DispatchPaymentWallSlotEvent(PaymentWallSlotEvent event) {
                record("DispatchPaymentWallSlotEvent", event);
            }
        };
        wallet = new DormeVoWallet() {
            @Override
            protected void DispatchBalanceEvent(BalanceEvent event) {
                record("DispatchBalanceEvent", event);
            }
        };
    }

    private void record(String method, Object event) {
        Dispatch dispatch = new Dispatch(method, event);
        dispatched.add(dispatch);
        if (print) {
            System.out.println(dispatch);
        }
    }

    /** The events that reached one Dispatch* method, in order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> events(String method) {
        List<T> events = new ArrayList<T>();
        for (Dispatch dispatch : dispatched) {
            if (dispatch.method.equals(method)) {
                events.add((T) dispatch.event);
            }
        }
        return events;
    }

    /** Calls initPricing from a non-UI thread, as the engine does, running the device meanwhile. */
    public void initPricing(final String userId, final boolean newUser) {
        final Thread engineThread = new Thread(new Runnable() {
            @Override
            public void run() {
                pricing.initPricing(userId, newUser);
            }
        });
        engineThread.start();
        runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !engineThread.isAlive();
            }
        }, 10000);
    }

    /**
     * Runs the main looper and hands each intent the SDK started to PricingService, until the
     * condition holds or the time is up; answers the condition's last value.
     */
    public boolean runUntil(Callable<Boolean> condition, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        try {
            while (true) {
                runDevice();
                if (condition.call()) {
                    return true;
                }
                if (System.currentTimeMillis() > deadline) {
                    return false;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due on the main looper and in the SDK's service. */
    public void runDevice() {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric, startService only records the intent, so this loop plays the
        // platform's part: it creates PricingService on first use and calls onStartCommand for
        // each recorded intent, where Android would create and start the service itself. Unlike
        // Android, which gives each start request a new, increasing startId, every call here
        // passes flags 0 and startId 1.
        for (Intent intent = application.getNextStartedService(); intent != null; intent = application.getNextStartedService()) {
            if (intent.getComponent() != null && PricingService.class.getName().equals(intent.getComponent().getClassName())) {
                if (service == null) {
                    service = Robolectric.buildService(PricingService.class).create().get();
                }
                service.onStartCommand(intent, 0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
