/*
 * Shows general-knowledge news as a row of tabs, one scrollable list per category, fetched in
 * pages from a web service and shown in Telugu. initialize builds the tab strip and pager, and
 * every page gets its own ListView, adapter and Load More footer. loadData asks CommonBL for a
 * category's next batch, starting at the count already held. The answer comes back through
 * dataRetreived, which appends it to that category's Vector, refreshes the adapter, updates the
 * footer and saves the list through CommonDA. With no network, only tab 0 can show data, read from
 * that saved copy.
 */
package com.dk.sakshieducation.view;

import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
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
 * Passes itself to CommonBL as both context and DataListener, so each web-service answer started
 * here, including the key-count call, ends up in dataRetreived.
 */
public class TabGKTeluguActivity extends BaseGKTEActivity implements DataListener{
	
	private PagerSlidingTabStrip tabs;
	private ViewPager pager; 
	/**
	 * The pager reports TITLES.length as its page count. Adding a tab therefore needs a larger
	 * array, a title here and in selLanguageChanged, and a case in getProductCatlogView and
	 * loadData.
	 */
	private String[] TITLES = new String[12]; 
	/**
	 * Position of the tab on screen. Load More, the key-count retry and setSelectionOnListView all
	 * act on this index.
	 */
	private int selIndex = 0;
	private MyPagerAdapter adapter;
	private LinearLayout llTabActivity, llLoadMore;
	/**
	 * One adapter per category, assigned when its page is built. dataRetreived calls refreshList
	 * on the one matching the response method.
	 */
	private LatestNewsListDataAdapter adapter_International, adapter_National, adapter_Bitbank,
	adapter_Geography, adapter_Economy, adapter_History, adapter_Polity, adapter_Science_Tech,
	adapter_Awards, adapter_Sports, adapter_Miscellaneous, adapter_Who_Is_Who, adapter_Indian_States,
	adapter_Govt_Schemes, adapter_Disaster_Mng;

	/**
	 * When true, loadData fetches even if the category already has data, using its size as the
	 * start offset. It stays set after a Load More until a tab change, a language change or
	 * initialize clears it.
	 */
	private boolean isLoadMoreClicked = false;
	private CommonBL commonBL;
	/**
	 * A null Vector means the category was never fetched, which is what loadData tests before a
	 * first request. A non-null one accumulates every batch received.
	 */
	private Vector<NewsDataDAO> vecDataDAOs_International, vecDataDAOs_National, vecDataDAOs_Bitbank,
	vecDataDAOs_Geography, vecDataDAOs_Economy, vecDataDAOs_History, vecDataDAOs_Polity, vecDataDAOs_Science_Tech,
	vecDataDAOs_Awards, vecDataDAOs_Sports, vecDataDAOs_Miscellaneous, vecDataDAOs_Who_Is_Who, 
	vecDataDAOs_Indian_States, vecDataDAOs_Govt_Schemes, vecDataDAOs_Disaster_Mng;

	/**
	 * Holds the page ListViews in the order pages were built; arrListView.get(selIndex) relies on
	 * that order matching tab positions.
	 */
	private ArrayList<ListView> arrListView = new ArrayList<ListView>();

	/**
	 * Builds the screen in a fixed order: titles from resources, so they follow the current
	 * locale; the tab layout; the shared Load More view; the pager wiring; then the first load.
	 * llLoadMore must exist before pages are built, because their footers forward clicks to it.
	 */
	public void initialize() {
		Resources resources = getResources();
		TITLES[0] = resources.getString(R.string.gk_international);
		TITLES[1] = resources.getString(R.string.gk_national);
		TITLES[2] = resources.getString(R.string.gk_economy);
		TITLES[3] = resources.getString(R.string.gk_polity);
		TITLES[4] = resources.getString(R.string.gk_science_tech);
		TITLES[5] = resources.getString(R.string.gk_awards);
		TITLES[6] = resources.getString(R.string.gk_sports);
		TITLES[7] = resources.getString(R.string.gk_miscellaneous);
		TITLES[8] = resources.getString(R.string.gk_who_is_who);
		TITLES[9] = resources.getString(R.string.gk_indian_states);
		TITLES[10] = resources.getString(R.string.gk_govt_schemes);
		TITLES[11] = resources.getString(R.string.gk_disaster_mng);

		// Logs the stored GCM id, or an empty string when none is saved.
		LogUtils.e("GCM", preference.getStringFromPreference("gcmId", ""));
		llTabActivity = (LinearLayout) inflater.inflate(R.layout.tab_layout, null);
		llBody.addView(llTabActivity, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		llLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);
		// The shared Load More handler, also reached through each list footer via performClick.
		// Without a network it shows a popup tagged "No_Internet_Load_More" and fetches nothing.
		llLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(NetworkUtility.isNetworkConnectionAvailable(TabGKTeluguActivity.this)){
					// While subscriptions are enabled and the user is not subscribed, it opens a
					// Yes/No dialog instead. Yes on that dialog goes to the subscription screen in
					// onButtonYesClick.
					if(AppConstants.SUBSCRIPTION_ENABLED && (!AppConstants.IS_USER_SUBSCRIBED)){
						showCustomDialog(TabGKTeluguActivity.this, "Alert!", "To access this feature, you need to subscribe.", 
								"Yes", "No", "Subscribe_Load_More");
					}else{
						// The flag must be set before loadData, or a tab that already has data
						// would skip the request.
						isLoadMoreClicked = true;
						loadData(selIndex);
					}
				}else{
					showCustomDialog(TabGKTeluguActivity.this, getString(R.string.lbl_alert), getString(R.string.err_no_network), 
							getString(R.string.lbl_ok), null, "No_Internet_Load_More");
				}
			}
		});

		// Assigns tabs, pager and commonBL, so it has to run before any of them is used below.
		initializeControl();

		adapter = new MyPagerAdapter();

		pager.setAdapter(adapter);
		// Eleven offscreen pages keep all twelve pages and their adapters alive. A response for a
		// category can then refresh its list even when that tab is not on screen.
		pager.setOffscreenPageLimit(TITLES.length-1);
		// Converts 4dp to pixels for the current screen; at a density of 2.0 this gives 8 pixels.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		// Binds the strip to the pager so it reads getCount and getPageTitle for its labels.
		tabs.setViewPager(pager);
		pager.setEnabled(false);
		pager.setClickable(false);

		// Selecting a tab records its index, drops any pending Load More and calls loadData.
		// loadData fetches only if that category was never loaded.
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selIndex = position;
				isLoadMoreClicked = false;
				loadData(selIndex);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Swallow touches so pages change only through the tabs
		pager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// Makes the first call a fresh fetch from offset 0 rather than an append.
		isLoadMoreClicked = false;

		// Loads tab 0; loadData treats position 0 as the international tab when offline.
		loadData(0);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the base-class ad view refreshes each time the screen returns.
		showAdView();
	}

	@Override
	public void selLanguageChanged(String selLanguage) {
		isLoadMoreClicked = false;
		// Empties the list cache before the new adapter builds its pages. Those pages add their
		// ListViews again, so indexes start at 0 once more.
		arrListView.removeAll(arrListView);
		TextView tvLoadMore = (TextView) llLoadMore.findViewById(R.id.tvLoadMore);
		// Resets the label, since the Load More view is kept across the rebuild.
		tvLoadMore.setText(R.string.lbl_load_more);

		Resources resources = getResources();
		TITLES[0] = resources.getString(R.string.gk_international);
		TITLES[1] = resources.getString(R.string.gk_national);
		TITLES[2] = resources.getString(R.string.gk_economy);
		TITLES[3] = resources.getString(R.string.gk_polity);
		TITLES[4] = resources.getString(R.string.gk_science_tech);
		TITLES[5] = resources.getString(R.string.gk_awards);
		TITLES[6] = resources.getString(R.string.gk_sports);
		TITLES[7] = resources.getString(R.string.gk_miscellaneous);
		TITLES[8] = resources.getString(R.string.gk_who_is_who);
		TITLES[9] = resources.getString(R.string.gk_indian_states);
		TITLES[10] = resources.getString(R.string.gk_govt_schemes);
		TITLES[11] = resources.getString(R.string.gk_disaster_mng);

		// A new adapter makes the pager create every page again, each with a new ListView and
		// category adapter built from the current Vectors.
		adapter = new MyPagerAdapter();

		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(TITLES.length-1);
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		tabs.setViewPager(pager);
		pager.setEnabled(false);
		pager.setClickable(false);
		// Redraws the strip so it shows the newly loaded title strings.
		tabs.notifyDataSetChanged();
		// Only the international Vector is cleared, so loadData(0) fetches it anew. The other
		// categories keep their data and are not refetched on selection.
		vecDataDAOs_International = null;
		selIndex = 0;
		loadData(0);
	}

	/**
	 * Looks up the tab strip and pager inside the inflated tab layout and creates the service
	 * helper.
	 */
	private void initializeControl() {
		tabs = (PagerSlidingTabStrip) llTabActivity.findViewById(R.id.tabs);
		pager = (ViewPager) llTabActivity.findViewById(R.id.pager);
		commonBL = new CommonBL(this, this);
	}

	/**
	 * Gives every pager position the same list-page layout.
	 */
	private LinearLayout getPagerView(int position) {
		return getProductCatlogView(position);
	}

	/**
	 * Builds one page: a ListView, its own Load More footer and the adapter for the category at
	 * this position.
	 */
	private LinearLayout getProductCatlogView(int position) {
		LinearLayout llProductCatlog = (LinearLayout) inflater.inflate(R.layout.list_view, null);
		ListView lvData = (ListView) llProductCatlog.findViewById(R.id.lvData);

		// The list is recorded here, in creation order; that is the index setSelectionOnListView
		// and the offline path later read.
		arrListView.add(lvData);
		// Each list has its own Load More footer; a tap on it acts as llLoadMore.
		LinearLayout llListLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);
		llListLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llLoadMore.performClick();
			}
		});
		// The footer is only stored as the list's tag here. setSelectionOnListView or the offline
		// path attaches it once data arrives.
		lvData.setTag(llListLoadMore);

		// Positions map to CurrentAffairType constants. The adapter receives the category's
		// current Vector, which may still be null; its getCount then reports 0 until refreshList.
		switch(position){
		case CurrentAffairType.INTERNATIONAL_GK_TE:
			lvData.setAdapter(adapter_International = new LatestNewsListDataAdapter(vecDataDAOs_International, CurrentAffairType.INTERNATIONAL_GK_TE));
			break;
		case CurrentAffairType.NATIONAL_GK_TE:
			lvData.setAdapter(adapter_National = new LatestNewsListDataAdapter(vecDataDAOs_National, CurrentAffairType.NATIONAL_GK_TE));
			break;
		case CurrentAffairType.ECONOMY_GK_TE:
			lvData.setAdapter(adapter_Economy = new LatestNewsListDataAdapter(vecDataDAOs_Economy, CurrentAffairType.ECONOMY_GK_TE));
			break;
		case CurrentAffairType.POLITY_GK_TE:
			lvData.setAdapter(adapter_Polity = new LatestNewsListDataAdapter(vecDataDAOs_Polity, CurrentAffairType.POLITY_GK_TE));
			break;
		case CurrentAffairType.SCIENCE_TECH_GK_TE:
			lvData.setAdapter(adapter_Science_Tech = new LatestNewsListDataAdapter(vecDataDAOs_Science_Tech, CurrentAffairType.SCIENCE_TECH_GK_TE));
			break;
		case CurrentAffairType.AWARDS_GK_TE:
			lvData.setAdapter(adapter_Awards = new LatestNewsListDataAdapter(vecDataDAOs_Awards, CurrentAffairType.AWARDS_GK_TE));
			break;
		case CurrentAffairType.SPORTS_GK_TE:
			lvData.setAdapter(adapter_Sports = new LatestNewsListDataAdapter(vecDataDAOs_Sports, CurrentAffairType.SPORTS_GK_TE));
			break;
		case CurrentAffairType.MISCELLANEOUS_GK_TE:
			lvData.setAdapter(adapter_Miscellaneous = new LatestNewsListDataAdapter(vecDataDAOs_Miscellaneous, CurrentAffairType.MISCELLANEOUS_GK_TE));
			break;
		case CurrentAffairType.WHO_IS_WHO_GK_TE:
			lvData.setAdapter(adapter_Who_Is_Who = new LatestNewsListDataAdapter(vecDataDAOs_Who_Is_Who, CurrentAffairType.WHO_IS_WHO_GK_TE));
			break;
		case CurrentAffairType.INDIAN_STATES_GK_TE:
			lvData.setAdapter(adapter_Indian_States = new LatestNewsListDataAdapter(vecDataDAOs_Indian_States, CurrentAffairType.INDIAN_STATES_GK_TE));
			break;
		case CurrentAffairType.GOVT_SCHEMES_GK_TE:
			lvData.setAdapter(adapter_Govt_Schemes = new LatestNewsListDataAdapter(vecDataDAOs_Govt_Schemes, CurrentAffairType.GOVT_SCHEMES_GK_TE));
			break;
		case CurrentAffairType.DISASTER_MNG_GK_TE:
			lvData.setAdapter(adapter_Disaster_Mng = new LatestNewsListDataAdapter(vecDataDAOs_Disaster_Mng, CurrentAffairType.DISASTER_MNG_GK_TE));
			break;
		}
		return llProductCatlog;
	}

	/**
	 * Supplies the twelve pages from TITLES and returns each page's root LinearLayout as its key.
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
			// Inflates a new page and adds it to the pager at the given child index, returning the
			// same view as the key that isViewFromObject checks.
			LinearLayout llView = (LinearLayout) getPagerView(position);
			((ViewPager)container).addView(llView, position);
			return llView;
		}

		/**
		 * Removes the page view the pager no longer keeps. With the offscreen limit set to eleven,
		 * that normally happens only when the adapter is replaced.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView((LinearLayout) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison, since the key object is the page view itself.
			return view==((LinearLayout)object);
		}
	}

	/**
	 * Renders one category's news rows and opens the detail screen on a tap. Each adapter holds
	 * its own category type and two image loaders.
	 */
	private class LatestNewsListDataAdapter extends BaseAdapter {
		private Vector<NewsDataDAO> vecNewsData;
		private ImageLoader imageLoader, imageLoaderBig;
		private int caType;

		/**
		 * Keeps a reference to the given Vector, possibly null. The big loader serves the
		 * international headline image, the other serves the thumbnails.
		 */
		public LatestNewsListDataAdapter(Vector<NewsDataDAO> vecNewsData, int caType) {
			this.vecNewsData = vecNewsData;
			this.caType = caType;
			imageLoader = new ImageLoader(TabGKTeluguActivity.this);
			imageLoaderBig = new ImageLoader(TabGKTeluguActivity.this);
		}

		@Override
		public int getCount() {
			// A null or empty Vector gives zero rows, so a list can be shown before any data
			// exists.
			if(vecNewsData != null && vecNewsData.size() > 0){
				return vecNewsData.size();
			}else{
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the news item; rows carry their item in the view tag
			// instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Swaps in the given Vector and redraws the list. dataRetreived passes the category's full
		 * accumulated Vector, not only the new batch.
		 */
		public void refreshList(Vector<NewsDataDAO> vecNewsData){
			this.vecNewsData = vecNewsData;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused, so each row
			// starts from the layout defaults.
			convertView = inflater.inflate(R.layout.list_content, null);
			final NewsDataDAO newsDataDAO = vecNewsData.elementAt(position);
			// The first international row uses the large layout: the normal block is hidden and
			// the headline image is shown at 300 by 150.
			if(caType == CurrentAffairType.INTERNATIONAL_GK_TE && position == 0){
				View rlNewsBig = convertView.findViewById(R.id.rlNewsBig);
				View llNewsNormal = convertView.findViewById(R.id.llNewsNormal);
				llNewsNormal.setVisibility(View.GONE);
				rlNewsBig.setVisibility(View.VISIBLE);

				TextView tvHeadlineBig = (TextView) convertView.findViewById(R.id.tvHeadlineBig);
				ImageView ivLogoBig = (ImageView) convertView.findViewById(R.id.ivLogoBig);
				Log.i("newsDataDAO.ImagePath", newsDataDAO.ImagePath);
				imageLoaderBig.displayImageResized(300, 150, newsDataDAO.ImagePath, ivLogoBig, 
						R.drawable.sakshi_logo);
				tvHeadlineBig.setText(newsDataDAO.HeadLine);
			}else if(position == 0 || position == vecNewsData.size()-1){
				// The first row of other tabs and the last row of any tab use the normal layout
				// without an ad slot. With ten rows, that covers positions 0 and 9.
				TextView tvHeadline = (TextView) convertView.findViewById(R.id.tvHeadline);
				TextView tvShortDescription = (TextView) convertView.findViewById(R.id.tvShortDescription);
				ImageView ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
				imageLoader.displayImageResized(75, 65, 
						newsDataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
				// Only the international tab shows the highlight text, and only when it is
				// non-empty; otherwise the description view is hidden.
				if(caType == CurrentAffairType.INTERNATIONAL_GK_TE){
					tvHeadline.setText(newsDataDAO.HeadLine);
					if(newsDataDAO.HighlightNews != null && (!newsDataDAO.HighlightNews.equalsIgnoreCase(""))){
						tvShortDescription.setText(newsDataDAO.HighlightNews);
					}else{
						tvShortDescription.setVisibility(View.GONE);
					}
				}else{
					tvHeadline.setText(newsDataDAO.HeadLine);
					tvShortDescription.setVisibility(View.GONE);
				}
			}else{
				// Middle rows are normal rows that may also carry an ad.
				TextView tvHeadline = (TextView) convertView.findViewById(R.id.tvHeadline);
				TextView tvShortDescription = (TextView) convertView.findViewById(R.id.tvShortDescription);
				// An ad is requested on every fifth row (positions 4, 9, 14 and so on) while a
				// network is available. A last row at one of those positions takes the earlier
				// branch and gets no ad.
				if(position % 5 == 4 && NetworkUtility.isNetworkConnectionAvailable(TabGKTeluguActivity.this)) {
					convertView.findViewById(R.id.llAdMobs).setVisibility(View.VISIBLE);
					final PublisherAdView adView = (PublisherAdView)convertView.findViewById(R.id.adView);
					PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
					adView.loadAd(adRequest);
				}
				ImageView ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
				imageLoader.displayImageResized(75, 65, 
						newsDataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
				if(caType == CurrentAffairType.INTERNATIONAL_GK_TE){
					tvHeadline.setText(newsDataDAO.HeadLine);
					if(newsDataDAO.HighlightNews != null && (!newsDataDAO.HighlightNews.equalsIgnoreCase(""))){
						tvShortDescription.setText(newsDataDAO.HighlightNews);
					}else{
						tvShortDescription.setVisibility(View.GONE);
					}
				}else{
					tvHeadline.setText(newsDataDAO.HeadLine);
					tvShortDescription.setVisibility(View.GONE);
				}
			}

			// The item is stored on the row so the click handler reads it from the clicked view
			// rather than from the loop variable.
			convertView.setTag(newsDataDAO);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the item's id, headline, highlight and image path to the detail
					// screen. from_Favorite is set to false.
					NewsDataDAO newsDataDAO = (NewsDataDAO) v.getTag();
					Intent intent = new Intent(TabGKTeluguActivity.this, NewsDetailActivity.class);
					intent.putExtra("news_Id", newsDataDAO.NewsId);
					intent.putExtra("news_HeadLine", newsDataDAO.HeadLine);
					intent.putExtra("news_HighlightNews", newsDataDAO.HighlightNews);
					intent.putExtra("news_ImagePath", newsDataDAO.ImagePath);
					intent.putExtra("from_Favorite", false);
					startActivity(intent);
				}
			});

			return convertView;
		}
	}

	/**
	 * Adjusts the current tab's list after a batch arrives. It receives the new batch only, not
	 * the total.
	 */
	private void setSelectionOnListView(Vector<NewsDataDAO> vecNewsDataDAOs){
		if(vecNewsDataDAOs != null && vecNewsDataDAOs.size() > 0){
			try{
				ListView lvData = arrListView.get(selIndex);
				// Past the first page, the list jumps two rows beyond its first visible one, so
				// new rows come into view after a Load More.
				if(lvData.getCount() > AppConstants.NEWS_MAX_COUNT_PER_PAGE){
					lvData.setSelectionFromTop(lvData.getFirstVisiblePosition()+2, 0);
				}

				// Adds the footer the first time data arrives for this list, using the view stored
				// in its tag.
				if(lvData.getFooterViewsCount() == 0){
					lvData.addFooterView((View) lvData.getTag());
				}
				// A batch smaller than a full page means no more data, so the footer is removed.
				// If the page size were 10, a batch of 7 removes it.
				if(vecNewsDataDAOs.size() < AppConstants.NEWS_MAX_COUNT_PER_PAGE){
					lvData.removeFooterView((View) lvData.getTag());
				}				
			}catch (Exception e) {
			}
		}
	}

	@Override
	public void dataRetreived(Response response) {
		// Called first, so the loader closes even when the response is null or an error.
		hideLoader();
		if(response != null){
			// The key-count call is made by loadData when no security key is set. Once a key is
			// present, the same tab is loaded again.
			if(response.method == ServiceMethods.WS_GET_VCOUNT){
				if (AppConstants.SECURITY_API_KEY != null && !AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))
					loadData(selIndex);
			}else if(response.message == null && response.data instanceof Vector){
				switch (response.method) {
				case WS_GET_GK_INTERNATIONAL_TE:
					// The Vector is created on the first answer. From then on loadData sees a
					// non-null list and fetches again only on Load More.
					if(vecDataDAOs_International == null){
						vecDataDAOs_International = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						// Appends in order. Twenty held items plus a batch of ten gives thirty,
						// and thirty is the offset of the next request.
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_International.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						// The adapter is pointed at the accumulated Vector.
						adapter_International.refreshList(vecDataDAOs_International);
						// The batch size decides whether the Load More footer stays.
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						// The international list is saved under the language key alone. That is
						// the key the offline path reads back in loadData.
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE, vecDataDAOs_International);
					}
					break;
				case WS_GET_GK_NATIONAL_TE:
					if(vecDataDAOs_National == null){
						vecDataDAOs_National = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_National.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_National.refreshList(vecDataDAOs_National);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						// The other categories are saved under the language key joined with the
						// response method, so each category keeps a separate saved list.
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_National);
					}
					break;
				case WS_GET_GK_GEOGRAPHY_TE:
					if(vecDataDAOs_Geography == null){
						vecDataDAOs_Geography = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_Geography.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_Geography.refreshList(vecDataDAOs_Geography);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Geography);
					}
					break;
				case WS_GET_GK_ECONOMY_TE:
					if(vecDataDAOs_Economy == null){
						vecDataDAOs_Economy = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_Economy.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_Economy.refreshList(vecDataDAOs_Economy);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Economy);
					}
					break;
				case WS_GET_GK_HISTORY_TE:
					if(vecDataDAOs_History == null){
						vecDataDAOs_History = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_History.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_History.refreshList(vecDataDAOs_History);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_History);
					}
					break;
				case WS_GET_GK_POLITY_TE:
					if(vecDataDAOs_Polity == null){
						vecDataDAOs_Polity = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_Polity.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_Polity.refreshList(vecDataDAOs_Polity);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Polity);
					}
					break;
				case WS_GET_GK_SCIENCE_TECH_TE:
					if(vecDataDAOs_Science_Tech == null){
						vecDataDAOs_Science_Tech = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_Science_Tech.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_Science_Tech.refreshList(vecDataDAOs_Science_Tech);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Science_Tech);
					}
					break;
				case WS_GET_GK_AWARDS_TE:
					if(vecDataDAOs_Awards == null){
						vecDataDAOs_Awards = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_Awards.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_Awards.refreshList(vecDataDAOs_Awards);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Awards);
					}
					break;
				case WS_GET_GK_SPORTS_TE:
					if(vecDataDAOs_Sports == null){
						vecDataDAOs_Sports = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_Sports.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_Sports.refreshList(vecDataDAOs_Sports);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Sports);
					}
					break;
				case WS_GET_GK_BITBANK_TE:
					if(vecDataDAOs_Bitbank == null){
						vecDataDAOs_Bitbank = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_Bitbank.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_Bitbank.refreshList(vecDataDAOs_Bitbank);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Bitbank);
					}
					break;
				case WS_GET_GK_MISCELLANEOUS_TE:
					if(vecDataDAOs_Miscellaneous == null){
						vecDataDAOs_Miscellaneous = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_Miscellaneous.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_Miscellaneous.refreshList(vecDataDAOs_Miscellaneous);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Miscellaneous);
					}
					break;
				case WS_GET_GK_WHO_IS_WHO_TE:
					if(vecDataDAOs_Who_Is_Who == null){
						vecDataDAOs_Who_Is_Who = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_Who_Is_Who.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_Who_Is_Who.refreshList(vecDataDAOs_Who_Is_Who);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Who_Is_Who);
					}
					break;
				case WS_GET_GK_INDIAN_STATES_TE:
					if(vecDataDAOs_Indian_States == null){
						vecDataDAOs_Indian_States = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_Indian_States.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_Indian_States.refreshList(vecDataDAOs_Indian_States);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Indian_States);
					}
					break;
				case WS_GET_GK_GOVT_SCHEMES_TE:
					if(vecDataDAOs_Govt_Schemes == null){
						vecDataDAOs_Govt_Schemes = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_Govt_Schemes.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_Govt_Schemes.refreshList(vecDataDAOs_Govt_Schemes);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Govt_Schemes);
					}
					break;
				case WS_GET_GK_DISASTER_MNG_TE:
					if(vecDataDAOs_Disaster_Mng == null){
						vecDataDAOs_Disaster_Mng = new Vector<NewsDataDAO>();
					}
					if(response.data != null){
						for(int i = 0; i < ((Vector<?>)response.data).size(); i++){
							vecDataDAOs_Disaster_Mng.addElement(((Vector<NewsDataDAO>)response.data).elementAt(i));
						}
						adapter_Disaster_Mng.refreshList(vecDataDAOs_Disaster_Mng);
						setSelectionOnListView((Vector<NewsDataDAO>) response.data);
						CommonDA commonDA = new CommonDA();
						commonDA.insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE + response.method, vecDataDAOs_Disaster_Mng);
					}
					break;

				}
			}
		}
	}

	/**
	 * Starts a fetch for the tab at the given position, or reads saved data when offline. Results
	 * arrive asynchronously in dataRetreived.
	 */
	private void loadData(int position){
		if(NetworkUtility.isNetworkConnectionAvailable(TabGKTeluguActivity.this)){
			// A request is made only when a security key is held; otherwise the else branch asks
			// for one first.
			if(AppConstants.SECURITY_API_KEY != null && (!AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))){
				switch (position) {
				case CurrentAffairType.INTERNATIONAL_GK_TE:
					// Fetches when the tab is empty or Load More was tapped. The offset is 0 for
					// an empty tab, otherwise the current size, so 20 held items ask for items
					// from 20 on.
					if(vecDataDAOs_International == null || isLoadMoreClicked){
						showLoader("Please wait...");
						commonBL.getInternationalGKData("TELUGU", vecDataDAOs_International == null ? 0 : vecDataDAOs_International.size(),
								AppConstants.GK_CID, AppConstants.GK_SID_TE, AppConstants.GK_INTERNATIONAL_CHID_TE, 0);
					}
					break;
				case CurrentAffairType.NATIONAL_GK_TE:
					if(vecDataDAOs_National == null || isLoadMoreClicked){
						showLoader("Please wait...");
						commonBL.getNationalGKData("TELUGU", vecDataDAOs_National == null ? 0 : vecDataDAOs_National.size(),
								AppConstants.GK_CID, AppConstants.GK_SID_TE, AppConstants.GK_NATIONAL_CHID_TE, 0);
					}
					break;
				case CurrentAffairType.ECONOMY_GK_TE:
					if(vecDataDAOs_Economy == null || isLoadMoreClicked){
						showLoader("Please wait...");
						commonBL.getEconomyTEGKData("TELUGU", vecDataDAOs_Economy == null ? 0 : vecDataDAOs_Economy.size(),
								AppConstants.GK_CID, AppConstants.GK_SID_TE, AppConstants.GK_ECONOMY_CHID_TE, 0);
					}
					break;
				case CurrentAffairType.POLITY_GK_TE:
					if(vecDataDAOs_Polity == null || isLoadMoreClicked){
						showLoader("Please wait...");
						commonBL.getPolityTEGKData("TELUGU", vecDataDAOs_Polity == null ? 0 : vecDataDAOs_Polity.size(),
								AppConstants.GK_CID, AppConstants.GK_SID_TE, AppConstants.GK_POLITY_CHID_TE, 0);
					}
					break;
				case CurrentAffairType.SCIENCE_TECH_GK_TE:
					if(vecDataDAOs_Science_Tech == null || isLoadMoreClicked){
						showLoader("Please wait...");
						commonBL.getScienceTechTEGKData("TELUGU", vecDataDAOs_Science_Tech == null ? 0 : vecDataDAOs_Science_Tech.size(),
								AppConstants.GK_CID, AppConstants.GK_SID_TE, AppConstants.GK_SCIENCE_TECH_CHID_TE, 0);
					}
					break;
				case CurrentAffairType.AWARDS_GK_TE:
					if(vecDataDAOs_Awards == null || isLoadMoreClicked){
						showLoader("Please wait...");
						commonBL.getAwardsTEGKData("TELUGU", vecDataDAOs_Awards == null ? 0 : vecDataDAOs_Awards.size(),
								AppConstants.GK_CID, AppConstants.GK_SID_TE, AppConstants.GK_AWARDS_CHID_TE, 0);
					}
					break;
				case CurrentAffairType.SPORTS_GK_TE:
					if(vecDataDAOs_Sports == null || isLoadMoreClicked){
						showLoader("Please wait...");
						commonBL.getSportsTEGKData("TELUGU", vecDataDAOs_Sports == null ? 0 : vecDataDAOs_Sports.size(), 
								AppConstants.GK_CID, AppConstants.GK_SID_TE, AppConstants.GK_SPORTS_CHID_TE, 0);
					}
					break;
				case CurrentAffairType.MISCELLANEOUS_GK_TE:
					if(vecDataDAOs_Miscellaneous == null || isLoadMoreClicked){
						showLoader("Please wait...");
						commonBL.getMiscellneousTEGKData("TELUGU", vecDataDAOs_Miscellaneous == null ? 0 : vecDataDAOs_Miscellaneous.size(),
								AppConstants.GK_CID, AppConstants.GK_SID_TE, AppConstants.GK_MISCELLANEOUS_CHID_TE, 0);
					}
					break;
				case CurrentAffairType.WHO_IS_WHO_GK_TE:
					if(vecDataDAOs_Who_Is_Who == null || isLoadMoreClicked){
						showLoader("Please wait...");
						commonBL.getWhoIsWhoTEGKData("TELUGU", vecDataDAOs_Who_Is_Who == null ? 0 : vecDataDAOs_Who_Is_Who.size(),
								AppConstants.GK_CID, AppConstants.GK_SID_TE, AppConstants.GK_WHO_IS_WHO_CHID_TE, 0);
					}
					break;
				case CurrentAffairType.INDIAN_STATES_GK_TE:
					if(vecDataDAOs_Indian_States == null || isLoadMoreClicked){
						showLoader("Please wait...");
						commonBL.getIndianStatesTEGKData("TELUGU", vecDataDAOs_Indian_States == null ? 0 : vecDataDAOs_Indian_States.size(),
								AppConstants.GK_CID, AppConstants.GK_SID_TE, AppConstants.GK_INDIAN_STATES_CHID_TE, 0);
					}
					break;
				case CurrentAffairType.GOVT_SCHEMES_GK_TE:
					if(vecDataDAOs_Govt_Schemes == null || isLoadMoreClicked){
						showLoader("Please wait...");
						commonBL.getGovtSchemesTEGKData("TELUGU", vecDataDAOs_Govt_Schemes == null ? 0 : vecDataDAOs_Govt_Schemes.size(),
								AppConstants.GK_CID, AppConstants.GK_SID_TE, AppConstants.GK_GOVT_SCHEMES_CHID_TE, 0);
					}
					break;
				case CurrentAffairType.DISASTER_MNG_GK_TE:
					if(vecDataDAOs_Disaster_Mng == null || isLoadMoreClicked){
						showLoader("Please wait...");
						// This category passes its own SID constant, unlike the others, which all
						// use GK_SID_TE.
						commonBL.getDisasterTEGKData("TELUGU", vecDataDAOs_Disaster_Mng == null ? 0 : vecDataDAOs_Disaster_Mng.size(),
								AppConstants.GK_CID, AppConstants.GK_DISASTER_MNG_SID_TE, AppConstants.GK_DISASTER_MNG_CHID_TE, 0);
					}
					break;
				}
			}else{
				// Without a key, a separate CommonBL fetches it. Its answer, WS_GET_VCOUNT, makes
				// dataRetreived call loadData(selIndex) again.
				showLoader("Please wait...");
				CommonBL commonBL = new CommonBL(this, TabGKTeluguActivity.this);
				commonBL.callGetVCountService();
			}
		}else{
			// Offline, only tab 0 can show data, and only the international list is saved under a
			// key read here.
			if(position == 0){
				if(vecDataDAOs_International == null){
					// The saved list is read on a worker thread.
					new Thread(new Runnable(){
						@Override
						public void run() {
							showLoader("Please wait...");
							CommonDA commonDA = new CommonDA();
							final Vector<NewsDataDAO> vecStored = commonDA.getLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE);
							// The list and footer are changed back on the UI thread, as views must
							// be.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									hideLoader();
									if(vecStored != null && vecStored.size() > 0){
										// The saved list goes to the adapter only and is not
										// stored in vecDataDAOs_International, so the next online
										// load still starts at offset 0.
										adapter_International.refreshList(vecStored);
										ListView lvData = arrListView.get(selIndex);
										if (lvData.getFooterViewsCount() == 0)
											lvData.addFooterView((View) lvData.getTag());
									}
								}
							});
						}
					}).start();
				}else{
					// Data already fetched in this session is redrawn as is.
					adapter_International.refreshList(vecDataDAOs_International);
				}
			}else{
				// Offline on any other tab, a popup appears. Its OK returns to tab 0 through
				// onButtonYesClick.
				showNoNetworkPopup();
			}
		}
	}

	/**
	 * Uses the tag "No_Internet", which onButtonYesClick answers by moving to tab 0.
	 */
	private void showNoNetworkPopup(){
		showCustomDialog(this, getString(R.string.lbl_alert), getString(R.string.err_no_network), 
				getString(R.string.lbl_ok), null, "No_Internet");
	}

	@Override
	public void onBackPressed() {
		showCustomDialog(TabGKTeluguActivity.this, "Alert!", "Do you want to exit from the App?", 
				"Yes", "No", "Exit");
	}

	@Override
	public void onButtonYesClick(String from) {
		super.onButtonYesClick(from);
		if(from.equalsIgnoreCase("Exit")){
			super.closeApp();
		}else if(from.equalsIgnoreCase("Subscribe")){
			// Returns to tab 0 before opening the subscription screen.
			pager.setCurrentItem(0, true);
			Intent subscribeIntent = new Intent(TabGKTeluguActivity.this, SubscriptionDetailsActivity.class);
			startActivity(subscribeIntent);
		}else if(from.equalsIgnoreCase("Subscribe_Load_More")){
			// For a Load More prompt, the current tab stays selected.
			Intent subscribeIntent = new Intent(TabGKTeluguActivity.this, SubscriptionDetailsActivity.class);
			startActivity(subscribeIntent);
		}else if(from.equalsIgnoreCase("No_Internet")){
			// Leaves a tab that could not load offline and returns to tab 0.
			pager.setCurrentItem(0, true);
		}
	}

	@Override
	public void onButtonNoClick(String from) {
		super.onButtonNoClick(from);
		if(from.equalsIgnoreCase("Subscribe")){
			pager.setCurrentItem(0, true);
		}
	}
}
