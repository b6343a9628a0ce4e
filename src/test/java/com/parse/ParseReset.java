package com.parse;

/**
 * Parse keeps static state across Robolectric tests: each test's app starts it anew. No Parse
 * server is reachable here, so its retries are made at once and a lookup fails without waiting.
 */
public final class ParseReset {
    public static void reset() {
        // Clearing Parse first lets the next test's application initialize it again rather than
        // reuse the old instance.
        Parse.destroy();
        ParseRequest.setDefaultInitialRetryDelay(0);
    }

    /** Whether the app set Parse up: initialized, with the local datastore. */
    public static boolean isSetUp() {
        return Parse.isLocalDatastoreEnabled() && ParsePlugins.get() != null;
    }
}
