/*
 * Each test gets a fresh PricingBackend and a new Engine. Afterwards the backend is stopped and
 * ServiceContainer's static instance is cleared by reflection. Subclasses also call stopEngine and
 * then startEngine in the middle of a test to check what survives a restart.
 */
package com.dormevo.plugin;

import com.dormevo.backend.PricingBackend;
import com.drarovex.Engine;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import unnamed.ServiceContainer;

/**
 * Runs each test with the backend stand-in and a fresh engine; the SDK's container is dropped
 * afterwards, as a new process would start without it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EngineTestBase {
    protected PricingBackend backend;
    protected Engine engine;

    @Before
    public void startEngine() throws Exception {
        backend = PricingBackend.start();
        engine = new Engine(false);
    }

    @After
    public void stopEngine() throws Exception {
        backend.stop();
        Field instance = ServiceContainer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected boolean waitFor(Callable<Boolean> condition) {
        // runUntil drives the engine until the condition holds or the 15000 limit runs out. Tests
        // assert the returned flag, so a timeout fails the test instead of hanging it.
        return engine.runUntil(condition, 15000);
    }
}
