package com.ralsatia.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.fragments.FragmenHome;
import com.ralsatia.games.models.User;
import com.ralsatia.games.models.response.ResGetSettings;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen: hosts FragmenHome, shows the balance in the toolbar, keeps the app settings
 * fresh and opens every other screen from its menu.
 */
public class MainActivity extends BaseActivity {
    /**
     * The toolbar's balance; the bid screens and the home list write the new balance into it.
     */
    public static TextView textpoints;
    FragmenHome fragmenHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        textpoints = findViewById(R.id.textpoints);
        User user = Util.getLoginUser(this);
        if (user != null) {
            textpoints.setText(user.getBalance());
        }

        fragmenHome = new FragmenHome();
        loadFragment(fragmenHome, false);
        getSettings();
    }

    /**
     * Stores the settings that the home contact bar and the withdrawal screen read.
     */
    private void getSettings() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetSettings> call = apiService.getSettings(Util.getUserId(this));
        call.enqueue(new Callback<ResGetSettings>() {
            @Override
            public void onResponse(Call<ResGetSettings> call, Response<ResGetSettings> response) {
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getStatus())) {
                    Util.saveAppSettings(MainActivity.this, response.body());
                    if (fragmenHome.getView() != null) {
                        fragmenHome.setCallWhatsAppBtn(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetSettings> call, Throwable t) {
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen = null;
        switch (item.getItemId()) {
            case R.id.action_bid_history:
                screen = BidHistoryActivity.class;
                break;
            case R.id.action_starline_history:
                screen = BidHistoryStarLine.class;
                break;
            case R.id.action_jackpot_history:
                screen = BidHistoryJackpot.class;
                break;
            case R.id.action_results:
                screen = ResultHistoryActivity.class;
                break;
            case R.id.action_charts:
                screen = ChartsActivity.class;
                break;
            case R.id.action_game_rates:
                screen = GameRatesActivity.class;
                break;
            case R.id.action_notice_board:
                screen = NoticeBoardActivity.class;
                break;
            case R.id.action_withdrawal_requests:
                screen = WithdrawlRequestsActivity.class;
                break;
            case R.id.action_chat:
                screen = ChatActivity.class;
                break;
            case R.id.action_settings:
                screen = SettingsActivity.class;
                break;
            case R.id.action_change_pin:
                screen = ChangePinActivity.class;
                break;
            case R.id.action_logout:
                Util.logoutPref(this);
                Intent intent = new Intent(this, Splash.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return true;
        }
        if (screen == null) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }
}
