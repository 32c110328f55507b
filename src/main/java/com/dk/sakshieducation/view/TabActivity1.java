/*
 * Shows current-affairs news in eleven tabs, each a ViewPager page that holds one ListView, and
 * fetches each tab's items on demand from a web service through CommonBL. A tab selection or a
 * Load More tap calls loadData. It checks the network, the API key and the subscription, then
 * requests the next page, passing the number of items the tab already holds. dataRetreived
 * receives the reply, appends it to that tab's Vector, refreshes the tab's adapter and adjusts the
 * list's footer, while Weekly and Bitbank replies are regrouped by month into expandable sections.
 * The per-tab vectors and adapters, selIndex, isLoadMoreClicked and arrListView are shared state;
 * selLanguageChanged resets all of them and reloads the first tab. Offline, only the first tab
 * falls back to news cached in a local database.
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
import com.dk.sakshieducation.R;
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
 * Implements DataListener, so replies to the requests made through CommonBL with this activity are
 * handled in dataRetreived.
 */
public class TabActivity1 extends BaseActivity implements DataListener {

	/**
	 * Created once in initializeControl and used for every tab request; loadData makes a separate
	 * instance only for the key-count call.
	 */
	private CommonBL commonBL;
	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
    private LinearLayout llTabActivity;
    private MyPagerAdapter adapter;
    /**
     * One title per page; its length of 11 sets the page count and the offscreen limit, and each
     * index must equal the CurrentAffairType constant that getProductCatlogView and loadData use
     * for that page.
     */
    private String[] TITLES = new String[11];
    /**
     * Index of the tab now shown; Load More, the key retry in dataRetreived and
     * setSelectionOnListView all act on this tab.
     */
    private int selIndex = 0;
    /**
     * One adapter per news tab, replaced each time its page is built; dataRetreived expects the
     * adapter of the replying tab to exist already.
     */
    private LatestNewsListDataAdapter adapter_Latest,adapter_National, adapter_International, adapter_IndiaWorld, adapter_Economy, 
    adapter_ScienceTech, adapter_Awards, adapter_Sports, adapter_Persons;
    private WeeklyNewsListDataAdapter adapter_Weekly;
    private WeeklyNewsListDataAdapter adapter_BitBank;
    
    /**
     * Items loaded so far for each tab. Null means nothing is loaded yet, which makes loadData
     * fetch, and the size is sent with the request for the next page.
     */
    private Vector<NewsDataDAO> vecDataDAOs_Latest, vecDataDAOs_National, vecDataDAOs_International, vecDataDAOs_IndiaWorld, vecDataDAOs_Economy, 
    vecDataDAOs_ScienceTech, vecDataDAOs_Awards, vecDataDAOs_Sports, vecDataDAOs_Persons;
    /**
     * Month groups built by getWeeklyBitbankData; each reply replaces them whole rather than
     * appending.
     */
    private Vector<WeeklyBitbankDataDAO> vecDataDAOs_Weekly, vecDataDAOs_Bitbank;
    
    /**
     * Shared Load More view that holds the load-more logic; each list's own footer forwards its
     * click here.
     */
    private LinearLayout llLoadMore;
    /**
     * True after a Load More tap until the next tab change or language change; while true,
     * loadData fetches even when the tab already holds items.
     */
    private boolean isLoadMoreClicked = false;
    /**
     * ListViews in the order their pages were built; they are looked up by selIndex, so that order
     * must match the page order.
     */
    private ArrayList<ListView> arrListView = new ArrayList<ListView>();
    

	/**
	 * Sets up the screen in order: titles, the tab layout, the Load More handler, the pager and
	 * its listeners, and last the first tab's data.
	 */
	@Override
	public void initialize() {
		// ------- <Title retrieving> -------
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
		
		// Logs only whether a stored gcmId exists, not its value.
		String gcmId = preference.getStringFromPreference("gcmId", "");
		LogUtils.e("GCM", (gcmId != null && gcmId.length() > 0) ? "registered" : "not registered");
		
		// The tab layout is added to llBody at full width and height.
		llTabActivity = (LinearLayout)inflater.inflate(R.layout.tab_layout, null);
		llBody.addView(llTabActivity, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		llLoadMore = (LinearLayout)inflater.inflate(R.layout.layout_loadmore, null);
		// A Load More tap needs a network and, when subscriptions are enabled, a subscribed user.
		// Otherwise it shows a dialog whose tag tells onButtonYesClick which case it was.
		llLoadMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(NetworkUtility.isNetworkConnectionAvailable(TabActivity1.this)) {
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
						showCustomDialog(TabActivity1.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe_Load_More");
					else {
						// Setting the flag before loadData makes it request the next page even
						// though the tab already holds items.
						isLoadMoreClicked = true;
						loadData(selIndex);
					}
				} else {
					showCustomDialog(TabActivity1.this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "No_Internet_Load_More");
				}
			}
		});
		
		// Must run before the lines below: it binds tabs and pager and creates commonBL, which
		// loadData uses.
		initializeControl();
		
		adapter = new MyPagerAdapter();
		pager.setAdapter(adapter);
		// A limit of TITLES.length - 1, i.e. 10, keeps all eleven pages alive from page 0. Each
		// tab's ListView and adapter are therefore built up front and are not rebuilt as the user
		// moves between tabs.
		pager.setOffscreenPageLimit(TITLES.length - 1);
		// Converts 4 dp to pixels for the screen density, e.g. 8 px at a density of 2.0.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		// Links the tab strip to the pager so that a tab tap changes the page.
		tabs.setViewPager(pager);
		pager.setEnabled(false);
		pager.setClickable(false);
		
		// Page changes are observed through the tab strip. Each selection records the index,
		// resets the load-more flag and loads that tab, which sends a request only if the tab
		// holds nothing yet.
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				selIndex = position;
				isLoadMoreClicked = false;
				loadData(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		// Swiping between pages is disabled; only the tabs switch pages
		pager.setOnTouchListener(new View.OnTouchListener() {

		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		        // Consuming every touch event keeps the pager from handling drags.
		        return true;
		    }
		});
		
		// Loads the first tab only after the pager has built the adapters that the reply will
		// refresh.
		isLoadMoreClicked = false;
		loadData(0);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Reports the dashboard and the first tab, which is the one shown on start.
		trackGA("Dashboard");
		trackGA("Latest");
	}
	
	@Override
	protected void onResume() {
        super.onResume();
        showAdView();
    }
	
	/**
	 * Rebuilds the pager for the new language. Titles are read again from resources, a new
	 * MyPagerAdapter builds fresh pages and adapters, every tab vector is set to null so its next
	 * visit fetches again, and the first tab is reloaded.
	 */
	@Override
	public void selLanguageChanged(String serviceName) {
		isLoadMoreClicked = false;
		// Emptying the list before the new adapter builds its pages lets the new ListViews take
		// indexes from 0 again, in step with page positions.
		arrListView.removeAll(arrListView);
		// Restores the Load More label from resources in the new language.
		TextView tvLoadMore =  (TextView)llLoadMore.findViewById(R.id.tvLoadMore);
		tvLoadMore.setText(R.string.lbl_load_more);
		// ------- <Title retrieving> -------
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
		
		adapter = new MyPagerAdapter();
		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(TITLES.length - 1);
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager);
		pager.setEnabled(false);
		pager.setClickable(false);
		
		// Makes the tab strip redraw with the new titles.
		tabs.notifyDataSetChanged();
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
		
		// Both the weekly and the Bitbank adapters are emptied; each call passes null.
		if(adapter_Weekly != null)
			adapter_Weekly.refreshList(null);
		if(adapter_BitBank != null)
			adapter_BitBank.refreshList(vecDataDAOs_Bitbank);
		
		// Returns to the first tab before loading, so the reply and any Load More act on it.
		selIndex = 0;
		loadData(0);
	}
	
	// ------- Binding all view -------
	private void initializeControl() {
		// Both views come from the inflated tab layout, so llTabActivity must already be inflated.
		tabs = (PagerSlidingTabStrip) llTabActivity.findViewById(R.id.tabs);
		pager = (ViewPager) llTabActivity.findViewById(R.id.pager);
		commonBL = new CommonBL(TabActivity1.this, this);
	}
	
	/**
	 * Only delegates to getProductCatlogView.
	 */
	private LinearLayout getPagerView(final int position) {
		LinearLayout pagerParent = null;
			pagerParent = getProductCatlogView(position);
		return pagerParent;
	}

	// ------- Adapter which supplies the page views of the viewpager -------
	private class MyPagerAdapter extends PagerAdapter {
		
		@Override
		public CharSequence getPageTitle(final int position) {
			return TITLES[position];
		}
		
		@Override
		public int getCount() {
			return TITLES.length;
		}
		
		@Override
		public Object instantiateItem(final View container, final int position) {
			// Builds a new page view on every call, which also appends a new ListView to
			// arrListView.
			final LinearLayout pagerView = getPagerView(position);
			((ViewPager) container).addView(pagerView, position);
			return pagerView;
		}
		
		@Override
		public void destroyItem(final View container, final int position,
		final Object object) {
			((ViewPager) container).removeView((LinearLayout) object);
		}
		
		@Override
		public boolean isViewFromObject(final View container, final Object object) {
			// A page matches its key only when the key is that same view, since instantiateItem
			// returns the view itself.
			return container == (LinearLayout) object;
		}
	}
	
	private LinearLayout getProductCatlogView(final int position) {
		// Each page is a list layout whose ListView is recorded in arrListView for later lookup by
		// tab index.
		LinearLayout llCatalog = (LinearLayout)inflater.inflate(R.layout.list_view, null);
		ListView lvData = (ListView)llCatalog.findViewById(R.id.lvData);
		arrListView.add(lvData);
		// Each list has its own Load More footer; a tap on it acts as llLoadMore.
		LinearLayout llListLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);
		llListLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llLoadMore.performClick();
			}
		});
		// The footer is kept in the list's tag and not attached yet; setSelectionOnListView and
		// the offline path in loadData attach or remove it later.
		lvData.setTag(llListLoadMore);
		// Page positions are matched against CurrentAffairType constants. Each case builds the
		// tab's adapter over whatever that tab already holds, which may be null and shows as an
		// empty list.
		switch (position) {
		case CurrentAffairType.LATEST:
				adapter_Latest = new LatestNewsListDataAdapter(vecDataDAOs_Latest, position);
				lvData.setAdapter(adapter_Latest);
			break;
			
		case CurrentAffairType.NATIONAL:
				adapter_National = new LatestNewsListDataAdapter(vecDataDAOs_National, position);
				lvData.setAdapter(adapter_National);
			break;
			
		case CurrentAffairType.INTERNATIONAL:
				adapter_International = new LatestNewsListDataAdapter(vecDataDAOs_International, position);
				lvData.setAdapter(adapter_International);
			break;
			
		case CurrentAffairType.INDIA_WORLD:
				adapter_IndiaWorld = new LatestNewsListDataAdapter(vecDataDAOs_IndiaWorld, position);
				lvData.setAdapter(adapter_IndiaWorld);
			break;
			
		case CurrentAffairType.ECONOMY:
				adapter_Economy = new LatestNewsListDataAdapter(vecDataDAOs_Economy, position);
				lvData.setAdapter(adapter_Economy);
			break;
			
		case CurrentAffairType.SCIENCE_TECH:
				adapter_ScienceTech = new LatestNewsListDataAdapter(vecDataDAOs_ScienceTech, position);
				lvData.setAdapter(adapter_ScienceTech);
			break;
			
		case CurrentAffairType.AWARDS:
			adapter_Awards = new LatestNewsListDataAdapter(vecDataDAOs_Awards, position);
			lvData.setAdapter(adapter_Awards);
		break;
		
		case CurrentAffairType.SPORTS:
				adapter_Sports = new LatestNewsListDataAdapter(vecDataDAOs_Sports, position);
				lvData.setAdapter(adapter_Sports);
			break;
			
		case CurrentAffairType.PERSONS:
				adapter_Persons= new LatestNewsListDataAdapter(vecDataDAOs_Persons, position);
				lvData.setAdapter(adapter_Persons);
			break;
			
		case CurrentAffairType.WEEKLY:
				adapter_Weekly = new WeeklyNewsListDataAdapter(vecDataDAOs_Weekly, position);
				lvData.setAdapter(adapter_Weekly);
			break;
			
		case CurrentAffairType.BITBANK:
				adapter_BitBank = new WeeklyNewsListDataAdapter(vecDataDAOs_Bitbank, position);
				lvData.setAdapter(adapter_BitBank);
			break;
		}
		
		return llCatalog;
	}
	
	private class LatestNewsListDataAdapter extends BaseAdapter {
		private Vector<NewsDataDAO> vecNewsData;
		private int caType;
		private ImageLoader imageLoader, imageLoaderBig;
		
		/**
		 * Keeps a reference to the given vector, not a copy, and uses two ImageLoaders: one for
		 * the large first Latest item and one for the other rows.
		 */
		public LatestNewsListDataAdapter(Vector<NewsDataDAO> vecNewsData, int caType) {
			this.vecNewsData = vecNewsData;
			this.caType = caType;
			imageLoader = new ImageLoader(TabActivity1.this);
			imageLoaderBig = new ImageLoader(TabActivity1.this);
		}

		@Override
		public int getCount() {
			// A null or empty vector counts as zero rows.
			if(vecNewsData != null && vecNewsData.size() > 0)
				return vecNewsData.size();
			else
				return 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the news item; each row carries its item in its tag
			// instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		

		/**
		 * Swaps in the given vector, which may be the very one already held, and redraws the list.
		 */
		public void refreshList(Vector<NewsDataDAO> vecNewsData) {
			this.vecNewsData = vecNewsData;
			notifyDataSetChanged();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = null;
			// A new row is inflated on every call; convertView is not reused.
			row = inflater.inflate(R.layout.list_content, null);
			final NewsDataDAO dataDAO = vecNewsData.elementAt(position);
			
			// Chooses among three layouts. The first row of the Latest tab uses the large
			// headline. Rows between the first and the last use the normal layout with an ad
			// wherever position % 5 == 4. The first row of other tabs and the last row of any tab
			// use the normal layout without an ad.
			if((caType == CurrentAffairType.LATEST) && (position == 0)) {
				View rlNewsNormal = (View)row.findViewById(R.id.llNewsNormal);
				rlNewsNormal.setVisibility(View.GONE);
				
				View rlNewsBig = (View)row.findViewById(R.id.rlNewsBig);
				rlNewsBig.setVisibility(View.VISIBLE);
				
				// News Headline
				TextView tvHeadlineBig = (TextView)row.findViewById(R.id.tvHeadlineBig);
				
				// News Photo
				ImageView ivLogoBig = (ImageView)row.findViewById(R.id.ivLogoBig);
				// The large image is requested at 300 by 150.
				imageLoaderBig.displayImageResized(300, 150, dataDAO.ImagePath, ivLogoBig, R.drawable.sakshi_logo);
				
				tvHeadlineBig.setText(dataDAO.HeadLine);
					
			} else if((position != 0) && (position != vecNewsData.size() - 1)) {
				// News Headline
				TextView tvHeadline = (TextView)row.findViewById(R.id.tvHeadline);
				TextView tvShortDescription = (TextView)row.findViewById(R.id.tvShortDescription);
				
				// Example: in a 12-row list, rows 4 and 9 get an ad. In a 10-row list only row 4
				// does, because row 9 is the last row and takes the final branch.
				if(position%5 == 4) {
					// The ad block is shown and loaded only when a network is available.
					if(NetworkUtility.isNetworkConnectionAvailable(TabActivity1.this)) {
						View llAdMobs = (View)row.findViewById(R.id.llAdMobs);
						llAdMobs.setVisibility(View.VISIBLE);
						PublisherAdView mPublisherAdView = (PublisherAdView)row.findViewById(R.id.adView);
						PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
						mPublisherAdView.loadAd(adRequest);
					}
				}
				
				// News Photo
				ImageView ivLogo = (ImageView)row.findViewById(R.id.ivLogo);
				imageLoader.displayImageResized(75, 65, dataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
				
				// Only the Latest tab shows the highlight text, and it hides that field when the
				// text is null or empty; other tabs always hide it.
				if(caType == CurrentAffairType.LATEST) {
					tvHeadline.setText(dataDAO.HeadLine);
					if(dataDAO.HighlightNews != null && !dataDAO.HighlightNews.equalsIgnoreCase(""))
						tvShortDescription.setText(dataDAO.HighlightNews);
					else
						tvShortDescription.setVisibility(View.GONE);
				} else {
					tvHeadline.setText(dataDAO.HeadLine);
					tvShortDescription.setVisibility(View.GONE);
				}
			} else {
				// News Headline
				TextView tvHeadline = (TextView)row.findViewById(R.id.tvHeadline);
				TextView tvShortDescription = (TextView)row.findViewById(R.id.tvShortDescription);
				
				// News Photo
				ImageView ivLogo = (ImageView)row.findViewById(R.id.ivLogo);
				imageLoader.displayImageResized(75, 65, dataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
				
				if(caType == CurrentAffairType.LATEST) {
					tvHeadline.setText(dataDAO.HeadLine);
					if(dataDAO.HighlightNews != null && !dataDAO.HighlightNews.equalsIgnoreCase(""))
						tvShortDescription.setText(dataDAO.HighlightNews);
					else
						tvShortDescription.setVisibility(View.GONE);
				} else {
					tvHeadline.setText(dataDAO.HeadLine);
					tvShortDescription.setVisibility(View.GONE);
				}
			}
			
			// The tag holds the row's news item so the click handler reads it from the clicked
			// view.
			row.setTag(dataDAO);
			row.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NewsDataDAO dataDAOItem = (NewsDataDAO)v.getTag();
					
					// Opens the detail screen with the item's id, headline, highlight and image
					// path, and from_Favorite set to false.
					Intent intent = new Intent(TabActivity1.this, NewsDetailActivity.class);
					intent.putExtra("news_Id", dataDAOItem.NewsId);
					intent.putExtra("news_HeadLine", dataDAOItem.HeadLine);
					intent.putExtra("news_HighlightNews", dataDAOItem.HighlightNews);
					intent.putExtra("news_ImagePath", dataDAOItem.ImagePath);
					intent.putExtra("from_Favorite", false);
					startActivity(intent);
				}
			});
			return row;
		}
	}
	
	private class WeeklyNewsListDataAdapter extends BaseAdapter {
		/**
		 * Month groups, each holding the news items shown inside it.
		 */
		private Vector<WeeklyBitbankDataDAO> vecWeeklyBitbankData;
		private int caType;
		private ImageLoader imageLoader;
		
		public WeeklyNewsListDataAdapter(Vector<WeeklyBitbankDataDAO> vecWeeklyBitbankData, int caType) {
			this.vecWeeklyBitbankData = vecWeeklyBitbankData;
			this.caType = caType;
			imageLoader = new ImageLoader(TabActivity1.this);
		}

		@Override
		public int getCount() {
			if(vecWeeklyBitbankData != null && vecWeeklyBitbankData.size() > 0)
				return vecWeeklyBitbankData.size();
			else
				return 0;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		

		public void refreshList(Vector<WeeklyBitbankDataDAO> vecWeeklyBitbankData) {
			this.vecWeeklyBitbankData = vecWeeklyBitbankData;
			
			notifyDataSetChanged();
		}
		
		@Override
		public View getView(int position, View row, ViewGroup parent) {
			// A recycled row is reused only when its tag is the same group object as the one at
			// this position; any other row is rebuilt from scratch with that group's items.
			if(row == null || row.getTag() != vecWeeklyBitbankData.elementAt(position)) {
				
				row = inflater.inflate(R.layout.list_content_weekly_main, null);
				
				final WeeklyBitbankDataDAO weeklyBitbankDAO = vecWeeklyBitbankData.elementAt(position);
				row.setTag(weeklyBitbankDAO);
				
				TextView tvMonthTitle = (TextView)row.findViewById(R.id.tvMonthTitle);
				tvMonthTitle.setText(weeklyBitbankDAO.Title);
				
				final LinearLayout llMonthName = (LinearLayout)row.findViewById(R.id.llMonthName);
				final LinearLayout llMonthData = (LinearLayout)row.findViewById(R.id.llMonthData);
				
				// Each news item of the group becomes a sub-row in llMonthData, with a separator
				// after every item but the last; 3 items give item, separator, item, separator,
				// item.
				if(weeklyBitbankDAO.vecNewsData.size() > 0) {
					for(int i=0;i<weeklyBitbankDAO.vecNewsData.size(); i++) {
						final NewsDataDAO dataDAO = weeklyBitbankDAO.vecNewsData.elementAt(i);
						
						LinearLayout llWeeklyData = (LinearLayout)inflater.inflate(R.layout.list_content_weekly, null);
						TextView tvHeadline = (TextView)llWeeklyData.findViewById(R.id.tvHeadline);
						TextView tvShortDescription = (TextView)llWeeklyData.findViewById(R.id.tvShortDescription);
						tvShortDescription.setVisibility(View.GONE);
						ImageView ivLogo = (ImageView)llWeeklyData.findViewById(R.id.ivLogo);
						imageLoader.displayImageResized(75, 65, dataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
						tvHeadline.setText(dataDAO.HeadLine);
						
						llMonthData.addView(llWeeklyData);
						if(i<weeklyBitbankDAO.vecNewsData.size() - 1) {
							LinearLayout llSeperator = (LinearLayout)inflater.inflate(R.layout.layout_separator, null);
							LinearLayout.LayoutParams lLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							// Separators get 10 dp side margins, converted to pixels.
							int margin = (int) TypedValue.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
											.getDisplayMetrics());
							lLayout.setMargins(margin, 0, margin, 0);
							llMonthData.addView(llSeperator, lLayout);
						}
						
						llWeeklyData.setTag(dataDAO);
						llWeeklyData.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								NewsDataDAO dataDAOItem = (NewsDataDAO)v.getTag();
								
								Intent intent = new Intent(TabActivity1.this, NewsDetailActivity.class);
								intent.putExtra("news_Id", dataDAOItem.NewsId);
								intent.putExtra("news_HeadLine", dataDAOItem.HeadLine);
								intent.putExtra("news_HighlightNews", dataDAOItem.HighlightNews);
								intent.putExtra("news_ImagePath", dataDAOItem.ImagePath);
								intent.putExtra("from_Favorite", false);
								startActivity(intent);
							}
						});
						
						// An ad is shown and loaded inside the group's last item only, with no
						// network check here.
						if(i == weeklyBitbankDAO.vecNewsData.size() - 1) {
							View llAdMobs = (View)llWeeklyData.findViewById(R.id.llAdMobs);
							llAdMobs.setVisibility(View.VISIBLE);
							PublisherAdView mPublisherAdView = (PublisherAdView)llWeeklyData.findViewById(R.id.adView);
							PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
							mPublisherAdView.loadAd(adRequest);
						}
					}
				}
				
				// A tap on the group header toggles its item list, and the open state is kept on
				// the group object in isOpen.
				llMonthName.setTag(weeklyBitbankDAO);
				llMonthName.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						WeeklyBitbankDataDAO weeklyBitbankDAO = (WeeklyBitbankDataDAO)v.getTag();
						
						if(weeklyBitbankDAO.isOpen) {
							weeklyBitbankDAO.isOpen = false;
							llMonthData.setVisibility(View.GONE);
						} else {
							weeklyBitbankDAO.isOpen = true;
							llMonthData.setVisibility(View.VISIBLE);
						}
					}
				});
			}
			return row;
		}
	}
	
	// Groups the news items by the month and year of their last date
	private Vector<WeeklyBitbankDataDAO> getWeeklyBitbankData(Vector<NewsDataDAO> vecData) {
		// Groups follow the order in which each month first appears, and items keep their input
		// order within a group; null or empty input gives an empty vector.
		Vector<WeeklyBitbankDataDAO> vecWeeklyBitbankData = new Vector<WeeklyBitbankDataDAO>();
		if(vecData != null && vecData.size() > 0) {
			
			for(int i=0;i<vecData.size();i++) {
				NewsDataDAO dataDAO = vecData.elementAt(i);
				
				// getMonth's result is parsed and lowered by one to a zero-based index, e.g. "3"
				// gives 2; a month that does not parse throws NumberFormatException.
				String strMonth = AppConstants.getMonthName(Integer.parseInt(AppConstants.getMonth(dataDAO.LastDate)) - 1);
				String strYear = AppConstants.getYear(dataDAO.LastDate);
				
				boolean isExists = false;
				
				if(vecWeeklyBitbankData.size() > 0) {
					// Searches the existing groups from the newest back for one whose MonthYear
					// contains both the year and the month name.
					for(int k=vecWeeklyBitbankData.size() - 1; k>=0; k--) {
						WeeklyBitbankDataDAO weeklyBitbankData = vecWeeklyBitbankData.elementAt(k);
						
						if(weeklyBitbankData.MonthYear.contains(strYear) && weeklyBitbankData.MonthYear.contains(strMonth)) {
							weeklyBitbankData.vecNewsData.add(dataDAO);
							isExists = true;
							break;
						}
					}
				}
				
				if(!isExists) {
					WeeklyBitbankDataDAO weeklyBitbankData = new WeeklyBitbankDataDAO();
					// Title uses the month name for the app's locale, while MonthYear uses
					// getMonthName and serves only the matching above.
					weeklyBitbankData.Title = AppConstants.getMonthNameInLocale(Integer.parseInt(AppConstants.getMonth(dataDAO.LastDate)) - 1, TabActivity1.this) + " " + strYear;
					weeklyBitbankData.MonthYear = strMonth + " " + strYear;
					weeklyBitbankData.vecNewsData.add(dataDAO);
					vecWeeklyBitbankData.add(weeklyBitbankData);
				}
			}
		}
		return vecWeeklyBitbankData;
	}
	
	/**
	 * Runs after a page of items arrives for the selected tab; vecData is that page only, not the
	 * tab's whole list.
	 */
	private void setSelectionOnListView(Vector<NewsDataDAO> vecData) {
		if(vecData != null && vecData.size() > 0) {
			try {
				// Takes the list by selIndex, so it relies on arrListView being in page order.
				ListView lvData = arrListView.get(selIndex);
				// getCount includes any footer. Once the list holds more rows than one full page,
				// the view moves two rows down from the first visible row.
				if(lvData.getCount() > AppConstants.NEWS_MAX_COUNT_PER_PAGE) {
					int selectIndex = lvData.getFirstVisiblePosition();
					lvData.setSelectionFromTop(selectIndex + 2, 0);
				}
				// Attaches the footer stored in the list's tag, at most once.
				if(lvData.getFooterViewsCount() == 0)
					lvData.addFooterView((View) lvData.getTag());
				
				// A page shorter than NEWS_MAX_COUNT_PER_PAGE is taken to mean there are no more
				// items, so the Load More footer is removed.
				if(vecData.size() < AppConstants.NEWS_MAX_COUNT_PER_PAGE) {
					lvData.removeFooterView((View) lvData.getTag());
				}
			} catch(Exception ex) {
				
			}
		}
	}
	
	@Override
	public void dataRetreived(final Response response) {
		// The loader is hidden for every reply, including a null one.
		hideLoader();
		
		if(response == null)
			return;

		
		// The key reply retries the current tab's load once the key is set; if the key is still
		// empty, nothing more happens.
		if(response.method == ServiceMethods.WS_GET_VCOUNT) {
			if (AppConstants.SECURITY_API_KEY != null && !AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))
				loadData(selIndex);
		} else if(response.message == null && response.data instanceof Vector) {
			switch(response.method)
			{
			case WS_GET_LATEST_NEWS:
				// Each news case creates the vector on first use, appends the page in order,
				// refreshes the adapter with the whole vector and then positions the list.
				if(vecDataDAOs_Latest == null)
					vecDataDAOs_Latest = new Vector<NewsDataDAO>();
				if(response.data != null) {
					for(int i=0;i<((Vector<NewsDataDAO>)response.data).size();i++) {
						vecDataDAOs_Latest.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));		
					}
					
					adapter_Latest.refreshList(vecDataDAOs_Latest);
					setSelectionOnListView((Vector<NewsDataDAO>)response.data);
					// Only the Latest tab saves its full accumulated list to the local database,
					// which the offline path in loadData reads back.
					new CommonDA().insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE, vecDataDAOs_Latest);
					
				}
				break;
			case WS_GET_MONTHLY_NATIONAL:
				if(vecDataDAOs_National == null)
					vecDataDAOs_National = new Vector<NewsDataDAO>();
				if(response.data != null) {
					for(int i=0;i<((Vector<NewsDataDAO>)response.data).size();i++) {
						vecDataDAOs_National.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));		
					}
					
					adapter_National.refreshList(vecDataDAOs_National);
					setSelectionOnListView((Vector<NewsDataDAO>)response.data);
				}
				break;
			case WS_GET_MONTHLY_INTERNATIONAL:
				if(vecDataDAOs_International == null)
					vecDataDAOs_International = new Vector<NewsDataDAO>();
				if(response.data != null) {
					for(int i=0;i<((Vector<NewsDataDAO>)response.data).size();i++) {
						vecDataDAOs_International.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));		
					}
					
					adapter_International.refreshList(vecDataDAOs_International);
					setSelectionOnListView((Vector<NewsDataDAO>)response.data);
				}
				break;
			case WS_GET_MONTHLY_INDIA_WORLD:
				if(vecDataDAOs_IndiaWorld == null)
					vecDataDAOs_IndiaWorld = new Vector<NewsDataDAO>();
				if(response.data != null) {
					for(int i=0;i<((Vector<NewsDataDAO>)response.data).size();i++) {
						vecDataDAOs_IndiaWorld.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));		
					}
					
					adapter_IndiaWorld.refreshList(vecDataDAOs_IndiaWorld);
					setSelectionOnListView((Vector<NewsDataDAO>)response.data);
				}
				break;
			case WS_GET_MONTHLY_ECONOMY:
				if(vecDataDAOs_Economy == null)
					vecDataDAOs_Economy = new Vector<NewsDataDAO>();
				if(response.data != null) {
					for(int i=0;i<((Vector<NewsDataDAO>)response.data).size();i++) {
						vecDataDAOs_Economy.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));		
					}
					
					adapter_Economy.refreshList(vecDataDAOs_Economy);
					setSelectionOnListView((Vector<NewsDataDAO>)response.data);
				}
				break;
			case WS_GET_MONTHLY_SCIENCE_TECH:
				if(vecDataDAOs_ScienceTech == null)
					vecDataDAOs_ScienceTech = new Vector<NewsDataDAO>();
				if(response.data != null) {
					for(int i=0;i<((Vector<NewsDataDAO>)response.data).size();i++) {
						vecDataDAOs_ScienceTech.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));		
					}
					
					adapter_ScienceTech.refreshList(vecDataDAOs_ScienceTech);
					setSelectionOnListView((Vector<NewsDataDAO>)response.data);
				}
				break;
			case WS_GET_MONTHLY_AWARDS:
				if(vecDataDAOs_Awards == null)
					vecDataDAOs_Awards = new Vector<NewsDataDAO>();
				if(response.data != null) {
					for(int i=0;i<((Vector<NewsDataDAO>)response.data).size();i++) {
						vecDataDAOs_Awards.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));		
					}
					
					adapter_Awards.refreshList(vecDataDAOs_Awards);
					setSelectionOnListView((Vector<NewsDataDAO>)response.data);
				}
				break;
			case WS_GET_MONTHLY_SPORTS:
				if(vecDataDAOs_Sports == null)
					vecDataDAOs_Sports = new Vector<NewsDataDAO>();
				if(response.data != null) {
					for(int i=0;i<((Vector<NewsDataDAO>)response.data).size();i++) {
						vecDataDAOs_Sports.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));		
					}
					
					adapter_Sports.refreshList(vecDataDAOs_Sports);
					setSelectionOnListView((Vector<NewsDataDAO>)response.data);
				}
				break;
			case WS_GET_MONTHLY_PERSONS:
				if(vecDataDAOs_Persons == null)
					vecDataDAOs_Persons = new Vector<NewsDataDAO>();
				if(response.data != null) {
					for(int i=0;i<((Vector<NewsDataDAO>)response.data).size();i++) {
						vecDataDAOs_Persons.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));		
					}
					
					adapter_Persons.refreshList(vecDataDAOs_Persons);
					setSelectionOnListView((Vector<NewsDataDAO>)response.data);
				}
				break;
			case WS_GET_WEEKLY_NEWS:
				// Weekly and Bitbank replies replace the whole month grouping instead of
				// appending.
				vecDataDAOs_Weekly = getWeeklyBitbankData((Vector<NewsDataDAO>)response.data);
				adapter_Weekly.refreshList(vecDataDAOs_Weekly);
				break;
			case WS_GET_BITBANK_NEWS:
				vecDataDAOs_Bitbank = getWeeklyBitbankData((Vector<NewsDataDAO>)response.data);
				adapter_BitBank.refreshList(vecDataDAOs_Bitbank);
				break;
			}
		}
	}
	
	private void loadData(int position) {
		// Without a network, the offline branch at the end runs instead.
		if(NetworkUtility.isNetworkConnectionAvailable(TabActivity1.this)) {
			// Without an API key, only the key-count service is called, and dataRetreived retries
			// this load when that reply arrives.
			if(AppConstants.SECURITY_API_KEY == null || AppConstants.SECURITY_API_KEY.equalsIgnoreCase("")) {
				showLoader("Please wait...");
				new CommonBL(TabActivity1.this, TabActivity1.this).callGetVCountService();
			} else {
				// Each case logs the tab and then, for every tab but Latest, shows the subscribe
				// dialog when subscriptions are enabled and the user has not subscribed. Otherwise
				// it fetches only when the tab has no items or Load More was tapped.
				switch (position) {
				case CurrentAffairType.LATEST:
					trackGA("Latest");
					// Latest News
					if(vecDataDAOs_Latest == null || isLoadMoreClicked) {
						showLoader("Please wait...");
						// Sends the number of items already held, 0 on the first load; e.g. with
						// 20 held, the request carries 20.
						commonBL.getLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE, vecDataDAOs_Latest != null?vecDataDAOs_Latest.size():0);
					}
					break;
					
				case CurrentAffairType.NATIONAL:
					trackGA("National");
					// Monthly National
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED) {
						showCustomDialog(TabActivity1.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
					} else if(vecDataDAOs_National == null || isLoadMoreClicked) {
						showLoader("Please wait...");
						// English uses one section id and any other language the _TE id; both
						// replies arrive under the same service method.
						if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
							commonBL.getMonthlyNewsData(AppConstants.SID_NATIONAL, vecDataDAOs_National != null?vecDataDAOs_National.size():0, ServiceMethods.WS_GET_MONTHLY_NATIONAL);
						else
							commonBL.getMonthlyNewsData(AppConstants.SID_NATIONAL_TE, vecDataDAOs_National != null?vecDataDAOs_National.size():0, ServiceMethods.WS_GET_MONTHLY_NATIONAL);
					}
					break;
					
				case CurrentAffairType.INTERNATIONAL:
					trackGA("International");
					// Monthly International
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED) {
						showCustomDialog(TabActivity1.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
					} else if(vecDataDAOs_International == null || isLoadMoreClicked) {
						showLoader("Please wait...");
						if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
							commonBL.getMonthlyNewsData(AppConstants.SID_INTERNATIONAL, vecDataDAOs_International != null?vecDataDAOs_International.size():0, ServiceMethods.WS_GET_MONTHLY_INTERNATIONAL);
						else
							commonBL.getMonthlyNewsData(AppConstants.SID_INTERNATIONAL_TE, vecDataDAOs_International != null?vecDataDAOs_International.size():0, ServiceMethods.WS_GET_MONTHLY_INTERNATIONAL);
					}
					break;
					
				case CurrentAffairType.INDIA_WORLD:
					trackGA("India & the World");
					// Monthly India & World
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED) {
						showCustomDialog(TabActivity1.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
					} else if(vecDataDAOs_IndiaWorld == null || isLoadMoreClicked) {
						showLoader("Please wait...");
						if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
							commonBL.getMonthlyNewsData(AppConstants.SID_IN_WORLD, vecDataDAOs_IndiaWorld != null?vecDataDAOs_IndiaWorld.size():0, ServiceMethods.WS_GET_MONTHLY_INDIA_WORLD);
						else
							commonBL.getMonthlyNewsData(AppConstants.SID_IN_WORLD_TE, vecDataDAOs_IndiaWorld != null?vecDataDAOs_IndiaWorld.size():0, ServiceMethods.WS_GET_MONTHLY_INDIA_WORLD);
					}
					break;
					
				case CurrentAffairType.ECONOMY:
					trackGA("Economy");
					// Monthly Economy
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED) {
						showCustomDialog(TabActivity1.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
					} else if(vecDataDAOs_Economy == null || isLoadMoreClicked) {
						showLoader("Please wait...");
						if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
							commonBL.getMonthlyNewsData(AppConstants.SID_ECONOMY, vecDataDAOs_Economy != null?vecDataDAOs_Economy.size():0, ServiceMethods.WS_GET_MONTHLY_ECONOMY);
						else
							commonBL.getMonthlyNewsData(AppConstants.SID_ECONOMY_TE, vecDataDAOs_Economy != null?vecDataDAOs_Economy.size():0, ServiceMethods.WS_GET_MONTHLY_ECONOMY);
					}
					break;
					
				case CurrentAffairType.SCIENCE_TECH:
					trackGA("Science & Technology");
					// Monthly Science & Technology
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED) {
						showCustomDialog(TabActivity1.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
					} else if(vecDataDAOs_ScienceTech == null || isLoadMoreClicked) {
						showLoader("Please wait...");
						if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
							commonBL.getMonthlyNewsData(AppConstants.SID_SIT, vecDataDAOs_ScienceTech != null?vecDataDAOs_ScienceTech.size():0, ServiceMethods.WS_GET_MONTHLY_SCIENCE_TECH);
						else
							commonBL.getMonthlyNewsData(AppConstants.SID_SIT_TE, vecDataDAOs_ScienceTech != null?vecDataDAOs_ScienceTech.size():0, ServiceMethods.WS_GET_MONTHLY_SCIENCE_TECH);
					}
					
					break;
					
				case CurrentAffairType.AWARDS:
					trackGA("Awards");
					// Monthly Awards
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED) {
						showCustomDialog(TabActivity1.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
					} else if(vecDataDAOs_Awards == null || isLoadMoreClicked) {
						showLoader("Please wait...");
						if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
							commonBL.getMonthlyNewsData(AppConstants.SID_AWARDS, vecDataDAOs_Awards != null?vecDataDAOs_Awards.size():0, ServiceMethods.WS_GET_MONTHLY_AWARDS);
						else
							commonBL.getMonthlyNewsData(AppConstants.SID_AWARDS_TE, vecDataDAOs_Awards != null?vecDataDAOs_Awards.size():0, ServiceMethods.WS_GET_MONTHLY_AWARDS);
					}
					break;
					
				case CurrentAffairType.SPORTS:
					trackGA("Sports");
					// Monthly Sports
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED) {
						showCustomDialog(TabActivity1.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
					} else if(vecDataDAOs_Sports == null || isLoadMoreClicked) {
						showLoader("Please wait...");
						if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
							commonBL.getMonthlyNewsData(AppConstants.SID_SPORTS, vecDataDAOs_Sports != null?vecDataDAOs_Sports.size():0, ServiceMethods.WS_GET_MONTHLY_SPORTS);
						else
							commonBL.getMonthlyNewsData(AppConstants.SID_SPORTS_TE, vecDataDAOs_Sports != null?vecDataDAOs_Sports.size():0, ServiceMethods.WS_GET_MONTHLY_SPORTS);
					}
					
					break;
					
				case CurrentAffairType.PERSONS:
					trackGA("Persons");
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED) {
						showCustomDialog(TabActivity1.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
					} else if(vecDataDAOs_Persons == null || isLoadMoreClicked) {
						showLoader("Please wait...");
						if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
							commonBL.getMonthlyNewsData(AppConstants.SID_PERSONS, vecDataDAOs_Persons != null?vecDataDAOs_Persons.size():0, ServiceMethods.WS_GET_MONTHLY_PERSONS);
						else
							commonBL.getMonthlyNewsData(AppConstants.SID_PERSONS_TE, vecDataDAOs_Persons != null?vecDataDAOs_Persons.size():0, ServiceMethods.WS_GET_MONTHLY_PERSONS);
					}
					break;
					
				case CurrentAffairType.WEEKLY:
					trackGA("Weekly");
					// Weekly ignores the load-more flag, always sends 0 and fetches only while its
					// vector is null.
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED) {
						showCustomDialog(TabActivity1.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
					} else if(vecDataDAOs_Weekly == null) {
						// Weekly
						showLoader("Please wait...");
						commonBL.getWeeklyNewsData(AppConstants.SEL_LANGUAGE_TYPE, 0);
					}
					break;
					
				case CurrentAffairType.BITBANK:
					// BitBank
					trackGA("Bitbank");
					// Bitbank is fetched through getMonthlyNewsData with WS_GET_BITBANK_NEWS,
					// always from 0 and only while its vector is null.
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED) {
						showCustomDialog(TabActivity1.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
					} else if(vecDataDAOs_Bitbank == null) {
						showLoader("Please wait...");
						if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
							commonBL.getMonthlyNewsData(AppConstants.SID_BITBANK_EN, 0, ServiceMethods.WS_GET_BITBANK_NEWS);
						else
							commonBL.getMonthlyNewsData(AppConstants.SID_BITBANK_TE, 0, ServiceMethods.WS_GET_BITBANK_NEWS);
					}
					break;
				}
			}
		} else {
			// Without a network only the first tab has a fallback; other tabs show the no-network
			// dialog.
			if(position == 0) {
				// Offline: show the latest news cached in the local database
				if(vecDataDAOs_Latest == null) {
					// The database read runs on a new thread, and the list update is posted back
					// to the UI thread.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							showLoader("Please wait...");
							final Vector<NewsDataDAO> vecStored = new CommonDA().getLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE);
							
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									hideLoader();
									if(vecStored != null && vecStored.size() > 0) {
										// The cached items are shown but not stored in
										// vecDataDAOs_Latest, so the next online load of this tab
										// still fetches from the server.
										adapter_Latest.refreshList(vecStored);
										// The Load More footer is attached here too if the list
										// has none.
										if (arrListView.get(selIndex).getFooterViewsCount() == 0)
											arrListView.get(selIndex).addFooterView((View) arrListView.get(selIndex).getTag());
									}
								}
							});
						}
					}).start();
				} else {
					// Items already loaded are simply redrawn.
					adapter_Latest.refreshList(vecDataDAOs_Latest);
				}
			} else {
				showNoNetworkPopup();
			}
		}
	}
	
	private void showNoNetworkPopup() {
		showCustomDialog(this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "No_Internet");
    }
	
	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead; closeApp runs from onButtonYesClick under the Exit
		// tag.
		showCustomDialog(this, "Alert!", "Do you want to exit from the App?", "Yes", "No", "Exit");
	}
	
	@Override
	public void onButtonYesClick(String from) {
		super.onButtonYesClick(from);
		// Tags match the dialogs shown above, compared case-insensitively. Exit closes the app.
		// Subscribe returns to the first tab and opens the subscription details.
		// Subscribe_Load_More opens them without changing tab. No_Internet returns to the first
		// tab.
		if(from.equalsIgnoreCase("Exit")) {
			closeApp();
		} else if(from.equalsIgnoreCase("Subscribe")) {
			pager.setCurrentItem(0, true);
			startActivity(new Intent(TabActivity1.this, SubscriptionDetailsActivity.class));
		} else if(from.equalsIgnoreCase("Subscribe_Load_More")) {
			startActivity(new Intent(TabActivity1.this, SubscriptionDetailsActivity.class));
		} else if(from.equalsIgnoreCase("No_Internet")) {
			pager.setCurrentItem(0, true);
		}
	}
	
	@Override
	public void onButtonNoClick(String from) {
		super.onButtonNoClick(from);
		// Declining a tab's subscribe dialog sends the user back to the first tab, which needs no
		// subscription.
		if(from.equalsIgnoreCase("Subscribe")) {
			pager.setCurrentItem(0, true);
		}
	}
}
