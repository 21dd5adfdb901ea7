/*
 * Downloads a url's body over a plain HttpURLConnection and parses it as one JSON object, turning
 * every failure into null so that callers need only a null check.
 */
package com.digitaran.testgcminter.utilidades;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	/**
	 * GETs the url and parses its body; null when no JSON arrives (a failed request, an error
	 * status or a body that is not a JSON object).
	 */
	public static JSONObject getJsonFromUrl(String url) {
		// This call blocks. On Android's main thread the connection throws
		// NetworkOnMainThreadException, which is not an IOException, so the method must run on a
		// background thread. An error status makes getInputStream throw an IOException, so that
		// case also ends in null.
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(10000);
			InputStream stream = conn.getInputStream();
			try {
				// "\\A" matches only at the start of input, so next() returns the whole body as
				// one token. An empty body gives "", which JSONObject rejects, so it too ends in
				// null.
				Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
				return new JSONObject(scanner.hasNext() ? scanner.next() : "");
			} finally {
				stream.close();
			}
		} catch (IOException | JSONException e) {
			Log.e("JsonUtils", "No JSON from " + url + ": " + e);
		}
		return null;
	}
}
