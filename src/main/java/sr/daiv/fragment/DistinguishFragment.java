/*
 * Runs a listening quiz on one word at a time. The word list comes from the mp3 assets, and each
 * word's phonetic symbol numbers come from words.xml. `loadSymbolIndices` fills `wordIds`, then
 * `showAnswerImages` turns it into `answerSymbols` and the hidden answer row. `setupSlots` mixes
 * those symbols with random distractors into a shuffled nine-cell grid. Taps on the grid record a
 * selection order in `selectedSlots`, which `AnswerAdapter` shares and draws as numbered badges.
 * `checkAnswer` compares that order with the answer and reveals the answer row. After that,
 * `answerSubmitted` blocks further input until try-again or a new word resets the round.
 */
package sr.daiv.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.dalbetix.phonetics.R;
import cn.dalbetix.phonetics.utils.AudioPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

import sr.daiv.util.DebugLog;

public class DistinguishFragment extends VoiceEventFragment implements View.OnClickListener {

    private GridView gridView;// 声明一个GridView控置；
    /**
     * Drawable ids of the nine grid cells, in their shuffled order; `AnswerAdapter` reads this
     * list directly, so `setupSlots` clears and refills it in place rather than replacing it.
     */
    ArrayList<Integer> gridImages;
    /**
     * The same array object is handed to `AnswerAdapter`, so it is only ever zeroed or changed in
     * place; a new array here would leave the grid drawing stale selections.
     */
    int[] selectedSlots; // 0 = 未选中; 1 = 插槽1选中, ‥..等依此类推
    AnswerAdapter answerAdapter;
    /**
     * Count of nonzero entries in `selectedSlots`, which is also the highest selection number in
     * use because selection numbers are kept contiguous from 1.
     */
    int selectedCount;
    private TextView playText;
    private FrameLayout frameLayout1, frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6, frameLayout7;
    private TextView tryAgainView, checkAnswerView;
    private Button randomButton;
    private ImageView answerImage1, answerImage2, answerImage3, answerImage4, answerImage5, answerImage6, answerImage7;
    private TextView answerHider1, answerHider2, answerHider3, answerHider4, answerHider5, answerHider6, answerHider7;
    private String[] assetNames;
    MediaPlayer mediaPlayer = null;
    protected ViewGroup rootView;

    private ListView wordListView;
    private SimpleAdapter wordListAdapter;     // used in InitViews
    private String currentWord;
    /**
     * Asset file names under mp3 with ".mp3" removed, in the order the asset listing returns them;
     * list positions and `wordOrder` values index into this array.
     */
    private String[] words; // all vlocabulary
    /**
     * Symbol numbers of the current word, in spelling order; the list is reused, and
     * `loadNextWord` only appends, so callers clear it first.
     */
    private LinkedList<Integer> wordIds;
    /**
     * Array copy of `wordIds` built by `showAnswerImages`; its length caps how many grid cells can
     * be selected and is the required selection count on submit.
     */
    int[] answerSymbols;
    int wordIndex = 0;
    /**
     * `slotImages` and `slotSymbols` are parallel nine-entry arrays: cell i shows `slotImages[i]`
     * and stands for symbol `slotSymbols[i]`, and `shufflePair` keeps that pairing.
     */
    private int[] slotImages;
    boolean answerSubmitted = false;
    private int[] slotSymbols;
    /**
     * A shuffled permutation of word positions, so "next word" walks the vocabulary in random
     * order without repeats until it wraps.
     */
    private int[] wordOrder;
    /**
     * Badge backgrounds indexed by selection number minus one; seven entries match the seven
     * answer frames, so selection numbers run from 1 to 7.
     */
    private int[] tipImages = {
            R.drawable.tip0,
            R.drawable.tip1,
            R.drawable.tip2,
            R.drawable.tip3,
            R.drawable.tip4,
            R.drawable.tip5,
            R.drawable.tip6
    };

    /**
     * Picking a word from the list replaces the current word directly, bypassing `wordOrder`, and
     * starts a fresh round for it.
     */
    private AdapterView.OnItemClickListener wordClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            currentWord = words[position];
            // All frames are made visible first because `showAnswerImages` only hides the frames
            // beyond the word's length and never re-shows them.
            frameLayout1.setVisibility(View.VISIBLE);
            frameLayout2.setVisibility(View.VISIBLE);
            frameLayout3.setVisibility(View.VISIBLE);
            frameLayout4.setVisibility(View.VISIBLE);
            frameLayout5.setVisibility(View.VISIBLE);
            frameLayout6.setVisibility(View.VISIBLE);
            frameLayout7.setVisibility(View.VISIBLE);

            answerImage1.setVisibility(View.VISIBLE);
            answerImage2.setVisibility(View.VISIBLE);
            answerImage3.setVisibility(View.VISIBLE);
            answerImage4.setVisibility(View.VISIBLE);
            answerImage5.setVisibility(View.VISIBLE);
            answerImage6.setVisibility(View.VISIBLE);
            answerImage7.setVisibility(View.VISIBLE);
            answerHider1.setVisibility(View.VISIBLE);
            answerHider2.setVisibility(View.VISIBLE);
            answerHider3.setVisibility(View.VISIBLE);
            answerHider4.setVisibility(View.VISIBLE);
            answerHider5.setVisibility(View.VISIBLE);
            answerHider6.setVisibility(View.VISIBLE);
            answerHider7.setVisibility(View.VISIBLE);
            // Cleared before loading because the new symbol numbers are appended to this list.
            wordIds.clear();
            String[] ids = loadSymbolIndices(currentWord);
            for (int i = 0; i < ids.length; i++) {
                wordIds.add(Integer.parseInt(ids[i].trim()));
            }
            showAnswerImages(wordIds);
            playText.setText(currentWord);
            // Rebuilds the grid from the `answerSymbols` that `showAnswerImages` just set, so it
            // must come after that call.
            resetRound();
            // The list is on screen when an item is tapped, so this toggle hides it.
            toggleWordList();
        }
    };

    // Shifts down every selection number above the removed one
    private void decrementSelectedAbove(int removed) {
        // Keeps selection numbers contiguous: with selections 1, 2, 3 and number 2 removed, the 3
        // becomes 2. The removed slot itself is equal to `removed`, not above it, so it is
        // untouched here and zeroed by the caller.
        for (int i = 0; i < selectedSlots.length; i++) {
            if (selectedSlots[i] > removed) {
                selectedSlots[i]--;
            }
        }
    }

    /**
     * Must run before `loadNextWord` or `setupSlots`, since it creates `wordIds`, the slot arrays
     * and `wordOrder`, and finds the views they update; it also needs `words` already filled.
     */
    private void initViews(View root) {
        wordIds = new LinkedList<>();
        checkAnswerView = root.findViewById(R.id.checkanswer);
        frameLayout1 = root.findViewById(R.id.fl1);
        frameLayout2 = root.findViewById(R.id.fl2);
        frameLayout3 = root.findViewById(R.id.fl3);
        frameLayout4 = root.findViewById(R.id.fl4);
        frameLayout5 = root.findViewById(R.id.fl5);
        frameLayout6 = root.findViewById(R.id.fl6);
        frameLayout7 = root.findViewById(R.id.fl7);
        answerImage1 = root.findViewById(R.id.item_answer_1);
        answerImage2 = root.findViewById(R.id.item_answer_2);
        answerImage3 = root.findViewById(R.id.item_answer_3);
        answerImage4 = root.findViewById(R.id.item_answer_4);
        answerImage5 = root.findViewById(R.id.item_answer_5);
        answerImage6 = root.findViewById(R.id.item_answer_6);
        answerImage7 = root.findViewById(R.id.item_answer_7);
        answerHider1 = root.findViewById(R.id.item_answer_1_hider);
        answerHider2 = root.findViewById(R.id.item_answer_2_hider);
        answerHider3 = root.findViewById(R.id.item_answer_3_hider);
        answerHider4 = root.findViewById(R.id.item_answer_4_hider);
        answerHider5 = root.findViewById(R.id.item_answer_5_hider);
        answerHider6 = root.findViewById(R.id.item_answer_6_hider);
        answerHider7 = root.findViewById(R.id.item_answer_7_hider);
        gridView = root.findViewById(R.id.gridview_v);
        playText = root.findViewById(R.id.playText);
        playText.setOnClickListener(this);
        randomButton = root.findViewById(R.id.ran_btn);
        randomButton.setOnClickListener(this);
        tryAgainView = root.findViewById(R.id.tryagain);
        tryAgainView.setOnClickListener(this);
        checkAnswerView.setOnClickListener(this);
        root.findViewById(R.id.wordlistbtn).setOnClickListener(this);
        gridImages = new ArrayList<>();
        // The grid always has nine cells, so all three per-cell arrays are sized 9.
        selectedSlots = new int[9];
        slotImages = new int[9];
        slotSymbols = new int[9];
        // Starts as the identity order 0..n-1 and is then shuffled in place.
        wordOrder = new int[words.length];
        for (int i = 0; i < wordOrder.length; i++) {
            wordOrder[i] = i;
        }
        shuffle(wordOrder);
        wordListView = root.findViewById(R.id.gamewordlist);
        // Each row binds the map key "word" to the list text view; rows keep the same order as
        // `words`, so a clicked position indexes `words` directly.
        wordListAdapter = new SimpleAdapter(getContext(), buildWordListData(), R.layout.layout_distiguish_list_item,
                new String[]{"word"}, new int[]{R.id.listtext});
        wordListView.setAdapter(wordListAdapter);
        wordListView.setItemsCanFocus(false);
        wordListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        wordListView.setOnItemClickListener(wordClickListener);
    }

    /**
     * Requires `answerSymbols` to be set and to contain only numbers from 1 to 48, the range the
     * two id arrays are indexed by below.
     */
    private void setupSlots() {
        // answerCount must not exceed 9, or the distractor count passed below turns negative.
        int answerCount = answerSymbols.length;
        for (int i = 0; i < answerCount; i++) {
            slotSymbols[i] = answerSymbols[i];
            // Numbers 1 to 20 map to `secondaryIds` at n-1, and larger numbers to `primaryIds` at
            // n-21; for example 3 gives `secondaryIds[2]` and 25 gives `primaryIds[4]`.
            if (answerSymbols[i] <= 20) {
                slotImages[i] = secondaryIds[answerSymbols[i] - 1];
            } else {
                slotImages[i] = primaryIds[answerSymbols[i] - 21];
            }
        }
        // The first answerCount slots hold the answer symbols and the rest of the nine hold
        // distractors. For example, 3 answer symbols leave 6 distractors.
        int[] distractors = pickDistractors(answerSymbols, 9 - answerCount);
        for (int i = answerCount; i < 9; i++) {
            slotSymbols[i] = distractors[i - answerCount];
            if (distractors[i - answerCount] <= 20) {
                slotImages[i] = secondaryIds[distractors[i - answerCount] - 1];
            } else {
                slotImages[i] = primaryIds[distractors[i - answerCount] - 21];
            }
        }
        // Applies one permutation to both arrays, so each cell's image still matches its symbol
        // after the answers and distractors are mixed.
        shufflePair(slotImages, slotSymbols);
        // Refills the list the adapter reads; the grid shows the new cells on its next redraw.
        gridImages.clear();
        for (int i = 0; i < 9; i++) {
            gridImages.add(slotImages[i]);
        }
    }

    /**
     * Zeroes in place so the array shared with `AnswerAdapter` stays the same object.
     */
    private void clearSelected() {
        for (int i = 0; i < selectedSlots.length; i++) {
            selectedSlots[i] = 0;
        }
    }

    /**
     * `wordIndex` is incremented before use, so the first call shows `wordOrder[1]`. The modulo
     * wraps the walk: with 10 words, index 10 shows `wordOrder[0]` again.
     */
    private void loadNextWord() {
        wordIndex++;
        currentWord = words[wordOrder[wordIndex % words.length]];
        String[] ids = loadSymbolIndices(currentWord);
        // Appends without clearing; `resetGame` clears `wordIds` first, and on the first call from
        // `onCreateView` the list is still new and empty.
        for (int i = 0; i < ids.length; i++) {
            wordIds.add(Integer.parseInt(ids[i].trim()));
        }
        showAnswerImages(wordIds);
        playText.setText(currentWord);
    }

    /**
     * Needs `answerAdapter`, so it cannot be used before `onCreateView` creates the adapter; that
     * is why `onCreateView` calls `clearSelected` and `setupSlots` directly. Each call draws new
     * distractors and a new shuffle.
     */
    private void resetRound() {
        selectedCount = 0;
        clearSelected();
        answerAdapter.notifyDataSetChanged();
        setupSlots();
        answerSubmitted = false;
    }

    /**
     * Returns `distractorCount` distinct positions into the candidate list built by
     * `pickDistractors`; that list has 48 minus the answer count entries when the answer symbols
     * are distinct.
     */
    private int[] pickRandomIndices(int[] answerSymbols, int distractorCount) {
        Random ran = new Random();
        int[] distractors = new int[distractorCount];
        // For a 3-symbol answer this is 45, so `nextInt` yields 0 to 44; the filter below keeps
        // only 1 to 44.
        int indexArrayLen = 48 - answerSymbols.length;
        Set<Integer> generated = new HashSet<Integer>();

        // Redraws until enough distinct values are collected, because the set ignores repeats; the
        // loop ends only if at least `distractorCount` distinct values from 1 to `indexArrayLen` -
        // 1 are possible.
        do {
            int next = ran.nextInt(indexArrayLen);
            if (next >= 1 && next <= indexArrayLen) {
                generated.add(next);
            }
        } while (generated.size() != distractorCount);

        int k = 0;
        // The values come out in the set's iteration order, not in draw order.
        for (Integer index : generated) {
            distractors[k++] = index;
        }
        return distractors;
    }

    /**
     * Fills the answer row from the symbol list and hides the frames beyond its length. It never
     * makes a frame visible, so callers reset all frames to visible first; a length outside 1 to 7
     * changes no views.
     */
    private void showAnswerImages(LinkedList<Integer> ids) {
        answerSymbols = new int[ids.size()];
        int k = 0;
        for (Integer id : ids) {
            answerSymbols[k++] = id;
        }
        // For example, a 3-symbol word sets images 1 to 3 and hides frames 4 to 7.
        if (answerSymbols.length == 1) {
            frameLayout2.setVisibility(View.GONE);
            frameLayout3.setVisibility(View.GONE);
            frameLayout4.setVisibility(View.GONE);
            frameLayout5.setVisibility(View.GONE);
            frameLayout6.setVisibility(View.GONE);
            frameLayout7.setVisibility(View.GONE);
            if (answerSymbols[0] <= 20) {
                answerImage1.setImageResource(secondaryIds[answerSymbols[0] - 1]);
            } else {
                answerImage1.setImageResource(primaryIds[answerSymbols[0] - 21]);
            }
        } else if (answerSymbols.length == 2) {
            frameLayout3.setVisibility(View.GONE);
            frameLayout4.setVisibility(View.GONE);
            frameLayout5.setVisibility(View.GONE);
            frameLayout6.setVisibility(View.GONE);
            frameLayout7.setVisibility(View.GONE);
            if (answerSymbols[0] <= 20) {
                answerImage1.setImageResource(secondaryIds[answerSymbols[0] - 1]);
            } else {
                answerImage1.setImageResource(primaryIds[answerSymbols[0] - 21]);
            }
            if (answerSymbols[1] <= 20) {
                answerImage2.setImageResource(secondaryIds[answerSymbols[1] - 1]);
            } else {
                answerImage2.setImageResource(primaryIds[answerSymbols[1] - 21]);
            }
        } else if (answerSymbols.length == 3) {
            frameLayout4.setVisibility(View.GONE);
            frameLayout5.setVisibility(View.GONE);
            frameLayout6.setVisibility(View.GONE);
            frameLayout7.setVisibility(View.GONE);
            if (answerSymbols[0] <= 20) {
                answerImage1.setImageResource(secondaryIds[answerSymbols[0] - 1]);
            } else {
                answerImage1.setImageResource(primaryIds[answerSymbols[0] - 21]);
            }
            if (answerSymbols[1] <= 20) {
                answerImage2.setImageResource(secondaryIds[answerSymbols[1] - 1]);
            } else {
                answerImage2.setImageResource(primaryIds[answerSymbols[1] - 21]);
            }
            if (answerSymbols[2] <= 20) {
                answerImage3.setImageResource(secondaryIds[answerSymbols[2] - 1]);
            } else {
                answerImage3.setImageResource(primaryIds[answerSymbols[2] - 21]);
            }
        } else if (answerSymbols.length == 4) {
            frameLayout5.setVisibility(View.GONE);
            frameLayout6.setVisibility(View.GONE);
            frameLayout7.setVisibility(View.GONE);
            if (answerSymbols[0] <= 20) {
                answerImage1.setImageResource(secondaryIds[answerSymbols[0] - 1]);
            } else {
                answerImage1.setImageResource(primaryIds[answerSymbols[0] - 21]);
            }
            if (answerSymbols[1] <= 20) {
                answerImage2.setImageResource(secondaryIds[answerSymbols[1] - 1]);
            } else {
                answerImage2.setImageResource(primaryIds[answerSymbols[1] - 21]);
            }
            if (answerSymbols[2] <= 20) {
                answerImage3.setImageResource(secondaryIds[answerSymbols[2] - 1]);
            } else {
                answerImage3.setImageResource(primaryIds[answerSymbols[2] - 21]);
            }
            if (answerSymbols[3] <= 20) {
                answerImage4.setImageResource(secondaryIds[answerSymbols[3] - 1]);
            } else {
                answerImage4.setImageResource(primaryIds[answerSymbols[3] - 21]);
            }
        } else if (answerSymbols.length == 5) {
            frameLayout6.setVisibility(View.GONE);
            frameLayout7.setVisibility(View.GONE);
            if (answerSymbols[0] <= 20) {
                answerImage1.setImageResource(secondaryIds[answerSymbols[0] - 1]);
            } else {
                answerImage1.setImageResource(primaryIds[answerSymbols[0] - 21]);
            }
            if (answerSymbols[1] <= 20) {
                answerImage2.setImageResource(secondaryIds[answerSymbols[1] - 1]);
            } else {
                answerImage2.setImageResource(primaryIds[answerSymbols[1] - 21]);
            }
            if (answerSymbols[2] <= 20) {
                answerImage3.setImageResource(secondaryIds[answerSymbols[2] - 1]);
            } else {
                answerImage3.setImageResource(primaryIds[answerSymbols[2] - 21]);
            }
            if (answerSymbols[3] <= 20) {
                answerImage4.setImageResource(secondaryIds[answerSymbols[3] - 1]);
            } else {
                answerImage4.setImageResource(primaryIds[answerSymbols[3] - 21]);
            }
            if (answerSymbols[4] <= 20) {
                answerImage5.setImageResource(secondaryIds[answerSymbols[4] - 1]);
            } else {
                answerImage5.setImageResource(primaryIds[answerSymbols[4] - 21]);
            }
        } else if (answerSymbols.length == 6) {
            frameLayout7.setVisibility(View.GONE);
            if (answerSymbols[0] <= 20) {
                answerImage1.setImageResource(secondaryIds[answerSymbols[0] - 1]);
            } else {
                answerImage1.setImageResource(primaryIds[answerSymbols[0] - 21]);
            }
            if (answerSymbols[1] <= 20) {
                answerImage2.setImageResource(secondaryIds[answerSymbols[1] - 1]);
            } else {
                answerImage2.setImageResource(primaryIds[answerSymbols[1] - 21]);
            }
            if (answerSymbols[2] <= 20) {
                answerImage3.setImageResource(secondaryIds[answerSymbols[2] - 1]);
            } else {
                answerImage3.setImageResource(primaryIds[answerSymbols[2] - 21]);
            }
            if (answerSymbols[3] <= 20) {
                answerImage4.setImageResource(secondaryIds[answerSymbols[3] - 1]);
            } else {
                answerImage4.setImageResource(primaryIds[answerSymbols[3] - 21]);
            }
            if (answerSymbols[4] <= 20) {
                answerImage5.setImageResource(secondaryIds[answerSymbols[4] - 1]);
            } else {
                answerImage5.setImageResource(primaryIds[answerSymbols[4] - 21]);
            }
            if (answerSymbols[5] <= 20) {
                answerImage6.setImageResource(secondaryIds[answerSymbols[5] - 1]);
            } else {
                answerImage6.setImageResource(primaryIds[answerSymbols[5] - 21]);
            }
        } else if (answerSymbols.length == 7) {
            if (answerSymbols[0] <= 20) {
                answerImage1.setImageResource(secondaryIds[answerSymbols[0] - 1]);
            } else {
                answerImage1.setImageResource(primaryIds[answerSymbols[0] - 21]);
            }
            if (answerSymbols[1] <= 20) {
                answerImage2.setImageResource(secondaryIds[answerSymbols[1] - 1]);
            } else {
                answerImage2.setImageResource(primaryIds[answerSymbols[1] - 21]);
            }
            if (answerSymbols[2] <= 20) {
                answerImage3.setImageResource(secondaryIds[answerSymbols[2] - 1]);
            } else {
                answerImage3.setImageResource(primaryIds[answerSymbols[2] - 21]);
            }
            if (answerSymbols[3] <= 20) {
                answerImage4.setImageResource(secondaryIds[answerSymbols[3] - 1]);
            } else {
                answerImage4.setImageResource(primaryIds[answerSymbols[3] - 21]);
            }
            if (answerSymbols[4] <= 20) {
                answerImage5.setImageResource(secondaryIds[answerSymbols[4] - 1]);
            } else {
                answerImage5.setImageResource(primaryIds[answerSymbols[4] - 21]);
            }
            if (answerSymbols[5] <= 20) {
                answerImage6.setImageResource(secondaryIds[answerSymbols[5] - 1]);
            } else {
                answerImage6.setImageResource(primaryIds[answerSymbols[5] - 21]);
            }
            if (answerSymbols[6] <= 20) {
                answerImage7.setImageResource(secondaryIds[answerSymbols[6] - 1]);
            } else {
                answerImage7.setImageResource(primaryIds[answerSymbols[6] - 21]);
            }
        }
    }

    private void toggleWordList() {
        // Any state other than GONE, including INVISIBLE, counts as shown and becomes GONE.
        int visibility = wordListView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
        wordListView.setVisibility(visibility);
    }

    /**
     * One map per word under the key "word", matching the key passed to the `SimpleAdapter` in
     * `initViews`.
     */
    private ArrayList<Map<String, Object>> buildWordListData() {
        ArrayList<Map<String, Object>> data = new ArrayList<>();
        int length = words.length;
        for (int i = 0; i < length; i++) {
            Map<String, Object> wordItem = new HashMap<>();
            wordItem.put("word", words[i]);
            data.add(wordItem);
        }
        return data;
    }

    /**
     * With retry false it moves to the next word in `wordOrder`; with retry true it keeps the
     * current word but draws a new grid. Either way the answer row is first made fully visible and
     * covered again.
     */
    private void resetGame(boolean retry) {
        frameLayout1.setVisibility(View.VISIBLE);
        frameLayout2.setVisibility(View.VISIBLE);
        frameLayout3.setVisibility(View.VISIBLE);
        frameLayout4.setVisibility(View.VISIBLE);
        frameLayout5.setVisibility(View.VISIBLE);
        frameLayout6.setVisibility(View.VISIBLE);
        frameLayout7.setVisibility(View.VISIBLE);
        answerImage1.setVisibility(View.VISIBLE);
        answerImage2.setVisibility(View.VISIBLE);
        answerImage3.setVisibility(View.VISIBLE);
        answerImage4.setVisibility(View.VISIBLE);
        answerImage5.setVisibility(View.VISIBLE);
        answerImage6.setVisibility(View.VISIBLE);
        answerImage7.setVisibility(View.VISIBLE);
        answerHider1.setVisibility(View.VISIBLE);
        answerHider2.setVisibility(View.VISIBLE);
        answerHider3.setVisibility(View.VISIBLE);
        answerHider4.setVisibility(View.VISIBLE);
        answerHider5.setVisibility(View.VISIBLE);
        answerHider6.setVisibility(View.VISIBLE);
        answerHider7.setVisibility(View.VISIBLE);
        // `wordIds` is cleared because `loadNextWord` appends to it; `resetRound` then builds the
        // grid from the `answerSymbols` `loadNextWord` produced.
        if (retry == false) {
            wordIds.clear();
            loadNextWord();
            resetRound();
        } else {
            // Retry reuses `wordIds`; `showAnswerImages` runs again because every frame was just
            // made visible, and this re-hides the ones past the word's length.
            answerSubmitted = false;
            resetRound();
            showAnswerImages(wordIds);
        }
    }

    /**
     * Submits only once per round. Selecting exactly the word's symbol count is graded; a partial
     * selection is reported as incomplete but still counts as submitted; an empty selection only
     * shows a prompt and leaves the round open.
     */
    public void checkAnswer(View view) {
        if (!answerSubmitted) {
            String result;
            DebugLog.log(Arrays.toString(answerSymbols));
            DebugLog.log(Arrays.toString(selectedSlots));
            DebugLog.log(Arrays.toString(slotSymbols));
            if (selectedCount == answerSymbols.length) {
                int correct = 0;
                // Because selection numbers are contiguous from 1, each answer position is
                // compared exactly once. For example, answer [5, 30] is correct when the cell
                // holding 5 has selection 1 and the cell holding 30 has selection 2.
                for (int i = 0; i < selectedSlots.length; i++) {
                    if (selectedSlots[i] != 0) {
                        if (slotSymbols[i] == answerSymbols[selectedSlots[i] - 1]) { // Match the slot's symbol with the answer symbol at its selection number
                            correct++;
                        }
                    }
                }
                // Correct only when every selected cell matches the answer symbol at its selection
                // number.
                if (correct == answerSymbols.length) {
                    result = "恭喜,回答正确!";
                } else {
                    result = "回答错了!";
                }
            } else if (selectedCount == 0) {
                showSnackbar(gridView,"至少选择一个答案提交.");
                return;
            } else {
                // Reports how many symbols the word has and how many were chosen, then still
                // reveals the answer below.
                result = "当前单词由" + answerSymbols.length + "音标组成,只选择了" + selectedCount + "音标.";
            }
            showSnackbar(gridView, result);
            // Reveals the answer row and sets `answerSubmitted`, which locks the grid and this
            // method.
            hideAnswerHiders();
        } else {
            showSnackbar(gridView,"已提交过答案,可选择重试或选择下一题!");
        }
    }

    /**
     * Candidates are 1 to 48 minus the answer symbols, so no distractor repeats an answer symbol;
     * `pickRandomIndices` returns distinct positions, so no two distractors repeat either.
     */
    int[] pickDistractors(int[] answer, int count) {
        int[] result = new int[count];
        Set<Integer> candidates = new HashSet<Integer>();
        for (int i = 1; i <= 48; i++)
            candidates.add(i);
        for (int a = 0; a < answer.length; a++)
            candidates.remove(answer[a]);
        // Positions index this list in the `HashSet`'s iteration order; which symbol a position
        // picks depends on that order, not on ascending value.
        ArrayList<Integer> list = new ArrayList<Integer>(candidates);
        int[] indexes = pickRandomIndices(answer, count);
        for (int k = 0; k < count; k++)
            result[k] = list.get(indexes[k]);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment's container is not used for layout parameters
        // here.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_distinguish, null);
        gridView = rootView.findViewById(R.id.gridview_v);
        // Word names are taken from the mp3 file names, so `playWord` can open each word's audio
        // by the same name.
        try {
            assetNames = getResources().getAssets().list("mp3");
            words = new String[assetNames.length];
            for (int i = 0; i < assetNames.length; i++) {
                words[i] = assetNames[i].replace(".mp3", "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Order matters: `initViews` creates the structures `loadNextWord` fills, and the first
        // word must be loaded before `setupSlots` reads `answerSymbols`.
        initViews(rootView);
        loadNextWord();
        clearSelected();
        setupSlots();
        // The adapter gets the same `selectedSlots` array the click listener changes, so its
        // badges reflect each change after `notifyDataSetChanged`.
        answerAdapter = new AnswerAdapter(selectedSlots);
        gridView.setAdapter(answerAdapter);// 绑定adapter对象
        gridView.setOnItemClickListener(new GridItemClickListener());// 添加每个GridView子项的响应事件监听器;
        return rootView;
    }

    public void onPlayClick(View view) {
        playWord(currentWord);
    }

    /**
     * Plays mp3/<word> from the assets; the name matches because `words` was built from those file
     * names.
     */
    public void playWord(String word) {
        AudioPlayer.getInstance(getContext()).playassets("mp3", word);
    }

    public void onRandomClick(View view) {
        resetGame(false);
    }

    /**
     * Fisher–Yates shuffle: each step swaps position i-1 with a random index from 0 to i-1, giving
     * every permutation equal chance.
     */
    void shuffle(int[] array) {
        Random rng = new Random();
        for (int i = array.length; i > 1; i--) {
            swap(array, i - 1, rng.nextInt(i));
        }
    }

    /**
     * Same Fisher–Yates steps with one shared random index per step, so both arrays get the same
     * permutation; `arr2` must be at least as long as `arr1`.
     */
    void shufflePair(int[] arr1, int[] arr2) {
        Random rng = new Random();
        for (int i = arr1.length; i > 1; i--) {
            int j = rng.nextInt(i);
            swap(arr1, i - 1, j);
            swap(arr2, i - 1, j);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the view clicks registered in `initViews`, using each view's id.
        switch (v.getId()) {
            case R.id.checkanswer:
                checkAnswer(v);
                break;
            case R.id.playText:
                onPlayClick(v);
                break;
            case R.id.ran_btn:
                onRandomClick(v);
                break;
            case R.id.tryagain:
                onTryAgainClick(v);
                break;
            case R.id.wordlistbtn:
                onWordListClick(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mediaPlayer = null;
    }

    public void onWordListClick(View view) {
        toggleWordList();
    }

    void swap(int[] arr, int a, int b) {
        int temp = arr[a];
        arr[a] = arr[b];
        arr[b] = temp;
    }

    /**
     * A free cell takes the next selection number while fewer than the word's symbol count are
     * chosen; tapping a selected cell always deselects it and renumbers the rest. Once the limit
     * is reached, free cells only show a count message.
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (!answerSubmitted) {
                // True while `selectedCount` is below `answerSymbols.length`; for a 3-symbol word,
                // the fourth free cell tapped is refused.
                if (selectedCount + 1 <= answerSymbols.length) {// less than answerSymbols.length
                    if (selectedSlots[position] == 0) {// Not selected
                        // Pre-increment gives the new cell the number just above the last one, so
                        // numbers grow 1, 2, 3 in tap order.
                        selectedSlots[position] = ++selectedCount;
                    } else {// already selected
                        --selectedCount;
                        // For example, with cells numbered 1, 2, 3 and the cell holding 2 tapped,
                        // the count drops to 2 and the former 3 becomes 2.
                        decrementSelectedAbove(selectedSlots[position]);
                        selectedSlots[position] = 0;
                    }
                } else {//equal or greater
                    if (selectedSlots[position] != 0) {// already selected
                        --selectedCount;
                        decrementSelectedAbove(selectedSlots[position]);
                        selectedSlots[position] = 0;
                    } else {
                        showSnackbar(gridView,"当前单词由" + answerSymbols.length + "音标组成,已选择了" + selectedCount + "音标.");
                    }
                }
                // Redraws the grid so the badge numbers follow the changed `selectedSlots`.
                answerAdapter.notifyDataSetChanged();
            } else {
                showSnackbar(gridView,"已提交过答案,可选择重试或选择下一题!");
            }
        }
    }

    public void onTryAgainClick(View view) {
        resetGame(true);
    }

    /**
     * Reads words.xml as an XML `Properties` file on every call. The word must be a key there, and
     * its value lists symbol numbers joined by '+', escaped for the regex: "3+25" gives ["3",
     * "25"], and callers trim and parse each part.
     */
    public String[] loadSymbolIndices(String word) {
        Properties properties = new Properties();
        try {
            properties.loadFromXML(getContext().getAssets().open("words.xml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties.getProperty(word).split("\\+");
    }

    /**
     * Hides every cover over the answer row to reveal the answer, and is the only place
     * `answerSubmitted` becomes true.
     */
    void hideAnswerHiders() {
        answerHider1.setVisibility(View.GONE);
        answerHider2.setVisibility(View.GONE);
        answerHider3.setVisibility(View.GONE);
        answerHider4.setVisibility(View.GONE);
        answerHider5.setVisibility(View.GONE);
        answerHider6.setVisibility(View.GONE);
        answerHider7.setVisibility(View.GONE);
        answerSubmitted = true;
    }

    class AnswerAdapter extends BaseAdapter {
        /**
         * Holds the fragment's `selectedSlots` array itself, not a copy, which is why that array
         * is only changed in place.
         */
        int[] selectedSlots;

        public AnswerAdapter(int[] selectedSlots) {
            this.selectedSlots = selectedSlots;
        }

        @Override
        public int getCount() {
            // Nine after `setupSlots` has run; the count follows whatever `gridImages` holds at
            // redraw time.
            return gridImages.size();
        }

        @Override
        public Object getItem(int position) {
            return gridImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // An `Integer`'s hash code is its value, so each item id is the cell's drawable id.
            return gridImages.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new cell view on every call and does not reuse `convertView`.
            View v = LayoutInflater.from(DistinguishFragment.this.getContext()).inflate(R.layout.game_item, null);
            ImageView iv = v.findViewById(R.id.ItemImage_v);
            TextView tipView = v.findViewById(R.id.item_answer_tip);
            iv.setImageResource(gridImages.get(position));//将图片设置给ImageView
            if (selectedSlots[position] == 0) {
                tipView.setBackgroundColor(getResources().getColor(R.color.transparent));
                tipView.setText("");
            } else {
                // Selection number n uses badge `tipImages[n-1]`, and the number is also written
                // as text; an unselected cell gets a transparent background and no text.
                tipView.setBackgroundResource(tipImages[selectedSlots[position] - 1]);
                tipView.setText(selectedSlots[position] + "");
            }
            return v;
        }
    }
}
