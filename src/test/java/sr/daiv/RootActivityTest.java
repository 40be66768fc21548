/*
 * Robolectric tests of RootActivity: the hand-off from the splash screen, the privacy consent
 * prompt, the interstitial, drawer navigation, the voice choice, links, the about page, volume
 * warnings and StudyOtherActivity. Consent and voice are kept in the default shared preferences as
 * tip_privacy, agree_privacy and voicesetting. The local launch() leaves tip_privacy untouched so
 * the prompt appears, while Root.launch stores it as false first and skips the prompt.
 * PlayedSounds is armed before each test.
 */
package sr.daiv;

import static cn.dalbetix.phonetics.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import cn.dalbetix.phonetics.PlayedSounds;
import cn.dalbetix.phonetics.R;
import cn.dalbetix.phonetics.Views;

import com.google.android.material.navigation.NavigationView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sr.daiv.activity.AboutActivity;
import sr.daiv.activity.SplashActivity;
import sr.daiv.activity.StudyOtherActivity;
import sr.daiv.fragment.DistinguishFragment;
import sr.daiv.fragment.GroupCompareFragment;
import sr.daiv.fragment.PhoneticTestFragment;
import sr.daiv.fragment.StudyTabsFragment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RootActivityTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // These are the default preferences, the same ones Root writes tip_privacy into.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        PlayedSounds.record();
    }

    private RootActivity launch() {
        // Unlike Root.launch, this does not pre-agree, so a fresh install shows the consent
        // prompt.
        RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherHandsOnToRootActivityShowingTheStudyPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RootActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen starts RootActivity and finishes itself.
        assertTrue(splash.isFinishing());

        RootActivity root = Root.launch();
        assertTrue(Root.page(root) instanceof StudyTabsFragment);
        assertNotNull(withText(root.getWindow().getDecorView(), "单元音"));
        // An ad manager exists once the main screen has launched past consent.
        assertNotNull(AdSdkHelper.getAdManager());
    }

    @Test
    public void firstLaunchAsksForPrivacyConsent() {
        RootActivity activity = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        Spanned notice = (Spanned) message.getText();
        // Each link phrase in the notice must carry a colorAccent span. If it has no span,
        // spans[0] throws and the test fails.
        for (String phrase : new String[] {"其他->用户协议", "其他->隐私政策"}) {
            int start = notice.toString().indexOf(phrase);
            ForegroundColorSpan[] spans = notice.getSpans(start, start + phrase.length(), ForegroundColorSpan.class);
            assertEquals(activity.getColor(R.color.colorAccent), spans[0].getForegroundColor());
        }

        // The neutral button opens a view intent and stores no consent.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // Viewing the policy is no consent: the next launch asks again.
        launch();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The positive button stores tip_privacy as false and agree_privacy as true.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("tip_privacy", true));
        assertTrue(prefs.getBoolean("agree_privacy", false));

        RootActivity again = launch();
        // After consent, this launch shows no prompt.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        again.finish();
    }

    @Test
    public void refusingPrivacyFinishes() {
        RootActivity activity = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(prefs.getBoolean("tip_privacy", false));
    }

    @Test
    public void interstitialShowsFromTheThirdLaunchOnAMenuSelection() {
        RootActivity second = Root.launch();
        Root.select(second, R.id.nav_test);
        // Root pre-agreed, so there is no prompt either: the launch count alone decides whether
        // the ad may appear.
        assertNull(ShadowDialog.getLatestDialog());

        // tip_privacy is already false from Root.launch, so this plain launch skips the prompt,
        // and selecting a page now shows the ad dialog.
        RootActivity third = launch();
        Root.select(third, R.id.nav_test);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNotNull(withText(ad.getWindow().getDecorView(), "广告"));
    }

    @Test
    public void drawerSwapsPagesAndTitlesAndBackClosesItFirst() {
        RootActivity activity = Root.launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The three arrays run in parallel: each drawer item must show its page class and set its
        // toolbar title. The study item comes last, back to the start page.
        int[] items = {R.id.nav_test, R.id.nav_comparision, R.id.nav_distingish, R.id.nav_study};
        Class<?>[] pages = {PhoneticTestFragment.class, GroupCompareFragment.class, DistinguishFragment.class, StudyTabsFragment.class};
        String[] titles = {"音标测试", "分组对比", "听音辨词", "音标学习"};
        for (int i = 0; i < items.length; i++) {
            Root.select(activity, items[i]);
            assertEquals(pages[i], Root.page(activity).getClass());
            assertEquals(titles[i], toolbar.getTitle());
        }

        // The first Back only closes the open drawer, and the second one finishes the activity.
        activity.findViewById(R.id.floating_navigation_view).performClick();
        activity.onBackPressed();
        assertTrue(Views.shown(activity.getWindow().getDecorView(), NavigationView.class).isEmpty());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void voiceChoiceIsStoredAndAppliedToThePageAtOnce() throws Exception {
        RootActivity activity = Root.launch();
        Root.select(activity, R.id.nav_voice);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "人声设置"));
        ListView choices = dialog.getListView();
        // Before any choice is made, the dialog checks item 1.
        assertEquals(1, choices.getCheckedItemPosition());
        // Choosing item 0 stores voicesetting 0 at once.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getInt("voicesetting", 1));

        Views.tap(activity.getWindow().getDecorView(), "i:");
        // The page already shown plays the new voice without being rebuilt.
        assertEquals("mp/v1_w.mp3", PlayedSounds.last());
    }

    @Test
    public void linksOpenThePrivacyAndAgreementPages() {
        RootActivity activity = Root.launch();
        // Each of these drawer items starts a view intent whose data is the page's address.
        Root.select(activity, R.id.nav_privacy);
        assertEquals("http://www.app-vendor.example/app/privacy?mark=phonetics", shadowOf(activity).getNextStartedActivity().getDataString());
        Root.select(activity, R.id.nav_agreement);
        assertEquals("http://www.app-vendor.example/agreement", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutPageShowsNameSubtitleAndVersion() {
        RootActivity activity = Root.launch();
        Root.select(activity, R.id.nav_about);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        for (String text : new String[] {"音标小助手", "英语国际音标学习与测试", "1.0", "support@app-vendor.example"}) {
            // The text is searched only within the about container, and the string is passed as
            // the failure message.
            assertNotNull(text, withText(about.findViewById(R.id.about), text));
        }
    }

    @Test
    public void resumeWarnsOfMutedAndLowVolume() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // At volume 0 the resume check shows the mute snackbar.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        ActivityController<RootActivity> muted = Robolectric.buildActivity(RootActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withText(muted.get().getWindow().getDecorView(), "当前静音,请开启音量"));
        // Snackbars queue behind one another: let the mute notice time out before the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // A volume of 2 still triggers the low-volume warning instead of the mute one.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        RootActivity low = Robolectric.buildActivity(RootActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withText(low.getWindow().getDecorView(), "音量太小,可能导致音频无法听清"));
    }

    @Test
    public void studyOtherActivityShowsTheNamedPageUnderItsTitle() {
        // The fragment extra names the page to show by its title string, and the title extra
        // becomes the toolbar title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyOtherActivity.class)
                .putExtra("title", "测试").putExtra("fragment", "音标测试");
        StudyOtherActivity activity = Robolectric.buildActivity(StudyOtherActivity.class, intent).setup().get();
        assertEquals("测试", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.container_fragment) instanceof PhoneticTestFragment);
        // The screen shows an up arrow through DISPLAY_HOME_AS_UP.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }
}
