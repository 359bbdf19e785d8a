package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;

import br.com.bellalio.android.spinnercountdown.SpinnerProgress;

/**
 * Counts down on the spinner: each tick sets its progress to the time left, the end sets 0.
 */
public class SpinnerCountDownTimer extends CountDownTimer {

	private final SpinnerProgress spinner;

	public SpinnerCountDownTimer(Activity activity, long millisInFuture, long countDownInterval, SpinnerProgress spinner) {
		super(millisInFuture, countDownInterval);
		this.spinner = spinner;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		spinner.setProgress((int) millisUntilFinished);
	}

	@Override
	public void onFinish() {
		spinner.setProgress(0);
	}
}
