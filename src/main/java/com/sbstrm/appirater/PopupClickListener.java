/*
 * On each click, fetches and shows the remote popup again, built from the activity's current URL,
 * language and id fields.
 */
package com.sbstrm.appirater;

import android.view.View;

class PopupClickListener implements View.OnClickListener {

    final LayMainActivity activity;
    
    PopupClickListener(LayMainActivity activity){
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		//CALL LIBRARY ALERT DIALOG
		new AlertDialogHelper(activity).fetchAlert(activity.popupUrl+activity.langParam+activity.idParam);
	}
}
