package com.ralsatia.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.adapters.AdapterGameRates;
import com.ralsatia.games.models.ItemGameRate;
import com.ralsatia.games.models.response.ResGetGameRates;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the payout rates: the main market, Starline and Jackpot lists one after another.
 */
public class GameRatesActivity extends BaseActivity {
    TextView txt_msg;
    ArrayList<ItemGameRate> mList = new ArrayList<>();
    AdapterGameRates obj_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Game Rates");

        txt_msg = findViewById(R.id.txt_msg);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        obj_adapter = new AdapterGameRates(mList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);

        getData();
    }

    private void getData() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetGameRates> call = apiService.getGameRates(Util.getUserId(this));
        call.enqueue(new Callback<ResGetGameRates>() {
            @Override
            public void onResponse(Call<ResGetGameRates> call, Response<ResGetGameRates> response) {
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    ResGetGameRates body = response.body();
                    if (Boolean.TRUE.equals(body.getStatus())) {
                        mList.clear();
                        addAll(body.getListMain());
                        addAll(body.getList_game_price_starline());
                        addAll(body.getList_game_price_jackpot());
                        obj_adapter.notifyDataSetChanged();
                        txt_msg.setText(mList.size() == 0 ? "No Rates Found." : "");
                    } else {
                        showToast(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetGameRates> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }

    /**
     * A list whose key is missing arrives as null and adds nothing.
     */
    private void addAll(ArrayList<ItemGameRate> rates) {
        if (rates != null) {
            mList.addAll(rates);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
