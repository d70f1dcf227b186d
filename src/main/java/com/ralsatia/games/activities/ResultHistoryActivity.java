/*
 * Shows game results for one chosen date. onCreate reads today's year, month and day. The first
 * fetch happens only when the options menu is built, which calls showDate with that date. After
 * that, tapping tvDate or the menu item opens the date picker dialog with id 999, and its listener
 * calls showDate again. showDate writes the date into both labels and calls getData. getData asks
 * the results endpoint for that day and refills mList, the list the adapter was built on.
 */
package com.ralsatia.games.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.R;
import com.ralsatia.games.adapters.AdapterResult;
import com.ralsatia.games.models.Game;
import com.ralsatia.games.models.response.ResGetResults;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultHistoryActivity extends BaseActivity {

    private DatePicker datePicker;
    private Calendar calendar;
    /**
     * Today's date from onCreate, with the month zero-based as Calendar returns it. It is the
     * picker's initial selection and the date of the first load.
     */
    private int year, month, day;
    TextView tvDate;
    ProgressBar progressBar;
    private RecyclerView recyclerView;
    String selectedDate="";
    ArrayList<Game> mList;
    private AdapterResult obj_adapter;
    TextView tvMenuName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_history);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mList=new ArrayList<>();
        tvDate=findViewById(R.id.tvDate);
        progressBar=findViewById(R.id.progressBar);

        recyclerView = findViewById(R.id.recycler_view);
        // The adapter keeps this same mList instance, so getData must change it in place and then
        // notify the adapter, not replace it.
        obj_adapter = new AdapterResult(mList,ResultHistoryActivity.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(obj_adapter);


        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(999);
            }
        });

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) ;
        day = calendar.get(Calendar.DAY_OF_MONTH);


    }


    @Override
    protected Dialog onCreateDialog(int id) {
        // Activity.showDialog creates this dialog once and reuses it. Later opens therefore start
        // from the last picked date rather than from year, month and day.
        if (id == 999) {
            return new DatePickerDialog(this, myDateListener, year, month, day);
        }
        return null;
    }
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(android.widget.DatePicker view,
                              int year, int month, int dayOfMonth) {

            // The picker's month is zero-based, and adding one gives showDate the calendar month;
            // for example, picker month 2 becomes 3.
            showDate(year, month+1, dayOfMonth);

        }
    };
    private void showDate(int year, int month, int day) {
        selectedDate=year+"/"+month+"/"+day;
        tvDate.setText(day+" "+getMonth(month)+" "+year);
        // The request date has no zero padding, so month 3 and day 5 end it in -3-5.
        String date=year+"-"+month+"-"+day;
        // tvMenuName is set only once the options menu is inflated, so any earlier call skips
        // this.
        if (tvMenuName!=null) {
            tvMenuName.setText(day + " " + getMonth(month) + " " + year);
        }
        getData(date);
    }
    public String getMonth(int month) {
        // Expects a one-based month: 3 reads index 2 of getMonths(), the third month name, while 0
        // would index -1 and throw.
        return new DateFormatSymbols().getMonths()[month-1];
    }


    private void getData(String date) {
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface userService = ApiClient.getClient().create(ApiInterface.class);
        Log.d("date"," "+date);
        Call<ResGetResults> callApi = userService.getResults(date);
        callApi.enqueue(new Callback<ResGetResults>() {
            @Override
            public void onResponse(Call<ResGetResults> call, Response<ResGetResults> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("res",response.code()+" ");
                if (response.isSuccessful()) {
                    ResGetResults body = response.body();
                    // A successful HTTP code with no body leaves the list as it was.
                    if (body==null)
                        return;

                    if (body.getStatus()==true)
                    {

                        ArrayList<Game> list = body.getList();

                        // A null list keeps the previous results on screen. The adapter is
                        // notified either way.
                        if (list!=null) {
                            mList.clear();
                            mList.addAll(list);
                        }

                        obj_adapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResGetResults> call, Throwable t) {
                // On a network failure the spinner is hidden and the old results stay. The error
                // is only logged.
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_result, menu);
        MenuItem item = menu.findItem(R.id.action_new_lead);
        View view = MenuItemCompat.getActionView(item);
        // tvMenuName is assigned before showDate, so the first call can fill the menu title too.
        tvMenuName = view.findViewById(R.id.tvTitle);



        // Triggers the first load, for today. month is zero-based here, hence the plus one.
        showDate(year, month+1, day);

        // A custom action view takes the clicks itself, so they are forwarded to
        // onOptionsItemSelected to open the date picker.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(item);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_new_lead) {
            showDialog(999);
            return true;
        }

        if (id == android.R.id.home) {

            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
