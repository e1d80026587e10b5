/*
 * Update prompt that sends the user to an app-store listing. The caller sets forceUpdate,
 * appPackage and contentText before show(), since onCreate reads them to build the view. Forced
 * mode makes the dialog non-cancelable and hides the cancel button. Tapping the OK button or the
 * root view opens the listing through openStore for appPackage, or for this app's own package when
 * appPackage is empty.
 */
package app.config2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hd.movies.vidman.movcy.R;
import com.safedk.android.utils.Logger;

import app.security.Decryptor;

public class UpdateDialog extends Dialog {
    public Context context;
    public View rootView;
    public boolean forceUpdate = false;
    public String appPackage = "";
    public String contentText = "";
    public TextView contentView;
    public TextView okButton;

    public UpdateDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Tries an intent bound to one store package first; if no activity handles it, it tries a
     * second intent with no target package. Returns false for an empty package name or when the
     * fallback also fails, and true otherwise.
     */
    public boolean openStore(Context context, final String activity) {
        if (TextUtils.isEmpty(activity)) return false;
        try {
            Intent marketIntent = new Intent(Decryptor.decrypt("")).setPackage(Decryptor.decrypt(""));
            marketIntent.setData(Uri.parse(Decryptor.decrypt("") + activity));
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(context,marketIntent);
        } catch (ActivityNotFoundException anf) {
            try {
                startActivitySafely(context,new Intent(Decryptor.decrypt(""), Uri.parse(Decryptor.decrypt("") + activity)));
            } catch (Throwable tr) {
                tr.printStackTrace();
                return false;
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_dialog);
        // This is read once, so changing forceUpdate after the first show no longer affects
        // back-press or outside-tap dismissal, though the click handlers read the field live.
        setCancelable(!forceUpdate);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = findViewById(R.id.rootview);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In forced mode the dialog stays open while the store opens, so it is still there
                // when the user returns; it is dismissed only if the store could not be opened.
                if (!forceUpdate) dismiss();
                String appPackage = TextUtils.isEmpty(UpdateDialog.this.appPackage) ? context.getPackageName() : UpdateDialog.this.appPackage;
                boolean result = openStore(context, appPackage);
                if (!result) {
                    dismiss();
                }
            }
        });
        okButton = (TextView) findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!forceUpdate) dismiss();
                String appPackage = TextUtils.isEmpty(UpdateDialog.this.appPackage) ? context.getPackageName() : UpdateDialog.this.appPackage;
                boolean result = openStore(context, appPackage);
                if (!result) {
                    dismiss();
                }
            }
        });
        contentView = (TextView) findViewById(R.id.content);
        // Empty content hides the text view, and the button gets a different label in each case.
        if (TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(View.GONE);
            okButton.setText(Decryptor.decrypt(""));
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentText);
            okButton.setText(Decryptor.decrypt(""));
        }
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // In forced mode the only way the dialog closes is a failed store launch.
        if (forceUpdate) {
            findViewById(R.id.cancel).setVisibility(View.GONE);
        }
    }

    // Logs the call for SafeDK, then starts the activity; start failures reach the caller.
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped after the log line has already been written.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
