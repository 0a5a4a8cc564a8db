package com.example.fruitcutninja;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen, the launcher: one button opens the bomb round, the other the timed round; both
 * rounds come back here from home and the back key.
 */
public class Start extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    public void bombround(View view) {
        startActivity(new Intent(Start.this, MainActivity.class));
    }

    public void timeround(View view) {
        startActivity(new Intent(Start.this, MainActivity2.class));
    }
}
