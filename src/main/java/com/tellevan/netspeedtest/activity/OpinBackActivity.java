/*
 * Feedback screen: the send button shows a thank-you toast and closes the screen, and the back
 * icon only closes it. No input is read here.
 */
package com.tellevan.netspeedtest.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.base.BaseActivity;

public class OpinBackActivity extends BaseActivity implements View.OnClickListener {

    private Button sendButton;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opin);
        applyStatusBarHeight(R.id.tv_status_bar, Color.TRANSPARENT);
        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            // context comes from the base class. The toast is shown before finish and stays on
            // screen while the activity closes.
            Toast.makeText(context, "感谢您的宝贵意见", Toast.LENGTH_SHORT).show();
            finish();
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

}
