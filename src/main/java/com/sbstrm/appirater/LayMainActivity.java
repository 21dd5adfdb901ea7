package com.sbstrm.appirater;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import java.util.Locale;

	public class LayMainActivity extends Activity {

		Button button;

		//URL TO GET JSON FILE, WITH GROUPS AND OPTIONS (TITLE, MESSAGE, ETC).
		String popupUrl = "https://popups.example/appop_android/popup.php?";
		String langParam = "lang=";
		String idParam = "&id=";

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView (LayoutIds.lay_main);
			
			// The query becomes popupUrl + "lang=" + country + "&id=" + package, e.g.
			// "...?lang=ES&id=com.example.emoji". It carries the country code, not the language.
			langParam = langParam + Locale.getDefault().getCountry()+"";
			idParam = idParam + "com.example.emoji";
			
			//CALL LIBRARY ALERT FETCHER
			new AlertDialogHelper(this).fetchAlert(popupUrl+langParam+idParam);
			
			
			//GET BUTTON, JUST FOR PUT AN "ON CLICK LISTENER" THAT OPENS THE LIBRARY DIALOG
			button = (Button) findViewById(ViewIds.boton);
			
			
			//FETCH AND SHOW THE POPUP AGAIN ON CLICK
			button.setOnClickListener(new PopupClickListener(this));
		}


	}
