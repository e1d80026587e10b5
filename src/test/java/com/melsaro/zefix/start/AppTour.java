/*
 * Walks the app screen by screen and records each one. show() builds the activity an intent names,
 * keeps whatever its setup throws, runs the main looper for about two seconds and saves a PNG of
 * the window. It then prints the activity, its fragment tree and the app-code frames of each
 * throwable it kept. open() clears the started-activity record, runs an opener on an activity
 * already shown and shows what that opener started, so each step needs the activity an earlier
 * step returned. The count field numbers the files in the order of the show() calls.
 */
package com.melsaro.zefix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.services.TaskConfigIntentService;
import com.melsaro.zefix.ui.activities.DownloadActivity;
import com.melsaro.zefix.ui.activities.NotificationActivity;
import com.melsaro.zefix.ui.activities.Zefix_VipActivity;
import com.melsaro.zefix.ui.me.Zefix_DetailActivity;
import com.melsaro.zefix.ui.me.Zefix_HistoryActivity;
import com.melsaro.zefix.ui.me.Zefix_SearchActivity;
import com.melsaro.zefix.ui.me.Zefix_Tv_DetailActivity;
import com.melsaro.zefix.ui.me.rate.RatingActivity;
import com.melsaro.zefix.zefix_download.ui.DownloadVideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.MainLoop;
import app.ui.rating.RatingHelper;
import backend.Backend;

/**
 * The start command (README, "Start"), run only when asked: mvn -B -o test -Dtest=AppTour -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the app from its launcher against the stand-in backend and follows it as a user would, saving a PNG of each
 * screen it reaches into -Dscreens=DIR (default target/screens) and printing the screen's activity and fragments, and
 * where the app's own code stops.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {

    private static Backend backend;
    /**
     * Taken from the screens system property, or target/screens when the property is unset.
     */
    private final File screens = new File(System.getProperty("screens", "target/screens"));
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Running screen number used as each PNG's two-digit prefix, so the files sort in visit order:
     * splash 01, home 02, and the search screen 03-Zefix_SearchActivity.png.
     */
    private int count;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.backend();
    }

    @Test
    public void tour() throws Exception {
        screens.mkdirs();
        System.out.println("backend " + backend.baseUrl() + ", screens in " + screens.getAbsolutePath());

        Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent config = shadowOf(app).getNextStartedService();
        System.out.println("the splash started " + config.getComponent().getShortClassName() + ": it runs as the OS would");
        // The splash has only recorded the service start, so the service is created and its
        // onHandleIntent is called directly.
        Robolectric.buildIntentService(TaskConfigIntentService.class, config).create().get().onHandleIntent(config);
        // The result is ignored: if nothing was started, getNextStartedActivity returns null and
        // show fails on its getComponent call.
        MainLoop.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity home = show(shadowOf(app).getNextStartedActivity());

        // the home stops at its first tab; the screens a user opens from it, its settings tab and the paywall
        open(home, from -> Zefix_SearchActivity.open(from, "", false));
        // The paywall is kept so that its invite button can be clicked in the next step.
        Activity paywall = open(home, from -> Zefix_VipActivity.startFromReal(from, false));
        open(paywall, vip -> vip.findViewById(R.id.invite_btn).performClick());
        // Opened from the splash instead of the home; open only needs some activity to hand to the
        // opener.
        Activity decoyPaywall = open(splash, from -> Zefix_VipActivity.startFromFake(from, true));
        open(decoyPaywall, vip -> vip.findViewById(R.id.close_btn).performClick());
        open(home, from -> Zefix_HistoryActivity.open(from, ""));
        Activity downloads = open(home, DownloadVideoActivity::start);
        open(downloads, list -> list.findViewById(R.id.currDownloadLayout).performClick());
        open(home, DownloadActivity::start);
        open(home, NotificationActivity::open);
        // ids of the kind the home's lists would hand
        open(home, from -> Zefix_DetailActivity.open(from, "m1"));
        open(home, from -> Zefix_Tv_DetailActivity.open(from, "s1"));
        // Cleared so that the check below sees only an activity started by launchRating.
        shadowOf(app).clearNextStartedActivities();
        // The listener's callbacks do nothing; the tour checks only whether launchRating starts an
        // activity.
        RatingHelper.getInstance().launchRating(home, new RatingActivity.RatingListener() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onFeedbackRequested() {
            }

            @Override
            public void onRatedOnStore() {
            }
        });
        if (shadowOf(app).peekNextStartedActivity() == null) {
            // its shown and total counts are saved under the same hidden key, so it is never due
            System.out.println("the rating (RatingHelper.launchRating) does not open; by its manifest entry:");
            // Started with an explicit intent so that the rating screen is saved even when
            // launchRating opens nothing.
            show(new Intent(home, RatingActivity.class));
        }
    }

    /** Calls the app's own opener on a started activity, then shows what it started. */
    private Activity open(Activity from, Consumer<Activity> opener) throws Exception {
        // Without this, an activity left in the record by an earlier step would be shown instead
        // of the one this opener starts.
        shadowOf(app).clearNextStartedActivities();
        opener.accept(from);
        return show(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Starts the activity that an intent names and stays on it two seconds; saves a PNG of its window and prints the
     * activity, its fragments and each stop of the app's own code.
     */
    private Activity show(Intent intent) throws Exception {
        // The class is loaded by the component's name, and asSubclass throws ClassCastException if
        // that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        List<Throwable> stops = new ArrayList<>();
        // setup() runs create, start, postCreate, resume and visible in turn. A throw at any stage
        // is kept, so the screen is still saved and reported.
        try {
            controller.setup();
        } catch (Throwable stop) {
            stops.add(stop);
        }
        // get() returns the instance even when setup stopped partway, so the steps below work on a
        // partly set-up activity.
        Activity activity = controller.get();
        View decor = activity.getWindow().getDecorView();
        // Only a setup that threw but still attached its window needs the decor removed.
        if (!stops.isEmpty() && decor.isAttachedToWindow()) {
            // the window leaves the screen as on a crash; its removal waits for the frame that the stop broke
            activity.getWindowManager().removeViewImmediate(decor);
            // At most three idles, ending early once the decor has detached. Their throws are
            // dropped because the stop was already kept from setup.
            for (int frames = 0; frames < 3 && decor.isAttachedToWindow(); frames++) {
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (Throwable again) {
                    // the stopped layout, run once more by that frame
                }
            }
        }
        // Twenty rounds, each of 100 ms of looper time plus 100 ms of real sleep, give posted
        // callbacks and background threads about two seconds. A throw in one round is kept and the
        // loop goes on.
        for (int wait = 0; wait < 20; wait++) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (Throwable stop) {
                stops.add(stop);
            }
            Thread.sleep(100);
        }
        // The pre-increment makes the first screen 01. %02d pads to two digits, so
        // 05-NotificationActivity.png sorts before 10-... up to 99 screens.
        String png = String.format("%02d-%s.png", ++count, type.getSimpleName());
        save(decor, new File(screens, png));
        // Activities that are not FragmentActivity have no support fragment manager and print as
        // having no fragments.
        String fragments = activity instanceof FragmentActivity
                ? fragments(((FragmentActivity) activity).getSupportFragmentManager()) : "";
        System.out.println(png + "  " + type.getSimpleName() + "  " + (fragments.isEmpty() ? "(no fragments)" : fragments));
        for (Throwable stop : stops) {
            System.out.println("    stop: " + stop(stop));
        }
        return activity;
    }

    /** Draws the window at the screen's size (what a stopped layout leaves undrawn stays transparent). */
    private static void save(View decor, File png) throws Exception {
        DisplayMetrics screen = decor.getResources().getDisplayMetrics();
        // Every PNG has the display's size, whatever size the window itself reached.
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        try {
            // EXACTLY specs force the decor to the full display size, even if no frame ever laid
            // it out.
            decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
            decor.draw(new Canvas(bitmap));
        } catch (Throwable stop) {
            // the screen's stop again (printed once, from its start)
        }
        // The bitmap is written whether or not drawing succeeded, so every shown screen leaves a
        // file.
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The fragments added to a manager, each with its child fragments in brackets. */
    private static String fragments(FragmentManager manager) {
        StringBuilder names = new StringBuilder();
        for (Fragment fragment : manager.getFragments()) {
            // Recurses depth-first through child managers, so nesting prints as brackets, e.g. A
            // [B, C], D for A holding B and C beside D.
            String children = fragments(fragment.getChildFragmentManager());
            names.append(names.length() == 0 ? "" : ", ").append(fragment.getClass().getSimpleName())
                    .append(children.isEmpty() ? "" : " [" + children + "]");
        }
        return names.toString();
    }

    /** The root cause and its frames in the app's own code (src/main/java), innermost first. */
    private static String stop(Throwable stop) {
        Throwable cause = stop;
        // Walks to the last cause, so wrappers such as an InflateException around the real error
        // are skipped.
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        StringBuilder text = new StringBuilder(cause.toString());
        for (StackTraceElement frame : cause.getStackTrace()) {
            // Cuts the name at the first $ so that inner and anonymous classes map to their outer
            // class's file; a.b.C$1 checks src/main/java/a/b/C.java.
            String source = frame.getClassName().replaceAll("\\$.*", "");
            // The path is relative to the working directory, so frames are listed only when the
            // test runs from the project root.
            if (new File("src/main/java/" + source.replace('.', '/') + ".java").exists()) {
                text.append("\n        at ").append(frame);
            }
        }
        return text.toString();
    }
}
