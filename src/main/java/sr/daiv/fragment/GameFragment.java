/*
 * Phonetic spelling game: each round takes a word named after an mp3 asset and looks up its
 * phonetic numbers in words.xml. Those numbers are shown as 1 to 7 answer slots, and a nine-tile
 * grid deals them mixed with random distractors from the 48 phonetics. Tile state lives in
 * parallel arrays indexed by grid position. checkAnswer compares the selections with answerDigits
 * and sets answered, which blocks resubmission until retry redeals the same word or reset moves to
 * the next shuffled word. onCreateView must run bindViews before the first nextWord and dealTiles.
 */
package sr.daiv.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

import sr.daiv.R;
import sr.daiv.util.DebugLog;
import sr.daiv.util.Speaker;

public class GameFragment extends BaseGridFragment implements
		View.OnClickListener {
	private Button nextButton;
	private TextView retryView;
	private TextView checkView;
	private ImageView toggleView;
	private String[] audioFiles;
	String[] wordNames;
	private ListView wordListView;
	private SimpleAdapter wordListAdapter;
	MediaPlayer player = null;
	/**
	 * Phonetic numbers of the current word in order: values 1 to 20 index imageIds at value-1, and
	 * values above 20 index altImageIds at value-21.
	 */
	int[] answerDigits;
	private int[] displayIds;
	/**
	 * dealTiles fills tileSlots and displayIds, and they are shuffled together, so index k of both
	 * describes the same grid tile.
	 */
	private int[] tileSlots;
	int[] tipImages = { R.drawable.drawable_uh, R.drawable.drawable_oo,
			R.drawable.drawable_ou, R.drawable.drawable_sh,
			R.drawable.drawable_ch, R.drawable.drawable_0y,
			R.drawable.drawable_0w };
	String currentWord;
	/**
	 * Per tile, 0 when unselected, otherwise the 1-based answerDigits position that checkAnswer
	 * compares the tile with; this array is passed to PhoneticGridAdapter.
	 */
	int selectedTiles[];
	/**
	 * A shuffled permutation of word indices; nextWord walks it, so words come in random order
	 * without repeats until the index wraps.
	 */
	private int[] wordOrder;
	PhoneticGridAdapter tileAdapter;
	private GridView gridView3;
	int selectedCount;
	/**
	 * Integer phonetic numbers for the current word; nextWord appends to it, so it must be cleared
	 * before moving to another word.
	 */
	LinkedList answerList;
	int wordIndex = 0;
	ArrayList tileList;
	TextView wordView;
	ImageView slotImage1;
	ImageView slotImage2;
	ImageView slotImage3;
	ImageView slotImage4;
	ImageView slotImage5;
	ImageView slotImage6;
	ImageView slotImage7;
	TextView slotText1;
	TextView slotText2;
	TextView slotText3;
	TextView slotText4;
	TextView slotText5;
	TextView slotText6;
	TextView slotText7;
	FrameLayout slotFrame1;
	FrameLayout slotFrame2;
	FrameLayout slotFrame3;
	FrameLayout slotFrame4;
	FrameLayout slotFrame5;
	FrameLayout slotFrame6;
	FrameLayout slotFrame7;
	private AdapterView.OnItemClickListener wordItemListener = new ItemClickListener(this);

	/**
	 * Decrements every selection number above removed so later positions close the gap; for
	 * example, with removed 2 a tile holding 3 becomes 2 while 1 stays 1. Entries equal to removed
	 * are left as they are.
	 */
	void shiftSelectionsDown(int removed) {
		for (int i = 0; i < selectedTiles.length; i++)
			if (selectedTiles[i] > removed)
				selectedTiles[i] -= 1;
	}

	/*
	 * Show 1 to 7 answer tiles.
	 */
	void showDigits(LinkedList phonetics) {
		// Copies the list into answerDigits, which dealTiles and checkAnswer read later. Only
		// frames beyond the word's length are hidden here; resetRound makes them all visible again
		// first. A list of 0 or more than 7 entries matches no branch, so no slot changes.
		answerDigits = new int[phonetics.size()];
		int index = 0;
		for (Object phonetic : phonetics)
			answerDigits[index++] = (Integer) phonetic;
		if (answerDigits.length == 1) {
			slotFrame2.setVisibility(View.GONE);
			slotFrame3.setVisibility(View.GONE);
			slotFrame4.setVisibility(View.GONE);
			slotFrame5.setVisibility(View.GONE);
			slotFrame6.setVisibility(View.GONE);
			slotFrame7.setVisibility(View.GONE);
			// Example: 23 is above 20, so the image is altImageIds[23 - 20 - 1], which is
			// altImageIds[2]; 7 would use imageIds[6].
			if (answerDigits[0] <= 20)
				slotImage1.setImageResource(imageIds[answerDigits[0] - 1]);
			else
				slotImage1.setImageResource(altImageIds[answerDigits[0] - 20 - 1]);
		} else if (answerDigits.length == 2) {
			slotFrame3.setVisibility(View.GONE);
			slotFrame4.setVisibility(View.GONE);
			slotFrame5.setVisibility(View.GONE);
			slotFrame6.setVisibility(View.GONE);
			slotFrame7.setVisibility(View.GONE);
			if (answerDigits[0] <= 20)
				slotImage1.setImageResource(imageIds[answerDigits[0] - 1]);
			else
				slotImage1.setImageResource(altImageIds[answerDigits[0] - 20 - 1]);
			if (answerDigits[1] <= 20)
				slotImage2.setImageResource(imageIds[answerDigits[1] - 1]);
			else
				slotImage2.setImageResource(altImageIds[answerDigits[1] - 20 - 1]);
		}else if (answerDigits.length == 3) {
			slotFrame4.setVisibility(View.GONE);
			slotFrame5.setVisibility(View.GONE);
			slotFrame6.setVisibility(View.GONE);
			slotFrame7.setVisibility(View.GONE);
			if (answerDigits[0] <= 20)
				slotImage1.setImageResource(imageIds[answerDigits[0] - 1]);
			else
				slotImage1.setImageResource(altImageIds[answerDigits[0] - 20 - 1]);
			if (answerDigits[1] <= 20)
				slotImage2.setImageResource(imageIds[answerDigits[1] - 1]);
			else
				slotImage2.setImageResource(altImageIds[answerDigits[1] - 20 - 1]);
			if (answerDigits[2] <= 20)
				slotImage3.setImageResource(imageIds[answerDigits[2] - 1]);
			else
				slotImage3.setImageResource(altImageIds[answerDigits[2] - 20 - 1]);
		} else if(answerDigits.length==4){
			slotFrame5.setVisibility(View.GONE);
			slotFrame6.setVisibility(View.GONE);
			slotFrame7.setVisibility(View.GONE);
			if (answerDigits[0] <= 20)
				slotImage1.setImageResource(imageIds[answerDigits[0] - 1]);
			else
				slotImage1.setImageResource(altImageIds[answerDigits[0] - 20 - 1]);
			if (answerDigits[1] <= 20)
				slotImage2.setImageResource(imageIds[answerDigits[1] - 1]);
			else
				slotImage2.setImageResource(altImageIds[answerDigits[1] - 20 - 1]);
			if (answerDigits[2] <= 20)
				slotImage3.setImageResource(imageIds[answerDigits[2] - 1]);
			else
				slotImage3.setImageResource(altImageIds[answerDigits[2] - 20 - 1]);
			if (answerDigits[3] <= 20)
				slotImage4.setImageResource(imageIds[answerDigits[3] - 1]);
			else
				slotImage4.setImageResource(altImageIds[answerDigits[3] - 20 - 1]);
		}else if(answerDigits.length==5){
			slotFrame6.setVisibility(View.GONE);
			slotFrame7.setVisibility(View.GONE);
			if (answerDigits[0] <= 20)
				slotImage1.setImageResource(imageIds[answerDigits[0] - 1]);
			else
				slotImage1.setImageResource(altImageIds[answerDigits[0] - 20 - 1]);
			if (answerDigits[1] <= 20)
				slotImage2.setImageResource(imageIds[answerDigits[1] - 1]);
			else
				slotImage2.setImageResource(altImageIds[answerDigits[1] - 20 - 1]);
			if (answerDigits[2] <= 20)
				slotImage3.setImageResource(imageIds[answerDigits[2] - 1]);
			else
				slotImage3.setImageResource(altImageIds[answerDigits[2] - 20 - 1]);
			if (answerDigits[3] <= 20)
				slotImage4.setImageResource(imageIds[answerDigits[3] - 1]);
			else
				slotImage4.setImageResource(altImageIds[answerDigits[3] - 20 - 1]);
			if (answerDigits[4] <= 20)
				slotImage5.setImageResource(imageIds[answerDigits[4] - 1]);
			else
				slotImage5.setImageResource(altImageIds[answerDigits[4] - 20 - 1]);
		}else if(answerDigits.length==6){
			slotFrame7.setVisibility(View.GONE);
			if (answerDigits[0] <= 20)
				slotImage1.setImageResource(imageIds[answerDigits[0] - 1]);
			else
				slotImage1.setImageResource(altImageIds[answerDigits[0] - 20 - 1]);
			if (answerDigits[1] <= 20)
				slotImage2.setImageResource(imageIds[answerDigits[1] - 1]);
			else
				slotImage2.setImageResource(altImageIds[answerDigits[1] - 20 - 1]);
			if (answerDigits[2] <= 20)
				slotImage3.setImageResource(imageIds[answerDigits[2] - 1]);
			else
				slotImage3.setImageResource(altImageIds[answerDigits[2] - 20 - 1]);
			if (answerDigits[3] <= 20)
				slotImage4.setImageResource(imageIds[answerDigits[3] - 1]);
			else
				slotImage4.setImageResource(altImageIds[answerDigits[3] - 20 - 1]);
			if (answerDigits[4] <= 20)
				slotImage5.setImageResource(imageIds[answerDigits[4] - 1]);
			else
				slotImage5.setImageResource(altImageIds[answerDigits[4] - 20 - 1]);
			if (answerDigits[5] <= 20)
				slotImage6.setImageResource(imageIds[answerDigits[5] - 1]);
			else
				slotImage6.setImageResource(altImageIds[answerDigits[5] - 20 - 1]);
		}else if(answerDigits.length==7){
			if (answerDigits[0] <= 20)
				slotImage1.setImageResource(imageIds[answerDigits[0] - 1]);
			else
				slotImage1.setImageResource(altImageIds[answerDigits[0] - 20 - 1]);
			if (answerDigits[1] <= 20)
				slotImage2.setImageResource(imageIds[answerDigits[1] - 1]);
			else
				slotImage2.setImageResource(altImageIds[answerDigits[1] - 20 - 1]);
			if (answerDigits[2] <= 20)
				slotImage3.setImageResource(imageIds[answerDigits[2] - 1]);
			else
				slotImage3.setImageResource(altImageIds[answerDigits[2] - 20 - 1]);
			if (answerDigits[3] <= 20)
				slotImage4.setImageResource(imageIds[answerDigits[3] - 1]);
			else
				slotImage4.setImageResource(altImageIds[answerDigits[3] - 20 - 1]);
			if (answerDigits[4] <= 20)
				slotImage5.setImageResource(imageIds[answerDigits[4] - 1]);
			else
				slotImage5.setImageResource(altImageIds[answerDigits[4] - 20 - 1]);
			if (answerDigits[5] <= 20)
				slotImage6.setImageResource(imageIds[answerDigits[5] - 1]);
			else
				slotImage6.setImageResource(altImageIds[answerDigits[5] - 20 - 1]);
			if (answerDigits[6] <= 20)
				slotImage7.setImageResource(imageIds[answerDigits[6] - 1]);
			else
				slotImage7.setImageResource(altImageIds[answerDigits[6] - 20 - 1]);
		}
	}

	private void resetRound(boolean retry) {
		slotFrame1.setVisibility(View.VISIBLE);
		slotFrame2.setVisibility(View.VISIBLE);
		slotFrame3.setVisibility(View.VISIBLE);
		slotFrame4.setVisibility(View.VISIBLE);
		slotFrame5.setVisibility(View.VISIBLE);
		slotFrame6.setVisibility(View.VISIBLE);
		slotFrame7.setVisibility(View.VISIBLE);
		slotImage1.setVisibility(View.VISIBLE);
		slotImage2.setVisibility(View.VISIBLE);
		slotImage3.setVisibility(View.VISIBLE);
		slotImage4.setVisibility(View.VISIBLE);
		slotImage5.setVisibility(View.VISIBLE);
		slotImage6.setVisibility(View.VISIBLE);
		slotImage7.setVisibility(View.VISIBLE);
		slotText1.setVisibility(View.VISIBLE);
		slotText2.setVisibility(View.VISIBLE);
		slotText3.setVisibility(View.VISIBLE);
		slotText4.setVisibility(View.VISIBLE);
		slotText5.setVisibility(View.VISIBLE);
		slotText6.setVisibility(View.VISIBLE);
		slotText7.setVisibility(View.VISIBLE);
		// A new word needs answerList emptied before nextWord appends to it. nextWord must run
		// before newRound because dealTiles reads the answerDigits that showDigits sets.
		if (!retry) {
			answerList.clear();
			nextWord();
			newRound();
		} else {
			// Retry keeps answerList, so the same word's answers come back with freshly picked and
			// reshuffled distractors.
			answered = false;
			newRound();
			showDigits(answerList);
		}
	}

    private void nextWord()
    {
      // The index grows before use, so the first word shown is wordOrder[1]; the modulo wraps it,
      // e.g. with 10 words index 10 gives wordOrder[0].
      wordIndex += 1;
      currentWord = wordNames[wordOrder[wordIndex % wordNames.length]];
      String[] phonetics=loadPhonetics(currentWord);
      for(int j=0;j<phonetics.length;j++)
    	  answerList.add(Integer.parseInt(phonetics[j].trim()));
      showDigits(answerList);
      wordView.setText(currentWord);
    }

    /**
     * Returns sampleCount distinct indices into a list of 48 minus exclude.length entries. nextInt
     * yields 0 to vocabularySize-1 and the check drops 0, so picks lie in 1 to vocabularySize-1;
     * e.g. 3 excluded gives indices 1 to 44. The loop ends only once enough distinct values exist,
     * so sampleCount must not exceed vocabularySize-1; the output order follows HashSet iteration.
     */
    private int[] pickRandom(int[] exclude, int sampleCount)
    {
      Random rand = new Random();
      int[] ret = new int[sampleCount];
      int vocabularySize = 48 - exclude.length;
      Set picks = new HashSet();
      while(true)
      {
        int newPick = rand.nextInt(vocabularySize);
        if ((newPick >= 1) && (newPick <= vocabularySize))
        {
          picks.add(Integer.valueOf(newPick));
        }
        if (picks.size() == sampleCount)
        {
          int index = 0;
          Iterator iter = picks.iterator();
          while (iter.hasNext())
          {
            int value = ((Integer)iter.next()).intValue();
            ret[index] = value;
            index++;
          }
          return ret;
        }
      } 
    }

    /**
     * Clears selections and redeals; answerDigits must already hold the round's word because
     * dealTiles reads it.
     */
    final void newRound()
    {
      selectedCount = 0;
      clearSelections();
      tileAdapter.notifyDataSetChanged();
      dealTiles();
      answered = false;
    }
    
    private void dealTiles()
    {
      // Example: 3 answers fill positions 0 to 2 and six distractors fill 3 to 8. Both arrays then
      // get the same shuffle, so each image stays with its phonetic number.
      int answerCount = answerDigits.length;
      for (int i = 0; i < answerCount; i++)
      {
    	tileSlots[i] = answerDigits[i];
    	//prepare display data
        if (answerDigits[i] <= 20)
          displayIds[i] = imageIds[answerDigits[i]-1];
        else
          displayIds[i] = altImageIds[answerDigits[i] - 20 - 1];
      }
      // Distractors exclude every answer digit, so only the answer tiles carry answer values.
      int[] bogusvalues=pickDistractors(answerDigits, 9 - answerCount);
      for (int i = answerCount; i < 9; i++){
    	tileSlots[i] = bogusvalues[i-answerCount];
        if (bogusvalues[i-answerCount] <= 20)
          displayIds[i] = imageIds[bogusvalues[i-answerCount]-1];
        else
          displayIds[i] = altImageIds[bogusvalues[i-answerCount] - 20 - 1];
      }
      shuffleBoth(displayIds, tileSlots);
      // tileList is refilled with the nine image ids in shuffled grid order.
      tileList.clear();
      for (int j = 0; j < 9; j++)
    	  tileList.add(displayIds[j]);
    }

    /**
     * One map per word under the key word, matching the from and to arrays the SimpleAdapter in
     * bindViews uses to fill mSmallText.
     */
    private ArrayList buildWordItems()
    {
      ArrayList items = new ArrayList();
      int length = wordNames.length;
      for (int i = 0; i < length; i++)
      {
        HashMap map = new HashMap();
        map.put("word", wordNames[i]);
        items.add(map);
      }
      return items;
    }

    private void clearSelections()
    {
      for (int i = 0; i < selectedTiles.length; i++)
        selectedTiles[i] = 0;
    }

    /**
     * Allocates round state and binds views; wordNames must already be set because wordOrder is
     * sized from it.
     */
    private void bindViews(View root){
      answerList=new LinkedList();
      tileList=new ArrayList();
      
      // Nine entries, one per grid tile.
      selectedTiles=new int[9];
      displayIds=new int[9];
      tileSlots=new int[9];
      
      wordOrder=new int[wordNames.length];
      for(int i=0;i<wordOrder.length;i++)
    	  wordOrder[i]=i;
      shuffle(wordOrder); //shuffle the words to play
      DebugLog.log(Arrays.toString(wordOrder));
      
      gridView3 = root.findViewById(R.id.layout_grid3);
  	  wordView = root.findViewById(R.id.activity_play_word);
      wordView.setOnClickListener(this);
      // Per onClick, the view with id reset triggers resetClick, which moves to a new word, and
      // the one with id next triggers retryClick.
      nextButton = root.findViewById(R.id.reset);
      nextButton.setOnClickListener(this);
  	  retryView = root.findViewById(R.id.next);
  	  retryView.setOnClickListener(this);
  	  checkView = root.findViewById(R.id.check);
  	  checkView.setOnClickListener(this);
  	  toggleView = root.findViewById(R.id.activity_toggle_wordlist);//show/hide word list
  	  toggleView.setOnClickListener(this);
      slotImage1 = root.findViewById(R.id.f1_image);
      slotImage2 = root.findViewById(R.id.f2_image);
      slotImage3 = root.findViewById(R.id.f3_image);
      slotImage4 = root.findViewById(R.id.f4_image);
      slotImage5 = root.findViewById(R.id.f5_image);
      slotImage6 = root.findViewById(R.id.f6_image);
      slotImage7 = root.findViewById(R.id.f7_image);
      slotText1 = root.findViewById(R.id.f1_text);
      slotText2 = root.findViewById(R.id.f2_text);
      slotText3 = root.findViewById(R.id.f3_text);
      slotText4 = root.findViewById(R.id.f4_text);
      slotText5 = root.findViewById(R.id.f5_text);
      slotText6 = root.findViewById(R.id.f6_text);
      slotText7 = root.findViewById(R.id.f7_text);
      slotFrame1=root.findViewById(R.id.f1_frame);
      slotFrame2=root.findViewById(R.id.f2_frame);
      slotFrame3=root.findViewById(R.id.f3_frame);
      slotFrame4=root.findViewById(R.id.f4_frame);
      slotFrame5=root.findViewById(R.id.f5_frame);
      slotFrame6=root.findViewById(R.id.f6_frame);
      slotFrame7=root.findViewById(R.id.f7_frame);

      wordListView = root.findViewById(R.id.wordlist);
      wordListAdapter = new SimpleAdapter(context, buildWordItems(), R.layout.fragment_p_small_item, new String[] { "word" }, new int[] { R.id.mSmallText });
      wordListView.setAdapter(wordListAdapter);
      wordListView.setItemsCanFocus(false);
      // Multiple choice mode lets several words stay checked; clicks go to wordItemListener.
      wordListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
      wordListView.setOnItemClickListener(wordItemListener);
    }
    
    final void toggleWordList(){
        // Only GONE switches to VISIBLE; both VISIBLE and INVISIBLE become GONE.
        if (wordListView.getVisibility() == ListView.GONE)
          wordListView.setVisibility(ListView.VISIBLE);
        else
          wordListView.setVisibility(ListView.GONE);
    }

    /**
     * Hides the slot labels and marks the round answered, so further checkAnswer calls show only
     * the already-submitted toast.
     */
    void hideAnswers(){
      slotText1.setVisibility(View.GONE);
      slotText2.setVisibility(View.GONE);
      slotText3.setVisibility(View.GONE);
      slotText4.setVisibility(View.GONE);
      slotText5.setVisibility(View.GONE);
      slotText6.setVisibility(View.GONE);
      slotText7.setVisibility(View.GONE);
      answered = true;
    }
    
    public void playWord(View view)
    {
        speak(this.currentWord);
    }
    /**
     * Fisher-Yates: each step swaps position i-1 with a random index from 0 to i-1, giving every
     * permutation an equal chance.
     */
    void shuffle(int[] a){
     Random rnd = new Random();
     for (int i = a.length; i > 1; i--)
       swap(a, i - 1, rnd.nextInt(i));
    }
    
    void swap(int[] a,int index1,int index2){
    	int temp=a[index1];
    	a[index1]=a[index2];
    	a[index2]=temp;
    }
    
    
    /**
     * Applies the identical swap sequence to both arrays, so the pairs a[k] and b[k] stay
     * together; b must be at least as long as a.
     */
    void shuffleBoth(int[] a, int[] b){
      Random rnd = new Random();
      for (int i = a.length; i > 1; i--)
      {
        int j = rnd.nextInt(i);
        swap(a,i-1,j);
        swap(b,i-1,j);
      }
    }
    
    /**
     * Builds the candidate list 1 to 48 minus the blacklist, then maps the distinct random indices
     * from pickRandom onto it. Example: answers {5, 23} leave 46 candidates, and index 1 picks the
     * second of them in the list's order.
     */
    int[] pickDistractors(int[] blacklist, int count){
      int[] ret = new int[count];
      Set whitelist = new HashSet();
      for (int i = 1; i <= 48; i++) //all phonetics
        whitelist.add(Integer.valueOf(i));
      for (int j = 0; j < blacklist.length; j++)
        whitelist.remove(Integer.valueOf(blacklist[j]));
      
      List whitelistArray = new ArrayList(whitelist);
      
      int[] indexArray = pickRandom(blacklist, count);
      for (int i = 0; i < ret.length; i++)
      {
        int correspondingPhonetic = ((Integer)whitelistArray.get(indexArray[i])).intValue();
        ret[i] = correspondingPhonetic;
      }
      return ret;
    }
    
	public void resetClick(View view) {
		resetRound(false);
	}

	/**
	 * Overrides the base helper to call speakWord instead of speak.
	 */
	@Override
	public void speak(String st) {
		Speaker.getInstance(context).speakWord(st);
	}

	public void toggleWordListClick(View view) {
		toggleWordList();
	}
	/**
	 * Reads words.xml from assets on every call. If loading fails the properties stay empty; a
	 * missing key makes getProperty return null, so split throws NullPointerException. Values are
	 * split on a literal plus sign.
	 */
	public String[]loadPhonetics(String key){
	  Properties properties = new Properties();
	  try{
	    properties.loadFromXML(context.getAssets().open("words.xml"));
	  }catch(IOException e){
	    e.printStackTrace();
	  }
	  return properties.getProperty(key).split("\\+");
	}
	boolean answered = false;
	//counts the matching tiles; the answer is right only if all of them match.
	public void checkAnswer(View view) {
		// The analytics event is logged on every tap, even after answering.
		MobclickAgent.onEvent(context, "CheckAnswer");
		if (!answered) {
			DebugLog.log(Arrays.toString(answerDigits));
			DebugLog.log(Arrays.toString(selectedTiles));
			DebugLog.log(Arrays.toString(tileSlots));
			// Matching runs only when the selection count equals the word's length. Example:
			// answers [5, 23] and tile 4 holds 23 with selectedTiles[4] = 2, so answerDigits[1] is
			// 23 and result grows by one.
			if (selectedCount == answerDigits.length) {
				int result = 0;
				for (int i = 0; i < selectedTiles.length; i++) {
					if(selectedTiles[i]==0) continue;
					if (tileSlots[i]==answerDigits[selectedTiles[i]-1]) 
						result++;
				}
				if (result == answerDigits.length)
					showToast("恭喜,回答正确!");
				else
					showToast("回答错了!");
			} else if(selectedCount==0) {
					// With nothing selected it returns before hideAnswers, so the round stays
					// open.
					showToast("至少选择一个答案再提交吧...");
					return;
			} else {
				// A wrong count still falls through to hideAnswers and closes the round.
				showToast("当前单词由" + answerDigits.length + "音标组成,"
						+ "只选择了" + selectedCount + "音标.");
			}
			hideAnswers();
		} else {
			showToast("已提交过答案,可选择重试或选择下一题!");
		}
	}

	public void retryClick(View view) {
		resetRound(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_play_word:
			playWord(view);
			break;
		case R.id.reset:
			resetClick(view);
			break;
		case R.id.check:
			checkAnswer(view);
			break;
		case R.id.next:
			retryClick(view);
			break;
		case R.id.activity_toggle_wordlist:
			toggleWordListClick(view);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_game, null);
		gridView3 = rootView.findViewById(R.id.layout_grid3);
		// Word names come from the mp3 asset file names without the extension, e.g. a file
		// apple.mp3 gives apple. If listing fails, wordNames stays null and bindViews throws on
		// its length.
		try {
			audioFiles = getResources().getAssets().list("mp3");
			wordNames = new String[audioFiles.length];
			for (int i = 0; i < audioFiles.length; i++) {
				DebugLog.log(audioFiles[i]);
				wordNames[i] = audioFiles[i].replace(".mp3", "");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		bindViews(rootView);
		// The first round is set up step by step instead of through newRound, because tileAdapter
		// does not exist yet and newRound notifies it.
		nextWord();
		clearSelections();
		dealTiles();
		// Created after dealTiles, so the first deal is in place before the grid is bound.
		tileAdapter = new PhoneticGridAdapter(this, selectedTiles);
		gridView3.setAdapter(tileAdapter);
		gridView3.setOnItemClickListener(new PhoneticItemClickListener(this));
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only drops the field reference; no MediaPlayer method is called here.
		player = null;
	}
}
