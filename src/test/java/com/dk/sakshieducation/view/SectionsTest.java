/*
 * Exercises the section screens reached from OptionSelectionActivity: each is a tabbed ViewPager
 * of ListViews filled from the portal server, and the checks read headlines, row counts, footers
 * and dialogs off the live views. Shared helpers find a page's list, count its data rows without
 * the load-more footer, read a row's headline from whichever layout it uses, wait for a page to
 * fill, press tabs and the footer, and subscribe a user through CommonBL. setUp resets the static
 * AppConstants fields the screens read, since static values persist between tests. Several tests
 * register a subscription with the server before opening a screen so its gated tabs are reachable.
 */
package com.dk.sakshieducation.view;

import static com.dk.sakshieducation.TestPortal.answerDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.database.databaseaccess.CommonDA;
import com.dk.sakshieducation.TestPortal;
import com.dk.sakshieducation.common.AppConstants;
import com.norratec.DAO.NewsDataDAO;
import com.norratec.bussinesslayer.CommonBL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    @Before
    public void setUp() {
        // The returned server is not needed here; the call is made so the portal is in place
        // before any screen sends a request.
        TestPortal.server();
        // Static state left by other tests would change what the screens show, so each test starts
        // with English content, no subscription, no key yet and a named reader for subscription
        // calls.
        AppConstants.SEL_LANGUAGE_TYPE = "English";
        AppConstants.IS_USER_SUBSCRIBED = false;
        AppConstants.SECURITY_API_KEY = "";
        AppConstants.LOGGED_IN_USERNAME = "reader";
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and its first loads have begun when this returns.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static ListView list(Activity screen, int page) {
        // The page is looked up as the pager's child at that index, so the pager must already hold
        // that many children.
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        return (ListView) pager.getChildAt(page).findViewById(R.id.lvData);
    }

    private static int rows(ListView list) {
        // With a footer, the adapter's count includes the load-more row, so footers are
        // subtracted: 25 items plus one footer gives 26 - 1 = 25. A list with no adapter yet
        // counts as zero, so polling can start before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String headline(ListView list, int row) {
        // The row is built fresh rather than taken from the screen, so it reflects the adapter's
        // data, not what is scrolled into view.
        View view = list.getAdapter().getView(row, null, list);
        View big = view.findViewById(R.id.rlNewsBig);
        // The first row of a page uses the big layout; any row whose big layout is not visible is
        // read from the normal headline view.
        return big != null && big.getVisibility() == View.VISIBLE
                ? ((TextView) view.findViewById(R.id.tvHeadlineBig)).getText().toString()
                : ((TextView) view.findViewById(R.id.tvHeadline)).getText().toString();
    }

    private static String firstHeadlineOnceLoaded(Activity screen, int page) {
        // Fails naming the screen's class and page if the page never gets a row.
        assertTrue(screen.getClass().getSimpleName() + " page " + page,
                TestPortal.idleUntil(() -> rows(list(screen, page)) > 0));
        return headline(list(screen, page), 0);
    }

    private static void tapTab(Activity screen, int tab) {
        // The tab layout's first child is the strip holding one view per tab, so a child index
        // equals the tab position.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(tab).performClick();
    }

    private static String tabTitle(Activity screen, int tab) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(0);
        return ((TextView) strip.getChildAt(tab)).getText().toString();
    }

    private static void loadMore(ListView list) {
        // The last adapter position is the footer, so clicking it is the load-more tap; on a list
        // without a footer it would click the last data row instead.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    /**
     * Uploads a subscription for the user, waits for the reply, then fetches that user's
     * subscription details, the call after which the other tests expect
     * AppConstants.IS_USER_SUBSCRIBED to be true.
     */
    private static void subscribe(String user) {
        boolean[] done = new boolean[1];
        CommonBL commonBL = new CommonBL(RuntimeEnvironment.getApplication(), response -> done[0] = true);
        commonBL.callUploadSubscriptionDetails(user, user + "@mail.example", "18/12/2026", "18/12/2027");
        TestPortal.idleUntil(() -> done[0]);
        // One listener serves both calls, so the flag is cleared before the second request;
        // otherwise the second wait would return at once.
        done[0] = false;
        commonBL.callGetSubscriptionDetails(user);
        TestPortal.idleUntil(() -> done[0]);
    }

    @Test
    public void sectionChoiceOpensEachSectionScreen() {
        OptionSelectionActivity options = open(OptionSelectionActivity.class);
        // Each entry here pairs by index with the screen in the next array; the two must keep the
        // same length and order.
        int[] entries = {R.id.ll_current_affairs_en, R.id.ll_current_affairs_te, R.id.ll_general_knowledge_en,
                R.id.ll_general_knowledge_te, R.id.ll_general_essays_en, R.id.ll_general_essays_te, R.id.ll_job_en, R.id.ll_job_te};
        Class<?>[] screens = {TabActivity.class, TabTEActivity.class, TabGKActivity.class, TabGKTeluguActivity.class,
                TabEassaysActivity.class, TabEassaysTeluguActivity.class, TabJobsEnglishActivity.class, TabJobsTeluguActivity.class};
        for (int i = 0; i < entries.length; i++) {
            options.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click launched.
            assertEquals(screens[i].getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void englishCurrentAffairsGateThenOpenOnceSubscribed() {
        TabActivity tabs = open(TabActivity.class);
        // The first page loads without a subscription, its first row uses the big layout, and it
        // holds exactly one full page of rows.
        assertEquals("Latest news 1", firstHeadlineOnceLoaded(tabs, 0));
        assertEquals(View.VISIBLE, list(tabs, 0).getAdapter().getView(0, null, list(tabs, 0)).findViewById(R.id.rlNewsBig).getVisibility());
        assertEquals(AppConstants.NEWS_MAX_COUNT_PER_PAGE, rows(list(tabs, 0)));
        // The gate checked below applies only with subscriptions enabled, so that flag is checked
        // first.
        assertTrue(AppConstants.SUBSCRIPTION_ENABLED);

        // Unsubscribed, a second tab raises the subscribe dialog, and answering it starts
        // SubscriptionDetailsActivity.
        tapTab(tabs, 1);
        assertEquals("To access this feature, you need to subscribe.", answerDialog(tabs));
        assertEquals(SubscriptionDetailsActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        // The load-more footer is gated by the same dialog.
        loadMore(list(tabs, 0));
        assertEquals("To access this feature, you need to subscribe.", answerDialog(tabs));

        subscribe("reader");
        assertTrue(AppConstants.IS_USER_SUBSCRIBED);
        // Once subscribed, load more appends the short second page, 25 + 5 = 30 rows, and the
        // footer is removed because no full page came back.
        loadMore(list(tabs, 0));
        assertTrue(TestPortal.idleUntil(() -> rows(list(tabs, 0)) == 30));
        assertEquals(0, list(tabs, 0).getFooterViewsCount());
        tapTab(tabs, 1);
        assertEquals("National 1", firstHeadlineOnceLoaded(tabs, 1));

        // Tapping row 1 of the national tab opens NewsDetailActivity with that row's headline in
        // the "news_HeadLine" extra.
        list(tabs, 1).getAdapter().getView(1, null, list(tabs, 1)).performClick();
        Intent detail = shadowOf(tabs).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("National 2", detail.getStringExtra("news_HeadLine"));

        // Back on the tab screen asks before exiting; answering the dialog finishes the activity.
        tabs.onBackPressed();
        assertEquals("Do you want to exit from the App?", answerDialog(tabs));
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void weeklyItemsAreGroupedByMonthThatOpensOnTap() {
        // Subscribed before the screen opens so tab 9 is not gated.
        subscribe("reader");
        TabActivity tabs = open(TabActivity.class);
        firstHeadlineOnceLoaded(tabs, 0);
        tapTab(tabs, 9);
        ListView weekly = list(tabs, 9);
        // The weekly list has one row per month, and the server's items fall in two months.
        assertTrue(TestPortal.idleUntil(() -> rows(weekly) == 2));
        View december = weekly.getAdapter().getView(0, null, weekly);
        assertEquals("December 2026", ((TextView) december.findViewById(R.id.tvMonthTitle)).getText().toString());
        ViewGroup monthData = (ViewGroup) december.findViewById(R.id.llMonthData);
        // Month rows start collapsed; each tap on the month name toggles the item container
        // between GONE and VISIBLE.
        assertEquals(View.GONE, monthData.getVisibility());
        december.findViewById(R.id.llMonthName).performClick();
        assertEquals(View.VISIBLE, monthData.getVisibility());
        // Only children holding a headline are counted, so any other views in the container are
        // ignored; December holds three items.
        int items = 0;
        for (int i = 0; i < monthData.getChildCount(); i++) {
            items += monthData.getChildAt(i).findViewById(R.id.tvHeadline) != null ? 1 : 0;
        }
        assertEquals(3, items);
        december.findViewById(R.id.llMonthName).performClick();
        assertEquals(View.GONE, monthData.getVisibility());

        // Checks view reuse on three screens: row 1 built from row 0's recycled view must show the
        // same month title as row 1 built from scratch, so the adapter must overwrite the title
        // rather than keep row 0's.
        for (Class<? extends Activity> screen : Arrays.asList(TabActivity.class, TabActivity1.class, TabTEActivity.class)) {
            Activity other = open(screen);
            firstHeadlineOnceLoaded(other, 0);
            tapTab(other, 9);
            ListView months = list(other, 9);
            assertTrue(TestPortal.idleUntil(() -> rows(months) == 2));
            View reused = months.getAdapter().getView(1, months.getAdapter().getView(0, null, months), months);
            assertEquals(screen.getSimpleName(), title(months.getAdapter().getView(1, null, months)), title(reused));
        }
    }

    private static String title(View month) {
        return ((TextView) month.findViewById(R.id.tvMonthTitle)).getText().toString();
    }

    @Test
    public void withoutAKeyASectionScreenAsksOnceAndStops() throws InterruptedException {
        // Each screen opens while the server refuses requests and settles again after it is back;
        // the key must still be empty, so the screen does not ask for a key again once the server
        // returns.
        for (Class<? extends Activity> screen : Arrays.asList(TabTEActivity.class, TabGKTeluguActivity.class, TabJobsEnglishActivity.class)) {
            TestPortal.server().down = true;
            try {
                open(screen);
                settle();
            } finally {
                TestPortal.server().down = false;
            }
            settle();
            assertEquals(screen.getSimpleName(), "", AppConstants.SECURITY_API_KEY);
        }
    }

    private static void settle() throws InterruptedException {
        // Three rounds of a real 200 ms sleep followed by idling give background threads time to
        // finish and their posted results time to run.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(200);
            TestPortal.idleUntil(() -> true);
        }
    }

    @Test
    public void twoFullTabsEachShowTheirLoadMore() {
        subscribe("reader");
        TabActivity tabs = open(TabActivity.class);
        firstHeadlineOnceLoaded(tabs, 0);
        tapTab(tabs, 1);
        firstHeadlineOnceLoaded(tabs, 1);
        // Both tabs hold a full page, shown by one footer each; each list is then scrolled to its
        // end so its footer is laid out.
        for (int page = 0; page < 2; page++) {
            ListView full = list(tabs, page);
            assertEquals(1, full.getFooterViewsCount());
            full.setSelection(full.getCount() - 1);
            TestPortal.idleUntil(() -> true);
        }
        for (int page = 0; page < 2; page++) {
            ListView full = list(tabs, page);
            // The last child's parent must be that same list; this fails if one footer view has
            // been moved from one list into the other.
            assertSame(full, full.getChildAt(full.getChildCount() - 1).getParent());
        }
        loadMore(list(tabs, 1));
        // Load more on the national tab adds one more item to its full page, making 26 rows.
        assertTrue(TestPortal.idleUntil(() -> rows(list(tabs, 1)) == 26));
    }

    @Test
    public void offlineLatestComesFromTheLastOnlineVisit() {
        // An online visit first, so the latest news is kept for the offline opens below.
        firstHeadlineOnceLoaded(open(TabActivity.class), 0);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the app sees no connection; the original info is kept to restore
        // it later.
        shadowOf(cm).setActiveNetworkInfo(null);
        TabActivity offline = open(TabActivity.class);
        // Offline, the latest tab shows the kept page with the same first headline and full count.
        assertEquals("Latest news 1", firstHeadlineOnceLoaded(offline, 0));
        assertEquals(AppConstants.NEWS_MAX_COUNT_PER_PAGE, rows(list(offline, 0)));

        TabEassaysActivity essays = open(TabEassaysActivity.class);
        // The essays screen's first page offline shows the kept latest news as well.
        assertEquals("Latest news 1", firstHeadlineOnceLoaded(essays, 0));

        // Replaces the stored English latest news with one item, so a newly opened screen showing
        // "Stored 1" proves offline rows come from the database.
        Vector<NewsDataDAO> stored = new Vector<>();
        stored.add(new NewsDataDAO());
        stored.get(0).HeadLine = "Stored 1";
        new CommonDA().insertLatestNewsData("English", stored);
        TabActivity cached = open(TabActivity.class);
        assertEquals("Stored 1", firstHeadlineOnceLoaded(cached, 0));
        // Back online and subscribed, load more from the cached list must bring server data, so
        // row 0 becomes "Latest news 1" again.
        shadowOf(cm).setActiveNetworkInfo(online);
        subscribe("reader");
        loadMore(list(cached, 0));
        assertTrue(TestPortal.idleUntil(() -> headline(list(cached, 0), 0).equals("Latest news 1")));

        // GK pages seen online are what the offline GK screen shows on its first page.
        TabGKActivity gk = open(TabGKActivity.class);
        firstHeadlineOnceLoaded(gk, 0);
        tapTab(gk, 4);
        firstHeadlineOnceLoaded(gk, 4);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("GK stock 1", firstHeadlineOnceLoaded(open(TabGKActivity.class), 0));
    }

    @Test
    public void languageSwitchReloadsTheScreenInTelugu() throws InterruptedException {
        subscribe("reader");
        TabActivity tabs = open(TabActivity.class);
        firstHeadlineOnceLoaded(tabs, 0);
        tapTab(tabs, 9);
        tabs.findViewById(R.id.tvSelLanguage).performClick();
        // The language chooser is a PopupWindow; Robolectric's shadow application returns the
        // latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.llTelgu).performClick();
        // Choosing Telugu reloads page 0 with Telugu items and retitles the first tab.
        assertEquals("Telugu latest news 1", firstHeadlineOnceLoaded(tabs, 0));
        assertEquals("తాజా", tabTitle(tabs, 0));
        // The same popup is clicked again to go back to English.
        popup.getContentView().findViewById(R.id.llEnglish).performClick();
        assertEquals("Latest news 1", firstHeadlineOnceLoaded(tabs, 0));
        // After the reload, load more still works, growing to 30 rows.
        loadMore(list(tabs, 0));
        assertTrue(TestPortal.idleUntil(() -> rows(list(tabs, 0)) == 30));

        TabGKActivity gk = open(TabGKActivity.class);
        // selLanguageChanged is called directly with "en", without the popup.
        gk.selLanguageChanged("en");
        tapTab(gk, 1);
        assertEquals("GK current 1", firstHeadlineOnceLoaded(gk, 1));
        // A real sleep and more idling give any late load time to add rows, yet the GK current tab
        // must hold exactly two.
        Thread.sleep(300);
        TestPortal.idleUntil(() -> true);
        assertEquals(2, rows(list(gk, 1)));
        // Resets the static language in case the switches left it changed.
        AppConstants.SEL_LANGUAGE_TYPE = "English";
    }

    @Test
    public void eachSectionScreenListsItsTabs() {
        TabActivity1 alternate = open(TabActivity1.class);
        assertEquals("Latest news 1", firstHeadlineOnceLoaded(alternate, 0));

        TabTEActivity telugu = open(TabTEActivity.class);
        assertEquals("Telugu latest news 1", firstHeadlineOnceLoaded(telugu, 0));

        TabGKActivity gk = open(TabGKActivity.class);
        assertEquals("GK stock 1", firstHeadlineOnceLoaded(gk, 0));
        tapTab(gk, 4);
        assertEquals("GK awards 1", firstHeadlineOnceLoaded(gk, 4));

        TabGKTeluguActivity gkTelugu = open(TabGKTeluguActivity.class);
        assertEquals("Telugu GK international 1", firstHeadlineOnceLoaded(gkTelugu, 0));
        tapTab(gkTelugu, 1);
        assertEquals("Telugu GK national 1", firstHeadlineOnceLoaded(gkTelugu, 1));

        TabEassaysActivity essays = open(TabEassaysActivity.class);
        assertEquals("Essay international 1", firstHeadlineOnceLoaded(essays, 0));
        tapTab(essays, 1);
        assertEquals("Essay national 1", firstHeadlineOnceLoaded(essays, 1));

        TabEassaysTeluguActivity essaysTelugu = open(TabEassaysTeluguActivity.class);
        assertEquals("Telugu essay international 1", firstHeadlineOnceLoaded(essaysTelugu, 0));
        tapTab(essaysTelugu, 1);
        assertEquals("Telugu essay national 1", firstHeadlineOnceLoaded(essaysTelugu, 1));

        TabJobsEnglishActivity jobs = open(TabJobsEnglishActivity.class);
        assertEquals("Walk-in jobs 1", firstHeadlineOnceLoaded(jobs, 0));
        assertEquals("Defence", tabTitle(jobs, 8));
        tapTab(jobs, 8);
        assertEquals("Defence jobs 1", firstHeadlineOnceLoaded(jobs, 8));
        assertEquals("Faculty / Non-Faculty", tabTitle(jobs, 9));

        TabJobsTeluguActivity jobsTelugu = open(TabJobsTeluguActivity.class);
        // The Telugu jobs screen has a single list found directly by id, not pages in a pager.
        ListView teluguJobs = (ListView) jobsTelugu.findViewById(R.id.lvData);
        assertTrue(TestPortal.idleUntil(() -> rows(teluguJobs) > 0));
        assertEquals("Telugu jobs 1", headline(teluguJobs, 0));
    }
}
