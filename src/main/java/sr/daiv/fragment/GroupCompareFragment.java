/*
 * Lets the user tick phonetics in a grid and opens CompareActivity with the ticked ones. The grid
 * lists the secondary labels first, then the primary labels, and checkedStates maps each grid
 * position to its tick. Each tap flips the box and records it, and recountSelection rebuilds
 * selectedIds and selectedCount from the map. The compare button animates in once more than one
 * item is ticked and out when fewer are, with buttonShown keeping each animation from repeating.
 * startCompare sends the ticked positions unchanged as classify ids.
 */
package sr.daiv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalbetix.phonetics.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sr.daiv.activity.CompareActivity;

public class GroupCompareFragment extends VoiceEventFragment {

    private GridView gridView;

    /**
     * Keyed by grid position and filled with false for every item in GridAdapter.loadItems. It
     * stays null until the adapter is built in onCreateView.
     */
    public HashMap<Integer, Boolean> checkedStates;
    private ArrayList<Integer> selectedIds;
    private int selectedCount;
    private TextView checkButton;
    private boolean buttonShown;
    protected ViewGroup rootView;

    /**
     * The ids follow the HashMap's iteration order, not the order of the taps.
     */
    private void recountSelection() {
        selectedIds = new ArrayList<>();
        selectedIds.clear();
        selectedCount = 0;
        for (HashMap.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue()) {
                selectedCount++;
                selectedIds.add(entry.getKey());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_comparision, null);
        rootView.setBackgroundDrawable(null);
        gridView = rootView.findViewById(R.id.gridview);
        checkButton = rootView.findViewById(R.id.checktextview);

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCompare(v);
            }
        });

        final GridAdapter adapter = new GridAdapter(getContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The holder comes from the tag set in getView. Toggling its box and then storing
                // isChecked keeps the map in step with the screen, and notifyDataSetChanged
                // redraws the check icons.
                GridViewHolder holder = (GridViewHolder) view.getTag();
                holder.checkBox.toggle();
                checkedStates.put(position, holder.checkBox.isChecked());
                adapter.notifyDataSetChanged();
                recountSelection();
                // For example, ticking a second item makes selectedCount 2 and shows the button;
                // unticking back to one hides it again.
                if (selectedCount > 1) {
                    if (buttonShown) { return; }
                    checkButton.setVisibility(View.VISIBLE);
                    Animation show = AnimationUtils.loadAnimation(getContext(), R.anim.in_top);
                    checkButton.startAnimation(show);
                    buttonShown = true;
                } else {
                    if (!buttonShown) { return; }
                    Animation hide = AnimationUtils.loadAnimation(getContext(), R.anim.out_top);
                    checkButton.startAnimation(hide);
                    checkButton.setVisibility(View.GONE);
                    buttonShown = false;
                }
            }
        });

        return rootView;
    }

    public final class GridViewHolder {
        public CheckBox checkBox;
        public ImageView checkIcon;
        public TextView phoneticText;
    }

    /**
     * Does nothing if any id is negative or if fewer than two distinct ids are selected.
     */
    public void startCompare(View v) {
        Set<Integer> distinct = new LinkedHashSet<Integer>();
        for (int classifyId : selectedIds) {
            if (classifyId < 0) {
                return;
            } else {
                distinct.add(classifyId);
            }
        }
        if (distinct.size() < 2) {
            return;
        }
        int[] classifyints;
        // With no duplicates, selectedIds is copied as it stands. Otherwise the LinkedHashSet
        // order is sent, so [3, 3, 21] would go out as [3, 21].
        if (selectedIds.size() == distinct.size()) {
            classifyints = new int[selectedIds.size()];
            int index = 0;
            for (int classifyId : selectedIds) {
                classifyints[index++] = classifyId;
            }
        } else {
            classifyints = new int[distinct.size()];
            int index = 0;
            for (int classifyId : distinct) {
                classifyints[index++] = classifyId;
            }
        }
        startActivity(new Intent(getContext(), CompareActivity.class).putExtra("classifyints", classifyints));
    }

    /**
     * The grid's data is the items list, one map per label under the key "phonetic". getItem and
     * getItemId return fixed placeholders.
     */
    class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Map<String, String>> items;

        private void loadItems() {
            items = new ArrayList<>();
            for (String label : secondaryLabels) {
                Map<String, String> map = new HashMap<>();
                map.put("phonetic", label);
                items.add(map);
            }

            for (String label : primaryLabels) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("phonetic", label);
                items.add(map);
            }
            // Rebuilt whenever an adapter is constructed, so a new view starts with every tick
            // cleared.
            checkedStates = new HashMap<>(32);
            for (int i = 0; i < items.size(); i++) {
                checkedStates.put(i, false);
            }
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            loadItems();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridViewHolder holder;
            // A recycled view reuses the holder stored in its tag, so every field below is reset
            // from checkedStates for the new position.
            if (convertView == null) {
                holder = new GridViewHolder();
                convertView = inflater.inflate(R.layout.layout_comparision_grid_item, null);
                holder.checkBox = convertView.findViewById(R.id.cb);
                holder.checkIcon = convertView.findViewById(R.id.checkbox_iv);
                holder.phoneticText = convertView.findViewById(R.id.tv_compare_phonetic);
                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }

            // Unboxing needs an entry for every position, which loadItems provides.
            holder.checkBox.setChecked(checkedStates.get(position));
            holder.phoneticText.setText(items.get(position).get("phonetic"));
            if (holder.checkBox.isChecked()) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
