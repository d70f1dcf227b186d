package com.ralsatia.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.firebase.MyFirebaseMessagingService;
import com.ralsatia.games.models.Result;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the user in with mobile and password. This is the only place a user gets stored; the PIN
 * setup follows, and a push token kept before sign-in is sent.
 */
public class LoginActivity extends BaseActivity {
    EditText etMobile, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etMobile = findViewById(R.id.etMobile);
        etPassword = findViewById(R.id.etPassword);

        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = etMobile.getText().toString().trim();
                String password = etPassword.getText().toString();
                if (mobile.isEmpty()) {
                    showToast("Please enter Mobile Number!");
                } else if (password.isEmpty()) {
                    showToast("Please enter Password!");
                } else {
                    userLogin(mobile, password);
                }
            }
        });
    }

    private void userLogin(String mobile, String password) {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Result> call = apiService.userLogin(mobile, password, Util.deviceId(this));
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    if (Boolean.TRUE.equals(response.body().getStatus())) {
                        Util.saveUserDetailFull(LoginActivity.this, response.body().getUser());
                        String token = Util.getFirebaseToken(LoginActivity.this);
                        if (token != null) {
                            MyFirebaseMessagingService.updateTokenOnServer(getApplicationContext(), token);
                        }
                        startActivity(new Intent(LoginActivity.this, CreatePin.class));
                        finish();
                    } else {
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }
}
