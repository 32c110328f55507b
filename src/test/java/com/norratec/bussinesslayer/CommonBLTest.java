/*
 * Calls CommonBL's web-service methods directly against the portal server and checks the parsed
 * replies and the static AppConstants fields they set. call() builds a CommonBL whose listener
 * keeps the response, requires the start method to return true, and waits until a response
 * arrives. Each test then casts response.data to the type that method parses into. setUp clears
 * the key and runs the VCount call once, so later calls carry a key from the server.
 */
package com.norratec.bussinesslayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dk.sakshieducation.TestPortal;
import com.dk.sakshieducation.common.AppConstants;
import com.norratec.DAO.CommonResponseDAO;
import com.norratec.DAO.NewsDataDAO;
import com.norratec.DAO.ProfileInfoDAO;
import com.norratec.DAO.VersionInfoDAO;
import com.norratec.parser.BaseHandler;
import com.norratec.webaccess.Response;
import com.norratec.webaccess.ServiceMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;
import java.util.function.Function;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class CommonBLTest {

    private PortalServer server;
    private Context context;

    @Before
    public void setUp() {
        server = TestPortal.server();
        context = RuntimeEnvironment.getApplication();
        AppConstants.SECURITY_API_KEY = "";
        // Without this, requests would go out with the empty key set just above.
        call(bl -> bl.callGetVCountService());
    }

    private Response call(Function<CommonBL, Boolean> start) {
        // A one-element array so the listener lambda can write the response.
        final Response[] got = new Response[1];
        CommonBL commonBL = new CommonBL(context, response -> got[0] = response);
        // False means no request was sent, which happens when there is no network.
        assertTrue(start.apply(commonBL));
        assertTrue(TestPortal.idleUntil(() -> got[0] != null));
        return got[0];
    }

    private String result(Response response) {
        // Only valid for methods whose data is a CommonResponseDAO.
        return ((CommonResponseDAO) response.data).result;
    }

    @Test
    public void vCountSetsKeyFlagsAndStoreVersion() {
        // Clears the key and flag and sets the server's store version to 6.1, so a successful
        // VCount reply is seen to set all three; the version arrives as a float.
        AppConstants.SECURITY_API_KEY = "";
        AppConstants.SUBSCRIPTION_ENABLED = false;
        server.storeVersion = "6.1";
        try {
            Response response = call(bl -> bl.callGetVCountService());
            assertFalse(response.isError);
            assertFalse(AppConstants.SECURITY_API_KEY.isEmpty());
            assertTrue(AppConstants.SUBSCRIPTION_ENABLED);
            assertEquals(6.1f, AppConstants.VERSION_ON_STORE, 0.001f);
        } finally {
            // Restores the server and static store versions for later tests.
            server.storeVersion = "5.4";
            AppConstants.VERSION_ON_STORE = AppConstants.CURRENT_APP_VERSION;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newsListPagesFromTheOffsetAndRefusesAWrongKey() {
        // Offset 0 returns one full page starting at item 1.
        Vector<NewsDataDAO> first = (Vector<NewsDataDAO>) call(bl -> bl.getLatestNewsData("English", 0)).data;
        assertEquals(AppConstants.NEWS_MAX_COUNT_PER_PAGE, first.size());
        assertEquals("Latest news 1", first.get(0).HeadLine);

        // Passing the first page's size as the offset continues at item 26, and this page is
        // shorter than a full one.
        Vector<NewsDataDAO> second = (Vector<NewsDataDAO>) call(bl -> bl.getLatestNewsData("English", first.size())).data;
        assertEquals("Latest news 26", second.get(0).HeadLine);
        assertTrue(second.size() < AppConstants.NEWS_MAX_COUNT_PER_PAGE);

        // A wrong key is refused by the server and arrives as an error response carrying the
        // server's message.
        AppConstants.SECURITY_API_KEY = "wrong";
        Response refused = call(bl -> bl.getLatestNewsData("English", 0));
        assertTrue(refused.isError);
        assertEquals("Invalid key", refused.message);
    }

    @Test
    public void failuresTheScreensBranchOn() {
        // Results are compared as the server spells them, including "sucess".
        assertEquals("sucess", result(call(bl -> bl.callRegisterService("Ravi", "ravi@mail.example", "1990-01-02",
                "9876543210", "ravi", "secret", "Hyderabad"))));

        assertEquals("failure", result(call(bl -> bl.callLoginService("ravi", "wrong"))));
        assertEquals("sucess", result(call(bl -> bl.callLoginService("ravi", "secret"))));
        assertEquals("false", result(call(bl -> bl.checkUserNameExist("nobody"))));
        assertEquals("true", result(call(bl -> bl.checkUserNameExist("ravi"))));

        // For an unknown user the data is still a ProfileInfoDAO, with an empty email rather than
        // null.
        ProfileInfoDAO unknown = (ProfileInfoDAO) call(bl -> bl.callForgotPassword("nobody")).data;
        assertEquals("", unknown.EmailId);
        ProfileInfoDAO known = (ProfileInfoDAO) call(bl -> bl.callForgotPassword("ravi")).data;
        assertEquals("ravi@mail.example", known.EmailId);
        assertEquals("secret", known.Password);
    }

    @Test
    public void aReplyThatIsNotJsonIsAFailure() {
        // Text that is not JSON gives status -1, and so does a JSON object holding only Email_id
        // for the forgot-password parser.
        assertEquals(-1, BaseHandler.getParser(ServiceMethods.WS_REGISTER, "<html>Server error</html>").getStatus());
        assertEquals(-1, BaseHandler.getParser(ServiceMethods.WS_FORGOT_PASSWORD, "{\"Email_id\":\"a@mail.example\"}").getStatus());
    }

    @Test
    public void profileVersionAndSubscriptionArriveParsed() {
        // Registers first so the profile exists to be read.
        call(bl -> bl.callRegisterService("Sita", "sita@mail.example", "1992-03-04", "9123456780", "sita", "pw", "Vijayawada"));
        ProfileInfoDAO profile = (ProfileInfoDAO) call(bl -> bl.getProfileInfo("sita")).data;
        assertEquals("Sita", profile.Name);
        assertEquals("1992-03-04", profile.DOB);
        assertEquals("Vijayawada", profile.Address);

        VersionInfoDAO version = (VersionInfoDAO) call(bl -> bl.getVersionInfo("English")).data;
        // The version comes back as the text "5.4", the server's default store version.
        assertEquals("5.4", version.VersionNumber);

        AppConstants.LOGGED_IN_USERNAME = "sita";
        AppConstants.IS_USER_SUBSCRIBED = false;
        // The subscribed flag follows the server: still false before the upload, true after
        // fetching again; both statics are reset at the end.
        call(bl -> bl.callGetSubscriptionDetails("sita"));
        assertFalse(AppConstants.IS_USER_SUBSCRIBED);
        assertEquals("sucess", result(call(bl -> bl.callUploadSubscriptionDetails("sita", "sita@mail.example", "2026-12-18", "2027-12-18"))));
        call(bl -> bl.callGetSubscriptionDetails("sita"));
        assertTrue(AppConstants.IS_USER_SUBSCRIBED);
        AppConstants.IS_USER_SUBSCRIBED = false;
        AppConstants.LOGGED_IN_USERNAME = "";
    }

    @Test
    public void withoutNetworkNoCallIsMade() throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        final Response[] got = new Response[1];
        CommonBL commonBL = new CommonBL(context, response -> got[0] = response);
        // Without an active network the method returns false at once.
        assertFalse(commonBL.getLatestNewsData("English", 0));
        // After a real wait and draining the main looper, the listener must still not have been
        // called.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(got[0]);
    }
}
