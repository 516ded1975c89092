/*
 * A numeric keypad for entering a mileage of up to four digits, held in the search field, which
 * keeps its value while the instance lives. onStart shows that value, or "XXXX" when it is null or
 * empty, binds the buttons and wires their listeners. Each digit button calls append and each
 * delete press calls delete, then the display is refreshed. The search button loads the shelters
 * matching that mileage into a SheltersFragment, which replaces this one in fragment_container and
 * is pushed on the back stack.
 */
package com.telnoto;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telnoto.utilities.DatabaseUtilities;
import com.net.ETLHelper;
import com.pojo.Shelter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SearchFragment extends Fragment {

	private Logger log = Logger.getLogger(SearchFragment.class.getName());

	private Button btn0;
	private Button btn1;
	private Button btn2;
	private Button btn3;
	private Button btn4;
	private Button btn5;
	private Button btn6;
	private Button btn7;
	private Button btn8;
	private Button btn9;
	ImageButton btnDelete;
	private Button btnSearch;
	private TextView tvMiles;
	/**
	 * Null until the first digit press, and "" after deleting every digit; both states show as
	 * "XXXX" on the next onStart.
	 */
	private String search;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.search_fragment, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();

		tvMiles = getView().findViewById(R.id.tvMileage);

		if (search == null || search.length() == 0) {
			tvMiles.setText("XXXX");
		} else {
			tvMiles.setText(search);
		}

		btn1 = getView().findViewById(R.id.btn1);
		btn2 = getView().findViewById(R.id.btn2);
		btn3 = getView().findViewById(R.id.btn3);
		btn4 = getView().findViewById(R.id.btn4);
		btn5 = getView().findViewById(R.id.btn5);
		btn6 = getView().findViewById(R.id.btn6);
		btn7 = getView().findViewById(R.id.btn7);
		btn8 = getView().findViewById(R.id.btn8);
		btn9 = getView().findViewById(R.id.btn9);
		btn0 = getView().findViewById(R.id.btn0);
		btnDelete = getView().findViewById(R.id.btnDelete);
		btnSearch = getView().findViewById(R.id.btnSearch);

		createListeners();
	}

	/**
	 * Lengths 0 to 2 always accept a digit. Length 3 accepts one only when its first digit is 2 or
	 * less, and length 4 accepts none. For example, "219" plus "5" becomes "2195", while "319"
	 * stays "319". Short-circuiting means the first digit is parsed only at length 3. A non-digit
	 * first character throws inside the try and is logged, leaving search unchanged.
	 */
	public void append(final String value) {
		try {
			if (search == null) {
				search = value;
			} else if ((search.length() != 3 || (Integer
					.valueOf(search.substring(0, 1)) <= 2))
					&& search.length() <= 3) {
				search = search + value;
			}
		} catch (Exception e) {
			log.log(Level.SEVERE, e.toString());
		}
	}

	/**
	 * Removes the last character, turning a single character into "" rather than null; null and ""
	 * are left as they are.
	 */
	public void delete() {
		if (search != null) {
			if (search.length() > 1) {
				search = search.substring(0, search.length() - 1);
			} else if (search.length() == 1) {
				search = "";
			}
		}
	}

	private void createListeners() {
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				append("1");
				tvMiles.setText(search);
			}
		});

		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				append("2");
				tvMiles.setText(search);
			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				append("3");
				tvMiles.setText(search);
			}
		});

		btn4.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				append("4");
				tvMiles.setText(search);
			}
		});

		btn5.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				append("5");
				tvMiles.setText(search);
			}
		});

		btn6.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				append("6");
				tvMiles.setText(search);
			}
		});

		btn7.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				append("7");
				tvMiles.setText(search);
			}
		});

		btn8.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				append("8");
				tvMiles.setText(search);
			}
		});

		btn9.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				append("9");
				tvMiles.setText(search);
			}
		});

		btn0.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				append("0");
				tvMiles.setText(search);
			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				delete();
				tvMiles.setText(search);
			}
		});

		btnSearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {

				// if user hasn't chosen a mileage, default to XXX1
				if (search == null || search.equals("XXXX")
						|| search.length() == 0) {
					search = "1";
				}

				// The field itself becomes "1" here, so that value stays for later presses and for
				// the display when this fragment starts again.
				ArrayList<Shelter> shelters = DatabaseUtilities.getSheltersByMileage(search);

				SheltersFragment newFragment = new SheltersFragment();
				newFragment.setShelters(shelters);
				FragmentTransaction transaction = getFragmentManager()
						.beginTransaction();
				transaction.replace(R.id.fragment_container, newFragment);
				// Adding to the back stack lets Back return to this keypad with its entered
				// digits.
				transaction.addToBackStack(null);
				transaction.commit();
			}

			// Runs an ETLHelper over all shelters, and get() waits for its result; any failure is
			// logged and leaves the empty list. It then joins toCSV() for each shelter from
			// getAllShelters, one per line, and writes the joined text as one serialized String
			// object to cleansedShelters.csv in the external cache directory.
			public void useETLHelper() throws Exception {

				ArrayList<Shelter> shelters = DatabaseUtilities.getAllShelters();
				ArrayList<Shelter> cleansedSheltersList = new ArrayList<Shelter>();

				try {
					cleansedSheltersList = new ETLHelper()
							.execute(shelters).get();

				} catch (Exception e) {
					log.info("Error writing: " + e.toString());
				}

				String s = "";

				File f = getActivity().getExternalCacheDir();
				f.setWritable(true);
				FileOutputStream fos = new FileOutputStream(getActivity()
						.getExternalCacheDir().getAbsolutePath()
						+ "/cleansedShelters.csv");
				ObjectOutputStream oos = new ObjectOutputStream(
						new BufferedOutputStream(fos));
				for (Shelter shelter : shelters) {
					s += shelter.toCSV() + "\n";
				}
				oos.writeObject(s);
				oos.close();
				fos.close();
			}
		});
	}
}
