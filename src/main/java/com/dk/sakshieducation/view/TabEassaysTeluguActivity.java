/*
 * Shows one scrollable news list per category in tabs, fetches each category's items page by page
 * from the service, and caches them for offline reading. initialize builds the tab strip and pager
 * and then asks for the first tab's data. loadData either fetches a security key or asks CommonBL
 * for the selected category. The answer comes back through dataRetreived, which appends the batch
 * to that category's vector, refreshes the matching adapter, adjusts the list footer and stores
 * the vector in the local database. selIndex and isLoadMoreClicked are shared between these steps
 * and decide which list is updated and whether an already loaded tab fetches again.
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
import com.norratec.bussinesslayer.CommonBL;
import com.norratec.bussinesslayer.DataListener;
import com.norratec.utils.ImageLoader;
import com.norratec.utils.LogUtils;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;
import com.norratec.webaccess.ServiceMethods;

import java.util.ArrayList;
import java.util.Vector;

public class TabEassaysTeluguActivity extends BaseGETEActivity implements DataListener
{
	/**
	 * One adapter per category. Each is created when its pager page is built and is refreshed
	 * later by dataRetreived, so a response for a category whose page does not exist yet has no
	 * adapter to refresh.
	 */
	private LatestNewsListDataAdapter 		adapter_International;
	private LatestNewsListDataAdapter 		adapter_national;
	private LatestNewsListDataAdapter 		adapter_Economy;
	private LatestNewsListDataAdapter 		adapter_IndiaWorld;
	private LatestNewsListDataAdapter 		adapter_ScienceTech;
	private LatestNewsListDataAdapter 		adapter_Polity;
	private LatestNewsListDataAdapter 		adapter_Latest;
	private LatestNewsListDataAdapter 		adapter_Regional;
	private LatestNewsListDataAdapter 		adapter_SocialIssues;
	
	private String[] 						TITLES = new String[7];
	private PagerSlidingTabStrip 			tabs;
	private ViewPager 						pager;
	private MyPagerAdapter 					adapter;
	private LinearLayout 					llTabActivity;
	private CommonBL 						commonBL;
	/**
	 * Accumulated items per category. A null vector means that category has never loaded, and
	 * loadData uses this to decide whether to fetch on tab change. The size of the vector is the
	 * offset sent for the next page.
	 */
	private Vector<NewsDataDAO> 			vecDataDAOs_Latest;
	private Vector<NewsDataDAO> 			vecDataDAOs_CGK;
	private Vector<NewsDataDAO> 			vecDataDAOs_International;
	private Vector<NewsDataDAO> 			vecDataDAOs_national;
	private Vector<NewsDataDAO> 			vecDataDAOs_Economy;
	private Vector<NewsDataDAO> 			vecDataDAOs_IndiaWorld;
	private Vector<NewsDataDAO> 			vecDataDAOs_ScienceTech;
	private Vector<NewsDataDAO> 			vecDataDAOs_Polity;
	private Vector<NewsDataDAO> 			vecDataDAOs_Regional;
	private Vector<NewsDataDAO> 			vecDataDAOs_SocialIssues;
	/**
	 * Never added to a layout. It only holds the Load More click logic, which each list's own
	 * footer triggers with performClick.
	 */
	private LinearLayout 					llLoadMore;
	/**
	 * Index of the tab on screen. It picks both which category loadData fetches and which ListView
	 * in arrListView gets the footer and scroll changes.
	 */
	private int 							selIndex = 0;
	/**
	 * True only after a Load More tap. It forces loadData to fetch again even when the category
	 * vector already holds items. Tab changes and the first load reset it to false.
	 */
	private boolean							isLoadMoreClicked = false;
	/**
	 * Filled in page creation order and read by selIndex, so a list's index matches its tab
	 * position only while pages are built in position order.
	 */
	private ArrayList<ListView> 			arrListView = new ArrayList<ListView>();
	
	/**
	 * Builds the tab UI, wires Load More and tab selection to loadData, and starts the first fetch
	 * for tab 0. The order matters: the pager and tabs must exist before listeners are set, and
	 * loadData(0) runs last so the adapter is already attached.
	 */
	@Override
	public void initialize()
	{
		Resources res = getResources();
		TITLES[0] = res.getString(R.string.gk_international);
		TITLES[1] = res.getString(R.string.gk_national);
		TITLES[2] = res.getString(R.string.gk_economy);
		TITLES[3] = res.getString(R.string.gk_world_india);
		TITLES[4] = res.getString(R.string.gk_science_tech);
		TITLES[5] = res.getString(R.string.gk_polity);
		TITLES[6] = res.getString(R.string.gk_reginal);
		LogUtils.e("GCM", preference.getStringFromPreference("gcmId", ""));
		llTabActivity = (LinearLayout) inflater.inflate(R.layout.tab_layout, null);
		llBody.addView(llTabActivity, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		llLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);
		llLoadMore.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Load More checks the network first, then the subscription gate, before setting
				// the flag. A blocked tap therefore leaves isLoadMoreClicked false and fetches
				// nothing.
				if(NetworkUtility.isNetworkConnectionAvailable(TabEassaysTeluguActivity.this))
				{
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED)
					{
						showCustomDialog(TabEassaysTeluguActivity.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe_Load_More");
						return;
					}
					isLoadMoreClicked = true;
					loadData(selIndex);
				}
				else
				{
					showCustomDialog(TabEassaysTeluguActivity.this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "No_Internet_Load_More");
				}
			}
		});
	
		// Must run before the pager is used, because it looks up tabs and pager from the inflated
		// layout and creates the CommonBL that loadData calls.
		initializeControl();
		
		adapter = new MyPagerAdapter();
		pager.setAdapter(adapter);
		// With seven titles the limit is six, so every page stays alive once built. Lists, their
		// footers and the arrListView entries are therefore never destroyed while tabs are
		// switched.
		pager.setOffscreenPageLimit(TITLES.length - 1);
		
		// Converts 4 dp to pixels for the current screen. On a density of 2.0 this gives 8 px
		// between pages.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager);
		
		pager.setEnabled(false);
		pager.setClickable(false);
	
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// Reset the flag so that switching tabs fetches only a category that has never
				// loaded. Tabs that already have data just show what they hold.
				selIndex = position;
				isLoadMoreClicked = false;
				loadData(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	
		// Swiping is blocked; pages change only through the tabs
		pager.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}
		});
		isLoadMoreClicked = false;
		loadData(0);
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		showAdView();
	}
	
	/**
	 * Finds the tab strip and pager in the inflated tab layout and creates the CommonBL that
	 * reports to this activity's dataRetreived.
	 */
	private void initializeControl()
	{
		tabs = (PagerSlidingTabStrip) llTabActivity.findViewById(R.id.tabs);
		pager = (ViewPager) llTabActivity.findViewById(R.id.pager);
		commonBL = new CommonBL(this, this);
	}

	/**
	 * Page count and titles both come from TITLES, so adding a tab means adding a title there and
	 * a matching case in getProductCatlogView.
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
		public Object instantiateItem(View pager, int position)
		{
			// Adds the page at its own position index, and the same LinearLayout is returned as
			// the page key that isViewFromObject compares by identity.
			LinearLayout pagerView = getPagerView(position);
			((ViewPager) pager).addView(pagerView, position);
			return pagerView;
		}
		@Override
		public void destroyItem(View pager, int position, Object view)
		{
			((ViewPager) pager).removeView((LinearLayout) view);
		}
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == ((LinearLayout) object);
		}
	}
	private LinearLayout getPagerView(int position)
	{
		return getProductCatlogView(position);
	}
	
	/**
	 * Inflates a list page, records its ListView in arrListView and attaches an adapter for the
	 * category matching this position. A position that matches no case gets a list with no
	 * adapter. The footer is only stored in the list's tag here; setSelectionOnListView adds it
	 * once data arrives.
	 */
	private LinearLayout getProductCatlogView(int position)
	{
		LinearLayout llPager = (LinearLayout) inflater.inflate(R.layout.list_view, null);
		ListView lvData = (ListView) llPager.findViewById(R.id.lvData);
		arrListView.add(lvData);
		// Each list has its own Load More footer; a tap on it acts as llLoadMore.
		LinearLayout llListLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);
		llListLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llLoadMore.performClick();
			}
		});
		lvData.setTag(llListLoadMore);
		switch (position) 
		{
		case CurrentAffairType.INTERNATIONAL_GE:
			adapter_International = new LatestNewsListDataAdapter(vecDataDAOs_International, position);
			lvData.setAdapter(adapter_International);
			break;
		case CurrentAffairType.NATIONAL_GE:
			adapter_national = new LatestNewsListDataAdapter(vecDataDAOs_national, position);
			lvData.setAdapter(adapter_national);
			break;
		case CurrentAffairType.ECONOMY_GE:
			adapter_Economy = new LatestNewsListDataAdapter(vecDataDAOs_Economy, position);
			lvData.setAdapter(adapter_Economy);
			break;
		case CurrentAffairType.INDIA_World_GE:
			adapter_IndiaWorld = new LatestNewsListDataAdapter(vecDataDAOs_IndiaWorld, position);
			lvData.setAdapter(adapter_IndiaWorld);
			break;
		case CurrentAffairType.SCIENCE_TECH_GE:
			adapter_ScienceTech = new LatestNewsListDataAdapter(vecDataDAOs_ScienceTech, position);
			lvData.setAdapter(adapter_ScienceTech);
			break;
		case CurrentAffairType.POLITY_GE:
			adapter_Polity = new LatestNewsListDataAdapter(vecDataDAOs_Polity, position);
			lvData.setAdapter(adapter_Polity);
			break;
		case CurrentAffairType.REGIONAL_GE:
			adapter_Regional = new LatestNewsListDataAdapter(vecDataDAOs_Regional, position);
			lvData.setAdapter(adapter_Regional);
			break;	
		case CurrentAffairType.SOCIAL_ISSUES:
			adapter_SocialIssues = new LatestNewsListDataAdapter(vecDataDAOs_SocialIssues, position);
			lvData.setAdapter(adapter_SocialIssues);
			break;

		default:
			break;
		}
		return llPager;
	}

	/**
	 * Runs after each successful batch for the current tab. The footer is added when missing and
	 * removed again when the batch is shorter than NEWS_MAX_COUNT_PER_PAGE. For example, with a
	 * page size of 10, a batch of 10 keeps Load More visible and a batch of 6 hides it as the last
	 * page. Empty or null batches change nothing, and any exception from the list is ignored.
	 */
	private void setSelectionOnListView(Vector<NewsDataDAO> vecData)
	{
		if(vecData != null && vecData.size() > 0)
		{
			try 
			{
				ListView lvData = arrListView.get(selIndex);
				// Once the list holds more than one page of rows, the view moves two rows below
				// the first visible one so the top of the new items comes into view after a Load
				// More.
				if(lvData.getCount() > AppConstants.NEWS_MAX_COUNT_PER_PAGE)
				{
					lvData.setSelectionFromTop(lvData.getFirstVisiblePosition() + 2, 0);
				}
				if(lvData.getFooterViewsCount() == 0)
				{
					lvData.addFooterView((View) lvData.getTag());
				}
				if(vecData.size() < AppConstants.NEWS_MAX_COUNT_PER_PAGE)
				{
					lvData.removeFooterView((View) lvData.getTag());
				}
			} 
			catch (Exception e) {}
		}
	}
	
	/**
	 * Called by CommonBL with each service result. The loader is hidden first for every response,
	 * including errors and a null response.
	 */
	@Override
	public void dataRetreived(Response response)
	{
		hideLoader();
		if(response != null)
		{
			// A key response does not carry news. If a key is now set, the fetch for the current
			// tab that was waiting on it is repeated through loadData.
			if(response.method == ServiceMethods.WS_GET_VCOUNT)
			{
				if (AppConstants.SECURITY_API_KEY != null && !AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))
					loadData(selIndex);
			}
			else if(response.message == null)
			{
				if(response.data instanceof Vector)
				{
					switch (response.method) 
					{
					case WS_GET_GE_Regional:
						if(vecDataDAOs_Regional == null)
						{
							vecDataDAOs_Regional = new Vector<NewsDataDAO>();
						}
						if(response.data != null)
						{
							for(int j = 0; j < ((Vector<NewsDataDAO>)response.data).size(); j++)
							{
								vecDataDAOs_Regional.addElement(((Vector<NewsDataDAO>)response.data).elementAt(j));
							}
							adapter_Regional.refreshList(vecDataDAOs_Regional);
							setSelectionOnListView(((Vector<NewsDataDAO>)response.data));
							// The cache key joins the selected language type with the service
							// method, so each category and language is stored separately.
							new CommonDA().insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Regional);
						}
						break;
						
					case WS_GET_GE_SocialIssues:
						if(vecDataDAOs_SocialIssues == null)
						{
							vecDataDAOs_SocialIssues = new Vector<NewsDataDAO>();
						}
						if(response.data != null)
						{
							for(int j = 0; j < ((Vector<NewsDataDAO>)response.data).size(); j++)
							{
								vecDataDAOs_SocialIssues.addElement(((Vector<NewsDataDAO>)response.data).elementAt(j));
							}
							adapter_SocialIssues.refreshList(vecDataDAOs_SocialIssues);
							setSelectionOnListView(((Vector<NewsDataDAO>)response.data));
							new CommonDA().insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_SocialIssues);
						}
						break;
					case WS_GET_GE_Polity:
						if(vecDataDAOs_Polity == null)
						{
							vecDataDAOs_Polity = new Vector<NewsDataDAO>();
						}
						if(response.data != null)
						{
							for(int j = 0; j < ((Vector<NewsDataDAO>)response.data).size(); j++)
							{
								vecDataDAOs_Polity.addElement(((Vector<NewsDataDAO>)response.data).elementAt(j));
							}
							adapter_Polity.refreshList(vecDataDAOs_Polity);
							setSelectionOnListView(((Vector<NewsDataDAO>)response.data));
							new CommonDA().insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Polity);
						}
						break;
					case WS_GET_GE_SCIENCE_TECH:
						if(vecDataDAOs_ScienceTech == null)
						{
							vecDataDAOs_ScienceTech = new Vector<NewsDataDAO>();
						}
						if(response.data != null)
						{
							for(int j = 0; j < ((Vector<NewsDataDAO>)response.data).size(); j++)
							{
								vecDataDAOs_ScienceTech.addElement(((Vector<NewsDataDAO>)response.data).elementAt(j));
							}
							adapter_ScienceTech.refreshList(vecDataDAOs_ScienceTech);
							setSelectionOnListView(((Vector<NewsDataDAO>)response.data));
							new CommonDA().insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_ScienceTech);
						}
						break;
					case WS_GET_GE_INDIA_WORLD:
						if(vecDataDAOs_IndiaWorld == null)
						{
							vecDataDAOs_IndiaWorld = new Vector<NewsDataDAO>();
						}
						if(response.data != null)
						{
							for(int j = 0; j < ((Vector<NewsDataDAO>)response.data).size(); j++)
							{
								vecDataDAOs_IndiaWorld.addElement(((Vector<NewsDataDAO>)response.data).elementAt(j));
							}
							adapter_IndiaWorld.refreshList(vecDataDAOs_IndiaWorld);
							setSelectionOnListView(((Vector<NewsDataDAO>)response.data));
							new CommonDA().insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_IndiaWorld);
						}
						break;
					case WS_GET_GE_ECONOMY:
						if(vecDataDAOs_Economy == null)
						{
							vecDataDAOs_Economy = new Vector<NewsDataDAO>();
						}
						if(response.data != null)
						{
							for(int j = 0; j < ((Vector<NewsDataDAO>)response.data).size(); j++)
							{
								vecDataDAOs_Economy.addElement(((Vector<NewsDataDAO>)response.data).elementAt(j));
							}
							adapter_Economy.refreshList(vecDataDAOs_Economy);
							setSelectionOnListView(((Vector<NewsDataDAO>)response.data));
							new CommonDA().insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Economy);
						}
						break;
					case WS_GET_GE_NATIONAL:
						if(vecDataDAOs_national == null)
						{
							vecDataDAOs_national = new Vector<NewsDataDAO>();
						}
						if(response.data != null)
						{
							for(int j = 0; j < ((Vector<NewsDataDAO>)response.data).size(); j++)
							{
								vecDataDAOs_national.addElement(((Vector<NewsDataDAO>)response.data).elementAt(j));
							}
							adapter_national.refreshList(vecDataDAOs_national);
							setSelectionOnListView(((Vector<NewsDataDAO>)response.data));
							new CommonDA().insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_national);
						}
						break;
					case WS_GET_GE_INTERNATIONAL:
						if(vecDataDAOs_International == null)
						{
							vecDataDAOs_International = new Vector<NewsDataDAO>();
						}
						if(response.data != null)
						{
							for(int j = 0; j < ((Vector<NewsDataDAO>)response.data).size(); j++)
							{
								vecDataDAOs_International.addElement(((Vector<NewsDataDAO>)response.data).elementAt(j));
							}
							
							adapter_International.refreshList(vecDataDAOs_International);
							setSelectionOnListView(((Vector<NewsDataDAO>)response.data));
							// Unlike the other categories, this one is stored under the language
							// type alone. That is the key the offline branch of loadData reads
							// back for tab 0.
							new CommonDA().insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE, vecDataDAOs_International);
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
	 * Chooses between fetching a key, fetching a category page, or showing cached or no-network
	 * content. When online with a key, a category is fetched only if it has never loaded or Load
	 * More was tapped. The offset is the number of items already held: 0 on the first call, then
	 * for example 10 after one full page of 10.
	 */
	private void loadData(int position)
	{
		if(NetworkUtility.isNetworkConnectionAvailable(TabEassaysTeluguActivity.this))
		{
			// Without a key no category call is made. The key request's response re-enters
			// loadData through dataRetreived.
			if(AppConstants.SECURITY_API_KEY == null || AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))
			{
				showLoader("Please wait...");
				new CommonBL(TabEassaysTeluguActivity.this, TabEassaysTeluguActivity.this).callGetVCountService();
			}
			else
			{
				switch (position) 
				{
				case CurrentAffairType.INTERNATIONAL_GE:
					if(vecDataDAOs_International == null || isLoadMoreClicked)
					{
						showLoader("Please wait...");
						commonBL.getInterNationalGEData("TELUGU", vecDataDAOs_International == null ? 0 : vecDataDAOs_International.size(), AppConstants.GE_CID, AppConstants.GE_SID_TE, AppConstants.GE_CHID_INTERNATIONAL_TE, 0);
					}
					break;
				case CurrentAffairType.NATIONAL_GE:
					if(vecDataDAOs_national == null || isLoadMoreClicked)
					{
						showLoader("Please wait...");
						commonBL.getNationalGEData("TELUGU", vecDataDAOs_national == null ? 0 : vecDataDAOs_national.size(), AppConstants.GE_CID, AppConstants.GE_SID_TE, AppConstants.GE_CHID_NATIONAL_TE, 0);
					}
					break;
				case CurrentAffairType.ECONOMY_GE:
					if(vecDataDAOs_Economy == null || isLoadMoreClicked)
					{
						showLoader("Please wait...");
						commonBL.getEconomyGEData("TELUGU", vecDataDAOs_Economy == null ? 0 : vecDataDAOs_Economy.size(), AppConstants.GE_CID, AppConstants.GE_SID_TE, AppConstants.GE_CHID_ECONOMY_TE, 0);
					}
					break;
				case CurrentAffairType.INDIA_World_GE:
					if(vecDataDAOs_IndiaWorld == null || isLoadMoreClicked)
					{
						showLoader("Please wait...");
						commonBL.getIndiaWorldGEData("TELUGU", vecDataDAOs_IndiaWorld == null ? 0 : vecDataDAOs_IndiaWorld.size(), AppConstants.GE_CID, AppConstants.GE_SID_TE, AppConstants.GE_CHID_INDIA_WORLD_TE, 0);
					}
					break;
				case CurrentAffairType.SCIENCE_TECH_GE:
					if(vecDataDAOs_ScienceTech == null || isLoadMoreClicked)
					{
						showLoader("Please wait...");
						commonBL.getScienceTechGEData("TELUGU", vecDataDAOs_ScienceTech == null ? 0 : vecDataDAOs_ScienceTech.size(), AppConstants.GE_CID, AppConstants.GE_SID_TE, AppConstants.GE_CHID_SCIENCE_TECH_TE, 0);
					}
					break;	
				case CurrentAffairType.POLITY_GE:
					if(vecDataDAOs_Polity == null || isLoadMoreClicked)
					{
						showLoader("Please wait...");
						commonBL.getPolityGEData("TELUGU", vecDataDAOs_Polity == null ? 0 : vecDataDAOs_Polity.size(), AppConstants.GE_CID, AppConstants.GE_SID_TE, AppConstants.GE_CHID_POLITY_TE, 0);
					}
					break;
				case CurrentAffairType.REGIONAL_GE:
					if(vecDataDAOs_Regional == null || isLoadMoreClicked)
					{
						showLoader("Please wait...");
						commonBL.getRegionalGEData("TELUGU", vecDataDAOs_Regional == null ? 0 : vecDataDAOs_Regional.size(), AppConstants.GE_CID, AppConstants.GE_SID_TE, AppConstants.GE_CHID_REGIONAL_TE, 0);
					}
					break;
				case CurrentAffairType.SOCIAL_ISSUES:
					if(vecDataDAOs_SocialIssues == null || isLoadMoreClicked)
					{
						showLoader("Please wait...");
						commonBL.getSocialIssuesData("TELUGU", vecDataDAOs_SocialIssues == null ? 0 : vecDataDAOs_SocialIssues.size(), AppConstants.GE_CID, AppConstants.GE_SID_TE, 1145, 0);
					}
					break;
					
				default:
					break;
				}
			}
		}
		else
		{
			// Offline, only tab 0 has a fallback; every other tab shows the no-network dialog.
			if(position == 0)
			{
				if(vecDataDAOs_International == null)
				{
					// Reads the cached rows on a background thread and updates the list on the UI
					// thread. The cached rows are shown but not kept in vecDataDAOs_International,
					// so a later online load still starts from offset 0.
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
									if(vecStored != null && vecStored.size() > 0)
									{
										adapter_International.refreshList(vecStored);
										if (arrListView.get(selIndex).getFooterViewsCount() == 0)
											arrListView.get(selIndex).addFooterView((View) arrListView.get(selIndex).getTag());
									}
								}
							});
						}
					}).start();
				}
				else
				{
					// Already loaded items are re-bound without any network call.
					adapter_International.refreshList(vecDataDAOs_International);
				}
			}
			else
			{
				showNoNetworkPopup();
			}
		}
	}
	
	/**
	 * Uses the "No_Internet" tag, so confirming the dialog moves the pager back to the first tab
	 * in onButtonYesClick.
	 */
	private void showNoNetworkPopup()
	{
		showCustomDialog(TabEassaysTeluguActivity.this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "No_Internet");
	}

	/**
	 * Binds one category's items to rows. caType picks the layout rules, so the same class serves
	 * every tab.
	 */
	private class LatestNewsListDataAdapter extends BaseAdapter
	{
		private Vector<NewsDataDAO> 	vecNewsData;
		private ImageLoader 		imageLoader;
		private ImageLoader 		imageLoaderBig;
		private int caType;
		/**
		 * The vector may still be null here, because pages are built before any data arrives.
		 * getCount returns 0 until refreshList supplies a vector.
		 */
		public LatestNewsListDataAdapter(Vector<NewsDataDAO> vecNewsData, int caType)
		{
			this.vecNewsData = vecNewsData;
			this.caType = caType;
			imageLoader = new ImageLoader(TabEassaysTeluguActivity.this);
			imageLoaderBig = new ImageLoader(TabEassaysTeluguActivity.this);
		}

		@Override
		public int getCount() 
		{
			if(vecNewsData != null && vecNewsData.size() > 0)
			{
				return vecNewsData.size();
			}
			return 0;
		}

		/**
		 * Returns the position itself, not the item. Row clicks read the item from the row's tag
		 * instead.
		 */
		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}
		
		/**
		 * Replaces the reference rather than copying. dataRetreived passes the same vector it
		 * keeps appending to, so later appends are seen on the next redraw.
		 */
		public void refreshList(Vector<NewsDataDAO> vecNewsData)
		{	
			this.vecNewsData = vecNewsData;
			notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			// A new row is inflated for every call and convertView is ignored, so the row layout
			// is rebuilt on each scroll.
			final View llListContent = inflater.inflate(R.layout.list_content, null);
			NewsDataDAO dataDAO = vecNewsData.elementAt(position);
			// Only the first row of the category whose caType equals INTERNATIONAL_GE uses the big
			// headline layout with a 300 by 150 image.
			if(caType == CurrentAffairType.INTERNATIONAL_GE && position == 0)
			{
				llListContent.findViewById(R.id.llNewsNormal).setVisibility(View.GONE);
				llListContent.findViewById(R.id.rlNewsBig).setVisibility(View.VISIBLE);
				TextView tvHeadlineBig = (TextView) llListContent.findViewById(R.id.tvHeadlineBig);
				ImageView ivLogoBig = (ImageView) llListContent.findViewById(R.id.ivLogoBig); 
				imageLoaderBig.displayImageResized(300, 150, dataDAO.ImagePath, ivLogoBig, R.drawable.sakshi_logo);
				tvHeadlineBig.setText(dataDAO.HeadLine);
			}
			else if(position != 0 && position != vecNewsData.size() - 1)
			{
				TextView tvHeadline = (TextView) llListContent.findViewById(R.id.tvHeadline);
				TextView tvShortDescription = (TextView) llListContent.findViewById(R.id.tvShortDescription);
				// An ad slot shows on every fifth row, at positions 4, 9, 14 and so on, and only
				// while a network connection is available.
				if(position%5 == 4)
				{
					if(NetworkUtility.isNetworkConnectionAvailable(TabEassaysTeluguActivity.this))
					{
						llListContent.findViewById(R.id.llAdMobs).setVisibility(View.VISIBLE);
						PublisherAdRequest request = new PublisherAdRequest.Builder().build();
						((PublisherAdView)llListContent.findViewById(R.id.adView)).loadAd(request);
					}
				}
				ImageView ivLogo = (ImageView) llListContent.findViewById(R.id.ivLogo); 
				imageLoader.displayImageResized(75, 65, dataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
				// Only INTERNATIONAL_GE rows show the highlight text, and it is hidden when the
				// highlight is null or empty. Other categories always hide it.
				if(caType == CurrentAffairType.INTERNATIONAL_GE)
				{
					tvHeadline.setText(dataDAO.HeadLine);
					if(dataDAO.HighlightNews == null || dataDAO.HighlightNews.equalsIgnoreCase(""))
						tvShortDescription.setVisibility(View.GONE);
					else
						tvShortDescription.setText(dataDAO.HighlightNews);
				}
				else
				{
					tvHeadline.setText(dataDAO.HeadLine);
					tvShortDescription.setVisibility(View.GONE);
				}
			}
			else
			{
				TextView tvHeadline = (TextView) llListContent.findViewById(R.id.tvHeadline);
				TextView tvShortDescription = (TextView) llListContent.findViewById(R.id.tvShortDescription);
				ImageView ivLogo = (ImageView) llListContent.findViewById(R.id.ivLogo); 
				imageLoader.displayImageResized(75, 65, dataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
				if(caType == CurrentAffairType.INTERNATIONAL_GE)
				{
					tvHeadline.setText(dataDAO.HeadLine);
					if(dataDAO.HighlightNews == null || dataDAO.HighlightNews.equalsIgnoreCase(""))
						tvShortDescription.setVisibility(View.GONE);
					else
						tvShortDescription.setText(dataDAO.HighlightNews);
				}
				else
				{
					tvHeadline.setText(dataDAO.HeadLine);
					tvShortDescription.setVisibility(View.GONE);
				}
			}
			// The row's tag holds its item so the click handler can read it without the position.
			llListContent.setTag(dataDAO);
			llListContent.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Passes the item's id, headline, highlight and image path to the detail
					// screen, with from_Favorite set to false.
					NewsDataDAO dataDAO = (NewsDataDAO) v.getTag();
					Intent intent = new Intent(TabEassaysTeluguActivity.this, NewsDetailActivity.class);
					intent.putExtra("news_Id", dataDAO.NewsId);
					intent.putExtra("news_HeadLine", dataDAO.HeadLine);
					intent.putExtra("news_HighlightNews", dataDAO.HighlightNews);
					intent.putExtra("news_ImagePath", dataDAO.ImagePath);
					intent.putExtra("from_Favorite", false);
					startActivity(intent);
				}
			});
			return llListContent;
		}
	}

	/**
	 * Back asks for confirmation with the "Exit" tag instead of closing the screen at once.
	 */
	@Override
	public void onBackPressed()
	{
		showCustomDialog(TabEassaysTeluguActivity.this, "Alert!", "Do you want to exit from the App?", "Yes", "No", "Exit");
	}
	
	/**
	 * Dispatches on the dialog tag after the base handling. "Exit" closes the app. "Subscribe"
	 * returns to the first tab and opens subscription details. "Subscribe_Load_More" opens
	 * subscription details without changing tabs. "No_Internet" returns to the first tab.
	 * "No_Internet_Load_More" takes no action here.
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
			startActivity(new Intent(TabEassaysTeluguActivity.this, SubscriptionDetailsActivity.class));
		}
		else if(from.equalsIgnoreCase("Subscribe_Load_More"))
		{
			startActivity(new Intent(TabEassaysTeluguActivity.this, SubscriptionDetailsActivity.class));
		}
		else if(from.equalsIgnoreCase("No_Internet"))
		{
			pager.setCurrentItem(0, true);
		}
	}
	
	/**
	 * Declining the "Subscribe" dialog also returns the pager to the first tab. Other tags have no
	 * extra action here.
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
