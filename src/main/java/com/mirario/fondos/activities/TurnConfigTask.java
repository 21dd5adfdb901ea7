/*
 * Fetches a small JSON config off the main thread, then on the UI thread stores it on the activity
 * as turnConfig and loads an interstitial ad whose unit it picks. doInBackground reads the first
 * element of the "turn" array into a two-entry array. A failed or empty fetch yields null, which
 * selects the fixed fallback unit.
 */
package com.mirario.fondos.activities;

import android.os.AsyncTask;

import com.digitaran.testgcminter.utilidades.JsonUtils;
import com.raya.admoblibrary.utils.AdmobManager;
import com.mirario.fondos.R;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TurnConfigTask extends AsyncTask<Void, Void, Integer[]> {

	TurnConfigTask(ControladoraMaestra activity) {
		this.activity = activity;
	}

	final ControladoraMaestra activity;
	
	protected void onPostExecute(Integer[] result) {
		activity.turnConfig = result;
		// A zero first entry is handled like null. With a nonzero first entry, a second entry of 0
		// uses secondaryAdId, 1 splits evenly at random between it and the fixed unit, and any
		// other value loads no interstitial.
		if (activity.turnConfig != null && activity.turnConfig[0] != 0) {
			if (activity.turnConfig[1] == 0){
				AdmobManager.loadInterstitialWithTestMode(
						activity,
						"ca-app-pub-" + ControladoraMaestra.secondaryAdId,
						false);
		    } else if (activity.turnConfig[1] == 1) {	
				Random r = new Random();
				if (r.nextInt(2) == 0){
					AdmobManager.loadInterstitialWithTestMode(
							activity,
							"ca-app-pub-" + ControladoraMaestra.secondaryAdId,
							false);
				} else {
					AdmobManager.loadInterstitialWithTestMode(
							activity, 
							"ca-app-pub-0000000000000000/0000000004",
							false);
				}
			} 
		} else {
			AdmobManager.loadInterstitialWithTestMode(
					activity, 
					"ca-app-pub-0000000000000000/0000000004",
					false);
		}
		super.onPostExecute(result);
	}

	/**
	 * Index 0 receives the "half" value and index 1 the "active" value; a JSONException or a null
	 * response leaves the result null.
	 */
	protected Integer[] doInBackground(Void... params) {
		Integer[] turn = null;
		try {
				JSONObject json = JsonUtils.getJsonFromUrl("https://dl.dropboxusercontent.com/s/" + activity.getString(R.string._maketurn));
				if(json!=null){
					JSONArray arr = json.getJSONArray("turn");   
					JSONObject values = arr.getJSONObject(0);
	                Integer active = (Integer) values.get("active");
					Integer half = (Integer) values.get("half");
					turn = new Integer[2];
					turn[0] = half;
					turn[1] = active;
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return turn;
	}

}
