/*
 * Builds a material-about page for the given activity and appends it to the FrameLayout with id
 * about. A caller gets an instance from create, may call applyTheme before the layout is inflated,
 * and must call addAboutView after the layout holding R.id.about is set, because that method looks
 * the container up in the activity's current views.
 */
package sr.daiv;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.vansuita.materialabout.builder.AboutBuilder;

import cn.dalbetix.phonetics.R;

public class AboutViewBuilder {

    private Activity activity;

    /**
     * Theme that applyTheme applies; it is always the app theme, since nothing in the class
     * changes it.
     */
    private int themeResId = R.style.AppTheme;

    private AboutViewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static AboutViewBuilder create(Activity activity) {
        return new AboutViewBuilder(activity);
    }

    public AboutViewBuilder applyTheme() {
        activity.setTheme(themeResId);
        return this;
    }

    public void addAboutView() {
        View aboutPage = AboutBuilder.with(activity)
                .setAppIcon(R.mipmap.ic_launcher)
                .setAppName(R.string.app_name)
                .setPhoto(R.mipmap.ic_launcher_round)
                .setCover(R.mipmap.about_cover)
                .setLinksAnimated(true)
                .setDividerDashGap(13)
                .setName(R.string.app_name)
                .setSubTitle(R.string.app_subtitle)
                .setVersionNameAsAppSubTitle()
                .setLinksColumnsCount(1)
                .setActionsColumnsCount(2)
                .addFiveStarsAction()
                .addShareAction(R.string.app_name)
                .addEmailLink("support@app-vendor.example")
                .addWebsiteLink("http://www.app-vendor.example/privacy")
                .setWrapScrollView(true)
                .setShowAsCard(true)
                .build();

        // Null if the current layout has no R.id.about, in which case the addView call below
        // throws.
        FrameLayout aboutView = activity.findViewById(R.id.about);

        aboutView.addView(aboutPage);

    }


}
