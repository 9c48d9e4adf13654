/*
 * Adapter for list or spinner widgets that shows each Country's name in one TextView.
 */
package com.velvidex.spinn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvidex.spinn.R;
import com.velvidex.spinn.model.Country;

import java.util.ArrayList;

public class CountryAdapter extends BaseAdapter {

	private ArrayList<Country> countries;
	private Context context;
	
	public CountryAdapter(Context context, ArrayList<Country> countries) {
		this.context = context;
		this.countries = countries;
	}
	
	@Override
	public int getCount() {
		return countries.size();
	}

	@Override
	public Object getItem(int position) {
		return countries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Inflates custom_country_cell only when no recycled view is passed in; a reused view
		// keeps its layout and only its text is replaced.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.custom_country_cell, parent, false);
		}

		TextView name = (TextView) convertView.findViewById(R.id.CountryName);
		name.setText(countries.get(position).getName());
		
		return convertView;
	}

}
