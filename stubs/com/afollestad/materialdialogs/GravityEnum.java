// Stand-in for the material-dialogs library (com.afollestad:material-dialogs, not served by Maven
// Central): where a dialog's text lines up.
package com.afollestad.materialdialogs;

import android.view.Gravity;

public enum GravityEnum {
    START, CENTER, END;

    int getGravity() {
        switch (this) {
            case CENTER:
                return Gravity.CENTER_HORIZONTAL;
            case END:
                return Gravity.END;
            default:
                return Gravity.START;
        }
    }
}
