/*
 * Shows four switches, each mirroring one stored notification preference, and saves a preference
 * whenever its switch changes. The key for each preference is String.valueOf of a NotificationType
 * constant. The same key is passed to Util.isNotificationEnabled when reading and to
 * Util.saveNotificationStatus when writing, so the two calls must use the same constant for each
 * switch. There is no save button; every change is stored as it happens.
 */
package com.ralsatia.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.enums.NotificationType;

public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // These switches are looked up directly, not through ButterKnife. Each id must exist in
        // activity_settings, or the calls below run on null.
        SwitchCompat swMainNotification = findViewById(R.id.swMainNotification);
        SwitchCompat swMainGame = findViewById(R.id.swMainGame);
        SwitchCompat swStarline = findViewById(R.id.swStarline);
        SwitchCompat swJackpot = findViewById(R.id.swJackpot);

        // The switches take their starting state before any listener is attached. This way, these
        // setChecked calls do not trigger a save of the value that was just read.
        swMainNotification.setChecked(Util.isNotificationEnabled(SettingsActivity.this, String.valueOf(NotificationType.main_notification)));
        swMainGame.setChecked(Util.isNotificationEnabled(SettingsActivity.this, String.valueOf(NotificationType.main)));
        swStarline.setChecked(Util.isNotificationEnabled(SettingsActivity.this, String.valueOf(NotificationType.starline)));
        swJackpot.setChecked(Util.isNotificationEnabled(SettingsActivity.this, String.valueOf(NotificationType.jackpot)));

        // Fires on each change after setup, and stores the new state at once under the
        // main_notification key.
        swMainNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("onCheckedChanged", isChecked+"");
                Util.saveNotificationStatus(SettingsActivity.this, String.valueOf(NotificationType.main_notification), isChecked);
            }
        });

        // Same pattern as above, but for the main key.
        swMainGame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("onCheckedChanged", isChecked+"");
                Util.saveNotificationStatus(SettingsActivity.this, String.valueOf(NotificationType.main), isChecked);
            }
        });

        // Same pattern as above, but for the starline key.
        swStarline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("onCheckedChanged", isChecked+"");
                Util.saveNotificationStatus(SettingsActivity.this, String.valueOf(NotificationType.starline), isChecked);
            }
        });

        // Same pattern as above, but for the jackpot key.
        swJackpot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("onCheckedChanged", isChecked+"");
                Util.saveNotificationStatus(SettingsActivity.this, String.valueOf(NotificationType.jackpot), isChecked);
            }
        });
    }

    /**
     * Any menu item, including the home arrow, closes the screen. The item is not examined.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
