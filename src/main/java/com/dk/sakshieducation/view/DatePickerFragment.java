/*
 * Dialog fragment that opens a date picker preset to today. The chosen date is delivered to
 * onDateSet, which hands it to the listener the caller gave to show. (The fragment manager
 * refuses an anonymous subclass, as it could not recreate one.)
 */
package com.dk.sakshieducation.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {

	private DatePickerDialog.OnDateSetListener onDateSetListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the current date as the default date in the picker
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (0 is January), which is the form DatePickerDialog expects,
		// so it is passed on unchanged.
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		// Create a new instance of DatePickerDialog and return it
		return new DatePickerDialog(getActivity(), this, year, month, day);
	}

	public void onDateSet(DatePicker view, int year, int month, int day) {
		if (onDateSetListener != null) {
			onDateSetListener.onDateSet(view, year, month, day);
		}
	}

	public static void show(FragmentManager manager, String tag, DatePickerDialog.OnDateSetListener listener) {
		DatePickerFragment fragment = new DatePickerFragment();
		fragment.onDateSetListener = listener;
		fragment.show(manager, tag);
	}
}
