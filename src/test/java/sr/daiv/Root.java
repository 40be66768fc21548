package sr.daiv;

import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import cn.dalbetix.phonetics.R;
import cn.dalbetix.phonetics.Views;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the main screen as a user does: launched after the privacy prompt was agreed to, pages
 * chosen from the drawer.
 */
public final class Root {

    public static RootActivity launch() {
        return start().get();
    }

    /** Launches it and hands back its controller, which can rotate it. */
    public static ActivityController<RootActivity> start() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("tip_privacy", false).commit();
        ActivityController<RootActivity> controller = Robolectric.buildActivity(RootActivity.class).setup();
        Views.settle();
        return controller;
    }

    public static RootActivity launch(int navItem) {
        RootActivity activity = launch();
        select(activity, navItem);
        return activity;
    }

    public static void select(RootActivity activity, int itemId) {
        activity.findViewById(R.id.floating_navigation_view).performClick();
        NavigationView drawer = Views.shown(activity.getWindow().getDecorView(), NavigationView.class).get(0);
        drawer.getMenu().performIdentifierAction(itemId, 0);
        Views.settle();
    }

    /** The page shown in the main screen's content frame. */
    public static Fragment page(RootActivity activity) {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return home.getChildFragmentManager().findFragmentById(R.id.container_fragment);
    }
}
