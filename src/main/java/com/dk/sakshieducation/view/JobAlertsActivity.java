/*
 * Lists job alerts for the currently selected language. initialize adds the list layout and
 * immediately requests the data through CommonBL. dataRetreived installs a fresh JobAlertAdapter
 * over the returned vector of NewsDataDAO, and tapping a row opens NewsDetailActivity with that
 * item's id, headline, highlight text and image path.
 */
package com.dk.sakshieducation.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.sakshieducation.common.AppConstants;
import com.norratec.DAO.NewsDataDAO;
import com.norratec.bussinesslayer.CommonBL;
import com.norratec.bussinesslayer.DataListener;
import com.norratec.utils.ImageLoader;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;
import com.norratec.webaccess.ServiceMethods;

import java.util.Vector;

public class JobAlertsActivity extends BaseActivity implements
        DataListener {

    private LinearLayout llJobAlert;
    private ListView lvJobAlert;

    @Override
    public void initialize() {
        showHeaderTitle(getString(R.string.menu_JobAlert));
        // This screen reuses the favorites layout and its lvFavorites list.
        llJobAlert = (LinearLayout) inflater.inflate(
                R.layout.layout_favorites, null);
        llBody.addView(llJobAlert, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        lvJobAlert = (ListView) llJobAlert
                .findViewById(R.id.lvFavorites);

        callGetJobAlerts();
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackGA("Job Alert");
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackGA("Job Alert");
    }

    private void callGetJobAlerts() {
        // Without a network the list stays empty and only an alert is shown. The request is made
        // once per initialize, with no retry.
        if (NetworkUtility.isNetworkConnectionAvailable(this)) {
            showLoader("Please wait...");
            CommonBL blCommon = new CommonBL(this, this);
            blCommon.callGetJobAlertData(AppConstants.SEL_LANGUAGE_TYPE, 0);
        } else {
            showCustomDialog(this, getString(R.string.lbl_alert),
                    getString(R.string.err_no_network),
                    getString(R.string.lbl_ok), null, "");
        }
    }

    @Override
    public void dataRetreived(Response data) {
        hideLoader();
        // A null message means success. A reply for another method, or one whose payload is not a
        // Vector, is ignored without a dialog. A reply with a message shows that message, and a
        // null reply shows nothing.
        if (data != null && data.message == null) {
            if (data.method == ServiceMethods.WS_GET_JOB_ALERTS
                    && data.data instanceof Vector<?>) {
                // The cast cannot check element types; each element is read as a NewsDataDAO only
                // when getView takes it out.
                Vector<NewsDataDAO> vecJobAlertData = (Vector<NewsDataDAO>) data.data;
                lvJobAlert.setAdapter(new JobAlertAdapter(vecJobAlertData));
            }
        } else if (data != null) {
            showCustomDialog(this, getString(R.string.lbl_alert), data.message,
                    getString(R.string.lbl_ok), null, "");
        }
    }

    /**
     * Holds the vector that drives the rows and an ImageLoader created once per adapter. A new
     * adapter replaces the old one on each successful reply.
     */
    class JobAlertAdapter extends BaseAdapter {
        private ImageLoader imageLoader;
        private Vector<NewsDataDAO> vecJobAlertData;

        public JobAlertAdapter(Vector<NewsDataDAO> vecJobAlertData) {
            this.vecJobAlertData = vecJobAlertData;
            imageLoader = new ImageLoader(JobAlertsActivity.this);
        }

        @Override
        public int getCount() {
            // A null or empty vector gives zero rows, so getView is never asked for an element.
            return vecJobAlertData != null && vecJobAlertData.size() > 0 ? vecJobAlertData
                    .size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the element. Row data is reached through the row's tag
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Swaps in a new vector and asks the list to redraw with it.
         */
        public void refreshList(Vector<NewsDataDAO> vecJobAlertData) {
            this.vecJobAlertData = vecJobAlertData;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. So the last-date
            // block, which is only ever made visible below, never keeps state from another item.
            View row = inflater.inflate(R.layout.list_content_jobalert, null);

            TextView tvHeadline = (TextView) row.findViewById(R.id.tvHeadline);
            row.findViewById(R.id.tvShortDescription).setVisibility(View.GONE);
            ImageView ivLogo = (ImageView) row.findViewById(R.id.ivLogo);

            NewsDataDAO newsData = vecJobAlertData.elementAt(position);
            // The logo is requested at 65 by 65 from the item's image path, with
            // R.drawable.sakshi_logo passed alongside.
            imageLoader.displayImageResized(65, 65, newsData.ImagePath, ivLogo,
                    R.drawable.sakshi_logo);

            tvHeadline.setText(newsData.HeadLine);
            // The last-date block is shown only when LastDate is neither null nor empty; otherwise
            // it keeps the layout's own visibility.
            if (newsData.LastDate != null
                    && !newsData.LastDate.equalsIgnoreCase("")) {
                row.findViewById(R.id.llLastDate).setVisibility(View.VISIBLE);
                ((TextView) row.findViewById(R.id.tvLastDate))
                        .setText(newsData.LastDate);
            }

            // The item is stored as the row's tag so the click listener reads it from the clicked
            // view rather than from a captured position.
            row.setTag(newsData);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDataDAO newsData = (NewsDataDAO) v.getTag();

                    Intent newsintent = new Intent(JobAlertsActivity.this,
                            NewsDetailActivity.class);
                    newsintent.putExtra("news_Id", newsData.NewsId);
                    newsintent.putExtra("news_HeadLine", newsData.HeadLine);
                    newsintent.putExtra("news_HighlightNews",
                            newsData.HighlightNews);
                    newsintent.putExtra("news_ImagePath", newsData.ImagePath);
                    newsintent.putExtra("from_Favorite", true);
                    startActivity(newsintent);
                }
            });
            return row;
        }
    }
}
