/*
 * Shows the signed-in user's jackpot bids in a vertical list and lets the user narrow them by bid
 * status and game. onCreate wires the list and adapter around the shared mList, then getData
 * fetches the unfiltered bids once. The filter action opens dialogFilter, which loads the game
 * choices into its own list. On OK, it turns the checked boxes and selected games into
 * comma-joined strings for getDataFiltered. Both bid fetches run asynchronously through Retrofit
 * and write into the same mList, and txt_msg shows an empty-list message after each response.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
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

public class BidHistoryJackpot extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate; after each bid response it holds either the "no bid"
     * message or an empty string.
     */
    @BindView(R.id.txt_msg)
    TextView txt_msg;

    /**
     * Backing list shared with obj_adapter, which is built on this same instance, so callbacks
     * change rows by mutating it and then calling notifyDataSetChanged instead of handing over a
     * new list.
     */
    ArrayList<ItemBid> mList;
    ProgressBar progressBar;
    private RecyclerView recyclerView;
    private AdapterMyBids obj_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must come after setContentView, because the binding looks txt_msg up in the window's
        // decor view and fails when it is not there yet.
        ButterKnife.bind(this);
        // The action bar exists here because of the setSupportActionBar call above; the up arrow
        // it enables arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Bid History");
        mList = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recycler_view);
        obj_adapter = new AdapterMyBids(mList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(obj_adapter);
        // Starts the first, unfiltered load; rows appear later, when the callback runs on the main
        // thread.
        getData();
    }

    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetBids> call = apiInterface.getBidsJackpot(Util.getUserId(this));
        call.enqueue(new Callback<ResGetBids>() {
            @Override
            public void onResponse(Call<ResGetBids> call, Response<ResGetBids> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("res", response.code() + " ");

                // A non-2xx response adds no rows and shows no toast, but still falls through to
                // the empty-list check below.
                if (response.isSuccessful()) {
                    // The body's own status flag separates a refusal from the server, whose
                    // message is toasted, from a usable list of bids.
                    if (response.body().getStatus()) {
                        // Appends rather than replaces; mList is still empty when this first load
                        // runs from onCreate.
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(BidHistoryJackpot.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
                // Runs after every response, so an empty or refused result shows the message, e.g.
                // status false with nothing loaded leaves size 0 and sets the text.
                if (mList.size() == 0) txt_msg.setText("There is no bid at the moment!");
                else {
                    txt_msg.setText("");
                }
            }

            @Override
            public void onFailure(Call<ResGetBids> call, Throwable t) {
                // Log error here since request failed
                progressBar.setVisibility(View.GONE);
                // On a request or conversion error, only the spinner is hidden; txt_msg and the
                // list keep what they showed before.
                Log.e("CallApi", t.toString());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is there.
        getMenuInflater().inflate(R.menu.menu_filter, menu);

        final MenuItem menuItemFilter = menu.findItem(R.id.action_filter);
        View actionView = MenuItemCompat.getActionView(menuItemFilter);
        // An item with a custom action view does not send its clicks to onOptionsItemSelected by
        // itself, so this listener forwards them to keep a single path to the filter dialog.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(menuItemFilter);
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_filter:
                dialogFilter(this);
                return true;
            // The up arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds and shows the filter dialog. The game list inside it is fetched again each time into
     * a fresh games list, so selections from an earlier dialog are not kept.
     */
    public void dialogFilter(final Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_filter_jackpot_bids, null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(view);


        final View btnClose = view.findViewById(R.id.btnClose);
        final View btnCloseMain = view.findViewById(R.id.btnCloseMain);
        final View btnOk = view.findViewById(R.id.btnOk);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        final AVLoadingIndicatorView progressBarGames = view.findViewById(R.id.progressBar);
        final CheckBox cbWin = view.findViewById(R.id.cbWin);
        final CheckBox cbLoose = view.findViewById(R.id.cbLoose);
        final CheckBox cbPending = view.findViewById(R.id.cbPending);

        // Raw list filled by the games callback below; it feeds only this dialog's adapter and is
        // separate from mList.
        final ArrayList games = new ArrayList<>();
        final AdapterGameFilter adapter = new AdapterGameFilter(games, context);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);


        final AlertDialog dialog = alert.create();
        // Outside taps are ignored, so the dialog closes through btnClose, btnCloseMain, btnOk or
        // the back key.
        dialog.setCanceledOnTouchOutside(false);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnCloseMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first is harmless: the checkbox and adapter references captured above
                // still report their state after the dialog closes.
                dialog.dismiss();

                String statusWithLoose, status;
                // Builds the status codes in the fixed order pending "0", win "1", loose "2"; e.g.
                // pending and loose checked gives "0,2", all three give "0,1,2", none gives "".
                if (cbPending.isChecked()) status = "0";
                else status = "";

                if (cbWin.isChecked()) status = status.isEmpty() ? "1" : status.concat(",1");

                // statusWithLoose is the value that gets sent; status alone never contains "2".
                if (cbLoose.isChecked()) statusWithLoose = status.isEmpty() ? "2" : status + ",2";
                else statusWithLoose = status;

                // Selected games are joined with commas by their string form, e.g. two entries a
                // and b give "a,b"; no selection gives "".
                String gamesID = TextUtils.join(",", adapter.getSelectedGames());

                // Empty strings are passed on unchanged when no box or game is selected.
                getDataFiltered(statusWithLoose,gamesID);
            }
        });

        // The dialog is shown below before this request finishes, so the spinner covers the game
        // list until a callback hides it. Pressing OK earlier sends whatever games are selected at
        // that moment.
        progressBarGames.setVisibility(View.VISIBLE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetGames> call = apiInterface.getGamesJackpot(Util.getUserId(context));
        call.enqueue(new Callback<ResGetGames>() {
            @Override
            public void onResponse(Call<ResGetGames> call, Response<ResGetGames> response) {
                progressBarGames.setVisibility(View.GONE);
                Log.d("res", response.code() + " ");

                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        // Items go into the adapter's own list, so notifying is enough to show
                        // them.
                        games.addAll(response.body().getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetGames> call, Throwable t) {
                // Log error here since request failed
                progressBarGames.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });
        // Removes the window's default background so only the inflated layout is drawn; create()
        // above has already made the window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Replaces the bid list with a filtered fetch; status and gamesID are the comma-joined strings
     * built in dialogFilter.
     */
    private void getDataFiltered(String status, String gamesID) {
        progressBar.setVisibility(View.VISIBLE);
        // The list is emptied before the request and both callbacks notify the adapter, so a
        // failed or refused filter leaves the list empty rather than showing the old rows.
        mList.clear();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Log.d("getDataFiltered", "user_id:" + Util.getUserId(this) + "status:" + status + "gameIds:" + gamesID);
        Call<ResGetBids> call = apiInterface.getBidsJackpotFilter(Util.getUserId(this), status, gamesID);
        call.enqueue(new Callback<ResGetBids>() {
            @Override
            public void onResponse(Call<ResGetBids> call, Response<ResGetBids> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("res", response.code() + " ");

                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        mList.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(BidHistoryJackpot.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
                // This second notify makes the earlier clear reach the adapter on every response
                // path, including non-2xx and status false.
                obj_adapter.notifyDataSetChanged();
                if (mList.size() == 0) txt_msg.setText("There is no bid at the moment!");
                else {
                    txt_msg.setText("");
                }
            }

            @Override
            public void onFailure(Call<ResGetBids> call, Throwable t) {
                // Log error here since request failed
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
                // Also pushes the earlier clear to the adapter on failure; txt_msg is left as it
                // was.
                obj_adapter.notifyDataSetChanged();
            }
        });
    }
}
