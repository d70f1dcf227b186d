/*
 * Common base for the app's activities. The loading indicator and toasts are forwarded to the
 * application singleton, and every resume checks connectivity and shows a no-internet dialog when
 * offline. Helpers swap fragments into a shared container, show a single-message confirmation
 * dialog and format today's date.
 */
package com.ralsatia.games.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.application.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
    public int REQ_CODE_FINISH = 18;

    /**
     * Passes this activity as the host for the indicator; the subclasses here call hideLoading in
     * both the success and failure callbacks so it never stays up.
     */
    public void showLoading() {
        BaseApplication.getInstance().showLoading(this);
    }


    public void hideLoading() {
        BaseApplication.getInstance().hideLoading();
    }

    public void showToast(String msg) {
        BaseApplication.getInstance().showToast(this, msg);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and each return from
        // another screen, so the dialog can appear repeatedly while offline.
        if (!Util.isConnected(this)) {
            Util.dialogNoInternet(this);
        }

    }

    /**
     * The layout must contain R.id.frame_container. When addToBackStack is true, back undoes the
     * replacement; when false, the previous fragment is dropped with no history.
     */
    public void loadFragment(Fragment fragment, Boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        if (addToBackStack) {
            // Every back stack entry gets the same name "tag", so entries cannot be told apart by
            // name.
            fragmentTransaction.addToBackStack("tag");
        }
        fragmentTransaction.commit();
    }

    /**
     * Shows the message in the confirmation layout; both buttons only dismiss it and report
     * nothing back to the caller.
     */
    public void showSuccessDialog(String message) {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirmation, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        View btnClose = dialogView.findViewById(R.id.btnClose);
        View btnOk = dialogView.findViewById(R.id.btnOk);
        TextView tvMessage = dialogView.findViewById(R.id.tvMessage);

        tvMessage.setText(message);

        final AlertDialog alertDialog = builder.create();
        // Taps outside the dialog do not close it; only the two buttons do.
        alertDialog.setCanceledOnTouchOutside(false);
        btnClose.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                alertDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                alertDialog.dismiss();
            }
        });

        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();


    }

    public String getTodayDate() {
        // Gives a four-digit year, two-digit month and two-digit day joined by hyphens, for the
        // device's default locale and current clock.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
