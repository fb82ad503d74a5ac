package com.bafenyi.zh.bafenyilib.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the maker's SDK web page (not fetched): a plain screen, built in code, whose text names
 * the page BFYMethod.openUrl asked for (extra "title").
 */
public class WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText(getIntent().getStringExtra("title"));
        setContentView(tv);
    }
}
