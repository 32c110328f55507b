/*
 * Shows news items in eight category tabs, each with its own list filled from a paged web service.
 * Selecting a tab or tapping a list's Load More footer calls loadData. If no security key is set
 * yet, loadData first calls the count service; otherwise it asks CommonBL for the next batch,
 * using the number of items already held as the offset. Replies arrive in dataRetreived, which
 * appends the batch to that category's Vector, refreshes its adapter, adjusts the footer and
 * stores the whole list through CommonDA. selIndex and isLoadMoreClicked tie a tap or tab change
 * to the request and to the list the reply updates. Offline, only the first tab can show items,
 * read back from the stored copy.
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
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;
import com.norratec.webaccess.ServiceMethods;

import java.util.ArrayList;
import java.util.Vector;

/**
 * inflater, llBody, the loader, the dialogs and the ad view are inherited from BaseGEENActivity.
 * As the DataListener handed to CommonBL, this activity receives every service reply in
 * dataRetreived.
 */
public class TabEassaysActivity extends BaseGEENActivity implements DataListener {
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;
    private CommonBL commonBL;
    private LinearLayout llLoadMore;
    private LinearLayout llTabActivity;

    private Vector<NewsDataDAO> vecDataDAOs_Latest;

    /**
     * One Vector per category holds every item fetched so far. Each stays null until its first
     * successful reply, and loadData treats that null as "not loaded yet" and the size as the next
     * offset.
     */
    private Vector<NewsDataDAO> vecDataDAOs_International;
    private Vector<NewsDataDAO> vecDataDAOs_national;
    private Vector<NewsDataDAO> vecDataDAOs_Economy;
    private Vector<NewsDataDAO> vecDataDAOs_IndiaWorld;
    private Vector<NewsDataDAO> vecDataDAOs_ScienceTech;
    private Vector<NewsDataDAO> vecDataDAOs_Polity;
    private Vector<NewsDataDAO> vecDataDAOs_Regional;
    private Vector<NewsDataDAO> vecDataDAOs_SocialIssues;
    private Vector<NewsDataDAO> vecDataDAOs_CGK;

    /**
     * Page titles in tab order. The length, 8, also sets the pager's page count and its offscreen
     * limit.
     */
    private String[] TITLES = new String[8];

    private LatestNewsListDataAdapter adapter_Latest, adapter_Latest1;

    /**
     * Each adapter is created when its page is built and then reused. dataRetreived calls
     * refreshList on these fields directly, so the adapter for a category must exist before that
     * category's reply arrives.
     */
    private LatestNewsListDataAdapter adapter_International;
    private LatestNewsListDataAdapter adapter_national;
    private LatestNewsListDataAdapter adapter_Economy;
    private LatestNewsListDataAdapter adapter_IndiaWorld;
    private LatestNewsListDataAdapter adapter_ScienceTech;
    private LatestNewsListDataAdapter adapter_Polity;
    private LatestNewsListDataAdapter adapter_Regional;
    private LatestNewsListDataAdapter adapter_SocialIssues;

    /**
     * Position of the selected tab. Load More, the call made after the key step, and
     * setSelectionOnListView all act on this tab.
     */
    private int selIndex = 0;
    /**
     * True only between a Load More tap and the next tab change. It lets loadData request again
     * for a category that already holds data.
     */
    private boolean isLoadMoreClicked = false;
    /**
     * One ListView per built page, in the order the pages were built. setSelectionOnListView and
     * the offline path index it by selIndex, so this order must match the page positions.
     */
    private ArrayList<ListView> arrListView = new ArrayList<ListView>();

    @Override
    public void initialize() {

        // Titles are set by position. The page at each position is built and loaded through the
        // CurrentAffairType case with the same value.
        Resources res = getResources();
        TITLES[0] = res.getString(R.string.tab_international_ge);
        TITLES[1] = res.getString(R.string.tab_national_ge);
        TITLES[2] = res.getString(R.string.tab_economy_ge);
        TITLES[3] = res.getString(R.string.tab_india_world_ge);
        TITLES[4] = res.getString(R.string.tab_science_technology_ge);
        TITLES[5] = res.getString(R.string.tab_polity_ge);
        TITLES[6] = res.getString(R.string.tab_regional_ge);
        TITLES[7] = res.getString(R.string.tab_social_issues_ge);

        // The tab layout fills the body area that the base activity provides.
        llTabActivity = (LinearLayout) inflater.inflate(R.layout.tab_layout,
                null);
        llBody.addView(llTabActivity,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

        // Each list's own footer forwards its taps here through performClick, so this listener
        // holds the single Load More path for every tab.
        llLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore,
                null);
        llLoadMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The network is checked before the subscription, so an offline user gets the
                // no-network dialog even when not subscribed.
                if (NetworkUtility
                        .isNetworkConnectionAvailable(TabEassaysActivity.this)) {
                    // When subscriptions are on and the user has not subscribed, Load More shows a
                    // dialog instead. Its Yes, tagged Subscribe_Load_More, opens the subscription
                    // screen without changing tabs.
                    if (AppConstants.SUBSCRIPTION_ENABLED
                            && !AppConstants.IS_USER_SUBSCRIBED) {
                        showCustomDialog(
                                TabEassaysActivity.this,
                                "Alert!",
                                "To access this feature, you need to subscribe.",
                                "Yes", "No", "Subscribe_Load_More");
                    } else {
                        // Setting the flag before loadData makes it request again even though this
                        // tab's Vector is already filled. The offset is the Vector's current size.
                        isLoadMoreClicked = true;
                        loadData(selIndex);
                    }
                } else {
                    // The tag No_Internet_Load_More has no branch in onButtonYesClick, so the
                    // pager stays on the current tab.
                    showCustomDialog(TabEassaysActivity.this,
                            getString(R.string.lbl_alert),
                            getString(R.string.err_no_network),
                            getString(R.string.lbl_ok), null, "No_Internet_Load_More");
                }

            }
        });
        // Must run before the pager is touched, because it looks up tabs and pager and creates
        // commonBL.
        initializeControl();

        adapter = new MyPagerAdapter();
        pager.setAdapter(adapter);

        // With 8 titles the limit is 7, so every built page is kept. getProductCatlogView is
        // therefore not rerun for a page, which would add another ListView to arrListView and
        // replace that tab's adapter.
        pager.setOffscreenPageLimit(TITLES.length - 1);
        // Converts 4 dp to pixels for the current screen; for example, 8 px at a density of 2.0.
        final int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        // Binds the strip to the pager so that tapping a tab changes the page. The change is
        // reported to the listener set below.
        tabs.setViewPager(pager);
        pager.setEnabled(false);
        pager.setClickable(false);

        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // Clearing the flag means a tab switch fetches only when that tab has never
                // loaded. A Load More from another tab does not carry over.
                selIndex = index;
                isLoadMoreClicked = false;
                loadData(index);
            }
        });

        // Swallow touches so pages can only be changed through the tabs
        pager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Initial load for the first tab. With the flag cleared, it fetches only if nothing is
        // held yet.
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
        // The base activity's ad is shown again each time the screen returns to the foreground.
        showAdView();
    }

    private void initializeControl() {

        // Initiate the Objects
        tabs = (PagerSlidingTabStrip) llTabActivity.findViewById(R.id.tabs);
        pager = (ViewPager) llTabActivity.findViewById(R.id.pager);
        // The activity is both context and listener, so every reply from this CommonBL lands in
        // dataRetreived.
        commonBL = new CommonBL(this, this);
    }


    // -------------- Layout For Each Tab -----------------

    private LinearLayout getPagerView(int pos) {
        // Every position uses the same list-page builder.
        return getProductCatlogView(pos);
    }

    private LinearLayout getProductCatlogView(int pos) {
        // Builds one page: a list, its own Load More footer, and the adapter for its category.
        LinearLayout llView = (LinearLayout) inflater.inflate(
                R.layout.list_view, null);
        ListView lv = (ListView) llView.findViewById(R.id.lvData);
        // Appended in build order, which arrListView.get(selIndex) relies on matching the page
        // positions.
        arrListView.add(lv);
        // Each list has its own Load More footer; a tap on it acts as llLoadMore.
        LinearLayout llListLoadMore = (LinearLayout) inflater.inflate(R.layout.layout_loadmore, null);
        llListLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLoadMore.performClick();
            }
        });
        // The footer is kept in the list's tag rather than added now. setSelectionOnListView and
        // the offline path in loadData add or remove it once data arrives.
        lv.setTag(llListLoadMore);

        // pos is matched against the CurrentAffairType values. The Vector passed here is still
        // null when the pages are first built, and getCount treats that as zero rows until
        // refreshList supplies data.
        switch (pos) {
            case CurrentAffairType.INTERNATIONAL_GE:
                adapter_International = new LatestNewsListDataAdapter(vecDataDAOs_International, CurrentAffairType.INTERNATIONAL_GE);
                lv.setAdapter(adapter_International);
                break;
            case CurrentAffairType.NATIONAL_GE:
                adapter_national = new LatestNewsListDataAdapter(vecDataDAOs_national, CurrentAffairType.NATIONAL_GE);
                lv.setAdapter(adapter_national);
                break;
            case CurrentAffairType.ECONOMY_GE:
                adapter_Economy = new LatestNewsListDataAdapter(vecDataDAOs_Economy, CurrentAffairType.ECONOMY_GE);
                lv.setAdapter(adapter_Economy);
                break;
            case CurrentAffairType.INDIA_World_GE:
                adapter_IndiaWorld = new LatestNewsListDataAdapter(vecDataDAOs_IndiaWorld, CurrentAffairType.INDIA_World_GE);
                lv.setAdapter(adapter_IndiaWorld);
                break;
            case CurrentAffairType.SCIENCE_TECH_GE:
                adapter_ScienceTech = new LatestNewsListDataAdapter(vecDataDAOs_ScienceTech, CurrentAffairType.SCIENCE_TECH_GE);
                lv.setAdapter(adapter_ScienceTech);
                break;
            case CurrentAffairType.POLITY_GE:
                adapter_Polity = new LatestNewsListDataAdapter(vecDataDAOs_Polity, CurrentAffairType.POLITY_GE);
                lv.setAdapter(adapter_Polity);
                break;
            case CurrentAffairType.REGIONAL_GE:
                adapter_Regional = new LatestNewsListDataAdapter(vecDataDAOs_Regional, CurrentAffairType.REGIONAL_GE);
                lv.setAdapter(adapter_Regional);
                break;
            case CurrentAffairType.SOCIAL_ISSUES:
                adapter_SocialIssues = new LatestNewsListDataAdapter(vecDataDAOs_SocialIssues, CurrentAffairType.SOCIAL_ISSUES);
                lv.setAdapter(adapter_SocialIssues);
                break;
        }
        return llView;
    }


    // -------------- Pager View End Here ---------------------------

    // -------------- Listview Adapter Start From Here --------------
    private class LatestNewsListDataAdapter extends BaseAdapter {
        /**
         * Holds a reference to the Vector it shows. refreshList swaps in the category's growing
         * Vector, so appended batches appear after notifyDataSetChanged.
         */
        private Vector<NewsDataDAO> vecNewsData;
        private ImageLoader imageLoader, imageLoaderBig;
        /**
         * caType switches on the International-only features: a large first row and short
         * descriptions.
         */
        int caType = -1;

        public LatestNewsListDataAdapter(Vector<NewsDataDAO> data, int type) {
            vecNewsData = data;
            caType = type;
            // Two loaders are used, one for the large header image and one for the thumbnails.
            imageLoader = new ImageLoader(TabEassaysActivity.this);
            imageLoaderBig = new ImageLoader(TabEassaysActivity.this);

        }

        @Override
        public int getCount() {
            // A null Vector (category not loaded) and an empty one both give zero rows, so the
            // list stays blank instead of failing in getView.
            if (vecNewsData == null || vecNewsData.size() <= 0) {
                return 0;
            }
            return vecNewsData.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the NewsDataDAO. The click handler gets the item
            // from the row's tag instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Replaces the reference rather than copying. Callers pass the activity's own Vector, so
         * the adapter and the field share one list.
         */
        public void refreshList(Vector<NewsDataDAO> data) {
            vecNewsData = data;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused. Each row
            // therefore starts from the layout's default visibility before the branches below hide
            // or show parts.
            View vw = inflater.inflate(R.layout.list_content, null);
            NewsDataDAO dao = vecNewsData.elementAt(pos);
            // There are three row forms. The first row of International uses the large layout. The
            // first row of other categories, and the last row of any category, is a normal row
            // with no ad. Every other row is normal and may carry an ad.
            if (caType == CurrentAffairType.INTERNATIONAL_GE && pos == 0) {
                vw.findViewById(R.id.llNewsNormal).setVisibility(View.GONE);
                vw.findViewById(R.id.rlNewsBig).setVisibility(View.VISIBLE);
                TextView tvHeadline = (TextView) vw.findViewById(R.id.tvHeadlineBig);
                ImageView ivLogo = (ImageView) vw.findViewById(R.id.ivLogoBig);
                // The large image is requested at 300x150 and the thumbnails at 75x65, with the
                // app logo as the placeholder.
                imageLoaderBig.displayImageResized(300, 150, dao.ImagePath,
                        ivLogo, R.drawable.sakshi_logo);
                tvHeadline.setText(dao.HeadLine);

            } else if (pos == 0 || pos == vecNewsData.size() - 1) {
                TextView tvHeadline = (TextView) vw.findViewById(R.id.tvHeadline);
                TextView tvShortDescription = (TextView) vw.findViewById(R.id.tvShortDescription);
                ImageView ivLogo = (ImageView) vw.findViewById(R.id.ivLogo);
                imageLoader.displayImageResized(75, 65, dao.ImagePath, ivLogo,
                        R.drawable.sakshi_logo);
                if (caType == CurrentAffairType.INTERNATIONAL_GE) {
                    tvHeadline.setText(dao.HeadLine);

                    // International rows show HighlightNews when it has text and hide the field
                    // otherwise. Other categories always hide it.
                    if (dao.HighlightNews != null
                            && !dao.HighlightNews.equalsIgnoreCase("")) {
                        tvShortDescription.setText(dao.HighlightNews);
                    } else {
                        tvShortDescription.setVisibility(View.GONE);
                    }

                } else {
                    tvHeadline.setText(dao.HeadLine);
                    tvShortDescription.setVisibility(View.GONE);
                }

            } else {
                TextView tvHeadline = (TextView) vw.findViewById(R.id.tvHeadline);
                TextView tvShortDescription = (TextView) vw.findViewById(R.id.tvShortDescription);

                // Every fifth row shows an ad when online
                if (pos % 5 == 4
                        && NetworkUtility
                        .isNetworkConnectionAvailable(TabEassaysActivity.this)) {

                    // Positions 4, 9, 14 and so on qualify, except the last row, which took the
                    // earlier branch. With 10 items, the ad appears only at position 4. Because
                    // rows are not reused, a new ad request is made each time such a row is drawn.
                    vw.findViewById(R.id.llAdMobs).setVisibility(View.VISIBLE);
                    PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                            .build();
                    PublisherAdView mPublisherAdView = (PublisherAdView) vw
                            .findViewById(R.id.adView);
                    mPublisherAdView.loadAd(adRequest);
                }

                ImageView ivLogo = (ImageView) vw.findViewById(R.id.ivLogo);
                imageLoader.displayImageResized(75, 65, dao.ImagePath, ivLogo,
                        R.drawable.sakshi_logo);
                if (caType == CurrentAffairType.INTERNATIONAL_GE) {
                    tvHeadline.setText(dao.HeadLine);

                    if (dao.HighlightNews != null
                            && !dao.HighlightNews.equalsIgnoreCase("")) {
                        tvShortDescription.setText(dao.HighlightNews);
                    } else {
                        tvShortDescription.setVisibility(View.GONE);
                    }
                } else {
                    tvHeadline.setText(dao.HeadLine);
                    tvShortDescription.setVisibility(View.GONE);
                }
            }
            // The item is stored in the row's tag, and the listener reads it back from the tapped
            // view.
            vw.setTag(dao);
            vw.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NewsDataDAO dao = (NewsDataDAO) v.getTag();

                    // The detail screen receives the id, headline, highlight and image path, with
                    // from_Favorite set to false.
                    Intent news_detail_activity = new Intent(TabEassaysActivity.this, NewsDetailActivity.class);

                    news_detail_activity.putExtra("news_Id", dao.NewsId);
                    news_detail_activity.putExtra("news_HeadLine", dao.HeadLine);
                    news_detail_activity.putExtra("news_HighlightNews",
                            dao.HighlightNews);
                    news_detail_activity.putExtra("news_ImagePath", dao.ImagePath);
                    news_detail_activity.putExtra("from_Favorite", false);
                    startActivity(news_detail_activity);
                }
            });
            return vw;

        }
    }

    /**
     * vecData is only the batch just fetched, not the whole list; a null or empty batch leaves the
     * list untouched. The method always works on the list of the selected tab (selIndex), and any
     * exception inside is ignored.
     */
    private void setSelectionOnListView(Vector<NewsDataDAO> vecData) {
        if (vecData != null && vecData.size() > 0) {
            try {
                ListView lv = arrListView.get(selIndex);
                // Once the list holds more than one page's worth of rows, it scrolls to two rows
                // past the first visible one.
                if (lv.getCount() > AppConstants.NEWS_MAX_COUNT_PER_PAGE)
                    lv.setSelectionFromTop(lv.getFirstVisiblePosition() + 2, 0);
                // The footer is added once and then removed if the batch came back short. If the
                // page size were 10, a batch of 7 would mean nothing more to load and Load More
                // disappears, while a full batch of 10 keeps it.
                if (lv.getFooterViewsCount() == 0) {
                    lv.addFooterView((View) lv.getTag());
                }
                if (vecData.size() < AppConstants.NEWS_MAX_COUNT_PER_PAGE) {
                    lv.removeFooterView((View) lv.getTag());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void dataRetreived(Response response) {
        // The loader is hidden for every reply, including null replies and replies carrying a
        // message.
        hideLoader();
        if (response != null) {
            ServiceMethods method = response.method;
            // This reply only means the key step has finished, so the currently selected tab is
            // requested now if it brought the key.
            if (method == ServiceMethods.WS_GET_VCOUNT) {
                if (AppConstants.SECURITY_API_KEY != null && !AppConstants.SECURITY_API_KEY.equalsIgnoreCase(""))
                    loadData(selIndex);
            } else {
                // A reply with a message is not applied, and the category's Vector stays as it
                // was. If it was null, the next visit to that tab requests again from offset 0.
                if (response.message == null) {
                    if (response.data instanceof Vector) {
                        // Every case follows the same steps. It creates the Vector on the first
                        // data, appends the batch in order, points the adapter at the full Vector,
                        // updates the footer, and stores the full Vector under SEL_LANGUAGE_TYPE
                        // joined with the method.
                        switch (method) {
                            case WS_GET_GE_Regional:
                                if (vecDataDAOs_Regional == null) {
                                    vecDataDAOs_Regional = new Vector<NewsDataDAO>();
                                }

                                if (response.data != null) {
                                    // Appending rather than replacing is what makes Load More grow
                                    // the list. For example, 10 held plus a batch of 10 gives 20,
                                    // and the next request starts at offset 20.
                                    for (int i = 0; i < ((Vector<NewsDataDAO>) response.data).size(); i++) {
                                        vecDataDAOs_Regional
                                                .addElement(((Vector<NewsDataDAO>) response.data)
                                                        .elementAt(i));
                                    }
                                    adapter_Regional
                                            .refreshList(vecDataDAOs_Regional);
                                    setSelectionOnListView((Vector<NewsDataDAO>) response.data);
                                    new CommonDA()
                                            .insertLatestNewsData(
                                                    AppConstants.SEL_LANGUAGE_TYPE + response.method,
                                                    vecDataDAOs_Regional);
                                }
                                break;
                            case WS_GET_GE_SocialIssues:
                                if (vecDataDAOs_SocialIssues == null) {
                                    vecDataDAOs_SocialIssues = new Vector<NewsDataDAO>();
                                }

                                if (response.data != null) {
                                    for (int i = 0; i < ((Vector<NewsDataDAO>) response.data).size(); i++) {
                                        vecDataDAOs_SocialIssues
                                                .addElement(((Vector<NewsDataDAO>) response.data)
                                                        .elementAt(i));
                                    }
                                    adapter_SocialIssues
                                            .refreshList(vecDataDAOs_SocialIssues);
                                    setSelectionOnListView((Vector<NewsDataDAO>) response.data);
                                    new CommonDA()
                                            .insertLatestNewsData(
                                                    AppConstants.SEL_LANGUAGE_TYPE + response.method,
                                                    vecDataDAOs_SocialIssues);
                                }
                                break;

                            case WS_GET_GE_Polity:
                                if (vecDataDAOs_Polity == null) {
                                    vecDataDAOs_Polity = new Vector<NewsDataDAO>();
                                }

                                if (response.data != null) {
                                    for (int i = 0; i < ((Vector<NewsDataDAO>) response.data).size(); i++) {
                                        vecDataDAOs_Polity
                                                .addElement(((Vector<NewsDataDAO>) response.data)
                                                        .elementAt(i));
                                    }
                                    adapter_Polity.refreshList(vecDataDAOs_Polity);
                                    setSelectionOnListView((Vector<NewsDataDAO>) response.data);
                                    new CommonDA()
                                            .insertLatestNewsData(
                                                    AppConstants.SEL_LANGUAGE_TYPE + response.method,
                                                    vecDataDAOs_Polity);
                                }
                                break;

                            case WS_GET_GE_SCIENCE_TECH:
                                if (vecDataDAOs_ScienceTech == null) {
                                    vecDataDAOs_ScienceTech = new Vector<NewsDataDAO>();
                                }

                                if (response.data != null) {
                                    for (int i = 0; i < ((Vector<NewsDataDAO>) response.data).size(); i++) {
                                        vecDataDAOs_ScienceTech
                                                .addElement(((Vector<NewsDataDAO>) response.data)
                                                        .elementAt(i));
                                    }
                                    adapter_ScienceTech
                                            .refreshList(vecDataDAOs_ScienceTech);
                                    setSelectionOnListView((Vector<NewsDataDAO>) response.data);
                                    new CommonDA()
                                            .insertLatestNewsData(
                                                    AppConstants.SEL_LANGUAGE_TYPE + response.method,
                                                    vecDataDAOs_ScienceTech);
                                }
                                break;

                            case WS_GET_GE_INDIA_WORLD:
                                if (vecDataDAOs_IndiaWorld == null) {
                                    vecDataDAOs_IndiaWorld = new Vector<NewsDataDAO>();
                                }

                                if (response.data != null) {
                                    for (int i = 0; i < ((Vector<NewsDataDAO>) response.data).size(); i++) {
                                        vecDataDAOs_IndiaWorld
                                                .addElement(((Vector<NewsDataDAO>) response.data)
                                                        .elementAt(i));
                                    }
                                    adapter_IndiaWorld
                                            .refreshList(vecDataDAOs_IndiaWorld);
                                    setSelectionOnListView((Vector<NewsDataDAO>) response.data);
                                    new CommonDA()
                                            .insertLatestNewsData(
                                                    AppConstants.SEL_LANGUAGE_TYPE + response.method,
                                                    vecDataDAOs_IndiaWorld);
                                }
                                break;
                            case WS_GET_GE_ECONOMY:
                                if (vecDataDAOs_Economy == null) {
                                    vecDataDAOs_Economy = new Vector<NewsDataDAO>();
                                }

                                if (response.data != null) {
                                    for (int i = 0; i < ((Vector<NewsDataDAO>) response.data).size(); i++) {
                                        vecDataDAOs_Economy
                                                .addElement(((Vector<NewsDataDAO>) response.data)
                                                        .elementAt(i));
                                    }
                                    adapter_Economy.refreshList(vecDataDAOs_Economy);
                                    setSelectionOnListView((Vector<NewsDataDAO>) response.data);
                                    new CommonDA()
                                            .insertLatestNewsData(
                                                    AppConstants.SEL_LANGUAGE_TYPE + response.method,
                                                    vecDataDAOs_Economy);
                                }
                                break;
                            case WS_GET_GE_NATIONAL:
                                if (vecDataDAOs_national == null) {
                                    vecDataDAOs_national = new Vector<NewsDataDAO>();
                                }

                                if (response.data != null) {
                                    for (int i = 0; i < ((Vector<NewsDataDAO>) response.data).size(); i++) {
                                        vecDataDAOs_national
                                                .addElement(((Vector<NewsDataDAO>) response.data)
                                                        .elementAt(i));
                                    }
                                    adapter_national.refreshList(vecDataDAOs_national);
                                    setSelectionOnListView((Vector<NewsDataDAO>) response.data);
                                    new CommonDA()
                                            .insertLatestNewsData(
                                                    AppConstants.SEL_LANGUAGE_TYPE + response.method,
                                                    vecDataDAOs_national);

                                }
                                break;

                            case WS_GET_GE_INTERNATIONAL:
                                if (vecDataDAOs_International == null) {
                                    vecDataDAOs_International = new Vector<NewsDataDAO>();
                                }

                                if (response.data != null) {
                                    for (int i = 0; i < ((Vector<NewsDataDAO>) response.data).size(); i++) {
                                        vecDataDAOs_International
                                                .addElement(((Vector<NewsDataDAO>) response.data)
                                                        .elementAt(i));
                                    }
                                    adapter_International
                                            .refreshList(vecDataDAOs_International);
                                    setSelectionOnListView((Vector<NewsDataDAO>) response.data);
                                    // International is stored under SEL_LANGUAGE_TYPE alone, the
                                    // same key the offline path in loadData reads. That makes it
                                    // the only category that can be shown without a network.
                                    new CommonDA()
                                            .insertLatestNewsData(
                                                    AppConstants.SEL_LANGUAGE_TYPE,
                                                    vecDataDAOs_International);
                                }
                                break;

                        }
                    }
                }
            }
        }
    }

    /**
     * Decides whether to fetch for a tab and from which offset. With a network, it fetches only
     * when the tab has no data yet or Load More was tapped. Without one, only position 0 can show
     * stored items.
     */
    private void loadData(int index) {
        if (NetworkUtility.isNetworkConnectionAvailable(this)) {
            // With no key yet, the count service is called first. dataRetreived sees WS_GET_VCOUNT
            // and, once the key is set, calls loadData(selIndex) again, which then goes through the tab switch.
            if (AppConstants.SECURITY_API_KEY == null
                    || AppConstants.SECURITY_API_KEY.equalsIgnoreCase("")) {
                showLoader("Please wait...");
                // A separate CommonBL instance is built here; it also reports to this activity, so
                // the WS_GET_VCOUNT reply reaches dataRetreived.
                new CommonBL(this, this).callGetVCountService();
            } else {
                switch (index) {
                    case CurrentAffairType.INTERNATIONAL_GE:
                        // The offset is the count already held, 0 on the first load, so Load More
                        // asks for the items after those already shown. The other arguments are
                        // passed unchanged for each category.
                        if (vecDataDAOs_International == null || isLoadMoreClicked) {
                            showLoader("Please wait...");

                            commonBL.getInterNationalGEData("ENGLISH",
                                    (vecDataDAOs_International == null) ? 0
                                            : vecDataDAOs_International.size(),
                                    AppConstants.GE_CID, AppConstants.GE_SID_EN, AppConstants.GE_CHID_INTERNATIONAL_EN, 0);
                        }
                        break;
                    case CurrentAffairType.NATIONAL_GE:
                        if (vecDataDAOs_national == null || isLoadMoreClicked) {
                            showLoader("Please wait...");

                            commonBL.getNationalGEData("ENGLISH",
                                    (vecDataDAOs_national == null) ? 0
                                            : vecDataDAOs_national.size(),
                                    AppConstants.GE_CID, AppConstants.GE_SID_EN, AppConstants.GE_CHID_NATIONAL_EN, 0);
                        }
                        break;
                    case CurrentAffairType.ECONOMY_GE:
                        if (vecDataDAOs_Economy == null || isLoadMoreClicked) {
                            showLoader("Please wait...");

                            commonBL.getEconomyGEData("ENGLISH",
                                    (vecDataDAOs_Economy == null) ? 0
                                            : vecDataDAOs_Economy.size(),
                                    AppConstants.GE_CID, AppConstants.GE_SID_EN, AppConstants.GE_CHID_ECONOMY_EN, 0);
                        }
                        break;
                    case CurrentAffairType.INDIA_World_GE:
                        if (vecDataDAOs_IndiaWorld == null || isLoadMoreClicked) {
                            showLoader("Please wait...");

                            commonBL.getIndiaWorldGEData("ENGLISH",
                                    (vecDataDAOs_IndiaWorld == null) ? 0
                                            : vecDataDAOs_IndiaWorld.size(),
                                    AppConstants.GE_CID, AppConstants.GE_SID_EN, AppConstants.GE_CHID_INDIA_WORLD_EN, 0);
                        }
                        break;
                    case CurrentAffairType.SCIENCE_TECH_GE:
                        if (vecDataDAOs_ScienceTech == null || isLoadMoreClicked) {
                            showLoader("Please wait...");

                            commonBL.getScienceTechGEData("ENGLISH",
                                    (vecDataDAOs_ScienceTech == null) ? 0
                                            : vecDataDAOs_ScienceTech.size(),
                                    AppConstants.GE_CID, AppConstants.GE_SID_EN, AppConstants.GE_CHID_SCIENCE_TECH_EN, 0);
                        }
                        break;
                    case CurrentAffairType.POLITY_GE:
                        if (vecDataDAOs_Polity == null || isLoadMoreClicked) {
                            showLoader("Please wait...");

                            commonBL.getPolityGEData("ENGLISH",
                                    (vecDataDAOs_Polity == null) ? 0
                                            : vecDataDAOs_Polity.size(),
                                    AppConstants.GE_CID, AppConstants.GE_SID_EN, AppConstants.GE_CHID_POLITY_EN, 0);
                        }
                        break;
                    case CurrentAffairType.REGIONAL_GE:
                        if (vecDataDAOs_Regional == null || isLoadMoreClicked) {
                            showLoader("Please wait...");

                            commonBL.getRegionalGEData("ENGLISH",
                                    (vecDataDAOs_Regional == null) ? 0
                                            : vecDataDAOs_Regional.size(),
                                    AppConstants.GE_CID, AppConstants.GE_SID_EN, AppConstants.GE_CHID_REGIONAL_EN, 0);
                        }
                        break;
                    case CurrentAffairType.SOCIAL_ISSUES:
                        if (vecDataDAOs_SocialIssues == null || isLoadMoreClicked) {
                            showLoader("Please wait...");

                            commonBL.getSocialIssuesData("ENGLISH",
                                    (vecDataDAOs_SocialIssues == null) ? 0
                                            : vecDataDAOs_SocialIssues.size(),
                                    AppConstants.GE_CID, AppConstants.GE_SID_EN, AppConstants.GE_CHID_SOCIAL_ISSUES_EN, 0);
                        }
                        break;

                }
            }
        } else {
            // Offline, only position 0 has a fallback. Other tabs show the No_Internet dialog,
            // whose Yes returns the pager to page 0.
            if (index == 0) {
                if (vecDataDAOs_International == null) {
                    // The stored list is read on a worker thread. The adapter, loader and footer
                    // are touched only inside runOnUiThread.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            showLoader("Please wait...");
                            final Vector<NewsDataDAO> vecStored = new CommonDA()
                                    .getLatestNewsData(AppConstants.SEL_LANGUAGE_TYPE);

                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // The loader is hidden whether or not anything was stored. An
                                    // empty store leaves the list blank with no footer.
                                    hideLoader();
                                    if (vecStored != null
                                            && vecStored.size() > 0) {
                                        // The stored Vector goes only to the adapter and is not
                                        // saved in vecDataDAOs_International. Once online again,
                                        // the tab still counts as not loaded and fetches from
                                        // offset 0.
                                        adapter_International
                                                .refreshList(vecStored);
                                        ListView lv = arrListView
                                                .get(selIndex);
                                        // The footer is added so Load More can be tapped. Its
                                        // listener shows the no-network dialog until a connection
                                        // returns.
                                        if (lv.getFooterViewsCount() == 0)
                                            lv.addFooterView((View) lv.getTag());
                                    }
                                }
                            });

                        }
                    }).start();
                } else {
                    // The data is already in memory, so the list is redrawn from it without a
                    // request.
                    adapter_International.refreshList(vecDataDAOs_International);
                }
            } else {
                showNoNetworkPopup();
            }
        }
    }

    private void showNoNetworkPopup() {
        showCustomDialog(this, getString(R.string.lbl_alert), getString(R.string.err_no_network), getString(R.string.lbl_ok), null, "No_Internet");
    }

    /**
     * Back does not leave directly. It asks first, and Yes on the dialog tagged Exit calls
     * closeApp.
     */
    @Override
    public void onBackPressed() {
        showCustomDialog(TabEassaysActivity.this, "Alert!",
                "Do you want to exit from the App?", "Yes", "No", "Exit");
    }

    /**
     * Dispatches on the tag given to showCustomDialog. Tags without a branch here, such as
     * No_Internet_Load_More, get only the base handling.
     */
    @Override
    public void onButtonYesClick(String from) {
        super.onButtonYesClick(from);
        if (from.equalsIgnoreCase("Exit")) {
            closeApp();
        } else if (from.equalsIgnoreCase("Subscribe")) {
            // For Subscribe, the pager returns to page 0 before the subscription screen opens. For
            // Subscribe_Load_More, it stays on the current tab.
            pager.setCurrentItem(0, true);
            startActivity(new Intent(TabEassaysActivity.this,
                    SubscriptionDetailsActivity.class));
        } else if (from.equalsIgnoreCase("Subscribe_Load_More")) {
            startActivity(new Intent(TabEassaysActivity.this,
                    SubscriptionDetailsActivity.class));
        } else if (from.equalsIgnoreCase("No_Internet")) {
            pager.setCurrentItem(0, true);
        }
    }

    @Override
    public void onButtonNoClick(String from) {
        super.onButtonNoClick(from);
        // Only the Subscribe tag acts on No here, by returning the pager to page 0.
        if (from.equalsIgnoreCase("Subscribe")) {
            pager.setCurrentItem(0, true);
        }
    }

    /**
     * Builds pages from TITLES. Each page object is its own root LinearLayout, so isViewFromObject
     * is an identity check.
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
            // The page is inserted at index position, which assumes pages are built in position
            // order, the same order arrListView depends on.
            LinearLayout llView = getPagerView(position);
            ((ViewPager) container).addView(llView, position);

            return llView;
        }

        /**
         * Removes only the view. arrListView and the adapter field for that tab are left as they
         * are.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((LinearLayout) object);
        }
    }
}
