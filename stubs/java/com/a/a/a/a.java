/*
 * Stand-in for the outside Sherlock drawer toggle that MainFragment uses under this obfuscated
 * name: it hands every call on to support-v4's ActionBarDrawerToggle, and answers the home item of
 * a Sherlock menu by toggling the drawer.
 */
package com.a.a.a;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.actionbarsherlock.view.MenuItem;

public class a extends ActionBarDrawerToggle {

    private final DrawerLayout drawerLayout;

    public a(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes,
                closeDrawerContentDescRes);
        this.drawerLayout = drawerLayout;
    }

    public void a() {
        syncState();
    }

    public void a(int newState) {
        onDrawerStateChanged(newState);
    }

    public void a(View drawerView) {
        onDrawerOpened(drawerView);
    }

    public void a(View drawerView, float slideOffset) {
        onDrawerSlide(drawerView, slideOffset);
    }

    public void b(View drawerView) {
        onDrawerClosed(drawerView);
    }

    public void a(Configuration newConfig) {
        onConfigurationChanged(newConfig);
    }

    public boolean a(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
        return true;
    }
}
