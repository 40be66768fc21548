/*
 * Binds one list row to a phonetic string, shown beside the entry at the same position in a
 * parallel array of similar phonetics, plus a play button that opens a mouth-shape dialog. The
 * constructor looks up the views once, and setData runs on each bind.
 */
package sr.daiv.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.dalbetix.phonetics.R;
import cn.dalbetix.refreshview.adapter.BaseViewHolder;

import sr.daiv.fragment.MouthFragment;

public class PhoneticViewHolder extends BaseViewHolder<String> {

    TextView phoneticText;
    TextView similarText;
    ImageButton playButton;
    FragmentManager fragmentManager;
    /**
     * Indexed by row position, so it needs an entry for every position in the data list.
     */
    String[] similarPhonetics;
    /**
     * Passed unchanged to each MouthFragment opened from this row.
     */
    int mode;

    public PhoneticViewHolder(ViewGroup parent, String[] similarPhonetics, FragmentManager fragmentManager, int mode) {
        super(parent, R.layout.item_study);
        this.mode = mode;
        this.fragmentManager = fragmentManager;
        this.similarPhonetics = similarPhonetics;
        phoneticText = $(R.id.tv_phonetic);
        similarText = $(R.id.tv_phonetic_similar);
        playButton = $(R.id.ib_play_phonetic);
    }

    @Override
    public void setData(String data) {
        phoneticText.setText(data);
        similarText.setText(similarPhonetics[getDataPosition()]);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the mouth-shape dialog for the phonetic at this row
                new MouthFragment(mode, getDataPosition()).show(fragmentManager, "MouthDialogFragment");
            }
        });
    }
}
