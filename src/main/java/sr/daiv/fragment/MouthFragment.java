/*
 * Shows one phonetic symbol in a dialog with a looping mouth animation, a banner of two still
 * images and a play button. It asks for the symbol's sound when the dialog opens and on each press
 * of the button. The (category, index) pair is saved in the arguments and turned back into
 * category, index, mouthIndex and title in onCreate. Then onCreateView picks the animation by
 * mouthIndex, and onViewCreated picks the images and wires up the banner. Sound is not played
 * here: a PhoneticPlayMessageEvent is posted on the default EventBus, and PhoneticListFragment
 * plays it while it is started.
 */
package sr.daiv.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.dalbetix.phonetics.R;
import cn.dalbetix.phonetics.impl.PhoneticPlayMessageEvent;

import com.cunoraz.gifview.library.GifView;

import ezy.ui.view.BannerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sr.daiv.PhoneticTables;

@SuppressLint("ValidFragment")
public class MouthFragment extends DialogFragment {

    GifView gifView;
    int category;
    int index;
    /**
     * Position of the symbol when the four categories are laid end to end in the order vowels,
     * diphthongs, unvoiced, voiced; it indexes mouthGifIds.
     */
    int mouthIndex = 0;
    Button playButton;
    String title;
    TextView titleView;
    /**
     * Drawable ids for the two banner pages; getIdentifier gives 0 when no drawable has the built
     * name.
     */
    int imageResId1 = 0;
    int imageResId2 = 0;
    BannerView bannerView;

    public MouthFragment() {
    }

    @SuppressLint({"ValidFragment"})
    public MouthFragment(int category, int index) {
        // The arguments are written before the fields so that onCreate can rebuild every field
        // from them.
        Bundle args = new Bundle();
        args.putInt("category", category);
        args.putInt("index", index);
        setArguments(args);
        this.category = category;
        this.index = index;
        // Each case adds the lengths of the tables before it. With 12 vowels and 8 diphthongs,
        // category 2 index 3 gives 12 + 8 + 3 = 23. A category outside 0 to 3 leaves mouthIndex 0
        // and title null.
        switch (category) {
            case 0:
                mouthIndex = index;
                title = PhoneticTables.ipaVowelSymbols[index];
                break;
            case 1:
                mouthIndex = PhoneticTables.ipaVowelSymbols.length + index;
                title = PhoneticTables.ipaDiphthongSymbols[index];
                break;
            case 2:
                mouthIndex = PhoneticTables.ipaVowelSymbols.length + PhoneticTables.ipaDiphthongSymbols.length + index;
                title = PhoneticTables.ipaUnvoicedSymbols[index];
                break;
            case 3:
                mouthIndex = PhoneticTables.ipaVowelSymbols.length + PhoneticTables.ipaDiphthongSymbols.length + PhoneticTables.ipaUnvoicedSymbols.length + index;
                title = PhoneticTables.ipaVoicedSymbols[index];
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // titleView exists only after onCreateView, and title only after onCreate, so this step
        // depends on both having run; onCreateView also hides the view.
        titleView.setText(title);

        // Vowel codes map directly to images; consonant codes follow after the vowel images
        int resourceIndex = 0;
        String name = "";
        switch (category) {
            case 0:
                // Vowel and diphthong codes share one "v" numbering, so "v7" becomes image 6
                // whichever table it comes from.
                name = PhoneticTables.vowelCodes[index];
                resourceIndex = Integer.parseInt(name.replace("v", "")) - 1;
                break;
            case 1:
                name = PhoneticTables.diphthongCodes[index];
                resourceIndex = Integer.parseInt(name.replace("v", "")) - 1;
                break;
            case 2:
                // Consonant images come after vowelImageIds.length vowel images. With 20 of them, "c3"
                // gives 20 + 3 - 1 = 22.
                resourceIndex = PhoneticTables.vowelImageIds.length + Integer.parseInt(PhoneticTables.unvoicedCodes[index].replace("c", "")) - 1;
                break;
            case 3:
                resourceIndex = PhoneticTables.vowelImageIds.length + Integer.parseInt(PhoneticTables.voicedCodes[index].replace("c", "")) - 1;
                break;
            default:
                break;
        }
        // The two names share resourceIndex and differ only by prefix, for example cate0_22 and
        // cate1_22.
        imageResId1 = getResources().getIdentifier(getActivity().getPackageName()  + ":" + "drawable" + "/" + "cate0_" + resourceIndex, null, null);

        imageResId2 = getResources().getIdentifier(getActivity().getPackageName()  + ":" + "drawable" + "/" + "cate1_" + resourceIndex, null, null);

        // Each banner page is a plain ImageView showing the item's imageRes; the item's text is
        // not drawn.
        bannerView.setViewFactory(new BannerView.ViewFactory<BannerItem>() {
            @Override
            public View create(BannerItem item, int position, ViewGroup parent) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setPadding(20, 20, 80, 20);
                imageView.setImageResource(item.imageRes);
                return imageView;
            }
        });
        List<BannerItem> items = new ArrayList<>();
        items.add(new BannerItem(imageResId1, title));
        items.add(new BannerItem(imageResId2, title));
        bannerView.setDataList(items);

        bannerView.start();

        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries only (category, index); the subscriber maps them to a sound
                // file.
                EventBus.getDefault().post(new PhoneticPlayMessageEvent(category, index));
            }
        });

        // This single post plays the sound as soon as the dialog opens, without a press.
        EventBus.getDefault().post(new PhoneticPlayMessageEvent(category, index));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // A dialog that the system restores comes back through the empty constructor; the
        // arguments give back what the constructor set.
        MouthFragment built = new MouthFragment(getArguments().getInt("category"), getArguments().getInt("index"));
        category = built.category;
        index = built.index;
        mouthIndex = built.mouthIndex;
        title = built.title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before the content is built, so this comes ahead
        // of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_mouth, container);

        this.playButton = view.findViewById(R.id.button_play);
        bannerView = view.findViewById(R.id.banner);

        titleView = view.findViewById(R.id.tv_mouth);
        titleView.setVisibility(View.GONE);
        gifView = view.findViewById(R.id.gif_mouth);

        // mouthGifIds is indexed by the combined mouthIndex, so it must follow the same category
        // order.
        gifView.setGifResource(PhoneticTables.mouthGifIds[mouthIndex]);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // System.gc only asks the runtime for a collection and gives no guarantee that one
        // happens.
        System.gc();
    }

    /**
     * Data for one banner page: imageRes feeds the view factory, and text is what toString
     * returns.
     */
    public static class BannerItem {
        public int imageRes;
        public String text;

        public BannerItem(int res, String text) {
            this.imageRes = res;
            this.text = text;
        }

        @Override
        public String toString() {
            return this.text;
        }
    }
}
