/*
 * Runs a listening quiz. Four random options appear in a numbered grid and the sound of one of
 * them is played. The learner can replay any option's sound, replay the target with the floating
 * button, or reveal its label. Button C starts a round from the 28-entry primary lists and button
 * V starts one from the 20-entry secondary lists; setupTest records testType, which then decides
 * which file list every replay uses. optionIndices, optionTexts, answerIndex and correctPosition
 * are shared by all the handlers and are replaced together at each new round.
 */
package sr.daiv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.dalbetix.phonetics.R;
import cn.dalbetix.phonetics.utils.AudioPlayer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class PhoneticTestFragment extends VoiceEventFragment {

    protected ViewGroup rootView;
    protected GridView gridView;
    FloatingActionButton fab;
    /**
     * Indices into the label and file lists for the four options of the current round, in grid
     * order.
     */
    int[] optionIndices = new int[4];
    ArrayList<HashMap<String,Object>> gridData = new ArrayList<>();
    /**
     * Labels shown in the grid. The same array is refilled every round and handed to each new
     * adapter.
     */
    String[] optionTexts = new String[4];
    /**
     * 1 means the primary lists and 2 means the secondary lists.
     */
    int testType;
    Button buttonC;
    Button buttonV;
    Button showAnswerButton;
    /**
     * Index into the current file list of the sound being asked for; it equals
     * optionIndices[correctPosition - 1].
     */
    int answerIndex;
    // 1-based position of the correct option in the grid
    private int correctPosition;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This starts a type-2 test and plays its sound, replacing the silent type-1 grid built in
        // onCreateView.
        buttonV.performClick();
    }

    public void onShowAnswerClick(View view) {
        // The button stays disabled until enableShowAnswer runs, which happens on a new round and
        // also on a replay with the floating button.
        showAnswerButton.setClickable(false);
        String answer = optionTexts[correctPosition - 1];
        showAnswerButton.setText(answer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_test, null);
        fab = rootView.findViewById(R.id.fab);
        gridView = rootView.findViewById(R.id.unit_gd);
        buttonC = rootView.findViewById(R.id.button_c);
        buttonV = rootView.findViewById(R.id.button_v);
        showAnswerButton = rootView.findViewById(R.id.showanswerbtn);
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShowAnswerClick(view);
            }
        });
        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enableShowAnswer();

                setupTest(1);
                // The target is one of grid positions 0 to 3. It is stored 1-based so that it
                // matches the numbers shown on the cards.
                int position = new Random().nextInt(4);
                answerIndex = optionIndices[position];
                correctPosition = position + 1;
                playFirstListSound(answerIndex);
            }
        });
        buttonV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enableShowAnswer();
                setupTest(2);
                int position = new Random().nextInt(4);
                answerIndex = optionIndices[position];
                correctPosition = position + 1;

                playSecondListSound(answerIndex);
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A replay also hides an answer that is showing and makes the answer button usable
                // again.
                enableShowAnswer();
                // The list follows testType, so the replay matches the options on screen; for any
                // other value nothing plays.
                if (testType == 1) {
                    playFirstListSound(answerIndex);
                }
                else if (testType == 2) {
                    playSecondListSound(answerIndex);
                }
            }
        });
        // A first round is prepared here without sound, so the grid is filled and answerIndex is
        // set before any button is pressed.
        setupTest(1);
        int position = new Random().nextInt(4);
        answerIndex = optionIndices[position];

        correctPosition = position + 1;
        return rootView;
    }

    private void enableShowAnswer() {
        showAnswerButton.setClickable(true);
        showAnswerButton.setText(getResources().getText(R.string.show_answer));
    }

    // Picks four distinct random indices below maxValue
    private int[] pickRandomIndices(int maxValue) {
        Set<Integer> intSet = new HashSet<>();
        int[] intArray = new int[4];
        Random random = new Random();
        // The set absorbs duplicates, so drawing goes on until four distinct values exist;
        // maxValue must be at least 4, or the loop never returns.
        while (true) {
            intSet.add(random.nextInt(maxValue));
            if (intSet.size() >= 4) {
                // The option order comes from the HashSet's iteration, not from the order of the
                // draws. Which option is the target is decided separately by nextInt(4) in the
                // callers.
                Object[] obj = intSet.toArray();
                for (int i = 0; i < obj.length; i++) {
                    intArray[i] = Integer.parseInt(obj[i].toString());
                }
                return intArray;
            }
        }
    }

    private int[] setupTest(int type) {
        // Type 1 draws from 28 primary entries and type 2 from 20 secondary ones. Any other type
        // keeps the previous options but still rebuilds the adapter.
        testType = type;
        gridData.clear();
        if (testType == 1) {
            optionIndices = pickRandomIndices(28);
            for (int i = 0; i < 4; i++) {
                optionTexts[i] = primaryLabels[optionIndices[i]];
            }
        } else if (testType == 2) {
            optionIndices = pickRandomIndices(20);
            for (int i = 0; i < 4; i++) {
                optionTexts[i] = secondaryLabels[optionIndices[i]];
            }
        }
        // A new adapter each round makes the grid redraw with the new labels.
        TestGridAdapter gridAdapter = new TestGridAdapter(optionTexts);
        gridView.setAdapter(gridAdapter);
        return optionIndices;
    }

    public void playFirstListSound(int position) {
        playAssetSound(primaryFiles[position]);
    }

    public void playAssetSound(String soundName) {
        AudioPlayer.getInstance(getContext()).playassets("mp", soundName);
    }

    public void playSecondListSound(int position) {
        playAssetSound(secondaryFiles[position]);
    }

    /**
     * Grid adapter over the option labels; a card's position is also its index into optionIndices.
     */
    class TestGridAdapter extends BaseAdapter {
        // Fields
        String[] items;
        private LayoutInflater inflater;

        TestGridAdapter(String[] items) {
            this.items = items;
            this.inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return items[position].hashCode();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View item = null;

            if (inflater != null) {
                item = inflater.inflate(R.layout.layout_test_item, null);
                TextView symbolText = item.findViewById(R.id.fragment_itemimage);
                TextView numberText = item.findViewById(R.id.fragment_itemtext);

                symbolText.setText(items[position]);
                // Cards are numbered from 1, the same numbering correctPosition uses.
                numberText.setText("" + (position + 1));

                CardView clickView = item.findViewById(R.id.test_item_card);
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // testType is read at click time, so a card always plays from the list of
                        // the round currently on screen.
                        if (testType == 1) {
                            playFirstListSound(optionIndices[position]);
                        } else if (testType == 2) {
                            playSecondListSound(optionIndices[position]);
                        }
                    }
                });
            }
            return item;
        }
    }
}
