/*
 * Binds SpeedRecord objects to rows of item_record. Each row shows the record's stored max,
 * average and time strings unchanged, with an icon tier chosen from its numeric speed. The
 * caller's list is held by reference, so RecordFragment builds a new adapter whenever it parses a
 * new list.
 */
package com.tellevan.netspeedtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.model.SpeedRecord;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
    private List<SpeedRecord> records;
    private Context context;
    public RecordAdapter(Context context, List<SpeedRecord> records) {
        this.context = context;
        this.records = records;
    }
    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecordHolder holder = new RecordHolder();
        View v = LayoutInflater.from(context).inflate(R.layout.item_record,viewGroup,false);
        holder.typeImage = v.findViewById(R.id.iv_type);
        holder.timeText = v.findViewById(R.id.tv_time);
        holder.maxText = v.findViewById(R.id.tv_max);
        holder.avgText = v.findViewById(R.id.tv_pj);
        v.setTag(holder);
        holder.maxText.setText(records.get(i).getMax());
        holder.avgText.setText(records.get(i).getAverage());
        holder.timeText.setText(records.get(i).getTime());
        // Speeds map to tiers as follows: below 1 gives icon_l1, [1,2) gives l2, [2,5) gives l3,
        // [5,10) gives l4, and 10 or more gives l5. For example, 3.5 takes the third branch. A NaN
        // speed matches no branch, so the row keeps the layout's default image.
        if(records.get(i).getSpeed()<1){
            holder.typeImage.setImageResource(R.mipmap.icon_l1);
        }else if(records.get(i).getSpeed()>=1&&records.get(i).getSpeed()<2){
            holder.typeImage.setImageResource(R.mipmap.icon_l2);
        }else if(records.get(i).getSpeed()>=2&&records.get(i).getSpeed()<5){
            holder.typeImage.setImageResource(R.mipmap.icon_l3);
        }else if(records.get(i).getSpeed()>=5&&records.get(i).getSpeed()<10){
            holder.typeImage.setImageResource(R.mipmap.icon_l4);
        }else if(records.get(i).getSpeed()>=10){
            holder.typeImage.setImageResource(R.mipmap.icon_l5);
        }
        return v;
    }

    class RecordHolder{
        ImageView typeImage;
        TextView maxText,avgText,timeText;
    }
}
