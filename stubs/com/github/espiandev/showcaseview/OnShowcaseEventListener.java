// Stand-in for the ShowcaseView library (com.github.espiandev.showcaseview), written for this app.
package com.github.espiandev.showcaseview;

public interface OnShowcaseEventListener {
	void onShowcaseViewHide(ShowcaseView showcaseView);
}
