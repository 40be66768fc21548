/*
 * Drives the app without a display and reports where a scripted path ends. start picks the first
 * intent, and launch builds an Activity into the shared field current. follow runs after every
 * launch and every tap: it idles the main looper and gives newly shown SurfaceViews their surface.
 * It then launches the next Activity the current one started, when that Activity belongs to the
 * app, so a chain of starts is followed by recursion. click acts on the top dialog or else the
 * Activity, and print reports the final screen and renders it to a PNG.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as the launcher would: the application, then the launcher
 * Activity (or -Dactivity=class with -Dextras="key=value;..."), following every Activity each one
 * starts. -Dclicks="text or id name;back;menu;relaunch;..." taps on the way. Prints the screen it
 * lands on and saves it to target/start.png. Extras values: text, int[]:1,2 or
 * new a.b.Class(arg|arg) whose args are @type/name resources, numbers or text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * The Activity the run is on; each launch replaces it, and click, follow and print all act on
     * it.
     */
    private Activity current;
    /**
     * SurfaceViews already given their surface, so a later follow does not call surfaceCreated on
     * them a second time.
     */
    private final Set<View> surfaces = new HashSet<>();

    @Test
    public void start() throws Exception {
        // The placeholder sounds carry no media info for the shadow player: give each one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String name = System.getProperty("activity", "");
        Intent intent;
        // Without -Dactivity, the launcher entry is looked up as a home screen would: ACTION_MAIN
        // with CATEGORY_LAUNCHER in this package. get(0) throws if the app declares none.
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            intent = main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            putExtras(intent, System.getProperty("extras", ""));
        }
        launch(intent);
        // With no -Dclicks, split yields one empty string, which the isEmpty branch skips. For
        // example, "Start;back;relaunch" taps Start, presses Back, then starts the first intent
        // again.
        for (String click : System.getProperty("clicks", "").split(";")) {
            if (click.trim().equals("relaunch")) {
                // The user leaves and starts the app again; what it stored stays.
                current.finish();
                // Reuses the first intent, not whichever Activity the run had moved on to.
                launch(intent);
            } else if (!click.isEmpty()) {
                click(click.trim());
                follow();
            }
        }
        print();
    }

    private void launch(Intent intent) throws Exception {
        System.out.println("== start " + intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the window's views exist
        // before follow and click look at them.
        current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        follow();
    }

    private void follow() throws Exception {
        // One second of main-looper time lets delayed posts, such as the 500 ms start runnable,
        // run before the screen is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        createSurfaces(current.getWindow().getDecorView());
        if (shownDialog() != null) {
            createSurfaces(shownDialog().getWindow().getDecorView());
        }
        // getNextStartedActivity removes the start it returns, so each started intent is followed
        // at most once.
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) {
            return;
        }
        // Only explicit intents into this package are launched. An implicit intent, such as the
        // share chooser, is printed, and the run stays on current.
        if (next.getComponent() != null && next.getComponent().getPackageName().equals(current.getPackageName())) {
            launch(next);
        } else {
            System.out.println("== started outside the app: " + next);
        }
    }

    private void click(String what) {
        System.out.println("== click " + what);
        if (what.equals("back") || what.equals("menu")) {
            // A key press, as the window delivers it: to the dialog on top, else to the activity.
            int code = what.equals("back") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU;
            Dialog dialog = shownDialog();
            // Sends down then up, as a real press does, since the Activity handles Back on the
            // key's release.
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent event = new KeyEvent(action, code);
                if (dialog != null) {
                    dialog.dispatchKeyEvent(event);
                } else {
                    current.dispatchKeyEvent(event);
                }
            }
        } else {
            Dialog dialog = shownDialog();
            // A shown dialog covers the Activity, so only the dialog's views are searched then.
            View root = dialog != null ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
            View view = find(root, what);
            if (view == null) {
                throw new AssertionError("nothing to click: " + what);
            }
            // find returns a view without a listener only when its parent is an AdapterView, so
            // that view is a list or grid row and is tapped as an item click at its position.
            if (!view.hasOnClickListeners()) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
        }
    }

    /** The first shown view named what (id or text) that takes a tap, itself or an enclosing view. */
    private View find(View view, String what) {
        if (!view.isShown()) {
            return null;
        }
        // The search is depth first in child order, so of two matches the earlier one in the tree
        // wins. A matching label inside a button returns the button.
        if (named(view, what) && tappable(view) != null) {
            return tappable(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean named(View view, String what) {
        if (view instanceof TextView && what.contentEquals(((TextView) view).getText())) {
            return true;
        }
        try {
            // Ids of 0 or below, such as View.NO_ID, are not looked up. For example, a view with
            // id R.id.classify_symbol matches "classify_symbol".
            return view.getId() > 0 && what.equals(view.getResources().getResourceEntryName(view.getId()));
        } catch (RuntimeException e) {
            return false; // An id without a resource name.
        }
    }

    /** The view or its nearest ancestor with a click listener, or a row of a list or grid. */
    private static View tappable(View view) {
        // Walks up until a view has a click listener or sits directly in an AdapterView, and
        // returns null if it reaches the root without finding one.
        while (view != null && !view.hasOnClickListeners() && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** Does the window's part, which Robolectric leaves out: shown SurfaceViews get their surface. */
    private void createSurfaces(View view) {
        // surfaces.add returns false for a view seen before, so each SurfaceView's callbacks get
        // surfaceCreated once in the whole run.
        if (view instanceof SurfaceView && view.isShown() && surfaces.add(view)) {
            SurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            // The callbacks are copied first, so a callback that changes the holder's callback
            // list while running does not disturb the loop.
            for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ShadowDialog keeps only the latest dialog, and a dismissed one counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void print() throws Exception {
        System.out.println("== screen " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
        CharSequence title = current.getTitle();
        // An AppCompat or ActionBarSherlock action bar's title replaces the window title when that
        // bar exists.
        if (current instanceof AppCompatActivity && ((AppCompatActivity) current).getSupportActionBar() != null) {
            title = ((AppCompatActivity) current).getSupportActionBar().getTitle();
        } else if (current instanceof SherlockFragmentActivity && ((SherlockFragmentActivity) current).getSupportActionBar() != null) {
            title = ((SherlockFragmentActivity) current).getSupportActionBar().getTitle();
        }
        System.out.println("title: " + title);
        List<String> texts = new ArrayList<>();
        texts(current.getWindow().getDecorView(), texts);
        System.out.println("texts: " + texts);
        // This is the latest toast of the whole run, not only of the final screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = shownDialog();
        // A fixed 480x800 canvas: the Activity fills it exactly, and a dialog is drawn within
        // 440x760 over a dimmed copy.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(current.getWindow().getDecorView(), canvas, View.MeasureSpec.EXACTLY);
        if (dialog != null) {
            List<String> dialogTexts = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog: " + dialogTexts);
            // 0x99000000 is black at alpha 0x99, about 60%, which dims the Activity behind the
            // dialog.
            canvas.drawColor(0x99000000);
            draw(dialog.getWindow().getDecorView(), canvas, View.MeasureSpec.AT_MOST);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: target/start.png");
    }

    /** Lays the view out on the 480x800 screen, centred, and draws it. */
    private static void draw(View view, Canvas canvas, int mode) {
        // EXACTLY forces 480x800, while AT_MOST lets a dialog wrap its content up to 440x760,
        // leaving at least 20 px on each side.
        view.measure(View.MeasureSpec.makeMeasureSpec(mode == View.MeasureSpec.EXACTLY ? 480 : 440, mode),
                View.MeasureSpec.makeMeasureSpec(mode == View.MeasureSpec.EXACTLY ? 800 : 760, mode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        canvas.save();
        // Centres the view: a dialog measured at 400x300 is moved to (40, 250).
        canvas.translate((480 - view.getMeasuredWidth()) / 2f, (800 - view.getMeasuredHeight()) / 2f);
        view.draw(canvas);
        canvas.restore();
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, and the rest are collected depth first in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void putExtras(Intent intent, String extras) throws Exception {
        // Pairs are split on ";" and the key ends at the first "=", so a value may itself contain
        // "="; pairs without "=" are ignored. For example, "n=3;ids=int[]:1,2" gives the String
        // "3" and int[]{1,2}.
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1);
            if (value.startsWith("int[]:")) {
                String[] parts = value.substring(6).split(",");
                int[] ints = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    ints[i] = Integer.parseInt(parts[i].trim());
                }
                intent.putExtra(key, ints);
            } else if (value.startsWith("new ")) {
                // The built object must be Serializable, or the cast throws ClassCastException.
                intent.putExtra(key, (Serializable) construct(value.substring(4).trim()));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    private static Object construct(String call) throws Exception {
        String className = call.substring(0, call.indexOf('('));
        // Splitting with limit -1 keeps empty arguments, so "()" yields one empty argument and
        // selects a one-parameter constructor.
        String[] args = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')).split("\\|", -1);
        for (Constructor<?> constructor : Class.forName(className).getConstructors()) {
            // The first public constructor with that many parameters is used, whatever their
            // types.
            if (constructor.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                Class<?>[] types = constructor.getParameterTypes();
                for (int i = 0; i < args.length; i++) {
                    String arg = args[i];
                    if (types[i] == int.class) {
                        // An int parameter takes "@type/name" as a resource id in the app's
                        // package, or 0 if there is no such resource; otherwise it takes a decimal
                        // number. Every other parameter gets the raw text.
                        values[i] = arg.startsWith("@") ? RuntimeEnvironment.getApplication().getResources()
                                .getIdentifier(arg.substring(1), null, RuntimeEnvironment.getApplication().getPackageName())
                                : Integer.parseInt(arg);
                    } else {
                        values[i] = arg;
                    }
                }
                return constructor.newInstance(values);
            }
        }
        throw new IllegalArgumentException("no constructor for " + call);
    }
}
