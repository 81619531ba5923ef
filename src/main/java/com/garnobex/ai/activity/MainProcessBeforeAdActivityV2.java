/*
 * Minimal activity that only inflates activity_main_process_before_ad_v2 as its content in
 * onCreate, holding no state.
 */
package com.garnobex.ai.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garnobex.ai.R;

public class MainProcessBeforeAdActivityV2 extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_process_before_ad_v2);
    }
}
