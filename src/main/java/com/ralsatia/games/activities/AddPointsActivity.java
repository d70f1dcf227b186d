package com.ralsatia.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.ralsatia.games.R;
import com.ralsatia.games.fragments.FragAddPointDirect;

/**
 * Hosts the deposit form. The form starts its screenshot picker through this activity, so the
 * result arrives here and is handed on to it.
 */
public class AddPointsActivity extends BaseActivity {
    FragAddPointDirect fragAddPointDirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_points);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Points");

        fragAddPointDirect = new FragAddPointDirect();
        loadFragment(fragAddPointDirect, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragAddPointDirect.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
