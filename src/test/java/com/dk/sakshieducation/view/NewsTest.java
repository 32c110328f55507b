/*
 * Tests the news detail, favourites and job-alert screens against articles served by the portal
 * server. setUp starts the server, sets English and fetches the API key before each test. Screens
 * are built from intents carrying the extras NewsDetailActivity reads, or reached by clicking list
 * rows built with the adapter's getView. Offline behaviour is tested by clearing the active
 * network in Robolectric's ConnectivityManager shadow.
 */
package com.dk.sakshieducation.view;

import static com.dk.sakshieducation.TestPortal.answerDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dk.sakshieducation.TestPortal;
import com.dk.sakshieducation.common.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private PortalServer server;

    @Before
    public void setUp() {
        server = TestPortal.server();
        AppConstants.SEL_LANGUAGE_TYPE = "English";
        TestPortal.fetchKey();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds the intent a list row would send. fromFavorite false leaves the add-favourite button
     * visible, while a screen opened from the favourites list hides it.
     */
    private static Intent detail(String newsId, String headline, boolean fromFavorite) {
        return new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("news_Id", newsId)
                .putExtra("news_HeadLine", headline).putExtra("news_HighlightNews", "")
                .putExtra("news_ImagePath", "").putExtra("from_Favorite", fromFavorite);
    }

    @Test
    public void detailShowsTheFullTextKeepsItForOfflineAndAddsAFavourite() {
        AppConstants.LOGGED_IN_USERNAME = "nina";
        TestPortal.account("nina", "pw");
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The latest-news list is the first page of the tab pager, found in the pager's first
        // child.
        ListView latest = (ListView) ((ViewPager) tabs.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.lvData);
        // More than one row is needed, because row 1 ("Latest news 2") is clicked.
        assertTrue(TestPortal.idleUntil(() -> latest.getAdapter() != null && latest.getAdapter().getCount() > 1));
        // getView with no recycled view builds a fresh row, and clicking it runs the row's
        // listener, which starts the detail screen.
        latest.getAdapter().getView(1, null, latest).performClick();
        NewsDetailActivity detail = TestPortal.follow(tabs);
        assertEquals("Latest news 2", text(detail, R.id.tvHeadline));
        assertEquals("Highlights of latest news 2.", text(detail, R.id.tvShortDescription));
        // The full text arrives after the screen opens, so the test waits for it.
        assertTrue(TestPortal.idleUntil(() -> text(detail, R.id.tvDescription).startsWith("Latest news 2: the full story")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnAddFavorite).getVisibility());

        detail.findViewById(R.id.btnAddFavorite).performClick();
        assertEquals("News added to your favorites.", answerDialog(detail));
        // The server keeps favourites per user name, so nina's first entry is the one just added.
        assertEquals("Latest news 2", server.favourites.get("nina").get(0).optString("HeadLine"));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The article read above still shows its full text offline.
        NewsDetailActivity offline = Robolectric.buildActivity(NewsDetailActivity.class, detail.getIntent()).setup().get();
        assertTrue(text(offline, R.id.tvDescription).startsWith("Latest news 2: the full story"));
        // Article 1044 was never opened, so offline it only gets the no-network dialog.
        NewsDetailActivity neverRead = Robolectric.buildActivity(NewsDetailActivity.class, detail("1044", "National 1", false)).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_no_network), answerDialog(neverRead));
    }

    @Test
    public void favouritesListOpenAndDeleteAfterConfirmation() {
        AppConstants.LOGGED_IN_USERNAME = "omar";
        TestPortal.account("omar", "pw");
        // omar is a new account, so the empty-favourites view is shown.
        FavoritesActivity none = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        TestPortal.idleUntil(() -> true);
        assertEquals(View.VISIBLE, none.findViewById(R.id.llNoFavData).getVisibility());

        for (String[] item : new String[][]{{"1003", "Latest news 3"}, {"1004", "Latest news 4"}}) {
            NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, detail(item[0], item[1], false)).setup().get();
            detail.findViewById(R.id.btnAddFavorite).performClick();
            assertEquals("News added to your favorites.", answerDialog(detail));
        }
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        ListView list = (ListView) favorites.findViewById(R.id.lvFavorites);
        // Exactly two rows, one for each article added above.
        assertTrue(TestPortal.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));

        // Row 0 is the first article added, "Latest news 3".
        list.getAdapter().getView(0, null, list).performClick();
        NewsDetailActivity opened = TestPortal.follow(favorites);
        assertEquals("Latest news 3", text(opened, R.id.tvHeadline));
        assertEquals(View.GONE, opened.findViewById(R.id.btnAddFavorite).getVisibility());

        // Delete first asks for confirmation; answerDialog presses the first button to confirm,
        // and a success dialog follows.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnDeleteFavorite).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lbl_delete_warning_message), answerDialog(favorites));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lbl_delete_successful_message), answerDialog(favorites));
        assertTrue(TestPortal.idleUntil(() -> list.getAdapter().getCount() == 1));
        assertEquals("Latest news 4", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvHeadline)).getText().toString());
        // The server also drops the deleted favourite, leaving one.
        assertEquals(1, server.favourites.get("omar").size());
    }

    @Test
    public void jobAlertsListWithLastDatesAndOpen() {
        JobAlertsActivity alerts = Robolectric.buildActivity(JobAlertsActivity.class).setup().get();
        ListView list = (ListView) alerts.findViewById(R.id.lvFavorites);
        // Job alerts reuse the favourites list layout and its lvFavorites id; the server supplies
        // three alerts.
        assertTrue(TestPortal.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Job alert 2", ((TextView) row.findViewById(R.id.tvHeadline)).getText().toString());
        // Alert 2 has a last date, so its last-date row is visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.llLastDate).getVisibility());
        assertEquals("2026-11-20", ((TextView) row.findViewById(R.id.tvLastDate)).getText().toString());
        row.performClick();
        NewsDetailActivity detail = TestPortal.follow(alerts);
        assertEquals("Job alert 2", text(detail, R.id.tvHeadline));
    }
}
