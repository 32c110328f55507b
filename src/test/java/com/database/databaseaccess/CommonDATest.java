/*
 * A Robolectric test of CommonDA against a database opened on the test application. It checks that
 * the latest news rows are stored and read back per language, in insertion order. It also checks
 * that a later English batch whose row has a null headline leaves the English list at two rows.
 * Finally it checks that a stored detail is found only under the language of its row.
 */
package com.database.databaseaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norratec.DAO.NewsDataDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class CommonDATest {

    /**
     * Builds a row with only the id and the headline set.
     */
    private static NewsDataDAO news(String id, String headline) {
        NewsDataDAO newsData = new NewsDataDAO();
        newsData.NewsId = id;
        newsData.HeadLine = headline;
        return newsData;
    }

    @Test
    public void latestRowsAreKeptPerLanguageAndDetailIsStored() {
        DatabaseHelper.openDataBase(RuntimeEnvironment.getApplication());
        CommonDA commonDA = new CommonDA();
        Vector<NewsDataDAO> english = new Vector<>();
        english.add(news("1", "English one"));
        english.add(news("2", "English two"));
        Vector<NewsDataDAO> telugu = new Vector<>();
        telugu.add(news("3", "Telugu three"));
        commonDA.insertLatestNewsData("English", english);
        commonDA.insertLatestNewsData("Telugu", telugu);

        Vector<NewsDataDAO> read = commonDA.getLatestNewsData("English");
        assertEquals(2, read.size());
        assertEquals("1", read.get(0).NewsId);
        assertEquals("English two", read.get(1).HeadLine);
        assertEquals(1, commonDA.getLatestNewsData("Telugu").size());
        Vector<NewsDataDAO> broken = new Vector<>();
        // Row 4 has no headline, and the assertion below expects the English list to keep its
        // earlier two rows.
        broken.add(news("4", null));
        commonDA.insertLatestNewsData("English", broken);
        assertEquals(2, commonDA.getLatestNewsData("English").size());

        commonDA.insertNewsDetail("2", "<p>Full text</p>");
        assertEquals("<p>Full text</p>", commonDA.getNewsDetail("2", "English").Description);
        // Id 2 exists only among the English rows, so the Telugu lookup returns null.
        assertNull(commonDA.getNewsDetail("2", "Telugu"));
    }
}
