package com.ralsatia.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A screen that loads one list from the server into a RecyclerView: toolbar with up navigation,
 * the shared loader, the server's msg as a toast on a false status and a message when the list is
 * empty. T is the row type, B the server's answer.
 */
public abstract class ListScreenActivity<T, B> extends BaseActivity {
    TextView txt_msg;
    /**
     * The adapter holds this same list, so it is refilled in place.
     */
    ArrayList<T> mList = new ArrayList<>();
    RecyclerView.Adapter obj_adapter;

    abstract String getScreenTitle();

    abstract String getEmptyMessage();

    abstract RecyclerView.Adapter createAdapter(ArrayList<T> list);

    abstract Call<B> getCall(ApiInterface apiService);

    abstract Boolean getStatus(B body);

    abstract String getMsg(B body);

    /**
     * The rows of the answer; null when its list key is missing.
     */
    abstract List<T> getList(B body);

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
        obj_adapter = createAdapter(mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(obj_adapter);

        getData();
    }

    private void getData() {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        getCall(apiService).enqueue(new Callback<B>() {
            @Override
            public void onResponse(Call<B> call, Response<B> response) {
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    if (Boolean.TRUE.equals(getStatus(response.body()))) {
                        List<T> rows = getList(response.body());
                        mList.clear();
                        if (rows != null) {
                            mList.addAll(rows);
                        }
                        obj_adapter.notifyDataSetChanged();
                        txt_msg.setText(mList.size() == 0 ? getEmptyMessage() : "");
                    } else {
                        showToast(getMsg(response.body()));
                    }
                }
            }

            @Override
            public void onFailure(Call<B> call, Throwable t) {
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
