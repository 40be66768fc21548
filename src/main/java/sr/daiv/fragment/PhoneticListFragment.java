/*
 * Shows one category of phonetic symbols in a two-column grid. It plays a symbol's sound when the
 * symbol is tapped or when a PhoneticPlayMessageEvent names it. The category travels in the
 * arguments and is restored in onCreateView, which also builds the adapter. onActivityCreated runs
 * later and fills that adapter with the category's IPA symbols, so tap positions line up with the
 * sound-name arrays that playItem reads. Events arrive only between onStart and onStop, and
 * applyVoiceSetting runs on each resume and on each VoiceSetMessageEvent.
 */
package sr.daiv.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.dalbetix.phonetics.R;
import cn.dalbetix.phonetics.impl.PhoneticPlayMessageEvent;
import cn.dalbetix.phonetics.impl.VoiceSetMessageEvent;
import cn.dalbetix.phonetics.utils.AudioPlayer;
import cn.dalbetix.refreshview.ORecyclerView;
import cn.dalbetix.refreshview.adapter.BaseViewHolder;
import cn.dalbetix.refreshview.adapter.RecyclerArrayAdapter;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sr.daiv.PhoneticTables;
import sr.daiv.adapter.PhoneticViewHolder;

@SuppressLint("ValidFragment")
public class PhoneticListFragment extends VoiceSettingFragment {

    /**
     * Created in onCreateView and filled in onActivityCreated. It holds the IPA symbols, while
     * items holds the matching labels given to each view holder.
     */
    RecyclerArrayAdapter<String> adapter;
    int category;
    String[] items;
    ORecyclerView recyclerView;

    public PhoneticListFragment() {
    }

    // Constructor
    public PhoneticListFragment(int category) {
        // Any category outside 0 to 3 leaves items null.
        Bundle args = new Bundle();
        args.putInt("category", category);
        setArguments(args);
        this.category = category;
        switch (category) {
            case 0:
                this.items = PhoneticTables.zhVowelLabels;
                return;
            case 1:
                this.items = PhoneticTables.zhDiphthongLabels;
                return;
            case 2:
                this.items = PhoneticTables.zhUnvoicedLabels;
                return;
            case 3:
                this.items = PhoneticTables.zhVoicedLabels;
                return;
            default:
                return;
        }
    }

    /**
     * The category comes in as a parameter, so an event can ask for a sound from a category other
     * than this grid's.
     */
    private void playItem(int category, int position) {
        String soundName = null;

        switch (category) {
            case 0:
                // selectedText is static state shared through PhoneticTables; each play overwrites
                // it with the sound name just chosen.
                PhoneticTables.selectedText = vowelSounds[position];
                soundName = vowelSounds[position];
                break;
            case 1:
                PhoneticTables.selectedText = diphthongSounds[position];
                soundName = diphthongSounds[position];
                break;
            case 2:
                PhoneticTables.selectedText = unvoicedSounds[position];
                soundName = unvoicedSounds[position];
                break;
            case 3:
                PhoneticTables.selectedText = voicedSounds[position];
                soundName = voicedSounds[position];
                break;
            // An unknown category returns before playback, so nothing plays and selectedText keeps
            // its old value.
            default:
                return;
        }
        // Sounds are looked up by name in the "mp" asset directory.
        playAssetSound("mp", soundName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the adapter already exists when these symbols are
        // appended.
        switch (category) {
            case 0:
                this.adapter.addAll(Arrays.asList(PhoneticTables.ipaVowelSymbols));
                break;
            case 1:
                this.adapter.addAll(Arrays.asList(PhoneticTables.ipaDiphthongSymbols));
                break;
            case 2:
                this.adapter.addAll(Arrays.asList(PhoneticTables.ipaUnvoicedSymbols));
                break;
            case 3:
                this.adapter.addAll(Arrays.asList(PhoneticTables.ipaVoicedSymbols));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phonetic_module, null);
        // A fragment that the system restores comes back through the empty constructor; the
        // arguments give back its category and labels.
        PhoneticListFragment built = new PhoneticListFragment(getArguments().getInt("category"));
        category = built.category;
        items = built.items;
        this.recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.adapter = new RecyclerArrayAdapter<String>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PhoneticViewHolder(parent, items, getChildFragmentManager(), category);
            }
        };
        this.recyclerView.setAdapter(this.adapter);
        // A tap's adapter position is used directly as the index into the sound array, because the
        // adapter was filled from the matching IPA table.
        this.adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                playItem(category, position);
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhoneticPlayMessageEvent event) {
        Log.d("TAG", "PhoneticPlayMessageEvent - " + event.type + " - " + event.position);
        playItem(event.type, event.position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VoiceSetMessageEvent event) {
        // The log line reads the stored "voicesetting" preference, which defaults to 1 when it is
        // unset.
        Log.d("TAG", "VoiceSetMessageEvent - " + event.voiceType + " - " + PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("voicesetting", 1));
        applyVoiceSetting();
    }

    public void playAssetSound(String dirName, String soundName) {
        AudioPlayer.getInstance(getContext()).playassets(dirName, soundName);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume, so the setting is current whenever the fragment comes
        // back to the front.
        applyVoiceSetting();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; events posted while the fragment is stopped are
        // not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
