/*
 * Robolectric tests of the older main screen, FragmentChangeActivity, with its sliding menu, the
 * tabs pager with consonant and vowel grids, the voice dialog, and the promotion web page. Every
 * test starts a fresh activity through start(). The screen's settings are read and written in the
 * "MyPrefsFile" preferences: startCount, alertSlip, GyFrPromotion, hasRemoved and voicesetting.
 * tap() clicks by child index and then drains the main looper.
 */
package sr.daiv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.github.espiandev.showcaseview.ShowcaseView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dalbetix.phonetics.PlayedSounds;

import sr.daiv.data.PhoneticTable;
import sr.daiv.fragment.ListenFragment;
import sr.daiv.fragment.TabsFragment;
import sr.daiv.framework.FragmentChangeActivity;
import sr.daiv.view.ConsonantGridView;
import sr.daiv.view.VowelGridView;

@RunWith(RobolectricTestRunner.class)
public class OlderMainTest {

	/**
	 * This is the same preference file the activity writes, so values committed before start() are
	 * the ones it reads.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);

	private static FragmentChangeActivity start() {
		return Robolectric.buildActivity(FragmentChangeActivity.class).setup().get();
	}

	private static void tap(AdapterView<?> list, int position) {
		// The position doubles as the child index and the id, so this only works for rows laid out
		// from position 0 with no scrolling.
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The pager keeps its page views as direct children, so the first child of the requested type
	 * is that page's grid.
	 */
	private static <T extends View> T grid(FragmentChangeActivity activity, Class<T> type) {
		ViewGroup pager = (ViewGroup) activity.findViewById(R.id.viewPager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (type.isInstance(pager.getChildAt(i))) {
				return type.cast(pager.getChildAt(i));
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	@Test
	public void mainScreenCountsStartsShowsTheHintAndWarnsOnTheFirstBack() {
		FragmentChangeActivity activity = start();
		// The first launch stores a start count of 1.
		assertEquals(1, prefs.getInt("startCount", 0));
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof TabsFragment);
		// No promotion row without GyFrPromotion.
		assertEquals(8, ((ListView) activity.findViewById(android.R.id.list)).getCount());

		// The hint appears after a delay. After 500 ms the ShowcaseView is the last child of the
		// decor view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		((ShowcaseView) decor.getChildAt(decor.getChildCount() - 1)).hide();
		// Hiding the hint stores alertSlip as false and leaves the sliding menu open.
		assertFalse(prefs.getBoolean("alertSlip", true));
		assertTrue(activity.getSlidingMenu().isMenuShowing());

		// Back first closes the menu; the menu key toggles it.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.getSlidingMenu().isMenuShowing());
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(activity.getSlidingMenu().isMenuShowing());
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));

		// Only one Back with the menu closed: the second one would end the process.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first Back with the menu closed only shows a toast, and the activity keeps running.
		assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void menuRowsSwitchTheContentAndOpenThePromotion() {
		// Both flags are committed before launch: GyFrPromotion adds a ninth menu row and
		// hasRemoved hides the ad layout.
		prefs.edit().putBoolean("GyFrPromotion", true).putBoolean("hasRemoved", true).commit();
		FragmentChangeActivity activity = start();
		assertEquals(View.GONE, activity.findViewById(R.id.adMogoLayout).getVisibility());
		ListView menu = (ListView) activity.findViewById(android.R.id.list);
		assertEquals(9, menu.getCount());

		// Menu row 2 puts the listen fragment into the main frame.
		tap(menu, 2);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof ListenFragment);
		// Back to the tabs: their grids are built again in the new pager.
		tap(menu, 0);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof TabsFragment);
		// The pager's two children are the consonant grid and the vowel grid.
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.viewPager)).getChildCount());

		// The promotion row, the ninth, starts the promotion web activity.
		tap(menu, 8);
		assertEquals(ProtionWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aNewMainScreenBuildsItsOwnTabsGrids() {
		// A full lifecycle of one main screen runs first, so the next screen's grids must have its
		// own context and not the destroyed one's.
		Robolectric.buildActivity(FragmentChangeActivity.class).setup().pause().stop().destroy();
		FragmentChangeActivity again = start();
		assertSame(again, grid(again, ConsonantGridView.class).getContext());
		assertSame(again, grid(again, VowelGridView.class).getContext());
	}

	@Test
	public void tappingASymbolSpeaksItInTheVoiceChosenInTheMenu() throws IOException {
		// Recording starts before launch, so any sound played during setup counts too.
		PlayedSounds.record();
		FragmentChangeActivity activity = start();

		tap(grid(activity, ConsonantGridView.class), 0);
		// In the default voice, a consonant tap plays the file named in consonantNames.
		assertEquals("mp/" + PhoneticTable.consonantNames[0] + ".mp3", PlayedSounds.last());

		// Menu row 5 opens the voice dialog. Choosing item 1 stores voicesetting 1 and dismisses
		// the dialog.
		tap((ListView) activity.findViewById(android.R.id.list), 5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		tap(dialog.getListView(), 1);
		assertEquals(1, prefs.getInt("voicesetting", 0));
		assertFalse(dialog.isShowing());

		tap(grid(activity, VowelGridView.class), 0);
		// The grids already built pick up the new voice: the vowel now plays from
		// vowelNamesSecondVoice.
		assertEquals("mp/" + PhoneticTable.vowelNamesSecondVoice[0] + ".mp3", PlayedSounds.last());
	}

	@Test
	public void promotionPageShowsWhenLoadedAndBackStepsBack() {
		ProtionWebViewActivity activity = Robolectric.buildActivity(ProtionWebViewActivity.class).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.product_description);
		assertEquals(PhoneticTable.webPageUrl, shadowOf(webView).getLastLoadedUrl());
		// The WebView stays invisible until a page has finished loading.
		assertEquals(View.INVISIBLE, webView.getVisibility());

		// From here on pages load. A link opens in the same WebView, which shows once the page is
		// loaded, and Back steps back to the first page.
		shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
		// Returning true means the activity loads the link itself in the same WebView.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/2"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://example.com/2", shadowOf(webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, webView.getVisibility());
		shadowOf(webView).setCanGoBack(true); // the shadow keeps no history of its loads
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// With history available, Back calls goBack once and does not finish the activity.
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());
	}
}
