/*
 * Lets a two-button dialog report which button the user chose.
 */
package app.security.ui.dialog;

/**
 * Answer of a two-button dialog.
 */
public interface DialogCallback {
    void onPositive();

    void onNegative();
}
