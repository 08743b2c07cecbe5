/*
 * Shows the intro layout and closes when its Done button is pressed; it keeps no state and handles
 * no other input.
 */
package com.draritro.volumeschedulerpro.appintro;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.draritro.volumeschedulerpro.R;

/**
 * Introduction shown on the first launch and from the help item; Done returns to the main screen.
 */
public class appIntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that btnDone exists when the next statement looks it up.
        setContentView(R.layout.appintro_layout);
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
