/*
 * Collects static helpers for an Android app, covering file I/O in app storage, share intents,
 * styled dialogs, notification channels, playback launch, Base64 coding, zip extraction, string
 * encryption and signed form requests. The methods are independent entry points, and several route
 * through one another: dialogs start from createStyledDialog, activity launches end in
 * startContextActivity, and extractZip calls extractEntry, isWithinDirectory and ensureDirectory.
 * Two static fields are shared state. processName caches the result of getProcessName for later
 * calls, and appContext holds the locale-adjusted context that updateChannel builds and copies
 * into ResourceUtils. Failures are mostly swallowed, printed or logged, with null, empty or
 * partial results returned in place of exceptions.
 */
package app.log2;

import static app.strings.StringDecryptor.decrypt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.liulishuo.okdownload.DownloadTask;
import com.facebook.ads.config.DropboxDataSourceFactoryUtils;
import com.facebook.ads.config.FileDataSourceFactoryUtils;
import com.facebook.ads.config.HttpDataSourceFactoryUtils;
import com.facebook.ads.internal.DropPlayUtil;
import com.facebook.ads.model.ContentPlayer;
import com.facebook.ads.model.FilePlayer;
import com.facebook.ads.model.Subtitle;
import com.facebook.ads.model.WebPlayer;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BasePlayerActivity;
import com.melsaro.zefix.base.BasePlayerFragment;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.eventbus.NativePlayerEventBus;
import com.melsaro.zefix.network.model.Config;
import com.melsaro.zefix.network.model.Cytenix;
import com.melsaro.zefix.receiver.ShareDoneReceiver;
import com.melsaro.zefix.ui.fragments.DetailFragment;
import com.melsaro.zefix.zefix_download.DownloadMovieService;
import com.safedk.android.utils.Logger;

import de.mateware.snacky.Snacky;

import app.click.BaseClickHandler;
import app.click.ClickHandler;
import app.click.DeepLinkClickHandler;
import app.codec.Base64Decoder;
import app.codec.Base64Encoder;
import app.config2.UpdateChecker;
import app.device.ApiConfig;
import app.device.DeviceInfo;
import app.device.DetailCallback;
import app.device.EpisodeCallback;
import app.device.HttpRequests;
import app.device.ResultListener;
import app.device2.SystemUtils;
import app.download.cache.DownloadCacheLookup;
import app.download.cache.MovieInfoCache;
import app.download.notify.PosterLoadTask;
import app.security.Decryptor;
import app.storage.SizeConverter;
import app.ui.dialog.CancelDialogListener;
import app.ui.dialog.ConfirmDialogListener;
import app.ui.dialog.DialogActionDelegate;
import ui.dialog.NotificationSettingsCallback;
import app.ui.dialog.RateAppDialogCallback;
import ui.dialog.base.ActivityOrientationResetListener;
import ui.dialog.base.OrientationLockListener;
import app.ui.permission.ResolutionComparator;
import app.log.LogFormatter;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import brameno.exoplayerview.activity.ExoVideoViewActivity;
import brameno.exoplayerview.model.SimpleSubtitle;
import brameno.exoplayerview.model.SimpleVideoStream;
import brameno.exoplayerview.model.VideoItem;
import brameno.library.base.BaseFontType;
import brameno.library.base.MyApplication;
import brameno.library.model.CountryCode;
import brameno.library.network.model.ScriptWebView;
import brameno.library.network.model.TargetMessage;
import brameno.library.ui.activities.PlayerWebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.math.BigDecimal;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.annotation.Nonnull;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils {
    /**
     * Static context replaced on each updateChannel call by a context built for the requested
     * locale; updateChannel also copies it into ResourceUtils.appContext, so both fields hold the
     * same reference after that call.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Cache for getProcessName; it starts null, and every lookup step writes its result here (null
     * included), but only a non-empty value lets a later call return early without a new lookup.
     */
    public static String processName = null;

    /**
     * Builds the path from the app's files directory, a separator string and the file name, and
     * creates an empty file when none exists, so a first read returns "" instead of failing. Lines
     * are concatenated with their terminators removed, so a file holding "a\nb" yields "ab". An
     * IOException is printed and whatever was read so far is returned.
     */
    public static String readFileContent(Context context, String filename) {
        String body = "";
        try {
            File file = new File(context.getFilesDir().getAbsolutePath() + decrypt("") + filename);
            if (!file.exists()) file.createNewFile();
            FileInputStream fis = new FileInputStream(context.getFilesDir().getAbsolutePath() + decrypt("") + filename);
            DataInputStream inputs = new DataInputStream(fis);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputs));
            String line;
            while ((line = br.readLine()) != null){
                body += line;
            }
            // Closing the DataInputStream also closes the FileInputStream it wraps, which releases
            // the file handle.
            inputs.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * openFileOutput with MODE_PRIVATE replaces any existing contents of the named file in the
     * app's files directory. Only IOException is caught and printed, so other exceptions reach the
     * caller.
     */
    public static void writeTextFile(Context context, String path, String content) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(path, Context.MODE_PRIVATE));
            outputStreamWriter.write(content);
            outputStreamWriter.flush();
            outputStreamWriter.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads like readFileContent but builds the path separator through Decryptor. It creates the
     * file when missing, joins lines without terminators, and returns the partial body after
     * printing any I/O error.
     */
    public static String readStoredText(Context context, String filename) {
        String body = "";
        try {
            File file = new File(context.getFilesDir().getAbsolutePath() + Decryptor.decrypt("") + filename);
            if (!file.exists()) file.createNewFile();
            FileInputStream fis = new FileInputStream(context.getFilesDir().getAbsolutePath() + Decryptor.decrypt("") + filename);
            DataInputStream inputs = new DataInputStream(fis);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputs));
            String line;
            while ((line = br.readLine()) != null){
                body += line;
            }
            inputs.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Parses a TargetMessage from a stored file with Gson. An empty file, including one that
     * readStoredText just created, gives null, and any parse exception also gives null, so callers
     * must handle null in both cases.
     */
    public static TargetMessage getTargetMessage(Context context) {
        String json = readStoredText(context, Decryptor.decrypt(""));
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, TargetMessage.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Counts as the main process only when the process name equals the package name exactly.
     * Processes declared with a suffix have a longer name, and a null process name also fails
     * equals, so both return false, as does a null context.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }

        String packageName = context.getApplicationContext().getPackageName();
        String processName = getProcessName(context);
        return packageName.equals(processName);
    }

    /**
     * Returns true only when startContextActivity returns without throwing. Because onComplete
     * runs inside the same try, an exception thrown by the listener itself also goes to onError
     * and makes the method return false.
     */
    public static boolean startActivitySafely(Context context, Intent intent, StartCallback listener) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            // A context that is not an Activity has no task to start into, so
            // FLAG_ACTIVITY_NEW_TASK is added to let startActivity succeed from a service or
            // application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startContextActivity(context, intent);
            if (listener != null) {
                listener.onComplete();
            }
            return true;
        } catch (Throwable e) {
            if (listener != null) {
                listener.onError(e);
            }
            return false;
        }
    }

    /**
     * Null-safe equality: two nulls are equal, one null is unequal, and otherwise a.equals(b)
     * decides.
     */
    public static <T> boolean objectsEqual(T a, T b) {
        return a == null ? b == null : b != null && a.equals(b);
    }

    /**
     * Adds 1 to a non-null hash so that an object whose hashCode is 0 gives 1 and stays distinct
     * from null's 0; a hash of Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
     */
    public static int hashOrZero(Object object) {
        return object == null ? 0 : (object.hashCode() + 1);
    }

    /**
     * The message joins the caller's text, a separator and the cause's message. The
     * RuntimeException(String) constructor leaves the cause unset, and that is what allows
     * initCause to attach e; initCause throws IllegalStateException on an exception whose cause
     * was already given.
     */
    public static RuntimeException wrapException(String message, Throwable e) {
        RuntimeException exception = new RuntimeException(message + decrypt("") + e.getMessage());
        exception.initCause(e);
        return exception;
    }

    /**
     * Builds an ACTION_SEND-style chooser. With a link, the format strings take the message and
     * the link. Without one, they take the message, the package name and the subject. The chooser
     * gets an IntentSender for a broadcast to ShareDoneReceiver, which is how the app learns that
     * a target was picked; the NewApi suppression covers that chooser overload.
     */
    @SuppressLint("NewApi")
    public static void shareText(Context context, String message, String link, String subject) {
        Intent sendIntent = new Intent();
        if (!(context instanceof Activity)) {
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        String msg;
        String subjectMsg;
        if (link != null) {
            msg = String.format(decrypt(""), message, link);
            subjectMsg = String.format(decrypt(""), message, link);
        } else {
            msg = String.format(decrypt(""), message, context.getPackageName(), subject);
            subjectMsg = String.format(decrypt(""), message, context.getPackageName(), subject);
        }
        sendIntent.setAction(decrypt(""));
        sendIntent.setType(decrypt(""));
        sendIntent.putExtra(decrypt(""), msg);
        sendIntent.putExtra(decrypt(""), subjectMsg);
        // Request code 0 with FLAG_UPDATE_CURRENT means every share reuses the same PendingIntent,
        // with its extras refreshed each time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, ShareDoneReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        startContextActivity(context, Intent.createChooser(sendIntent, context.getString(R.string.app_name), pendingIntent.getIntentSender()));
    }

    public static void shareApp(Context context) {
        // A null link selects the branch of shareText that formats in the package name, here with
        // an empty subject.
        shareText(context, decrypt(""), null, "");
    }

    public static void shareFormattedText(Context context, String message) {
        // The message is wrapped by a format string first and then shared through the package-name
        // branch, like shareApp.
        shareText(context, String.format(decrypt(""), message), null, "");
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Offers a storage-permission prompt that closes on back or on an outside touch. The positive
     * button is handled by a RateAppDialogCallback built with the same context, and the negative
     * button has no callback.
     */
    public static void showStoragePermissionDialog(Context context) {
        MaterialDialog.Builder dialog = createStyledDialog(context);
        dialog.icon(ResourcesCompat.getDrawable(dialog.getContext().getResources(), R.mipmap.ic_launcher_round, null));
        dialog.title(R.string.required_permission);
        dialog.content(context.getString(R.string.ask_to_provide_storage_permission, context.getString(R.string.app_name)));
        dialog.cancelable(true);
        dialog.canceledOnTouchOutside(true);
        dialog.positiveText(R.string.yes);
        dialog.onPositive(new RateAppDialogCallback(context));
        dialog.negativeText(R.string.no).show();
    }

    /**
     * MaterialDialog builder setters return the same builder, so denyDialog and dialog are one
     * object. Allow is routed to ConfirmDialogListener and deny to CancelDialogListener, and both
     * wrap the permission request. Cancelable is left at the library default here.
     */
    public static void showStoragePermissionRequest(Context context, permissions.dispatcher.PermissionRequest listener) {
        MaterialDialog.Builder dialog = AppUtils.createStyledDialog(context);
        dialog.icon(ResourcesCompat.getDrawable(dialog.getContext().getResources(), R.mipmap.ic_launcher_round, null));
        dialog.title(R.string.required_permission);
        dialog.content(R.string.storage_permission_desc);
        dialog.positiveText(R.string.allow);
        MaterialDialog.Builder denyDialog = dialog.negativeText(R.string.deny);
        denyDialog.onPositive(new ConfirmDialogListener(listener));
        denyDialog.onNegative(new CancelDialogListener(listener));
        denyDialog.show();
    }

    /**
     * Only the positive button reaches the caller, through DialogActionDelegate wrapping the given
     * callback; the negative button sets no callback.
     */
    public static void showConfirmDialog(Context context, String message, MaterialDialog.SingleButtonCallback positive) {
        MaterialDialog.Builder dialog = AppUtils.createStyledDialog(context);
        dialog.content(message);
        dialog.cancelable(true);
        dialog.canceledOnTouchOutside(true);
        dialog.positiveText(R.string.yes);
        dialog.onPositive(new DialogActionDelegate(positive));
        dialog.negativeText(R.string.no).show();
    }

    public static void showInfoSnack(Activity activity, @StringRes int resourceId) {
        // The duration value 0 is handed unchanged to Snacky, which decides its meaning;
        // handleRecommendedApp uses -1 instead.
        Snacky.builder().setActivity(activity).info().setText(resourceId).setDuration(0).show();
    }

    /**
     * Always posts to the main looper, even when already on the main thread, so the runnable runs
     * after the current message finishes and never inline.
     */
    public static void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, 0L);
    }

    /**
     * Turns a null language or country into "" before building the Locale. It copies the current
     * configuration so that the app's own configuration object is not changed, and it keeps the
     * new context in appContext. If building it throws, the old appContext stays and is still
     * copied to ResourceUtils.
     */
    public static void updateChannel(Context context, String language, String country) {
        try {
            if (language == null) language = "";
            if (country == null) country = "";
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(new Locale(language, country));
            appContext = context.createConfigurationContext(config);
        } catch (Throwable e) {
            Logger2.errorMessage(e.getMessage());
        }
        ResourceUtils.appContext = appContext;
    }

    /**
     * Every dialog in this class starts here. The builder gets fixed title, content and divider
     * colours plus show and dismiss listeners built from the context. Because type is fixed to KH,
     * the switch always loads the kantumruy font through MyApplication.mContext rather than
     * through the context passed in. When the font resource is missing, getFont throws
     * NotFoundException and the dialog keeps its default typeface.
     */
    public static MaterialDialog.Builder createStyledDialog(@Nonnull Context context) {
        BaseFontType type = BaseFontType.KH;
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
        dialog.titleColor(ContextCompat.getColor(dialog.getContext(), R.color.textViewHeaderColor));
        dialog.contentColor(ContextCompat.getColor(dialog.getContext(), R.color.yellowLight));
        dialog.dividerColor(ContextCompat.getColor(dialog.getContext(), R.color.white));
        dialog.showListener(new OrientationLockListener(context));
        dialog.dismissListener(new ActivityOrientationResetListener(context));
        switch (type) {
            case KH:
                try {
                    Typeface font = ResourcesCompat.getFont(MyApplication.mContext, R.font.kantumruy_regular);
                    dialog.typeface(font, font);
                } catch (Resources.NotFoundException ignored) {
                }
                break;
        }
        return dialog;
    }

    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Throws IllegalArgumentException carrying message when status is false and does nothing
     * otherwise.
     */
    public static void ensureArgument(boolean status, String message) {
        if (!status) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Tries four sources in order and stops at the first non-empty name: the cached static,
     * Application.getProcessName on API 28 and above, a reflective static call, and finally the
     * running-process list matched by pid. The context is used only in that last step, so it may
     * be null only when an earlier step succeeds.
     */
    public static String getProcessName(Context context) {
        String processName = null;
        if (!TextUtils.isEmpty(AppUtils.processName)) {
            return AppUtils.processName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                processName = android.app.Application.getProcessName();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Writes the result into the cache before testing it, so the cache can hold null; that
        // does no harm, because the check at the top uses isEmpty.
        AppUtils.processName = processName;
        if (!TextUtils.isEmpty(processName)) {
            return AppUtils.processName;
        }

        // falls back to the hidden ActivityThread API
        processName = null;
        try {
            Class<?> activityThread = Class.forName(decrypt(""), false, android.app.Application.class.getClassLoader());
            Method getProcessName = activityThread.getDeclaredMethod(decrypt(""));
            getProcessName.setAccessible(true);
            // A null receiver is passed because the reflected method is static.
            Object result = getProcessName.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        AppUtils.processName = processName;
        if (!TextUtils.isEmpty(processName)) {
            return AppUtils.processName;
        }

        processName = null;
        // Matches on this process's pid because the running-process list can also list other
        // processes of the same app.
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(decrypt(""));
        if (am != null) {
            // getRunningAppProcesses can return null, which the null check handles, and in that
            // case the method returns and caches null.
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            if (processInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
                    if (appProcess.pid == pid) {
                        processName = appProcess.processName;
                        break;
                    }
                }
            }
        }

        AppUtils.processName = processName;
        return AppUtils.processName;
    }

    /**
     * The channel id is the package name plus a suffix. High importance, a badge and public
     * lockscreen visibility are set before registration. Registering an id that already exists
     * keeps the user's changes to that channel's behaviour.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createMessageChannel(Context context) {
        NotificationChannel notificationChannel = new NotificationChannel(context.getPackageName() + decrypt(""),
                decrypt(""), NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setShowBadge(true);
        notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        createChannel(context, notificationChannel);
        return notificationChannel;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createChannel(Context context, NotificationChannel notificationChannel) {
        // The system service is looked up by a name string and cast straight to
        // NotificationManager; there is no null check before createNotificationChannel.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(decrypt(""));
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Blocks playback only for a DetailFragment whose context lacks the access checked by
     * SystemUtils, and then shows the storage dialog as a side effect; every other fragment type
     * is always allowed.
     */
    public static boolean isPlaybackAllowed(@Nonnull BasePlayerFragment fragment) {
        if (!SystemUtils.hasRequiredAccess(fragment.getContext()) && (fragment instanceof DetailFragment)) {
            showStoragePermissionDialog(fragment.getContext());
            return false;
        }
        return true;
    }

    /**
     * The fragment's activity must be a BasePlayerActivity, or the cast fails. The item is saved
     * as recent before the player starts, and the fragment scrolls to top only once the launch
     * call has returned.
     */
    public static void playVideoItem(@Nonnull BasePlayerFragment fragment, @NonNull Cytenix cytenix, @Nonnull VideoItem videoItem) {
        if (isPlaybackAllowed(fragment)) {
            BasePlayerActivity activity = (BasePlayerActivity) fragment.getActivity();
            cytenix.saveRecentCytenix();
            ExoVideoViewActivity.play(activity, videoItem);
            fragment.scrollToTop();
        }
    }

    /**
     * Saves the item as recent and then opens PlayerWebViewActivity with the player URL and the
     * script from the Config singleton as extras. The launch goes through startContextActivity
     * without a NEW_TASK flag, so it relies on the fragment's context being an activity.
     */
    public static void openWebPlayer(@Nonnull BasePlayerFragment fragment, @NonNull Cytenix cytenix, @Nonnull WebPlayer webPlayer) {
        if (isPlaybackAllowed(fragment)) {
            cytenix.saveRecentCytenix();
            Context context = fragment.getContext();
            String url = webPlayer.getUrl();
            ScriptWebView script = Config.getInstance().getScript();
            Intent intent = new Intent(context, PlayerWebViewActivity.class);
            intent.putExtra(Decryptor.decrypt(""), url);
            intent.putExtra(Decryptor.decrypt(""), script);
            startContextActivity(context, intent);
            fragment.scrollToTop();
        }
    }

    /**
     * Turns a ContentPlayer into a VideoItem. The players are sorted in place, so the caller's
     * list order changes. Each player with a non-empty URL becomes one stream, whose data source
     * factory depends on whether the media is local and on the player type. Subtitles with a
     * non-empty file become SimpleSubtitle entries. The result is also posted as a sticky event
     * before it is returned.
     */
    public static VideoItem createVideoItem(ContentPlayer contentPlayer, Cytenix cytenix) {
        final Spanned title = cytenix.getTitleWithYearInHtml();
        String url = cytenix.getLinkShare();
        ArrayList<SimpleVideoStream> streams = new ArrayList<>();
        ArrayList<SimpleSubtitle> subtitles = new ArrayList<>();
        List<FilePlayer> players = contentPlayer.getPlayers();
        if (players != null) {
            Collections.sort(players, new ResolutionComparator());
            for (FilePlayer player : players) {
                if (!TextUtils.isEmpty(player.getUrl())) {
                    // Each player starts with its own default factory, which the branches below
                    // either keep or replace.
                    DataSource.Factory factory = new DefaultDataSourceFactory(MyApplication.mContext,
                            Util.getUserAgent(MyApplication.mContext, null));
                    File f = new File(player.getUrl());
                    // A stream counts as remote only when the URL is not an existing file path and
                    // DropPlayUtil reports no download. Remote streams choose a factory by type:
                    // the first type gets a Dropbox factory built from the player's token and
                    // repo, and the second gets the factory from HttpDataSourceFactoryUtils. The
                    // third type, and any type not listed, keeps the default factory.
                    if (!f.exists() && !DropPlayUtil.isAlreadyDownloaded(player)) {
                        String type = player.getType();
                        if (type.equals(decrypt(""))) {
                            factory = DropboxDataSourceFactoryUtils.createOkHttpDataSourceFactory(
                                    player.getToken(), player.getRepo());
                        } else if (type.equals(decrypt(""))) {
                            factory = HttpDataSourceFactoryUtils
                                    .createFileDataSourceFactory(MyApplication.mContext);
                        } else if (type.equals(decrypt(""))) {
                            // keeps the default data source factory
                        }
                    } else {
                        // Local playback uses a file data source. When the URL is not itself an
                        // existing file, the player's URL is rewritten to the downloaded path, so
                        // the stream and later readers of the player see the local path.
                        factory = FileDataSourceFactoryUtils.createFileDataSourceFactory(null);
                        if (!f.exists())
                            player.setUrl(DropPlayUtil.getDownloadedVideoPath(player));
                    }
                    streams.add(new SimpleVideoStream(player.getMediaFormat(), player.getLabelResolution(),
                            player.getUrl(), factory));
                }
            }
        }
        List<Subtitle> subs = contentPlayer.getSubtitles();
        if (subs != null) {
            for (Subtitle sub : subs) {
                if (sub != null && !TextUtils.isEmpty(sub.getFile()))
                    subtitles.add(new SimpleSubtitle(sub.getLabel(), null, sub.getFile()));
            }
        }
        // The title is the HTML-formatted title flattened by toString, so markup is dropped. The
        // second field is empty, and the last watched position is carried over for resuming.
        VideoItem videoItem = new VideoItem(title.toString(), "", streams, subtitles, url, cytenix.getLastPosition());
        // EventBus keeps only the newest sticky event of each type, so this replaces any earlier
        // NativePlayerEventBus for subscribers that register later.
        EventBus.getDefault().postSticky(new NativePlayerEventBus(videoItem));
        return videoItem;
    }

    /**
     * Acts only on two type values. The first shows an info snack on the given layout. The second
     * either opens the recommended package from UpdateChecker when it is installed or launches a
     * view intent built from a URI prefix plus that package id. Any other type does nothing.
     */
    public static void handleRecommendedApp(View layout, String type) {
        if (type.equals(decrypt(""))) {
            Snacky.builder().setView(layout).info().setText(R.string.download_is_not_available).setDuration(-1).show();
        } else if (type.equals(decrypt(""))) {
            Context context = MyApplication.mContext;
            String packageId = UpdateChecker.getInstance().checkBean.recApp;
            final PackageManager pm = context.getPackageManager();
            // On Android 11 and later this list is limited by package visibility, so an installed
            // package can be absent and the store-style branch runs instead.
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            List<String> installedPackages = new ArrayList<>();
            if (packages != null) {
                for (int i = 0; i < packages.size(); i++) {
                    installedPackages.add(packages.get(i).packageName);
                }
            }
            if (installedPackages.contains(packageId)) {
                Intent openIntent = MyApplication.mContext.getPackageManager().
                        getLaunchIntentForPackage(UpdateChecker.getInstance().checkBean.recApp);
                if (openIntent != null) {
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivitySafely(MyApplication.mContext, openIntent, null);
                }
            } else {
                try {
                    // startActivitySafely already catches every Throwable from the launch, so this
                    // try only covers building the Intent and parsing the URI.
                    startActivitySafely(MyApplication.mContext, new Intent(decrypt(""), Uri.parse(decrypt("") + UpdateChecker.getInstance().checkBean.recApp)), null);
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Deletes files directly and directories depth-first, removing the children before the
     * directory itself, since a non-empty directory cannot be deleted. Every failure is ignored,
     * so the caller gets no signal when something remains on disk.
     */
    public static void deleteFileOrDirectory(File file) {
        if (file == null || !file.exists()) return;
        if (file.isFile()) {
            try {
                file.delete();
            } catch (Throwable t) {
            }
        } else {
            File[] children = file.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children) {
                    if (child.isDirectory())
                        deleteFileOrDirectory(child);
                    else {
                        try {
                            child.delete();
                        } catch (Throwable t) {
                        }
                    }
                }
            }
            try {
                file.delete();
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Divides by 1048576 (1024²) and truncates toward zero, so 1,572,864 bytes (1.5 MiB) formats
     * as 1 and anything under 1 MiB as 0.
     */
    public static String formatMegabytes(long size) {
        int megabytes = (int) (size / 1048576.0);
        return String.format(Locale.ENGLISH, Decryptor.decrypt(""), megabytes);
    }

    public static String formatSizeRange(long fileStartSize, long fileEndSize) {
        return formatMegabytes(fileStartSize) + Decryptor.decrypt("") + formatMegabytes(fileEndSize);
    }

    /**
     * SizeConverter's result decides the branch. Up to 1024, its integer part gets a suffix. Above
     * that, the raw bytes are divided by 1.0737418E9, which is 1024³, so 3,221,225,472 bytes
     * formats as 3 with the second suffix.
     */
    public static String formatStorageSize(long bytes) {
        float size = new SizeConverter(MyApplication.mContext).convert(bytes);
        String text = (int) size + Decryptor.decrypt("");
        if (size <= 1024.0F) {
            return text;
        }
        return String.format(Locale.getDefault(), Decryptor.decrypt(""), Float.valueOf(bytes / 1.0737418E9F))
                + Decryptor.decrypt("");
    }

    /**
     * Returns true for an existing directory or one that mkdirs creates, and false for null, for a
     * path that exists as a file, or for a failed mkdirs. Checking exists first matters because
     * mkdirs returns false for a directory that is already there.
     */
    public static boolean ensureDirectory(File file) {
        boolean result = true;
        if (file != null) {
            if (file.exists()) {
                result = file.isDirectory();
            } else {
                result = file.mkdirs();
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Maps a Type to its erased class: a Class as itself, a parameterized type to its raw class,
     * and a generic array to the array class of its component's raw class, so List<String>[] gives
     * List[].class. Type variables, wildcards and null give null.
     */
    public static Class<?> getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            return getRawClass(rawType);
        } else if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            Class<?> componentRawClass = getRawClass(componentType);
            if (componentRawClass != null) {
                Object arrayInstance = Array.newInstance(componentRawClass, 0);
                return arrayInstance.getClass();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Walks the generic superclass chain from subClass up to superClass and records each
     * parameterized superclass's type parameters against its actual arguments. It then resolves
     * superClass's arguments through those records. For B extends A<String> and A<T> extends
     * Base<T>, A.T maps to String, Base's argument is A.T, and the result is [String.class].
     * superClass must appear in subClass's superclass chain; interfaces are not followed.
     */
    public static <T> List<Class<?>> resolveTypeArguments(Class<T> superClass, Class<? extends T> subClass) {
        Type type = subClass;
        Map<TypeVariable, Type> typeVarAssigns = new HashMap<>();

        while (!(getRawClass(type)).equals(superClass)) {
            if (type instanceof Class) {
                type = ((Class<?>) type).getGenericSuperclass();
            } else {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                Class<?> rawType = (Class<?>) parameterizedType.getRawType();
                Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                TypeVariable<?>[] typeParameters = rawType.getTypeParameters();

                for (int i = 0; i < actualTypeArguments.length; i++) {
                    typeVarAssigns.put(typeParameters[i], actualTypeArguments[i]);
                }

                if (rawType.equals(superClass)) {
                    break;
                }

                type = rawType.getGenericSuperclass();
            }
        }

        // A raw superclass yields its own type parameters; unless they map to something,
        // getRawClass returns null for each.
        Type[] actualTypeArguments = type instanceof Class ? ((Class<?>) type).getTypeParameters()
                : ((ParameterizedType) type).getActualTypeArguments();

        List<Class<?>> typeArgumentsAsClasses = new ArrayList<>();
        for (Type baseType : actualTypeArguments) {
            // Follows chains of assignments such as T to U to String until the type is no longer a
            // mapped variable.
            while (typeVarAssigns.containsKey(baseType)) {
                baseType = typeVarAssigns.get(baseType);
            }
            typeArgumentsAsClasses.add(getRawClass(baseType));
        }

        return typeArgumentsAsClasses;
    }

    /**
     * A state machine over characters: states 0 to 3 count the digits of the current group of
     * four, state 4 has seen one padding character after two digits, and state 5 accepts only
     * skipped characters after complete padding. The output buffer is sized to length*3/4, an
     * upper bound, and trimmed at the end. "TWFu" decodes to 0x4D616E, the bytes "Man". Malformed
     * input throws IllegalArgumentException.
     */
    public static byte[] base64Decode(String str, int flags) {
        byte[] input = str.getBytes();
        int length = input.length;
        int maxOutputSize = length * 3 / 4;
        byte[] output = new byte[maxOutputSize];
        // flag 8 selects the URL-safe alphabet
        int[] alphabet = (flags & 8) == 0 ? Base64Decoder.decodeTable : Base64Decoder.urlSafeDecodeTable;
        int end = length;
        int position = 0;
        int state = 0;
        int value = 0;
        int outputIndex = 0;
        boolean success = true;

        // in the tables, -1 marks a skipped character and -2 the padding character
        decoding:
        {
            while (position < end) {
                if (state == 0) {
                    // fast path for whole groups of four characters
                    while (position + 4 <= end) {
                        // The table values for skipped and padding characters are negative and
                        // keep the sign bit after shifting, so the OR goes negative when any of
                        // the four characters is not a digit; the loop then leaves the fast path
                        // and handles the characters one at a time.
                        value = alphabet[input[position] & 0xff] << 18 | alphabet[input[position + 1] & 0xff] << 12
                                | alphabet[input[position + 2] & 0xff] << 6 | alphabet[input[position + 3] & 0xff];
                        if (value < 0) {
                            break;
                        }
                        output[outputIndex + 2] = (byte) value;
                        output[outputIndex + 1] = (byte) (value >> 8);
                        output[outputIndex] = (byte) (value >> 16);
                        outputIndex += 3;
                        position += 4;
                    }
                    if (position >= end) {
                        break;
                    }
                }
                // The input index advances before the switch, so skipped characters are consumed
                // in any state without changing the state.
                int digit = alphabet[input[position++] & 0xff];
                switch (state) {
                    case 0:
                        if (digit >= 0) {
                            value = digit;
                            state++;
                        } else if (digit != -1) {
                            success = false;
                            break decoding;
                        }
                        break;
                    case 1:
                        if (digit >= 0) {
                            value = value << 6 | digit;
                            state++;
                        } else if (digit != -1) {
                            success = false;
                            break decoding;
                        }
                        break;
                    case 2:
                        if (digit >= 0) {
                            value = value << 6 | digit;
                            state++;
                        } else if (digit == -2) {
                            output[outputIndex++] = (byte) (value >> 4);
                            state = 4;
                        } else if (digit != -1) {
                            success = false;
                            break decoding;
                        }
                        break;
                    case 3:
                        if (digit >= 0) {
                            value = value << 6 | digit;
                            output[outputIndex + 2] = (byte) value;
                            output[outputIndex + 1] = (byte) (value >> 8);
                            output[outputIndex] = (byte) (value >> 16);
                            outputIndex += 3;
                            state = 0;
                        } else if (digit == -2) {
                            output[outputIndex + 1] = (byte) (value >> 2);
                            output[outputIndex] = (byte) (value >> 10);
                            outputIndex += 2;
                            state = 5;
                        } else if (digit != -1) {
                            success = false;
                            break decoding;
                        }
                        break;
                    case 4:
                        if (digit == -2) {
                            state++;
                        } else if (digit != -1) {
                            success = false;
                            break decoding;
                        }
                        break;
                    case 5:
                        if (digit != -1) {
                            success = false;
                            break decoding;
                        }
                        break;
                }
            }
            // Handles input that ends without padding. One leftover digit holds only 6 bits and is
            // an error, as is a single padding character. Two digits give one byte, and three give
            // two bytes: "TWE" has value 79236, so value>>10 is 77 ('M') and value>>2 masks to
            // 0x61 ('a').
            switch (state) {
                case 1:
                case 4:
                    success = false;
                    break;
                case 2:
                    output[outputIndex++] = (byte) (value >> 4);
                    break;
                case 3:
                    output[outputIndex++] = (byte) (value >> 10);
                    output[outputIndex++] = (byte) (value >> 2);
                    break;
            }
        }

        if (!success) {
            throw new IllegalArgumentException("");
        }
        // Input with padding, skipped characters or a short final group writes fewer bytes than
        // the bound, so the array is copied down to exactly outputIndex bytes.
        if (outputIndex != maxOutputSize) {
            byte[] trimmed = new byte[outputIndex];
            System.arraycopy(output, 0, trimmed, 0, outputIndex);
            output = trimmed;
        }
        return output;
    }

    /**
     * Precomputes the exact output size and then encodes in one pass. Full 3-byte groups give 4
     * characters each. A remainder adds 4 characters when padding is on, or else 2 for one byte
     * and 3 for two bytes. With newlines on, one separator of 1 byte (LF) or 2 bytes (CRLF) is
     * added per 57 input bytes, which matches the count reset to 19 groups of 3 bytes. For 100
     * bytes with padding, newline and no CR: 33×4 + 4 + 2 = 138.
     */
    public static byte[] base64Encode(byte[] input, int flags) {
        int inputLength = input.length;
        Base64Encoder encoder = new Base64Encoder(flags, null, null);
        int outputSize = inputLength / 3 * 4;
        if (encoder.padding) {
            if (inputLength % 3 > 0) {
                outputSize += 4;
            }
        } else {
            switch (inputLength % 3) {
                case 1:
                    outputSize += 2;
                    break;
                case 2:
                    outputSize += 3;
                    break;
            }
        }
        if (encoder.newline && inputLength > 0) {
            int lines = ((inputLength - 1) / 57) + 1;
            int separatorLength = encoder.carriageReturn ? 2 : 1;
            outputSize += lines * separatorLength;
        }

        byte[] output = new byte[outputSize];
        encoder.output = output;
        byte[] alphabet = encoder.alphabet;
        int count = encoder.count;
        int position = 0;
        int value = -1;

        // completes a group with the bytes left in the encoder's tail
        if (encoder.tailLength == 1) {
            if (2 <= inputLength) {
                value = (encoder.tail[0] & 0xff) << 16 | (input[0] & 0xff) << 8 | input[1] & 0xff;
                encoder.tailLength = 0;
                position = 2;
            }
        } else if (encoder.tailLength == 2 && 1 <= inputLength) {
            value = (encoder.tail[0] & 0xff) << 16 | (encoder.tail[1] & 0xff) << 8 | input[0] & 0xff;
            encoder.tailLength = 0;
            position = 1;
        }

        int op = 0;
        if (value != -1) {
            output[0] = alphabet[value >> 18 & 0x3f];
            output[1] = alphabet[value >> 12 & 0x3f];
            output[2] = alphabet[value >> 6 & 0x3f];
            output[3] = alphabet[value & 0x3f];
            op = 4;
            // count tracks the groups left on the current line, and reaching zero emits CR (13)
            // when configured, then LF (10), and resets the count to 19.
            if (--count == 0) {
                if (encoder.carriageReturn) {
                    output[op++] = 13;
                }
                output[op++] = 10;
                count = 19;
            }
        }

        while (position + 3 <= inputLength) {
            value = (input[position] & 0xff) << 16 | (input[position + 1] & 0xff) << 8 | input[position + 2] & 0xff;
            output[op] = alphabet[value >> 18 & 0x3f];
            output[op + 1] = alphabet[value >> 12 & 0x3f];
            output[op + 2] = alphabet[value >> 6 & 0x3f];
            output[op + 3] = alphabet[value & 0x3f];
            op += 4;
            position += 3;
            if (--count == 0) {
                if (encoder.carriageReturn) {
                    output[op++] = 13;
                }
                output[op++] = 10;
                count = 19;
            }
        }

        int tailLength = encoder.tailLength;
        // consumed counts the input bytes covered so far, including those still in the tail, and
        // comparing it with the input length tells whether one or two bytes remain for a final
        // partial group.
        int consumed = position - tailLength;
        if (consumed == inputLength - 1) {
            int fromTail = 0;
            byte first;
            if (tailLength > 0) {
                first = encoder.tail[0];
                fromTail = 1;
            } else {
                first = input[position];
            }
            // One leftover byte is shifted left by 4 to fill two 6-bit digits: 0x4D gives 0x4D0
            // and alphabet indexes 19 and 16, followed by two '=' (61) when padding is on.
            value = (first & 0xff) << 4;
            encoder.tailLength = tailLength - fromTail;
            output[op++] = alphabet[value >> 6 & 0x3f];
            output[op++] = alphabet[value & 0x3f];
            if (encoder.padding) {
                output[op++] = 61;
                output[op++] = 61;
            }
            if (encoder.newline) {
                if (encoder.carriageReturn) {
                    output[op++] = 13;
                }
                output[op++] = 10;
            }
        } else if (consumed == inputLength - 2) {
            int fromTail = 0;
            byte first;
            if (tailLength > 1) {
                first = encoder.tail[0];
                fromTail = 1;
            } else {
                first = input[position];
                position++;
            }
            byte second;
            if (tailLength > 0) {
                second = encoder.tail[fromTail];
                fromTail++;
            } else {
                second = input[position];
            }
            // Two leftover bytes become 18 bits, placed so that three 6-bit digits can be read
            // from them, followed by one '=' when padding is on.
            value = (second & 0xff) << 2 | (first & 0xff) << 10;
            encoder.tailLength = tailLength - fromTail;
            output[op++] = alphabet[value >> 12 & 0x3f];
            output[op++] = alphabet[value >> 6 & 0x3f];
            output[op++] = alphabet[value & 0x3f];
            if (encoder.padding) {
                output[op++] = 61;
            }
            if (encoder.newline) {
                if (encoder.carriageReturn) {
                    output[op++] = 13;
                }
                output[op++] = 10;
            }
        } else if (encoder.newline && op > 0 && count != 19) {
            if (encoder.carriageReturn) {
                output[op++] = 13;
            }
            output[op++] = 10;
        }
        // The whole buffer is returned; outputLength and count are also written back to the
        // encoder for callers that read them.
        encoder.outputLength = op;
        encoder.count = count;
        return encoder.output;
    }

    /**
     * Chooses between loadVideo, which loads the video and starts it, and cueVideo, which only
     * prepares it, both from the same start offset.
     */
    public static void loadOrCueVideo(@NotNull YouTubePlayer player,
                                      boolean canLoad, @NotNull String videoId, float startSeconds) {
        if (canLoad)
            player.loadVideo(videoId, startSeconds);
        else
            player.cueVideo(videoId, startSeconds);
    }

    /**
     * Requires strictly increasing values, so equal neighbours fail: (1, 1, 2) throws at the first
     * check and (1, 2, 2) at the second.
     */
    public static void checkAscending(float a, float b, float c) {
        if (a >= b) {
            throw new IllegalArgumentException(decrypt(""));
        }
        if (b >= c) {
            throw new IllegalArgumentException(decrypt(""));
        }
    }

    /**
     * Stops at the first child that cannot be deleted and returns false, leaving the remaining
     * entries in place. A plain file skips the loop and is deleted directly. dir must be non-null,
     * because delete is called on it in every case.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success)
                    return false;
            }
        }
        return dir.delete();
    }

    /**
     * An empty input returns null rather than the default. After a prefix string is removed, 3-
     * and 4-character shorthands are expanded by doubling each character, so "f0a" becomes the
     * prefix followed by "ff00aa". Any other length is validated as originally given.
     * Color.parseColor acts only as a validator here, and the string itself is returned, or the
     * default when parsing throws.
     */
    public static String parseColorOrDefault(String color, String defaultColor) {
        String parsedColor;
        String colorString = color;
        if (TextUtils.isEmpty(colorString)) {
            return null;
        }

        String stripped = colorString.replace(Decryptor.decrypt(""), "");
        if (stripped.length() == 3) {
            char[] chars = stripped.toCharArray();
            // convert from "rgb" like "abc" to form "aabbcc"
            colorString = Decryptor.decrypt("") + String.valueOf(chars[0]) + chars[0] + String.valueOf(chars[1]) + chars[1]
                    + String.valueOf(chars[2]) + chars[2];
        }

        if (stripped.length() == 4) {
            char[] chars = stripped.toCharArray();
            // convert from "argb" like "abcd" to form "aabbccdd"
            colorString = Decryptor.decrypt("") + String.valueOf(chars[0]) + chars[0] + String.valueOf(chars[1]) + chars[1]
                    + String.valueOf(chars[2]) + chars[2] + String.valueOf(chars[3]) + chars[3];
        }

        try {
            Color.parseColor(colorString);
            parsedColor = colorString;
        } catch (Exception ignore) {
            parsedColor = defaultColor;
        }
        return parsedColor;
    }

    public static CountryCode detectCountryCode(Context context) {
        // Takes the first non-empty country from the SIM, then from the network, then from the
        // resource configuration's locale and then from the default locale.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Decryptor.decrypt(""));
        String countryCode = telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(countryCode))
            countryCode = telephonyManager.getNetworkCountryIso();
        if (TextUtils.isEmpty(countryCode))
            countryCode = context.getResources().getConfiguration().locale.getCountry();
        if (TextUtils.isEmpty(countryCode))
            countryCode = Locale.getDefault().getCountry();
        if (!TextUtils.isEmpty(countryCode)) {
            // Each entry of the country_codes_all array must split into three fields, and the
            // third gets a prefix before it is stored. The first entry whose country code matches,
            // ignoring case, is returned, and CountryCode.getDefault() is returned when nothing
            // matches or no country was found.
            String[] countryCodeList = context.getResources().getStringArray(R.array.country_codes_all);
            ArrayList<CountryCode> countryCodes = new ArrayList<>();
            for (String code : countryCodeList) {
                String[] tokens = code.split(Decryptor.decrypt(""), 3);
                CountryCode countryCode1 = new CountryCode(tokens[0], tokens[1], Decryptor.decrypt("") + tokens[2]);
                countryCodes.add(countryCode1);
            }

            for (CountryCode item : countryCodes) {
                if (item.getCountryCode().equalsIgnoreCase(countryCode))
                    return item;
            }
        }
        return CountryCode.getDefault();
    }

    public static String charToString(int i) {
        // The cast keeps only the low 16 bits of i, so 65 gives "A" and 65601 also gives "A".
        return new StringBuilder().append((char)i).toString();
    }

    /**
     * Multiplies the block size by the count of available blocks on the primary external storage
     * volume, which gives the free bytes available to the app there.
     */
    public static long getAvailableStorageBytes() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long availableBlocks = stat.getAvailableBlocksLong();
        long bytesAvailable = stat.getBlockSizeLong() * availableBlocks;
        return bytesAvailable;
    }

    /**
     * An empty source gives an empty SpannableStringBuilder. On API 24 and above,
     * FROM_HTML_MODE_LEGACY gives the same parsing as the older one-argument overload used below.
     */
    public static Spanned fromHtmlCompat(@NonNull String source) {
        if (TextUtils.isEmpty(source))
            return new SpannableStringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        return Html.fromHtml(source);
    }

    public static void loadImageIntoView(SimpleDraweeView view, String imageUrl, @DimenRes int desiredWidth) {
        // view.post queues the loader on the UI thread, so PosterLoadTask runs later rather than
        // during this call.
        view.post(new PosterLoadTask(view, desiredWidth, imageUrl));
    }

    /**
     * Returns null when either path is blank, and otherwise the list of output files recorded so
     * far. Entries whose names contain a marker string are skipped with a warning. Extraction
     * stops at the first entry that extractEntry cannot write, but the path-check IOException
     * propagates after the zip file is closed in the finally block.
     */
    public static List<File> extractZip(String zipFilePath, String targetPath) throws IOException {
        File file = !isBlank(zipFilePath) ? new File(zipFilePath) : null;
        File targetDir = !isBlank(targetPath) ? new File(targetPath) : null;

        if (file != null && targetDir != null) {
            List<File> extractedFiles = new ArrayList<>();
            ZipFile zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            try {
                // isBlank(null) is always true, so the condition below short-circuits and
                // entryName.contains(null) is never evaluated.
                boolean shouldExtractAll = isBlank(null);
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String entryName = entry.getName();

                    if (entryName.contains(decrypt(""))) {
                        Logger2.warn(decrypt(""), decrypt("") + entryName + decrypt(""));
                    } else if ((shouldExtractAll || entryName.contains(null))
                            && !extractEntry(targetDir, extractedFiles, zipFile, entry, entryName)) {
                        break;
                    }
                }
            } finally {
                zipFile.close();
            }

            return extractedFiles;
        }

        return null;
    }

    /**
     * Resolves the entry against targetDir and throws if its canonical path leaves that directory,
     * as "../x" would. The output file is added to the list before writing, so a failed write
     * still appears in it. Directory entries only need ensureDirectory. A file entry needs an
     * existing regular file, or a parent directory plus a newly created file, before its bytes are
     * copied in 8 KiB chunks.
     */
    public static boolean extractEntry(File targetDir, List<File> extractedFiles, ZipFile zipFile, ZipEntry entry, String entryName) throws IOException {
        File outputFile = new File(targetDir, entryName);
        if (!isWithinDirectory(targetDir, outputFile)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
        extractedFiles.add(outputFile);

        if (entry.isDirectory()) {
            return ensureDirectory(outputFile);
        }

        boolean fileReady;
        if (outputFile.exists()) {
            fileReady = outputFile.isFile();
        } else if (ensureDirectory(outputFile.getParentFile())) {
            try {
                fileReady = outputFile.createNewFile();
            } catch (Throwable t) {
                fileReady = false;
            }
        } else {
            fileReady = false;
        }

        if (!fileReady) {
            return false;
        }

        FileOutputStream fos = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;

        try {
            fos = new FileOutputStream(outputFile);
            bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(entry));
            bufferedOutputStream = new BufferedOutputStream(fos);

            byte[] buffer = new byte[8192];
            int bytesRead;

            while ((bytesRead = bufferedInputStream.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, bytesRead);
            }

            // The streams are closed here explicitly so that a failed flush of the buffered output
            // raises an IOException to the caller; the later closeQuietly calls on the same
            // streams have no effect.
            bufferedInputStream.close();
            bufferedOutputStream.close();
            fos.close();
            return true;
        } finally {
            closeQuietly(bufferedInputStream);
            closeQuietly(bufferedOutputStream);
            closeQuietly(fos);
        }
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. The separator added
     * to the prefix keeps /data/out2/x from passing as inside /data/out.
     */
    private static boolean isWithinDirectory(File directory, File file) throws IOException {
        String directoryPath = directory.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.equals(directoryPath)
                || filePath.startsWith(directoryPath.endsWith(File.separator) ? directoryPath : directoryPath + File.separator);
    }

    /**
     * Null, empty and all-whitespace strings count as blank; whitespace is judged by
     * Character.isWhitespace, which excludes the non-breaking space.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        } else {
            int strLen = str.length();
            for (int i = 0; i < strLen; ++i) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Reads only Fresco's main disk cache, using the encoded cache key for the URL, and never
     * fetches from the network. A missing entry makes the resource null, and the resulting
     * exception is swallowed, so any miss or decode failure returns null.
     */
    public static Bitmap getCachedBitmap(@NonNull String bitmapUrl) {
        Bitmap bitmap = null;
        try {
            ImageRequest imageRequest = ImageRequest.fromUri(bitmapUrl);
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
            BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
            File bitmapFile = ((FileBinaryResource) resource).getFile();
            if (bitmapFile != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap srcBitmap = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath(), options);
                if (srcBitmap != null) {
                    bitmap = srcBitmap;
                }
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Starts a process, writes the command plus a newline to its standard input and closes that
     * stream so the process sees end of input and can finish. It waits for the process to exit and
     * then reads its standard output. Standard error is not read. Any exception gives null, and
     * the finally block closes both streams and destroys the process.
     */
    public static String runShellCommand(String command) {
        String output = null;
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(decrypt(""));
            outputStream = new BufferedOutputStream(process.getOutputStream());
            inputStream = new BufferedInputStream(process.getInputStream());
            outputStream.write(command.getBytes());
            outputStream.write('\n');
            outputStream.flush();
            outputStream.close();
            process.waitFor();
            output = readStreamToString(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return output;
    }

    /**
     * Keeps reading while each read fills the whole 4096-byte buffer, so a read returning fewer
     * bytes ends the loop even if more data would follow later. Each chunk is decoded with the
     * platform default charset.
     */
    public static String readStreamToString(BufferedInputStream inputStream) {
        int read;
        byte[] buff = new byte[4096];
        StringBuilder contents = new StringBuilder();
        try {
            do {
                read = inputStream.read(buff);
                if (read > 0) {
                    contents.append(new String(buff, 0, read));
                }
            } while (read >= 4096);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents.toString();
    }

    /**
     * Prefers a folder under the app's external Movies directory and falls back to the internal
     * cache directory when external storage is unavailable. The folder is created if missing, and
     * the mkdirs result is not checked.
     */
    public static String getMovieCacheDir(Context context) {
        String folderName = decrypt("");
        File cacheFile = new File(context.getCacheDir(), folderName);
        File externalDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (externalDir != null) {
            cacheFile = new File(externalDir, folderName);
        }
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return cacheFile.toString();
    }

    /**
     * Resolves the folder the same way as getMovieCacheDir, with its own folder name string.
     */
    public static String getMovieStorageDir(Context context) {
        String folderName = decrypt("");
        File cacheFile = new File(context.getCacheDir(), folderName);
        File externalDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (externalDir != null) {
            cacheFile = new File(externalDir, folderName);
        }
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return cacheFile.toString();
    }

    /**
     * Returns 0 when any id part is empty, when no download binder is bound, or when the service
     * reports -1; otherwise it returns 2 for state 1 and 1 for every other state. All three
     * arguments must be non-null, because isEmpty is called on each.
     */
    public static int getDownloadStatus(String movieId, String season, String episode) {
        if (!movieId.isEmpty() && !season.isEmpty() && !episode.isEmpty()) {
            DownloadMovieService.DownloadBinder binder = DownloadCacheLookup.binder;
            int state;
            if (binder != null) {
                String key = MovieInfoCache.buildTvKey(movieId, season, episode);
                state = DownloadMovieService.getDownloadState(binder.service, key);
            } else {
                state = -1;
            }
            if (state != -1) {
                if (state != 1) {
                    return 1;
                }
                return 2;
            }
        }
        return 0;
    }

    /**
     * Adds the external cache to the internal cache only when the storage state matches the
     * expected value. Sizes under 1 KB return a fixed string; larger sizes are scaled through KB,
     * MB, GB and TB and rounded half-up to two decimals. 1,572,864 bytes gives 1536 KB, then 1.5
     * MB, shown as "1.50" with the MB suffix.
     */
    public static String getCacheSizeText(Context context) throws Exception {
        long cacheSize = getDirectorySize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(decrypt(""))) {
            cacheSize += getDirectorySize(context.getExternalCacheDir());
        }
        double cacheKb = cacheSize / 1024.0;
        if (cacheKb < 1.0) {
            return decrypt("");
        }
        double cacheMb = cacheKb / 1024.0;
        if (cacheMb < 1.0) {
            return new BigDecimal(Double.toString(cacheKb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + decrypt("");
        } else {
            double cacheGb = cacheMb / 1024.0;
            if (cacheGb < 1.0) {
                return new BigDecimal(Double.toString(cacheMb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + decrypt("");
            } else {
                double cacheTb = cacheGb / 1024.0;
                if (cacheTb < 1.0) {
                    return new BigDecimal(Double.toString(cacheGb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + decrypt("");
                } else {
                    return new BigDecimal(cacheTb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + decrypt("");
                }
            }
        }
    }

    /**
     * Sums file lengths recursively. When listFiles returns null, or the directory itself is null
     * (getExternalCacheDir can return null), the exception is printed and the sum so far is
     * returned, which is 0 for such a directory.
     */
    public static long getDirectorySize(File directory) throws Exception  {
        long dirSize = 0;
        try {
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                dirSize += files[i].isDirectory() ? getDirectorySize(files[i]) : files[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirSize;
    }

    /**
     * Generates 16 random bytes as a 32-character hex key and 8 random bytes as a 16-character hex
     * IV, both used as the ASCII bytes of those hex strings. The cipher uses the key with its
     * halves swapped, but the output begins with the unswapped key and then the IV, followed by
     * the Base64 ciphertext. Base64.DEFAULT inserts line breaks into that ciphertext.
     */
    public static String encryptString(String str) {
        if (TextUtils.isEmpty(str))
            return str;

        String key = null;
        SecureRandom secureRandom = new SecureRandom();
        try {
            byte[] bytes = new byte[16];
            secureRandom.nextBytes(bytes);
            key = DigestUtils.toHex(bytes);
        } catch (Exception ignore){}
        if (key == null || key.length() != 32)
            key = null;
        String swappedKey = swapHalves(key,32);

        String iv = null;
        secureRandom = new SecureRandom();
        try {
            byte[] bytes = new byte[8];
            secureRandom.nextBytes(bytes);
            iv = DigestUtils.toHex(bytes);
        } catch (Exception ignore){}
        if (iv == null || iv.length() != 16)
            iv = null;

        String finalKeyPair = null;
        if (swappedKey != null && iv != null) {
            SecretKeySpec secretKey = new SecretKeySpec(swappedKey.getBytes(), decrypt(""));
            Cipher cipher = null;
            try {
                cipher = Cipher.getInstance(decrypt(""));
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
                byte[] encrypted = cipher.doFinal(str.getBytes(decrypt("")));
                finalKeyPair = Base64.encodeToString(encrypted, Base64.DEFAULT);
            } catch (Throwable ex) {
                Logger2.errorMessage(ex.getMessage());
            }
        }
        // The leading "" makes this string concatenation, so any null part appears as the text
        // "null"; a failed encryption therefore ends in "null" rather than making the whole result
        // null.
        return "" + key + iv + finalKeyPair;
    }

    /**
     * Expects at least 49 characters: one leading character, a 32-character key at indexes 1 to
     * 32, whose halves are swapped back, a 16-character IV at 33 to 48, and Base64 ciphertext from
     * index 49. Input that is shorter or empty is returned unchanged, while an empty ciphertext or
     * a failed decryption gives null.
     */
    public static String decryptString(String str) {
        if (!TextUtils.isEmpty(str) && str.length() >= 49) {
            String key = str.substring(1, 33);
            key = swapHalves(key,32);
            String iv = str.substring(33, 49);
            if (iv != null && key != null) {
                str = str.substring(49);
                if (!TextUtils.isEmpty(str)) {
                    try {
                        byte[] decoded = Base64.decode(str, Base64.DEFAULT);
                        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), decrypt(""));
                        Cipher cipher = Cipher.getInstance(decrypt(""));
                        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
                        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
                        byte[] decrypted = cipher.doFinal(decoded);
                        str = new String(decrypted);
                    } catch (Throwable e) {
                        Logger2.errorMessage(e.getMessage());
                        str = null;
                    }
                } else {
                    str = null;
                }
            }
        }
        return str;
    }

    /**
     * Returns null unless key is exactly length characters, and otherwise exchanges the two
     * halves: "abcd" with length 4 gives "cdab". Applying it twice to an even-length key restores
     * the original.
     */
    public static String swapHalves(String key, int length) {
        if (key == null || key.length() != length)
            return null;
        int middleIndex = length / 2;
        String firstHalf = key.substring(middleIndex, length);
        String secondHalf = key.substring(0, middleIndex);
        return firstHalf + secondHalf;
    }

    /**
     * Joins the parent, the platform separator and the child, then appends a fixed suffix string.
     */
    public static String joinPath(String parent, String child) {
        StringBuilder sb = new StringBuilder();
        sb.append(parent);
        sb.append(File.separator);
        sb.append(child);
        sb.append(decrypt(""));
        return sb.toString();
    }

    /**
     * A null intent is ignored, but exceptions from startActivity reach the caller, which is why
     * startActivitySafely wraps this call.
     */
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("");
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Sets up a quiet download channel: low importance, with no badge, vibration or lights and
     * with public lockscreen visibility. It is registered through createChannel like the message
     * channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createDownloadChannel(Context context) {
        NotificationChannel notificationChannel = new NotificationChannel(context.getPackageName() + decrypt(""), decrypt(""), NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setShowBadge(false);
        notificationChannel.enableVibration(false);
        notificationChannel.enableLights(false);
        notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        createChannel(context, notificationChannel);
        return notificationChannel;
    }

    /**
     * The channel may be null and is passed unchanged, with the context, to
     * NotificationSettingsCallback for the positive button; the negative button has no callback.
     */
    public static void showNotificationPermissionDialog(Context context, @Nullable NotificationChannel notificationChannel) {
        MaterialDialog.Builder dialog = createStyledDialog(context);
        dialog.title(R.string.ask_to_allow_notification_title);
        dialog.content(R.string.ask_to_allow_notification_title_desc);
        dialog.cancelable(true);
        dialog.canceledOnTouchOutside(true);
        dialog.positiveText(R.string.yes);
        dialog.onPositive(new NotificationSettingsCallback(notificationChannel, context));
        dialog.negativeText(R.string.no).show();
    }

    /**
     * Does nothing for a missing file. When setLastModified fails, an empty file is deleted and
     * recreated, and failure there throws IOException. A non-empty file has its last byte read and
     * written back, with errors in that step ignored. A warning is then logged if the modification
     * time is still earlier than the time taken at the start.
     */
    public static void touchFile(File file) throws IOException {
        if (file.exists()) {
            Logger2.info(decrypt(""), decrypt(""));
            long now = System.currentTimeMillis();
            if (!file.setLastModified(now)) {
                long length = file.length();
                if (length == 0L) {
                    if (!file.delete() || !file.createNewFile()) {
                        throw new IOException(LogFormatter.buildFile("", new StringBuilder(), file));
                    }
                } else {
                    // rewrites the last byte so the file system updates the modification time
                    RandomAccessFile accessFile = null;
                    try {
                        // The mode string must allow writing, since the byte read back is written
                        // to the same position.
                        accessFile = new RandomAccessFile(file, decrypt(""));
                        long lastIndex = length - 1L;
                        accessFile.seek(lastIndex);
                        byte lastByte = accessFile.readByte();
                        accessFile.seek(lastIndex);
                        accessFile.write(lastByte);
                    } catch (Throwable ignored) {
                    } finally {
                        if (accessFile != null) {
                            accessFile.close();
                        }
                    }
                }
                if (file.lastModified() < now) {
                    Logger2.warn(decrypt(""),
                            decrypt("") + new Date(file.lastModified()) + decrypt("") + file.getAbsolutePath());
                }
            }
        }
    }

    public static boolean isNotEmptyList(List<?> list) {
        // Null and zero-size lists both count as empty, so this is true only for a list with at
        // least one element.
        return !isListEmpty(list);
    }

    /**
     * Picks the click handler by whether the context can query other packages. Both handler types
     * get the same context, request info and package id.
     */
    public static ClickHandler createAdProvider(Context context, com.bytedance.sdk.openadsdk.core.request.AdRequestInfo adRequestInfo, final String packageId) {
        ClickHandler adClickHandler;
        if (com.bytedance.sdk.openadsdk.l.PackageVisibility.canQueryPackages(context)) {
            adClickHandler = new BaseClickHandler(context, adRequestInfo, packageId);
        } else {
            adClickHandler = new DeepLinkClickHandler(context, adRequestInfo, packageId);
        }
        return adClickHandler;
    }

    /**
     * Normalizes CRLF to LF, then turns each char into a string of byte-valued chars: one for
     * values below 128, two below 2048, and three otherwise, each UTF-16 unit handled on its own.
     * That byte string is then encoded six bits at a time using the alphabet string, and no '='
     * padding is written.
     */
    public static String encodeUtf8Base64(String str) {
        String _keyStr = decrypt("");
        str = str.replace("\r\n", "\n");
        String utf8String = "";

        for(int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < 128) {
                StringBuilder builder = new StringBuilder();
                utf8String = builder.append(utf8String).append(charToString((int)c)).toString();
            } else if (c > 127 && c < 2048) {
                utf8String = new StringBuilder().append(new StringBuilder().append(utf8String).append(charToString(c >> 6 | 192)).toString()).append(charToString(c & 63 | 128)).toString();
            } else {
                utf8String = new StringBuilder().append(new StringBuilder().append(new StringBuilder().append(utf8String).append(charToString(c >> 12 | 224)).toString()).append(charToString(c >> 6 & 63 | 128)).toString()).append(charToString(c & 63 | 128)).toString();
            }
        }

        String output = "";
        int i = 0;

        // Reads up to three byte-chars per round; missing second or third chars are taken as 0,
        // which fills the low bits of the last digits.
        while (i < utf8String.length()) {
            char chr1 = utf8String.charAt(i++);
            char chr2 = (char)0;
            if (i < utf8String.length()) {
                chr2 = utf8String.charAt(i++);
            }

            char chr3 = (char)0;
            if (i < utf8String.length()) {
                chr3 = utf8String.charAt(i++);
            }

            int enc1 = chr1 >> 2;
            int enc2 = (chr1 & 3) << 4 | chr2 >> 4;
            int enc3 = (chr2 & 15) << 2 | chr3 >> 6;
            int enc4 = chr3 & 63;
            output = new StringBuilder().append(output).append(_keyStr.charAt(enc1)).append(_keyStr.charAt(enc2)).toString();
            if (i - 1 == utf8String.length()) {
                break;
            }

            // the last group of the input only adds its third character
            if (i == utf8String.length()) {
                output = new StringBuilder().append(output).append(_keyStr.charAt(enc3)).toString();
                break;
            }

            output = new StringBuilder().append(output).append(_keyStr.charAt(enc3)).append(_keyStr.charAt(enc4)).toString();
        }

        return output;
    }

    /**
     * Returns an empty object for null input. It normally stores the encrypted text with the
     * marker value 3. It falls back to the plain JSON text with marker 0 when encryption returns
     * empty or a put throws. If the fallback put also fails, the message is logged and the result
     * may be partly filled.
     */
    public static JSONObject encryptJson(JSONObject json) {
        JSONObject result = new JSONObject();
        if (json == null)
            return result;
        try {
            String encData = encryptString(json.toString());
            if (!TextUtils.isEmpty(encData)) {
                result.put(decrypt(""), encData);
                result.put(decrypt(""), 3);
            } else {
                result.put(decrypt(""), json.toString());
                result.put(decrypt(""), 0);
            }
        } catch (Throwable t) {
            try {
                result.put(decrypt(""), json.toString());
                result.put(decrypt(""), 0);
            } catch (Throwable t2) {
                Logger2.debug(t2.getMessage());
            }
        }
        return result;
    }

    /**
     * Builds a form with the channel id and two more fields. The nested LogFormatter calls run
     * innermost first, receive the form map and return the field name under which the timestamp in
     * seconds is stored. A field holding encodeUtf8Base64 of the Android id followed by the same
     * seconds value is also added. The form goes to the base URL plus searchApiPath with the
     * millisecond timestamp, and EpisodeCallback wraps the listener.
     */
    public static void postSignedStatus(String channelId, ResultListener listener) {
        long timestamp = System.currentTimeMillis();

        HashMap<String, Object> formValues = new HashMap<>();
        formValues.put(decrypt(""), channelId);
        String signKey = LogFormatter.putIntMap(5, formValues, LogFormatter.putEncoded(
                "", formValues, LogFormatter.putIntMap(0, formValues, decrypt(""), ""), ""), "");

        formValues.put(signKey, timestamp / 1000);
        formValues.put(decrypt(""), encodeUtf8Base64(
                DeviceInfo.getAndroidId() + timestamp / 1000));
        EpisodeCallback episodeCallback = new EpisodeCallback(listener);
        HttpRequests.postForm(ApiConfig.getBaseUrl(MovieApplication.getInstance())
                + ApiConfig.searchApiPath, formValues, timestamp, episodeCallback);
    }

    /**
     * Follows the same steps as postSignedStatus with the episode slug and a different chain of
     * LogFormatter calls. It posts to episodeApiPath and wraps the listener in DetailCallback.
     */
    public static void postSignedRequest(String episodeSlug, ResultListener listener) {
        long timestamp = System.currentTimeMillis();

        HashMap<String, Object> formValues = new HashMap<>();
        formValues.put(decrypt(""), episodeSlug);
        String signKey = LogFormatter.putIntMap(1, formValues, LogFormatter.putIntMap(3, formValues, LogFormatter.putEncoded(
                "", formValues, decrypt(""), ""), ""), "");

        formValues.put(signKey, timestamp / 1000);
        formValues.put(decrypt(""), encodeUtf8Base64(
                DeviceInfo.getAndroidId() + timestamp / 1000));
        DetailCallback detailCallback = new DetailCallback(listener);
        HttpRequests.postForm(ApiConfig.getBaseUrl(MovieApplication.getInstance())
                + ApiConfig.episodeApiPath, formValues, timestamp, detailCallback);
    }

    /**
     * Returns "" when any exception in the cause chain is an UnknownHostException, and otherwise
     * the full printed stack trace. tr must be non-null.
     */
    public static String getStackTraceString(Throwable tr) {
        for (Throwable t = tr; t != null; t = t.getCause()) {
            if (t instanceof UnknownHostException) {
                return "";
            }
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Only IOException is swallowed; a runtime exception thrown by close still reaches the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Ignores a null zip file and swallows the IOException from close, so it can be used in
     * cleanup paths.
     */
    public static void closeZipQuietly(ZipFile zipFile) {
        if (zipFile == null) return;
        try {
            zipFile.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Emits two characters per byte, high nibble first, so a byte of 0xA5 becomes hex[10] followed
     * by hex[5]. The digit string must contain 16 characters. An empty array gives "" and null
     * gives null.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] hex = decrypt("").toCharArray();
        int len = bytes.length;
        char[] str = new char[len * 2];
        for (int i = 0; i < bytes.length; ++i) {
            int byteIdx = bytes[i] & 0XFF;
            str[i * 2] = hex[byteIdx >>> 4];
            str[i * 2 + 1] = hex[byteIdx & 0X0F];
        }
        return new String(str);
    }

    /**
     * Looks up a class by name and calls its static no-argument method reflectively, and any
     * failure in that chain returns null.
     */
    @SuppressLint("PrivateApi")
    public static Application getApplicationInstance() {
        Application application = null;
        try {
            application = (Application) Class.forName(decrypt("")).getMethod(decrypt("")).invoke(null, (Object[]) null);
        } catch (Throwable ignored) {
        }
        return application;
    }

    /**
     * Glide.with on a FragmentActivity ties image requests to that activity's lifecycle.
     */
    @NonNull
    public static RequestManager getPresenter(@NonNull FragmentActivity activity) {
        return Glide.with(activity);
    }

    /**
     * When the continuation is cancelled, the handler cancels the download task, and it also runs
     * at once if the continuation is already cancelled. A continuation accepts only one such
     * handler.
     */
    public static void cancelDownloadOnCancellation(@NotNull CancellableContinuation<?> doCancel, @NotNull final DownloadTask download) {
        doCancel.invokeOnCancellation(new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable cause) {
                download.cancel();
                return Unit.INSTANCE;
            }
        });
    }
}
