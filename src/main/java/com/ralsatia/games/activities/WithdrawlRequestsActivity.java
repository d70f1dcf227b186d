/*
 * Lists the current user's withdrawal requests and offers a menu action that opens
 * WithdrawFundsActivity. onCreate builds the list and adapter so both share mList, then getData
 * fetches the requests and appends them in place before notifying the adapter. After each parsed
 * reply, the empty-state message is set from the list size.
 */
package com.ralsatia.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.adapters.AdapterPaymentRequests;
import com.ralsatia.games.models.PaymentRequest;
import com.ralsatia.games.models.response.ResGetPaymentRequests;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawlRequestsActivity extends BaseActivity {

  private AdapterPaymentRequests obj_adapter;
  private RecyclerView recyclerView;
  /**
   * Shared with the adapter by reference; it is filled in place so notifyDataSetChanged can redraw
   * the rows.
   */
  ArrayList<PaymentRequest> mList;
  TextView tvMsg;
  ProgressBar progressBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment_requests);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    tvMsg = findViewById(R.id.tvMsg);
    mList = new ArrayList<>();
    progressBar = findViewById(R.id.progressBar);
    recyclerView = findViewById(R.id.recycler_view);
    obj_adapter = new AdapterPaymentRequests(mList, this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(obj_adapter);
    // This is the only call of getData. Because it appends without clearing, each activity
    // instance loads the list once.
    getData();
  }

  private void getData() {
    showLoading();
    Log.d("UserId", "" + Util.getUserId(this));
    ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
    Call<ResGetPaymentRequests> call = api.getPaymentRequests(Util.getUserId(WithdrawlRequestsActivity.this));
    call.enqueue(new Callback<ResGetPaymentRequests>() {
      @Override
      public void onResponse(Call<ResGetPaymentRequests> call, Response<ResGetPaymentRequests> response) {
        hideLoading();
        Log.d("res", response.code() + " , " + new Gson().toJson(response.body()));
        // An unsuccessful reply or a null list leaves mList as it was, but the empty-state text
        // below is still set.
        if (response.isSuccessful() && response.body().getList() != null) {
          mList.addAll(response.body().getList());
          obj_adapter.notifyDataSetChanged();
        }
        // The message depends on the list size rather than the reply, so it also appears after an
        // unsuccessful HTTP status.
        if (mList.size() > 0) {
          tvMsg.setText("");
        } else {
          tvMsg.setText("No Payment Requests Found!");
        }
      }

      @Override
      public void onFailure(Call<ResGetPaymentRequests> call, Throwable t) {
        // A network failure hides the loader but leaves tvMsg untouched.
        hideLoading();
        Log.e("CallApi", t.toString());
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_payment_request, menu);
    // Taps on an item's custom action view do not reach onOptionsItemSelected by themselves, so
    // the click is forwarded manually.
    final MenuItem menuItemNewRequest = menu.findItem(R.id.action_new_lead);
    MenuItemCompat.getActionView(menuItemNewRequest).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onOptionsItemSelected(menuItemNewRequest);
      }
    });
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_new_lead) {
      // Opens the new-request form. This list is not reloaded on return, because getData runs only
      // from onCreate.
      Intent intent = new Intent(this, WithdrawFundsActivity.class);
      startActivity(intent);
      return true;
    }
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
