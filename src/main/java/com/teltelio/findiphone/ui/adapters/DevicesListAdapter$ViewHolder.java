package com.teltelio.findiphone.ui.adapters;

import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Caches the row views found at inflate time so recycled rows can be rebound quickly.
 */
class DevicesListAdapter$ViewHolder {
	TextView name;
	TextView status;
	TextView iconLostMode;
	ViewFlipper iconFlipper;
	final DevicesListAdapter adapter;
	
	DevicesListAdapter$ViewHolder(final DevicesListAdapter adapter) {
		this.adapter = adapter;
	}
};
