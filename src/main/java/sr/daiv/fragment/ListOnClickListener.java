package sr.daiv.fragment;

import android.view.View;

/**
 * The submit button: collects the ticked symbols and opens them in ListClassifyActivity.
 */
class ListOnClickListener implements View.OnClickListener {

	private ClassifyFragment fragment;

	ListOnClickListener(ClassifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.collectSelected();
		fragment.startClassify(v);
	}
}
