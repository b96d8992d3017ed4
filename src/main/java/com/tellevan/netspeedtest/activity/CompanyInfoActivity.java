/*
 * Shows the about layout, sizes a transparent status-bar spacer through the base class, and closes
 * when the back icon is tapped.
 */
package com.tellevan.netspeedtest.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.base.BaseActivity;

public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        applyStatusBarHeight(R.id.tv_status_bar, Color.TRANSPARENT);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id check keeps other clicks from closing the screen, and only the back icon is
        // registered here.
        if (v.getId() == R.id.iv_back) finish();
    }

}
