/*
 * Lists the logged-in user's saved news for the selected language and lets the user open or delete
 * items. initialize() shows the empty-state view and then requests the list through CommonBL;
 * dataRetreived() tells the list reply from the delete reply by response.method. Deleting takes
 * two steps: a row's delete button stores the news id in NewsId and asks for confirmation, then
 * onButtonYesClick() sends the delete for that stored id. After a successful delete, the list is
 * fetched again without the loader, so it updates behind the success dialog.
 */
package com.dk.sakshieducation.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.sakshieducation.common.AppConstants;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norratec.DAO.CommonResponseDAO;
import com.norratec.DAO.NewsDataDAO;
import com.norratec.bussinesslayer.CommonBL;
import com.norratec.bussinesslayer.DataListener;
import com.norratec.utils.ImageLoader;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;
import com.norratec.webaccess.ServiceMethods;

import java.util.Vector;

public class FavoritesActivity extends BaseActivity implements DataListener {

    private LinearLayout llFavorite;
    private ListView lvFavorites;
    private String NewsId = "";
    private LinearLayout llNoData;
    private PublisherAdView mAdView;

    @Override
    public void initialize() {
        showHeaderTitle(getString(R.string.menu_Favorites));
        llFavorite = (LinearLayout) inflater.inflate(R.layout.layout_favorites, null);
        llBody.addView(llFavorite, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

        // The shared llAdMob area is hidden, and an ad is loaded instead into the adView found by
        // id among the activity's views.
        llAdMob.setVisibility(View.GONE);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mAdView = (PublisherAdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        lvFavorites = (ListView) llFavorite.findViewById(R.id.lvFavorites);
        llNoData = (LinearLayout) llFavorite.findViewById(R.id.llNoFavData);
        // The empty-state view stays visible until a reply shows that there are items.
        llNoData.setVisibility(View.VISIBLE);
        lvFavorites.setVisibility(View.GONE);

        callGetUserFavorites(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackGA("Favorites");
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackGA("Favorites");
    }

    /**
     * method to call the get user favorites service
     */
    private void callGetUserFavorites(boolean isProgressVisible) {
        // isProgressVisible is false for the reload after a delete. With no connection, an alert
        // is shown and the list keeps its current contents.
        if (NetworkUtility.isNetworkConnectionAvailable(this)) {
            if (isProgressVisible) {
                showLoader("Please wait...");
            }
            CommonBL commonBL = new CommonBL(this, this);
            commonBL.callGetFavoritesService(
                    AppConstants.SEL_LANGUAGE_TYPE,
                    AppConstants.LOGGED_IN_USERNAME);
        } else {
            showCustomDialog(this, getString(R.string.lbl_alert),
                    getString(R.string.err_no_network),
                    getString(R.string.lbl_ok), null, "");
        }
    }

    /**
     * method to ask for confirmation before deleting a favorite
     */
    private void callDeleteUserFavorites(String newsId) {
        // NewsId holds the pending deletion between this call and the dialog's OK; a later tap on
        // another row's delete button replaces it.
        NewsId = newsId;
        showCustomDialog(
                this,
                getString(R.string.lbl_alert),
                getString(R.string.lbl_delete_warning_message),
                getString(R.string.lbl_ok),
                getString(R.string.lbl_cancel),
                "delete_favorite_warning");
    }

    @Override
    public void onButtonYesClick(String from) {
        // Only the confirmation dialog's tag starts a delete; other tags, such as the success
        // dialog's, are ignored.
        if (from.equalsIgnoreCase("delete_favorite_warning")) {
            if (NetworkUtility.isNetworkConnectionAvailable(this)) {
                showLoader("Please wait...");
                CommonBL commonBL = new CommonBL(this, this);
                commonBL.callDeleteFavoritesService(
                        AppConstants.LOGGED_IN_USERNAME, NewsId);
            } else {
                showCustomDialog(this, getString(R.string.lbl_alert),
                        getString(R.string.err_no_network),
                        getString(R.string.lbl_ok), null, "");
            }
        }
    }

    @Override
    public void dataRetreived(Response response) {
        hideLoader();
        // A null reply, or one carrying a message, only hides the loader and leaves the list as it
        // was.
        if (response != null && response.message == null) {
            if (response.method == ServiceMethods.WS_GET_USER_FAVORITE
                    && response.data instanceof Vector) {
                Vector<NewsDataDAO> vecOfNewsData = (Vector<NewsDataDAO>) response.data;
                // Each list reply replaces the adapter with a new one. An empty list still gets
                // its adapter, but the empty-state view is shown instead of the list.
                FavoriteNewsAdapter adapter = new FavoriteNewsAdapter(vecOfNewsData);
                lvFavorites.setAdapter(adapter);
                if (vecOfNewsData != null && vecOfNewsData.size() > 0) {
                    llNoData.setVisibility(View.GONE);
                    lvFavorites.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.VISIBLE);
                    lvFavorites.setVisibility(View.GONE);
                }
            } else if (response.method == ServiceMethods.WS_DELETE_USER_FAVORITE
                    && response.data instanceof CommonResponseDAO
                    && ((CommonResponseDAO) response.data).result.equalsIgnoreCase("sucess")) {
                // The reload runs without a loader, and its reply arrives back through this same
                // method.
                callGetUserFavorites(false);
                showCustomDialog(
                        this,
                        getString(R.string.lbl_success),
                        getString(R.string.lbl_delete_successful_message),
                        getString(R.string.lbl_ok), null,
                        "delete_favorite_success");
            }
        }
    }

    /**
     * Adapter class for the favorite list
     */
    class FavoriteNewsAdapter extends BaseAdapter {

        /**
         * Rows for the adapter; a null or empty vector gives a count of 0.
         */
        private Vector<NewsDataDAO> vecNewsData;
        private ImageLoader mImageLoader;

        public FavoriteNewsAdapter(Vector<NewsDataDAO> vecOfNewsData) {
            super();
            this.vecNewsData = vecOfNewsData;
            mImageLoader = new ImageLoader(FavoritesActivity.this);
        }

        @Override
        public int getCount() {
            if (vecNewsData != null && vecNewsData.size() > 0) {
                return vecNewsData.size();
            }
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

        /**
         * Method to refresh the adapter with the latest news list
         *
         * @param vecOfNewsData
         */
        public void refreshList(Vector<NewsDataDAO> vecOfNewsData) {
            this.vecNewsData = vecOfNewsData;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // A new row is inflated on every call and the recycled view argument is ignored, so
            // each row is built from scratch.
            View header = inflater.inflate(R.layout.list_content, null);
            TextView tvHeadline = (TextView) header.findViewById(R.id.tvHeadline);
            TextView tvShortdesc = (TextView) header.findViewById(R.id.tvShortDescription);
            LinearLayout llDelete = (LinearLayout) header.findViewById(R.id.llDeleteFavorite);
            Button btnDeleteFavorite = (Button) header.findViewById(R.id.btnDeleteFavorite);
            llDelete.setVisibility(View.VISIBLE);

            ImageView imgLogo = (ImageView) header.findViewById(R.id.ivLogo);
            NewsDataDAO dto = vecNewsData.elementAt(position);
            // The image is loaded at 65 by 65, with R.drawable.sakshi_logo passed as the fallback
            // image.
            mImageLoader.displayImageResized(65, 65, dto.ImagePath, imgLogo, R.drawable.sakshi_logo);
            tvHeadline.setText(dto.HeadLine);
            // Rows without highlight text hide the description line entirely rather than showing
            // it empty.
            if (dto.HighlightNews != null
                    && !dto.HighlightNews.equalsIgnoreCase("")) {
                tvShortdesc.setText(dto.HighlightNews);
            } else {
                tvShortdesc.setVisibility(View.GONE);
            }

            // The row's NewsDataDAO is stored as the tag on both the row and its delete button, so
            // the click handlers read the item from the clicked view.
            header.setTag(dto);
            btnDeleteFavorite.setTag(dto);
            header.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NewsDataDAO dto = (NewsDataDAO) v.getTag();
                    Intent intent = new Intent(FavoritesActivity.this,
                            NewsDetailActivity.class);
                    intent.putExtra("news_Id", dto.NewsId);
                    intent.putExtra("news_HeadLine", dto.HeadLine);
                    intent.putExtra("news_HighlightNews", dto.HighlightNews);
                    intent.putExtra("news_ImagePath", dto.ImagePath);
                    intent.putExtra("from_Favorite", true);
                    startActivity(intent);
                }
            });
            btnDeleteFavorite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NewsDataDAO dto = (NewsDataDAO) v.getTag();
                    // Nothing is deleted here; the call only stores the id and opens the
                    // confirmation dialog.
                    callDeleteUserFavorites(dto.NewsId);
                }
            });
            return header;
        }
    }
}
