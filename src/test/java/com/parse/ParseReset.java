package com.parse;

/** Parse keeps static state across Robolectric tests; each test's app starts it anew. */
public final class ParseReset {
    public static void reset() {
        Parse.destroy();
    }
}
