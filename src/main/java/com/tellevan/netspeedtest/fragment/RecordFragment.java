/*
 * Lists stored speed-test records. The record key in the label_data prefs holds a JSON array that
 * Gson parses into SpeedRecord objects for a RecordAdapter; an empty or missing value shows a
 * no-data image instead. A broadcast with the downloadok action makes the fragment re-read the
 * prefs and rebuild the list.
 */
package com.tellevan.netspeedtest.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.MsgSender.io.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellevan.netspeedtest.adapter.RecordAdapter;
import com.tellevan.netspeedtest.base.BaseFragment;
import com.tellevan.netspeedtest.model.SpeedRecord;
import com.tellevan.netspeedtest.util.PrefsUtils;

import java.util.List;

public class RecordFragment extends BaseFragment {

    private ListView recordList;
    private ImageView noDataImage;
    private List<SpeedRecord> records;
    private RecordAdapter adapter;
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadRecords();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_data, container, false);
        applyStatusBarHeight(rootView, R.id.tv_status_bar, Color.TRANSPARENT);

        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        recordList = rootView.findViewById(R.id.lv_record);
        noDataImage = rootView.findViewById(R.id.iv_no_data);
        String recordJson = PrefsUtils.get(context, "label_data", "record", "");
        Gson gson = new Gson();
        if(!TextUtils.isEmpty(recordJson)){
            // The TypeToken keeps the List<SpeedRecord> element type, so Gson builds SpeedRecord
            // objects rather than generic maps.
            records = gson.fromJson(recordJson, new TypeToken<List<SpeedRecord>>() {
            }.getType());
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tellevan.netspeedtest.downloadok");
        // Registration happens after the views are found, so reloadRecords can touch them when a
        // broadcast arrives.
        context.registerReceiver(refreshReceiver,intentFilter);
        updateView();

    }
    private void updateView(){
        // records stays null when the stored string is empty. A stored empty array parses to an
        // empty list, which shows the list view with no rows rather than the no-data image.
        if(records==null){
            noDataImage.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        }else{
            noDataImage.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
            adapter = new RecordAdapter(context,records);
            recordList.setAdapter(adapter);
        }
    }
    private void reloadRecords(){
        String recordJson = PrefsUtils.get(context, "label_data", "record", "");
        Gson gson = new Gson();
        // An empty stored string leaves records and the view unchanged. A JSON null sets records
        // to null but leaves the view as it was.
        if(!TextUtils.isEmpty(recordJson)){
            records = gson.fromJson(recordJson, new TypeToken<List<SpeedRecord>>() {
            }.getType());
            if(records!=null){
                noDataImage.setVisibility(View.GONE);
                recordList.setVisibility(View.VISIBLE);
                // the parsed list is a new instance, so the adapter has to be rebuilt around it
                adapter = new RecordAdapter(context,records);
                recordList.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in initViews, once per created view.
        context.unregisterReceiver(refreshReceiver);
    }
}
