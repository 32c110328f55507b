/*
 * Tests the account screens (login, registration, forgotten password, feedback, profile editing,
 * version info and about) against the local portal server. Each test builds a screen with
 * Robolectric, fills its fields by id and clicks a button. It then reads the popup's message with
 * answerDialog, or waits with follow for the screen the click starts. Clicks only send a request,
 * and replies arrive when the main looper runs, which the helpers do while waiting. server()
 * returns the same object once started, so tests that change its down or storeVersion fields set
 * them back in finally blocks.
 */
package com.dk.sakshieducation.view;

import static com.dk.sakshieducation.TestPortal.answerDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dk.sakshieducation.TestPortal;
import com.dk.sakshieducation.common.AppConstants;
import com.dk.sakshieducation.common.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Kept so tests can switch server failures on and off and read the users, mails and feedback
     * the server recorded.
     */
    private PortalServer server;

    @Before
    public void setUp() {
        server = TestPortal.server();
        TestPortal.account("keyholder", "x");
        // Registers keyholder/x for the wrong-password and duplicate checks, then fills
        // AppConstants.SECURITY_API_KEY from the server. If no key comes within ten seconds, the
        // wait ends without failing.
        TestPortal.fetchKey();
    }

    private static void type(BaseActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(BaseActivity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * Builds a fresh LoginActivity for each attempt, so earlier text or dialogs cannot carry over.
     * The caller either follows the next screen (success) or answers the dialog (refusal).
     */
    private LoginActivity login(String user, String password, boolean rememberMe) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etUserName, user);
        type(login, R.id.etPassword, password);
        ((CheckBox) login.findViewById(R.id.cbRememberMe)).setChecked(rememberMe);
        click(login, R.id.btnLogin);
        return login;
    }

    @Test
    public void loginOpensSectionChoiceAndRemembersOnlyWhenTicked() {
        TestPortal.account("asha", "pw1");
        // follow succeeds only if the login starts OptionSelectionActivity. The checks after it
        // show that the user's name and email were stored from the reply.
        OptionSelectionActivity options = TestPortal.follow(login("asha", "pw1", true));
        assertEquals("asha", AppConstants.LOGGED_IN_USERNAME);
        assertEquals("asha@mail.example", AppConstants.LOGGED_IN_USER_EMAIL);
        assertTrue(options.findViewById(R.id.ll_current_affairs_en).isShown());

        // A new login screen fills in only the remembered user name; the password field stays
        // empty.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("asha", ((EditText) again.findViewById(R.id.etUserName)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.etPassword)).getText().toString());

        // Clearing the app's preference file removes the name remembered above, so the unticked
        // run starts from nothing. commit writes synchronously, so the next screen reads the
        // cleared file.
        RuntimeEnvironment.getApplication().getSharedPreferences("SakshiEducationPreferences", 0).edit().clear().commit();
        TestPortal.follow(login("asha", "pw1", false));
        Preference preference = new Preference(RuntimeEnvironment.getApplication());
        assertEquals("", preference.getStringFromPreference(AppConstants.PREF_KEY_USERNAME, ""));
        // Even without remember-me, the logged-in flag is written true; only the user name is left
        // out.
        assertTrue(preference.getbooleanFromPreference(AppConstants.PREF_KEY_LOG_IN, false));
    }

    @Test
    public void loginChecksItsFieldsThenReportsAWrongPassword() {
        // The empty-field checks run before any request, and the user name is checked before the
        // password.
        assertEquals("Please enter user name.", answerDialog(login("", "pw", false)));
        assertEquals("Please enter password.", answerDialog(login("asha", "", false)));
        // keyholder exists with password "x", so "wrong" reaches the server and comes back
        // refused.
        assertEquals("Either user email id or password is incorrect. Please check and try again.",
                answerDialog(login("keyholder", "wrong", false)));
        // With down set, a correct login shows the app's no-network message. finally sets it back
        // even if the assertion fails.
        server.down = true;
        try {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_no_network),
                    answerDialog(login("keyholder", "x", false)));
        } finally {
            server.down = false;
        }
    }

    /**
     * Fills a registration form without sending it. The date of birth is taken by accepting the
     * picker fragment's default date. Each idleUntil(() -> true) runs one looper step, so the
     * fragment is shown before it is looked up and the chosen date lands before typing goes on.
     */
    private RegisterActivity registerForm(String email, String user, String password, String confirm) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etFirstName, "Ravi");
        type(register, R.id.etLastName, "Kumar");
        type(register, R.id.etEmailId, email);
        type(register, R.id.etMobileNo, "9876543210");
        click(register, R.id.llDOB);
        TestPortal.idleUntil(() -> true);
        DialogFragment picker = (DialogFragment) register.getSupportFragmentManager().findFragmentByTag("Select Date of Birth");
        ((DatePickerDialog) picker.getDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        TestPortal.idleUntil(() -> true);
        type(register, R.id.etUserName, user);
        type(register, R.id.etPasswordReg, password);
        type(register, R.id.etConfirmPasswordReg, confirm);
        // The ampersand checks that the address reaches the server intact (asserted further down).
        type(register, R.id.etAddress, "Guntur & Tenali");
        return register;
    }

    @Test
    public void registerChecksTheFormAndUseThenCreatesAnAccountThatLogsIn() {
        // Local checks come first: email format, then password confirmation.
        RegisterActivity register = registerForm("bad-mail", "ravi2", "pw", "pw");
        click(register, R.id.btnRegistration);
        assertEquals("Please enter valid email id.", answerDialog(register));
        type(register, R.id.etEmailId, "ravi2@mail.example");
        type(register, R.id.etConfirmPasswordReg, "other");
        click(register, R.id.btnRegistration);
        assertEquals("Password and confirm password do not match.", answerDialog(register));

        // Duplicate email and duplicate user name are refused by the server, and the email is
        // checked before the name.
        type(register, R.id.etEmailId, "keyholder@mail.example");
        type(register, R.id.etConfirmPasswordReg, "pw");
        click(register, R.id.btnRegistration);
        assertEquals("This email id is already registered.", answerDialog(register));
        type(register, R.id.etEmailId, "ravi2@mail.example");
        type(register, R.id.etUserName, "keyholder");
        click(register, R.id.btnRegistration);
        assertEquals("This user name is already taken.", answerDialog(register));

        type(register, R.id.etUserName, "ravi2");
        click(register, R.id.btnRegistration);
        assertEquals("You have been registered successfully.", answerDialog(register));
        // A successful registration finishes the screen.
        assertTrue(register.isFinishing());
        // Only the format is checked, because the picker's default date is not fixed by this test.
        assertTrue(server.users.get("ravi2").optString("date_of_birth").matches("\\d\\d/\\d\\d/\\d{4}"));
        assertEquals("Guntur & Tenali", server.users.get("ravi2").optString("address"));
        // follow succeeding shows that the new account can log in.
        TestPortal.follow(login("ravi2", "pw", false));
    }

    @Test
    public void forgotPasswordMailsAKnownUsersPassword() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        click(forgot, R.id.btnSubmitForgot);
        assertEquals("Please enter user name.", answerDialog(forgot));
        type(forgot, R.id.etUserNameForgot, "nobody");
        click(forgot, R.id.btnSubmitForgot);
        assertEquals("User name \"nobody\" does not exist. Please enter correct user name.", answerDialog(forgot));
        server.down = true;
        try {
            // The field still holds "nobody"; with the server down, the no-network message
            // replaces the unknown-user one.
            click(forgot, R.id.btnSubmitForgot);
            assertEquals(forgot.getString(R.string.err_no_network), answerDialog(forgot));
        } finally {
            server.down = false;
        }

        TestPortal.account("mala", "secret9");
        type(forgot, R.id.etUserNameForgot, "mala");
        click(forgot, R.id.btnSubmitForgot);
        assertEquals("Your password has been sent to your email id - mala@mail.example. Please check your mail.", answerDialog(forgot));
        // The last entry is the newest mail the server recorded.
        Map<String, String> mail = server.mails.get(server.mails.size() - 1);
        assertEquals("mala@mail.example", mail.get("email"));
        assertEquals("secret9", mail.get("password"));
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void feedbackIsCheckedThenSent() {
        // The feedback is sent under LOGGED_IN_USERNAME, which is checked in the name field below.
        AppConstants.LOGGED_IN_USERNAME = "keyholder";
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback, R.id.btnSubmitFeedback);
        assertEquals("Please enter subject.", answerDialog(feedback));
        type(feedback, R.id.etFeedbackSubject, "Great app");
        // The subject is now filled, so the next failure is the email format.
        type(feedback, R.id.etFeedbackEmail, "not-mail");
        type(feedback, R.id.etYourFeedback, "More Telugu essays & quizzes please");
        click(feedback, R.id.btnSubmitFeedback);
        assertEquals("Please enter valid email.", answerDialog(feedback));
        type(feedback, R.id.etFeedbackEmail, "reader@mail.example");
        click(feedback, R.id.btnSubmitFeedback);
        assertEquals("Your feeback have been sent successfully.", answerDialog(feedback));
        Map<String, String> sent = server.feedback.get(server.feedback.size() - 1);
        assertEquals("More Telugu essays & quizzes please", sent.get("feed_back"));
        assertEquals("keyholder", sent.get("name"));
    }

    @Test
    public void profileShowsAndEditUpdatesTheLoggedInUser() {
        TestPortal.account("kiran", "pw");
        AppConstants.LOGGED_IN_USERNAME = "kiran";
        // Clearing the stored profile and the preference file leaves nothing from earlier tests
        // for the profile screen to show before the server replies.
        AppConstants.profileInfoDAO = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("SakshiEducationPreferences", 0).edit().clear().commit();
        ProfileInfoActivity profile = Robolectric.buildActivity(ProfileInfoActivity.class).setup().get();
        TextView name = (TextView) profile.findViewById(R.id.tvName);
        // account() registers first name "Test" and last name equal to the user name, so the
        // screen shows "Test kiran".
        assertTrue(TestPortal.idleUntil(() -> name.getText().toString().equals("Test kiran")));

        click(profile, R.id.btnEditProfile);
        EditProfileActivity edit = TestPortal.follow(profile);
        assertEquals("Test", ((EditText) edit.findViewById(R.id.etFirstName)).getText().toString());
        assertEquals("kiran", ((EditText) edit.findViewById(R.id.etLastName)).getText().toString());
        // Email is hidden on the edit screen, so it cannot be changed there.
        assertEquals(View.GONE, edit.findViewById(R.id.etEmailId).getVisibility());
        type(edit, R.id.etLastName, "");
        click(edit, R.id.btnRegistration);
        assertEquals("Please enter last name.", answerDialog(edit));
        type(edit, R.id.etLastName, "Rao & Sons");
        type(edit, R.id.etMobileNo, "12");
        click(edit, R.id.btnRegistration);
        assertEquals("Please enter valid mobile no.", answerDialog(edit));
        type(edit, R.id.etMobileNo, "9123456789");
        click(edit, R.id.llDOB);
        TestPortal.idleUntil(() -> true);
        DialogFragment picker = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("Select Date of Birth");
        ((DatePickerDialog) picker.getDialog()).updateDate(1991, 4, 7);
        ((DatePickerDialog) picker.getDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        TestPortal.idleUntil(() -> true);
        assertEquals("07/05/1991", ((EditText) edit.findViewById(R.id.etDOB)).getText().toString());
        click(edit, R.id.btnRegistration);
        assertEquals("Your profile have been updated successfully.", answerDialog(edit));
        // A successful update empties the stored profile, so the next profile screen fetches it
        // again.
        assertNull(AppConstants.profileInfoDAO);

        Robolectric.buildActivity(ProfileInfoActivity.class).setup();
        // The new profile screen's fetch fills profileInfoDAO again with the updated name, mobile
        // and date.
        assertTrue(TestPortal.idleUntil(() -> AppConstants.profileInfoDAO != null));
        assertEquals("Test Rao & Sons", AppConstants.profileInfoDAO.Name);
        assertEquals("9123456789", AppConstants.profileInfoDAO.Mobile);
        assertEquals("07/05/1991", AppConstants.profileInfoDAO.DOB);
    }

    @Test
    public void versionInfoPromptsOnlyForANewerServerVersion() {
        VersionManagementActivity same = Robolectric.buildActivity(VersionManagementActivity.class).setup().get();
        TextView description = (TextView) same.findViewById(R.id.tvVersionDescription);
        // The server's default store version is 5.4, equal to the app's, so no update prompt
        // appears.
        assertTrue(TestPortal.idleUntil(() -> description.getText().toString().contains("5.4")));
        assertEquals(View.GONE, same.findViewById(R.id.llUpdate).getVisibility());

        // A higher server version makes the update block visible, while the current-version text
        // still shows 5.4.
        server.storeVersion = "6.0";
        try {
            VersionManagementActivity newer = Robolectric.buildActivity(VersionManagementActivity.class).setup().get();
            assertTrue(TestPortal.idleUntil(() -> newer.findViewById(R.id.llUpdate).getVisibility() == View.VISIBLE));
            assertTrue(((TextView) newer.findViewById(R.id.tvCurrentVersion)).getText().toString().contains("5.4"));
        } finally {
            server.storeVersion = "5.4";
        }
    }

    @Test
    public void aboutUsOpensWithItsTitleAndBackCloses() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The title and back button sit in the action bar's custom view, not in the content
        // layout.
        TextView title = (TextView) about.getSupportActionBar().getCustomView().findViewById(R.id.tvHeaderTitle);
        assertEquals("About Us", title.getText().toString());
        about.getSupportActionBar().getCustomView().findViewById(R.id.btnBack).performClick();
        assertTrue(about.isFinishing());
    }
}
