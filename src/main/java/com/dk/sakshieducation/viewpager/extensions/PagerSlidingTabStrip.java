/*
 * Builds one plain TextView per adapter page inside a horizontal LinearLayout that scrolls
 * sideways. setViewPager stores the pager, registers the internal page listener and builds the
 * tabs. That listener restyles the tabs on each selection and then forwards every callback to the
 * optional delegate. Tabs are built only in notifyDataSetChanged, which reads the pager. It must
 * therefore follow setViewPager, and it must be called again after the adapter's pages change.
 */
package com.dk.sakshieducation.viewpager.extensions;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.dk.sakshieducation.view.R;

/**
 * A horizontal strip of the pager's page titles. Tapping a title selects its page, the selected
 * title is marked, and page changes go on to the listener given to setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private LinearLayout tabsContainer;
	private ViewPager pager;
	private OnPageChangeListener delegatePageListener;
	/**
	 * Selection styling runs before the delegate is called, so the delegate sees the strip already
	 * updated.
	 */
	private final OnPageChangeListener pageListener = new OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			markSelected(position);
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}
	};

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the tab row to the strip's width when the titles are narrower than the strip.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Set again on the same pager when a screen rebuilds its pages: the listener is added once.
		pager.removeOnPageChangeListener(pageListener);
		pager.addOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		// A pager without an adapter leaves the strip empty.
		int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		// 12 dp in pixels, used on all four sides: density 2.0 gives 24 px.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			// Copied into a final local so that each tab's click listener selects its own page.
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// Rebuilt tabs start unstyled, so the pager's current page is marked at once.
		markSelected(pager.getCurrentItem());
	}

	private void markSelected(int position) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			// The cast holds because only TextViews are added to tabsContainer.
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			boolean selected = i == position;
			tab.setSelected(selected);
			tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
			// The selected colour comes from resources, while unselected tabs use the fixed colour
			// literal.
			tab.setTextColor(selected ? ContextCompat.getColor(getContext(), R.color.dark_red) : 0xFF555555);
		}
		// getChildAt gives null for a position with no tab, and then no scroll happens. Otherwise
		// the strip scrolls toward the selected tab's left edge.
		View selectedTab = tabsContainer.getChildAt(position);
		if (selectedTab != null) {
			smoothScrollTo(selectedTab.getLeft(), 0);
		}
	}
}
