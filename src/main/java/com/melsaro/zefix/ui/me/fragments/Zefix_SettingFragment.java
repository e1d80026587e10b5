/*
 * Settings screen that, once its view exists, shows the app cache size and version name and wires
 * four buttons. The buttons clear the cache after confirmation, show the about dialog, open the
 * history screen and open the downloads screen. All setup happens in onActivityCreated; the other
 * lifecycle overrides only call through to Fragment.
 */
package com.melsaro.zefix.ui.me.fragments;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.Zefix_HistoryActivity;
import com.melsaro.zefix.zefix_download.ui.DownloadVideoActivity;

import app.strings.StringDecryptor;
import app.ui.dialog.AboutAppDialog;
import app.log2.AppUtils;

import org.jetbrains.annotations.NotNull;

public class Zefix_SettingFragment extends Fragment {

    private String TAG = StringDecryptor.decrypt("");

    /**
     * Puts one fixed key and value into the arguments bundle; nothing else is configured.
     */
    public static Zefix_SettingFragment newInstance() {
        Zefix_SettingFragment fragment = new Zefix_SettingFragment();
        Bundle args = new Bundle();
        args.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_setting, container, false);
    }

    @Override
    public void onActivityCreated(@ Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A failure while measuring the cache is caught and printed, so the remaining buttons are
        // still wired. The size label then keeps its layout text.
        try {
            String size = AppUtils.getCacheSizeText(getContext());
            ((TextView) getView().findViewById(R.id.num)).setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ImageView) getView().findViewById(R.id.btnClear)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Deletion runs only in the dialog's button callback, after the user confirms.
                AppUtils.showConfirmDialog(Zefix_SettingFragment.this.getContext(), StringDecryptor.decrypt(""),
                        new MaterialDialog.SingleButtonCallback() {
                            public void onClick(@NonNull @NotNull MaterialDialog dialog, @NonNull @NotNull DialogAction which) {
                                Context context = Zefix_SettingFragment.this.getContext();
                                // The internal cache directory is always deleted. The external one
                                // is deleted only when Environment.getExternalStorageState equals
                                // a fixed state string, because external storage may be
                                // unavailable. The size label is then set to a fixed text instead
                                // of being re-measured.
                                AppUtils.deleteRecursively(context.getCacheDir());
                                if (Environment.getExternalStorageState().equals(StringDecryptor.decrypt(""))) {
                                    AppUtils.deleteRecursively(context.getExternalCacheDir());
                                }
                                ((TextView) Zefix_SettingFragment.this.getView().findViewById(R.id.num)).setText(StringDecryptor.decrypt(""));
                            }
                        });
            }
        });

        getView().findViewById(R.id.ver_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Builds a new AboutAppDialog on each click and shows its dialog field.
                new AboutAppDialog(Zefix_SettingFragment.this.getContext()).dialog.show();
            }
        });

        getView().findViewById(R.id.recentlyBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the history screen with a fixed string argument.
                Zefix_HistoryActivity.open(Zefix_SettingFragment.this.getContext(), StringDecryptor.decrypt(""));
            }
        });

        getView().findViewById(R.id.downloadBtn).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Context context = Zefix_SettingFragment.this.getContext();
                StringDecryptor.decrypt("");
                DownloadVideoActivity.start(context);
            }
        });


        try {
            // Flags 0 are enough to read versionName, which the label shows after a fixed prefix.
            // A NameNotFoundException is printed and leaves the label as laid out.
            PackageInfo pInfo = getContext().getApplicationContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            ((TextView) getView().findViewById(R.id.ver)).setText(StringDecryptor.decrypt("") + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
