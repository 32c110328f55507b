/*
 * Shows news in eleven tabs, each page a ListView whose adapter reads a Vector of news records for
 * that tab. Choosing a tab calls loadData, which either asks CommonBL for a page starting at the
 * number of records already held, or, with no network, reads stored Latest news from CommonDA.
 * Responses come back through dataRetreived, which appends the new records to the tab's vector,
 * refreshes its adapter and shows or hides the Load More footer through setSelectionOnListView.
 * The tab listener, the Load More click and those callbacks share selIndex, isLoadMoreClicked and
 * arrListView. Weekly and Bitbank results are grouped by month before display, and a language
 * change rebuilds the pager and clears every tab's data.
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
 * Implements DataListener, and this activity is passed as both CommonBL constructor arguments, so
 * service replies arrive in dataRetreived.
 */
public class TabActivity extends BaseActivity implements DataListener
{	
	private LinearLayout llTabActivity;
	private MyPagerAdapter adapter;
	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	/**
	 * Tab titles by page position; its length sets the page count and the offscreen page limit,
	 * and each position is matched against the CurrentAffairType constants in getProductCatlogView
	 * and loadData.
	 */
	private String[] TITLES = new String[11];
	/**
	 * Not attached to the layout in this class; it holds the Load More click logic, which every
	 * list footer triggers through performClick, and its label is reset on a language change.
	 */
	private LinearLayout llLoadMore;
	/**
	 * One adapter per news tab, created when its page is built in getProductCatlogView and
	 * refreshed from dataRetreived.
	 */
	private LatestNewsListDataAdapter adapter_Latest, adapter_National,
								adapter_International, adapter_IndiaWorld, 
								adapter_Economy, adapter_ScienceTech, 
								adapter_Awards, adapter_Sports, adapter_Persons;
	/**
	 * Records held per tab; null means the tab has not loaded yet, which makes loadData fetch it,
	 * and the size is sent as the offset of the next page.
	 */
	private Vector<NewsDataDAO> vecDataDAOs_Latest, vecDataDAOs_National,
								vecDataDAOs_International, vecDataDAOs_IndiaWorld,
								vecDataDAOs_Economy, vecDataDAOs_ScienceTech,
								vecDataDAOs_Awards, vecDataDAOs_Sports, vecDataDAOs_Persons;
	/**
	 * Month groups for the Weekly and Bitbank tabs; these are replaced whole on each response
	 * rather than appended to.
	 */
	private Vector<WeeklyBitbankDataDAO> vecDataDAOs_Weekly, vecDataDAOs_Bitbank;
	private WeeklyNewsListDataAdapter adapter_Weekly, adapter_BitBank;
	private CommonBL commonBL;
	/**
	 * Index of the selected tab; Load More reloads this tab and setSelectionOnListView uses it to
	 * pick the ListView from arrListView.
	 */
	private int selIndex = 0;
	/**
	 * When true, loadData requests the next page even if the tab already holds data; a tab change
	 * or language change sets it back to false.
	 */
	private boolean isLoadMoreClicked = false;
	/**
	 * ListViews in the order their pages were built; lookups by selIndex assume that order matches
	 * the tab positions.
	 */
	private ArrayList<ListView> arrListView = new ArrayList<ListView>();
	
	/**
	 * Fills the titles, inflates the tab layout into llBody, wires the pager and tab strip, then
	 * loads the Latest tab.
	 */
	@Override
	public void initialize() 
	{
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
		
		// Inflated without a parent and then added to llBody at full width and height.
		llTabActivity = (LinearLayout) inflater.inflate(R.layout.tab_layout, null);
		llBody.addView(llTabActivity, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		llLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);
		// Shared Load More action: checks the network, applies the subscription gate, then reloads
		// the current tab in load-more mode.
		llLoadMore.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(NetworkUtility.isNetworkConnectionAvailable(TabActivity.this))
				{
					// A subscription is required only when SUBSCRIPTION_ENABLED is set and the
					// user is not subscribed; the "Subscribe_Load_More" tag makes Yes open the
					// subscription screen without changing tab.
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
					{
						showCustomDialog(TabActivity.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe_Load_More");
					}
					else
					{
						// The flag must be set before loadData, since a tab that already holds
						// data is fetched again only when it is true.
						isLoadMoreClicked = true;
						loadData(selIndex);
					}
				}
				else
				{
					showCustomDialog(TabActivity.this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "No_Internet_Load_More");
				}
			}	
		}); 
		
		// Must run before the pager is used, because it assigns tabs, pager and commonBL.
		initializeControl();
		adapter = new MyPagerAdapter();
		pager.setAdapter(adapter);
		// A limit of TITLES.length-1 (10 for eleven tabs) keeps every page alive, so each list and
		// adapter is built once and stays in arrListView.
		pager.setOffscreenPageLimit(TITLES.length-1);
		// 4 dp converted to pixels and truncated by the int cast; at a density of 2.0 this gives 8
		// px.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager);
		// Together with the touch listener below, the pager does not respond to swipes.
		pager.setEnabled(false);
		pager.setClickable(false);
		
		// The listener is set on the tab strip; each page change clears load-more mode and calls
		// loadData, which fetches only if that tab has no data yet.
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() 
		{
			@Override
			public void onPageSelected(int index) 
			{
				selIndex = index;
				isLoadMoreClicked = false;
				loadData(index);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
			{
			}
			
			@Override
			public void onPageScrollStateChanged(int state) 
			{
			}
		});
		// Swiping between pages is disabled; pages change only through the tabs
		pager.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				return true;
			}
		});
		
		// The first load always starts from tab 0 with load-more mode off.
		isLoadMoreClicked = false;
		loadData(0);
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		// Both names are tracked because the screen opens on the Latest tab.
		trackGA("Dashboard");
		trackGA("Latest");
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		showAdView();
	}
	
	/**
	 * Resets the whole screen for a new language: reloads titles from resources, rebuilds the
	 * pager, drops all held data and loads tab 0 again.
	 */
	@Override
	public void selLanguageChanged(String language) 
	{
		isLoadMoreClicked = false;
		// Removing the list from itself empties it, so the pages built for the new adapter append
		// fresh ListViews from index 0.
		arrListView.removeAll(arrListView);
		((TextView)llLoadMore.findViewById(R.id.tvLoadMore)).setText(R.string.lbl_load_more);
		
		// Titles are read again so they come from the resources of the newly selected language.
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
		
		// A new adapter makes the pager build its pages again through getProductCatlogView, which
		// creates new per-tab adapters.
		adapter = new MyPagerAdapter();
		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(TITLES.length-1);
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager);
		pager.setEnabled(false);
		pager.setClickable(false);
		tabs.notifyDataSetChanged();
		
		// With every vector null, loadData treats each tab as never loaded and requests it again
		// from offset 0 in the new language.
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
		
		// Clears the Weekly and Bitbank adapters that still exist; vecDataDAOs_Bitbank is already
		// null here, so both calls pass null and getCount returns 0.
		if(adapter_Weekly != null)
		{
			adapter_Weekly.refreshList(null);	
		}
		
		if(adapter_BitBank != null)
		{
			adapter_BitBank.refreshList(vecDataDAOs_Bitbank);	
		}
		
		llLogout.setVisibility(View.GONE);
		// Back to tab 0 so Load More and list lookups target the Latest list that loadData(0)
		// fills.
		selIndex = 0;
		loadData(0);
	}
	
	/**
	 * Finds the tab strip and pager in the inflated layout and creates the CommonBL that all tab
	 * requests go through.
	 */
	private void initializeControl()
	{
		tabs = (PagerSlidingTabStrip) llTabActivity.findViewById(R.id.tabs);
		pager = (ViewPager) llTabActivity.findViewById(R.id.pager);
		commonBL = new CommonBL(this, this);
	}
	
	/**
	 * Both branches call getProductCatlogView, so every position gets the same kind of list page.
	 */
	private LinearLayout getPagerView (int position)
	{
		LinearLayout llPagerView = null;

		switch(position)
		{
			case CurrentAffairType.LATEST:
				llPagerView = getProductCatlogView(position);
				break;	
			default:
				llPagerView = getProductCatlogView(position);
				break;	
		}	

		return llPagerView;
	}
	
	/**
	 * Page count and titles come from TITLES, and each page is the LinearLayout built for its
	 * position.
	 */
	private class MyPagerAdapter extends PagerAdapter 
	{
		@Override
		public CharSequence getPageTitle(int position) 
		{
			return TITLES[position];
		}

		@Override
		public int getCount() 
		{
			return TITLES.length;
		}

		@Override
		public Object instantiateItem(View container, int position) 
		{
			// The page view is added to the pager at child index position and returned as the
			// page's key object.
			LinearLayout ll = getPagerView(position);

			( (ViewPager) container ).addView(ll, position);

			return ll;
		}

		@Override
		public void destroyItem(View container, int position, Object object) 
		{
			( (ViewPager) container ).removeView((LinearLayout)object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) 
		{
			// instantiateItem returns the view itself as the key, so a page matches its object
			// only by identity.
			return view == ((LinearLayout) object);
		}
	}

	/**
	 * Builds one list page: registers its ListView, gives it its own Load More footer, and
	 * attaches the adapter for that position using the tab's current vector, which is null on
	 * first build and so shows an empty list.
	 */
	private LinearLayout getProductCatlogView(int position)
	{
		LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.list_view, null);
		ListView lvData = (ListView) ll.findViewById(R.id.lvData);
	
		// The list's place in arrListView is what selIndex later indexes.
		arrListView.add(lvData);
		// Each list has its own Load More footer; a tap on it acts as llLoadMore.
		LinearLayout llListLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);
		llListLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llLoadMore.performClick();
			}
		});
		// The footer is kept in the list's tag so setSelectionOnListView and the offline path can
		// add or remove it without another field.
		lvData.setTag(llListLoadMore);
		
		// A position that matches no CurrentAffairType case gets a list with no adapter.
		switch(position)
		{
			case CurrentAffairType.LATEST:
				adapter_Latest = new LatestNewsListDataAdapter(vecDataDAOs_Latest, CurrentAffairType.LATEST);
				lvData.setAdapter(adapter_Latest);
				break;
			case CurrentAffairType.NATIONAL:
				adapter_National = new LatestNewsListDataAdapter(vecDataDAOs_National, CurrentAffairType.NATIONAL);
				lvData.setAdapter(adapter_National);
				break;
			case CurrentAffairType.INTERNATIONAL:
				adapter_International = new LatestNewsListDataAdapter(vecDataDAOs_International, CurrentAffairType.INTERNATIONAL);
				lvData.setAdapter(adapter_International);
				break;	
			case CurrentAffairType.INDIA_WORLD:
				adapter_IndiaWorld = new LatestNewsListDataAdapter(vecDataDAOs_IndiaWorld, CurrentAffairType.INDIA_WORLD);
				lvData.setAdapter(adapter_IndiaWorld);
				break;
			case CurrentAffairType.ECONOMY:
				adapter_Economy = new LatestNewsListDataAdapter(vecDataDAOs_Economy, CurrentAffairType.ECONOMY);
				lvData.setAdapter(adapter_Economy);
				break;
			case CurrentAffairType.SCIENCE_TECH:
				adapter_ScienceTech = new LatestNewsListDataAdapter(vecDataDAOs_ScienceTech, CurrentAffairType.SCIENCE_TECH);
				lvData.setAdapter(adapter_ScienceTech);
				break;	
			case CurrentAffairType.AWARDS:
				adapter_Awards = new LatestNewsListDataAdapter(vecDataDAOs_Awards, CurrentAffairType.AWARDS);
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
	 * Groups records by the month and year of LastDate, in order of first appearance; null or
	 * empty input returns an empty vector, never null.
	 */
	private Vector<WeeklyBitbankDataDAO> getWeeklyBitbankData(Vector<NewsDataDAO> vecNewsData)
	{
		Vector<WeeklyBitbankDataDAO> vec = new Vector<WeeklyBitbankDataDAO>();
		
		if(vecNewsData != null && vecNewsData.size() > 0)
		{
			for(int i=0; i<vecNewsData.size(); i++)
			{
				NewsDataDAO newsData = vecNewsData.elementAt(i);
				
				// The parsed month is reduced by one to index the month-name lookups; if getMonth
				// returned "03", m_Index would be 2, and a non-numeric value makes parseInt throw
				// NumberFormatException.
				int m_Index = Integer.parseInt(AppConstants.getMonth(newsData.LastDate)) - 1;
				String month_Name = AppConstants.getMonthName(m_Index);
				String year = AppConstants.getYear(newsData.LastDate);
				
				boolean isDataCreated = false;
				
				if(vec.size() > 0)
				{
					// Searches from the newest group backwards, so a run of records from the same
					// month matches on the first check; a match needs MonthYear to contain both
					// the year and the month name.
					for(int j=vec.size()-1; j>=0; j--)
					{
						WeeklyBitbankDataDAO dataDAO = vec.elementAt(j);
						if(dataDAO.MonthYear.contains(year) && dataDAO.MonthYear.contains(month_Name))
						{
							dataDAO.vecNewsData.add(newsData);
							isDataCreated = true;
							break;
						}
					}
				}
				
				if(!isDataCreated)
				{
					// Create a new month group
					WeeklyBitbankDataDAO weeklyBitbankDataDAO = new WeeklyBitbankDataDAO();
					// Title uses the month name for the current locale and is only displayed,
					// while MonthYear uses getMonthName and is what later records are matched
					// against. For input in the order March, March, February, the result is two
					// groups, March with two records and February with one.
					weeklyBitbankDataDAO.Title = AppConstants.getMonthNameInLocale(m_Index, TabActivity.this) + " " + year;
					weeklyBitbankDataDAO.MonthYear = month_Name + " " +year;
					weeklyBitbankDataDAO.vecNewsData.add(newsData);
					vec.add(weeklyBitbankDataDAO);
				}
			}
		}
		
		return vec;
	}
	
	/**
	 * Row adapter for the news tabs; caType picks the Latest-only layouts, such as the large first
	 * row and the highlight text.
	 */
	private class LatestNewsListDataAdapter extends BaseAdapter
	{
		private int caType;
		private Vector<NewsDataDAO> vecNewsData;
		/**
		 * Separate loaders for the large header image and the small row thumbnails.
		 */
		private ImageLoader imageLoader, imageLoaderBig;
		
		public LatestNewsListDataAdapter(Vector<NewsDataDAO> vecNewsData, int caType)
		{
			this.vecNewsData = vecNewsData;
			this.caType = caType;
			imageLoader = new ImageLoader(TabActivity.this);
			imageLoaderBig = new ImageLoader(TabActivity.this);
		}

		/**
		 * Returns 0 while the vector is null or empty, so a tab shows an empty list before its
		 * first response.
		 */
		@Override
		public int getCount() 
		{
			if(vecNewsData != null && vecNewsData.size() > 0)
				return vecNewsData.size();
			else
				return 0;
		}

		/**
		 * Returns the position itself, not the record at it.
		 */
		@Override
		public Object getItem(int index) 
		{
			return index;
		}
		
		/**
		 * dataRetreived passes back the same vector after appending to it, so the notify call is
		 * what redraws the new rows.
		 */
		public void refreshList(Vector<NewsDataDAO> vecNewsData)
		{
			this.vecNewsData = vecNewsData;
			notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		/**
		 * A new row is inflated on every call and convertView is ignored; the row layout is chosen
		 * by index and tab type.
		 */
		@Override
		public View getView(int index, View convertView, ViewGroup parent) 
		{
			convertView = inflater.inflate(R.layout.list_content, null);
			NewsDataDAO newsDataDAO = vecNewsData.elementAt(index);
			// Only the first row of the Latest tab uses the large layout, with its image requested
			// at 300 by 150.
			if(caType == CurrentAffairType.LATEST && index == 0)
			{
				convertView.findViewById(R.id.llNewsNormal).setVisibility(View.GONE);
				convertView.findViewById(R.id.rlNewsBig).setVisibility(View.VISIBLE);

				TextView tvHeadline = (TextView)convertView.findViewById(R.id.tvHeadlineBig);
				ImageView ivLogo = (ImageView)convertView.findViewById(R.id.ivLogoBig);
				imageLoaderBig.displayImageResized(300, 150, newsDataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
				tvHeadline.setText(newsDataDAO.HeadLine);
			}
			else if(index != 0 && index != vecNewsData.size() - 1)
			{
				TextView tvHeadline = (TextView)convertView.findViewById(R.id.tvHeadline);
				TextView tvShortDescription = (TextView)convertView.findViewById(R.id.tvShortDescription);
				
				// Every fifth row gets an ad when a network is available: indexes 4, 9, 14 and so
				// on.
				if(index % 5 == 4 && NetworkUtility.isNetworkConnectionAvailable(TabActivity.this))
				{
					convertView.findViewById(R.id.llAdMobs).setVisibility(View.VISIBLE);
					PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
					PublisherAdView adView = (PublisherAdView) convertView.findViewById(R.id.adView);
					adView.loadAd(adRequest);
				}
				
				ImageView ivLogo = (ImageView)convertView.findViewById(R.id.ivLogo);
				imageLoader.displayImageResized(75, 65, newsDataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
				// The Latest tab shows HighlightNews under the headline when it is non-empty and
				// hides it otherwise; other tabs always hide it.
				if(caType == CurrentAffairType.LATEST)
				{
					tvHeadline.setText(newsDataDAO.HeadLine);
					if(newsDataDAO.HighlightNews != null && !newsDataDAO.HighlightNews.equalsIgnoreCase(""))
						tvShortDescription.setText(newsDataDAO.HighlightNews);
					else
						tvShortDescription.setVisibility(View.GONE);
				}
				else
				{
					tvHeadline.setText(newsDataDAO.HeadLine);
					tvShortDescription.setVisibility(View.GONE);
				}
			}
			else
			{
				TextView tvHeadline = (TextView)convertView.findViewById(R.id.tvHeadline);
				TextView tvShortDescription = (TextView)convertView.findViewById(R.id.tvShortDescription);
				
				ImageView ivLogo = (ImageView)convertView.findViewById(R.id.ivLogo);
				imageLoader.displayImageResized(75, 65, newsDataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
				if(caType == CurrentAffairType.LATEST)
				{
					tvHeadline.setText(newsDataDAO.HeadLine);
					if(newsDataDAO.HighlightNews != null && !newsDataDAO.HighlightNews.equalsIgnoreCase(""))
						tvShortDescription.setText(newsDataDAO.HighlightNews);
					else
						tvShortDescription.setVisibility(View.GONE);
				}
				else
				{
					tvHeadline.setText(newsDataDAO.HeadLine);
					tvShortDescription.setVisibility(View.GONE);
				}			
			}
			
			// The record is stored as the row tag so the click handler can read it and open
			// NewsDetailActivity with its id, headline, highlight and image path.
			convertView.setTag(newsDataDAO);
			convertView.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					NewsDataDAO newsData = (NewsDataDAO) v.getTag();
					Intent newsIntent = new Intent(TabActivity.this, NewsDetailActivity.class);
					newsIntent.putExtra("news_Id", newsData.NewsId);
					newsIntent.putExtra("news_HeadLine", newsData.HeadLine);
					newsIntent.putExtra("news_HighlightNews", newsData.HighlightNews);
					newsIntent.putExtra("news_ImagePath", newsData.ImagePath);
					newsIntent.putExtra("from_Favorite", false);
					startActivity(newsIntent);
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Row adapter for Weekly and Bitbank: each row is a month group whose records are laid out
	 * inside it, and tapping the month header shows or hides them.
	 */
	private class WeeklyNewsListDataAdapter extends BaseAdapter
	{
		private int caType;
		private Vector<WeeklyBitbankDataDAO> vecWeeklyBitbankData;
		private ImageLoader imageLoader;
		
		public WeeklyNewsListDataAdapter(Vector<WeeklyBitbankDataDAO> vecWeeklyBitbankData, int caType)
		{
			this.vecWeeklyBitbankData = vecWeeklyBitbankData;
			this.caType = caType;
			imageLoader = new ImageLoader(TabActivity.this);
		}

		@Override
		public int getCount() 
		{
			if(vecWeeklyBitbankData != null && vecWeeklyBitbankData.size() > 0)
				return vecWeeklyBitbankData.size();
			else
				return 0;
		}

		@Override
		public Object getItem(int index) 
		{
			return index;
		}
		
		public void refreshList(Vector<WeeklyBitbankDataDAO> vecWeeklyBitbankData)
		{
			this.vecWeeklyBitbankData = vecWeeklyBitbankData;
			notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) 
		{
			// A row is rebuilt only when there is no convertView or its tag is a different group
			// object, compared by reference; a recycled row for the same group keeps its children
			// and visibility.
			if(convertView == null || convertView.getTag() != vecWeeklyBitbankData.elementAt(index))
			{
				convertView = inflater.inflate(R.layout.list_content_weekly_main, null);
				
				final WeeklyBitbankDataDAO weeklyBitbankDataDAO = vecWeeklyBitbankData.elementAt(index);
				convertView.setTag(weeklyBitbankDataDAO);
				TextView tvMonthTitle = (TextView) convertView.findViewById(R.id.tvMonthTitle);
				tvMonthTitle.setText(weeklyBitbankDataDAO.Title);
				
				LinearLayout llMonthName = (LinearLayout) convertView.findViewById(R.id.llMonthName);
				final LinearLayout llMonthData = (LinearLayout) convertView.findViewById(R.id.llMonthData);
				
				// Records are added straight into llMonthData instead of a nested list, with a
				// separator after every record but the last.
				if(weeklyBitbankDataDAO.vecNewsData.size() > 0)
				{
					for(int i=0; i < weeklyBitbankDataDAO.vecNewsData.size(); i++)
					{
						NewsDataDAO newsDataDAO = weeklyBitbankDataDAO.vecNewsData.elementAt(i);
						
						LinearLayout llWeeklyData = (LinearLayout)inflater.inflate(R.layout.list_content_weekly, null);
						TextView tvHeadline = (TextView)llWeeklyData.findViewById(R.id.tvHeadline);
						TextView tvShortDescription = (TextView)llWeeklyData.findViewById(R.id.tvShortDescription);
						tvShortDescription.setVisibility(View.GONE);
						ImageView ivLogo = (ImageView)llWeeklyData.findViewById(R.id.ivLogo);
						imageLoader.displayImageResized(75, 65, newsDataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
						tvHeadline.setText(newsDataDAO.HeadLine);
						
						llMonthData.addView(llWeeklyData);
						
						if(i < weeklyBitbankDataDAO.vecNewsData.size() - 1)
						{
							LinearLayout llSeparator = (LinearLayout)inflater.inflate(R.layout.layout_separator, null);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							// 10 dp converted to pixels for the side margins of each separator; at
							// a density of 1.5 this is 15 px.
							int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
							params.setMargins(padding, 0, padding, 0);
							llMonthData.addView(llSeparator, params);
						}
						
						llWeeklyData.setTag(newsDataDAO);
						llWeeklyData.setOnClickListener(new View.OnClickListener() 
						{
							@Override
							public void onClick(View v) 
							{
								NewsDataDAO newsData = (NewsDataDAO) v.getTag();
								Intent newsIntent = new Intent(TabActivity.this, NewsDetailActivity.class);
								newsIntent.putExtra("news_Id", newsData.NewsId);
								newsIntent.putExtra("news_HeadLine", newsData.HeadLine);
								newsIntent.putExtra("news_HighlightNews", newsData.HighlightNews);
								newsIntent.putExtra("news_ImagePath", newsData.ImagePath);
								newsIntent.putExtra("from_Favorite", false);
								startActivity(newsIntent);
							}
						});
						
						// Only the last record in each month group gets an ad view.
						if(i == weeklyBitbankDataDAO.vecNewsData.size() - 1)
						{
							llWeeklyData.findViewById(R.id.llAdMobs).setVisibility(View.VISIBLE);
							PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
							PublisherAdView adView = (PublisherAdView) llWeeklyData.findViewById(R.id.adView);
							adView.loadAd(adRequest);
						}
					}
				}
			
				llMonthName.setTag(weeklyBitbankDataDAO);
				// The header click flips isOpen on the group object and sets llMonthData visible
				// or gone to match the new value.
				llMonthName.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						WeeklyBitbankDataDAO vecDataDAO = (WeeklyBitbankDataDAO) v.getTag();
						if(vecDataDAO.isOpen)
						{
							vecDataDAO.isOpen = false;
							llMonthData.setVisibility(View.GONE);
						}
						else
						{
							vecDataDAO.isOpen = true;
							llMonthData.setVisibility(View.VISIBLE);
						}
					}
				});
			}
			return convertView;
		}
	}
	
	/**
	 * vecData is the page just received, not the whole list. Scrolls the list two rows past its
	 * first visible row when it holds more than a page, adds the footer if none is present, and
	 * removes it when fewer than NEWS_MAX_COUNT_PER_PAGE records arrived. For a page-size constant
	 * of 20, a reply of 12 records removes Load More. Empty input changes nothing.
	 */
	private void setSelectionOnListView(Vector<NewsDataDAO> vecData)
	{
		if(vecData != null && vecData.size() > 0)
		{
			try
			{
				// Set selection
				ListView lvData = arrListView.get(selIndex);
				if(lvData.getCount() > AppConstants.NEWS_MAX_COUNT_PER_PAGE)
					lvData.setSelectionFromTop(lvData.getFirstVisiblePosition()+2, 0);
				
				// Show LoadMore Option
				if(lvData.getFooterViewsCount() == 0)
					lvData.addFooterView((View) lvData.getTag());
				
				if(vecData.size() < AppConstants.NEWS_MAX_COUNT_PER_PAGE)
					lvData.removeFooterView((View) lvData.getTag());
			}
			catch(Exception e){}
		}
	}

	/**
	 * Hides the loader first in every case, then routes a non-null response by its method tag;
	 * results are used only when message is null and data is a Vector.
	 */
	@Override
	public void dataRetreived(Response response) 
	{
		hideLoader();

		if(response == null)
		{
			return;
		}
				
		// The key-count reply starts the pending load again, but only once a key is set, since
		// loadData without a key would request the key count again and repeat.
		if(response.method == ServiceMethods.WS_GET_VCOUNT)
		{
			if (AppConstants.SECURITY_API_KEY != null && !AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))
				loadData(selIndex);
		}
		else if(response.message == null && response.data instanceof Vector<?>)
		{
			switch(response.method)
			{
    			// Creates the tab's vector on first use, appends the new page, refreshes the
    			// adapter with the same vector and lets setSelectionOnListView handle scrolling
    			// and the footer using only the new page.
    			case WS_GET_LATEST_NEWS:
    				if(vecDataDAOs_Latest == null)
    				{
    					vecDataDAOs_Latest = new Vector<NewsDataDAO>();
    				}
    				
    				if(response.data != null)
    				{
    					Vector<NewsDataDAO> vecData = (Vector<NewsDataDAO>) response.data;
    					for(int i=0; i<vecData.size(); i++)
    					{
    						vecDataDAOs_Latest.addElement(vecData.elementAt(i));
    					}
    					adapter_Latest.refreshList(vecDataDAOs_Latest);
    					setSelectionOnListView(vecData);
    					
    					// Inserting the data in Local DB
    			    	new CommonDA().insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE, vecDataDAOs_Latest);
    				}
    				break;
    			// The monthly tabs below follow the same append, refresh and footer steps as
    			// Latest, without the local store.
    			case WS_GET_MONTHLY_NATIONAL:
    				if(vecDataDAOs_National == null)
    				{
    					vecDataDAOs_National = new Vector<NewsDataDAO>();
    				}
    				
    				if(response.data != null)
    				{
    					Vector<NewsDataDAO> vecData = (Vector<NewsDataDAO>) response.data;
    					for(int i=0; i<vecData.size(); i++)
    					{
    						vecDataDAOs_National.addElement(vecData.elementAt(i));
    					}
    					adapter_National.refreshList(vecDataDAOs_National);
    					setSelectionOnListView(vecData);
    				}
    				break;
    			case WS_GET_MONTHLY_INTERNATIONAL:
    				if(vecDataDAOs_International == null)
    				{
    					vecDataDAOs_International = new Vector<NewsDataDAO>();
    				}
    				
    				if(response.data != null)
    				{
    					Vector<NewsDataDAO> vecData = (Vector<NewsDataDAO>) response.data;
    					for(int i=0; i<vecData.size(); i++)
    					{
    						vecDataDAOs_International.addElement(vecData.elementAt(i));
    					}
    					adapter_International.refreshList(vecDataDAOs_International);
    					setSelectionOnListView(vecData);
    				}
    				break;
    				
				case WS_GET_MONTHLY_INDIA_WORLD:
					if(vecDataDAOs_IndiaWorld == null)
					{
						vecDataDAOs_IndiaWorld = new Vector<NewsDataDAO>();
					}
    				
    				if(response.data != null)
    				{
    					Vector<NewsDataDAO> vecData = (Vector<NewsDataDAO>) response.data;
    					for(int i=0; i<vecData.size(); i++)
    					{
    						vecDataDAOs_IndiaWorld.addElement(vecData.elementAt(i));
    					}
    					adapter_IndiaWorld.refreshList(vecDataDAOs_IndiaWorld);
    					setSelectionOnListView(vecData);
    				}
    				break;		
				case WS_GET_MONTHLY_ECONOMY:
					if(vecDataDAOs_Economy == null)
					{
						vecDataDAOs_Economy = new Vector<NewsDataDAO>();
					}
    				
    				if(response.data != null)
    				{
    					Vector<NewsDataDAO> vecData = (Vector<NewsDataDAO>) response.data;
    					for(int i=0; i<vecData.size(); i++)
    					{
    						vecDataDAOs_Economy.addElement(vecData.elementAt(i));
    					}
    					adapter_Economy.refreshList(vecDataDAOs_Economy);
    					setSelectionOnListView(vecData);
    				}
    				break;
				case WS_GET_MONTHLY_SCIENCE_TECH:
					if(vecDataDAOs_ScienceTech == null)
					{
						vecDataDAOs_ScienceTech = new Vector<NewsDataDAO>();
					}
    				
    				if(response.data != null)
    				{
    					Vector<NewsDataDAO> vecData = (Vector<NewsDataDAO>) response.data;
    					for(int i=0; i<vecData.size(); i++)
    					{
    						vecDataDAOs_ScienceTech.addElement(vecData.elementAt(i));
    					}
    					adapter_ScienceTech.refreshList(vecDataDAOs_ScienceTech);
    					setSelectionOnListView(vecData);
    				}
    				break;	
				case WS_GET_MONTHLY_AWARDS:
					if(vecDataDAOs_Awards == null)
					{
						vecDataDAOs_Awards = new Vector<NewsDataDAO>();
					}
    				
    				if(response.data != null)
    				{
    					Vector<NewsDataDAO> vecData = (Vector<NewsDataDAO>) response.data;
    					for(int i=0; i<vecData.size(); i++)
    					{
    						vecDataDAOs_Awards.addElement(vecData.elementAt(i));
    					}
    					adapter_Awards.refreshList(vecDataDAOs_Awards);
    					setSelectionOnListView(vecData);
    				}
    				break;
				case WS_GET_MONTHLY_SPORTS:
					if(vecDataDAOs_Sports == null)
					{
						vecDataDAOs_Sports = new Vector<NewsDataDAO>();
					}
    				
    				if(response.data != null)
    				{
    					Vector<NewsDataDAO> vecData = (Vector<NewsDataDAO>) response.data;
    					for(int i=0; i<vecData.size(); i++)
    					{
    						vecDataDAOs_Sports.addElement(vecData.elementAt(i));
    					}
    					adapter_Sports.refreshList(vecDataDAOs_Sports);
    					setSelectionOnListView(vecData);
    				}
    				break;
				case WS_GET_MONTHLY_PERSONS:
					if(vecDataDAOs_Persons == null)
					{
						vecDataDAOs_Persons = new Vector<NewsDataDAO>();
					}
    				
    				if(response.data != null)
    				{
    					Vector<NewsDataDAO> vecData = (Vector<NewsDataDAO>) response.data;
    					for(int i=0; i<vecData.size(); i++)
    					{
    						vecDataDAOs_Persons.addElement(vecData.elementAt(i));
    					}
    					adapter_Persons.refreshList(vecDataDAOs_Persons);
    					setSelectionOnListView(vecData);
    				}
    				break;
				// Weekly and Bitbank replace their whole list with month groups and get no footer
				// or paging.
				case WS_GET_WEEKLY_NEWS:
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
	
	/**
	 * Three paths: online with a key, requests the tab's data; online without a key, requests the
	 * key count, whose reply calls loadData again; offline, only tab 0 can show stored data and
	 * every other tab shows the no-network popup.
	 */
	private void loadData(int index)
	{
		if(NetworkUtility.isNetworkConnectionAvailable(this))
		{	
			if(AppConstants.SECURITY_API_KEY != null && !AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))
			{
				switch(index)
				{
					case CurrentAffairType.LATEST:
						trackGA("Latest");
						// The offset is the number of records held: 0 on the first load, or 20 if
						// 20 are already held when Load More is tapped.
						if(vecDataDAOs_Latest == null || isLoadMoreClicked)
						{
							showLoader("Please wait...");
							commonBL.getLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE, vecDataDAOs_Latest != null ? vecDataDAOs_Latest.size() : 0);
						}
						break;	
					case CurrentAffairType.NATIONAL:
						trackGA("National");
						// Every tab except Latest is behind the subscription gate, and the dialog
						// tag "Subscribe" makes both answers return to tab 0.
						if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
						{
							showCustomDialog(this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
						}
						else if(vecDataDAOs_National == null || isLoadMoreClicked)
						{
							showLoader("Please wait...");
							// English uses one section id and any other language the _TE id; both
							// use the same ServiceMethods tag, so the reply reaches the same case
							// in dataRetreived.
							if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
								commonBL.getMonthlyNewsData(AppConstants.SID_NATIONAL, vecDataDAOs_National != null ? vecDataDAOs_National.size() : 0, ServiceMethods.WS_GET_MONTHLY_NATIONAL);
							else
								commonBL.getMonthlyNewsData(AppConstants.SID_NATIONAL_TE, vecDataDAOs_National != null ? vecDataDAOs_National.size() : 0, ServiceMethods.WS_GET_MONTHLY_NATIONAL);
						}
						break;
					case CurrentAffairType.INTERNATIONAL:
						trackGA("International");
						if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
						{
							showCustomDialog(this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
						}
						else if(vecDataDAOs_International == null || isLoadMoreClicked)
						{
							showLoader("Please wait...");
							if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
								commonBL.getMonthlyNewsData(AppConstants.SID_INTERNATIONAL, vecDataDAOs_International != null ? vecDataDAOs_International.size() : 0, ServiceMethods.WS_GET_MONTHLY_INTERNATIONAL);
							else
								commonBL.getMonthlyNewsData(AppConstants.SID_INTERNATIONAL_TE, vecDataDAOs_International != null ? vecDataDAOs_International.size() : 0, ServiceMethods.WS_GET_MONTHLY_INTERNATIONAL);
						}
						break;
					case CurrentAffairType.INDIA_WORLD:
						trackGA("India & the World");
						if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
						{
							showCustomDialog(this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
						}
						else if(vecDataDAOs_IndiaWorld == null || isLoadMoreClicked)
						{
							showLoader("Please wait...");
							if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
								commonBL.getMonthlyNewsData(AppConstants.SID_IN_WORLD, vecDataDAOs_IndiaWorld != null ? vecDataDAOs_IndiaWorld.size() : 0, ServiceMethods.WS_GET_MONTHLY_INDIA_WORLD);
							else
								commonBL.getMonthlyNewsData(AppConstants.SID_IN_WORLD_TE, vecDataDAOs_IndiaWorld != null ? vecDataDAOs_IndiaWorld.size() : 0, ServiceMethods.WS_GET_MONTHLY_INDIA_WORLD);
						}
						break;
					case CurrentAffairType.ECONOMY:
						trackGA("Economy");
						if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
						{
							showCustomDialog(this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
						}
						else if(vecDataDAOs_Economy == null || isLoadMoreClicked)
						{
							showLoader("Please wait...");
							if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
								commonBL.getMonthlyNewsData(AppConstants.SID_ECONOMY, vecDataDAOs_Economy != null ? vecDataDAOs_Economy.size() : 0, ServiceMethods.WS_GET_MONTHLY_ECONOMY);
							else
								commonBL.getMonthlyNewsData(AppConstants.SID_ECONOMY_TE, vecDataDAOs_Economy != null ? vecDataDAOs_Economy.size() : 0, ServiceMethods.WS_GET_MONTHLY_ECONOMY);
						}
						break;
					case CurrentAffairType.SCIENCE_TECH:
						trackGA("Science & Technology");
						if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
						{
							showCustomDialog(this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
						}
						else if(vecDataDAOs_ScienceTech == null || isLoadMoreClicked)
						{
							showLoader("Please wait...");
							if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
								commonBL.getMonthlyNewsData(AppConstants.SID_SIT, vecDataDAOs_ScienceTech != null ? vecDataDAOs_ScienceTech.size() : 0, ServiceMethods.WS_GET_MONTHLY_SCIENCE_TECH);
							else
								commonBL.getMonthlyNewsData(AppConstants.SID_SIT_TE, vecDataDAOs_ScienceTech != null ? vecDataDAOs_ScienceTech.size() : 0, ServiceMethods.WS_GET_MONTHLY_SCIENCE_TECH);
						}
						break;
					case CurrentAffairType.AWARDS:
						trackGA("Awards");
						if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
						{
							showCustomDialog(this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
						}
						else if(vecDataDAOs_Awards == null || isLoadMoreClicked)
						{
							showLoader("Please wait...");
							if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
								commonBL.getMonthlyNewsData(AppConstants.SID_AWARDS, vecDataDAOs_Awards != null ? vecDataDAOs_Awards.size() : 0, ServiceMethods.WS_GET_MONTHLY_AWARDS);
							else
								commonBL.getMonthlyNewsData(AppConstants.SID_AWARDS_TE, vecDataDAOs_Awards != null ? vecDataDAOs_Awards.size() : 0, ServiceMethods.WS_GET_MONTHLY_AWARDS);
						}
						break;
					case CurrentAffairType.SPORTS:
						trackGA("Sports");
						if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
						{
							showCustomDialog(this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
						}
						else if(vecDataDAOs_Sports == null || isLoadMoreClicked)
						{
							showLoader("Please wait...");
							if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
								commonBL.getMonthlyNewsData(AppConstants.SID_SPORTS, vecDataDAOs_Sports != null ? vecDataDAOs_Sports.size() : 0, ServiceMethods.WS_GET_MONTHLY_SPORTS);
							else
								commonBL.getMonthlyNewsData(AppConstants.SID_SPORTS_TE, vecDataDAOs_Sports != null ? vecDataDAOs_Sports.size() : 0, ServiceMethods.WS_GET_MONTHLY_SPORTS);
						}
						break;
					case CurrentAffairType.PERSONS:
						trackGA("Persons");
						if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
						{
							showCustomDialog(this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
						}
						else if(vecDataDAOs_Persons == null || isLoadMoreClicked)
						{
							showLoader("Please wait...");
							if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
								commonBL.getMonthlyNewsData(AppConstants.SID_PERSONS, vecDataDAOs_Persons != null ? vecDataDAOs_Persons.size() : 0, ServiceMethods.WS_GET_MONTHLY_PERSONS);
							else
								commonBL.getMonthlyNewsData(AppConstants.SID_PERSONS_TE, vecDataDAOs_Persons != null ? vecDataDAOs_Persons.size() : 0, ServiceMethods.WS_GET_MONTHLY_PERSONS);
						}
						break;
					case CurrentAffairType.WEEKLY:
						trackGA("Weekly");
						if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
						{
							showCustomDialog(this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
						}
						else if(vecDataDAOs_Weekly == null)
						{
							showLoader("Please wait...");
							commonBL.getWeeklyNewsData(AppConstants.SEL_LANGUAGE_TYPE, 0);
						}
						break;
					case CurrentAffairType.BITBANK:
						trackGA("Bitbank");
						if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
						{
							showCustomDialog(this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe");
						}
						else if(vecDataDAOs_Bitbank == null)
						{
							// Bitbank is requested through getMonthlyNewsData, but its
							// WS_GET_BITBANK_NEWS tag makes dataRetreived group the reply by
							// month.
							showLoader("Please wait...");
							if(AppConstants.SEL_LANGUAGE_TYPE.equalsIgnoreCase("English"))
								commonBL.getMonthlyNewsData(AppConstants.SID_BITBANK_EN, 0, ServiceMethods.WS_GET_BITBANK_NEWS);
							else
								commonBL.getMonthlyNewsData(AppConstants.SID_BITBANK_TE, 0, ServiceMethods.WS_GET_BITBANK_NEWS);
						}
						break;	
				}
			}
			else
			{
				showLoader("Please wait...");
				// This local CommonBL hides the field; its reply still reaches dataRetreived
				// because this activity is passed as the listener.
				CommonBL commonBL = new CommonBL(this, this);
				commonBL.callGetVCountService();
			}
		}
		else
		{
			// Offline, only the Latest tab has stored data to show.
			if(index == 0)
			{
				if(vecDataDAOs_Latest == null)
				{
					// The database read runs on a new thread, and the adapter and list are updated
					// on the UI thread through runOnUiThread.
					new Thread(new Runnable() 
					{
						@Override
						public void run() 
						{
							showLoader("Please wait...");
							final Vector<NewsDataDAO> vecStored = new CommonDA().getLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE);
							runOnUiThread(new Runnable() 
							{
								@Override
								public void run() 
								{
									hideLoader();
									
									// Stored records are shown but not assigned to
									// vecDataDAOs_Latest, so once online loadData(0) still sees
									// null and fetches from offset 0.
									if(vecStored != null && vecStored.size() > 0)
									{
										adapter_Latest.refreshList(vecStored);
										ListView lvData = arrListView.get(selIndex);
										// The footer is added so Load More appears; tapping it
										// checks the network first.
										if (lvData.getFooterViewsCount() == 0)
											lvData.addFooterView((View) lvData.getTag());
									}
								}
							});
						}
					}).start();
				}
				else
					adapter_Latest.refreshList(vecDataDAOs_Latest);
			}
			else
				showNoNetworkPopup();
		}
	}
	
	/**
	 * Uses the "No_Internet" tag, whose Yes answer returns to tab 0.
	 */
	private void showNoNetworkPopup()
	{
		showCustomDialog(this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "No_Internet");
	}
	
	/**
	 * Back asks for confirmation instead of closing; Yes on the "Exit" dialog calls closeApp.
	 */
	@Override
	public void onBackPressed() 
	{
		showCustomDialog(this, "Alert!", "Do you want to exit from the App?", "Yes", "No", "Exit");
	}
	
	/**
	 * Dispatches on the tag given when the dialog was shown. "Subscribe" returns to tab 0 before
	 * opening the subscription screen, since the gated tab holds no data; "Subscribe_Load_More"
	 * opens it without changing tab; "No_Internet" returns to tab 0, the only tab with offline
	 * data. Other tags, such as "No_Internet_Load_More", get only the base handling.
	 */
	@Override
	public void onButtonYesClick(String from) 
	{
		super.onButtonYesClick(from);
		
		if(from.equalsIgnoreCase("Exit"))
		{
			closeApp();
		}
		else if(from.equalsIgnoreCase("Subscribe"))
		{
			pager.setCurrentItem(0, true);
			
			Intent subscribeIntent = new Intent(TabActivity.this, SubscriptionDetailsActivity.class);
			startActivity(subscribeIntent);
		}
		else if(from.equalsIgnoreCase("Subscribe_Load_More"))
		{
			Intent subscribeIntent = new Intent(TabActivity.this, SubscriptionDetailsActivity.class);
			startActivity(subscribeIntent);
		}
		else if(from.equalsIgnoreCase("No_Internet"))
		{
			pager.setCurrentItem(0, true);
		}
	}

	/**
	 * Declining the subscription from a gated tab returns to tab 0; other tags get only the base
	 * handling.
	 */
	@Override
	public void onButtonNoClick(String from) 
	{
		super.onButtonNoClick(from);
		if(from.equalsIgnoreCase("Subscribe"))
		{
			pager.setCurrentItem(0, true);
		}
	}
}
