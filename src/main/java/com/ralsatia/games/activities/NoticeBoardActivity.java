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
import com.ralsatia.games.adapters.AdapterNoticeBoard;
import com.ralsatia.games.models.ItemNoticeBoard;
import com.ralsatia.games.models.response.ResGetNoticeboard;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the notices the admin posts, each with its HTML text.
 */
public class NoticeBoardActivity extends BaseActivity {
    TextView txt_msg;
    ArrayList<ItemNoticeBoard> mList = new ArrayList<>();
    AdapterNoticeBoard obj_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Notice Board");

        txt_msg = findViewById(R.id.txt_msg);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        obj_adapter = new AdapterNoticeBoard(mList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);

        getData();
    }

    private void getData() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetNoticeboard> call = apiService.getNoticeboard(Util.getUserId(this));
        call.enqueue(new Callback<ResGetNoticeboard>() {
            @Override
            public void onResponse(Call<ResGetNoticeboard> call, Response<ResGetNoticeboard> response) {
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    if (Boolean.TRUE.equals(response.body().getStatus())) {
                        mList.clear();
                        if (response.body().getList() != null) {
                            mList.addAll(response.body().getList());
                        }
                        obj_adapter.notifyDataSetChanged();
                        txt_msg.setText(mList.size() == 0 ? "No Notices Found." : "");
                    } else {
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetNoticeboard> call, Throwable t) {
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
