/*
 * Test helper that resets AndroidPrivacyPolicy's static state between tests by reflection.
 */
package com.tapsdk.tapad.internal.runtime;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/** Puts AndroidPrivacyPolicy's static state back to its start: no controller, default ADN policy. */
public final class PolicyReset {
    private PolicyReset() {
    }

    @SuppressWarnings("unchecked")
    public static void reset() throws Exception {
        // The private static field "state" holds an AtomicReference to a PolicyState. A fresh
        // PolicyState built from a null CollectionPolicy is stored in it.
        Field state = AndroidPrivacyPolicy.class.getDeclaredField("state");
        state.setAccessible(true);
        ((AtomicReference<AndroidPrivacyPolicy.PolicyState>) state.get(null)).set(
                new AndroidPrivacyPolicy.PolicyState(false, new AndroidPrivacyPolicy.CollectionPolicy(null)));
        // Also clears the controller through the public API.
        AndroidPrivacyPolicy.configure(null);
    }
}
