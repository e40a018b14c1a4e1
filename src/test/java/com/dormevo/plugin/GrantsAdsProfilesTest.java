/*
 * Drives the engine through initial grants, payment-wall ads and profile updates. It reads what
 * the plugin dispatched to the game through engine.events and what reached the backend through
 * backend.received. Grant and ad events are fetched by dispatch name on every call, so the lists
 * grow as the engine runs. Some tests stop the backend to force the offline path, and the profile
 * test restarts the engine to read stored values back.
 */
package com.dormevo.plugin;

import com.dormevo.api.Gender;
import com.dormevo.backend.PricingBackend;
import com.dormevo.messages.event.CharacterProfileUpdated;
import com.dormevo.messages.event.GrantRedeemedEvent;
import com.dormevo.messages.event.TagAdded;
import com.dormevo.messages.event.UserProfileUpdated;
import com.dormevo.messages.payload.CharacterProfileInfo;
import com.dormevo.messages.payload.UserProfileInfo;
import com.dormevo.messages.payload.UserTag;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GrantsAdsProfilesTest extends EngineTestBase {

    private List<GrantEvent> grants() {
        return engine.events("DispatchGrantEvent");
    }

    private List<PaymentWallAdEvent> ads() {
        return engine.events("DispatchPaymentWallAdEvent");
    }

    @Test
    public void aNewUsersGrantComesFromTheBackendIsRedeemedAndOnceConsumedIsUnavailable() {
        engine.initPricing("new-1", true);
        engine.pricing.checkForInitialGrant(7);
        // Both halves must hold at once: the game saw exactly one grant and the backend got
        // exactly one redemption for it.
        assertTrue(waitFor(() -> grants().size() == 1 && backend.received(GrantRedeemedEvent.class).size() == 1));
        assertEquals("SCIREV_ON_GRANT_AVAILABLE", grants().get(0).eventName);
        assertArrayEquals(new String[] {"gems"}, grants().get(0).names);
        assertArrayEquals(new String[] {"200"}, grants().get(0).amounts);
        assertEquals(200, engine.pricing.getGrant("gems"));
        // After runDevice, a second check for the same user dispatches another grant event. The
        // last one must report the grant as unavailable, because it was consumed above.
        engine.runDevice();
        engine.pricing.checkForInitialGrant(7);
        assertTrue(waitFor(() -> grants().size() > 1));
        assertEquals("SCIREV_ON_GRANT_UNAVAILABLE", grants().get(grants().size() - 1).eventName);
    }

    @Test
    public void withoutABackendAnswerTheFallbackGrantArrivesAfterTheTimeout() {
        // With the backend down no answer comes, and the plugin's own fallback grant arrives: 50
        // rather than the backend's 200. It must arrive within waitFor's limit.
        backend.stop();
        engine.initPricing("new-2", true);
        engine.pricing.checkForInitialGrant(7);
        assertTrue(waitFor(() -> grants().size() == 1));
        assertArrayEquals(new String[] {"50"}, grants().get(0).amounts);
    }

    @Test
    public void adListenerGetsTheDefaultAdsThenThoseOfThePackageTheBackendInstalls() throws Exception {
        // Because the backend starts stopped, the first ad comes from the defaults (package
        // starter). A new backend is then assigned to the field, so the After method stops that
        // one. Pausing the session makes the next contact, and the backend's package then brings
        // the second ad.
        backend.stop();
        engine.initPricing("player-2", false);
        engine.purchase.initPurchasing();
        engine.purchase.setAdListener(9);
        assertTrue(waitFor(() -> ads().size() == 1));
        assertEquals("starter", ads().get(0).paymentWallPackageId);
        backend = PricingBackend.start();
        engine.pricing.pauseSession();
        assertTrue(waitFor(() -> ads().size() == 2));
        assertEquals("Gem sale", ads().get(1).shortTitle);
        assertEquals("store", ads().get(1).adKey);
    }

    @Test
    public void profileChangesReadBackReachTheBackendAndAreStored() throws Exception {
        engine.initPricing("player-1", false);
        DormeVoUserProfile user = new DormeVoUserProfile();
        DormeVoCharacterProfile character = DormeVoCharacterProfile.getInstance();
        // Each setter returns 1 when accepted. The gender goes in as female and comes back as
        // FEMALE, matching Gender.FEMALE in the payload.
        assertEquals(1, user.setUserGender("female"));
        assertEquals(1, user.addUserTag("vip"));
        assertEquals(1, character.setCharacterName("Ayla"));
        assertTrue(waitFor(() -> backend.received(CharacterProfileUpdated.class).size() == 1
                && backend.received(UserProfileUpdated.class).size() == 1 && backend.received(TagAdded.class).size() == 1));
        // Fields that were never set travel as null or false: the user payload carries only the
        // gender and the character payload only the name.
        assertEquals(new UserProfileInfo(Gender.FEMALE, null, false, false),
                backend.received(UserProfileUpdated.class).get(0).getPayload());
        assertEquals(new UserTag("vip"), backend.received(TagAdded.class).get(0).getPayload());
        assertEquals(new CharacterProfileInfo(null, "Ayla", null),
                backend.received(CharacterProfileUpdated.class).get(0).getPayload());
        assertEquals("FEMALE", user.getUserGender());
        assertArrayEquals(new String[] {"vip"}, user.getUserTags());
        assertEquals("Ayla", character.getCharacterName());

        // The restart drops the SDK container, so after initPricing for the same user the values
        // must come from storage. The same user and character objects are reused, so their getters
        // read what the new engine loaded.
        stopEngine();
        startEngine();
        engine.initPricing("player-1", false);
        assertTrue(waitFor(() -> "Ayla".equals(character.getCharacterName()) && "FEMALE".equals(user.getUserGender())));
        assertArrayEquals(new String[] {"vip"}, user.getUserTags());
    }
}
