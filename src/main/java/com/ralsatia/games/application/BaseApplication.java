package com.ralsatia.games.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ralsatia.games.slideimg.AppData;

/**
 * The manifest's Application. It holds the one loader that every screen shows and hides, so a
 * screen may hide a loader another one showed.
 */
public class BaseApplication extends AppData {
    private static BaseApplication instance;
    private Dialog loader;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Replaces any loader still showing; the user can't cancel it.
     */
    public void showLoading(Activity activity) {
        hideLoading();
        loader = new Dialog(activity);
        loader.setContentView(new ProgressBar(activity));
        loader.setCancelable(false);
        loader.show();
    }

    public void hideLoading() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        loader = null;
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
