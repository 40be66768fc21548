package sr.daiv.fragment;

import android.view.View;

/**
 * Shows the number of the picture that was spoken.
 */
class AnswerClickListener implements View.OnClickListener {

	private ListenFragment fragment;

	AnswerClickListener(ListenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onAnswerClicked(v);
	}
}
