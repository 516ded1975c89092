/*
 * Shelter list screen: onCreateView turns each shelter into a "name - mile N" label and binds the
 * labels through a plain ArrayAdapter. A tap looks up the shelter at the same index and replaces
 * the shared fragment container with a ForecastFragment for it. The list must be handed in through
 * setShelters before the view is built.
 */
package com.telnoto;

import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pojo.Shelter;

import java.util.ArrayList;

/**
 * Lists the shelters handed to setShelters by name and mile, in the order given; tapping one swaps
 * in a ForecastFragment for that shelter.
 */
public class SheltersFragment extends ListFragment {

	private ArrayList<Shelter> shelters;
	private String test;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ArrayList<String> shelterNames = new ArrayList<String>();

		// A null list throws here, while an empty one gives an empty list; the label order is the
		// list order.
		for (Shelter shelter : shelters) {
			shelterNames.add(shelter.getName() + " - mile " + shelter.getMiles());
		}

		View v = inflater.inflate(R.layout.shelters_fragment, container, false);

		setListAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, shelterNames));

		return v;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		ForecastFragment newFragment = new ForecastFragment();

		// The tapped position indexes shelters directly, which holds because the labels were built
		// from this same list in the same order.
		newFragment.setShelter(shelters.get(position));

		FragmentTransaction transaction = getFragmentManager().beginTransaction();

		transaction.replace(R.id.fragment_container, newFragment);
		// Back returns to this list.
		transaction.addToBackStack(null);

		transaction.commit();
	}

	public void setShelters(ArrayList<Shelter> shelters) {
		this.shelters = shelters;
	}

	public void setTest(String test) {
		this.test = test;
	}

}
