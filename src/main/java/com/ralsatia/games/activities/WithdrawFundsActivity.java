/*
 * Lets the user request a withdrawal once the server allows it. onCreate reads the cached app
 * settings and balance and wires the buttons. It then asks the server whether withdrawals are
 * enabled, and only an enabled reply shows the form and starts loading the saved payment details.
 * Those details fill the three method cards and enable or disable submit. The submit click runs
 * local checks in order (connection, empty amount, missing payment method, minimum) before sending
 * the raw amount text. The paymentDetails field is shared between the details callback and the
 * submit check, and stays null until that load succeeds.
 */
package com.ralsatia.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.models.response.PaymentDetails;
import com.ralsatia.games.models.response.ResCheckWithdrawal;
import com.ralsatia.games.models.response.ResGetSettings;
import com.ralsatia.games.models.response.ResPaymentDetails;
import com.ralsatia.games.models.response.ResPaymentRequest;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawFundsActivity extends BaseActivity {

  private TextView tvMessage;
  /**
   * Container of the withdrawal form; checkWithdrawalStatus sets its visibility and onResume reads
   * it to decide whether to refresh.
   */
  private View viewWithdrawal;
  /**
   * Both the minimum-withdrawal label and the submit check compare against the minimum amount held
   * here.
   */
  private ResGetSettings resGetSettings;

  // Payment method state and views
  private PaymentDetails paymentDetails;
  private LinearLayout layoutPaymentWarning;
  private Button btnSubmit;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_payment_request);
    setSupportActionBar(findViewById(R.id.toolbar));
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Must be set before the minimum-withdrawal label is built a few lines down and before any
    // submit click can run.
    resGetSettings = Util.getAppSettings(this);

    viewWithdrawal = findViewById(R.id.viewWithdrawal);
    tvMessage = findViewById(R.id.tvMessage);
    layoutPaymentWarning = findViewById(R.id.layoutPaymentWarning);
    btnSubmit = findViewById(R.id.btn_submit);

    // Set balance in card
    TextView tvMoney = findViewById(R.id.tvMoney);
    tvMoney.setText("₹ " + Util.getBalance(this));

    // Set minimum withdrawal text
    TextView tvDepositMessage = findViewById(R.id.tvDepositMessage);
    tvDepositMessage.setText("Minimum withdrawal ₹" + resGetSettings.getMinimum_withdrawal_amount());

    EditText etAmount = findViewById(R.id.etAmount);

    // Setup payment method card listeners
    Button btnUpdatePaymentDetails = findViewById(R.id.btnUpdatePaymentDetails);
    // The update and edit buttons lead to the same screen, and onResume reloads the details when
    // the user comes back from it.
    btnUpdatePaymentDetails.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openBankDetails();
      }
    });

    Button btnEditPaymentDetails = findViewById(R.id.btnEditPaymentDetails);
    btnEditPaymentDetails.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openBankDetails();
      }
    });

    // The checks run in a fixed order and each one returns early with a toast, so only the first
    // failing rule is reported.
    btnSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String amount = etAmount.getText().toString();

        if (!Util.isConnected(WithdrawFundsActivity.this)) {
          Toast.makeText(WithdrawFundsActivity.this, "No Internet Connection!!", Toast.LENGTH_LONG).show();
          return;
        }

        // Whitespace-only input is refused here, but the untrimmed text is what later gets parsed
        // and sent.
        if (amount.trim().length() == 0) {
          Toast.makeText(WithdrawFundsActivity.this, "Please enter Amount!", Toast.LENGTH_LONG).show();
          return;
        }

        // Check if payment details are configured
        if (paymentDetails != null && !paymentDetails.hasPaymentMethod()) {
          // This check is skipped while paymentDetails is still null, for example before the
          // details load has answered or after it failed. In that case the request goes to the
          // server, whose reply may still flag missing bank details.
          Toast.makeText(WithdrawFundsActivity.this, "Please update your payment details first!", Toast.LENGTH_LONG).show();
          openBankDetails();
          return;
        }

        // The amount is compared as a whole number, but the raw text is what gets sent to the
        // server. Text that is no whole number counts as 0, so it is refused here.
        if (Util.parseIntegerValue(amount) < resGetSettings.getMinimum_withdrawal_amount()) {
          Toast.makeText(WithdrawFundsActivity.this, "Minimum withdrawal should be ₹" + resGetSettings.getMinimum_withdrawal_amount(), Toast.LENGTH_LONG).show();
          return;
        }
        // Example: with a minimum of 500, the text 499 stops above, while 500 reaches here and is
        // sent as the string "500".
        submitPaymentRequest(amount);
      }
    });

    // Nothing else is fetched from the server until this reply decides whether the form is shown.
    checkWithdrawalStatus();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refreshes only while the form is shown, so returning from the bank details screen updates
    // the cards and balance; while withdrawals are disabled nothing is fetched.
    if (viewWithdrawal != null && viewWithdrawal.getVisibility() == View.VISIBLE) {
      loadPaymentDetails();
      TextView tvMoney = findViewById(R.id.tvMoney);
      tvMoney.setText("₹ " + Util.getBalance(this));
    }
  }

  private void openBankDetails() {
    Intent intent = new Intent(this, BankDetailsActivity.class);
    startActivity(intent);
  }

  /**
   * Only a successful reply with a true status stores the details in paymentDetails and redraws
   * the cards. A false status or failed call leaves the previous state as it was, and network
   * errors are only logged.
   */
  private void loadPaymentDetails() {
    ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
    Call<ResPaymentDetails> call = api.getPaymentDetails(Util.getUserId(this));
    call.enqueue(new Callback<ResPaymentDetails>() {
      @Override
      public void onResponse(Call<ResPaymentDetails> call, Response<ResPaymentDetails> response) {
        if (response.isSuccessful() && response.body() != null && response.body().getStatus()) {
          paymentDetails = response.body().getDetail();
          updatePaymentMethodCards(paymentDetails);
        }
      }

      @Override
      public void onFailure(Call<ResPaymentDetails> call, Throwable t) {
        Log.e("WithdrawFunds", t.toString());
      }
    });
  }

  /**
   * Fills the bank, Google Pay and PhonePe cards and ties the submit button to whether any method
   * is set. With none, the warning shows and submit is disabled and dimmed to half opacity, so its
   * click path cannot start.
   */
  private void updatePaymentMethodCards(PaymentDetails details) {
    // Bank Account card
    View cardBank = findViewById(R.id.cardBank);
    setupPaymentCard(cardBank, R.drawable.ic_passbook, "Bank Account",
        details.isBankComplete() ? maskAccount(details.getBankAccount()) : "Not configured",
        details.isBankComplete());

    // Google Pay card
    View cardGooglePay = findViewById(R.id.cardGooglePay);
    setupPaymentCard(cardGooglePay, R.drawable.ic_dr_gpay, "Google Pay",
        details.isGooglePaySet() ? details.getTezNumber() : "Not configured",
        details.isGooglePaySet());

    // PhonePe card
    View cardPhonePe = findViewById(R.id.cardPhonePe);
    setupPaymentCard(cardPhonePe, R.drawable.ic_dr_phonepe, "PhonePe",
        details.isPhonepeSet() ? details.getPhonepayNumber() : "Not configured",
        details.isPhonepeSet());

    // Update warning visibility and submit button
    if (details.hasPaymentMethod()) {
      layoutPaymentWarning.setVisibility(View.GONE);
      btnSubmit.setEnabled(true);
      btnSubmit.setAlpha(1.0f);
    } else {
      layoutPaymentWarning.setVisibility(View.VISIBLE);
      btnSubmit.setEnabled(false);
      btnSubmit.setAlpha(0.5f);
    }

    // Update button text
    Button btnEdit = findViewById(R.id.btnEditPaymentDetails);
    // The label reads Edit once a method exists and Update otherwise; both open the same screen.
    btnEdit.setText(details.hasPaymentMethod() ? "Edit" : "Update");
  }

  /**
   * Expects the card to be an included layout holding the four views looked up by id here. The
   * status chip's text, colour and background switch together between Added and Pending.
   */
  private void setupPaymentCard(View card, int iconRes, String title, String subtitle, boolean isConfigured) {
    ImageView ivIcon = card.findViewById(R.id.ivPaymentIcon);
    TextView tvPaymentTitle = card.findViewById(R.id.tvPaymentTitle);
    TextView tvPaymentSubtitle = card.findViewById(R.id.tvPaymentSubtitle);
    TextView tvPaymentStatus = card.findViewById(R.id.tvPaymentStatus);

    ivIcon.setImageResource(iconRes);
    tvPaymentTitle.setText(title);
    tvPaymentSubtitle.setText(subtitle);

    if (isConfigured) {
      tvPaymentStatus.setText("Added");
      tvPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.greenDark));
      tvPaymentStatus.setBackgroundResource(R.drawable.bg_status_chip_success);
    } else {
      tvPaymentStatus.setText("Pending");
      tvPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
      tvPaymentStatus.setBackgroundResource(R.drawable.bg_status_chip_warning);
    }
  }

  /**
   * Keeps only the last four characters, so 1234567890 becomes ****7890; null and values of four
   * characters or fewer come back unchanged.
   */
  private String maskAccount(String account) {
    if (account != null && account.length() > 4) {
      return "****" + account.substring(account.length() - 4);
    }
    return account;
  }

  /**
   * Sends the amount as typed. The message of any parsed reply is toasted. A true status closes
   * the screen; otherwise a bank-details error flag opens the bank details screen. An unsuccessful
   * HTTP reply or a network failure only hides the loader.
   */
  private void submitPaymentRequest(String amount) {
    showLoading();
    ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
    Call<ResPaymentRequest> call = api.withdrawPaymentRequest(
        Util.getUserId(WithdrawFundsActivity.this), amount);
    call.enqueue(new Callback<ResPaymentRequest>() {
      @Override
      public void onResponse(Call<ResPaymentRequest> call, Response<ResPaymentRequest> response) {
        hideLoading();
        if (response.isSuccessful() && response.body() != null) {
          Toast.makeText(WithdrawFundsActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
          if (response.body().getStatus()) {
            finish();
          } else {
            // Check if error is about missing bank details
            if (response.body().getBank_details_error()) {
              openBankDetails();
            }
          }
        }
      }

      @Override
      public void onFailure(Call<ResPaymentRequest> call, Throwable t) {
        hideLoading();
        Log.e("CallApi", t.toString());
      }
    });
  }

  /**
   * Asks the server whether this user may withdraw now. An enabled reply shows the form, clears
   * the message and starts the payment-details load. A disabled reply hides the form and shows the
   * server's reason. A failed call or empty body changes nothing but the loader.
   */
  private void checkWithdrawalStatus() {
    showLoading();
    ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
    Call<ResCheckWithdrawal> call = api.checkWithdrawalStatus(Util.getUserId(WithdrawFundsActivity.this));
    call.enqueue(new Callback<ResCheckWithdrawal>() {
      @Override
      public void onResponse(Call<ResCheckWithdrawal> call, Response<ResCheckWithdrawal> response) {
        hideLoading();
        if (response.isSuccessful() && response.body() != null) {
          if (response.body().isEnabled()) {
            viewWithdrawal.setVisibility(View.VISIBLE);
            tvMessage.setText("");
            // Load payment details after enabling
            loadPaymentDetails();
          } else {
            viewWithdrawal.setVisibility(View.GONE);
            tvMessage.setText(response.body().getMessage());
          }
        }
      }

      @Override
      public void onFailure(Call<ResCheckWithdrawal> call, Throwable t) {
        hideLoading();
        Log.e("CallApi", t.toString());
      }
    });
  }

  /**
   * Every menu item, including the Up arrow enabled in onCreate, is handled as back navigation.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    onBackPressed();
    return true;
  }
}
