package com.google.android.gms.internal;

/** Stand-in for Google Play services' client settings (a sign-in service: not rebuilt). */
public class jg {
    private final String accountName;
    private final String[] scopes;

    public jg(String accountName, String[] scopes) {
        this.accountName = accountName;
        this.scopes = scopes;
    }

    /** The account name. */
    public String hm() {
        return accountName;
    }

    /** The requested scopes. */
    public String[] hp() {
        return scopes;
    }
}
