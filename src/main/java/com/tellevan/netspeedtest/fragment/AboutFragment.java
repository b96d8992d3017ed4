/*
 * Shows the about page, whose five rows each open another screen when tapped. They lead to the
 * company info, feedback and help activities, or to a WebViewActivity loading a bundled asset page
 * for the service agreement or privacy policy. The fragment is itself the click listener, so every
 * row is dispatched through one onClick switch on view id.
 */
package com.tellevan.netspeedtest.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.activity.CompanyInfoActivity;
import com.tellevan.netspeedtest.activity.OpinBackActivity;
import com.tellevan.netspeedtest.activity.UseHelpActivity;
import com.tellevan.netspeedtest.activity.WebViewActivity;
import com.tellevan.netspeedtest.base.BaseFragment;

public class AboutFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout companyLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout serviceLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout helpLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_go_net, container, false);
        // TRANSPARENT is passed on to StatusBarUtil, and the spacer still takes the status bar's
        // height so the content starts below it.
        applyStatusBarHeight(rootView, R.id.tv_status_bar, Color.TRANSPARENT);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        companyLayout = rootView.findViewById(R.id.rl_comp);
        privacyLayout = rootView.findViewById(R.id.rl_yinsi);
        serviceLayout = rootView.findViewById(R.id.rl_fuwu);
        feedbackLayout = rootView.findViewById(R.id.rl_opin);
        helpLayout = rootView.findViewById(R.id.rl_help);

        // All five ids must exist in fragment_go_net for these calls to succeed.
        companyLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_comp:
                // activity and getActivity() refer to the same host here, because BaseFragment
                // caches getActivity() in onCreate.
                startActivity(new Intent(activity, CompanyInfoActivity.class));
                break;
            case R.id.rl_fuwu:
                // WebViewActivity receives type, url and title extras. The two web rows differ
                // only in asset page and title, and both send type 1.
                Intent fuwu = new Intent(getActivity(), WebViewActivity.class);
                fuwu.putExtra("type", 1);
                fuwu.putExtra("url", "file:///android_asset/yh.html");
                fuwu.putExtra("title", "服务协议");
                getActivity().startActivity(fuwu);
                break;
            case R.id.rl_yinsi:
                Intent yinsi = new Intent(getActivity(), WebViewActivity.class);
                yinsi.putExtra("type", 1);
                yinsi.putExtra("url", "file:///android_asset/ys.html");
                yinsi.putExtra("title", "隐私政策");
                getActivity().startActivity(yinsi);
                break;
            case R.id.rl_opin:
                startActivity(new Intent(activity, OpinBackActivity.class));
                break;
            case R.id.rl_help:
                startActivity(new Intent(getActivity(), UseHelpActivity.class));
                break;
            default:
                break;
        }

    }
}
