/*
 * Shows the settings layout. Its back arrow, id_back, only finishes this screen.
 */
package com.syvolin.recognize.MyActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.syvolin.recognize.R;

/**
 * 设置页面
 */
public class SettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The click starts nothing else and saves nothing; it only finishes the activity.
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
