/*
 * Section choice: the eight section screens, each entry opening its screen.
 */
package com.dk.sakshieducation.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

public class OptionSelectionActivity extends BaseActivity {

	private LinearLayout llOptions;

	@Override
	public void initialize() {
		llOptions = (LinearLayout) inflater.inflate(R.layout.layout_option_selection, null);
		llBody.addView(llOptions, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// Each id must exist in layout_option_selection, because openOnClick sets a listener on
		// the found view directly.
		openOnClick(R.id.ll_current_affairs_en, TabActivity.class);
		openOnClick(R.id.ll_current_affairs_te, TabTEActivity.class);
		openOnClick(R.id.ll_general_knowledge_en, TabGKActivity.class);
		openOnClick(R.id.ll_general_knowledge_te, TabGKTeluguActivity.class);
		openOnClick(R.id.ll_general_essays_en, TabEassaysActivity.class);
		openOnClick(R.id.ll_general_essays_te, TabEassaysTeluguActivity.class);
		openOnClick(R.id.ll_job_en, TabJobsEnglishActivity.class);
		openOnClick(R.id.ll_job_te, TabJobsTeluguActivity.class);
	}

	/**
	 * screen is final so the anonymous listener can capture it. Each tap starts a new instance of
	 * that activity on top of this one.
	 */
	private void openOnClick(int id, final Class<?> screen) {
		llOptions.findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(OptionSelectionActivity.this, screen));
			}
		});
	}
}
