/*
 * Robolectric tests that drive the comparison page, the compare screen, the word game and the
 * video dialog by tapping their real views. Each test checks the result on screen, in the intent
 * that was started, or in the sound path that PlayedSounds reports. The first test captures the
 * int array extra that the comparison page sends, and the second builds CompareActivity from that
 * same array. In the word game test, symbolsOf reads a word's symbol numbers from the words.xml
 * asset and pick taps the tile whose picture matches each number.
 */
package sr.daiv.fragment;

import static cn.dalbetix.phonetics.Views.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.dalbetix.phonetics.PlayedSounds;
import cn.dalbetix.phonetics.R;
import cn.dalbetix.phonetics.Views;
import cn.dalbetix.phonetics.utils.BitmapCache;
import cn.dalbetix.phonetics.view.VideoPlayerView;

import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import sr.daiv.PhoneticTables;
import sr.daiv.Root;
import sr.daiv.RootActivity;
import sr.daiv.activity.CompareActivity;

@RunWith(RobolectricTestRunner.class)
public class CompareAndGameTest {

    @Before
    public void setUp() {
        // This runs before every test, so the PlayedSounds.last and count checks below read sounds
        // recorded while that test runs.
        PlayedSounds.record();
    }

    @Test
    public void groupCompareOpensTheTickedSymbolsFromTwoTicks() {
        RootActivity activity = Root.launch(R.id.nav_comparision);
        View page = activity.getWindow().getDecorView();
        View compare = page.findViewById(R.id.checktextview);
        Views.tap(page, "i:");
        // A single tick leaves the compare button hidden, and the second tick shows it.
        assertEquals(View.GONE, compare.getVisibility());
        Views.tap(page, "p");
        assertEquals(View.VISIBLE, compare.getVisibility());

        Views.tap(compare);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompareActivity.class.getName(), intent.getComponent().getClassName());
        // The extra holds zero-based symbol indices: "i:" is 0 and "p" is 20. Counting 20 vowels
        // first, index 20 is the first consonant, which is why a later test hears c1 for it.
        assertArrayEquals(new int[] {0, 20}, intent.getIntArrayExtra("classifyints"));

        // Unticking "p" brings the count back to one, so the button must hide again.
        Views.tap(page, "p");
        assertEquals(View.GONE, compare.getVisibility());
    }

    @Test
    public void compareScreenListsTheTickedPicturesAndPlaysARow() throws Exception {
        // The activity is built directly with the array the previous test captured, so this test
        // does not depend on the comparison page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompareActivity.class)
                .putExtra("classifyints", new int[] {0, 20});
        ActivityController<CompareActivity> controller = Robolectric.buildActivity(CompareActivity.class, intent).setup();
        CompareActivity activity = controller.get();
        Views.settle();
        View screen = activity.getWindow().getDecorView();
        assertNotNull(withText(screen, "口型图示"));
        assertNotNull(withText(screen, "发音图示"));

        // pictures[tab][row] follows the order of the classifyints extra: row 0 is symbol index 0
        // (the cate*_0 drawables) and row 1 is index 20 (cate*_20).
        int[][] pictures = {{R.drawable.cate0_0, R.drawable.cate0_20}, {R.drawable.cate1_0, R.drawable.cate1_20}};
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView rows = rows(activity, tab);
            assertEquals(2, rows.getAdapter().getItemCount());
            for (int row = 0; row < 2; row++) {
                ImageView image = (ImageView) rows.findViewHolderForAdapterPosition(row).itemView;
                // assertSame checks object identity. The row's bitmap must be the same object
                // BitmapCache returns for that resource, so an adapter that decoded its own copy
                // would fail.
                assertSame(BitmapCache.getInstance().getBitmap(pictures[tab][row], activity), ((BitmapDrawable) image.getDrawable()).getBitmap());
            }
        }
        // Row 1 is tapped before row 0 so that the two assertions expect different paths, and a
        // stale sound from the first tap cannot satisfy the second.
        Views.tap(rows(activity, 0).findViewHolderForAdapterPosition(1).itemView);
        assertEquals("mp/c1.mp3", PlayedSounds.last());
        Views.tap(rows(activity, 0).findViewHolderForAdapterPosition(0).itemView);
        assertEquals("mp/v1.mp3", PlayedSounds.last());

        // A rotation keeps the rows.
        CompareActivity rotated = controller.recreate().get();
        Views.settle();
        // The second tab's row 1 still plays c1 after recreate. This shows the extra and the
        // second tab's rows survive the rotation.
        Views.tap(rows(rotated, 1).findViewHolderForAdapterPosition(1).itemView);
        assertEquals("mp/c1.mp3", PlayedSounds.last());
    }

    /**
     * The pager is moved to the tab first so it creates that page's fragment. The fragment is then
     * found under the "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter gives
     * by default. The call fails with a NullPointerException if the page was never created.
     */
    private static RecyclerView rows(CompareActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab);
        Views.settle();
        String tag = "android:switcher:" + R.id.pager + ":" + tab;
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
    }

    /** The symbols of the shown word, from words.xml: 1-20 vowels, 21-48 consonants. */
    private static int[] symbolsOf(String word) throws Exception {
        // Each words.xml entry maps a word to its symbol numbers joined by "+", so a value of
        // 1+2+3 gives {1, 2, 3}. A word that is missing from the file makes getProperty return
        // null and split throw.
        Properties words = new Properties();
        words.loadFromXML(RuntimeEnvironment.getApplication().getAssets().open("words.xml"));
        String[] parts = words.getProperty(word).split("\\+");
        int[] symbols = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            symbols[i] = Integer.parseInt(parts[i]);
        }
        return symbols;
    }

    /** Taps the tile showing the symbol's picture. */
    private static void pick(GridView tiles, int symbol) {
        // Symbols 1 to 20 index vowelImageIds and symbols from 21 index consonantImageIds. For
        // example, symbol 21 gives consonantImageIds[0]. The tile's adapter item is a drawable id,
        // so it is compared to that picture.
        int picture = symbol <= 20 ? PhoneticTables.vowelImageIds[symbol - 1] : PhoneticTables.consonantImageIds[symbol - 21];
        for (int i = 0; i < tiles.getCount(); i++) {
            if ((Integer) tiles.getItemAtPosition(i) == picture) {
                // getChildAt(i) stands in for position i, which holds only while every tile is
                // laid out as a child. The 9 tiles checked in the test fit that case.
                tiles.performItemClick(tiles.getChildAt(i), i, i);
                return;
            }
        }
        // A symbol with no matching tile fails the test here instead of being skipped silently.
        throw new AssertionError("no tile for " + symbol);
    }

    @Test
    public void wordGameChecksThePickedSymbolsInOrder() throws Exception {
        View page = Root.launch(R.id.nav_distingish).getWindow().getDecorView();
        TextView word = page.findViewById(R.id.playText);
        GridView tiles = page.findViewById(R.id.gridview_v);
        assertEquals(9, tiles.getCount());

        String first = word.getText().toString();
        Views.tap(word);
        // Tapping the word plays mp3/<word>.mp3, whatever word is shown first.
        assertEquals("mp3/" + first + ".mp3", PlayedSounds.last());

        // "cat" is picked from the word list so that the expected symbols are known from
        // words.xml.
        Views.tap(page, "单词表");
        Views.tap(page, "cat");
        assertEquals("cat", word.getText().toString());
        int[] symbols = symbolsOf("cat");

        // Submitting with nothing picked must show a prompt, not a verdict.
        Views.tap(page, "提交");
        assertNotNull(withText(page, "至少选择一个答案提交."));

        // All the right symbols are picked but the first two are swapped, so only the order is
        // wrong and the game must still say the answer is wrong.
        pick(tiles, symbols[1]);
        pick(tiles, symbols[0]);
        for (int i = 2; i < symbols.length; i++) {
            pick(tiles, symbols[i]);
        }
        Views.tap(page, "提交");
        assertNotNull(withText(page, "回答错了!"));

        // After a retry the word stays "cat". The next message counts one pick, which shows the
        // earlier picks were cleared.
        Views.tap(page, "重试");
        assertEquals("cat", word.getText().toString());
        pick(tiles, symbols[0]);
        Views.tap(page, "提交");
        // The expected text fixes "cat" at 3 symbols, which is the length symbolsOf returns for
        // it.
        assertNotNull(withText(page, "当前单词由3音标组成,只选择了1音标."));

        Views.tap(page, "重试");
        for (int symbol : symbols) {
            pick(tiles, symbol);
        }
        Views.tap(page, "提交");
        assertNotNull(withText(page, "恭喜,回答正确!"));

        // The next word in the shuffled order: a word list pick does not move it.
        Views.tap(page, "下一题");
        assertNotEquals(first, word.getText().toString());
    }

    @Test
    public void videoDialogPlaysAndItsButtonsPauseAndResume() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RootActivity activity = Root.launch(R.id.nav_video);
        // Opening the video page shows a dialog; the test takes the most recent one and looks for
        // the player view inside it.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        VideoPlayerView video = dialog.findViewById(R.id.surfaceView);
        // The window creates the surface; Robolectric's stand-in holder only records the callbacks.
        SurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
        // Firing each recorded surfaceCreated callback by hand is what starts playback here.
        // Without it, the checks on the path and on isPlaying would run before any playback.
        for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals("phonetics.mp4", PlayedSounds.last());
        MediaPlayer player = video.getMediaPlayer();
        assertTrue(player.isPlaying());

        Views.tap(dialog.findViewById(R.id.pause));
        assertFalse(player.isPlaying());
        Views.tap(dialog.findViewById(R.id.play));
        assertTrue(player.isPlaying());

        // Back closes the dialog and stops the video; the window then drops the surface.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        ShadowDialog.getLatestDialog().onBackPressed();
        Views.settle();
        // State END means the player has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PlayVedioDiaglogFragment"));
        // Destroying the surface after the release mirrors the order the window uses, so callbacks
        // see a player that is already ended.
        for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
    }
}
