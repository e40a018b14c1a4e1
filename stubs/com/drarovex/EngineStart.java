/*
 * The start of the plugin as the game engine does it, run under Robolectric with
 * `mvn -B test -Dtest=EngineStart -DuserId=player-1`: it starts the pricing backend stand-in,
 * opens the engine activity, constructs DormeVo, calls initPricing from a non-UI thread and prints
 * what reaches the native Dispatch* methods.
 */
package com.drarovex;

import com.dormevo.backend.PricingBackend;
import com.dormevo.messages.SRMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class EngineStart {

    @Test
    public void start() throws Exception {
        String userId = System.getProperty("userId", "player-1");
        boolean newUser = Boolean.parseBoolean(System.getProperty("newUser", "false"));
        final PricingBackend backend = PricingBackend.start();
        try {
            Engine engine = new Engine(true);
            engine.initPricing(userId, newUser);
            System.out.println("initPricing(" + userId + ", " + newUser + ") done: isInited=" + engine.pricing.isInited);
            engine.pricing.checkForInitialGrant(1);
            engine.wallet.initWallet();
            engine.wallet.setBalanceListener(2);
            engine.wallet.requestWalletBalance("gems");
            engine.runUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return false;
                }
            }, 3000);
            for (SRMessage<?> message : backend.received()) {
                System.out.println("backend received " + message.getClass().getSimpleName());
            }
        } finally {
            backend.stop();
        }
    }
}
