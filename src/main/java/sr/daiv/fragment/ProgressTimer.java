package sr.daiv.fragment;

import android.os.Handler;

/**
 * Ticks the dialog's progress handler every timeSpace ms. It ends on the first tick after the
 * dialog has dropped its handler.
 */
class ProgressTimer extends Thread {

	private PlayVedioDiaglogFragment fragment;
	boolean allow;
	int timeSpace;

	ProgressTimer(PlayVedioDiaglogFragment fragment, int timeSpace) {
		this.fragment = fragment;
		this.timeSpace = timeSpace;
		this.allow = true;
	}

	@Override
	public void run() {
		while (allow) {
			try {
				Thread.sleep(timeSpace);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Handler tick = fragment.updateHandler;
			if (tick != null) {
				tick.sendEmptyMessage(0);
			} else {
				allow = false;
			}
		}
	}
}
