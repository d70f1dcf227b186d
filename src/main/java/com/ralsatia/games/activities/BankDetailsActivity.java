/*
 * Shows and edits the user's payout details: bank account, IFSC, bank name and three wallet
 * numbers. On create it fills the six fields from the server when connected. It falls back to the
 * locally stored login user when offline, when the reply is unsuccessful or has a false status, or
 * when the request fails. Saving checks the bank fields and that at least one payment method
 * exists, then sends all six trimmed values. On success it stores the returned user with the old
 * password and balance carried over, then closes the screen.
 */
package com.ralsatia.games.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;


import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.models.Result;
import com.ralsatia.games.models.User;
import com.ralsatia.games.models.response.PaymentDetails;
import com.ralsatia.games.models.response.ResPaymentDetails;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankDetailsActivity extends BaseActivity {

    /**
     * The six inputs are written by populateFields or populateFromLocalUser and read back by
     * savePaymentDetails, so they must be bound before loadPaymentDetails runs.
     */
    private EditText etBankAccountNo, etIFSC, etBankName, etPaytmNo, etTezNo, etPhonePayNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);

        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Bank Details");
        }

        etBankAccountNo = findViewById(R.id.etBankAccountNo);
        etIFSC = findViewById(R.id.etIFSC);
        etBankName = findViewById(R.id.etBankName);
        etPaytmNo = findViewById(R.id.etPaytmNo);
        etTezNo = findViewById(R.id.etTezNo);
        etPhonePayNo = findViewById(R.id.etPhonePayNo);

        Button btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(v -> savePaymentDetails());

        // Called only after every field is bound, because both the online and offline paths write
        // straight into the EditTexts.
        loadPaymentDetails();
    }

    private void loadPaymentDetails() {
        // When offline, no request is made and the fields show whatever the stored login user
        // holds.
        if (!Util.isConnected(this)) {
            populateFromLocalUser();
            return;
        }
        showLoading();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getPaymentDetails(Util.getUserId(this)).enqueue(new Callback<ResPaymentDetails>() {
            @Override
            public void onResponse(Call<ResPaymentDetails> call, Response<ResPaymentDetails> response) {
                hideLoading();
                // Server data is used only when the HTTP call succeeded, a body was parsed and its
                // status flag is true; any other outcome fills the fields from local data instead
                // of leaving them blank.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus()) {
                    populateFields(response.body().getDetail());
                } else {
                    populateFromLocalUser();
                }
            }

            @Override
            public void onFailure(Call<ResPaymentDetails> call, Throwable t) {
                hideLoading();
                populateFromLocalUser();
                Log.e("BankDetails", t.toString());
            }
        });
    }

    private void populateFromLocalUser() {
        User user = Util.getLoginUser(this);
        etBankAccountNo.setText(user.getBank_account());
        etIFSC.setText(user.getIfsc());
        etBankName.setText(user.getBank_name());
        etPaytmNo.setText(user.getPaytmNo());
        etTezNo.setText(user.getTezNo());
        etPhonePayNo.setText(user.getPhonepayNo());
    }

    private void populateFields(PaymentDetails details) {
        etBankAccountNo.setText(details.getBankAccount());
        etIFSC.setText(details.getIfsc());
        etBankName.setText(details.getBankName());
        etPaytmNo.setText(details.getPaytmNumber());
        etTezNo.setText(details.getTezNumber());
        etPhonePayNo.setText(details.getPhonepayNumber());
    }

    private void savePaymentDetails() {
        String bankAccount = etBankAccountNo.getText().toString().trim();
        String ifsc = etIFSC.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();
        String paytmNo = etPaytmNo.getText().toString().trim();
        String tezNo = etTezNo.getText().toString().trim();
        String phonePayNo = etPhonePayNo.getText().toString().trim();

        // Bank fields must be either all filled or all empty
        boolean anyFilled = !TextUtils.isEmpty(bankAccount) || !TextUtils.isEmpty(ifsc) || !TextUtils.isEmpty(bankName);
        // Example: account "123", empty IFSC and name "X" give anyFilled true and allBankFilled
        // false, so the check below rejects the save. With all three empty, both flags are false,
        // and the save then depends on a wallet number.
        boolean allBankFilled = !TextUtils.isEmpty(bankAccount) && !TextUtils.isEmpty(ifsc) && !TextUtils.isEmpty(bankName);

        if (anyFilled && !allBankFilled) {
            Toast.makeText(this, "Please fill all bank account fields or leave them empty.", Toast.LENGTH_LONG).show();
            return;
        }

        // A complete bank set passes on its own; without it, at least one of the three wallet
        // numbers must be non-empty.
        if (!allBankFilled && TextUtils.isEmpty(paytmNo) && TextUtils.isEmpty(tezNo) && TextUtils.isEmpty(phonePayNo)) {
            Toast.makeText(this, "Please add at least one payment method.", Toast.LENGTH_LONG).show();
            return;
        }

        // Connectivity is checked only after validation, so input errors are reported even when
        // offline.
        if (!Util.isConnected(this)) {
            Toast.makeText(this, "No Internet Connection!!", Toast.LENGTH_LONG).show();
            return;
        }

        showLoading();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // Blank fields are sent as empty strings, so every save sends all six values.
        api.updatePaymentDetails(Util.getUserId(this), bankAccount, ifsc, bankName, paytmNo, tezNo, phonePayNo)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        hideLoading();
                        // The server message is shown for both true and false status; a reply with
                        // no body gives the user no feedback.
                        if (response.body() != null) {
                            Toast.makeText(BankDetailsActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            if (response.body().getStatus()) {
                                User oldUser = Util.getLoginUser(BankDetailsActivity.this);
                                User updatedUser = response.body().getUser();
                                // The returned user replaces the stored one, so password and
                                // balance are first copied from the stored user; otherwise they
                                // would take whatever values the response carries.
                                updatedUser.setPassword(oldUser.getPassword());
                                updatedUser.setBalance(oldUser.getBalance());
                                Util.saveUserDetailFull(BankDetailsActivity.this, updatedUser);
                                // The screen closes only on a true status, so after a rejection
                                // the user can correct the fields.
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        hideLoading();
                        Log.e("BankDetails", t.toString());
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreate, acts as back.
        onBackPressed();
        return true;
    }
}
