package com.afollestad.materialdialogs;

/** Stand-in for material-dialogs' button names (not served by any registry). */
public enum DialogAction {
    /**
     * Only POSITIVE here; the library also has NEUTRAL and NEGATIVE.
     */
    POSITIVE
}
