/*
 * Multi-select screen of word categories. checkedStates records which categories are on, and
 * collectSelected turns that map into selectedList. startClassify then checks that at least two
 * distinct non-negative ids were chosen. It starts ListClassifyActivity with them as an int array
 * under the classifyints extra.
 */
package sr.daiv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import sr.daiv.ListClassifyActivity;
import sr.daiv.R;
import sr.daiv.util.DebugLog;

/*
 * Word classification.
 * The checked categories are passed on to ListClassifyActivity.
 * */
public class ClassifyFragment extends BaseGridFragment{
	private GridView gridView2;
	/**
	 * Keys are category ids and values are Booleans; a non-Boolean value makes collectSelected
	 * throw ClassCastException.
	 */
	public HashMap checkedStates;//used for multiple selection/checking
	private ArrayList selectedList;
	boolean hasSelection;
	int selectedCount;
	TextView submitView;		
	/**
	 * Rebuilds selectedList and selectedCount from the true entries only; a HashMap gives no fixed
	 * order, so the list order is arbitrary.
	 */
	final void collectSelected(){
		selectedList=new ArrayList();
		selectedList.clear();
		selectedCount=0;
		Iterator it=checkedStates.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry entry=(Map.Entry) it.next();
			boolean isChecked=(Boolean)entry.getValue();
			if(isChecked){selectedCount++;selectedList.add(entry.getKey());}
		}
	}
	/*call the ListClassifyActivity, passing in the selected ints.*/
	public void startClassify(View view) {
		int index = 0;
		LinkedHashSet set = new LinkedHashSet<Integer> ();
		// selectedList is null until collectSelected runs, so that must come first. A negative id
		// returns at once, with no toast and no activity started.
		for(int classifyId: (ArrayList<Integer>) selectedList){
			if(classifyId<0){
				return ;
			}
			else set.add(classifyId);
		}
		// With one distinct id, or none, only an error toast is shown.
		if(set.size()<2){
			showToast("出错了,jiong=囧!");
		}
		else{
			int[] intArray;
			if(selectedList.size()==set.size()){
				intArray = new int[selectedList.size()];
				Iterator iterator = selectedList.iterator();
				while(iterator.hasNext()) intArray[index++]=(Integer) iterator.next();
				for(int classifyId:(ArrayList<Integer>) selectedList) DebugLog.log(classifyId+"");
			}else{
				//selectedList has duplicate values.
				intArray = new int[set.size()];
				Iterator iterator = set.iterator();
				while(iterator.hasNext()) intArray[index++]=(Integer) iterator.next();
			}
			Intent intent = new Intent(context, ListClassifyActivity.class).putExtra("classifyints", intArray);
			startActivity(intent);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		rootView=(ViewGroup)inflater.inflate(R.layout.fragment_classify, null);
		gridView2 = rootView.findViewById(R.id.layout_grid2);
		submitView=rootView.findViewById(R.id.submit);
		submitView.setOnClickListener(new ListOnClickListener(this));
		WordGridAdapter listAdapter = new WordGridAdapter(this, context);
		gridView2.setAdapter(listAdapter);

		gridView2.setOnItemClickListener(new GridItemClickListener(this,listAdapter));
		return rootView;
	}
}
