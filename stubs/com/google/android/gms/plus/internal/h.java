package com.google.android.gms.plus.internal;

/** Stand-in for the Google+ client's session settings (a sign-in service: not rebuilt): holds what it is given. */
public class h {
    public final String accountName;
    public final String[] requestedScopes;
    public final String[] visibleActions;
    public final String[] requiredFeatures;
    public final String packageNameForAuth;
    public final String callingPackageName;
    public final String applicationName;
    public final PlusCommonExtras extras;

    public h(String accountName, String[] requestedScopes, String[] visibleActions, String[] requiredFeatures,
             String packageNameForAuth, String callingPackageName, String applicationName, PlusCommonExtras extras) {
        this.accountName = accountName;
        this.requestedScopes = requestedScopes;
        this.visibleActions = visibleActions;
        this.requiredFeatures = requiredFeatures;
        this.packageNameForAuth = packageNameForAuth;
        this.callingPackageName = callingPackageName;
        this.applicationName = applicationName;
        this.extras = extras;
    }
}
