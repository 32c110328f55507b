/*
 * Shows eight general-knowledge news categories as tabs of a ViewPager, each page holding a
 * ListView fed from that category's Vector, which grows by pages fetched through CommonBL. Both
 * tab selection and the Load More footer go through loadData. loadData asks CommonBL for the next
 * slice, starting at an offset equal to the number of items already held, or first requests a
 * security key when none is set. Replies arrive in dataRetreived, which appends them to the
 * matching vector, refreshes that tab's adapter, adjusts the footer and stores the whole vector
 * through CommonDA. With no network only the first tab can show data, read back from that store;
 * every other tab shows an alert.
 */
package com.dk.sakshieducation.view;

import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.database.databaseaccess.CommonDA;
import com.dk.sakshieducation.common.AppConstants;
import com.dk.sakshieducation.utils.CurrentAffairType;
import com.dk.sakshieducation.viewpager.extensions.PagerSlidingTabStrip;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norratec.DAO.NewsDataDAO;
import com.norratec.bussinesslayer.CommonBL;
import com.norratec.bussinesslayer.DataListener;
import com.norratec.utils.ImageLoader;
import com.norratec.utils.LogUtils;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;
import com.norratec.webaccess.ServiceMethods;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Passes itself as the DataListener to CommonBL, so web replies for every tab come back through
 * dataRetreived.
 */
public class TabGKActivity extends BaseGKENActivity implements DataListener {

	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	/**
	 * Tab captions indexed by page position; its length of 8 sets both the page count and the
	 * offscreen limit, and it is refilled on a language change.
	 */
	private String[] TITLES = new String[8];
	/**
	 * One adapter per tab, created in getProductCatlogView when its page is instantiated;
	 * dataRetreived calls refreshList on them, so the page has to exist before its reply arrives.
	 */
	private LatestNewsListDataAdapter adapter_Stock,adapter_Current, adapter_Economy, adapter_Polity, adapter_Awards, adapter_Sports
			, adapter_History, adapter_ScienceTech;
	private MyPagerAdapter adapter;

	/**
	 * Items loaded so far per tab. Null means the tab has never been fetched, which makes loadData
	 * request offset 0. Replies are appended, so the size doubles as the next offset.
	 */
	private Vector<NewsDataDAO> vecDataDAOs_Stock, vecDataDAOs_Current, vecDataDAOs_Economy, vecDataDAOs_Polity, vecDataDAOs_Awards,
			vecDataDAOs_Sports, vecDataDAOs_History, vecDataDAOs_ScienceTech;
	private CommonBL commonBL;

	/**
	 * llLoadMore is not added to any layout in this class; it only holds the Load More click
	 * handler that each list footer forwards to. llTabActivity is the tab layout placed in llBody.
	 */
	private LinearLayout llLoadMore, llTabActivity;

	/**
	 * Position of the tab on screen; it picks the tab to reload and the ListView looked up in
	 * arrListView.
	 */
	private int selIndex = 0;
	/**
	 * When true, loadData fetches again even for a tab that already holds data. Only the Load More
	 * handler sets it; tab and language changes clear it.
	 */
	private boolean isLoadMoreClicked = false;

	/**
	 * ListViews appended as pages are instantiated; lookups by selIndex rely on this order
	 * matching page position.
	 */
	private ArrayList<ListView> arrListView = new ArrayList<ListView>();

	/**
	 * Builds the tab UI inside llBody, wires the Load More handler and the tab listener, then
	 * loads tab 0.
	 */
	@Override
	public void initialize() {

		Resources res = getResources();
		TITLES[0] = res.getString(R.string.tab_stock_gk);
		TITLES[1] = res.getString(R.string.tab_current_gk);
		TITLES[2] = res.getString(R.string.tab_economy_gk);
		TITLES[3] = res.getString(R.string.tab_polity_gk);
		TITLES[4] = res.getString(R.string.tab_awards_gk);
		TITLES[5] = res.getString(R.string.tab_sports_gk);
		TITLES[6] = res.getString(R.string.tab_history_gk);
		TITLES[7] = res.getString(R.string.tab_science_technology_gk);

		LogUtils.e("GCM", preference.getStringFromPreference("gcmId", ""));
		llTabActivity = (LinearLayout) inflater.inflate(R.layout.tab_layout, null);
		llBody.addView(llTabActivity, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		llLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);
		// Load More needs a network. If subscriptions are enabled and the user has not subscribed,
		// it shows a dialog tagged Subscribe_Load_More instead of loading.
		llLoadMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (NetworkUtility.isNetworkConnectionAvailable(TabGKActivity.this)) {

					if (AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED) {
						showCustomDialog(TabGKActivity.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe_Load_More");
					} else {
						// The flag makes loadData fetch a tab whose vector is already non-null,
						// starting from that vector's current size.
						isLoadMoreClicked = true;
						loadData(selIndex);
					}

				} else {
					showCustomDialog(TabGKActivity.this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null,"No_Internet_Load_More");
				}
			}
		});

		// Looks up tabs and pager in llTabActivity and creates commonBL, so it has to run before
		// the pager setup below and before any loadData.
		initializeControl();

		adapter = new MyPagerAdapter();

		pager.setAdapter(adapter);
		// A limit of 7 keeps all eight pages alive. Each tab's ListView and adapter therefore
		// exist when dataRetreived needs them, and they keep their items while the user switches
		// tabs.
		pager.setOffscreenPageLimit(TITLES.length - 1);

		// Converts 4 dp into pixels for the current screen density, for example 8 px at density
		// 2.0.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager);

		pager.setEnabled(false);
		pager.setClickable(false);

		// Selecting a tab clears the Load More flag and calls loadData. While online, a tab that
		// already holds data is not fetched again.
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				selIndex = position;
				isLoadMoreClicked = false;
				loadData(position);
			}

		});

		// Consume all touches so pages can only be changed through the tabs
		pager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Loads tab 0 directly for the page shown at start.
		isLoadMoreClicked = false;
		loadData(0);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// showAdView comes from the base class and runs on every resume.
		showAdView();
	}

	/**
	 * Rebuilds the pager with a new adapter so titles and pages are recreated in the new language.
	 * arrListView is emptied first because the new pages append their lists again.
	 */
	@Override
	public void selLanguageChanged(String selLanguage) {
		isLoadMoreClicked = false;
		arrListView.removeAll(arrListView);
		TextView tvLoadMore = (TextView) llLoadMore.findViewById(R.id.tvLoadMore);
		tvLoadMore.setText(R.string.lbl_load_more);

		Resources res = getResources();
		TITLES[0] = res.getString(R.string.tab_stock_gk);
		TITLES[1] = res.getString(R.string.tab_current_gk);
		TITLES[2] = res.getString(R.string.tab_economy_gk);
		TITLES[3] = res.getString(R.string.tab_polity_gk);
		TITLES[4] = res.getString(R.string.tab_awards_gk);
		TITLES[5] = res.getString(R.string.tab_sports_gk);
		TITLES[6] = res.getString(R.string.tab_history_gk);
		TITLES[7] = res.getString(R.string.tab_science_technology_gk);

		adapter = new MyPagerAdapter();

		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(TITLES.length - 1);

		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager);

		pager.setEnabled(false);
		pager.setClickable(false);

		tabs.notifyDataSetChanged();
		// Only the Stock vector is reset, so tab 0 refetches from offset 0. Other tabs keep their
		// vectors, and loadData skips them unless Load More is used.
		vecDataDAOs_Stock = null;

		selIndex = 0;
		loadData(0);
	}

	private void initializeControl() {
		tabs = (PagerSlidingTabStrip) llTabActivity.findViewById(R.id.tabs);
		pager = (ViewPager) llTabActivity.findViewById(R.id.pager);
		commonBL = new CommonBL(this, this);
	}

	private LinearLayout getPagerView(int position) {
		LinearLayout llPage = null;

		llPage = getProductCatlogView(position);
		return llPage;
	}

	/**
	 * Inflates a page with one ListView, records it in arrListView and stores a fresh Load More
	 * footer as the list's tag; setSelectionOnListView attaches that footer later. The switch
	 * binds a new adapter over the tab's current vector, which may still be null.
	 */
	private LinearLayout getProductCatlogView(int position) {

		LinearLayout llPage = (LinearLayout) inflater.inflate(R.layout.list_view, null);
		ListView lstCategory = (ListView) llPage.findViewById(R.id.lvData);
		arrListView.add(lstCategory);
		// Each list has its own Load More footer; a tap on it acts as llLoadMore.
		LinearLayout llListLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);
		llListLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llLoadMore.performClick();
			}
		});
		lstCategory.setTag(llListLoadMore);
		switch (position) {
			case CurrentAffairType.STOCK_GK_EN:
				adapter_Stock = new LatestNewsListDataAdapter(vecDataDAOs_Stock, CurrentAffairType.STOCK_GK_EN);
				lstCategory.setAdapter(adapter_Stock);
				break;
			case CurrentAffairType.CURRENT_GK_EN:
				adapter_Current = new LatestNewsListDataAdapter(vecDataDAOs_Current, CurrentAffairType.CURRENT_GK_EN);
				lstCategory.setAdapter(adapter_Current);
				break;
			case CurrentAffairType.ECONOMY_GK_EN:
				adapter_Economy = new LatestNewsListDataAdapter(vecDataDAOs_Economy, CurrentAffairType.ECONOMY_GK_EN);
				lstCategory.setAdapter(adapter_Economy);
				break;
			case CurrentAffairType.POLITY_GK_EN:
				adapter_Polity = new LatestNewsListDataAdapter(vecDataDAOs_Polity, CurrentAffairType.POLITY_GK_EN);
				lstCategory.setAdapter(adapter_Polity);
				break;
			case CurrentAffairType.AWARDS_GK_EN:
				adapter_Awards = new LatestNewsListDataAdapter(vecDataDAOs_Awards, CurrentAffairType.AWARDS_GK_EN);
				lstCategory.setAdapter(adapter_Awards);
				break;
			case CurrentAffairType.SPORTS_GK_EN:
				adapter_Sports = new LatestNewsListDataAdapter(vecDataDAOs_Sports, CurrentAffairType.SPORTS_GK_EN);
				lstCategory.setAdapter(adapter_Sports);
				break;
			case CurrentAffairType.HISTORY_GK:
				adapter_History = new LatestNewsListDataAdapter(vecDataDAOs_History, CurrentAffairType.HISTORY_GK);
				lstCategory.setAdapter(adapter_History);
				break;
			case CurrentAffairType.SCIENCE_TECH_GK:
				adapter_ScienceTech = new LatestNewsListDataAdapter(vecDataDAOs_ScienceTech, CurrentAffairType.SCIENCE_TECH_GK);
				lstCategory.setAdapter(adapter_ScienceTech);
				break;
		}

		return llPage;
	}

	/**
	 * Adjusts the current tab's list after a batch arrives. A count above NEWS_MAX_COUNT_PER_PAGE
	 * means a later page was appended, so the list scrolls two rows past the first visible one.
	 * The footer is added once and removed when the batch is short: with a page size of 10, a
	 * batch of 7 means no more items, so Load More disappears.
	 */
	private void setSelectionOnListView(Vector<NewsDataDAO> vecNewsData) {
		if (vecNewsData != null && vecNewsData.size() > 0) {
			try {
				// Uses selIndex, so the reply is treated as belonging to the tab currently on
				// screen.
				ListView lstView = arrListView.get(selIndex);
				if (lstView.getCount() > AppConstants.NEWS_MAX_COUNT_PER_PAGE)
					lstView.setSelectionFromTop(lstView.getFirstVisiblePosition() + 2, 0);

				if (lstView.getFooterViewsCount() == 0)
					lstView.addFooterView((View) lstView.getTag());

				if (vecNewsData.size() < AppConstants.NEWS_MAX_COUNT_PER_PAGE)
					lstView.removeFooterView((View) lstView.getTag());
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Hides the loader, then routes by response.method. Only replies with a null message and
	 * Vector data are used. Each category case appends the batch to its vector, refreshes the
	 * adapter, adjusts the footer and saves the whole accumulated vector.
	 */
	@Override
	public void dataRetreived(Response response) {
		hideLoader();
		if (response != null) {

			if (response.method == ServiceMethods.WS_GET_VCOUNT) {
				// This reply carries no news; it only means the key request has finished, so the
				// pending tab load is retried if the key came.
				if (AppConstants.SECURITY_API_KEY != null && !AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))
					loadData(selIndex);
			} else if (response.message == null) {
				if (response.data instanceof Vector) {
					// response.method is compared against the unqualified ServiceMethods enum
					// constants.
					switch (response.method) {
						case WS_GET_GK_STOCK_EN:
							if (vecDataDAOs_Stock == null)
								vecDataDAOs_Stock = new Vector<>();
							if (response.data != null) {
								for (int iCount = 0; iCount < ((Vector<NewsDataDAO>) response.data).size(); iCount++)
									vecDataDAOs_Stock.addElement(((Vector<NewsDataDAO>) response.data).elementAt(iCount));

								adapter_Stock.refreshList(vecDataDAOs_Stock);
								setSelectionOnListView((Vector<NewsDataDAO>) response.data);
								// The Stock tab is saved under SEL_LANGUAGE_TYPE alone, the same
								// key loadData reads when offline. The other tabs append
								// response.method to the key.
								CommonDA commonDA = new CommonDA();
								commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE, vecDataDAOs_Stock);
							}

							break;
						case WS_GET_GK_CURRENT_EN:
							if (vecDataDAOs_Current == null)
								vecDataDAOs_Current = new Vector<>();
							if (response.data != null) {
								for (int iCount = 0; iCount < ((Vector<NewsDataDAO>) response.data).size(); iCount++)
									vecDataDAOs_Current.addElement(((Vector<NewsDataDAO>) response.data).elementAt(iCount));

								adapter_Current.refreshList(vecDataDAOs_Current);
								setSelectionOnListView((Vector<NewsDataDAO>) response.data);
								CommonDA commonDA = new CommonDA();
								// Because the method is part of this key, these rows are not the
								// ones read back by the offline path in loadData.
								commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Current);
							}

							break;
						case WS_GET_GK_ECONOMY_EN:
							if (vecDataDAOs_Economy == null)
								vecDataDAOs_Economy = new Vector<>();
							if (response.data != null) {
								for (int iCount = 0; iCount < ((Vector<NewsDataDAO>) response.data).size(); iCount++)
									vecDataDAOs_Economy.addElement(((Vector<NewsDataDAO>) response.data).elementAt(iCount));

								adapter_Economy.refreshList(vecDataDAOs_Economy);
								setSelectionOnListView((Vector<NewsDataDAO>) response.data);
								CommonDA commonDA = new CommonDA();

								commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Economy);
							}

							break;
						case WS_GET_GK_POLITY_EN:
							if (vecDataDAOs_Polity == null)
								vecDataDAOs_Polity = new Vector<>();
							if (response.data != null) {
								for (int iCount = 0; iCount < ((Vector<NewsDataDAO>) response.data).size(); iCount++)
									vecDataDAOs_Polity.addElement(((Vector<NewsDataDAO>) response.data).elementAt(iCount));

								adapter_Polity.refreshList(vecDataDAOs_Polity);
								setSelectionOnListView((Vector<NewsDataDAO>) response.data);
								CommonDA commonDA = new CommonDA();
								commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Polity);
							}

							break;
						case WS_GET_GK_AWARDS_EN:
							if (vecDataDAOs_Awards == null)
								vecDataDAOs_Awards = new Vector<>();
							if (response.data != null) {
								for (int iCount = 0; iCount < ((Vector<NewsDataDAO>) response.data).size(); iCount++)
									vecDataDAOs_Awards.addElement(((Vector<NewsDataDAO>) response.data).elementAt(iCount));

								adapter_Awards.refreshList(vecDataDAOs_Awards);
								setSelectionOnListView((Vector<NewsDataDAO>) response.data);
								CommonDA commonDA = new CommonDA();
								commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Awards);
							}

							break;
						case WS_GET_GK_SPORTS_EN:
							if (vecDataDAOs_Sports == null)
								vecDataDAOs_Sports = new Vector<>();
							if (response.data != null) {
								for (int iCount = 0; iCount < ((Vector<NewsDataDAO>) response.data).size(); iCount++)
									vecDataDAOs_Sports.addElement(((Vector<NewsDataDAO>) response.data).elementAt(iCount));

								adapter_Sports.refreshList(vecDataDAOs_Sports);
								setSelectionOnListView((Vector<NewsDataDAO>) response.data);
								CommonDA commonDA = new CommonDA();
								commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Sports);
							}

							break;
						case WS_GET_GK_HISTORY_EN:
							if (vecDataDAOs_History == null)
								vecDataDAOs_History = new Vector<>();
							if (response.data != null) {
								for (int iCount = 0; iCount < ((Vector<NewsDataDAO>) response.data).size(); iCount++)
									vecDataDAOs_History.addElement(((Vector<NewsDataDAO>) response.data).elementAt(iCount));

								adapter_History.refreshList(vecDataDAOs_History);
								setSelectionOnListView((Vector<NewsDataDAO>) response.data);
								CommonDA commonDA = new CommonDA();
								commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_History);
							}

							break;
						case WS_GET_GK_SCIENCE_TECH_EN:
							if (vecDataDAOs_ScienceTech == null)
								vecDataDAOs_ScienceTech = new Vector<>();
							if (response.data != null) {
								for (int iCount = 0; iCount < ((Vector<NewsDataDAO>) response.data).size(); iCount++)
									vecDataDAOs_ScienceTech.addElement(((Vector<NewsDataDAO>) response.data).elementAt(iCount));

								adapter_ScienceTech.refreshList(vecDataDAOs_ScienceTech);
								setSelectionOnListView((Vector<NewsDataDAO>) response.data);
								CommonDA commonDA = new CommonDA();
								commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_ScienceTech);
							}

							break;
						default:
							break;
					}
				}
			}
		}
	}

	/**
	 * Decides whether and how to fetch tab pos. Online with a key, a tab is fetched only if it was
	 * never loaded or Load More was tapped; with 20 items held, the request starts at 20. Online
	 * without a key, it requests the key first. Offline, tab 0 shows cached rows and any other tab
	 * shows an alert.
	 */
	private void loadData(int pos) {

		if (NetworkUtility.isNetworkConnectionAvailable(TabGKActivity.this)) {
			if (AppConstants.SECURITY_API_KEY != null && !AppConstants.SECURITY_API_KEY.equalsIgnoreCase("")) {
				switch (pos) {
					case CurrentAffairType.STOCK_GK_EN:
						if (vecDataDAOs_Stock == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							// On the first call the vector is null, so the offset sent is 0.
							commonBL.getStockGKData("ENGLISH", vecDataDAOs_Stock == null ? 0
									: vecDataDAOs_Stock.size(), AppConstants.GK_CID, AppConstants.GK_SID_EN, AppConstants.GK_CHID_EN, AppConstants.GK_STOCK_TID_EN);
						}
						break;
					case CurrentAffairType.CURRENT_GK_EN:
						if (vecDataDAOs_Current == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getCurrentGKData("ENGLISH", vecDataDAOs_Current == null ? 0
									: vecDataDAOs_Current.size(), AppConstants.GK_CID, AppConstants.GK_SID_EN, AppConstants.GK_CHID_EN, AppConstants.GK_CURRENT_TID_EN);
						}
						break;
					case CurrentAffairType.ECONOMY_GK_EN:
						if (vecDataDAOs_Economy == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getEconomyGKData("ENGLISH", vecDataDAOs_Economy == null ? 0
									: vecDataDAOs_Economy.size(), AppConstants.GK_CID, AppConstants.GK_SID_EN, AppConstants.GK_CHID_EN, AppConstants.GK_ECONOMY_TID_EN);
						}
						break;
					case CurrentAffairType.POLITY_GK_EN:
						if (vecDataDAOs_Polity == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getPolityGKData("ENGLISH", vecDataDAOs_Polity == null ? 0
									: vecDataDAOs_Polity.size(), AppConstants.GK_CID, AppConstants.GK_SID_EN, AppConstants.GK_CHID_EN, AppConstants.GK_POLITY_TID_EN);
						}
						break;
					case CurrentAffairType.AWARDS_GK_EN:
						if (vecDataDAOs_Awards == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getAwardsGKData("ENGLISH", vecDataDAOs_Awards == null ? 0
									: vecDataDAOs_Awards.size(), AppConstants.GK_CID, AppConstants.GK_SID_EN, AppConstants.GK_CHID_EN, AppConstants.GK_AWARDS_TID_EN);
						}
						break;
					case CurrentAffairType.SPORTS_GK_EN:
						if (vecDataDAOs_Sports == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getSportsGKData("ENGLISH", vecDataDAOs_Sports == null ? 0
									: vecDataDAOs_Sports.size(), AppConstants.GK_CID, AppConstants.GK_SID_EN, AppConstants.GK_CHID_EN, AppConstants.GK_SPORTS_TID_EN);
						}
						break;
					case CurrentAffairType.HISTORY_GK:
						if (vecDataDAOs_History == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getHistoryGKData("ENGLISH", vecDataDAOs_History == null ? 0
									: vecDataDAOs_History.size(), AppConstants.GK_CID, AppConstants.GK_SID_EN, AppConstants.GK_CHID_EN, AppConstants.GK_HISTORY_TID_EN);
						}
						break;
					case CurrentAffairType.SCIENCE_TECH_GK:
						if (vecDataDAOs_ScienceTech == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getScienceTechGKData("ENGLISH", vecDataDAOs_ScienceTech == null ? 0
									: vecDataDAOs_ScienceTech.size(), AppConstants.GK_CID, AppConstants.GK_SID_EN, AppConstants.GK_CHID_EN, AppConstants.GK_SCIENCE_TECH_TID_EN);
						}
						break;
				}
			} else {
				// A local CommonBL sends the key request. Its WS_GET_VCOUNT reply reaches
				// dataRetreived, which calls loadData again once the key is set.
				showLoader("Please wait...");
				CommonBL commonBL = new CommonBL(TabGKActivity.this, TabGKActivity.this);
				commonBL.callGetVCountService();
			}
		} else {
			// Offline only tab 0 has a fallback, from memory or from the database.
			if (pos == 0) {

				if (vecDataDAOs_Stock == null) {
					// Offline: fall back to the news cached in the local database
					Thread fetch = new Thread(new Runnable() {
						@Override
						public void run() {
							showLoader("Please wait...");
							CommonDA commonDA = new CommonDA();
							// The stored rows are only shown, not kept as the tab's vector, so an
							// online visit still fetches from the start.
							final Vector<NewsDataDAO> vecStored = commonDA.getLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									hideLoader();
									if (vecStored != null && vecStored.size() > 0) {
										// The adapter now shows vecStored while vecDataDAOs_Stock
										// stays null.
										adapter_Stock.refreshList(vecStored);
										if (arrListView.get(selIndex).getFooterViewsCount() == 0)
											arrListView.get(selIndex).addFooterView((View) arrListView.get(selIndex).getTag());
									}
								}
							});

						}
					});
					fetch.start();
				} else {
					// Items already fetched this session are shown again from memory.
					adapter_Stock.refreshList(vecDataDAOs_Stock);
				}
			} else {
				showNoNetworkPopup();
			}
		}
	}

	/**
	 * Tagged No_Internet, so confirming it in onButtonYesClick moves back to tab 0, the one tab
	 * with an offline fallback.
	 */
	private void showNoNetworkPopup() {
		showCustomDialog(TabGKActivity.this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "No_Internet");
	}

	@Override
	public void onBackPressed() {
		// The Exit tag makes onButtonYesClick close the app.
		showCustomDialog(TabGKActivity.this, "Alert!", "Do you want to exit from the App?", "Yes", "No", "Exit");
	}

	/**
	 * Dispatches on the tag given to showCustomDialog. Tags with no branch here, such as
	 * No_Internet_Load_More, are handled only by the base class call.
	 */
	@Override
	public void onButtonYesClick(String from) {
		super.onButtonYesClick(from);
		if (from.equalsIgnoreCase("Exit"))
			closeApp();
		else if (from.equalsIgnoreCase("Subscribe")) {
			// Moves back to tab 0 before opening the subscription screen.
			pager.setCurrentItem(0, true);
			startActivity(new Intent(this, SubscriptionDetailsActivity.class));
		} else if (from.equalsIgnoreCase("Subscribe_Load_More")) {
			startActivity(new Intent(this, SubscriptionDetailsActivity.class));
		} else if (from.equalsIgnoreCase("No_Internet")) {
			pager.setCurrentItem(0, true);
		}
	}

	@Override
	public void onButtonNoClick(String from) {
		super.onButtonNoClick(from);
		if (from.equalsIgnoreCase("Subscribe")) {
			pager.setCurrentItem(0, true);
		}
	}

	/**
	 * Pages are built on demand by getPagerView; with the offscreen limit set in initialize, all
	 * eight stay attached.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		/**
		 * Uses the View-container overload and inserts the page at child index position.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			LinearLayout llView = getPagerView(position);
			((ViewPager) container).addView(llView, position);
			return llView;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((LinearLayout) object);
		}

		/**
		 * Pages are the LinearLayouts returned by instantiateItem, so an identity comparison
		 * matches a page to its key object.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((LinearLayout) object);
		}

	}

	/**
	 * Renders one tab's news vector. caType selects the large first-row layout and the
	 * HighlightNews text, both only for the Stock tab.
	 */
	private class LatestNewsListDataAdapter extends BaseAdapter {

		/**
		 * After refreshList this is the tab's own vector, so appended items show once
		 * notifyDataSetChanged runs.
		 */
		private Vector<NewsDataDAO> vecNewsData;
		private int caType;
		/**
		 * Separate loaders for the large first-row image and for the thumbnails.
		 */
		private ImageLoader imageLoader, imageLoaderBig;

		public LatestNewsListDataAdapter(Vector<NewsDataDAO> vecNewsData, int caType) {
			this.vecNewsData = vecNewsData;
			this.caType = caType;
			imageLoader = new ImageLoader(TabGKActivity.this);
			imageLoaderBig = new ImageLoader(TabGKActivity.this);
		}

		/**
		 * A null or empty vector gives 0 rows, so an adapter made before the first reply shows an
		 * empty list.
		 */
		public int getCount() {

			if (vecNewsData != null && vecNewsData.size() > 0)
				return vecNewsData.size();
			return 0;
		}

		/**
		 * Returns the position itself, not the NewsDataDAO; each row carries its item in its tag
		 * instead.
		 */
		public Object getItem(int position) {
			return position;
		}

		/**
		 * Swaps in the given vector and redraws. Callers pass either the accumulated tab vector
		 * or, offline, the cached one.
		 */
		public void refreshList(Vector<NewsDataDAO> vecNewsData) {
			this.vecNewsData = vecNewsData;
			notifyDataSetChanged();
		}

		/**
		 * Inflates a new row on every call rather than reusing convertView. Stock row 0 uses the
		 * big layout and all other rows use the normal one.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = inflater.inflate(R.layout.list_content, null);

			NewsDataDAO objData = vecNewsData.elementAt(position);

			TextView tvHeadline, tvDescription;
			ImageView ivLogo, ivLogoBig;

			// Only the first Stock item gets the 300x150 image and a headline without description.
			if (caType == CurrentAffairType.STOCK_GK_EN && position == 0) {
				row.findViewById(R.id.llNewsNormal).setVisibility(View.GONE);
				row.findViewById(R.id.rlNewsBig).setVisibility(View.VISIBLE);

				ivLogoBig = (ImageView) row.findViewById(R.id.ivLogoBig);
				TextView tvHeadlineBig = (TextView) row.findViewById(R.id.tvHeadlineBig);

				imageLoaderBig.displayImageResized(300, 150, objData.ImagePath, ivLogoBig, R.drawable.sakshi_logo);
				tvHeadlineBig.setText(objData.HeadLine);
			} else {
				// First and last rows use the normal layout but never get an ad; apart from that
				// they match the middle-row branch.
				if (position == 0 || position == vecNewsData.size() - 1) {
					tvHeadline = (TextView) row.findViewById(R.id.tvHeadline);
					tvDescription = (TextView) row.findViewById(R.id.tvShortDescription);
					ivLogo = (ImageView) row.findViewById(R.id.ivLogo);

					imageLoader.displayImageResized(75, 65, objData.ImagePath, ivLogo, R.drawable.sakshi_logo);

					if (caType == CurrentAffairType.STOCK_GK_EN) {
						tvHeadline.setText(objData.HeadLine);
						// A null or empty highlight hides the description line.
						if (objData.HighlightNews != null && !objData.HighlightNews.equalsIgnoreCase(""))
							tvDescription.setText(objData.HighlightNews);
						else
							tvDescription.setVisibility(View.GONE);

					} else {
						tvHeadline.setText(objData.HeadLine);
						tvDescription.setVisibility(View.GONE);
					}

				} else {
					tvHeadline = (TextView) row.findViewById(R.id.tvHeadline);
					tvDescription = (TextView) row.findViewById(R.id.tvShortDescription);

					// Every fifth row carries an ad
					if (position % 5 == 4 && NetworkUtility.isNetworkConnectionAvailable(TabGKActivity.this)) {
						// With 10 items, row 4 gets an ad, while row 9, being last, takes the
						// branch above and gets none. The ad also needs a network when the row is
						// bound.
						row.findViewById(R.id.llAdMobs).setVisibility(View.VISIBLE);
						PublisherAdView adView = (PublisherAdView) row.findViewById(R.id.adView);
						adView.loadAd(new PublisherAdRequest.Builder().build());
					}

					ivLogo = (ImageView) row.findViewById(R.id.ivLogo);
					imageLoader.displayImageResized(75, 65, objData.ImagePath, ivLogo, R.drawable.sakshi_logo);

					if (caType == CurrentAffairType.STOCK_GK_EN) {

						tvHeadline.setText(objData.HeadLine);
						if (objData.HighlightNews != null && !objData.HighlightNews.equalsIgnoreCase(""))
							tvDescription.setText(objData.HighlightNews);
						else
							tvDescription.setVisibility(View.GONE);

					} else {
						tvHeadline.setText(objData.HeadLine);
						tvDescription.setVisibility(View.GONE);
					}
				}
			}

			// The tag lets the click handler read the item from the clicked view instead of
			// capturing position.
			row.setTag(objData);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NewsDataDAO objData = (NewsDataDAO) v.getTag();

					// Passes the item's id, headline, highlight and image path as extras to
					// NewsDetailActivity, with from_Favorite set to false.
					Intent intent = new Intent(TabGKActivity.this, NewsDetailActivity.class);
					intent.putExtra("news_Id", objData.NewsId);
					intent.putExtra("news_HeadLine", objData.HeadLine);

					intent.putExtra("news_HighlightNews", objData.HighlightNews);
					intent.putExtra("news_ImagePath", objData.ImagePath);

					intent.putExtra("from_Favorite", false);
					startActivity(intent);
				}
			});

			return row;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}
}
