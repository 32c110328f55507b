/*
 * Shows eleven tabbed lists of current-affairs news inside llBody: nine plain news lists, plus a
 * weekly list and a bitbank list that are both grouped by month. Choosing a tab on the strip, or
 * tapping a list's Load More footer, calls loadData. loadData either fetches an API key first,
 * shows a subscription prompt, or asks CommonBL for the next page, passing the number of items
 * already held as the offset. Each answer comes back through dataRetreived, which appends to that
 * tab's vector and refreshes that tab's adapter. A null vector means the tab has not been loaded.
 * Offline, only the first tab has data, read from the database, and a language change rebuilds the
 * pager and clears every vector.
 */
package com.dk.sakshieducation.view;

import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.database.databaseaccess.CommonDA;
import com.dk.sakshieducation.common.AppConstants;
import com.dk.sakshieducation.utils.CurrentAffairType;
import com.dk.sakshieducation.viewpager.extensions.PagerSlidingTabStrip;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norratec.DAO.NewsDataDAO;
import com.norratec.DAO.WeeklyBitbankDataDAO;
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
 * The activity is also the DataListener that receives CommonBL responses, because both CommonBL
 * instances are built with this activity for both arguments.
 */
public class TabTEActivity extends BaseCATEActivity implements DataListener {
	private MyPagerAdapter adapter;
	private CommonBL commonBL;
	/**
	 * Accumulated news for each plain tab. A null vector makes loadData fetch the tab, and the
	 * vector's size is the offset sent when Load More asks for the next page.
	 */
	private Vector<NewsDataDAO> vecDataDAOs_Latest;
	private Vector<NewsDataDAO> vecDataDAOs_National;
	private Vector<NewsDataDAO> vecDataDAOs_International;
	private Vector<NewsDataDAO> vecDataDAOs_IndiaWorld;
	private Vector<NewsDataDAO> vecDataDAOs_Economy;
	private Vector<NewsDataDAO> vecDataDAOs_ScienceTech;
	private Vector<NewsDataDAO> vecDataDAOs_Awards;
	private Vector<NewsDataDAO> vecDataDAOs_Sports;
	private Vector<NewsDataDAO> vecDataDAOs_Persons;
	
	/**
	 * Month groups built by getWeeklyBitbankData. Unlike the plain tabs, each response replaces
	 * these vectors whole instead of appending to them.
	 */
	private Vector<WeeklyBitbankDataDAO> vecDataDAOs_Weekly;
	private Vector<WeeklyBitbankDataDAO> vecDataDAOs_Bitbank;
	
	/**
	 * Each adapter is recreated in getProductCatlogView whenever the pager instantiates that page.
	 * dataRetreived calls refreshList on these fields directly, so the page must exist before its
	 * response arrives.
	 */
	private LatestNewsListDataAdapter adapter_Latest;
	private LatestNewsListDataAdapter adapter_National;
	private LatestNewsListDataAdapter adapter_International;
	private LatestNewsListDataAdapter adapter_IndiaWorld;
	private LatestNewsListDataAdapter adapter_Economy;
	private LatestNewsListDataAdapter adapter_ScienceTech;
	private LatestNewsListDataAdapter adapter_Awards;
	private LatestNewsListDataAdapter adapter_Sports;
	private LatestNewsListDataAdapter adapter_Persons;
	
	private WeeklyNewsListDataAdapter adapter_Weekly;
	private WeeklyNewsListDataAdapter adapter_BitBank;
	
	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	/**
	 * The index of each title is the pager position, and getProductCatlogView maps that position
	 * to a CurrentAffairType case, so the order here decides which list each tab shows.
	 */
	private String[] TITLES = new String[11];
	/**
	 * Position of the tab now shown. Load More reloads this tab, and setSelectionOnListView uses
	 * it to pick the ListView from arrListView.
	 */
	private int selIndex = 0;
	/**
	 * When true, loadData fetches even if the tab's vector already has data. It is reset on a tab
	 * change and on a language change, so only an explicit Load More pages forward.
	 */
	private boolean isLoadMoreClicked = false;
	/**
	 * ListViews in the order the pager instantiated them. setSelectionOnListView and the offline
	 * path look them up by selIndex, which assumes that order matches the page positions.
	 */
	private ArrayList<ListView> arrListView = new ArrayList<ListView>();
	/**
	 * llLoadMore holds the load-more click logic; each list's own footer forwards its tap here
	 * through performClick.
	 */
	private LinearLayout llLoadMore, llTabActivity;

	@Override
	public void initialize() {
		Resources res = getResources();
		TITLES[0] = res.getString(R.string.tab_latest);
		TITLES[1] = res.getString(R.string.tab_national);
		TITLES[2] = res.getString(R.string.tab_international);
		TITLES[3] = res.getString(R.string.tab_india_world);
		TITLES[4] = res.getString(R.string.tab_economy);
		TITLES[5] = res.getString(R.string.tab_science_technology);
		TITLES[6] = res.getString(R.string.tab_awards);
		TITLES[7] = res.getString(R.string.tab_sports);
		TITLES[8] = res.getString(R.string.tab_persons);
		TITLES[9] = res.getString(R.string.tab_weekly);
		TITLES[10] = res.getString(R.string.tab_bitbank);
		LogUtils.e("GCM", preference.getStringFromPreference("gcmId", ""));
		
		llTabActivity = (LinearLayout) inflater.inflate(R.layout.tab_layout,
				null);
		llBody.addView(llTabActivity, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		llLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore,
				null);
		// Offline, the tap shows an alert and nothing is fetched. An unsubscribed user gets the
		// subscription prompt. Otherwise the flag makes loadData fetch the current tab again, with
		// its current size as the offset.
		llLoadMore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(NetworkUtility.isNetworkConnectionAvailable(TabTEActivity.this))
				{
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
					{
						showCustomDialog(TabTEActivity.this, "Alert!","To access this feature, you need to subscribe.","Yes","No", "Subscribe_Load_More");
					}else
					{
						isLoadMoreClicked = true;
						loadData(selIndex);
					}
				}
				else
				{
					showCustomDialog(TabTEActivity.this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "No_Internet_Load_More");
				}	
			}

		});

		// Must come before any pager or tab code, since it assigns tabs, pager and commonBL.
		initializeControl();
		
		
		adapter = new MyPagerAdapter(); pager.setAdapter(adapter);
		 
		 // A limit of 10 with 11 pages keeps every page alive at once, so each ListView and
		 // adapter exists even while another tab is on screen, and dataRetreived can refresh any
		 // of them.
		 pager.setOffscreenPageLimit(TITLES.length-1);
		// Converts 4 dp to pixels for the current screen; for example, at a display density of 2.0
		// this gives 8 px.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager);
		pager.setEnabled(false);
		pager.setClickable(false);
		// The listener is set on the tab strip after setViewPager. A newly chosen tab loads only
		// if its vector is still null, because the load-more flag is cleared first.
		tabs.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				selIndex = position;
				isLoadMoreClicked = false;
				loadData(selIndex);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Swiping is disabled; pages are switched only through the tabs
		pager.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Start on the first tab as a fresh load, not a Load More.
		isLoadMoreClicked = false;
		loadData(0);
	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * The ad view is shown again on every resume, not only on first creation.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		showAdView();
	}

	@Override
	public void selLanguageChanged(String language) {
		isLoadMoreClicked = false;
		// Removing the list from itself empties it, so the ListViews of the rebuilt pages are
		// added from index 0 again and selIndex lookups stay aligned.
		arrListView.removeAll(arrListView);
		// The shared footer label is reset to the string for the new language.
		TextView tvLoadMore = (TextView) llLoadMore.findViewById(R.id.tvLoadMore);
		tvLoadMore.setText(R.string.lbl_load_more);
		
		Resources res = getResources();
		TITLES[0] = res.getString(R.string.tab_latest);
		TITLES[1] = res.getString(R.string.tab_national);
		TITLES[2] = res.getString(R.string.tab_international);
		TITLES[3] = res.getString(R.string.tab_india_world);
		TITLES[4] = res.getString(R.string.tab_economy);
		TITLES[5] = res.getString(R.string.tab_science_technology);
		TITLES[6] = res.getString(R.string.tab_awards);
		TITLES[7] = res.getString(R.string.tab_sports);
		TITLES[8] = res.getString(R.string.tab_persons);
		TITLES[9] = res.getString(R.string.tab_weekly);
		TITLES[10] = res.getString(R.string.tab_bitbank);
		
		// A new adapter makes the pager create fresh pages, so every per-tab adapter field is
		// replaced by getProductCatlogView.
		adapter = new MyPagerAdapter(); pager.setAdapter(adapter);
		 
		 pager.setOffscreenPageLimit(TITLES.length-1);
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager);
		pager.setEnabled(false);
		pager.setClickable(false);
		
		// The strip re-reads the page titles so the tabs show the new language.
		tabs.notifyDataSetChanged();
		
		// Nulling every vector marks each tab as unloaded, so loadData fetches it again in the new
		// language instead of reusing old items.
		vecDataDAOs_Latest = null;
		vecDataDAOs_National = null;
		vecDataDAOs_International = null;
		vecDataDAOs_IndiaWorld = null;
		vecDataDAOs_Economy = null;
		vecDataDAOs_ScienceTech = null;
		vecDataDAOs_Awards = null;
		vecDataDAOs_Sports = null;
		vecDataDAOs_Persons = null;
		vecDataDAOs_Weekly = null;
		vecDataDAOs_Bitbank = null;
		
		// Both month-group lists are emptied at once; each refreshList here receives null, since
		// vecDataDAOs_Bitbank was nulled just above, and null gives zero rows.
		if(adapter_Weekly!=null)
		{
			adapter_Weekly.refreshList(null);
		}
		
		if(adapter_BitBank!=null)
		{
			adapter_BitBank.refreshList(vecDataDAOs_Bitbank);
		}
		
		llLogout.setVisibility(View.GONE);
		// Returns to the first tab before reloading it.
		selIndex = 0;
		loadData(0);
	}

	private void initializeControl() {
		tabs = (PagerSlidingTabStrip) llTabActivity.findViewById(R.id.tabs);
		pager = (ViewPager) llTabActivity.findViewById(R.id.pager);
		// commonBL is the instance that loadData uses for page requests; the key request in
		// loadData builds its own CommonBL.
		commonBL = new CommonBL(this, this);
	}

	/**
	 * Page count and titles come straight from TITLES. Each instantiated page is a new list page
	 * built for its position.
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

		@Override
		public Object instantiateItem(View container, int position) {

			LinearLayout layout = getPagerView(position);
			((ViewPager) container).addView(layout, position);
			return layout;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container)
					.removeView((LinearLayout) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// A page matches its key only if it is the very same LinearLayout object.
			return view == ((LinearLayout) object);
		}
	}

	/**
	 * The page view is simply the list page for that position.
	 */
	private LinearLayout getPagerView(int position) {
		return getProductCatlogView(position);
	}

	/**
	 * Inflates a list page, records its ListView in arrListView and creates the adapter for that
	 * tab. The adapter is bound to the tab's current vector and overwrites the adapter field from
	 * any earlier page.
	 */
	private LinearLayout getProductCatlogView(int position) {
		LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.list_view,
				null);
		ListView lvData = (ListView) ll.findViewById(R.id.lvData);
		arrListView.add(lvData);
		// Each list has its own Load More footer; a tap on it acts as llLoadMore.
		LinearLayout llListLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);
		llListLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llLoadMore.performClick();
			}
		});
		// The footer is only stored as a tag here; it is added to the list later, by
		// setSelectionOnListView or the offline path.
		lvData.setTag(llListLoadMore);

		// Positions are matched against the CurrentAffairType constants. A position that matches
		// no case gets a list with no adapter.
		switch (position) {
		case CurrentAffairType.LATEST:

			adapter_Latest = new LatestNewsListDataAdapter(vecDataDAOs_Latest,
					CurrentAffairType.LATEST);
			lvData.setAdapter(adapter_Latest);
			break;

		case CurrentAffairType.NATIONAL:
			adapter_National = new LatestNewsListDataAdapter(
					vecDataDAOs_National, CurrentAffairType.NATIONAL);
			lvData.setAdapter(adapter_National);
			break;

		case CurrentAffairType.INTERNATIONAL:

			adapter_International = new LatestNewsListDataAdapter(
					vecDataDAOs_International, CurrentAffairType.INTERNATIONAL);
			lvData.setAdapter(adapter_International);
			break;

		case CurrentAffairType.INDIA_WORLD:

			adapter_IndiaWorld = new LatestNewsListDataAdapter(
					vecDataDAOs_IndiaWorld, CurrentAffairType.INDIA_WORLD);
			lvData.setAdapter(adapter_IndiaWorld);
			break;

		case CurrentAffairType.ECONOMY:

			adapter_Economy = new LatestNewsListDataAdapter(vecDataDAOs_Economy,
					CurrentAffairType.ECONOMY);
			lvData.setAdapter(adapter_Economy);
			break;

		case CurrentAffairType.SCIENCE_TECH:

			adapter_ScienceTech = new LatestNewsListDataAdapter(
					vecDataDAOs_ScienceTech, CurrentAffairType.SCIENCE_TECH);
			lvData.setAdapter(adapter_ScienceTech);
			break;

		case CurrentAffairType.AWARDS:

			adapter_Awards = new LatestNewsListDataAdapter(vecDataDAOs_Awards,
					CurrentAffairType.AWARDS);
			lvData.setAdapter(adapter_Awards);
			break;

		case CurrentAffairType.SPORTS:

			adapter_Sports = new LatestNewsListDataAdapter(vecDataDAOs_Sports, CurrentAffairType.SPORTS);
			lvData.setAdapter(adapter_Sports);
			break;

		case CurrentAffairType.PERSONS:

			adapter_Persons = new LatestNewsListDataAdapter(vecDataDAOs_Persons, CurrentAffairType.PERSONS);
			lvData.setAdapter(adapter_Persons);
			break;
		
		case CurrentAffairType.WEEKLY:

			adapter_Weekly = new WeeklyNewsListDataAdapter(vecDataDAOs_Weekly, CurrentAffairType.WEEKLY);
			lvData.setAdapter(adapter_Weekly);
			break;
			
		case CurrentAffairType.BITBANK:

			adapter_BitBank = new WeeklyNewsListDataAdapter(vecDataDAOs_Bitbank, CurrentAffairType.BITBANK);
			lvData.setAdapter(adapter_BitBank);
			break;	

		}
		return ll;
	}
	
	/**
	 * Each row is one month group whose header toggles a block of that month's news items.
	 */
	private class WeeklyNewsListDataAdapter extends BaseAdapter {

		/**
		 * Replaced whole by refreshList; a null vector shows zero rows.
		 */
		private Vector<WeeklyBitbankDataDAO> vecWeeklyBitbankData;
		private int caType;
		private ImageLoader imageLoader;

		public WeeklyNewsListDataAdapter(
				Vector<WeeklyBitbankDataDAO> vecTempData, int caType) {
			this.vecWeeklyBitbankData = vecTempData;
			this.caType = caType;
			imageLoader = new ImageLoader(TabTEActivity.this);
		}

		@Override
		public int getCount() {
			if (vecWeeklyBitbankData != null && vecWeeklyBitbankData.size() > 0) {
				return vecWeeklyBitbankData.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int index) {
			// Returns the index itself, not the month group.
			return index;
		}

		public void refreshList(Vector<WeeklyBitbankDataDAO> vecWeeklyBitbankData) {
			this.vecWeeklyBitbankData = vecWeeklyBitbankData;
			this.notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, final ViewGroup parent) {
			// A row is built unless the view passed in was built for this same month.
			if (view == null || view.getTag() != vecWeeklyBitbankData.elementAt(position)) {
				// Inflates a new row; its contents are built once per month group and are not
				// rebound on recycling.
				view = inflater.inflate(R.layout.list_content_weekly_main, null);
				final WeeklyBitbankDataDAO dataDAO = vecWeeklyBitbankData
						.elementAt(position);
				view.setTag(dataDAO);
				TextView tvTitle = (TextView) view
						.findViewById(R.id.tvMonthTitle);
				tvTitle.setText(dataDAO.Title);
				LinearLayout llMonthName = (LinearLayout) view.findViewById(R.id.llMonthName);
				final LinearLayout llMonthData = (LinearLayout) view.findViewById(R.id.llMonthData);
				// Items and separators go into llMonthData in turn, with a separator after every
				// item except the last. For example, three items give item, separator, item,
				// separator, item.
				if(dataDAO.vecNewsData.size()>0)
				{
					for(int i=0; i<dataDAO.vecNewsData.size(); i++)
					{
						final NewsDataDAO newsData = dataDAO.vecNewsData.elementAt(i);
						final LinearLayout llWeeklyContent = (LinearLayout) inflater.inflate(
								R.layout.list_content_weekly, null);
						TextView tvHeadLine = (TextView) llWeeklyContent
								.findViewById(R.id.tvHeadline);
						llWeeklyContent
						.findViewById(R.id.tvShortDescription)
						.setVisibility(View.GONE);
						ImageView ivLogo = (ImageView) llWeeklyContent
								.findViewById(R.id.ivLogo);
						// Thumbnails are requested at 75 by 65, with a fallback drawable until or
						// unless the image loads.
						imageLoader.displayImageResized(75, 65, newsData.ImagePath, ivLogo, R.drawable.sakshi_logo);
						tvHeadLine.setText(newsData.HeadLine);
						llMonthData.addView(llWeeklyContent);
						
						if (i < dataDAO.vecNewsData.size() - 1) {
							LinearLayout llSeparator = (LinearLayout) inflater
									.inflate(R.layout.layout_separator, null);

							LinearLayout.LayoutParams lpParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);

							// Separators are inset by 10 dp on the left and right.
							int px = (int) TypedValue
									.applyDimension(
											TypedValue.COMPLEX_UNIT_DIP,
											10,
											getResources().getDisplayMetrics());
							lpParams.setMargins(px, 0, px, 0);

							llMonthData.addView(llSeparator,lpParams);
						}
						
						
						// The tag carries the item so the shared click code can read it from the
						// view.
						llWeeklyContent.setTag(newsData);
						llWeeklyContent.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								NewsDataDAO data = (NewsDataDAO) v.getTag();
								
								// Opens the detail screen with the item's id, headline, highlight
								// and image path, marked as not coming from favorites.
								Intent intent = new Intent(TabTEActivity.this, NewsDetailActivity.class);
								intent.putExtra("news_Id", data.NewsId);
								intent.putExtra("news_HeadLine", data.HeadLine);
								intent.putExtra("news_HighlightNews", data.HighlightNews);
								intent.putExtra("news_ImagePath", data.ImagePath);
								intent.putExtra("from_Favorite", false);
								startActivity(intent);
							}
						});
						
						// Only the last item of each month shows an ad slot, with its own adView.
						if(i==dataDAO.vecNewsData.size()-1)
						{
							llWeeklyContent
									.findViewById(R.id.llAdMobs)
									.setVisibility(View.VISIBLE);
							final PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
							final PublisherAdView publisherAdView = (PublisherAdView) llWeeklyContent.findViewById(R.id.adView);
							publisherAdView.loadAd(adRequest);
						}
					}
				}
				
				
				
				// The month state is kept on the data object as isOpen, and each tap flips both
				// that flag and the visibility of llMonthData.
				llMonthName.setTag(dataDAO);
				// Tapping the month header expands or collapses its news items
				llMonthName.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						WeeklyBitbankDataDAO data = (WeeklyBitbankDataDAO) v.getTag();
						if(data.isOpen)
						{
							data.isOpen = false;
							llMonthData.setVisibility(View.GONE);
						}
						else
						{
							data.isOpen = true;
							llMonthData.setVisibility(View.VISIBLE);
						}
					}
				});
			}

			return view;
		}

	}

	/**
	 * One row per news item. The layout is chosen by position: a large first row on the latest
	 * tab, ads on some rows, and plain rows elsewhere.
	 */
	private class LatestNewsListDataAdapter extends BaseAdapter {

		private Vector<NewsDataDAO> vecNewsData;
		private int caType;
		private ImageLoader imageLoader;
		/**
		 * Used only for the large first row of the latest tab, which is requested at 300 by 150.
		 */
		private ImageLoader imageLoaderBig;

		public LatestNewsListDataAdapter(Vector<NewsDataDAO> vecTempData,
				int caType) {
			this.vecNewsData = vecTempData;
			this.caType = caType;
			imageLoader = new ImageLoader(TabTEActivity.this);
			imageLoaderBig = new ImageLoader(TabTEActivity.this);
		}

		@Override
		public int getCount() {
			if (vecNewsData != null && vecNewsData.size() > 0) {
				return vecNewsData.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int index) {
			return index;
		}

		public void refreshList(Vector<NewsDataDAO> vecNewsData) {
			this.vecNewsData = vecNewsData;
			this.notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, final ViewGroup parent) {
			// The recycled view is discarded, so every row is inflated fresh and no visibility
			// change made for one position carries over to another.
			view = null;
			if (view == null) {
				view = inflater.inflate(R.layout.list_content, null);
				final NewsDataDAO dataDAO = vecNewsData.elementAt(position);
				// The first item of the latest news tab is shown in the large layout
				if (caType == CurrentAffairType.LATEST && position == 0) {
					view.findViewById(R.id.llNewsNormal)
							.setVisibility(View.GONE);
					view.findViewById(R.id.rlNewsBig)
							.setVisibility(View.VISIBLE);
					TextView tvHeadLine = (TextView) view
							.findViewById(R.id.tvHeadlineBig);
					ImageView ivLogo = (ImageView) view
							.findViewById(R.id.ivLogoBig);
					imageLoaderBig.displayImageResized(300, 150, dataDAO.ImagePath, ivLogo,
							R.drawable.sakshi_logo);
					tvHeadLine.setText(dataDAO.HeadLine);
				} else {
					// On the latest tab position 0 takes the branch above, so this branch serves
					// the first row of other tabs and the last row of any tab. Neither row gets an
					// ad even when its position qualifies; for example, in a 10-item list position
					// 9 is the last row, so only position 4 shows an ad.
					if(position==0 || position==vecNewsData.size()-1){
						TextView tvHeadLine = (TextView) view
								.findViewById(R.id.tvHeadline);
						TextView tvShortDesc = (TextView) view
								.findViewById(R.id.tvShortDescription);
						ImageView ivLogo = (ImageView) view
								.findViewById(R.id.ivLogo);
						imageLoader.displayImageResized(75, 65, dataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
						// Only the latest tab shows HighlightNews as a short description, and it
						// is hidden when the value is null or empty; other tabs always hide it.
						if (caType == CurrentAffairType.LATEST) {
							tvHeadLine.setText(dataDAO.HeadLine);
							if(dataDAO.HighlightNews!=null && !dataDAO.HighlightNews.equalsIgnoreCase(""))
							{
								tvShortDesc.setText(dataDAO.HighlightNews);
							}else
							{
								tvShortDesc.setVisibility(View.GONE);
							}
						} else {
							tvHeadLine.setText(dataDAO.HeadLine);
							tvShortDesc.setVisibility(View.GONE);
						}
					}
					else if(position%5==4)
					{
						TextView tvHeadLine = (TextView) view
								.findViewById(R.id.tvHeadline);
						TextView tvShortDesc = (TextView) view
								.findViewById(R.id.tvShortDescription);
						
						// Every fifth item carries an ad when online
						if(NetworkUtility.isNetworkConnectionAvailable(TabTEActivity.this))
						{
							
							view.findViewById(R.id.llAdMobs)
									.setVisibility(View.VISIBLE);
							final PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
							final PublisherAdView publisherAdView = (PublisherAdView) view.findViewById(R.id.adView);
							publisherAdView.loadAd(adRequest);
						}
					
						ImageView ivLogo = (ImageView) view
								.findViewById(R.id.ivLogo);
						imageLoader.displayImageResized(75, 65, dataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
						if (caType == CurrentAffairType.LATEST) {
							tvHeadLine.setText(dataDAO.HeadLine);
							if(dataDAO.HighlightNews!=null && !dataDAO.HighlightNews.equalsIgnoreCase(""))
							{
								tvShortDesc.setText(dataDAO.HighlightNews);
							}else
							{
								tvShortDesc.setVisibility(View.GONE);
							}
						} else {
							tvHeadLine.setText(dataDAO.HeadLine);
							tvShortDesc.setVisibility(View.GONE);
						}
					}
					else
					{
						TextView tvHeadLine = (TextView) view
								.findViewById(R.id.tvHeadline);
						TextView tvShortDesc = (TextView) view
								.findViewById(R.id.tvShortDescription);
						ImageView ivLogo = (ImageView) view
								.findViewById(R.id.ivLogo);
						imageLoader.displayImageResized(75, 65, dataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
						if (caType == CurrentAffairType.LATEST) {
							tvHeadLine.setText(dataDAO.HeadLine);
							if(dataDAO.HighlightNews!=null && !dataDAO.HighlightNews.equalsIgnoreCase(""))
							{
								tvShortDesc.setText(dataDAO.HighlightNews);
							}else
							{
								tvShortDesc.setVisibility(View.GONE);
							}
						} else {
							tvHeadLine.setText(dataDAO.HeadLine);
							tvShortDesc.setVisibility(View.GONE);
						}
					}

				}
				// The tag lets the click handler open the detail screen for exactly this item.
				view.setTag(dataDAO);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						NewsDataDAO data = (NewsDataDAO) v.getTag();
						
						Intent intent = new Intent(TabTEActivity.this, NewsDetailActivity.class);
						intent.putExtra("news_Id", data.NewsId);
						intent.putExtra("news_HeadLine", data.HeadLine);
						intent.putExtra("news_HighlightNews", data.HighlightNews);
						intent.putExtra("news_ImagePath", data.ImagePath);
						intent.putExtra("from_Favorite", false);
						startActivity(intent);
					}
				});
			}

			return view;
		}

	}

	// Groups the news items by the month and year of their LastDate
	private Vector<WeeklyBitbankDataDAO> getWeeklyBitbankData(Vector<NewsDataDAO> vecNewsData)
	{
		// Always returns a vector, which is empty when the input is null or empty.
		Vector<WeeklyBitbankDataDAO> vecData = new Vector<WeeklyBitbankDataDAO>();
		if(vecNewsData!=null && vecNewsData.size()>0)
		{
			for(int i=0; i<vecNewsData.size(); i++)
			{
				final NewsDataDAO newsData = vecNewsData.elementAt(i);
				String date = newsData.LastDate; 
				String mon = AppConstants.getMonth(date); 
				// The numeric month minus one gives a zero-based index, so a month string of "3"
				// gives 2. A month string that is not numeric throws NumberFormatException, which
				// is not caught here.
				String month = AppConstants.getMonthName(Integer.parseInt(mon)-1); 
				String year = AppConstants.getYear(date);
				boolean isFound = false;
				if(vecData.size()>0)
				{
					// Groups are searched from the newest back. Items that arrive grouped by month
					// therefore usually match on the first comparison.
					for(int j=vecData.size()-1; j>=0; j--)
					{
						WeeklyBitbankDataDAO data = vecData.elementAt(j);
						// A group matches when its MonthYear contains both the year and the month
						// name, so items with the same month and year end up in one group.
						if(data.MonthYear.contains(year) && data.MonthYear.contains(month))
						{
							isFound = true;
							data.vecNewsData.add(newsData);
							break;
						}
					}
				}
				
				if(!isFound)
				{
					WeeklyBitbankDataDAO dataDAO = new WeeklyBitbankDataDAO();
					// Title uses the locale month name for display, while MonthYear keeps the
					// getMonthName form used only for matching.
					String mnthName = AppConstants.getMonthNameInLocale(Integer.parseInt(mon)-1, TabTEActivity.this); 
					dataDAO.Title = mnthName+" "+year;
					dataDAO.MonthYear = month + " " + year;
					dataDAO.vecNewsData.add(newsData);
					vecData.add(dataDAO);
				}
			}
		}
		
		return vecData;
	}

	/**
	 * Called after a page of news arrives for the current tab. It nudges the scroll position and
	 * adds or removes the Load More footer, and does nothing for a null or empty page.
	 */
	private void setSelectionOnListView(Vector<NewsDataDAO> vecTempData) {
		if (vecTempData != null && vecTempData.size() > 0) {

			try {
				// Uses selIndex, so the response is taken to belong to the tab currently shown.
				ListView vecList = arrListView.get(selIndex);

				// Once the list holds more than one page, the top position moves down by two. For
				// example, with 10 per page, a list of 20 and first visible position 5, the
				// selection becomes 7.
				if (vecList.getCount() > AppConstants.NEWS_MAX_COUNT_PER_PAGE) {
					vecList.setSelectionFromTop(
							vecList.getFirstVisiblePosition() + 2, 0);
				}
				// The footer is added only once per list, and only on a list that has no footer
				// yet.
				if (vecList.getFooterViewsCount() == 0) {
					vecList.addFooterView((View) vecList.getTag());
				}
				// A page shorter than the maximum means there is no more data, so the footer is
				// removed. For example, with 10 per page, a page of 4 removes it.
				if (vecTempData.size() < AppConstants.NEWS_MAX_COUNT_PER_PAGE) {
					vecList.removeFooterView((View) vecList.getTag());
				}
			} catch (Exception e) {

			}

		}

	}

	@Override
	public void dataRetreived(Response response) {
		// The loader is hidden for every response, including errors and a null response.
		hideLoader();
		if (response != null) {
			// Answer to the key request that loadData makes when no key is set; once a key exists,
			// the current tab is loaded again to finish that sequence.
			if(response.method == ServiceMethods.WS_GET_VCOUNT)
			{
				if (AppConstants.SECURITY_API_KEY != null && !AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))
					loadData(selIndex);
			}
			else if (response.message == null && response.data instanceof Vector) {
				switch (response.method) {
				// The page is appended, the list is refreshed and adjusted, and then the whole
				// latest vector is saved for the selected language. The offline branch of loadData
				// reads it back from there.
				case WS_GET_LATEST_NEWS:
					if (vecDataDAOs_Latest == null) {
						vecDataDAOs_Latest = new Vector<NewsDataDAO>();
					}
					if (response.data != null) {
						// The payload is a raw Vector that is cast element by element to
						// NewsDataDAO.
						for (int i = 0; i < ((Vector) response.data).size(); i++) {
							vecDataDAOs_Latest
									.addElement(((Vector<NewsDataDAO>) response.data).elementAt(i));
						}
						adapter_Latest.refreshList(vecDataDAOs_Latest);
						setSelectionOnListView((Vector) response.data);
						CommonDA commonDA = new CommonDA(); 
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE, vecDataDAOs_Latest);
					}
					break;
				case WS_GET_MONTHLY_NATIONAL:
					if (vecDataDAOs_National == null) {
						vecDataDAOs_National = new Vector<NewsDataDAO>();
					}
					if (response.data != null) {
						for (int i = 0; i < ((Vector) response.data).size(); i++) {
							vecDataDAOs_National
									.addElement(((Vector<NewsDataDAO>) response.data).elementAt(i));
						}
						adapter_National.refreshList(vecDataDAOs_National);
						setSelectionOnListView((Vector) response.data);
					}
					break;
				case WS_GET_MONTHLY_INTERNATIONAL:
					if (vecDataDAOs_International == null) {
						vecDataDAOs_International = new Vector<NewsDataDAO>();
					}
					if (response.data != null) {
						for (int i = 0; i < ((Vector) response.data).size(); i++) {
							vecDataDAOs_International
									.addElement(((Vector<NewsDataDAO>) response.data).elementAt(i));
						}
						adapter_International.refreshList(vecDataDAOs_International);
						setSelectionOnListView((Vector) response.data);
					}
					break;
				case WS_GET_MONTHLY_INDIA_WORLD:
					if (vecDataDAOs_IndiaWorld == null) {
						vecDataDAOs_IndiaWorld = new Vector<NewsDataDAO>();
					}
					if (response.data != null) {
						for (int i = 0; i < ((Vector) response.data).size(); i++) {
							vecDataDAOs_IndiaWorld
									.addElement(((Vector<NewsDataDAO>) response.data).elementAt(i));
						}
						adapter_IndiaWorld.refreshList(vecDataDAOs_IndiaWorld);
						setSelectionOnListView((Vector) response.data);
					}
					break;
				case WS_GET_MONTHLY_ECONOMY:
					if (vecDataDAOs_Economy == null) {
						vecDataDAOs_Economy = new Vector<NewsDataDAO>();
					}
					if (response.data != null) {
						for (int i = 0; i < ((Vector) response.data).size(); i++) {
							vecDataDAOs_Economy
									.addElement(((Vector<NewsDataDAO>) response.data).elementAt(i));
						}
						adapter_Economy.refreshList(vecDataDAOs_Economy);
						setSelectionOnListView((Vector) response.data);
					}
					break;
				case WS_GET_MONTHLY_SCIENCE_TECH:
					if (vecDataDAOs_ScienceTech == null) {
						vecDataDAOs_ScienceTech = new Vector<NewsDataDAO>();
					}
					if (response.data != null) {
						for (int i = 0; i < ((Vector) response.data).size(); i++) {
							vecDataDAOs_ScienceTech
									.addElement(((Vector<NewsDataDAO>) response.data).elementAt(i));
						}
						adapter_ScienceTech.refreshList(vecDataDAOs_ScienceTech);
						setSelectionOnListView((Vector) response.data);
					}
					break;
				case WS_GET_MONTHLY_AWARDS:
					if (vecDataDAOs_Awards == null) {
						vecDataDAOs_Awards = new Vector<NewsDataDAO>();
					}
					if (response.data != null) {
						for (int i = 0; i < ((Vector) response.data).size(); i++) {
							vecDataDAOs_Awards
									.addElement(((Vector<NewsDataDAO>) response.data).elementAt(i));
						}
						adapter_Awards.refreshList(vecDataDAOs_Awards);
						setSelectionOnListView((Vector) response.data);
					}
					break;
				case WS_GET_MONTHLY_SPORTS:
					if (vecDataDAOs_Sports == null) {
						vecDataDAOs_Sports = new Vector<NewsDataDAO>();
					}
					if (response.data != null) {
						for (int i = 0; i < ((Vector) response.data).size(); i++) {
							vecDataDAOs_Sports
									.addElement(((Vector<NewsDataDAO>) response.data).elementAt(i));
						}
						adapter_Sports.refreshList(vecDataDAOs_Sports);
						setSelectionOnListView((Vector) response.data);
					}
					break;
				case WS_GET_MONTHLY_PERSONS:
					if (vecDataDAOs_Persons == null) {
						vecDataDAOs_Persons = new Vector<NewsDataDAO>();
					}
					if (response.data != null) {
						for (int i = 0; i < ((Vector) response.data).size(); i++) {
							vecDataDAOs_Persons
									.addElement(((Vector<NewsDataDAO>) response.data).elementAt(i));
						}
						adapter_Persons.refreshList(vecDataDAOs_Persons);
						setSelectionOnListView((Vector) response.data);
					}
					break;
				// Weekly and bitbank responses are grouped by month and replace the old groups
				// whole; no paging happens for these tabs.
				case WS_GET_WEEKLY_NEWS:
					vecDataDAOs_Weekly = getWeeklyBitbankData((Vector)response.data);
					adapter_Weekly.refreshList(vecDataDAOs_Weekly);
					break;
					
				case WS_GET_BITBANK_NEWS:
					vecDataDAOs_Bitbank = getWeeklyBitbankData((Vector)response.data);
					adapter_BitBank.refreshList(vecDataDAOs_Bitbank);
					break;	
				
				default:
					break;
				}
			}
		}
	}

	/**
	 * Needs commonBL to be set, so initializeControl must have run. It checks the network, then
	 * the key, then the tab's state before any request.
	 */
	private void loadData(int index) {
		if (NetworkUtility.isNetworkConnectionAvailable(this)) {
			// Without a key, the key is requested first with a separate CommonBL, and
			// dataRetreived calls loadData again once the key arrives.
			if((AppConstants.SECURITY_API_KEY == null ||  AppConstants.SECURITY_API_KEY.equalsIgnoreCase("")))
			{
				showLoader("Please wait...");
				CommonBL commonBL = new CommonBL(TabTEActivity.this, TabTEActivity.this);
				commonBL.callGetVCountService();
			}
			else
			{
				switch (index) {
				case CurrentAffairType.LATEST:
					// The latest tab has no subscription check. The offset is the count already
					// held; for example, 20 items plus a Load More tap request the next items from
					// offset 20.
					if (vecDataDAOs_Latest == null || isLoadMoreClicked) {
						showLoader("Please wait...");
						commonBL.getLatestNewsData("Telugu", vecDataDAOs_Latest != null ? vecDataDAOs_Latest
								.size() : 0);
					}
	
					break;
	
				case CurrentAffairType.NATIONAL:
					// Every tab after the first is behind the subscription check. Declining or
					// accepting the prompt is handled in the button callbacks using the
					// "Subscribe" tag.
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
					{
						showCustomDialog(this, "Alert!","To access this feature, you need to subscribe.","Yes","No", "Subscribe");
					}else
					{
						if (vecDataDAOs_National == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getMonthlyNewsData(AppConstants.SID_NATIONAL_TE, vecDataDAOs_National != null ? vecDataDAOs_National
									.size() : 0, ServiceMethods.WS_GET_MONTHLY_NATIONAL);
						}
					}
					break;
	
				case CurrentAffairType.INTERNATIONAL:
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
					{
						showCustomDialog(this, "Alert!","To access this feature, you need to subscribe.","Yes","No", "Subscribe");
					}else
					{
						if (vecDataDAOs_International == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getMonthlyNewsData(AppConstants.SID_INTERNATIONAL_TE, vecDataDAOs_International != null ? vecDataDAOs_International
									.size() : 0, ServiceMethods.WS_GET_MONTHLY_INTERNATIONAL);
						}
					}
					break;
	
				case CurrentAffairType.INDIA_WORLD:
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
					{
						showCustomDialog(this, "Alert!","To access this feature, you need to subscribe.","Yes","No", "Subscribe");
					}else
					{
						if (vecDataDAOs_IndiaWorld == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getMonthlyNewsData(AppConstants.SID_IN_WORLD_TE, vecDataDAOs_IndiaWorld != null ? vecDataDAOs_IndiaWorld
									.size() : 0, ServiceMethods.WS_GET_MONTHLY_INDIA_WORLD);
						}
					}
					break;
	
				case CurrentAffairType.ECONOMY:
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
					{
						showCustomDialog(this, "Alert!","To access this feature, you need to subscribe.","Yes","No", "Subscribe");
					}else
					{
						if (vecDataDAOs_Economy == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getMonthlyNewsData(AppConstants.SID_ECONOMY_TE, vecDataDAOs_Economy != null ? vecDataDAOs_Economy
									.size() : 0, ServiceMethods.WS_GET_MONTHLY_ECONOMY);
						}
					}
					break;
	
				case CurrentAffairType.SCIENCE_TECH:
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
					{
						showCustomDialog(this, "Alert!","To access this feature, you need to subscribe.","Yes","No", "Subscribe");
					}else
					{
						if (vecDataDAOs_ScienceTech == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getMonthlyNewsData(AppConstants.SID_SIT_TE, vecDataDAOs_ScienceTech != null ? vecDataDAOs_ScienceTech
									.size() : 0, ServiceMethods.WS_GET_MONTHLY_SCIENCE_TECH);
						}
					}
					break;
	
				case CurrentAffairType.AWARDS:
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
					{
						showCustomDialog(this, "Alert!","To access this feature, you need to subscribe.","Yes","No", "Subscribe");
					}else
					{
						if (vecDataDAOs_Awards == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getMonthlyNewsData(AppConstants.SID_AWARDS_TE, vecDataDAOs_Awards != null ? vecDataDAOs_Awards.size()
									: 0, ServiceMethods.WS_GET_MONTHLY_AWARDS);
						}
					}
					break;
	
				case CurrentAffairType.SPORTS:
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
					{
						showCustomDialog(this, "Alert!","To access this feature, you need to subscribe.","Yes","No", "Subscribe");
					}else
					{
						if (vecDataDAOs_Sports == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getMonthlyNewsData(AppConstants.SID_SPORTS_TE, vecDataDAOs_Sports != null ? vecDataDAOs_Sports
									.size() : 0, ServiceMethods.WS_GET_MONTHLY_SPORTS);
						}
					}
					break;
	
				case CurrentAffairType.PERSONS:
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
					{
						showCustomDialog(this, "Alert!","To access this feature, you need to subscribe.","Yes","No", "Subscribe");
					}else
					{
						if (vecDataDAOs_Persons == null || isLoadMoreClicked) {
							showLoader("Please wait...");
							commonBL.getMonthlyNewsData(AppConstants.SID_PERSONS_TE, vecDataDAOs_Persons != null ? vecDataDAOs_Persons
									.size() : 0, ServiceMethods.WS_GET_MONTHLY_PERSONS);
						}
					}
					break;
					
				// Weekly data is fetched once with offset 0. Load More does not fetch it again,
				// because this condition ignores isLoadMoreClicked.
				case CurrentAffairType.WEEKLY:
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
					{
						showCustomDialog(this, "Alert!","To access this feature, you need to subscribe.","Yes","No", "Subscribe");
					}
					else if (vecDataDAOs_Weekly == null) {
						showLoader("Please wait...");
						commonBL.getWeeklyNewsData("Telugu", 0);
					}
					break;
					
				case CurrentAffairType.BITBANK:
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
					{
						showCustomDialog(this, "Alert!","To access this feature, you need to subscribe.","Yes","No", "Subscribe");
					}
					else if (vecDataDAOs_Bitbank == null) {
						showLoader("Please wait...");
						// Bitbank uses the monthly request but with its own method id, so
						// dataRetreived groups the result instead of appending it.
						commonBL.getMonthlyNewsData(AppConstants.SID_BITBANK_TE, 0,
								ServiceMethods.WS_GET_BITBANK_NEWS);
					}
					break;	
	
				}
			}
		} else {
			// Offline, only the first tab can show anything; every other tab gets the no-network
			// popup.
			if (index == 0) {
				// Offline: fall back to the latest news stored in the database
				if (vecDataDAOs_Latest == null) {
					// The database read runs on a worker thread, and the result is applied to the
					// adapter on the UI thread.
					new Thread(new Runnable() {
	
						@Override
						public void run() {
							TabTEActivity.this.showLoader("Please wait...");
							CommonDA commonDA = new CommonDA(); 
							final Vector<NewsDataDAO> vecStored = commonDA.getLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE);
							TabTEActivity.this.runOnUiThread(new Runnable() {
	
								@Override
								public void run() {
									TabTEActivity.this.hideLoader();
									if (vecStored != null
											&& vecStored.size() > 0) {
										// Stored items go to the adapter only, so
										// vecDataDAOs_Latest stays null and the next online
										// loadData(0) still fetches from the service.
										adapter_Latest
												.refreshList(vecStored);
										if (arrListView.get(selIndex).getFooterViewsCount() == 0)
											arrListView.get(selIndex).addFooterView((View) arrListView.get(selIndex).getTag());
									}
								}
							});
						}
					}).start();
				} else {
					// Already fetched in this session, so the held items are simply shown again.
					adapter_Latest.refreshList(vecDataDAOs_Latest);

				}
			} else {
				showNoNetworkPopup();
			}

		}
	}

	private void showNoNetworkPopup() {
		showCustomDialog(TabTEActivity.this, getString(R.string.lbl_alert),
				getString(R.string.err_no_network),
				getString(R.string.lbl_ok), null, "No_Internet");
	}

	@Override
	public void onBackPressed() {
		// The last argument tags the dialog so that onButtonYesClick can tell which prompt was
		// answered.
		showCustomDialog(this, "Alert!","Do you want to exit from the App?","Yes","No", "Exit");
	}
	
	@Override
	public void onButtonYesClick(String from) {
		super.onButtonYesClick(from);
		if(from.equalsIgnoreCase("Exit"))
		{
			closeApp();
		}
		else if(from.equalsIgnoreCase("Subscribe"))
		{
			// The tab blocked by the subscription check is left for the first tab before the
			// subscription screen opens.
			pager.setCurrentItem(0, true);
			Intent intent = new Intent(TabTEActivity.this, SubscriptionDetailsActivity.class);
			startActivity(intent);
		}else if(from.equalsIgnoreCase("Subscribe_Load_More"))
		{
			// The Load More prompt opens the subscription screen without changing the tab.
			Intent intent = new Intent(TabTEActivity.this, SubscriptionDetailsActivity.class);
			startActivity(intent);
		}else if(from.equalsIgnoreCase("No_Internet"))
		{
			// After the no-network alert the pager returns to the first tab, the only one with an
			// offline fallback. "No_Internet_Load_More" has no branch of its own here.
			pager.setCurrentItem(0, true);
		}
	}

	@Override
	public void onButtonNoClick(String from) {
		super.onButtonNoClick(from);
		// Declining the subscription prompt also returns to the first tab, so the blocked tab is
		// not left showing an empty list.
		if(from.equalsIgnoreCase("Subscribe"))
		{
			pager.setCurrentItem(0, true);
		}
	}
}
