/*
 * News detail: headline, image and highlight from the extras of the list row that opened it, then
 * the full text from the server (stored in the local database for offline reading), or from the
 * local database when offline. The add-to-favourites button is hidden when opened from favourites.
 */
package com.dk.sakshieducation.view;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.database.databaseaccess.CommonDA;
import com.dk.sakshieducation.common.AppConstants;
import com.norratec.DAO.CommonResponseDAO;
import com.norratec.DAO.NewsDataDAO;
import com.norratec.DAO.NewsDetailDAO;
import com.norratec.bussinesslayer.CommonBL;
import com.norratec.bussinesslayer.DataListener;
import com.norratec.utils.ImageLoader;
import com.norratec.utils.NetworkUtility;
import com.norratec.webaccess.Response;
import com.norratec.webaccess.ServiceMethods;

/**
 * CommonBL reports both the detail fetch and the add-favourite call to dataRetreived, and
 * response.method tells them apart.
 */
public class NewsDetailActivity extends BaseActivity implements DataListener {

	private LinearLayout llNewsDetail;
	private TextView tvDescription;
	private String newsId, headLine, highlightNews, imagePath;

	@Override
	public void initialize() {
		llNewsDetail = (LinearLayout) inflater.inflate(R.layout.layout_news_detail, null);
		llBody.addView(llNewsDetail, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// The opening intent must carry extras. The four strings are kept in fields because
		// addToFavorites sends them to the favourites service.
		Bundle extras = getIntent().getExtras();
		newsId = extras.getString("news_Id");
		headLine = extras.getString("news_HeadLine");
		highlightNews = extras.getString("news_HighlightNews");
		imagePath = extras.getString("news_ImagePath");

		((TextView) findViewById(R.id.tvHeadline)).setText(headLine);
		((TextView) findViewById(R.id.tvShortDescription)).setText(highlightNews);
		// The logo shows until the image arrives, scaled to 300x150 dp.
		new ImageLoader(this).displayImageResized(300, 150, imagePath, (ImageView) findViewById(R.id.ivLogo), R.drawable.sakshi_logo);
		tvDescription = (TextView) findViewById(R.id.tvDescription);

		Button btnAddFavorite = (Button) findViewById(R.id.btnAddFavorite);
		// The listener below is still attached, but a view that is GONE cannot be clicked.
		if (extras.getBoolean("from_Favorite", false)) {
			btnAddFavorite.setVisibility(View.GONE);
		}
		btnAddFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addToFavorites();
			}
		});

		// When online, the text arrives later in dataRetreived. When offline, the copy stored by
		// an earlier fetch for this id and the selected language is used.
		if (NetworkUtility.isNetworkConnectionAvailable(this)) {
			showLoader("Please wait...");
			CommonBL commonBL = new CommonBL(this, this);
			commonBL.getNewsDetail(newsId);
		} else {
			NewsDataDAO newsData = new CommonDA().getNewsDetail(newsId, AppConstants.SEL_LANGUAGE_TYPE);
			// A missing row, a null text and an empty text all count as not stored and show the
			// no-network alert.
			if (newsData != null && newsData.Description != null && !newsData.Description.equalsIgnoreCase("")) {
				tvDescription.setText(Html.fromHtml(newsData.Description));
			} else {
				showCustomDialog(this, getString(R.string.lbl_alert), getString(R.string.err_no_network),
						getString(R.string.lbl_ok), null, "");
			}
		}
	}

	private void addToFavorites() {
		if (NetworkUtility.isNetworkConnectionAvailable(this)) {
			showLoader("Please wait...");
			CommonBL commonBL = new CommonBL(this, this);
			commonBL.callAddFavoritesService(AppConstants.SEL_LANGUAGE_TYPE, AppConstants.LOGGED_IN_USERNAME,
					newsId, headLine, highlightNews, imagePath);
		} else {
			showCustomDialog(this, getString(R.string.lbl_alert), getString(R.string.err_no_network),
					getString(R.string.lbl_ok), null, "");
		}
	}

	@Override
	public void dataRetreived(Response response) {
		// The loader is hidden first for both methods. A null response does nothing else.
		hideLoader();
		if (response == null) {
			return;
		}
		if (response.method == ServiceMethods.WS_GET_NEWS_DETAIL) {
			if (!response.isError && response.data instanceof NewsDetailDAO) {
				String description = ((NewsDetailDAO) response.data).Description;
				tvDescription.setText(Html.fromHtml(description));
				// Stored after it is shown, so the offline branch of initialize can show this text
				// next time.
				new CommonDA().insertNewsDetail(newsId, description);
			} else {
				showCustomDialog(this, getString(R.string.lbl_alert), response.message,
						getString(R.string.lbl_ok), null, "");
			}
		} else if (response.method == ServiceMethods.WS_ADD_USER_FAVORITE) {
			// Success needs the literal result "sucess", compared ignoring case. An error, other
			// data or any other result shows the failure dialog.
			if (!response.isError && response.data instanceof CommonResponseDAO
					&& ((CommonResponseDAO) response.data).result.equalsIgnoreCase("sucess")) {
				showCustomDialog(this, getString(R.string.lbl_success), "News added to your favorites.",
						getString(R.string.lbl_ok), null, "");
			} else {
				showCustomDialog(this, "Failure", "Failed to add the news to your favorites.",
						getString(R.string.lbl_ok), null, "");
			}
		}
	}
}
