/*
 * Feeds a ListView with AppleDevice rows showing name, status text, a three-state icon chosen from
 * the location and idle flags, and a lost-mode marker. Rows are inflated from the layout id given
 * to the constructor and reused through a ViewHolder kept in each view's tag. setList swaps the
 * backing list and tells the view to redraw.
 */
package com.teltelio.findiphone.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.teltelio.findiphone.R;
import com.teltelio.findiphone.entities.AppleDevice;

import java.util.ArrayList;
import java.util.List;

public class DevicesListAdapter extends BaseAdapter{
    /**
     * These are child indexes in each row's iconFlipper, so the flipper needs at least three
     * children in this order.
     */
    private static final int STATUS_OFFLINE = 0;
    private static final int STATUS_ONLINE = 1;
    private static final int STATUS_IDLE = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    private int mLayoutResId;
    private List<AppleDevice> mItems;

    public DevicesListAdapter(Context context, int resId, List<AppleDevice> items) {
        mContext = context;
        mLayoutResId = resId;
        // A null list becomes an empty ArrayList, so getCount returns 0 instead of failing.
        mItems = (items == null) ? new ArrayList<AppleDevice>() : items;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public AppleDevice getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same device can get a different id after the list
        // changes.
        return position;
    }

    /**
     * Returns the backing list itself, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<AppleDevice> getList(){
        return mItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and looked up; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutResId, parent, false);

            holder = new ViewHolder(this);
            holder.name = (TextView)convertView.findViewById(R.id.deviceName);
            holder.status = (TextView)convertView.findViewById(R.id.deviceStatus);
            holder.iconFlipper = (ViewFlipper)convertView.findViewById(R.id.iconFlipper);
            holder.iconLostMode = (TextView)convertView.findViewById(R.id.iconLostMost);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

		// A position outside the list throws IndexOutOfBoundsException.
		final AppleDevice device = getItem(position);

        holder.name.setText(device.getName());

        final String status = device.getStatus();
        final boolean locationFound = device.hasLocation();
        holder.status.setText(status);

        // With a location, an idle device shows child 2 and any other shows child 1. Without a
        // location, child 0 is shown whatever isIdle returns.
        if (locationFound) {
            if (device.isIdle()) {
                holder.iconFlipper.setDisplayedChild(STATUS_IDLE);
            } else {
                holder.iconFlipper.setDisplayedChild(STATUS_ONLINE);
            }
        } else {
            holder.iconFlipper.setDisplayedChild(STATUS_OFFLINE);
        }

        // GONE also removes the marker's space from the row layout.
        holder.iconLostMode.setVisibility(device.isLostModeEnabled()
				? View.VISIBLE
				: View.GONE);

		return convertView;
    }

    public void setList(List<AppleDevice> values){
        // Stores the reference as given, and the notification makes the list redraw from it.
        mItems = values;
        notifyDataSetChanged();

    }

    static class ViewHolder {
        TextView name;
        TextView status;
        TextView iconLostMode;
        ViewFlipper iconFlipper;
        final DevicesListAdapter adapter;

        ViewHolder(final DevicesListAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
