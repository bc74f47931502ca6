/*
 * Sign-in screen. onCreate asks for storage permission if it is missing, jumps straight to
 * Home_screen when is_login is stored, pre-fills a remembered user name, and wires the login
 * button and the keyboard Done action to the same field checks. Login sends the URL-encoded
 * credentials off the main thread and stores user_id, branch_id and the remembered name in TinyDB.
 * Back on the main thread it opens Home_screen when status reads "True", and otherwise shows the
 * server's data text. This screen sets is_login true only after a successful login with remember
 * me ticked.
 */
package com.lemon.choiceDiamond.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.JSONParser;
import com.lemon.choiceDiamond.Util.TinyDB;

import java.net.URLEncoder;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
	private String message;
	/**
	 * Request code passed to requestPermissions for the storage request.
	 */
	private static final int PERMISSION_REQUEST_CODE = 1;
	ImageView iv;
	CheckBox ch_rememberme;
	String strUsername, strPassword;
	EditText tvUserName, tvPassword;
	FloatingActionButton login;
	TinyDB db;
	ProgressDialog progress;
	LinearLayout line;
	TextView txtAppCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		txtAppCode = (TextView) findViewById(R.id.txtAppCode);
		if (!checkPermission()) {
			requestPermission();
		}




		db = new TinyDB(LoginActivity.this);
		// finish() does not stop onCreate, so the rest of the setup still runs before the activity
		// closes.
		if (db.getBoolean("is_login", false)) {
			startActivity(new Intent(LoginActivity.this, Home_screen.class));
			finish();
		}

		ch_rememberme = (CheckBox) findViewById(R.id.ch_rememberme);
		// Keeps the keyboard hidden until a field is tapped.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		tvUserName = (EditText) findViewById(R.id.et_user);
		tvPassword = (EditText) findViewById(R.id.et_pass);
		iv = (ImageView) findViewById(R.id.swipe_image_activity_main);
		login = (FloatingActionButton) findViewById(R.id.btnLogin);

		progress = new ProgressDialog(LoginActivity.this);
		progress.setMessage("Please wait...");

		line = (LinearLayout) findViewById(R.id.scrb);

		db = new TinyDB(LoginActivity.this);

		// A stored userName means remember me was ticked at the last successful login. Only the
		// name is restored; the password field stays empty.
		if (!db.getString("userName").equals("")) {
			tvUserName.setText(db.getString("userName"));
			ch_rememberme.setChecked(true);
		} else {
			tvUserName.setText("");
			tvPassword.setText("");
			ch_rememberme.setChecked(false);
		}


		tvUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Leaving the user name field switches the password field's action to Done, so
				// that key triggers the check below. Returning false lets the keyboard still
				// perform its default action.
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					tvUserName.clearFocus();
					tvPassword.requestFocus();
					tvPassword.performClick();
					tvPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
				}
				return false;
			}
		});


		tvPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {

					// These are the same checks as the login button: an empty field gets an error
					// and focus, otherwise the trimmed text is kept and Login starts.
					if (tvUserName.getText().length() <= 0) {
						tvUserName.setError("Please Enter Valid Username.");
						tvUserName.requestFocus();
					} else if (tvPassword.getText().length() <= 0) {
						tvPassword.setError("Please Enter Valid Password.");
						tvPassword.requestFocus();

					} else {


						strUsername = tvUserName.getText().toString().trim();
						strPassword = tvPassword.getText().toString().trim();
						tvUserName.setError(null);
						tvPassword.setError(null);
						new Login().execute();

					}

				}
				return false;
			}
		});

		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The length checks run on the untrimmed text; trimming happens only after they
				// pass.
				if (tvUserName.getText().length() <= 0) {
					tvUserName.setError("Please Enter Valid Username.");
					tvUserName.requestFocus();
				} else if (tvPassword.getText().length() <= 0) {
					tvPassword.setError("Please Enter Valid Password.");
					tvPassword.requestFocus();

				} else {


					strUsername = tvUserName.getText().toString().trim();
					strPassword = tvPassword.getText().toString().trim();
					tvUserName.setError(null);
					tvPassword.setError(null);
					new Login().execute();

				}

			}
		});


		ch_rememberme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unticking with both fields filled clears is_login at once. Ticking stores
				// nothing until Login succeeds. With a field empty, only the snackbar shows, and
				// the box still changes state.
				if (tvUserName.getText().length() > 0 && tvPassword.getText().length() > 0) {

					// is_login is set by a successful login (Login.onPostExecute), not by the check alone
					if (!isChecked) {
						db.putBoolean("is_login", false);
					}
				} else {


					Snackbar.make(buttonView, "Please Fill Employee code and Password.", Snackbar.LENGTH_SHORT).show();

				}
			}
		});


		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			txtAppCode.setText("V " + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}


	private boolean checkPermission() {
		// Only read access to storage is tested here.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}

	private void requestPermission() {
		// When the system reports that a rationale is due, read access is requested; otherwise
		// write access is requested. Both use the same request code.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

		} else {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
		}
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.logo_menu, menu);
		// The shared logo_menu is reused without its home and logout items, which have no use
		// before sign-in.
		menu.removeItem(R.id.home_menu);
		menu.removeItem(R.id.logout_menu);

		return super.onCreateOptionsMenu(menu);
	}

	private class Login extends AsyncTask<Void, Void, Void> {
		private int responseCode;
		private String flag;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.show();


		}

		@Override
		protected Void doInBackground(Void... params) {
			JSONParser parse = new JSONParser(LoginActivity.this);

			try {
				// Encoding keeps reserved characters from breaking the query; for example, the
				// name "a b&c" is sent as "a+b%26c".
				String link = RetroClient.BASE_URL + "login?username=" + URLEncoder.encode(strUsername, "UTF-8") + "&password=" + URLEncoder.encode(strPassword, "UTF-8");
				// the password is kept out of the log
				Log.e("URL", RetroClient.BASE_URL + "login?username=" + strUsername);

				String arrReq[] = parse.sendPostReq(link);

				responseCode = Integer.parseInt(arrReq[0]);
				// On any other status code flag stays null, and onPostExecute checks responseCode
				// before it reads flag.
				if (responseCode == 200) {

					JSONObject jsonObj = new JSONObject(arrReq[1]);
					// The data field is the message shown in the snackbar when status is not
					// "True".
					message = jsonObj.has("data") ? jsonObj.getString("data") : "";
					flag = jsonObj.getString("status");
					// An absent id is stored as an empty string, so a value left by an earlier
					// user is overwritten.
					if (jsonObj.has("user_id"))
						db.putString("user_id", jsonObj.getString("user_id"));
					else
						db.putString("user_id", "");


					if (jsonObj.has("brid"))
						db.putString("branch_id", jsonObj.getString("brid"));
					else
						db.putString("branch_id", "");


					// remember me keeps only the user name; a password stored by an earlier version is cleared
					if (ch_rememberme.isChecked()) {
						db.putString("userName", strUsername);
					} else {
						db.putString("userName", "");
					}
					// The password entry in TinyDB is emptied on every 200 reply, whether or not
					// remember me is ticked.
					db.putString("password", "");

				}
			} catch (Exception e) {
				e.printStackTrace();
				// A parse or network failure leaves is_login false, so the next launch shows this
				// form.
				db.putBoolean("is_login", false);

			}


			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			super.onPostExecute(args);
			try {
				if (responseCode == 200) {
					if (flag.equalsIgnoreCase("True")) {
						// The login lasts past this session only when remember me is ticked; if it
						// is unticked, the next launch asks again.
						db.putBoolean("is_login", ch_rememberme.isChecked());
						Intent main = new Intent(LoginActivity.this, Home_screen.class);
						startActivity(main);
						finish();


					} else {
						db.putBoolean("is_login", false);
						Snackbar.make(line, message, Snackbar.LENGTH_SHORT).show();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				db.putBoolean("is_login", false);

			}

			// The dialog closes on every path: success, a rejected login or a failed request.
			progress.cancel();

		}
	}
}
