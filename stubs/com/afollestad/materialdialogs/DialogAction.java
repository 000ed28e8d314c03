// Stand-in for the material-dialogs library (com.afollestad:material-dialogs, not served by Maven
// Central): which button of a dialog was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
