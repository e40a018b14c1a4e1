/*
 * Covers session traffic from initPricing onward: the session start command and its scraped
 * payload, the pause, resume and stop events, a switch to another user, and queueing while the
 * backend is unreachable. Local-store conditions are read through ServiceContainer, which the base
 * class clears after every test.
 */
package com.dormevo.plugin;

import com.dormevo.backend.PricingBackend;
import com.dormevo.messages.command.SessionStartCommand;
import com.dormevo.messages.event.SessionEvent;
import com.dormevo.messages.event.SessionStopEvent;
import com.dormevo.messages.helpers.DefaultMapper;

import org.junit.Test;

import unnamed.ServiceContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PricingStartTest extends EngineTestBase {

    @Test
    public void initPricingSendsTheScrapedSessionStartAndInstallsTheAnsweredPaymentWalls() throws Exception {
        // The engine version is set before initPricing so that the session start payload can carry
        // it.
        engine.plugin.setGameEngineVersion("3.2.1");
        engine.initPricing("player-1", false);
        assertTrue(engine.pricing.isInited);
        assertTrue(waitFor(() -> ServiceContainer.getInstance().getLocalStore().paymentWallsFor("store") != null));
        SessionStartCommand start = backend.received(SessionStartCommand.class).get(0);
        assertEquals("player-1", start.getHeader().getUserId().getValue());
        // The payload is checked as JSON text, so it must name the engine package (drarovex) and
        // the version set above. 40 is the length of a SHA-1 digest written in hex.
        String payload = DefaultMapper.getInstance().writeValueAsString(start.getPayload());
        assertTrue(payload, payload.contains("drarovex") && payload.contains("3.2.1") && start.getPayload().getDeviceInfo() != null);
        assertEquals(40, start.getPayload().getClientSha().length());
    }

    @Test
    public void pauseResumeStopAndAnotherUsersSessionReachTheBackend() {
        engine.initPricing("player-1", false);
        engine.plugin.onPause();
        engine.plugin.onResume();
        engine.pricing.stopSession();
        assertTrue(waitFor(() -> backend.received(SessionStopEvent.class).size() == 1));
        // By the time the stop event arrives, exactly two SessionEvent messages have been
        // received.
        assertEquals(2, backend.received(SessionEvent.class).size());
        engine.pricing.startNewSession("player-2", false);
        assertTrue(waitFor(() -> ServiceContainer.getInstance().getLocalStore().paymentWallsFor("sale") != null));
        // Index 1 is the second session start; the first belongs to player-1.
        assertEquals("player-2", backend.received(SessionStartCommand.class).get(1).getHeader().getUserId().getValue());
        assertEquals("player-2", engine.pricing.getSession().getUserId());
    }

    @Test
    public void anUnreachableBackendKeepsTheMessageQueuedUntilItIsBack() throws Exception {
        backend.stop();
        engine.initPricing("player-1", false);
        // The condition never holds, so the engine runs for the whole 1000 while the backend is
        // down.
        engine.runUntil(() -> false, 1000);
        backend = PricingBackend.start();
        engine.pricing.stopSession();
        // Exactly two messages, start first: the session start that was held back goes out before
        // the stop, in the order they were made.
        assertTrue(waitFor(() -> backend.received().size() == 2));
        assertTrue(backend.received().get(0) instanceof SessionStartCommand);
        assertTrue(backend.received().get(1) instanceof SessionStopEvent);
    }
}
