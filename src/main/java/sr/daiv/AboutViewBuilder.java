package sr.daiv;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import b.d.a.a.a_2;

import cn.dalbetix.phonetics.R;

/**
 * Attaches the built page to the FrameLayout with id about, so the activity's layout must contain
 * one before addAboutView runs.
 */
public class AboutViewBuilder {

    private Activity activity;

    private int themeResId = R.style.AppTheme;

    private AboutViewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static AboutViewBuilder create(Activity activity) {
        return new AboutViewBuilder(activity);
    }

    /**
     * setTheme has to run before the activity inflates its views for the theme to affect them.
     */
    public AboutViewBuilder applyTheme() {
        activity.setTheme(themeResId);
        return this;
    }

    public void addAboutView() {
        View aboutPage = a_2.j0(activity)
                .P(R.mipmap.ic_launcher)
                .R(R.string.app_name)
                .c0(R.mipmap.ic_launcher_round)
                .V(2131689495)
                .Y(true)
                .X(13)
                .a0(R.string.app_name)
                .f0(R.string.app_subtitle)
                .h0()
                .Z(1)
                .O(2)
                .g()
                .j(R.string.app_name)
                .d("support@app-vendor.example")
                .i("http://www.app-vendor.example/privacy")
                .i0(true)
                .e0(true)
                .m();

        View aboutView = activity.findViewById(R.id.about);

        ((FrameLayout) aboutView).addView(aboutPage);

    }


}
