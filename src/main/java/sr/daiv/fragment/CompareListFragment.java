/*
 * Lists one comparison image per selected phonetic and plays its sound when a row is tapped. The
 * constructor stores the classify ids and drawable ids in the arguments. onCreateView reloads both
 * arrays from there, fills a RecyclerArrayAdapter with the drawable ids, and maps a tapped
 * position back to a classify id. onActivityCreated picks the sound-name arrays from the
 * "voicesetting" preference. Ids of 20 and above index the consonant names after subtracting 20;
 * smaller ids index the vowel names.
 */
package sr.daiv.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dalbetix.phonetics.R;
import cn.dalbetix.phonetics.utils.AudioPlayer;
import cn.dalbetix.phonetics.utils.BitmapCache;
import cn.dalbetix.phonetics.view.CompareViewHolder;
import cn.dalbetix.refreshview.ORecyclerView;
import cn.dalbetix.refreshview.adapter.BaseViewHolder;
import cn.dalbetix.refreshview.adapter.RecyclerArrayAdapter;

import sr.daiv.PhoneticTables;

/**
 * Rows are built from arrays passed to the constructor, which the arguments keep for a fragment
 * that the system restores through the empty constructor.
 */
@SuppressLint("ValidFragment")
public class CompareListFragment extends Fragment {

    ORecyclerView recyclerView;
    RecyclerArrayAdapter<Integer> adapter;
    BitmapCache bitmapCache;
    protected int[] primaryIds = PhoneticTables.consonantImageIds;
    protected int[] secondaryIds = PhoneticTables.vowelImageIds;
    protected String[] primaryFiles = PhoneticTables.consonantWavCodes;
    protected String[] secondaryFiles = PhoneticTables.vowelWavCodeList;
    int[] classifyIds;
    int[] cateIds;

    /**
     * Used when the system recreates the fragment. The arrays then come only from the arguments
     * read in onCreateView.
     */
    public CompareListFragment() {
        bitmapCache = BitmapCache.getInstance();
    }

    /**
     * classifyIds holds classify ids and cateIds the drawable ids. Both have one entry per row, in the
     * same order.
     */
    public CompareListFragment(int[] classifyIds, int[] cateIds, BitmapCache cache) {
        this.classifyIds = classifyIds;
        bitmapCache = cache;
        this.cateIds = cateIds;
        Bundle args = new Bundle();
        args.putIntArray("classifyIds", classifyIds);
        args.putIntArray("cateIds", cateIds);
        setArguments(args);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("TAG", "CompareActivity - Fragment -  onActivityCreated");

        // Runs after onCreateView. The click listener reads primaryFiles and secondaryFiles at tap
        // time, so it uses the arrays chosen here. A value other than 0 or 1 keeps the wav arrays
        // set at construction.
        switch (PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("voicesetting", 1)) {
            case 1:
                primaryFiles = PhoneticTables.consonantCodes;
                secondaryFiles = PhoneticTables.vowelCodeList;
                break;
            case 0:
                primaryFiles = PhoneticTables.consonantWavCodes;
                secondaryFiles = PhoneticTables.vowelWavCodeList;
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compare, container, false);
        // Reading the arguments rather than the fields gives a restored fragment, built by the
        // empty constructor, the same rows.
        classifyIds = getArguments().getIntArray("classifyIds");
        cateIds = getArguments().getIntArray("cateIds");
        Log.d("TAG", "CompareActivity - Fragment -  onCreateView");
        recyclerView = view.findViewById(R.id.recyclerView);
        //设置线性布局管理器
        LinearLayoutManager layout = new LinearLayoutManager(this.getActivity());
        recyclerView.setLayoutManager(layout);
        //设置适配器
        adapter = new RecyclerArrayAdapter<Integer>(this.getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CompareViewHolder(parent, bitmapCache);
            }
        };
        recyclerView.setAdapter(adapter);
        // Each row shows one drawable id from cateIds, in order, so row position indexes
        // classifyIds too.
        for (int i : cateIds) {
            adapter.add(i);
        }
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // For example, classify id 23 plays primaryFiles[3] and id 5 plays
                // secondaryFiles[5], both with the "mp" type.
                if (classifyIds[position] >= 20) {
                    playAudio("mp", primaryFiles[classifyIds[position] - 20]);
                } else {
                    playAudio("mp", secondaryFiles[classifyIds[position]]);
                }
            }
        });
        return view;
    }
    /**
     * Plays the named asset through the shared AudioPlayer instance for this fragment's context.
     */
    public void playAudio(String type, String name) {
        AudioPlayer.getInstance(this.getContext()).playassets(type, name);
    }
}
