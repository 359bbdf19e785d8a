/*
 * Shows the countdown layout, sets the spinner's range to the TempoRegressivo value, and starts a
 * SpinnerCountDownTimer with that same value, a step of 1L and the spinner, so both share one
 * scale.
 */
package br.com.bellalio.android.spinnercountdown;

import android.app.Activity;
import android.os.Bundle;

import br.com.bellalio.recarga.multi.R;

import unnamed.SpinnerCountDownTimer;

public class MainActivity extends Activity {

    public int TempoRegressivo = 30000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SpinnerProgress spinnerProgress = (SpinnerProgress) findViewById(R.id.spinnerCountdown1);
        spinnerProgress.setMax(TempoRegressivo);
        new SpinnerCountDownTimer(this, TempoRegressivo, 1L, spinnerProgress).start();
    }

}
