/*
 * Lets the user replace the stored security PIN in two steps, both driven by PinEntryEditText's
 * completion callback rather than a button. The old PIN is checked against the "security_pin"
 * preference, and only a match hides the old-PIN view and shows the new-PIN view. The second step
 * writes the new PIN back under the same key and finishes with RESULT_OK and a "result" extra of
 * "SUCCESS".
 */
package com.ralsatia.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;

public class ChangePinActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        View viewOldPin = findViewById(R.id.viewOldPin);
        View viewNewPin = findViewById(R.id.viewNewPin);


        PinEntryEditText txtOldPin = findViewById(R.id.txt_pin_entry1);
        if (txtOldPin != null) {
            txtOldPin.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {


                    // The default "" is used when no PIN was ever saved, so in that case only an
                    // empty entry would match.
                    String sPin = Util.getStringPreferences(ChangePinActivity.this, "security_pin", "");
                    if (str.toString().equals(sPin)) {
                        viewOldPin.setVisibility(View.GONE);
                        viewNewPin.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(ChangePinActivity.this, "Wrong PIN entered!", Toast.LENGTH_SHORT).show();
                        // Clearing the field lets the user retype, and the new-PIN view stays
                        // hidden.
                        txtOldPin.setText(null);
                    }

                }
            });
        }

        PinEntryEditText txtPinEntryNew = findViewById(R.id.txt_pin_entry_new);
        if (txtPinEntryNew != null) {
            txtPinEntryNew.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    // An empty entry is ignored, which leaves the stored PIN unchanged.
                    if (str.length() > 0) {
                        Toast.makeText(ChangePinActivity.this, "PIN changed Successfully!", Toast.LENGTH_SHORT).show();
                        Util.saveStringPreferences(ChangePinActivity.this, "security_pin", str.toString());
                        Intent intent = new Intent();
                        intent.putExtra("result", "SUCCESS");
                        // The caller can read "result" from the returned intent, and the finish()
                        // right after delivers it.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }


}
