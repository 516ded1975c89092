/*
 * Shows the trail states as a single-choice list. When one is tapped, it loads that state's
 * shelters and swaps a SheltersFragment into fragment_container with a back-stack entry. The state
 * list is read from DatabaseUtilities once and kept in a field, and list positions line up with
 * it.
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

import com.telnoto.utilities.DatabaseUtilities;
import com.pojo.Shelter;
import com.pojo.State;

import java.util.ArrayList;
import java.util.logging.Logger;

public class StatesFragment extends ListFragment {
	
	/**
	 * Kept across view recreations, and adapter position i is states.get(i), so stateNames must be
	 * built in this same order.
	 */
	private ArrayList<State> states;
	private Logger log = Logger.getLogger(StatesFragment.class.getName());

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// Queried only on the first view creation; later creations, such as coming back from the
		// back stack, reuse the same list.
		if(states == null) {
			states = DatabaseUtilities.getOrderedStates();
		}
		
		log.info(states.size()+"");
		
		ArrayList<String> stateNames = new ArrayList<String> ();
		
		for(State state : states) {
			stateNames.add(state.getFullName());
		}
		
		View v = inflater.inflate(R.layout.states_fragment, container, false);
		
		setListAdapter(new ArrayAdapter<String> (getActivity(),
                android.R.layout.simple_list_item_activated_1, stateNames));
		
        return v;
        
    }

	
	@Override
	public void onStart() {
		
		 super.onStart();
		 
	     getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		ArrayList<Shelter> shelters = DatabaseUtilities.getSheltersByState(states.get(position));


        // Marks the tapped row as the single checked item set up in onStart.
        getListView().setItemChecked(position, true);
        
        SheltersFragment newFragment = new SheltersFragment();

        newFragment.setShelters(shelters);
        newFragment.setTest("C");
        
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, newFragment);
        // Adding the replace to the back stack lets Back return to this list instead of leaving
        // the screen.
        transaction.addToBackStack(null);

        transaction.commit();
 
	}
	
}
