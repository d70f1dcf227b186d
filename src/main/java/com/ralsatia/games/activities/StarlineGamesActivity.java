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
import com.ralsatia.games.adapters.AdapterGamesStarline;
import com.ralsatia.games.models.Game;
import com.ralsatia.games.models.response.ResGetGames;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists today's Starline games; a running game's play button opens its bid types.
 * JackpotGamesActivity reuses it with the Jackpot list.
 */
public class StarlineGamesActivity extends BaseActivity {
    TextView txt_msg;
    /**
     * The adapter holds this same list, so it is refilled in place.
     */
    ArrayList<Game> mListGames = new ArrayList<>();
    RecyclerView.Adapter obj_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getScreenTitle());

        txt_msg = findViewById(R.id.txt_msg);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        obj_adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);

        getData();
    }

    String getScreenTitle() {
        return "Starline";
    }

    RecyclerView.Adapter createAdapter() {
        return new AdapterGamesStarline(mListGames, this);
    }

    Call<ResGetGames> getGamesCall(ApiInterface apiService) {
        return apiService.getGamesStarline(Util.getUserId(this));
    }

    private void getData() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        getGamesCall(apiService).enqueue(new Callback<ResGetGames>() {
            @Override
            public void onResponse(Call<ResGetGames> call, Response<ResGetGames> response) {
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    if (Boolean.TRUE.equals(response.body().getStatus())) {
                        mListGames.clear();
                        if (response.body().getList() != null) {
                            mListGames.addAll(response.body().getList());
                        }
                        obj_adapter.notifyDataSetChanged();
                        txt_msg.setText(mListGames.size() == 0 ? "No Games Found." : "");
                    } else {
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetGames> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
