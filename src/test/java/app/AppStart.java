/*
 * A Robolectric test that walks the app's screens breadth-first. It starts from the launcher
 * activity, or from every declared activity when no launcher exists. Each screen is set up and
 * drawn to a 320x470 PNG, its visible texts are printed, and any activity it starts is queued.
 * Only the first screen, when it is the launcher, is run further: each dialog it shows is saved
 * and its agree button clicked, until the screen leaves or time runs out. A failure on one screen
 * is printed, and the walk moves on to the next.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric: the manifest's launcher activity and each screen it opens
 * (or, while there is no launcher in the build, each declared activity), saving a screenshot of
 * every screen (and of the launcher's dialogs, which it answers with agree) under target/screens
 * and printing what it shows. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        server.AppServer.start(server.AppServer.DEFAULT_PORT);
        android.content.Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        List<String> screens = new ArrayList<>();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            screens.add(info.activityInfo.name);
        }
        // Captured before the fallback fills the list, because after that an empty list no longer
        // means there was no launcher.
        boolean launcherFound = !screens.isEmpty();
        if (screens.isEmpty()) {
            for (ActivityInfo info : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                screens.add(info.name);
            }
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        List<String> done = new ArrayList<>();
        // Screens are taken from the front and show appends new ones at the end. The done list
        // makes each class visit only once, even when several screens start it.
        while (!screens.isEmpty()) {
            String name = screens.remove(0);
            if (done.contains(name)) continue;
            done.add(name);
            Intent intent = new Intent().setClassName(app, name);
            // done.size() is 1 only for the first screen taken, so only that one is followed as
            // the launcher, and only when a launcher was found.
            show(name, intent, dir, screens, launcherFound && done.size() == 1);
        }
    }

    @SuppressWarnings("unchecked")
    private void show(String name, Intent intent, File dir, List<String> next, boolean launcher) {
        System.out.println("== " + name);
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // setup takes the activity through create, start, post-create, resume and visible
            // before anything is drawn.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            Activity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            File png = save(root, new File(dir, cls.getSimpleName() + ".png"));
            if (launcher) {
                // the launcher runs on (its server call, dialogs, countdown) until it opens the next screen
                followLauncher(activity, dir, cls.getSimpleName());
                // Saved again over the same file, so the PNG shows the launcher after its dialogs
                // and countdown instead of its first frame.
                png = save(root, png);
            }
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("   shows: " + texts);
            System.out.println("   screenshot: " + png.getPath());
            // Every started intent is drained from the shadow; intents without an explicit
            // component give no class name and are dropped.
            Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            while (started != null) {
                if (started.getComponent() != null) next.add(started.getComponent().getClassName());
                started = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        } catch (Throwable e) {
            // Throwable is caught, so a class that will not load or an activity that throws during
            // setup ends only that screen's turn.
            System.out.println("   stops: " + e);
        }
    }

    /** Draws [root] at 320x470 into [png]. */
    private static File save(View root, File png) throws Exception {
        // Measuring and laying out at exactly 320x470 makes the view tree fill the bitmap it is
        // drawn into, whatever size the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /**
     * Lets the launcher run for up to 20 s until it opens another screen or closes; each dialog it
     * shows is saved and printed, and answered with its agree button as a new user would.
     */
    private static void followLauncher(Activity activity, File dir, String name) throws Exception {
        List<Dialog> seen = new ArrayList<>();
        // Looked up by name at run time; getIdentifier gives 0 when the app has no such id.
        int agreeId = activity.getResources().getIdentifier("tv_agree", "id", activity.getPackageName());
        // Up to 200 rounds of 100 ms of main-looper time, which is 20 s of simulated time. The
        // loop stops early once the activity finishes or has started another one; peek leaves that
        // intent in place for show to drain.
        for (int i = 0; i < 200 && !activity.isFinishing() && Shadows.shadowOf(activity).peekNextStartedActivity() == null; i++) {
            // This short real sleep gives background threads time to post their results before the
            // looper is advanced.
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is checked each round, and one seen before is skipped, so
            // each dialog is saved and clicked once; a dialog shown and replaced within a single
            // round is missed.
            if (dialog == null || !dialog.isShowing() || seen.contains(dialog)) continue;
            seen.add(dialog);
            File png = save(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog" + seen.size() + ".png"));
            List<String> texts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            System.out.println("   dialog shows: " + texts);
            System.out.println("   screenshot: " + png.getPath());
            View agree = dialog.findViewById(agreeId);
            if (agree != null) agree.performClick();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not visible is skipped together with its whole subtree, so invisible and
        // gone text is never printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty or null text is left out of the list.
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
