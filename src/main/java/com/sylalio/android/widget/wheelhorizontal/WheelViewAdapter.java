package com.sylalio.android.widget.wheelhorizontal;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface.
 */
public interface WheelViewAdapter {
	/**
	 * Return the view for row at position
	 * @param position the row position
	 * @param convertView the reverse view
	 * @param parent the parent view
	 * @return the row for certain position
	 */
	View getItem(int position, View convertView, ViewGroup parent);
	
	/**
	 * Return the item count
	 * @return the item count
	 */
	int getItemsCount();
	
	/**
	 * Return the view for start/end empty row
	 * @param convertView the row reverse view
	 * @param parent the view group parent
	 * @return the view
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 *
	 * @param observer
	 *            the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 *
	 * @param observer
	 *            the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
