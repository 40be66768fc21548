/*
 * Robolectric tests for the symbol study page, the mouth dialog that a symbol row opens, and the
 * phonetic quiz page, checked through taps and the sound paths PlayedSounds records. The voice is
 * chosen by writing "voicesetting" to the default shared preferences before a page is launched.
 * openThetaMouth finds θ's row and opens its dialog, and pictures reads that dialog's banner
 * images. checkRound plays one quiz round against parallel symbol and code tables, where position
 * i in one table matches position i in the other.
 */
package sr.daiv.fragment;

import static cn.dalbetix.phonetics.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalbetix.phonetics.PlayedSounds;
import cn.dalbetix.phonetics.R;
import cn.dalbetix.phonetics.Views;

import com.cunoraz.gifview.library.GifView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sr.daiv.PhoneticTables;
import sr.daiv.Root;
import sr.daiv.RootActivity;

@RunWith(RobolectricTestRunner.class)
public class StudyPagesTest {

    @Before
    public void setUp() {
        PlayedSounds.record();
    }

    /**
     * commit writes the setting before it returns, so the page launched next sees the chosen
     * voice.
     */
    private static void setVoice(int voice) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("voicesetting", voice).commit();
    }

    @Test
    public void tappingASymbolPlaysItForTheChosenVoice() throws Exception {
        setVoice(0);
        View female = Root.launch().getWindow().getDecorView();
        for (String tab : new String[] {"单元音", "双元音", "清辅音", "浊辅音", "齿"}) {
            assertNotNull(tab, withText(female, tab));
        }
        Views.tap(female, "θ");
        // Voice 0 yields the "_w" variant of θ's sound, and voice 1 further down yields the plain
        // c11 path.
        assertEquals("mp/c11_w.mp3", PlayedSounds.last());

        setVoice(1);
        // A fresh page is launched after the setting changes instead of reusing the first one.
        Views.tap(Root.launch().getWindow().getDecorView(), "θ");
        assertEquals("mp/c11.mp3", PlayedSounds.last());
    }

    /** θ is consonant 11, the 31st symbol: cate0_30 and cate1_30. */
    private static final Set<Integer> THETA_PICTURES = new HashSet<>(Arrays.asList(R.drawable.cate0_30, R.drawable.cate1_30));

    /** Taps the mouth button on θ's row and hands back the dialog it opens. */
    private static Dialog openThetaMouth(RootActivity activity) {
        View row = withText(activity.getWindow().getDecorView(), "θ");
        // The loop climbs from θ's text view until an ancestor contains the mouth button, which is
        // the row. If no ancestor holds the button, the cast fails once getParent reaches the
        // non-View root.
        while (row.findViewById(R.id.ib_play_phonetic) == null) {
            row = (View) row.getParent();
        }
        Views.tap(row.findViewById(R.id.ib_play_phonetic));
        return ShadowDialog.getLatestDialog();
    }

    /** The pictures that the dialog's banner pages through. */
    private static Set<Integer> pictures(Dialog dialog) {
        Set<Integer> pictures = new HashSet<>();
        // The resource ids go into a set, so an image shown on several banner pages counts once.
        for (ImageView image : Views.shown(dialog.getWindow().getDecorView().findViewById(R.id.banner), ImageView.class)) {
            pictures.add(shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        return pictures;
    }

    @Test
    public void mouthDialogShowsTheSymbolAndPlaysAtOnceAndOnPlay() throws Exception {
        Dialog dialog = openThetaMouth(Root.launch());
        // The dialog plays a sound as soon as it opens, before any tap. That count is saved so the
        // play button can be shown to add more.
        int plays = PlayedSounds.count();
        assertTrue(plays > 0);
        assertEquals("mp/c11.mp3", PlayedSounds.last());

        View mouth = dialog.getWindow().getDecorView();
        assertNotNull(((GifView) mouth.findViewById(R.id.gif_mouth)).getDrawable());
        assertEquals(THETA_PICTURES, pictures(dialog));

        Views.tap(mouth.findViewById(R.id.button_play));
        // The count is compared because last() would be c11 either way, so only a higher count
        // shows that the play button played again.
        assertTrue(PlayedSounds.count() > plays);
        assertEquals("mp/c11.mp3", PlayedSounds.last());
    }

    @Test
    public void backClosesTheMouthDialogForGoodAndRotationKeepsThePages() throws Exception {
        ActivityController<RootActivity> controller = Root.start();
        Dialog dialog = openThetaMouth(controller.get());
        dialog.onBackPressed();
        Views.settle();
        // Leaving the app and coming back brings no closed dialog back.
        controller.pause().stop().restart().start().resume();
        Views.settle();
        assertFalse(dialog.isShowing());

        openThetaMouth(controller.get());
        // The dialog is open when the activity is recreated. The rebuilt page must still show its
        // tabs and play sounds.
        View rotated = controller.recreate().get().getWindow().getDecorView();
        Views.settle();
        assertNotNull(withText(rotated, "齿"));
        Views.tap(rotated, "i:");
        assertEquals("mp/v1.mp3", PlayedSounds.last());
    }

    /** Deals a round with the button and checks the options, the sound, the card, the fab and the answer. */
    private static void checkRound(View page, String button, List<String> symbols, String[] codes) throws Exception {
        // Each button deals a new round. The symbols and codes lists must be parallel, so index i
        // of one matches index i of the other.
        Views.tap(page, button);
        GridView grid = page.findViewById(R.id.unit_gd);
        Set<String> options = new HashSet<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            options.add(((TextView) grid.getChildAt(i).findViewById(R.id.fragment_itemimage)).getText().toString());
        }
        // A set of exactly 4 means four distinct options, since any duplicate would shrink the
        // set.
        assertEquals(4, options.size());
        assertTrue(symbols.containsAll(options));
        String played = PlayedSounds.last();
        // The played path is stripped of "mp/" and ".mp3", so "mp/c11.mp3" gives "c11". Its
        // position in codes then picks the symbol. A path not found in codes makes indexOf return
        // -1 and get throw.
        String answer = symbols.get(Arrays.asList(codes).indexOf(played.substring(3, played.length() - 4)));
        assertTrue(options.contains(answer));

        Views.tap(page, "显示答案");
        assertEquals(answer, ((TextView) page.findViewById(R.id.showanswerbtn)).getText().toString());

        // The fab replays the same sound and puts the answer button back to its 显示答案 label.
        Views.tap(page.findViewById(R.id.fab));
        assertEquals(played, PlayedSounds.last());
        assertEquals("显示答案", ((TextView) page.findViewById(R.id.showanswerbtn)).getText().toString());

        TextView card = grid.getChildAt(0).findViewById(R.id.fragment_itemimage);
        Views.tap(card);
        // Tapping a card plays the code at that card's symbol's position in the table.
        assertEquals("mp/" + codes[symbols.indexOf(card.getText().toString())] + ".mp3", PlayedSounds.last());
    }

    @Test
    public void phoneticTestDealsFourOptionsAndPlaysTheAnswer() throws Exception {
        View page = Root.launch(R.id.nav_test).getWindow().getDecorView();
        checkRound(page, "元音", Arrays.asList(PhoneticTables.ipaVowelSymbolList), PhoneticTables.vowelCodeList);
        // The consonant round runs on the same page right after the vowel round, so the page must
        // handle a second round dealt after the first.
        checkRound(page, "辅音", Arrays.asList(PhoneticTables.ipaConsonantSymbols), PhoneticTables.consonantCodes);
    }
}
