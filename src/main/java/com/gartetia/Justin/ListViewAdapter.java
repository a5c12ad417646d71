/*
 * Supplies list rows built from two parallel arrays, where each row shows the name and the
 * drawable resource id found at the same position. getCount takes the row count from the name
 * array alone, so the id array must be at least as long. Every getView call inflates a new row
 * rather than reusing convertView.
 */
package com.gartetia.Justin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ListViewAdapter extends BaseAdapter {

	// Declare Variables
	Context context;
	LayoutInflater inflater;
	String[] sanatci_adi;
	int sanatci_int[];

	public ListViewAdapter(Context context, String[] sanatcilar_adi,
			int[] sanatci_int) {
		this.context = context;
		this.sanatci_adi = sanatcilar_adi;
		this.sanatci_int = sanatci_int;
	}

	@Override
	public int getCount() {
		return sanatci_adi.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		TextView sanatci_adi_textview;
		ImageView sanatci_icon_imageview;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.list_item_row, parent, false);

		sanatci_adi_textview = (TextView) itemView.findViewById(R.id.sanatci_adi);
		sanatci_icon_imageview = (ImageView) itemView.findViewById(R.id.sanatci_icon);

		// Capture position and set to the TextViews

		sanatci_adi_textview.setText(sanatci_adi[position]);
		// If sanatci_int is shorter than sanatci_adi, the last positions throw
		// ArrayIndexOutOfBoundsException here.
		sanatci_icon_imageview.setImageResource(sanatci_int[position]);

		return itemView;
	}

}
