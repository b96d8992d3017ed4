/*
 * Checks the record tab against records kept as a JSON list under key "record" in the "label_data"
 * prefs file. save writes that list, and openRecords starts the main screen and switches to the
 * tab. One test reads records present at start and checks the speed-bucket icon of each row. The
 * other starts empty, saves a record, and expects the list to appear only after the app's
 * broadcast. It also expects the receiver to be gone once the screen is destroyed.
 */
package com.tellevan.netspeedtest;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.MsgSender.io.app.R;
import com.google.gson.Gson;
import com.tellevan.netspeedtest.activity.MainActivity;
import com.tellevan.netspeedtest.model.SpeedRecord;
import com.tellevan.netspeedtest.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private ListView openRecords() {
        // The controller is kept in a field so a test can later drive pause, stop and destroy.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.rb_data_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) main.findViewById(R.id.lv_record);
    }

    /**
     * Builds one record per speed; only the speed and the max text vary, and the other fields are
     * fixed.
     */
    private static void save(Context a, float... speeds) {
        List<SpeedRecord> list = new ArrayList<>();
        for (float s : speeds) {
            SpeedRecord r = new SpeedRecord();
            r.setSpeed(s);
            r.setMax("最高网速 : " + s + " M/s");
            r.setAverage("平均网速 : 0.5 M/s");
            r.setTime("2024-01-02 10:00");
            list.add(r);
        }
        // Replaces any list stored earlier under the same key.
        PrefsUtils.put(a, "label_data", "record", new Gson().toJson(list));
    }

    private static int icon(ListView lv, int i) {
        View v = lv.getAdapter().getView(i, null, lv);
        // The resource id the icon was created from tells which bucket the row's speed fell into.
        return shadowOf(((ImageView) v.findViewById(R.id.iv_type)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void savedRecordsShowWithBucketIcons() {
        // The speeds are picked so that each falls in a different bucket in the order l1 to l5:
        // 0.5 gives l1, 1 gives l2, 4.5 gives l3, 5 gives l4 and 10 gives l5.
        save(RuntimeEnvironment.getApplication(), 0.5f, 1f, 4.5f, 5f, 10f);
        ListView lv = openRecords();
        assertEquals(View.VISIBLE, lv.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_no_data).getVisibility());
        int[] icons = {R.mipmap.icon_l1, R.mipmap.icon_l2, R.mipmap.icon_l3, R.mipmap.icon_l4, R.mipmap.icon_l5};
        assertEquals(5, lv.getAdapter().getCount());
        for (int i = 0; i < 5; i++) assertEquals(icons[i], icon(lv, i));
        View row = lv.getAdapter().getView(2, null, lv);
        // Rows keep the saved order, so row 2 is the 4.5 record, whose max text shows the float as
        // "4.5".
        assertEquals("最高网速 : 4.5 M/s", ((TextView) row.findViewById(R.id.tv_max)).getText().toString());
    }

    @Test
    public void placeholderUntilBroadcastOfNewRecord() {
        ListView lv = openRecords();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_no_data).getVisibility());
        assertEquals(View.GONE, lv.getVisibility());
        // Saving alone changes nothing on screen; the list is read again only when the broadcast
        // below arrives.
        save(main, 3f);
        main.sendBroadcast(new Intent("com.tellevan.netspeedtest.downloadok"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.iv_no_data).getVisibility());
        assertEquals(View.VISIBLE, lv.getVisibility());
        assertEquals(1, lv.getAdapter().getCount());
        // A speed of 3 lands in the same l3 bucket as 4.5.
        assertEquals(R.mipmap.icon_l3, icon(lv, 0));
        // Leaving the screen unregisters the receiver.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(main.getApplication()).hasReceiverForIntent(new Intent("com.tellevan.netspeedtest.downloadok")));
    }
}
