package com.ralsatia.games.activities;

import android.content.Intent;
import android.os.Bundle;

import com.ralsatia.games.Utils.Util;

/**
 * The launcher. With no stored user it opens the login, with a user but no PIN the PIN setup,
 * otherwise the home screen.
 */
public class Splash extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next;
        if (Util.getLoginUser(this) == null) {
            next = LoginActivity.class;
        } else if (Util.getStringPreferences(this, "security_pin", "").isEmpty()) {
            next = CreatePin.class;
        } else {
            next = MainActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
