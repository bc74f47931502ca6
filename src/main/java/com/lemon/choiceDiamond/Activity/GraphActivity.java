/*
 * Shows a lot's graph data as swipeable pages. onCreate reads the branch id from TinyDB, the main
 * and sub lot numbers from the launching intent and a sticky webEvent from EventBus, then starts
 * GetgraphList. That task fetches the data off the main thread and turns every JSON array in the
 * reply into one list of name and percent pairs, keyed by the array's field name. Back on the main
 * thread it hands the map to GraphViewPagerAdepter, links the CircleIndicator and jumps to the
 * page the sticky event names. The arrow buttons move the pager one page in either direction.
 */
package com.lemon.choiceDiamond.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.lemon.choiceDiamond.Adapter.GraphViewPagerAdepter;
import com.lemon.choiceDiamond.Pojo.Graphdata;
import com.lemon.choiceDiamond.Pojo.webEvent;
import com.lemon.choiceDiamond.R;
import com.lemon.choiceDiamond.Server.AnkitGemsServer;
import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.CircleIndicator;
import com.lemon.choiceDiamond.Util.JSONParser;
import com.lemon.choiceDiamond.Util.Prog_Dialog;
import com.lemon.choiceDiamond.Util.TinyDB;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Read in onCreate but not removed from EventBus; its getPositions() picks the page shown once
	 * loading ends.
	 */
	webEvent startPage;
	ViewPager viewPager;
	GraphViewPagerAdepter graphView_pager_adepter;
	String BrId,LotNo,MainLotNo;
	TinyDB tinyDB;
	String branch_id;
	AppCompatImageView iv_next, iv_previous;
	CircleIndicator indicator;
	Prog_Dialog progDialog;
	ArrayList<String> ItemNameList;
	/**
	 * Rebuilt for each array key in the reply, so each map entry holds its own list.
	 */
	ArrayList<Graphdata>graphList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewpager);
		progDialog = new Prog_Dialog(GraphActivity.this);
		tinyDB =new TinyDB(GraphActivity.this);
		branch_id = tinyDB.getString("branch_id");
		MainLotNo=getIntent().getExtras().getString("MainLotNo");
		LotNo=getIntent().getExtras().getString("LotNo");
		startPage = EventBus.getDefault().getStickyEvent(webEvent.class);
		ItemNameList=new ArrayList<>();
		viewPager = (ViewPager) findViewById(R.id.pager);
		indicator = (CircleIndicator) findViewById(R.id.indicator);
		iv_previous = (AppCompatImageView) findViewById(R.id.iv_previous);
		iv_next = (AppCompatImageView) findViewById(R.id.iv_next);
		iv_next.setColorFilter(getResources().getColor(R.color.colorAccent));
		iv_previous.setColorFilter(getResources().getColor(R.color.colorAccent));
		iv_previous.setOnClickListener(this);
		iv_next.setOnClickListener(this);
		new GetgraphList().execute();
	}


	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_next:

				// ViewPager clamps the requested index to its page range, so next on the last page
				// and previous on the first page leave the pager where it is.
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);


				break;
			case R.id.iv_previous:
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);


				break;
		}
	}

	private class GetgraphList extends AsyncTask<Void, Void, Void> {

		int responseCode;
		/**
		 * A LinkedHashMap keeps the pages in the order the reply's keys are iterated.
		 */
		HashMap<String, ArrayList<Graphdata>> items;

		@Override
		protected void onPreExecute() {
			progDialog.show();

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			JSONParser parse = new JSONParser(getApplication());
			try {
				// The graphtype parameter is sent with no value. arrReq[0] holds the status code
				// as text and arrReq[1] the body, as they are read below.
				String[] arrReq = parse.sendGetReq(RetroClient.BASE_URL + AnkitGemsServer.getgetGraphlist + "brid=" + branch_id + "&main_lotno=" + MainLotNo + "&lotno=" + LotNo + "&graphtype=");
				Log.e("lot no url",RetroClient.BASE_URL + AnkitGemsServer.getgetGraphlist + "brid=" + branch_id + "&main_lotno=" + MainLotNo + "&lotno=" + LotNo + "&graphtype=");
				responseCode = Integer.parseInt(arrReq[0]);
				String response = arrReq[1];
				Log.e("response_lot_no", response);
				if (responseCode == 200) {

					JSONObject jobj = new JSONObject(response);
					items = new LinkedHashMap<>();
					Iterator<String> iter = jobj.keys();
					while (iter.hasNext()) {
						String key = iter.next();

						// each array in the response becomes one graph page
						if (jobj.get(key) instanceof JSONArray) {
							graphList=new ArrayList<>();
							JSONArray jsonArray = jobj.getJSONArray(key);

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								Iterator<String> names = jsonObject.keys();
								while (names.hasNext()) {
									String itemName = names.next();

									if(itemName.contains("_NAME")) {
										// Every key containing "_NAME" yields one entry paired
										// with the same object's PER1. For example,
										// {"SHAPE_NAME":"RD","PER1":"40"} gives ("RD","40"), and
										// any value containing "null" is shown as "NA". A missing
										// PER1 throws and ends the parse.
										Graphdata graphdata = new Graphdata(jsonObject.getString(itemName).contains("null") ? "NA" : jsonObject.getString(itemName),jsonObject.getString("PER1"));
										graphList.add(graphdata);
									}

								}

							}
							items.put(key, graphList);
						}


					}

				}

			} catch (Exception e) {
				// The dialog is dismissed here, and onPostExecute dismisses it again afterwards.
				progDialog.dismiss();
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// responseCode stays 0 when the request throws before the code is parsed, so a failed
			// load leaves the pager without an adapter and only closes the dialog.
			if (responseCode == 200) {
				graphView_pager_adepter = new GraphViewPagerAdepter(GraphActivity.this, items);

				viewPager.setAdapter(graphView_pager_adepter);
				indicator.setViewPager(viewPager);
				viewPager.setCurrentItem(startPage.getPositions());

			}
			progDialog.dismiss();
		}
	}
}
