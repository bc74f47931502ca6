/*
 * Robolectric tests of LoginActivity against TestBackend. Unlike the other screens no login is
 * done beforehand, and external-storage read permission is granted before the activity is built.
 * They cover a good login that stores user and branch ids and opens Home_screen, client-side
 * errors for empty fields, the server's message for a wrong password, and "remember me", which
 * makes a later start skip straight to the dashboard only after a successful login.
 */
package com.lemon.choiceDiamond.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.TestBackend;
import com.lemon.choiceDiamond.Util.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // Granted before `setup()`, so the activity's creation already runs with the permission in
        // place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(String user, String password) {
        ((EditText) activity.findViewById(R.id.et_user)).setText(user);
        ((EditText) activity.findViewById(R.id.et_pass)).setText(password);
    }

    @Test
    public void loginOpensDashboardAndStoresUserAndBranch() throws Exception {
        type("admin", "admin123");
        activity.findViewById(R.id.btnLogin).performClick();
        // The login request is answered asynchronously, and the activity finishing marks that the
        // answer was handled and the next screen started.
        TestBackend.waitUntil(() -> activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Home_screen.class.getName(), next.getComponent().getClassName());
        TinyDB db = new TinyDB(activity);
        assertEquals("101", db.getString("user_id"));
        // These ids are what TestBackend returns for the admin account.
        assertEquals("BR001", db.getString("branch_id"));
    }

    @Test
    public void emptyFieldsShowTheirErrorAndSendNothing() throws Exception {
        type("", "admin123");
        activity.findViewById(R.id.btnLogin).performClick();
        // Each click is checked on its own: an empty user name puts the error on the user field.
        assertEquals("Please Enter Valid Username.", ((EditText) activity.findViewById(R.id.et_user)).getError().toString());

        type("admin", "");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please Enter Valid Password.", ((EditText) activity.findViewById(R.id.et_pass)).getError().toString());

        // The pause and the looper idle give any request that was wrongly sent time to be
        // answered. Then the test can show that no screen opened and no user id was stored; TinyDB
        // gives "" for the missing key.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", new TinyDB(activity).getString("user_id"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        type("admin", "wrong");
        activity.findViewById(R.id.btnLogin).performClick();
        // The snackbar's text view only exists once the server's refusal has been handled, so its
        // appearance is what the test waits for.
        TestBackend.waitUntil(() -> activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);

        TextView snackbar = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Invalid user name or password", snackbar.getText().toString());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rememberMeKeepsCredentialsAndOpensDashboardOnNextStart() throws Exception {
        type("admin", "admin123");
        ((CheckBox) activity.findViewById(R.id.ch_rememberme)).setChecked(true);
        activity.findViewById(R.id.btnLogin).performClick();
        TestBackend.waitUntil(() -> activity.isFinishing());

        // A second LoginActivity stands for the next app start. With the remembered login it
        // finishes at once, opens Home_screen and pre-fills the user name but not the password.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(next.isFinishing());
        assertEquals(Home_screen.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertEquals("admin", ((EditText) next.findViewById(R.id.et_user)).getText().toString());
        assertEquals("", ((EditText) next.findViewById(R.id.et_pass)).getText().toString());
        // Checks that the plain password appears among none of the default shared preference
        // values.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getAll().containsValue("admin123"));
    }

    @Test
    public void rememberMeWithoutASuccessfulLoginStillAsksForLogin() throws Exception {
        type("admin", "anything");
        ((CheckBox) activity.findViewById(R.id.ch_rememberme)).setChecked(true);
        // Ticking the box alone, before any login, must not let a new start skip the login screen.
        assertFalse(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());

        // Appending "missing?" to the static base URL makes the login request fail, so the
        // remembered state is tested after a failed login.
        RetroClient.BASE_URL = RetroClient.BASE_URL + "missing?";
        activity.findViewById(R.id.btnLogin).performClick();
        // The progress dialog closing marks that the failed request was handled.
        TestBackend.waitUntil(() -> !activity.progress.isShowing());
        assertFalse(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }
}
