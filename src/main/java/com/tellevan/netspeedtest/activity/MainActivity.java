/*
 * Hosts five tab fragments in one container and switches between them from a row of custom radio
 * buttons. initFragments builds each fragment once, fixes their order in a list and shows the
 * first one. initTabs wires every button to onClick, which maps the button to a list index and
 * unchecks the other four buttons by hand. The list order is not the field order, so the indices
 * in onClick must follow the add order.
 */
package com.tellevan.netspeedtest.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.base.BaseActivity;
import com.tellevan.netspeedtest.fragment.AboutFragment;
import com.tellevan.netspeedtest.fragment.NetStatusFragment;
import com.tellevan.netspeedtest.fragment.RecordFragment;
import com.tellevan.netspeedtest.fragment.ScanFragment;
import com.tellevan.netspeedtest.fragment.SpeedTestFragment;
import com.tellevan.netspeedtest.widget.TabRadioButton;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onClick picks a tab by index 0 to 4 in this list.
     */
    private List<Fragment> fragments;

    private SpeedTestFragment testFragment;
    private NetStatusFragment optFragment;
    private AboutFragment companyFragment;

    private RecordFragment dataFragment;
    private ScanFragment stationFragment;

    private TabRadioButton testButton;
    private TabRadioButton optButton;
    private TabRadioButton companyButton;
    private TabRadioButton dataButton;
    private TabRadioButton stationButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initFragments();
        initTabs();
    }

    /**
     * The fragments are built anew on each onCreate, so the list is rebuilt whenever the activity
     * is recreated.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        testFragment = new SpeedTestFragment();
        optFragment = new NetStatusFragment();
        companyFragment = new AboutFragment();
        dataFragment = new RecordFragment();
        stationFragment = new ScanFragment();
        // The add order sets the indices: 0 speed test, 1 network status, 2 records, 3 scan, 4
        // about. The about fragment goes last even though it is created third.
        fragments.add(testFragment);
        fragments.add(optFragment);
        fragments.add(dataFragment);
        fragments.add(stationFragment);
        fragments.add(companyFragment);

        // 设置当前显示的Fragment
        currentFragment = fragments.get(0);
        // replace puts the first tab into R.id.content with no back-stack entry, and later changes
        // go through switchFragment.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, currentFragment);
        fragmentTransaction.commit();
    }

    private void initTabs() {
        testButton = this.findViewById(R.id.rb_test_btn);
        optButton = this.findViewById(R.id.rb_opt_btn);
        companyButton = this.findViewById(R.id.rb_company_btn);
        dataButton = this.findViewById(R.id.rb_data_btn);
        stationButton = this.findViewById(R.id.rb_station);

        // All five buttons share this activity as their listener, so onClick must handle every one
        // of these ids.
        testButton.setOnClickListener(this);
        optButton.setOnClickListener(this);
        companyButton.setOnClickListener(this);
        dataButton.setOnClickListener(this);
        stationButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case unchecks the other four buttons explicitly. A new tab needs its own case and
        // also an uncheck line in every existing case.
        switch (v.getId()) {
            case R.id.rb_test_btn:
                switchFragment(fragments.get(0), R.id.content);
                optButton.setChecked(false);
                companyButton.setChecked(false);
                dataButton.setChecked(false);
                stationButton.setChecked(false);
                break;
            case R.id.rb_opt_btn:
                switchFragment(fragments.get(1), R.id.content);
                testButton.setChecked(false);
                dataButton.setChecked(false);
                companyButton.setChecked(false);
                stationButton.setChecked(false);
                break;
            case R.id.rb_data_btn:
                switchFragment(fragments.get(2), R.id.content);
                testButton.setChecked(false);
                optButton.setChecked(false);
                companyButton.setChecked(false);
                stationButton.setChecked(false);
                break;
            case R.id.rb_station:
                switchFragment(fragments.get(3), R.id.content);
                testButton.setChecked(false);
                optButton.setChecked(false);
                companyButton.setChecked(false);
                dataButton.setChecked(false);
                break;
            // The company button maps to index 4, the about fragment, not to the third fragment
            // created.
            case R.id.rb_company_btn:
                switchFragment(fragments.get(4), R.id.content);
                optButton.setChecked(false);
                testButton.setChecked(false);
                dataButton.setChecked(false);
                stationButton.setChecked(false);

                break;
        }
    }
}
