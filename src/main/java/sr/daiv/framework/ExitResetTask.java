package sr.daiv.framework;

import java.util.TimerTask;

/**
 * Runs 3000 ms after the first Back: a later Back shows the toast again instead of exiting. The
 * task has then been scheduled, and a TimerTask runs only once, so exitTimerStarted stays true.
 */
class ExitResetTask extends TimerTask {

	ExitResetTask(FragmentChangeActivity activity) {
	}

	@Override
	public void run() {
		FragmentChangeActivity.backPressed = false;
		FragmentChangeActivity.exitTimerStarted = true;
	}
}
