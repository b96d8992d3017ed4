/*
 * Static help screen that sizes the transparent status-bar spacer through the base class and
 * closes when the back icon is tapped.
 */
package com.tellevan.netspeedtest.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.base.BaseActivity;

public class UseHelpActivity extends BaseActivity {
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_help);
        initViews();
    }

    private void initViews() {
        // This runs after setContentView in onCreate, because it and the lookup below need the
        // inflated layout.
        applyStatusBarHeight(R.id.tv_status_bar, Color.TRANSPARENT);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


}
