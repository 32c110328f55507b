/*
 * Shows job listings in fourteen tabbed categories, one ListView per ViewPager page, and fetches
 * them page by page from a web service. Selecting a tab or tapping Load More calls loadData, which
 * asks CommonBL for items starting at the size of that category's vector. The results come back
 * through dataRetreived, which appends them to the vector, refreshes that category's adapter,
 * shows or hides the list footer and saves the whole vector through CommonDA. If the security key
 * is missing, a vcount call is made first and the pending load is retried when it returns.
 * Offline, only the first tab can show stored data, and a language change rebuilds the pager and
 * reloads the first tab.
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

public class TabJobsEnglishActivity extends BaseJobENActivity implements DataListener
{	
	private PagerSlidingTabStrip tabs;
	private ViewPager pager ;
	private MyPagerAdapter adapter;
		
	/**
	 * Holds the tab titles, indexed by page position; its length of 14 also sets the pager's page
	 * count and offscreen limit.
	 */
	private String[] TITLES = new String[14];

	/**
	 * One adapter per category, each created when its page view is built; dataRetreived and
	 * loadData refresh them through these fields, so they must not be null when a response for
	 * that category arrives.
	 */
	private LatestNewsListDataAdapter adapter_WalkIn;
	private LatestNewsListDataAdapter adapter_Banks;
	private LatestNewsListDataAdapter adapter_Fresher;
	private LatestNewsListDataAdapter adapter_Experienced;
	private LatestNewsListDataAdapter adapter_PSU;
	private LatestNewsListDataAdapter adapter_Engineering;
	private LatestNewsListDataAdapter adapter_SSC;
	private LatestNewsListDataAdapter adapter_State_Govt;
	private LatestNewsListDataAdapter adapter_Defence;
	private LatestNewsListDataAdapter adapter_Faulty_Non;
	private LatestNewsListDataAdapter adapter_Miscellaneous;
	private LatestNewsListDataAdapter adapter_Medical;
	private LatestNewsListDataAdapter adapter_Research_Sci;
	private LatestNewsListDataAdapter adapter_Security_Police;


	/**
	 * Accumulated items per category; null means the category has never been fetched, which is
	 * what makes loadData call the service on a tab visit, and the vector's size is the offset of
	 * the next page request.
	 */
	private Vector<NewsDataDAO> vecDataDAOs_WalkIn;
	private Vector<NewsDataDAO> vecDataDAOs_Banks;
	private Vector<NewsDataDAO> vecDataDAOs_Fresher;
	private Vector<NewsDataDAO> vecDataDAOs_Experienced;
	private Vector<NewsDataDAO> vecDataDAOs_PSU;
	private Vector<NewsDataDAO> vecDataDAOs_Engineering;
	private Vector<NewsDataDAO> vecDataDAOs_SSC;
	private Vector<NewsDataDAO> vecDataDAOs_State_Govt;
	private Vector<NewsDataDAO> vecDataDAOs_Defence;
	private Vector<NewsDataDAO> vecDataDAOs_Faulty_Non;
	private Vector<NewsDataDAO> vecDataDAOs_Miscellaneous;
	private Vector<NewsDataDAO> vecDataDAOs_Medical;
	private Vector<NewsDataDAO> vecDataDAOs_Research_Sci;
	private Vector<NewsDataDAO> vecDataDAOs_Security_Police;

	/**
	 * Position of the tab whose data is being loaded; it indexes arrListView and is the target of
	 * the vcount retry and of Load More.
	 */
	private int selIndex = 0;
	
	private CommonBL commonBL;

	/**
	 * When true, loadData fetches the next page even if the category already has data; a page
	 * change or a language change sets it back to false, so returning to a tab does not fetch
	 * again.
	 */
	private boolean isLoadMoreClicked = false;

	private LinearLayout llTabActivity;
	private LinearLayout llLoadMore;

	/**
	 * ListViews in the order their pages were built; setSelectionOnListView and the offline path
	 * look them up by selIndex, so this relies on pages being added in position order.
	 */
	private ArrayList<ListView> arrListView = new ArrayList<ListView>();
	
	/**
	 * Builds the screen in this order: titles, tab layout, shared Load More view, controls, pager
	 * adapter, listeners, then the first load. The Load More view must exist before any page is
	 * shown, because each page's footer forwards its clicks to it.
	 */
	@Override
	public void initialize() {
		Resources res = getResources();
		TITLES[0] = res.getString(R.string.job_walk_in);
		TITLES[1] = res.getString(R.string.job_banks);
		TITLES[2] = res.getString(R.string.job_fresher);
		TITLES[3] = res.getString(R.string.job_experienced);
		TITLES[4] = res.getString(R.string.job_psu);
		TITLES[5] = res.getString(R.string.job_engineering);
		TITLES[6] = res.getString(R.string.job_ssc);
		TITLES[7] = res.getString(R.string.job_state_govt);
		TITLES[8] = res.getString(R.string.job_defence);
		TITLES[9] = res.getString(R.string.job_faculty_non_fac);
		TITLES[10] = res.getString(R.string.job_miscellaneous);
		TITLES[11] = res.getString(R.string.job_medical);
		TITLES[12] = res.getString(R.string.job_research_scientist);
		TITLES[13] = res.getString(R.string.job_security_police_force);
		
		// Logs the stored gcmId preference, or an empty string when none is saved.
		LogUtils.e("GCM", preference.getStringFromPreference("gcmId", ""));
		
		llTabActivity = (LinearLayout) inflater.inflate(R.layout.tab_layout, null);
		llBody.addView(llTabActivity, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// Load more footer view
		llLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);
		// The only Load More handler; each list's own footer calls performClick on this view, so
		// the network and subscription checks below apply to every page.
		llLoadMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (NetworkUtility.isNetworkConnectionAvailable(TabJobsEnglishActivity.this)) {					
					// While subscription is enabled and the user has not subscribed, the next page
					// is not fetched; answering Yes on this dialog opens the subscription screen.
					if(AppConstants.SUBSCRIPTION_ENABLED && !AppConstants.IS_USER_SUBSCRIBED) {
						showCustomDialog(TabJobsEnglishActivity.this, "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe_Load_More");
					} else {
						// The flag is set before loadData so that a category that already has data
						// still makes the next-page request for the current tab.
						isLoadMoreClicked = true;
						loadData(selIndex);
					}
				} else {
					showCustomDialog(TabJobsEnglishActivity.this,getString(R.string.lbl_alert),getString(R.string.err_no_network),getString(R.string.lbl_ok),null,"No_Internet_Load_More");
				}
			}
		});
		
		// Looks up tabs and pager and creates commonBL; pager is used on the next lines and
		// commonBL by loadData, so this must run first.
		initializeControl();  
		
	     // Initiate Adapter to View the Categories of News
	     adapter = new MyPagerAdapter();
	     // Setting the adapter creates the pages through getProductCatlogView, and the offset
	     // limit below keeps all fourteen pages alive, so each ListView and adapter keeps its
	     // contents while the user switches tabs.
	     pager.setAdapter(adapter);  
	        
	     // Keep all pages of the viewpager in memory
	     pager.setOffscreenPageLimit(TITLES.length-1);
	     
	     // Initiate a pageMargin for two pages of the  viewpager
	     final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
		             .getDisplayMetrics());
	     
	     // Converts 4 dp to pixels for the gap between pages; on a screen with density 2.0 this is
	     // 8 pixels.
	     pager.setPageMargin(pageMargin);
	        
	        // Binding the tab strip to the pager reads the titles from
	        // MyPagerAdapter.getPageTitle.
	        tabs.setViewPager(pager); 	  
	        
	        // Disable swipe to scroll in view pager
	        pager.setEnabled(false);
	        pager.setClickable(false);

	        // The tab strip forwards page changes here. A newly selected tab is a plain visit, not
	        // Load More, so the flag is cleared and loadData fetches only if that category has no
	        // vector yet.
	        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int pos) {
				selIndex = pos;
				isLoadMoreClicked = false;
				loadData(pos);
			}		    	
		});

        // Consuming every touch event keeps the pager from handling swipes, so pages change only
        // through the tab strip.
        pager.setOnTouchListener(new View.OnTouchListener() {
		
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
        
        // The first load runs with the flag false, so it fetches only when the Walk-In vector is
        // still null.
        isLoadMoreClicked = false;
        // Load Walk-In data by default when the screen is opened
        loadData(0);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Ad loading in the base class is restarted each time the screen comes back to the
		// foreground.
		showAdView();
	}

	/**
	 * Rebuilds the pager for the new language: titles are reread, a new adapter creates new page
	 * views and lists, and Walk-In is reloaded. Only the Walk-In vector is set to null, so
	 * loadData(0) fetches it again from offset 0; the other categories keep their vectors, and
	 * their new adapters are built from them.
	 */
	@Override
	public void selLanguageChanged(String selLanguage) {
		isLoadMoreClicked=false;
		// Empties the list of ListViews so that the pages built by the new adapter are added from
		// index 0 again.
		arrListView.removeAll(arrListView);
		((TextView)llLoadMore.findViewById(R.id.tvLoadMore)).setText(R.string.lbl_load_more);
		Resources res = getResources();
		TITLES[0] = res.getString(R.string.job_walk_in);
		TITLES[1] = res.getString(R.string.job_banks);
		TITLES[2] = res.getString(R.string.job_fresher);
		TITLES[3] = res.getString(R.string.job_experienced);
		TITLES[4] = res.getString(R.string.job_psu);
		TITLES[5] = res.getString(R.string.job_engineering);
		TITLES[6] = res.getString(R.string.job_ssc);
		TITLES[7] = res.getString(R.string.job_state_govt);
		TITLES[8] = res.getString(R.string.job_defence);
		TITLES[9] = res.getString(R.string.job_faculty_non_fac);
		TITLES[10] = res.getString(R.string.job_miscellaneous);
		TITLES[11] = res.getString(R.string.job_medical);
		TITLES[12] = res.getString(R.string.job_research_scientist);
		TITLES[13] = res.getString(R.string.job_security_police_force);

		// Initiate Adapter to View Categories of News on change of Language
		adapter = new MyPagerAdapter();
		// A new adapter makes the pager discard the old pages and build new ones, which also
		// creates new category adapters.
		pager.setAdapter(adapter);

		// Keep all pages of the viewpager in memory
		pager.setOffscreenPageLimit(TITLES.length-1);

		// Initiate a pageMargin for two pages of the  viewpager
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
				.getDisplayMetrics());

		pager.setPageMargin(pageMargin);

		tabs.setViewPager(pager);

		// Disable swipe to scroll in view pager
		pager.setEnabled(false);
		pager.setClickable(false);

		// Makes the tab strip redraw with the titles just reloaded.
		tabs.notifyDataSetChanged();

		// Make the list as empty. If user changes the language reset the array a retrieve the latest news from web.
		vecDataDAOs_WalkIn = null;
		
		// The pager's selection is not changed here, so selIndex is set to match the Walk-In load
		// that follows.
		selIndex = 0;
		loadData(0);
	}

	/**
	 * Must run after llTabActivity is inflated, since both views are found inside it; commonBL
	 * gets this activity as its DataListener, so its results arrive in dataRetreived.
	 */
	private void initializeControl()
	{	
		tabs = (PagerSlidingTabStrip) llTabActivity.findViewById(R.id.tabs);
		pager = (ViewPager) llTabActivity.findViewById(R.id.pager);
		commonBL = new CommonBL(this, TabJobsEnglishActivity.this);
	}

	/**
		 * Creates the view for each screen in view pager
		 * @param screenId
		 */
	private LinearLayout getPagerView(int screenId)
	{
		 return getProductCatlogView(screenId);
	}

	/**
     * To get the view(pagerview) to show List of List View Data  under different categories
     */
    private LinearLayout getProductCatlogView(int pos)
   	{
    	// Each call inflates a new page with its own ListView, Load More footer and category
    	// adapter; the pager calls this once for each page it creates.
    	LinearLayout llScreenView = (LinearLayout) inflater.inflate(R.layout.list_view, null);
    	ListView lv = (ListView) llScreenView.findViewById(R.id.lvData);

    	// Lists are added in call order, which is the order the pager creates pages.
    	arrListView.add(lv);
    	// Each list has its own Load More footer; a tap on it acts as llLoadMore.
    	LinearLayout llListLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);
    	llListLoadMore.setOnClickListener(new View.OnClickListener() {
    	    @Override
    	    public void onClick(View v) {
    	        llLoadMore.performClick();
    	    }
    	});
    	// The footer is kept in the list's tag so that setSelectionOnListView and the offline path
    	// can add or remove it later without another lookup.
    	lv.setTag(llListLoadMore);
    	
   		// pos is matched against the CurrentAffairType constants, so a page gets an adapter only
   		// when its position equals one of them; the adapter is built on the category's current
   		// vector, which may be null and then shows zero rows.
   		switch (pos) {
			case CurrentAffairType.JOB_WALKIN_EN:
				adapter_WalkIn = new LatestNewsListDataAdapter(vecDataDAOs_WalkIn, CurrentAffairType.JOB_WALKIN_EN);
				lv.setAdapter(adapter_WalkIn);
				break;
			case CurrentAffairType.JOB_BANKS_EN:
				adapter_Banks = new LatestNewsListDataAdapter(vecDataDAOs_Banks, CurrentAffairType.JOB_BANKS_EN);
				lv.setAdapter(adapter_Banks);
				break;
			case CurrentAffairType.JOB_FRESHER_EN:
				adapter_Fresher = new LatestNewsListDataAdapter(vecDataDAOs_Fresher, CurrentAffairType.JOB_FRESHER_EN);
				lv.setAdapter(adapter_Fresher);
				break;
			case CurrentAffairType.JOB_EXPERIENCED_EN:
				adapter_Experienced = new LatestNewsListDataAdapter(vecDataDAOs_Experienced, CurrentAffairType.JOB_EXPERIENCED_EN);
				lv.setAdapter(adapter_Experienced);
				break;
			case CurrentAffairType.JOB_PSU_EN:
				adapter_PSU = new LatestNewsListDataAdapter(vecDataDAOs_PSU, CurrentAffairType.JOB_PSU_EN);
				lv.setAdapter(adapter_PSU);
				break;
			case CurrentAffairType.JOB_ENGINEERING_EN:
				adapter_Engineering = new LatestNewsListDataAdapter(vecDataDAOs_Engineering, CurrentAffairType.JOB_ENGINEERING_EN);
				lv.setAdapter(adapter_Engineering);
				break;
			case CurrentAffairType.JOB_SSC_EN:
				adapter_SSC = new LatestNewsListDataAdapter(vecDataDAOs_SSC, CurrentAffairType.JOB_SSC_EN);
				lv.setAdapter(adapter_SSC);
				break;
			case CurrentAffairType.JOB_STATE_GOVT_EN:
				adapter_State_Govt = new LatestNewsListDataAdapter(vecDataDAOs_State_Govt, CurrentAffairType.JOB_STATE_GOVT_EN);
				lv.setAdapter(adapter_State_Govt);
				break;
			case CurrentAffairType.JOB_DEFENCE_EN:
				adapter_Defence = new LatestNewsListDataAdapter(vecDataDAOs_Defence, CurrentAffairType.JOB_DEFENCE_EN);
				lv.setAdapter(adapter_Defence);
				break;
			case CurrentAffairType.JOB_FACULTY_NON_EN:
				adapter_Faulty_Non = new LatestNewsListDataAdapter(vecDataDAOs_Faulty_Non, CurrentAffairType.JOB_FACULTY_NON_EN);
				lv.setAdapter(adapter_Faulty_Non);
				break;
			case CurrentAffairType.JOB_MISCELLANEOUS_EN:
				adapter_Miscellaneous = new LatestNewsListDataAdapter(vecDataDAOs_Miscellaneous, CurrentAffairType.JOB_MISCELLANEOUS_EN);
				lv.setAdapter(adapter_Miscellaneous);
				break;
			case CurrentAffairType.JOB_MEDICAL_EN:
				adapter_Medical = new LatestNewsListDataAdapter(vecDataDAOs_Medical, CurrentAffairType.JOB_MEDICAL_EN);
				lv.setAdapter(adapter_Medical);
				break;
			case CurrentAffairType.JOB_RESEARCH_SCI_EN:
				adapter_Research_Sci = new LatestNewsListDataAdapter(vecDataDAOs_Research_Sci, CurrentAffairType.JOB_RESEARCH_SCI_EN);
				lv.setAdapter(adapter_Research_Sci);
				break;
			case CurrentAffairType.JOB_SECURITY_POLICE_EN:
				adapter_Security_Police = new LatestNewsListDataAdapter(vecDataDAOs_Security_Police, CurrentAffairType.JOB_SECURITY_POLICE_EN);
				lv.setAdapter(adapter_Security_Police);
				break;

			// A position that matches no category leaves its list without an adapter.
			default:
				break;
		}
    	
   		return llScreenView;
   	}

	/**
	 * Scrolls the current list and shows or hides the load more footer
	 * @param vecNewsData
	 */
	private void setSelectionOnListView(Vector<NewsDataDAO> vecNewsData)
	{
	 	// Runs after a page of results has been appended. It gets only the newly received items,
	 	// not the full vector, and uses their count to decide whether more pages may exist. An
	 	// empty or null page changes nothing, so the footer stays as it was.
	 	if(vecNewsData != null && vecNewsData.size() > 0)
	 	{	 	
		 	// Any failure here, such as no list at selIndex, is caught and ignored, so the data
		 	// update that came before is kept even if the list is not adjusted.
		 	try 
		 	{		 		
        		ListView listView = arrListView.get(selIndex);
        		
        		// getCount includes the footer. Once the list holds more than one page, the view
        		// moves two rows below the first visible one so that the newly appended rows come
        		// into view.
        		if(listView.getCount() > AppConstants.NEWS_MAX_COUNT_PER_PAGE)
                {		
        			listView.setSelectionFromTop(listView.getFirstVisiblePosition()+2, 0);
                }
                // Add the footer if missing
                if(listView.getFooterViewsCount() == 0)
                {                	 
                		listView.addFooterView((View) listView.getTag());                	
                }

                // Remove the footer when the last page was not full
                if (vecNewsData.size() < AppConstants.NEWS_MAX_COUNT_PER_PAGE) {
                	// With a page size of 10, for example, a response of 7 items removes the
                	// footer, and Load More stays hidden until the page view is built again.
                	listView.removeFooterView((View) listView.getTag());
                }
			}
		 	catch (Exception e) 
		 	{
		 		 		
		 	}
	 	}
	 }

	/**
	 * DataListener callback for both the vcount call and the category calls. Each response hides
	 * the loader first. A category response is applied only when message is null and data is a
	 * Vector; otherwise nothing else happens.
	 */
	@Override
	public void dataRetreived(Response response) {
		hideLoader();
		if(response != null) {
			// The vcount call is made only when the security key is missing; when it returns, the
			// request that was waiting on it is tried again if the key came.
			if(response.method == ServiceMethods.WS_GET_VCOUNT) {				
				// When vcount returns with a key, the load that was blocked is retried for the
				// current tab, with isLoadMoreClicked unchanged, so a blocked Load More is
				// repeated as Load More.
				if (AppConstants.SECURITY_API_KEY != null && !AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))
					loadData(selIndex);
			} else if (response.message == null && response.data instanceof Vector<?>) {
				// Each case does the same thing for its category: it creates the vector on first
				// use, appends the new items in order, refreshes the adapter, adjusts the list and
				// saves the whole vector.
				switch (response.method) {
					case WS_GET_JOB_WALKIN_EN:
						// Creating the vector here also marks the category as fetched, so later
						// tab visits do not call the service again.
						if (vecDataDAOs_WalkIn == null) {
							vecDataDAOs_WalkIn = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							// New items are appended after the existing ones, matching the offset
							// loadData sent, so pages build up in order.
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_WalkIn.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							// The adapter now holds the same vector object as this field, so later
							// appends show up once it is notified again.
							adapter_WalkIn.refreshList(vecDataDAOs_WalkIn);
							// Only the received page is passed on, so the footer decision depends
							// on this page's size.
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	// Walk-In is saved under the language type alone, which is the key the
				        	// offline path in loadData reads; the other categories append the
				        	// method to the key.
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE, vecDataDAOs_WalkIn);
				        }
				        break;
					case WS_GET_JOB_BANKS_EN:
						if (vecDataDAOs_Banks == null) {
							vecDataDAOs_Banks = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_Banks.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							adapter_Banks.refreshList(vecDataDAOs_Banks);
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	// The key combines the language type with the method, so each
				        	// category's saved list is kept apart from Walk-In's and from the
				        	// others.
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Banks);
				        }
				        break;
					case WS_GET_JOB_FRESHER_EN:
						if (vecDataDAOs_Fresher == null) {
							vecDataDAOs_Fresher = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_Fresher.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							adapter_Fresher.refreshList(vecDataDAOs_Fresher);
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Fresher);
				        }
				        break;
					case WS_GET_JOB_EXPERIENCED_EN:
						if (vecDataDAOs_Experienced == null) {
							vecDataDAOs_Experienced = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_Experienced.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							adapter_Experienced.refreshList(vecDataDAOs_Experienced);
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Experienced);
				        }
				        break;
					case WS_GET_JOB_PSU_EN:
						if (vecDataDAOs_PSU == null) {
							vecDataDAOs_PSU = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_PSU.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							adapter_PSU.refreshList(vecDataDAOs_PSU);
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_PSU);
				        }
				        break;
					case WS_GET_JOB_ENGINEERING_EN:
						if (vecDataDAOs_Engineering == null) {
							vecDataDAOs_Engineering = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_Engineering.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							adapter_Engineering.refreshList(vecDataDAOs_Engineering);
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Engineering);
				        }
				        break;
					case WS_GET_JOB_SSC_EN:
						if (vecDataDAOs_SSC == null) {
							vecDataDAOs_SSC = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_SSC.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							adapter_SSC.refreshList(vecDataDAOs_SSC);
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_SSC);
				        }
				        break;
					case WS_GET_JOB_STATE_GOVT_EN:
						if (vecDataDAOs_State_Govt == null) {
							vecDataDAOs_State_Govt = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_State_Govt.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							adapter_State_Govt.refreshList(vecDataDAOs_State_Govt);
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_State_Govt);
				        }
				        break;
					case WS_GET_JOB_DEFENCE_EN:
						if (vecDataDAOs_Defence == null) {
							vecDataDAOs_Defence = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_Defence.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							adapter_Defence.refreshList(vecDataDAOs_Defence);
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Defence);
				        }
				        break;
					case WS_GET_JOB_FACULTY_NON_EN:
						if (vecDataDAOs_Faulty_Non == null) {
							vecDataDAOs_Faulty_Non = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_Faulty_Non.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							adapter_Faulty_Non.refreshList(vecDataDAOs_Faulty_Non);
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Faulty_Non);
				        }
				        break;
					case WS_GET_JOB_MISCELLANEOUS_EN:
						if (vecDataDAOs_Miscellaneous == null) {
							vecDataDAOs_Miscellaneous = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_Miscellaneous.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							adapter_Miscellaneous.refreshList(vecDataDAOs_Miscellaneous);
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Miscellaneous);
				        }
				        break;
					case WS_GET_JOB_MEDICAL_EN:
						if (vecDataDAOs_Medical == null) {
							vecDataDAOs_Medical = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_Medical.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							adapter_Medical.refreshList(vecDataDAOs_Medical);
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Medical);
				        }
				        break;
					case WS_GET_JOB_RESEARCH_SCI_EN:
						if (vecDataDAOs_Research_Sci == null) {
							vecDataDAOs_Research_Sci = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_Research_Sci.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							adapter_Research_Sci.refreshList(vecDataDAOs_Research_Sci);
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Research_Sci);
				        }
				        break;
					case WS_GET_JOB_SECURITY_POLICE_EN:
						if (vecDataDAOs_Security_Police == null) {
							vecDataDAOs_Security_Police = new Vector<NewsDataDAO>();
						}
				        if (response.data != null) {
							for (int count = 0; count < ((Vector<?>)response.data).size(); count++) {
								vecDataDAOs_Security_Police.addElement((NewsDataDAO)((Vector<?>) response.data).elementAt(count));
							}							
							adapter_Security_Police.refreshList(vecDataDAOs_Security_Police);
							setSelectionOnListView((Vector<NewsDataDAO>) response.data);
				        	CommonDA commonDA = new CommonDA();
				        	commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Security_Police);
				        }
				        break;
				}
			}
		}
	}

	// Call particular news according to clicked category
	private void loadData(int pos)
	{
	    	// Chooses between three paths: online with a key, which fetches the category page;
	    	// online without a key, which calls vcount first; and offline, where only position 0
	    	// can show data.
	    	if(NetworkUtility.isNetworkConnectionAvailable(this)) {
	    		// Without a key, no category call is made. The vcount response comes back through
	    		// dataRetreived, which calls loadData(selIndex) again once the key is set.
	    		if(AppConstants.SECURITY_API_KEY == null || AppConstants.SECURITY_API_KEY.equalsIgnoreCase("")) {
	    			showLoader("Please wait...");
	    			new CommonBL(this, this).callGetVCountService();
	    		} else {
					switch (pos) {
						case CurrentAffairType.JOB_WALKIN_EN:
							// If the Walk-In articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_WalkIn == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								// Requests the next page from offset 0 when the vector is null, or
								// from its size when it is not; after two pages of 10, for
								// example, the offset is 20.
								commonBL.getJobWalkInENData("ENGLISH", vecDataDAOs_WalkIn==null ? 0 : vecDataDAOs_WalkIn.size(), AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_WALKIN_CHID_EN, AppConstants.JOB_WALKIN_TID_EN);
							}
							break;
						case CurrentAffairType.JOB_BANKS_EN:
							// If the Banks articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_Banks == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								commonBL.getJobBanksENData("ENGLISH", vecDataDAOs_Banks==null ? 0 : vecDataDAOs_Banks.size(), AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_BANKS_CHID_EN, AppConstants.JOB_BANKS_TID_EN);
							}
							break;
						case CurrentAffairType.JOB_FRESHER_EN:
							// If the Fresher articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_Fresher == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								commonBL.getJobFreshersENData("ENGLISH", vecDataDAOs_Fresher ==null ? 0 : vecDataDAOs_Fresher.size(), AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_FRESHER_CHID_EN, AppConstants.JOB_FRESHER_TID_EN);
							}
							break;
						case CurrentAffairType.JOB_EXPERIENCED_EN:
							// If the Experienced articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_Experienced == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								// This category passes JOB_EXP_SID where the others pass JOB_SID.
								commonBL.getJobExperiencedENData("ENGLISH", vecDataDAOs_Experienced ==null ? 0 : vecDataDAOs_Experienced.size(), AppConstants.JOB_CID, AppConstants.JOB_EXP_SID, AppConstants.JOB_EXPERIENCED_CHID_EN, AppConstants.JOB_EXPERIENCED_TID_EN);
							}
							break;
						case CurrentAffairType.JOB_PSU_EN:
							// If the PSU articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_PSU == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								commonBL.getJobPSUENData("ENGLISH", vecDataDAOs_PSU==null ? 0 : vecDataDAOs_PSU.size(), AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_PSU_CHID_EN, AppConstants.JOB_PSU_TID_EN);
							}
							break;
						case CurrentAffairType.JOB_ENGINEERING_EN:
							// If the Engineering articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_Engineering == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								commonBL.getJobEngineeringENData("ENGLISH", vecDataDAOs_Engineering==null ? 0 : vecDataDAOs_Engineering.size(), AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_ENGINEERING_CHID_EN, AppConstants.JOB_ENGINEERING_TID_EN);
							}
							break;
						case CurrentAffairType.JOB_SSC_EN:
							// If the SSC articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_SSC == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								commonBL.getJobSSCENData("ENGLISH", vecDataDAOs_SSC==null ? 0 : vecDataDAOs_SSC.size(), AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_SSC_CHID_EN, AppConstants.JOB_SSC_TID_EN);
							}
							break;
						case CurrentAffairType.JOB_STATE_GOVT_EN:
							// If the State Govt articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_State_Govt == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								commonBL.getJobStateGovtENData("ENGLISH", vecDataDAOs_State_Govt==null ? 0 : vecDataDAOs_State_Govt.size(), AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_STATE_GOVT_CHID_EN, AppConstants.JOB_STATE_GOVT_TID_EN);
							}
							break;
						case CurrentAffairType.JOB_DEFENCE_EN:
							// If the Defence articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_Defence == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								commonBL.getJobDefenceENData("ENGLISH", vecDataDAOs_Defence==null ? 0 : vecDataDAOs_Defence.size(), AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_DEFENCE_CHID_EN, AppConstants.JOB_DEFENCE_TID_EN);
							}
							break;
						case CurrentAffairType.JOB_FACULTY_NON_EN:
							// If the Faculty articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_Faulty_Non == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								commonBL.getJobFacultyNonENData("ENGLISH", vecDataDAOs_Faulty_Non==null ? 0 : vecDataDAOs_Faulty_Non.size(), AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_FACULTY_NON_CHID_EN, AppConstants.JOB_FACULTY_NON_TID_EN);
							}
							break;
						case CurrentAffairType.JOB_MISCELLANEOUS_EN:
							// If the Miscellaneous articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_Miscellaneous == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								commonBL.getJobMiscellaneousENData("ENGLISH", vecDataDAOs_Miscellaneous==null ? 0 : vecDataDAOs_Miscellaneous.size(), AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_MISCELLANEOUS_CHID_EN, AppConstants.JOB_MISCELLANEOUS_TID_EN);
							}
							break;
						case CurrentAffairType.JOB_MEDICAL_EN:
							// If the Medical articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_Medical == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								commonBL.getJobMedicalENData("ENGLISH", vecDataDAOs_Medical==null ? 0 : vecDataDAOs_Medical.size(), AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_MEDICAL_CHID_EN, AppConstants.JOB_MEDICAL_TID_EN);
							}
							break;
						case CurrentAffairType.JOB_RESEARCH_SCI_EN:
							// If the Research articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_Research_Sci == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								commonBL.getJobResearchENData("ENGLISH", vecDataDAOs_Research_Sci==null ? 0 : vecDataDAOs_Research_Sci.size(), AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_RESEARCH_SCI_CHID_EN, AppConstants.JOB_RESEARCH_SCI_TID_EN);
							}
							break;
						case CurrentAffairType.JOB_SECURITY_POLICE_EN:
							// If the Security articles are already retrieved previously, then do not make a call to web service again
							if(vecDataDAOs_Security_Police == null || isLoadMoreClicked) {
								showLoader("Please wait...");
								commonBL.getJobSecurityENData("ENGLISH", vecDataDAOs_Security_Police==null ? 0 : vecDataDAOs_Security_Police.size(), AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_SECURITY_POLICE_CHID_EN, AppConstants.JOB_SECURITY_POLICE_TID_EN);
							}
							break;
					}
				}
	    	} else if(pos == 0) {
	    		// Offline and never fetched: the saved Walk-In list is read off the UI thread and
	    		// then shown on the UI thread.
	    		if(vecDataDAOs_WalkIn == null ) {
	    			new Thread(new Runnable() {

						@Override
						public void run() {
							showLoader("Please wait...");
			    			CommonDA commonDA = new CommonDA();
			    			// Shows stored data for the current language without keeping it as the
			    			// Walk-In vector, so an online visit still fetches from the start.
			    			final Vector<NewsDataDAO> vecStored = commonDA.getLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE);
			    			runOnUiThread(new Runnable() {					
								@Override
								public void run() {
									// The loader is hidden whether or not stored data was found;
									// with none, the list stays empty.
									hideLoader();
									if(vecStored != null && vecStored.size() > 0) {
										adapter_WalkIn.refreshList(vecStored);
										// The footer is added to the list at selIndex so that Load
										// More is offered; tapping it offline shows the no-network
										// dialog.
										ListView lv = arrListView.get(selIndex);	
										if (lv.getFooterViewsCount() == 0)
											lv.addFooterView((View) lv.getTag());
									}
								}
							});
						}	    				
					}).start();
		    	} else {
		    		// Offline with data already fetched, the adapter is given the existing vector
		    		// again and no request is made.
		    		adapter_WalkIn.refreshList(vecDataDAOs_WalkIn);
		    	}
	    	} else {
	    		// Any other tab offline gets the no-network dialog; answering it with the
	    		// No_Internet tag moves the pager back to the first tab.
	    		showNoNetworkPopup();
	    	}
	 }

	/**
	 * The No_Internet tag is what onButtonYesClick matches to move the pager back to the first
	 * tab.
	 */
	private void showNoNetworkPopup(){
		showCustomDialog(this,getString(R.string.lbl_alert),getString(R.string.err_no_network),getString(R.string.lbl_ok),null,"No_Internet");
	}
	
	// Pager for Different news within Tabs
    private class MyPagerAdapter extends PagerAdapter
    {
    	/**
    	 * Titles are read at call time, so after a language change the rebuilt pager and tab strip
    	 * show the new strings.
    	 */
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

		/**
		 * Builds a new page view for the position and inserts it into the pager at that child
		 * index; the returned layout is the key that isViewFromObject and destroyItem compare
		 * against.
		 */
		@Override
		public Object instantiateItem(View container, int position)
		{
			// Get the view for each tab
		 	LinearLayout layout =  getPagerView(position);
		 	((ViewPager) container).addView(layout, position);
		 	
			//returning current View
			return layout;
		}

		/**
		 * Removes the page's layout; its ListView stays in arrListView.
		 */
		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager) container).removeView((LinearLayout)object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// A page matches its key only when it is the same layout object that instantiateItem
			// returned.
			return view == ((LinearLayout)object);
		}
    }
    
	// Assigning categories data to each list view list row item
	private class LatestNewsListDataAdapter extends BaseAdapter
	{
		/**
		 * vecNewsData is the vector that was passed in, not a copy; caType is the category
		 * constant and chooses the row style in getView.
		 */
		private Vector<NewsDataDAO> vecNewsData;
		private int caType;
		private ImageLoader imageLoader ;
		private ImageLoader imageLoaderBig ;
		/**
		 * Two loaders are kept, one for the large first row and one for the small thumbnails.
		 */
		public LatestNewsListDataAdapter(Vector<NewsDataDAO> vecNewsData, int position)
		{
			this.vecNewsData = vecNewsData;
			this.caType = position;
			imageLoader = new ImageLoader(TabJobsEnglishActivity.this);
			imageLoaderBig = new ImageLoader(TabJobsEnglishActivity.this);
		}

		@Override
		public int getCount()
		{
			// A null or empty vector gives zero rows, so getView is never called before data
			// arrives.
			if(vecNewsData!=null&&vecNewsData.size()>0)
				return vecNewsData.size();
			else
				return 0;
		}

		@Override
		public Object getItem(int position)
		{
			// Returns the position itself, not the item; rows carry their item in the view tag
			// instead.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Swaps in the given vector and redraws the list; the offline path passes stored data here
		 * without putting it in the activity's field.
		 */
		public void refreshList(Vector<NewsDataDAO> vecNewsData)
		{
			this.vecNewsData=vecNewsData;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Inflates a new row for every call and does not reuse convertView. The row style
			// depends on the category and on the position.
			View view = inflater.inflate(R.layout.list_content, null);
			NewsDataDAO dataDAO = vecNewsData.elementAt(position);
			ImageView logo;
			 ImageView logoBig;
			TextView tvHeadline;
			TextView tvShortDescription;
			// Only the first Walk-In row uses the large layout, with a 300 by 150 image and the
			// headline alone.
			if (caType == CurrentAffairType.JOB_WALKIN_EN && position == 0) {
				view.findViewById(R.id.llNewsNormal).setVisibility(View.GONE);
				view.findViewById(R.id.rlNewsBig).setVisibility(View.VISIBLE);
				 tvHeadline = (TextView) view.findViewById(R.id.tvHeadlineBig);
				logoBig = (ImageView) view.findViewById(R.id.ivLogoBig);
				imageLoaderBig.displayImageResized(300, 150, dataDAO.ImagePath, logoBig, R.drawable.sakshi_logo);
				tvHeadline.setText(dataDAO.HeadLine);

			} else if ((position > 0 && position != vecNewsData.size() - 1)) {
				 // Middle rows, not the first and not the last, can carry an ad slot. The first
				 // row of other categories and the last row of any category use the plain branch
				 // below.
				 tvHeadline = (TextView) view.findViewById(R.id.tvHeadline);
				tvShortDescription = (TextView) view.findViewById(R.id.tvShortDescription);
				// The ad shows at positions 4, 9, 14 and so on, and only while online; with 10
				// items, position 9 is the last row and falls to the branch without an ad.
				if (position % 5 == 4) {
					if (NetworkUtility.isNetworkConnectionAvailable(TabJobsEnglishActivity.this)) {
						view.findViewById(R.id.llAdMobs).setVisibility(View.VISIBLE);
						PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
						PublisherAdView mPublisherAdView = (PublisherAdView) view.findViewById(R.id.adView);
						mPublisherAdView.loadAd(adRequest);
					}
				}
				 logo = (ImageView) view.findViewById(R.id.ivLogo);
				imageLoader.displayImageResized(75, 65, dataDAO.ImagePath, logo, R.drawable.sakshi_logo);
				// Walk-In rows show the highlight text when it is not null or empty and hide it
				// otherwise; other categories always hide it.
				if (caType == CurrentAffairType.JOB_WALKIN_EN) {
					tvHeadline.setText(dataDAO.HeadLine);
					if (dataDAO.HighlightNews == null || dataDAO.HighlightNews.equalsIgnoreCase("")) {
						tvShortDescription.setVisibility(View.GONE);
					} else {
						tvShortDescription.setText(dataDAO.HighlightNews);
					}

				} else {
					tvHeadline.setText(dataDAO.HeadLine);
					tvShortDescription.setVisibility(View.GONE);
				}
			}else{
				 // Same rendering as the middle rows but with no ad slot; this covers the last row
				 // and the first row of categories other than Walk-In.
				 tvHeadline = (TextView) view.findViewById(R.id.tvHeadline);
				tvShortDescription = (TextView) view.findViewById(R.id.tvShortDescription);
				 logo = (ImageView) view.findViewById(R.id.ivLogo);
				imageLoader.displayImageResized(75, 65, dataDAO.ImagePath, logo, R.drawable.sakshi_logo);
				if (caType == CurrentAffairType.JOB_WALKIN_EN) {
					tvHeadline.setText(dataDAO.HeadLine);
					if (dataDAO.HighlightNews == null || dataDAO.HighlightNews.equalsIgnoreCase("")) {
						tvShortDescription.setVisibility(View.GONE);
					} else {
						tvShortDescription.setText(dataDAO.HighlightNews);
					}

				} else {
					tvHeadline.setText(dataDAO.HeadLine);
					tvShortDescription.setVisibility(View.GONE);
				}
			}
			// The item is kept on the row so that the click handler reads the row's own item
			// rather than a captured position.
			view.setTag(dataDAO);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the detail screen with the item's id, headline, highlight and image
					// path; from_Favorite is false because the item comes from this list.
					NewsDataDAO dataDAO = (NewsDataDAO)v.getTag();
					Intent newsDetailIntent = new Intent(TabJobsEnglishActivity.this, NewsDetailActivity.class);
					newsDetailIntent.putExtra("news_Id", dataDAO.NewsId);
					newsDetailIntent.putExtra("news_HeadLine", dataDAO.HeadLine);
					newsDetailIntent.putExtra("news_HighlightNews", dataDAO.HighlightNews);
					newsDetailIntent.putExtra("news_ImagePath", dataDAO.ImagePath);
					newsDetailIntent.putExtra("from_Favorite", false);
					startActivity(newsDetailIntent);
				}
			});

			return view;
		}

	}
	 
	@Override
	public void onBackPressed() {
		// Finishes this activity directly and skips the base class's back handling.
		finish();
	}
	 
	/**
	 * Dialog results are told apart by the tag given when the dialog was shown; tags with no
	 * branch here, such as No_Internet_Load_More, get only the base class handling.
	 */
	@Override
	public void onButtonYesClick(String from) {
		super.onButtonYesClick(from);
		if(from.equalsIgnoreCase("Exit")) {
			closeApp();
		} else if(from.equalsIgnoreCase("Subscribe")) {
			// Moves back to the first tab before the subscription screen opens.
			pager.setCurrentItem(0, true);
			startActivity(new Intent(this, SubscriptionDetailsActivity.class));
		} else if(from.equalsIgnoreCase("Subscribe_Load_More")) {			
			startActivity(new Intent(this, SubscriptionDetailsActivity.class));
		} else if(from.equalsIgnoreCase("No_Internet")) {
			// After the no-network alert for another tab, the pager moves back to the first tab.
			pager.setCurrentItem(0, true);
		}
	}
	
	@Override
	public void onButtonNoClick(String from) {
		super.onButtonNoClick(from);
		 // Declining a Subscribe prompt also moves back to the first tab; declining the Load More
		 // prompt leaves the current tab as it is.
		 if(from.equalsIgnoreCase("Subscribe")) {
			pager.setCurrentItem(0, true);
		}
	}
}
