/*
 * Lists the logged-in user's bids in a vertical RecyclerView and lets the user narrow them with a
 * filter dialog. onCreate binds the views, attaches the adapter to the shared mList and fetches
 * all bids. The filter menu action opens a dialog that loads the game list and turns checkbox
 * choices into comma-separated play type, status and game id strings. getDataFiltered receives
 * these, clears mList and refills it from the filtered request. Both fetches update the same
 * adapter and the empty-list message in txt_msg.
 */
package com.ralsatia.games.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.adapters.AdapterGameFilter;
import com.ralsatia.games.adapters.AdapterMyBids;
import com.ralsatia.games.models.ItemBid;
import com.ralsatia.games.models.response.ResGetBids;
import com.ralsatia.games.models.response.ResGetGames;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BidHistoryActivity extends BaseActivity {
    /**
     * The adapter's backing list. It is changed in place and each change is followed by
     * notifyDataSetChanged, so the adapter always sees the current bids.
     */
    ArrayList<ItemBid> mList;
    ProgressBar progressBar;
    private RecyclerView recyclerView;
    private AdapterMyBids obj_adapter;
    /**
     * Filled by ButterKnife.bind in onCreate, unlike the other views, which use findViewById.
     */
    @BindView(R.id.txt_msg)
    TextView txt_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Must come after setContentView so the txt_msg view exists to bind; the network callbacks
        // write to it later.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);

        recyclerView = findViewById(R.id.recycler_view);
        // The adapter keeps this same list instance, so addAll and clear on mList reach it
        // directly.
        obj_adapter = new AdapterMyBids(mList, this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(obj_adapter);

        getData();
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetBids> call = apiService.getBids(Util.getUserId(this));
        call.enqueue(new Callback<ResGetBids>() {
            @Override
            public void onResponse(@NonNull Call<ResGetBids> call, @NonNull Response<ResGetBids> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("res", response.code() + " ");
                // An unsuccessful HTTP reply adds nothing but still reaches the empty check below,
                // so the no-bid message is shown.
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(BidHistoryActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
                // Runs after every response, whether it succeeded or not; onFailure leaves txt_msg
                // untouched.
                if (mList.size() == 0) {
                    txt_msg.setText("There is no bid at the moment!");
                } else
                    txt_msg.setText("");
            }

            @Override
            public void onFailure(@NonNull Call<ResGetBids> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        final MenuItem menuItemFilter = menu.findItem(R.id.action_filter);

        // A menu item with a custom action view does not forward taps to onOptionsItemSelected by
        // itself, so the click is routed there by hand.
        View actionView = MenuItemCompat.getActionView(menuItemFilter);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItemFilter);
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_filter:
                dialogFilter(BidHistoryActivity.this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The dialog's game list is fetched again each time it opens and fills in asynchronously while
     * the dialog is already showing.
     */
    public void dialogFilter(final Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_filter_bids, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);

        final AlertDialog alertDialog;

        View btnClose = dialogView.findViewById(R.id.btnClose);
        View btnCloseMain = dialogView.findViewById(R.id.btnCloseMain);
        View btnOk = dialogView.findViewById(R.id.btnOk);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
        AVLoadingIndicatorView progressBarGames = dialogView.findViewById(R.id.progressBar);
        CheckBox cbOpen = dialogView.findViewById(R.id.cbOpen);
        CheckBox cbClose = dialogView.findViewById(R.id.cbClose);
        CheckBox cbWin = dialogView.findViewById(R.id.cbWin);
        CheckBox cbLoose = dialogView.findViewById(R.id.cbLoose);
        CheckBox cbPending = dialogView.findViewById(R.id.cbPending);


        // Shared with AdapterGameFilter; the games request below adds to this same list and then
        // notifies the adapter.
        ArrayList games = new ArrayList<>();
        AdapterGameFilter adapter = new AdapterGameFilter(games, context);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        alertDialog = builder.create();
        // Only the close and OK buttons dismiss the dialog.
        alertDialog.setCanceledOnTouchOutside(false);

        btnClose.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                alertDialog.dismiss();
            }
        });
        btnCloseMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                alertDialog.dismiss();
                // Play type: open alone gives "open", close alone gives "close", both give
                // "open,close" and neither gives an empty string.
                String play_type = "";
                if (cbOpen.isChecked()) play_type = "open";
                if (cbClose.isChecked()) play_type = "close";
                if (cbOpen.isChecked() && cbClose.isChecked()) play_type = "open,close";

                String status = "";
                // Status codes are appended in a fixed order: pending "0", win "1", lose "2". For
                // example, pending plus lose gives "0,2", win alone gives "1" and nothing checked
                // gives "".
                if (cbPending.isChecked()) status = "0";
                if (cbWin.isChecked()) status = status.isEmpty() ? "1" : status + ",1";
                if (cbLoose.isChecked()) status = status.isEmpty() ? "2" : status + ",2";

                // Joins the selected game ids with commas, for example ids 3 and 7 become "3,7";
                // no selection gives "".
                String gameIds = TextUtils.join(",", adapter.getSelectedGames());

                // Groups with nothing chosen are passed as empty strings.
                getDataFiltered(play_type,status,gameIds);
            }
        });

        // The dialog's own indicator, separate from the activity's progressBar.
        progressBarGames.setVisibility(View.VISIBLE);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetGames> call = apiService.getGames(Util.getUserId(context));
        call.enqueue(new Callback<ResGetGames>() {
            @Override
            public void onResponse(@NonNull Call<ResGetGames> call, @NonNull Response<ResGetGames> response) {
                progressBarGames.setVisibility(View.GONE);
                Log.d("res", response.code() + " ");
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        games.addAll(response.body().getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResGetGames> call, @NonNull Throwable t) {
                progressBarGames.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });

        // A transparent window background lets the custom dialog layout define its own look.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * mList is emptied before the request is sent, and the adapter is notified in both callbacks,
     * so a failed request leaves an empty list on screen.
     */
    private void getDataFiltered(String play_type, String status, String gameIds) {
        progressBar.setVisibility(View.VISIBLE);
        mList.clear();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Log.d("getDataFiltered","user_id:"+Util.getUserId(this)+",play_type:"+play_type+"status:"+status+"gameIds:" +gameIds);

        Call<ResGetBids> call = apiService.getBidsFilter(Util.getUserId(this), play_type, status, gameIds);
        call.enqueue(new Callback<ResGetBids>() {
            @Override
            public void onResponse(@NonNull Call<ResGetBids> call, @NonNull Response<ResGetBids> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("res", response.code() + " ");
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(BidHistoryActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                // The no-bid message reflects the filtered result, so a filter that matches
                // nothing shows it too.
                if (mList.size() == 0) {
                    txt_msg.setText("There is no bid at the moment!");
                } else {
                    txt_msg.setText("");
                }
                // This notify runs on every response, including unsuccessful ones, so the earlier
                // clear is always shown.
                obj_adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull Call<ResGetBids> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
                // The cleared list is shown after a failure, while txt_msg keeps its previous
                // text.
                obj_adapter.notifyDataSetChanged();
            }
        });
    }

}
