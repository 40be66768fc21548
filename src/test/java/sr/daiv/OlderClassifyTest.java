/*
 * Robolectric tests for the older fragment screens: the classify grid that opens a paged list
 * activity, the listen quiz, the word-building game and the video dialog, plus volume restore and
 * the tip page. Each fragment gets a fresh Sherlock host through show(), and every tap goes
 * through tap(), which drains the main looper so posted work has finished before the asserts run.
 * PlayedSounds is armed in setUp, and each check reads the latest played path with last(). A voice
 * change is sent as the "VOICE.HAS.CHANGED" broadcast with a voicesetting extra, and the looper
 * must be idled before the screen reacts.
 */
package sr.daiv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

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
import org.robolectric.shadows.ShadowToast;

import cn.dalbetix.phonetics.PlayedSounds;

import sr.daiv.dashang.PayConfig;
import sr.daiv.dashang.ZhiActivity;
import sr.daiv.data.PhoneticTable;
import sr.daiv.fragment.ClassifyFragment;
import sr.daiv.fragment.GameFragment;
import sr.daiv.fragment.ListenFragment;
import sr.daiv.fragment.PlayVedioDiaglogFragment;
import sr.daiv.view.VideoPlayerView;

/** The older classify, listen, game and video screens and the tip page. */
@RunWith(RobolectricTestRunner.class)
public class OlderClassifyTest {

    /**
     * Robolectric's application for the current test, used to send broadcasts, look up system
     * services and load drawables.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Armed before every test so that PlayedSounds.last() only reflects sounds played by this
        // test.
        PlayedSounds.record();
    }

    @Test
    public void classifyOpensTheTickedSymbolsAndTheirRowsSpeak() throws Exception {
        ClassifyFragment classify = new ClassifyFragment();
        View root = show(classify);
        AdapterView<?> grid = root.findViewById(R.id.layout_grid2);
        // Ticking one symbol and submitting is refused with a toast, and the tick stays visible
        // afterwards.
        tap(grid, 1);
        root.findViewById(R.id.submit).performClick();
        assertEquals("出错了,jiong=囧!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.classify_tick).getVisibility());
        // Tapping 5 a second time unticks it, so the intent carries only 1 and 23.
        tap(grid, 5);
        tap(grid, 23);
        tap(grid, 5);
        root.findViewById(R.id.submit).performClick();
        Intent started = shadowOf(classify.getActivity()).getNextStartedActivity();
        assertArrayEquals(new int[] {1, 23}, started.getIntArrayExtra("classifyints"));

        // The intent from the classify screen builds the list activity directly, so its pager and
        // dots can be checked without navigation.
        ListClassifyActivity list = Robolectric.buildActivity(ListClassifyActivity.class, started).setup().get();
        ViewPager pager = list.findViewById(R.id.viewpager);
        ViewGroup dots = list.findViewById(R.id.layout_dots);
        // Each dot's background follows the pager: dot 0 is selected at first, and dot 1 is
        // selected after moving to page 1.
        assertDotSelected(dots, 0);
        pager.setCurrentItem(1);
        assertDotSelected(dots, 1);
        tap((ListView) list.pages.get(1), 1);
        assertEquals("mp/c4_w.mp3", PlayedSounds.last());
        // The broadcast is only delivered when the main looper runs, which is why idle() comes
        // before the next tap.
        app.sendBroadcast(new Intent("VOICE.HAS.CHANGED").putExtra("voicesetting", 1));
        idle();
        tap((ListView) list.pages.get(1), 0);
        assertEquals("mp/v2.mp3", PlayedSounds.last());
    }

    @Test
    public void listenRoundsSpeakTheNumberedPicture() throws Exception {
        View root = show(new ListenFragment());
        AdapterView<?> grid = root.findViewById(R.id.adView);
        Button answer = root.findViewById(R.id.answerButton);
        // The first option button starts a round; pressing the answer button then shows the
        // 1-based number of the picture that was spoken.
        root.findViewById(R.id.option1ImageButton).performClick();
        answer.performClick();
        // The answer text is 1-based and the adapter is 0-based. For example, an answer of "3"
        // reads adapter item 2, which is the image id shown there.
        int shown = (Integer) grid.getAdapter().getItem(Integer.parseInt(answer.getText().toString()) - 1);
        // In the default voice, the sound file name comes from altNames at the index where that
        // image sits in altImageIds.
        assertEquals("mp/" + PhoneticTable.altNames[indexOf(PhoneticTable.altImageIds, shown)] + ".mp3", PlayedSounds.last());

        app.sendBroadcast(new Intent("VOICE.HAS.CHANGED").putExtra("voicesetting", 1));
        idle();
        root.findViewById(R.id.option2ImageButton).performClick();
        // A new round clears the previous answer number.
        assertEquals("", answer.getText().toString());
        answer.performClick();
        int number = Integer.parseInt(answer.getText().toString());
        shown = (Integer) grid.getAdapter().getItem(number - 1);
        // After the voice switch, the file name comes from namesSecondVoice at the image's index
        // in imageIds, not from the alt tables.
        String spoken = "mp/" + PhoneticTable.namesSecondVoice[indexOf(PhoneticTable.imageIds, shown)] + ".mp3";
        assertEquals(spoken, PlayedSounds.last());
        idle();
        // For numbers 1 to 4, number % 4 gives children 1, 2, 3 and 0, which is never the answered
        // child (number - 1). So this tap always plays a different picture.
        grid.getChildAt(number % 4).performClick();
        assertNotEquals(spoken, PlayedSounds.last());
        // The third option button replays the sound of the current round.
        root.findViewById(R.id.option3ImageButton).performClick();
        assertEquals(spoken, PlayedSounds.last());
    }

    @Test
    public void gameChecksThePickOrder() throws Exception {
        View root = show(new GameFragment());
        AdapterView<?> tiles = root.findViewById(R.id.layout_grid3);
        ListView words = root.findViewById(R.id.wordlist);
        // Checking with no tiles picked only shows a toast.
        root.findViewById(R.id.check).performClick();
        assertEquals("至少选择一个答案再提交吧...", ShadowToast.getTextOfLatestToast());

        // The toggle reveals the word list. The loop then scans the rows' maps for "think" and
        // would run past the end and throw if the word were missing.
        root.findViewById(R.id.activity_toggle_wordlist).performClick();
        int think = 0;
        while (!"think".equals(((Map<?, ?>) words.getAdapter().getItem(think)).get("word"))) {
            think++;
        }
        tap(words, think);
        assertEquals("think", ((TextView) root.findViewById(R.id.activity_play_word)).getText().toString());
        // Choosing a word hides the list again.
        assertEquals(View.GONE, words.getVisibility());
        int[] picks = thinkTiles(tiles);
        // Picking think's four tiles in reverse order fills every slot, but in the wrong order.
        for (int i = picks.length - 1; i >= 0; i--) {
            tap(tiles, picks[i]);
        }
        // A fifth pick is refused, and the toast reports that the 4 symbols are already chosen.
        tap(tiles, otherTile(picks));
        assertEquals("当前单词由4音标组成,已选择了4音标.", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.check).performClick();
        assertEquals("回答错了!", ShadowToast.getTextOfLatestToast());

        // Same word, new tiles; unpicking a tile renumbers the later picks.
        root.findViewById(R.id.next).performClick();
        // Next deals new tiles for the same word, so the positions are looked up again.
        picks = thinkTiles(tiles);
        tap(tiles, picks[0]);
        tap(tiles, otherTile(picks));
        tap(tiles, picks[1]);
        // The second tap on the same spare tile unpicks it. picks[1] then moves from pick 3 to
        // pick 2, so the final order is picks[0] through picks[3] and the answer is correct.
        tap(tiles, otherTile(picks));
        tap(tiles, picks[2]);
        tap(tiles, picks[3]);
        root.findViewById(R.id.check).performClick();
        assertEquals("恭喜,回答正确!", ShadowToast.getTextOfLatestToast());

        // Tapping the word label plays the word's own recording from mp3/.
        root.findViewById(R.id.activity_play_word).performClick();
        assertEquals("mp3/think.mp3", PlayedSounds.last());
    }

    @Test
    public void videoDialogPlaysPausesSeeksAndCloses() throws Exception {
        // Mounted storage and a 480x800 screen size are set before the dialog is shown.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhoneticTable.screenSize = new int[] {480, 800};
        MediaPlayer player = showVideo(host()).getMediaPlayer();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // Once the surface exists, the dialog starts playback of phonetics.mp4 right away.
        assertEquals("phonetics.mp4", PlayedSounds.last());
        assertTrue(player.isPlaying());

        root.findViewById(R.id.pauseButton).performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, root.findViewById(R.id.playButton).getVisibility());
        root.findViewById(R.id.playButton).performClick();
        assertTrue(player.isPlaying());

        SeekBar seekBar = root.findViewById(R.id.seekBar);
        TextView time = root.findViewById(R.id.totalTimeText);
        // The shadow player reports 75000 ms. The one-second timer runs on real time, so the test
        // sleeps 1.5 s and then drains the looper to run the posted update.
        shadowOf(player).setCurrentPosition(75000);
        Thread.sleep(1500); // the progress timer ticks each second
        idle();
        // The text shows minutes and seconds, and progress is counted in seconds: 75000 / 1000 =
        // 75.
        assertEquals("01:15", time.getText().toString());
        assertEquals(75, seekBar.getProgress());

        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        // While the user is dragging, setProgress(30) only updates the current-time text to 00:30.
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(30);
        assertEquals("00:30", ((TextView) root.findViewById(R.id.currentTimeText)).getText().toString());
        // Releasing the drag seeks the player to 30 * 1000 = 30000 ms, and after idle() the timer
        // text follows.
        drag.onStopTrackingTouch(seekBar);
        idle();
        assertEquals("00:30", time.getText().toString());
        assertEquals(30000, player.getCurrentPosition());

        // The close button dismisses the dialog once the looper runs.
        root.findViewById(R.id.closeButton).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // Back closes it too and ends the video; the window then drops the surface.
        SherlockFragmentActivity host = host();
        // A second host and dialog are used to check closing with Back.
        VideoPlayerView video = showVideo(host);
        // EMULATE makes the shadow player act like a real one when it is called in an invalid
        // state.
        shadowOf(video.getMediaPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        MediaPlayer again = video.getMediaPlayer();
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        // Back releases the player, putting it in END, and removes the fragment tagged "video".
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(again).getState());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("video"));
        // The surface is destroyed after the player was released, as a window would do, and these
        // callbacks must not fail on the ended player.
        for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(video.getHolder());
        }
    }

    /** Shows the video dialog on the host and creates its surface, as the window does. */
    private static VideoPlayerView showVideo(SherlockFragmentActivity host) {
        // The "video" tag is what the Back test later uses to check that the fragment is gone.
        new PlayVedioDiaglogFragment().show(host.getSupportFragmentManager(), "video");
        idle();
        VideoPlayerView video = ShadowDialog.getLatestDialog().findViewById(R.id.videoPlayer);
        // The fake holder never creates a surface on its own, so each registered callback is given
        // surfaceCreated here; playback only starts after this.
        for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(video.getHolder());
        }
        return video;
    }

    @Test
    public void closingClassifyScreensGivesBackTheUsersVolume() {
        // The user's volume of 3 is set before either list screen opens.
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        Intent intent = new Intent(app, ListClassifyActivity.class).putExtra("classifyints", new int[] {1});
        ActivityController<ListClassifyActivity> first = Robolectric.buildActivity(ListClassifyActivity.class, intent).setup();
        ActivityController<ListClassifyActivity> second = Robolectric.buildActivity(ListClassifyActivity.class, intent).setup();
        // While a list screen is open, the music stream is raised to its maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The screens overlap and are closed newest first, yet the volume still has to end at the
        // user's 3.
        second.pause().stop().destroy();
        first.pause().stop().destroy();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void tipPageOpensWeChatOrSaysItIsMissing() throws Exception {
        // The PayConfig holds only an icon and an empty string, and the message still falls back
        // to des_pay_message.
        Intent intent = new Intent(app, ZhiActivity.class).putExtra("pay_config", new PayConfig(R.drawable.ic_launcher, ""));
        ZhiActivity zhi = Robolectric.buildActivity(ZhiActivity.class, intent).setup().get();
        assertEquals(zhi.getString(R.string.des_pay_message), ((TextView) zhi.findViewById(R.id.tv_message)).getText().toString());
        zhi.findViewById(R.id.btn_dialog_alipay).performClick();
        // With nothing able to resolve the target component, the button shows a toast and starts
        // no activity.
        assertEquals("未安装微信～", ShadowToast.getTextOfLatestToast());

        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // Once a ResolveInfo is registered for a view intent to that component, the same button
        // starts it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setComponent(weChat), new ResolveInfo());
        zhi.findViewById(R.id.btn_dialog_alipay).performClick();
        assertEquals(weChat, shadowOf(zhi).getNextStartedActivity().getComponent());
        zhi.findViewById(R.id.btn_dialog_close).performClick();
        // The close button finishes the tip page.
        assertTrue(zhi.isFinishing());
    }

    /** The older fragments are hosted by a Sherlock activity. */
    private static SherlockFragmentActivity host() {
        ActivityController<SherlockFragmentActivity> controller = Robolectric.buildActivity(SherlockFragmentActivity.class);
        // The theme has to be set before setup(), because ActionBarSherlock requires a Sherlock
        // theme when the activity is created.
        controller.get().setTheme(R.style.SherlockTheme);
        return controller.setup().get();
    }

    private static View show(Fragment fragment) {
        // commit() is asynchronous, so the looper is drained before getView() is read; otherwise
        // it could still be null.
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        idle();
        return fragment.getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(AdapterView<?> list, int position) {
        // getChildAt takes an index among the visible children. For example, position 23 with
        // first visible position 20 is child 3, while the id comes from the adapter position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        idle();
    }

    private void assertDotSelected(ViewGroup dots, int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            int dot = i == selected ? R.drawable.icon_dot_selected2 : R.drawable.icon_dot_unselected2;
            // Each getDrawable call returns a new instance, so the backgrounds are compared by
            // their shared constant state.
            assertEquals(app.getResources().getDrawable(dot).getConstantState(), dots.getChildAt(i).getBackground().getConstantState());
        }
    }

    private static int indexOf(int[] ids, int id) {
        // getAsInt throws when the id is absent, which fails the test instead of returning a bad
        // index.
        return IntStream.range(0, ids.length).filter(i -> ids[i] == id).findFirst().getAsInt();
    }

    /** The tiles of think's symbols in order: 31+2+43+25 in assets/words.xml, θ i ŋ k. */
    private static int[] thinkTiles(AdapterView<?> tiles) {
        // Items are collected in adapter order, so each index found is a position that tap() can
        // click.
        List<Object> shown = new ArrayList<>();
        for (int p = 0; p < tiles.getCount(); p++) {
            shown.add(tiles.getAdapter().getItem(p));
        }
        return new int[] {shown.indexOf(PhoneticTable.altImageIds[10]), shown.indexOf(PhoneticTable.imageIds[1]),
                shown.indexOf(PhoneticTable.altImageIds[22]), shown.indexOf(PhoneticTable.altImageIds[4])};
    }

    private static int otherTile(int[] picks) {
        // There are 9 candidate positions and only 4 picks, so at least 5 positions are free and
        // getAsInt cannot throw.
        return IntStream.range(0, 9).filter(p -> IntStream.of(picks).noneMatch(q -> q == p)).findFirst().getAsInt();
    }
}
