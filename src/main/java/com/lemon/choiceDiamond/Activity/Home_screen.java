/*
 * Dashboard that lists the reports the server returns for the stored user. onCreate sets up the
 * toolbar, the logout button, the font and a staggered slide-in for the rows. GetListMenu then
 * posts the user id, fills arrayList with SRNO and R_TITLE pairs and, if any rows came back, binds
 * them together with the images array to ReportListAdapter. Tapping a row picks the next screen by
 * its title. The static instance field, like those of other report screens, lets logout close
 * every open screen before returning to LoginActivity.
 */
package com.lemon.choiceDiamond.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lemon.choiceDiamond.Adapter.ReportListAdapter;
import com.lemon.choiceDiamond.Pojo.ReportListPojo;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.AnkitGemsServer;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.AppConstant;
import com.lemon.choiceDiamond.Util.JSONParser;
import com.lemon.choiceDiamond.Util.TinyDB;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Home_screen extends AppCompatActivity {

	/**
	 * Set in onCreate; the logout handler and the back press both read it.
	 */
	public static Home_screen instance;
	Animation animationMain;
	LayoutAnimationController controller;
	AnimationSet set;
	ListView lv_home_main;
	ArrayList<ReportListPojo> arrayList;
	ReportListAdapter adapter;
	TinyDB db;
	String user_id;
	String lable;

	/**
	 * Nine drawable ids handed to ReportListAdapter together with the rows.
	 */
	int[] images;
	ImageView ivLogout;
	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);
		instance = this;
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Dashboard");
		images = new int[]{R.drawable.sto, R.drawable.immg1, R.drawable.immg5, R.drawable.img, R.drawable.immg2, R.drawable.stone, R.drawable.img3, R.drawable.img4, R.drawable.icn5};


		ivLogout = (ImageView) findViewById(R.id.logout);
		ivLogout.setVisibility(View.VISIBLE);
		ivLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// db is created later in onCreate, but clicks only arrive after onCreate returns.
				// Clearing is_login makes LoginActivity show its form instead of skipping ahead to
				// this screen.
				db.putBoolean("is_login", false);
				if (instance != null) {
					instance.finish();
				}
				if (instance != null) {
					instance.finish();
				}
				// Each report screen keeps a static instance. Finishing the ones still open stops
				// back navigation from returning to them after logout.
				if (RoughListReport.instance != null) {
					RoughListReport.instance.finish();
				}
				if (StockReport.instance != null) {
					StockReport.instance.finish();
				}
				if (LotResult.instance != null) {
					LotResult.instance.finish();
				}
				if (StonePlan2.instance != null) {
					StonePlan2.instance.finish();
				}

				startActivity(new Intent(Home_screen.this, LoginActivity.class));
				Home_screen.this.finish();
			}
		});
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));


		AppConstant.applyFont(Home_screen.this, findViewById(R.id.rl_home), "Jura-DemiBold");

		lv_home_main = (ListView) findViewById(R.id.lv_home_main);
		set = new AnimationSet(true);

		animationMain = AnimationUtils.loadAnimation(Home_screen.this, R.anim.slide_in_left);
		animationMain.setDuration(300);
		set.addAnimation(animationMain);
		// The 0.2 delay is a fraction of the 300 ms slide, so rows start 60 ms apart; the third
		// row begins at 120 ms.
		controller = new LayoutAnimationController(set, 0.2f);
		db = new TinyDB(Home_screen.this);


		user_id = db.getString("user_id");


		arrayList = new ArrayList<>();


		try {
			// The task runs asynchronously, so rows appear only once onPostExecute binds the
			// adapter.
			new GetListMenu().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}


		lv_home_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Titles match case-insensitively. Three titles have screens of their own, and any
				// other title opens DateViewActivity with that title in the "first" extra. For
				// example, "Lot Result" opens DateViewActivity with first set to "Lot Result".
				if (arrayList.get(position).getR_TITLE().equalsIgnoreCase("Stone Plan")) {
					Intent intent = new Intent(Home_screen.this, TabActivity.class);
					startActivity(intent);

				} else if (arrayList.get(position).getR_TITLE().equalsIgnoreCase("Stock Report")) {

					Intent intent = new Intent(Home_screen.this, ProductionActivity.class);
					startActivity(intent);

				} else if (arrayList.get(position).getR_TITLE().equalsIgnoreCase("Plan Ok Data")) {
					Intent intent = new Intent(Home_screen.this, PlanOkReportActivity.class);
					startActivity(intent);


				} else {
					Intent intent = new Intent(Home_screen.this, DateViewActivity.class);
					intent.putExtra("first", arrayList.get(position).getR_TITLE());
					startActivity(intent);

				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's home icon closes the dashboard.
		if (id == android.R.id.home) {

			finish();
		}

		return super.onOptionsItemSelected(item);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);

	}


	@Override
	public void onBackPressed() {
		if (instance != null) {
			finish();
		}
		super.onBackPressed();

	}

	private class GetListMenu extends AsyncTask<Void, Void, Void> {
		int responseCode;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			JSONParser parse = new JSONParser(getApplication());
			try {
				// user_id travels in the query string of a POST request.
				String[] arrReq = parse.sendPostReq(RetroClient.BASE_URL + AnkitGemsServer.getreportlist + "user_id=" + user_id);
				responseCode = Integer.parseInt(arrReq[0]);
				String response = arrReq[1];

				Log.e("response", response);

				if (responseCode == 200) {

					JSONObject jsnnew = new JSONObject(response);
					JSONArray jsnarrcat = jsnnew.getJSONArray("data");
					// A missing SRNO or R_TITLE throws; the catch logs it, and rows added before
					// it stay in arrayList.
					for (int i = 0; i < jsnarrcat.length(); i++) {
						ReportListPojo report = new ReportListPojo();
						JSONObject jobj = jsnarrcat.getJSONObject(i);
						report.setSRNO(jobj.getString("SRNO"));
						report.setR_TITLE(jobj.getString("R_TITLE"));
						arrayList.add(report);
					}

				}


			} catch (Exception e) {
				e.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				if (responseCode == 200) {
					// An empty reply leaves the ListView without an adapter, so the screen stays
					// blank.
					if (arrayList.size() > 0) {

						adapter = new ReportListAdapter(Home_screen.this, android.R.layout.simple_list_item_1, arrayList, images);
						lv_home_main.setLayoutAnimation(controller);
						lv_home_main.setAdapter(adapter);
						adapter.notifyDataSetChanged();

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
