package com.parse;

/**
 * Parse keeps static state across Robolectric tests: each test's app starts it anew. No Parse
 * server is reachable here, so its retries are made at once and a lookup fails without waiting.
 */
public final class ParseReset {
    public static void reset() {
        Parse.destroy();
        ParseRequest.setDefaultInitialRetryDelay(0);
    }
}
