/*
 * Shows modal alert dialogs on the activity's UI thread and sends button presses to a listener or
 * a callback. Every show method posts to runOnUiThread, builds a dialog the user cannot cancel,
 * and stores it in c, so that a() can dismiss it and d() can report whether it is on screen. The
 * ad-driven dialog takes its texts from the ad object. b() and c() pass setting keys to the SDK's
 * a method to get their title, message and button labels, and call the listener set through
 * a(listener).
 */
package com.applovin.impl.sdk.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.a.g_2;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.sdk.AppLovinSdkUtils;

public class b
{
    /**
     * Activity that serves two roles: it supplies the UI thread for every dialog operation, and it
     * is the context the dialogs are built with.
     */
    private final Activity b_3;
    private final CoreSdk a;
    private a d;

    /**
     * Holds the most recently shown dialog. Each show method overwrites it, so a() and d() only
     * ever act on the latest one. It stays null until the first dialog is shown.
     */
    private AlertDialog c;

    public b(final Activity activity, final CoreSdk sdk) {
        this.a = sdk;
        this.b_3 = activity;
    }

    /**
     * Dismisses the latest dialog on the UI thread. If no dialog has been shown yet, it does
     * nothing.
     */
    public void a() {
        b_3.runOnUiThread(new Runnable() {
            public void run() {
                if (c != null) {
                    c.dismiss();
                }
            }
        });
    }

    /**
     * Builds a one-button dialog from the ad's title, message and button label. The callback runs
     * when the button is pressed and may be null.
     */
    public void a(final g_2 adBase, @Nullable final Runnable callback) {
        b_3.runOnUiThread(new Runnable() {
            public void run() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(b_3);
                builder.setTitle(adBase.an());

                final String message = adBase.ao();
                // The message is optional; when isValidString rejects it, the dialog is shown with
                // a title and a button only.
                if (AppLovinSdkUtils.isValidString(message)) {
                    builder.setMessage(message);
                }

                builder.setPositiveButton(adBase.ap(), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialogInterface, final int n) {
                        if (callback != null) {
                            callback.run();
                        }
                    }
                });
                // Back presses and taps outside the dialog do not close it, so the button is the
                // only way out.
                builder.setCancelable(false);
                c = builder.show();
            }
        });
    }

    /**
     * Sets the listener that the buttons of b() and c() call. It must be set before the user can
     * press one of those buttons.
     */
    public void a(final a listener) {
        this.d = listener;
    }

    /**
     * Two-button dialog: the positive button calls d.a() and the negative button calls d.b().
     */
    public void b() {
        b_3.runOnUiThread(new Runnable() {
            public void run() {
                c = new AlertDialog.Builder(b_3).setTitle(a.a(com.applovin.impl.sdk.c.b.br)).setMessage(a.a(com.applovin.impl.sdk.c.b.bs)).setCancelable(false).setPositiveButton(a.a(com.applovin.impl.sdk.c.b.bu), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialogInterface, final int n) {
                        d.a();
                    }
                }).setNegativeButton(a.a(com.applovin.impl.sdk.c.b.bt), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialogInterface, final int n) {
                        d.b();
                    }
                }).show();
            }
        });
    }

    /**
     * Same two-button layout as b(), but its texts come from a different group of setting keys.
     */
    public void c() {
        b_3.runOnUiThread(new Runnable() {
            public void run() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(b_3);
                builder.setTitle(a.a(com.applovin.impl.sdk.c.b.bw));
                builder.setMessage(a.a(com.applovin.impl.sdk.c.b.bx));
                builder.setCancelable(false);
                builder.setPositiveButton(a.a(com.applovin.impl.sdk.c.b.bz), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialogInterface, final int n) {
                        d.a();
                    }
                });
                builder.setNegativeButton(a.a(com.applovin.impl.sdk.c.b.by), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialogInterface, final int n) {
                        d.b();
                    }
                });
                c = builder.show();
            }
        });
    }

    /**
     * Returns true only when a dialog has been shown and is still visible; a dismissed dialog
     * yields false.
     */
    public boolean d() {
        return c != null && c.isShowing();
    }

    // Callbacks for the positive and negative dialog buttons
    public interface a
    {
        /**
         * Called from the positive button of the dialogs built by b() and c().
         */
        void a();

        /**
         * Called from the negative button of the dialogs built by b() and c().
         */
        void b();
    }
}
