/*
 * Sets the first security PIN. Once the PIN field completes with a non-empty value, that value is
 * saved under the "security_pin" preference, which ChangePinActivity later checks, and the user is
 * sent to MainActivity with this screen finished.
 */
package com.ralsatia.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;

public class CreatePin extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_pin);

        PinEntryEditText txtPinEntry = findViewById(R.id.txt_pin_entry1);
        if (txtPinEntry != null) {
            txtPinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    // An empty entry is ignored, and the user stays on this screen with nothing
                    // saved.
                    if (str.length() > 0) {
                        Util.saveStringPreferences(CreatePin.this, "security_pin", str.toString());
                        // Calling finish() before startActivity still launches MainActivity, and
                        // it removes this screen so that back does not return to it.
                        finish();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        Toast.makeText(CreatePin.this, "Welcome!", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
