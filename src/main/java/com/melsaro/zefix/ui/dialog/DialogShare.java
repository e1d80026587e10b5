/*
 * Shows a share prompt as its own Activity. startShareDialog raises the static showing flag, puts
 * the share text in the intent extras and keeps a close listener in a static field. onCreate reads
 * the text back under the same decrypted key and places it between two decrypted strings in the
 * title. onDestroy clears showing. The close button, share and unlockMovies each finish the
 * activity.
 */
package com.melsaro.zefix.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.activities.Zefix_VipActivity;
import com.safedk.android.utils.Logger;

import app.log2.AppUtils;
import app.strings.StringDecryptor;

public class DialogShare extends Activity {

    public static boolean showing = false;
    public static View.OnClickListener closeListener = null;
    public String shareText;


    public static void startShareDialog(Context context, @Nullable String shareText,
                                        View.OnClickListener onClickListener){
        // Set before the activity starts and cleared only in onDestroy, so it reads true from this
        // call until the dialog activity is destroyed.
        showing = true;
        Intent intent = new Intent(context, DialogShare.class);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decrypt(""), shareText);
        intent.putExtras(bundle);
        safeStartActivity(context, intent);
        // Kept in a static field and read only when the close button is clicked. If the dialog is
        // started again, the listener from the latest call replaces the earlier one.
        closeListener = onClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        // The extras key is the same decrypted string used in startShareDialog. If the two keys
        // differ, shareText comes back null.
        shareText = getIntent().getExtras().getString(StringDecryptor.decrypt(""));
        ((TextView)findViewById(butterknife.R.id.title)).setText(StringDecryptor.decrypt("") + shareText + StringDecryptor.decrypt(""));

        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                if(closeListener != null)
                    closeListener.onClick(view);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the activity itself, so taps outside the views do
        // nothing.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showing = false;
    }

    public void share(View view) {
        String shareMessage = StringDecryptor.decrypt("");
        // The decrypted message is used as a format pattern, with the share text as its only
        // argument.
        AppUtils.shareText(view.getContext(), String.format(shareMessage, shareText), null, StringDecryptor.decrypt(""));
        finish();
    }

    public void unlockMovies(View view) {
        Zefix_VipActivity.startFromReal(this, false);
        finish();
    }

    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
