/*
 * Clicks each bottom tab of the main screen. It checks that exactly that tab's button is checked
 * and that exactly one fragment is visible: the one mapped to the tab. tabs and shown line up by
 * index.
 */
package com.tellevan.netspeedtest.activity;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.fragment.AboutFragment;
import com.tellevan.netspeedtest.fragment.NetStatusFragment;
import com.tellevan.netspeedtest.fragment.RecordFragment;
import com.tellevan.netspeedtest.fragment.ScanFragment;
import com.tellevan.netspeedtest.fragment.SpeedTestFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTabShowsItsFragmentAndUnchecksTheOthers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.rb_test_btn, R.id.rb_opt_btn, R.id.rb_data_btn, R.id.rb_station, R.id.rb_company_btn};
        Class<?>[] shown = {SpeedTestFragment.class, NetStatusFragment.class, RecordFragment.class,
                ScanFragment.class, AboutFragment.class};
        // Scan last: its radar animates for ever, so the looper is not idled here.
        for (int i : new int[]{1, 2, 4, 0, 3}) {
            main.findViewById(tabs[i]).performClick();
            // Runs the tab's fragment transaction at once, so visibility can be read without
            // idling the main looper.
            main.getSupportFragmentManager().executePendingTransactions();
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j, ((RadioButton) main.findViewById(tabs[j])).isChecked());
            }
            int visible = 0;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    assertEquals(shown[i], f.getClass());
                    visible++;
                }
            }
            // Hidden fragments stay attached, so this also checks that switching hides the
            // previous tab's fragment.
            assertEquals(1, visible);
        }
    }
}
