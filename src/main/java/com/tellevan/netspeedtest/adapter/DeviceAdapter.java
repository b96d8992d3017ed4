/*
 * Supplies one row per DeviceInfo to a list view. getView inflates item_device, writes the
 * device's IP, MAC and vendor into its text views, and picks an icon by matching the vendor
 * string. The adapter keeps a reference to the caller's list, so that list's contents and order
 * are what the rows show.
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
import com.tellevan.netspeedtest.model.DeviceInfo;

import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    private List<DeviceInfo> devices;
    private Context context;
    public DeviceAdapter(Context context, List<DeviceInfo> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int i) {
        return devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just row positions, so an item's id changes if the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DeviceHolder holder = new DeviceHolder();
        // Inflating against viewGroup with attachToRoot false applies item_device's layout params
        // and leaves the attaching to the list view.
        View v = LayoutInflater.from(context).inflate(R.layout.item_device, viewGroup,false);
        holder.typeImage = v.findViewById(R.id.iv_type);
        holder.nameText = v.findViewById(R.id.tv_name);
        holder.macText = v.findViewById(R.id.tv_mac);
        holder.ipText = v.findViewById(R.id.tv_ip);
        v.setTag(holder);
        holder.ipText.setText(devices.get(i).getIp());
        holder.macText.setText(devices.get(i).getMac());
        holder.nameText.setText(devices.get(i).getVendor());
        // Vendor matching is exact and case-sensitive, so a vendor that differs only in letter
        // case falls to the last branch. A null vendor fails every equals check and gets
        // icon_unkown, as does the 未知 string.
        if("Huawei".equals(devices.get(i).getVendor())){
            holder.typeImage.setImageResource(R.mipmap.icon_huawei);
        }else if("xiaomi".equals(devices.get(i).getVendor())){
            holder.typeImage.setImageResource(R.mipmap.icon_xiaomi);
        }else if("oppo".equals(devices.get(i).getVendor())){
            holder.typeImage.setImageResource(R.mipmap.icon_oppo);
        }else if("Vivo".equals(devices.get(i).getVendor())){
            holder.typeImage.setImageResource(R.mipmap.icon_vivo);
        }else if("Zte".equals(devices.get(i).getVendor())){
            holder.typeImage.setImageResource(R.mipmap.icon_zte);
        }else if("未知".equals(devices.get(i).getVendor())){
            holder.typeImage.setImageResource(R.mipmap.icon_unkown);
        }else {
            holder.typeImage.setImageResource(R.mipmap.icon_unkown);
        }
        return v;
    }

    class DeviceHolder{
        TextView nameText,macText,ipText;
        ImageView typeImage;
    }
}
