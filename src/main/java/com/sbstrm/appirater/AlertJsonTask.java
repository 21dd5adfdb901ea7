/*
 * Fetches a JSON document with HTTP GET in the background and, on the UI thread, shows a custom
 * dialog built from it through AlertDialogHelper.show. The URL is the first execute argument.
 * openConnection returns the response stream, and readJson reads it whole and parses it. Either of
 * them rethrows any failure as a RuntimeException, which fetchAlert catches by cancelling the
 * task. A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a failed fetch shows
 * no dialog.
 */
package com.sbstrm.appirater;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AlertJsonTask extends AsyncTask{

	final AlertDialogHelper helper;
	
	AlertJsonTask(AlertDialogHelper helper){
		this.helper = helper;
	}
	
	private InputStream openConnection(String url){
		URL urlC;
		try {
			urlC = new URL(url);
			HttpURLConnection conn = (HttpURLConnection)urlC.openConnection();
			// Reading times out after 10 seconds and connecting after 15; either timeout surfaces
			// as an IOException caught below.
			conn.setReadTimeout(10000); /* milliseconds */
			conn.setConnectTimeout(15000); /* milliseconds */
			conn.setRequestMethod("GET");
			conn.setDoInput(true); // Starts the query

			conn.connect();
			
			Log.d("Json Dialog","The URL response is: " + conn.getResponseCode());
			
			// HttpURLConnection throws an IOException here for error statuses, so only a
			// successful response is returned.
			return conn.getInputStream();
			
		} catch (MalformedURLException e) {
			Log.e("Json Dialog", e.toString());
			e.printStackTrace();
			throw new RuntimeException(e); 
		} catch (IOException e) {
			Log.e("Json Dialog","Error opening connection");
			Log.e("Json Dialog", e.toString());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	// Reads an InputStream and parses it as a JSONObject.
	private JSONObject readJson(InputStream stream) {
		try {
	        BufferedReader reader = null;
	        // Each line gets a newline appended again, so the text handed to JSONObject keeps its
	        // line breaks.
	        reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"), 16);
			StringBuilder sb = new StringBuilder();
			String line = null;
			
		    while ((line = reader.readLine()) != null) {
		       sb.append(line + "\n");
		    }
		    
		    String json = sb.toString();
			// The body must be a single JSON object; a top-level array or malformed text raises
			// JSONException.
			JSONObject jObject = new JSONObject(json);
	        
	        return jObject;
			
		}catch (UnsupportedEncodingException e) {
			Log.e("Json Dialog","Error reading InputStream.");
			Log.e("Json Dialog", e.toString());
			e.printStackTrace();
			throw new RuntimeException(e); 
		} catch (IOException e) {
			Log.e("Json Dialog","Error reading line of BufferReader at while condition.");
			Log.e("Json Dialog", e.toString());
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (JSONException e) {
			Log.e("Json Dialog", e.toString());
			e.printStackTrace();
			throw new RuntimeException(e); 
		} finally {
			// Closed on failure too, which also frees the connection.
			try {
				stream.close();
			} catch (IOException e) {
				Log.e("Json Dialog", e.toString());
			}
		}
	}
	
protected JSONObject fetchAlert(String ... params) {
		
		JSONObject json = null;
        
        // params comes from the execute() call: params[0] is the url.
        try {
        	InputStream stream = openConnection(params[0]);
        	
        	if(stream != null) {
        		json = readJson(stream);
        	}
        	
        } catch (Exception e) {
        	// Cancelling from doInBackground makes AsyncTask skip onPostExecute, so showAlert
        	// never runs for this failure.
        	cancel(true);
        }
        
        return json;
	}
	
	
	protected void showAlert(JSONObject json){
		
		
		
		
		String titulo = "";
		String mensaje = "";
		String botonsi = "";
		String botonno = "";
		String link = "";
		
		
		Log.i("Json Dialog","AsynTask completed. Starting Post execution");
		
		try {
			// Each element of alert1 overwrites the five strings, so with two elements only the
			// second is shown. If any element lacks one of the keys, a JSONException stops the
			// method before the dialog appears.
			JSONArray alerts = json.getJSONArray("alert1");
			
			for (int i=0; i < alerts.length(); i++) {
				JSONObject alert = alerts.getJSONObject(i);
				
				titulo = alert.getString("titulo");
				
				mensaje = alert.getString("mensaje");
				
				botonsi = alert.getString("botonsi");

				botonno = alert.getString("botonno");
				
				link = alert.getString("link");
				
				
			}
			
			// An empty alert1 array still reaches this call, with all five values as empty
			// strings.
			AlertDialogHelper.show(helper.activity, AlertDialogHelper.activity_custom, AlertDialogHelper.alert_layout, titulo, mensaje, botonsi, botonno, link);
		
		
		}  
		catch (JSONException e) {
			Log.d("Json Dialog","Error creating JSONArray from jObject");
			e.printStackTrace();
		}
		
		super.onPostExecute(json);
	}
	
	
	@Override
	protected Object doInBackground(Object... arg0) {
		return fetchAlert((String) arg0[0]);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showAlert((JSONObject)result);
	}
	
	@Override
	protected void onPreExecute() {
		Log.i("Json Dialog","Preinitializing parameters of AsynTask");
		super.onPreExecute();
	}
	
}
