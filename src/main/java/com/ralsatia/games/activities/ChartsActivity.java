/*
 * Shows the games returned for the current user in a vertical list and opens a chart page for the
 * one tapped. onCreate binds the adapter to mListGames once. getData then fills that same list in
 * place from the getGames call, so the adapter only sees new rows after notifyDataSetChanged. A
 * tap builds a game_chart.php link from ApiClient.CHART_BASE_URL and the game id and passes it,
 * with the game name, to ChartActivity.start.
 */
package com.ralsatia.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.adapters.AdapterGameCharts;
import com.ralsatia.games.models.Game;
import com.ralsatia.games.models.response.ResGetGames;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartsActivity extends BaseActivity implements AdapterGameCharts.ItemClickListener {
    TextView txt_msg;
    AVLoadingIndicatorView progressBar;
    /**
     * The adapter holds this list by reference, so it is cleared and refilled rather than replaced
     * to keep the adapter pointing at the live data.
     */
    ArrayList<Game> mListGames = new ArrayList<>();
    private RecyclerView recyclerView;
    private AdapterGameCharts obj_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.progressBar);
        txt_msg = findViewById(R.id.txt_msg);
        recyclerView = findViewById(R.id.recycler_view);
        obj_adapter = new AdapterGameCharts(mListGames, ChartsActivity.this);
        obj_adapter.setClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);

        getData();
    }

    /**
     * Sends one asynchronous request. Retrofit on Android delivers the callbacks on the main
     * thread, so the views can be changed directly inside them.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetGames> call = apiService.getGames(Util.getUserId(this));
        call.enqueue(new Callback<ResGetGames>() {
            @Override
            public void onResponse(Call<ResGetGames> call, Response<ResGetGames> response) {
                progressBar.setVisibility(View.GONE);
                // An HTTP error or an empty body only hides the spinner, and the list and message
                // text stay as they were.
                if (response.isSuccessful() && response.body() != null) {
                    // Boolean.TRUE.equals treats a null status as false, so that case falls
                    // through to showing the server message.
                    if (Boolean.TRUE.equals(response.body().getStatus())) {
                        ArrayList<Game> results = response.body().getList();
                        mListGames.clear();
                        // A null list with a true status leaves mListGames empty, which leads to
                        // "No Games Found.".
                        if (results != null) {
                            mListGames.addAll(results);
                        }

                        obj_adapter.notifyDataSetChanged();

                        if (mListGames.size() == 0) {
                            txt_msg.setText("No Games Found.");
                        } else {
                            txt_msg.setText("");
                        }
                    } else {
                        txt_msg.setText(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetGames> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // A network failure is only logged, so txt_msg is left unchanged and the screen
                // shows no error text.
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, Game model) {
        // For a game id of 7 the link is CHART_BASE_URL followed directly by
        // game_chart.php?game_id=7, so the base must supply its own trailing separator.
        String link = ApiClient.CHART_BASE_URL + "game_chart.php?game_id=" + model.getId();
        ChartActivity.start(this, model.getName(), link);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar's up arrow, acts as back.
        onBackPressed();
        return (true);
    }
}
