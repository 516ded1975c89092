/*
 * Inflates the error layout and copies the stored message into its description text once, when the
 * view is built.
 */
package com.telnoto;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the message handed to setError in place of a forecast.
 */
public class ErrorFragment extends Fragment {

	private String error;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.error_fragment, container, false);
		((TextView) v.findViewById(R.id.error_description)).setText(error);
		return v;
	}

	/**
	 * Call before the view is created; a later call changes only the field and not a view already
	 * shown, and a null message shows as empty text.
	 */
	public void setError(String error) {
		this.error = error;
	}
}
