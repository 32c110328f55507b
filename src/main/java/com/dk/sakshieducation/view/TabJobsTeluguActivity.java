/*
 * Shows a one-tab pager that lists Telugu job news and fetches it page by page from a web service
 * through CommonBL, with a "load more" footer and a fallback to locally stored news when offline.
 * initialize builds the layout, pager and tab strip, then calls loadData(0). loadData either asks
 * for a security key first or requests the next batch, starting at the number of items already
 * held. dataRetreived appends each batch to vecDataDAOs_Telugu_Job, refreshes the list adapter,
 * adjusts the footer and stores the whole list through CommonDA. selIndex, isLoadMoreClicked and
 * arrListView are shared by the tab listener, the footer click and the data callbacks.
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
 * Web-service results for both the key request and the job data come back through the DataListener
 * callback dataRetreived.
 */
public class TabJobsTeluguActivity extends BaseJobTEActivity implements DataListener {

    /**
     * Holds one title, so the pager has exactly one page and the offscreen limit computed from its
     * length is 0.
     */
    private String[] TITLES = new String[1];

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private MyPagerAdapter adapter;

    /**
     * Stays null until the pager instantiates page 0, and both the online and offline paths call
     * refreshList on it.
     */
    private LatestNewsListDataAdapter adapter_Telugu_Job;

    private CommonBL commonBL;

    /**
     * Collects every batch loaded so far. Null means nothing is loaded yet: loadData then fetches
     * from index 0 online, or reads stored news offline.
     */
    private Vector<NewsDataDAO> vecDataDAOs_Telugu_Job;

    /**
     * A single footer row shared by the list, guarded by getFooterViewsCount so it is attached at
     * most once.
     */
    private LinearLayout llLoadMore;

    /**
     * Current page position, used to pick the ListView from arrListView and to repeat the request
     * after the key arrives.
     */
    private int selIndex = 0;

    /**
     * Lets loadData fetch again when data is already held. The footer sets it to true; init, tab
     * changes and language changes reset it to false.
     */
    private boolean isLoadMoreClicked = false;

    private LinearLayout llTabActivity;
    /**
     * ListViews in the order the pager created them; setSelectionOnListView looks them up by
     * selIndex, which relies on that order matching page positions.
     */
    private ArrayList<ListView> arrListView = new ArrayList<>();

    /**
     * Builds the tab layout, wires the footer and tab listeners, and starts the first load for
     * page 0.
     */
    public void initialize() {
        Resources res = getResources();
        TITLES[0] = res.getString(R.string.job_telugu);

        LogUtils.e("GCM", preference.getStringFromPreference("gcmId", ""));

        llTabActivity = (LinearLayout) inflater.inflate(R.layout.tab_layout, null);

        llBody.addView(llTabActivity, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

        llLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);

        // When subscriptions are on and the user is not subscribed, no request is made. The dialog
        // tag "Subscribe_Load_More" instead leads onButtonYesClick to open the subscription
        // screen.
        llLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtility.isNetworkConnectionAvailable(TabJobsTeluguActivity.this)) {
                    if (!AppConstants.SUBSCRIPTION_ENABLED) {
                        isLoadMoreClicked = true;
                        loadData(selIndex);
                    } else {
                        if (AppConstants.IS_USER_SUBSCRIBED) {
                            isLoadMoreClicked = true;
                            loadData(selIndex);
                        } else {
                            showCustomDialog(TabJobsTeluguActivity.this,
                                    "Alert!", "To access this feature, you need to subscribe.", "Yes", "No", "Subscribe_Load_More");
                        }
                    }
                } else {
                    // onButtonYesClick has no branch for this tag, so only the superclass handling
                    // runs.
                    showCustomDialog(TabJobsTeluguActivity.this, getString(R.string.lbl_alert), getString(R.string.err_no_network),
                            getString(R.string.lbl_ok), null, "No_Internet_Load_More");
                }
            }
        });

        initializeControl();
        adapter = new MyPagerAdapter();
        pager.setAdapter(adapter);
        // With one title this passes 0; ViewPager raises values below 1 to its default of 1.
        pager.setOffscreenPageLimit(TITLES.length - 1);

        // Converts 4 dp to pixels and truncates the result; for example, at density 2.0 it becomes
        // 8 px.
        final int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        tabs.setViewPager(pager);
        // Together with the touch listener below, this means pages change only through the tab
        // strip.
        pager.setEnabled(false);
        pager.setClickable(false);

        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Clearing the flag means switching tabs fetches only if that page has no data
                // yet.
                selIndex = position;
                isLoadMoreClicked = false;
                loadData(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

        // Consume all touches so the pages cannot be swiped.
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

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
        showAdView();
    }


    /**
     * Rebuilds the pager with a freshly read title, drops the old list views and loaded items,
     * then loads page 0 from the start.
     */
    @Override
    public void selLanguageChanged(String language) {
        isLoadMoreClicked = false;
        // This is the same list object, so removing all of its own elements empties it. The new
        // pages then register their ListViews from index 0 again.
        ArrayList<ListView> arrListViewCleared = arrListView;
        arrListViewCleared.removeAll(arrListView);

        TextView tvLoadMore = (TextView) llLoadMore.findViewById(R.id.tvLoadMore);
        tvLoadMore.setText(R.string.lbl_load_more);

        Resources res = getResources();
        TITLES[0] = res.getString(R.string.job_telugu);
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

        tabs.notifyDataSetChanged();

        // Back to null so loadData treats the next request as a first load, starting at index 0 or
        // reading stored data offline.
        vecDataDAOs_Telugu_Job = null;
        loadData(0);//For loading One-Tab data
    }

    /**
     * Must run before the pager is used in initialize; commonBL reports back to this activity as
     * its listener.
     */
    private void initializeControl() {
        tabs = (PagerSlidingTabStrip) llTabActivity.findViewById(R.id.tabs);
        pager = (ViewPager) llTabActivity.findViewById(R.id.pager);
        commonBL = new CommonBL(this, this);
    }

    /**
     * One page per entry in TITLES; each page is a LinearLayout, matched to its object by
     * reference identity.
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
            LinearLayout viewPager = getPagerView(position);
            ((ViewPager) container).addView(viewPager, position);
            return viewPager;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((LinearLayout) object);
        }
    }

    private LinearLayout getPagerView(int position) {
        return getProductCatlogView(position);
    }

    /**
     * Inflates a page holding a ListView and records it in arrListView. Only page 0 gets the job
     * adapter, which wraps whatever vector is current at that moment, possibly null.
     */
    private LinearLayout getProductCatlogView(final int position) {

        LinearLayout llProductCatlog = (LinearLayout) inflater.inflate(R.layout.list_view, null);
        ListView lvData = (ListView) llProductCatlog.findViewById(R.id.lvData);
        arrListView.add(lvData);
        if (position == 0) {
            adapter_Telugu_Job = new LatestNewsListDataAdapter(vecDataDAOs_Telugu_Job, CurrentAffairType.JOB_TELUGU);
            lvData.setAdapter(adapter_Telugu_Job);
        }
        return llProductCatlog;
    }

    /**
     * caType selects the row layout; one loader serves the large header image and the other the
     * small thumbnails.
     */
    private class LatestNewsListDataAdapter extends BaseAdapter {
        private Vector<NewsDataDAO> vecNewsData;
        private ImageLoader imageLoader;
        private ImageLoader imageLoaderBig;
        private int caType = 0;

        public LatestNewsListDataAdapter(Vector<NewsDataDAO> vecNewsData, int caType) {
            this.vecNewsData = vecNewsData;
            this.caType = caType;

            imageLoader = new ImageLoader(TabJobsTeluguActivity.this);
            imageLoaderBig = new ImageLoader(TabJobsTeluguActivity.this);
        }

        /**
         * Returns 0 for a null or empty vector, so the list can be shown before any data exists.
         */
        public int getCount() {
            if (vecNewsData != null && vecNewsData.size() > 0) {
                return vecNewsData.size();
            }
            return 0;
        }

        /**
         * Returns the position rather than the item; each row carries its NewsDataDAO in its tag
         * instead.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Takes the vector by reference. dataRetreived passes the same accumulated vector each
         * time, so appended items appear after the notify.
         */
        public void refreshList(Vector<NewsDataDAO> vecItems) {
            vecNewsData = vecItems;
            notifyDataSetChanged();
        }

        /**
         * Chooses among three layouts. For JOB_TELUGU, row 0 uses the large layout with only a
         * headline. Otherwise row 0 and the last row use the normal layout without an ad. Every
         * other row uses the normal layout and may show an ad.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = inflater.inflate(R.layout.list_content, null);

            TextView tvHeadline;
            TextView tvShortDescription;
            ImageView ivLogo;

            NewsDataDAO objectNewsDataDAO = vecNewsData.elementAt(position);

            // The adapter in this activity is always built with JOB_TELUGU, so row 0 always takes
            // this branch.
            if (caType == CurrentAffairType.JOB_TELUGU && position == 0) {
                rowView.findViewById(R.id.llNewsNormal).setVisibility(View.GONE);
                rowView.findViewById(R.id.rlNewsBig).setVisibility(View.VISIBLE);
                tvHeadline = (TextView) rowView.findViewById(R.id.tvHeadlineBig);
                ivLogo = (ImageView) rowView.findViewById(R.id.ivLogoBig);

                imageLoaderBig.displayImageResized(300, 150, objectNewsDataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
                tvHeadline.setText(objectNewsDataDAO.HeadLine);
            } else if (position == 0 || position == vecNewsData.size() - 1) {
                tvHeadline = (TextView) rowView.findViewById(R.id.tvHeadline);
                tvShortDescription = (TextView) rowView.findViewById(R.id.tvShortDescription);

                ivLogo = (ImageView) rowView.findViewById(R.id.ivLogo);

                imageLoader.displayImageResized(75, 65, objectNewsDataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
                if (caType == CurrentAffairType.JOB_TELUGU) {
                    tvHeadline.setText(objectNewsDataDAO.HeadLine);
                    // The short description is shown only when HighlightNews is non-null and
                    // non-empty; otherwise the view is hidden.
                    if (objectNewsDataDAO.HighlightNews != null && !objectNewsDataDAO.HighlightNews.equalsIgnoreCase("")) {
                        tvShortDescription.setText(objectNewsDataDAO.HighlightNews);
                    } else {
                        tvShortDescription.setVisibility(View.GONE);
                    }
                } else {
                    tvHeadline.setText(objectNewsDataDAO.HeadLine);
                    tvShortDescription.setVisibility(View.GONE);
                }

            } else {
                tvHeadline = (TextView) rowView.findViewById(R.id.tvHeadline);
                tvShortDescription = (TextView) rowView.findViewById(R.id.tvShortDescription);

                // Every fifth row shows an ad while online.
                if ((position % 5 == 4) && NetworkUtility.isNetworkConnectionAvailable(TabJobsTeluguActivity.this)) {
                    rowView.findViewById(R.id.llAdMobs).setVisibility(View.VISIBLE);

                    PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();

                    PublisherAdView publisherAdView = (PublisherAdView) rowView.findViewById(R.id.adView);
                    publisherAdView.loadAd(publisherAdRequest);
                }

                ivLogo = (ImageView) rowView.findViewById(R.id.ivLogo);

                imageLoader.displayImageResized(75, 65, objectNewsDataDAO.ImagePath, ivLogo, R.drawable.sakshi_logo);
                if (caType == CurrentAffairType.JOB_TELUGU) {
                    tvHeadline.setText(objectNewsDataDAO.HeadLine);
                    if (objectNewsDataDAO.HighlightNews != null && !objectNewsDataDAO.HighlightNews.equalsIgnoreCase("")) {
                        tvShortDescription.setText(objectNewsDataDAO.HighlightNews);
                    } else {
                        tvShortDescription.setVisibility(View.GONE);
                    }
                } else {
                    tvHeadline.setText(objectNewsDataDAO.HeadLine);
                    tvShortDescription.setVisibility(View.GONE);
                }

            }

            // The DAO travels in the tag so the click handler needs no position lookup.
            rowView.setTag(objectNewsDataDAO);
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDataDAO objectNewDataDAO = (NewsDataDAO) v.getTag();

                    // Passes the item's fields to NewsDetailActivity, with from_Favorite set to
                    // false.
                    Intent tabNewsDetailActivity = new Intent(
                            TabJobsTeluguActivity.this, NewsDetailActivity.class);
                    tabNewsDetailActivity.putExtra("news_Id", objectNewDataDAO.NewsId);
                    tabNewsDetailActivity.putExtra("news_HeadLine", objectNewDataDAO.HeadLine);
                    tabNewsDetailActivity.putExtra("news_HighlightNews", objectNewDataDAO.HighlightNews);
                    tabNewsDetailActivity.putExtra("news_ImagePath", objectNewDataDAO.ImagePath);
                    tabNewsDetailActivity.putExtra("from_Favorite", false);
                    startActivity(tabNewsDetailActivity);

                }
            });
            return rowView;
        }

    }

    /**
     * Receives only the batch just fetched, not the accumulated list. Any exception, for example
     * arrListView.get with no view at selIndex, is caught and ignored.
     */
    private void setSelectionOnListView(Vector<NewsDataDAO> vecDataDAOs_TEMP) {
        if (vecDataDAOs_TEMP != null && vecDataDAOs_TEMP.size() > 0) {
            try {
                ListView lvData = arrListView.get(selIndex);

                // Once the list holds more than one page, it scrolls to two rows below the first
                // visible one.
                if (lvData.getCount() > AppConstants.NEWS_MAX_COUNT_PER_PAGE)
                    lvData.setSelectionFromTop(lvData.getFirstVisiblePosition() + 2, 0);

                if (lvData.getFooterViewsCount() == 0) {
                    lvData.addFooterView(llLoadMore);
                }
                // A batch smaller than a full page marks the end of the data. For example, with a
                // page size of 10, a batch of 7 removes the footer.
                if (vecDataDAOs_TEMP.size() < AppConstants.NEWS_MAX_COUNT_PER_PAGE) {
                    lvData.removeFooterView(llLoadMore);
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * The loader is hidden before the response is inspected, whatever the response holds.
     */
    @Override
    public void dataRetreived(Response response) {
        hideLoader();
        if (response != null) {
            // After the key request, the current page is reloaded only if a key is now set. If it
            // is still empty, loading stops instead of requesting the key again.
            if (response.method == ServiceMethods.WS_GET_VCOUNT) {
                if (AppConstants.SECURITY_API_KEY != null && !AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))
                    loadData(selIndex);
            } else if (response.message == null && response.data instanceof Vector) {
                switch (response.method) {
                    case WS_GET_JOB_TELUGU:
                        if (vecDataDAOs_Telugu_Job == null) {
                            vecDataDAOs_Telugu_Job = new Vector<>();
                        }
                        if (response.data != null) {
                            // Appends each received element, so successive load-more batches
                            // accumulate; duplicates are not filtered.
                            for (int index = 0; index < ((Vector) response.data).size(); index++) {
                                vecDataDAOs_Telugu_Job.addElement((NewsDataDAO) ((Vector) response.data).elementAt(index));
                            }
                            adapter_Telugu_Job.refreshList(vecDataDAOs_Telugu_Job);
                            setSelectionOnListView((Vector) (response.data));

                            // Stores the full accumulated list under the selected language; the
                            // offline path in loadData reads it back.
                            new CommonDA().insertLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE, vecDataDAOs_Telugu_Job);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Online without a key, this requests the key first. With a key, it fetches page 0 when
     * needed. Offline, it shows stored or held data for page 0 and a popup for any other page.
     */
    private void loadData(int selPageIndex) {

        if (NetworkUtility.isNetworkConnectionAvailable(this)) {

            if (AppConstants.SECURITY_API_KEY == null || AppConstants.SECURITY_API_KEY.equalsIgnoreCase("")) {
                showLoader("Please wait...");
                // A separate CommonBL instance is used here; its result still arrives in
                // dataRetreived with method WS_GET_VCOUNT.
                CommonBL commonBL = new CommonBL(this, this);
                commonBL.callGetVCountService();
            } else {
                if (selPageIndex == 0) {
                    if (vecDataDAOs_Telugu_Job == null || isLoadMoreClicked) {
                        showLoader("Please wait...");

                        int iStartIndex = 0;
                        // Starts after the items already held; for example, with 20 items loaded,
                        // the next request begins at index 20.
                        iStartIndex = vecDataDAOs_Telugu_Job == null ? 0 : vecDataDAOs_Telugu_Job.size();
                        commonBL.getJobTeluguData("TELUGU", iStartIndex, AppConstants.JOB_CID, AppConstants.JOB_SID, AppConstants.JOB_CHID_TE, AppConstants.JOB_TID_TE);
                    }
                }
            }
        } else {
            if (selPageIndex == 0) {
                if (vecDataDAOs_Telugu_Job == null) {
                    // Offline: fall back to the locally stored news.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            showLoader("Please wait...");
                            final Vector<NewsDataDAO> vecStored = new CommonDA().getLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE);
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    hideLoader();
                                    if (vecStored != null && vecStored.size() > 0) {
                                        // The stored items are shown but not assigned to
                                        // vecDataDAOs_Telugu_Job. That field stays null, so the
                                        // next online load fetches from index 0.
                                        adapter_Telugu_Job.refreshList(vecStored);
                                        ListView lvData = arrListView.get(selIndex);
                                        // The footer is added here, once, without the page-size check
                                        // done in setSelectionOnListView.
                                        if (lvData.getFooterViewsCount() == 0)
                                            lvData.addFooterView(llLoadMore);
                                    }
                                }
                            });
                        }
                    }).start();
                } else {
                    // Data already fetched in this session is shown again without any request.
                    adapter_Telugu_Job.refreshList(vecDataDAOs_Telugu_Job);
                }
            } else {
                showNoNetworkPopup();
            }
        }
    }

    private void showNoNetworkPopup() {
        showCustomDialog(TabJobsTeluguActivity.this, getString(R.string.lbl_alert), getString(R.string.err_no_network),
                getString(R.string.lbl_ok), null, "No_Internet");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Dispatches on the dialog tag. "Subscribe" and "No_Internet" also return the pager to page 0,
     * and both subscribe tags open SubscriptionDetailsActivity.
     */
    @Override
    public void onButtonYesClick(String from) {
        super.onButtonYesClick(from);
        if (from.equalsIgnoreCase("Exit")) {
            closeApp();
        } else if (from.equalsIgnoreCase("Subscribe")) {
            pager.setCurrentItem(0, true);
            Intent intent = new Intent(TabJobsTeluguActivity.this, SubscriptionDetailsActivity.class);
            startActivity(intent);
        } else if (from.equalsIgnoreCase("Subscribe_Load_More")) {
            Intent intent = new Intent(TabJobsTeluguActivity.this, SubscriptionDetailsActivity.class);
            startActivity(intent);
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
}
