// Stand-in for the ShowcaseView library (com.github.espiandev.showcaseview), written for this app.
package com.github.espiandev.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A full-screen dark overlay with a light circle around a target view, a title, a detail text and
 * an OK button that hides it.
 */
public class ShowcaseView extends FrameLayout {
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int[] location = new int[2];
	private TextView titleView;
	private TextView detailView;
	private View target;
	private OnShowcaseEventListener listener;

	public ShowcaseView(Context context) {
		this(context, null);
	}

	public ShowcaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		setBackgroundColor(0xCC000000);
		setWillNotDraw(false);
		setClickable(true); // swallow touches meant for the screen underneath
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(4 * density);
		circlePaint.setColor(0xDDFFFFFF);

		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER_HORIZONTAL);
		int pad = (int) (24 * density);
		box.setPadding(pad, pad, pad, pad);
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		detailView = new TextView(context);
		detailView.setTextColor(Color.WHITE);
		detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		Button ok = new Button(context);
		ok.setText("OK");
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		box.addView(titleView);
		box.addView(detailView);
		box.addView(ok);
		addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public static ShowcaseView insertShowcaseView(View viewToShowcase, Activity activity, String title,
			String detailText) {
		ShowcaseView sv = new ShowcaseView(activity);
		sv.target = viewToShowcase;
		sv.titleView.setText(title);
		sv.detailView.setText(detailText);
		((ViewGroup) activity.getWindow().getDecorView()).addView(sv,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return sv;
	}

	public void setOnShowcaseEventListener(OnShowcaseEventListener listener) {
		this.listener = listener;
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	/** Hides the overlay; the listener is told only when it was showing. */
	public void hide() {
		if (!isShowing()) {
			return;
		}
		setVisibility(View.GONE);
		if (listener != null) {
			listener.onShowcaseViewHide(this);
		}
	}

	public boolean isShowing() {
		return getVisibility() == View.VISIBLE && getParent() != null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = 0;
		float cy = 0;
		if (target != null && target.getWidth() > 0) {
			// Target centre relative to this overlay.
			target.getLocationInWindow(location);
			cx = location[0] + target.getWidth() / 2f;
			cy = location[1] + target.getHeight() / 2f;
			getLocationInWindow(location);
			cx -= location[0];
			cy -= location[1];
		}
		canvas.drawCircle(cx, cy, 48 * getResources().getDisplayMetrics().density, circlePaint);
	}
}
