package br.com.bellalio.android.spinnercountdown;

import android.app.Activity;
import android.os.Bundle;

import unnamed.SpinnerCountDownTimer;
import unnamed.SpinnerIds;
import unnamed.SpinnerLayouts;

public class MainActivity extends Activity {

    /**
     * The same value is set as the spinner's max and passed to the timer, so both work on one
     * scale.
     */
    public int TempoRegressivo = 30000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SpinnerLayouts.activity_main);
        SpinnerProgress spinnerProgress = (SpinnerProgress) findViewById(SpinnerIds.spinnerCountdown1);
        spinnerProgress.setMax(TempoRegressivo);
        new SpinnerCountDownTimer(this, TempoRegressivo, 1L, spinnerProgress).start();
    }

}
