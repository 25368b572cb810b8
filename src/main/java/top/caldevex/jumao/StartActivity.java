/*
 * Splash activity that sets no layout and, after an 800 ms delay on a Handler created in onCreate,
 * runs StartToMainTask with itself.
 */
package top.caldevex.jumao;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import app.home.StartToMainTask;

public class StartActivity extends AppCompatActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new StartToMainTask(this), 800);
    }

}
