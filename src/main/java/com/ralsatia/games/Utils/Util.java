/*
 * Static helpers for an Android app. They save the logged-in user, server settings, a messaging
 * token and loose flags in SharedPreferences, and read values such as balance, name and id back
 * out of that saved state. Two stores are used: the default shared preferences hold the boolean
 * flags, and a private file named "mypref" holds everything else, which logoutPref wipes in one
 * step. User and settings objects go through Gson as JSON strings, so every getter re-parses the
 * stored text on each call. The remaining helpers build device ids, hash and encode strings,
 * reformat date strings, show custom dialogs, launch dial and chat intents, and load images with
 * Glide.
 */
package com.ralsatia.games.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ralsatia.games.R;
import com.ralsatia.games.models.Game;
import com.ralsatia.games.models.User;
import com.ralsatia.games.models.response.ResGetSettings;
import com.ralsatia.games.rest.ApiClient;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * All members are static and the class has no instance fields; its only shared state is the two
 * preference stores and the two mutable public static fields.
 */
public class Util {
    public static int exit = 0;
    public static final String KEY_CONSTITUENCY_ID = "keyconstituencyidobj";
    /**
     * Key under which saveUserDetailFull and updateBalance store the user as a Gson JSON string in
     * "mypref"; getLoginUser parses it back.
     */
    public static final String KEY_LOGIN_OBJ = "keyloginobj";
    /**
     * Key for the settings object that saveAppSettings writes as JSON in "mypref"; getAppSettings
     * reads it, and so do the message and deposit-limit getters.
     */
    public static final String KEY_APP_SETTINGS = "keyappsettings";
    public static final String KEY_CANDIDATE_KEY = "keycandidatekeyobj";
    public static final String KEY_FIREBASE_TOKEN = "keyfbtoken";
    public static final String KEY_FLASH_IMAGE = "keyflashimageobj";
    public static String balance = "0";

    /**
     * Writes to the default shared preferences, not to "mypref", so logoutPref leaves the value in
     * place. commit() writes synchronously on the calling thread, and its success result is
     * discarded.
     */
    public  static void saveBoolPreferences(Context context, String key, boolean booleanPreference) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, booleanPreference);
        editor.commit();
    }

    /**
     * Reads from the same default store as saveBoolPreferences and returns false for a key that
     * was never written.
     */
    public static boolean getBoolPreferences(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(key, false);
    }
    /**
     * Writes to the same default store in the same way as saveBoolPreferences, so for any key
     * either setter can be paired with either getter.
     */
    public static void saveNotificationStatus(Context context, String key, boolean enabled) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, enabled);
        editor.commit();
    }

    /**
     * Differs from getBoolPreferences only for an unset key: this one defaults to true, so
     * notifications count as enabled until they are switched off.
     */
    public static boolean isNotificationEnabled(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(key, true);
    }

    /**
     * The value must not be null, because it is unboxed for putInt.
     */
    public static void saveIntPreferences(Context context, String key, Integer value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * defaultVal is returned when the key is absent from "mypref", including after logoutPref has
     * cleared the file.
     */
    public static int getIntPreferences(Context context, String key, int defaultVal) {
        return context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt(key, defaultVal);
    }

    public static void saveStringPreferences(Context context, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * The third argument is the default returned for an absent key, not a value to store.
     */
    public static String getStringPreferences(Context context, String key, String value) {
        return context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString(key, value);
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a
     * getLoginUser call straight after this sees the new user. The method returns true whatever
     * happens to the disk write.
     */
    public static boolean saveUserDetailFull(Context context, User userObj) {
        SharedPreferences pref = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_LOGIN_OBJ, new Gson().toJson(userObj));
        editor.apply();
        return true;
    }

    public static User getLoginUser(Context context) {
        SharedPreferences pref = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // With nothing saved, the empty default string is parsed, which Gson turns into null; the
        // callers below treat null as no user.
        return new Gson().fromJson(pref.getString(KEY_LOGIN_OBJ, ""), User.class);
    }

    /**
     * Reads, changes and rewrites the whole user JSON, so all other user fields are kept. It
     * requires a saved user, because the result of getLoginUser is used without a null check. The
     * parameter shadows the static balance field, which stays untouched.
     */
    public static boolean updateBalance(Context context, String balance) {
        User userObj = getLoginUser(context);
        userObj.setBalance(balance);
        SharedPreferences pref = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_LOGIN_OBJ, new Gson().toJson(userObj));
        editor.apply();
        return true;
    }

    /**
     * Appends ".0" to the stored text, so a stored "250" comes back as "250.0". No user, or a null
     * or empty balance, gives "0.0".
     */
    public static String getBalance(Context context) {
        User userObj = getLoginUser(context);
        if (userObj != null) {
            String balance = userObj.getBalance();
            if (balance != null && !balance.equals("")) {
                return balance + ".0";
            }
        }
        return "0.0";
    }

    /**
     * Uses Integer.parseInt directly, so a stored balance with a fraction such as "12.5" throws
     * NumberFormatException, while getBalanceDouble returns 12.5 for it. No user or an empty
     * balance gives 0.
     */
    public static int getBalanceInt(Context context) {
        User userObj = getLoginUser(context);
        if (userObj == null) {
            return 0;
        }
        String balance = userObj.getBalance();
        if (balance == null || balance.equals("")) {
            return 0;
        }
        return Integer.parseInt(balance);
    }
    /**
     * Delegates to parseDoubleValue, so text that cannot be parsed becomes 0.0 instead of
     * throwing.
     */
    public static Double getBalanceDouble(Context context) {
        User userObj = getLoginUser(context);
        if (userObj == null) {
            return 0.0;
        }
        String balance = userObj.getBalance();
        if (balance == null || balance.equals("")) {
            return 0.0;
        }
        return parseDoubleValue(balance);
    }

    /**
     * Returns "" when no user or no name is saved.
     */
    public static String getUserName(Context context) {
        String str = "";
        User userObj = getLoginUser(context);
        if (userObj != null) {
            String name = userObj.getName();
            if (name != null && !name.equals("")) {
                str = str + name;
            }
        }
        return str;
    }
    /**
     * True only when the saved betting_active value is exactly 1; any other value, or no saved
     * user, gives false.
     */
    public static Boolean isBetActive(Context context) {
        User userObj = getLoginUser(context);
        if (userObj != null && userObj.getBetting_active()==1) {
           return true;
        }
        return false;
    }
    /**
     * Logged in means a user is saved and its id is not the empty string. The id itself must be
     * non-null, since equals is called on it.
     */
    public static Boolean isUserLoggedIn(Context context) {
        User userObj = getLoginUser(context);
        if (userObj != null && !userObj.getUserId().equals("")) {
            return   true;
        }
        return false;
    }
    /**
     * Returns "" when no user is saved. Like isUserLoggedIn it calls equals on the id, so a saved
     * user needs a non-null id.
     */
    public static String getUserId(Context context) {
        String userId = "";
        User userObj = getLoginUser(context);
        if (userObj != null) {
            String id = userObj.getUserId();
            if (!id.equals("")) {
                userId = userId + id;
            }
        }
        return userId;
    }

    /**
     * Null and unparseable input both map to 0.0, so callers cannot tell them apart from a real
     * zero. Double.parseDouble trims surrounding whitespace and accepts forms like "1e3", which
     * gives 1000.0.
     */
    public static Double parseDoubleValue(String value) {

        if(value==null)
            return 0.0;
        try{
            return Double.parseDouble(value);

        }
        catch(NumberFormatException e){
            return 0.0;
        }

    }
    /**
     * Null, unparseable or out-of-range input maps to 0. Integer.parseInt does not trim, so " 12"
     * gives 0; "12.5" and "3000000000" also give 0.
     */
    public static Integer parseIntegerValue(String value) {

        if(value==null)
            return 0;

        try{
            return Integer.parseInt(value);

        }
        catch(NumberFormatException e){
            return 0;
        }

    }


    /**
     * Returns the stored withdrawal text, or "" when no settings are saved or the field is null or
     * empty; getDepositMessage below follows the same steps for the deposit text.
     */
    public static String getWithdrawalMessage(Context context) {
        String withdrawalMessage = "";
        ResGetSettings  resGetSettings = getAppSettings(context);
        if (resGetSettings != null) {
            String message = resGetSettings.getWithdraw_Message();
            if (message != null && !message.equals("")) {
                withdrawalMessage = withdrawalMessage + message;
            }
        }
        return withdrawalMessage;
    }

    public static String getDepositMessage(Context context) {
        String depositMessage = "";
        ResGetSettings  resGetSettings = getAppSettings(context);
        if (resGetSettings != null) {
            String message = resGetSettings.getDeposit_Message();
            if (message != null && !message.equals("")) {
                depositMessage = depositMessage + message;
            }
        }
        return depositMessage;
    }

    /**
     * Returns the saved minimum deposit only when it is positive; no saved settings, zero or a
     * negative value fall back to 400.
     */
    public static int getMinDepositLimit(Context context) {
        ResGetSettings  resGetSettings = getAppSettings(context);
        if (resGetSettings != null) {
            int minVal = resGetSettings.getMinimum_deposit_amount();
            if (minVal > 0) {
                return minVal;
            }
        }
        return 400;
    }

    /**
     * Because it is kept in "mypref", logoutPref removes it.
     */
    public static void saveFirebaseToken(Context context, String token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
        editor.putString(KEY_FIREBASE_TOKEN, token);
        editor.commit();
    }

    /**
     * Returns null when no token has been saved.
     */
    public static String getFirebaseToken(Context context) {
        return context.getSharedPreferences(
                "mypref",
                Context.MODE_PRIVATE)
                .getString(KEY_FIREBASE_TOKEN,null);
    }


    /**
     * Clears every key in "mypref": the saved user, app settings, int and string preferences and
     * the "unique_id" written by uniqueId, so the next uniqueId call creates a fresh id. Booleans
     * in the default store survive.
     */
    public static void logoutPref(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public static boolean isConnected(Context context)
    {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so that is checked
        // before isConnected.
        return activeNetwork != null && activeNetwork.isConnected();
    }


    /**
     * Returns the uppercased MD5 hex of ANDROID_ID, which is 32 characters, or uniqueId's stored
     * id where the platform gives none or "0".
     */
    public static String deviceId(Context context)
    {
        String deviceIdUniq = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The fallback id from uniqueId stays stable only until logoutPref clears "unique_id" from
        // "mypref".
        if(deviceIdUniq == null || deviceIdUniq.equals("0")) {
            deviceIdUniq = uniqueId(context);
        } else {
            deviceIdUniq = md5(deviceIdUniq).toUpperCase();
        }
        return deviceIdUniq;
    }

    public static boolean saveAppSettings(Context context, ResGetSettings resGetSettings) {
        SharedPreferences pref = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_APP_SETTINGS, new Gson().toJson(resGetSettings));
        editor.apply();
        return true;
    }

    /**
     * Returns null when nothing is saved, since Gson reads the empty default as null; the settings
     * getters above check for that.
     */
    public static ResGetSettings getAppSettings(Context context) {
        SharedPreferences pref = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        return new Gson().fromJson(pref.getString(KEY_APP_SETTINGS, ""), ResGetSettings.class);
    }
    /**
     * A new candidate id is built on every call but stored only while "unique_id" is empty, so
     * later calls return the first stored value.
     */
    public static String uniqueId(Context context)
    {
        // The candidate is a random UUID string followed directly by the current time in epoch
        // seconds.
        String id = UUID.randomUUID()+""+System.currentTimeMillis()/1000;
        String senderId = getStringPreferences(context,"unique_id","");
        if(senderId.equals(""))
        {
            saveStringPreferences(context,"unique_id",id);
            // Reading back gives the same string as id, because commit() finished the write
            // synchronously.
            senderId = getStringPreferences(context,"unique_id","");
            return senderId;
        }
        else
        {
            return senderId;
        }
    }


    /**
     * Returns 32 lowercase hex characters for the 16-byte digest, or "" if MD5 is unavailable.
     * getBytes uses the platform default charset, so the hash of non-ASCII input depends on that
     * charset.
     */
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into a value from 0 to 255, so byte -1
                // becomes 255 and prints as "ff" rather than "ffffffff".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single digits so each byte takes exactly two characters: value 10 gives
                // "a", which is padded to "0a".
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }

            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Encodes the UTF-8 bytes of str. Base64.DEFAULT wraps long output and ends it with a newline,
     * so the returned text carries a trailing line break.
     */
    public static String getBase64String(String str){
        try {
            byte[] data = str.getBytes("UTF-8");
            return Base64.encodeToString(data, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if the UTF-8 encoding is unsupported; a null str throws before this point.
        return "#";
    }

    /**
     * A null view is ignored. Zero hides the badge. Any other count is shown capped at 99, so 150
     * displays "99", while a negative count passes Math.min unchanged and is shown as is.
     */
    public static void setupBadge(TextView mTextViewBadge, int count) {

        if (mTextViewBadge != null) {
            if (count == 0) {

                if (mTextViewBadge.getVisibility() != View.GONE) {
                    mTextViewBadge.setVisibility(View.GONE);
                }
            } else {
                mTextViewBadge.setText(String.valueOf(Math.min(count, 99)));
                if (mTextViewBadge.getVisibility() != View.VISIBLE) {
                    mTextViewBadge.setVisibility(View.VISIBLE);
                }


            }
        }

    }

    /**
     * Inflates a custom layout and fills it from game. Bid times come straight from time and
     * close_time, and each result time falls back to the matching bid time when it is blank. The
     * result-time getters must return non-null, because trim is called on them.
     */
    public static void dialogBetTimes(Context context, String title, final Game game) {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.dialog_bet_times, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        TextView tvTitle = promptsView.findViewById(R.id.tvTitle);
        TextView tvOpenResultTime = promptsView.findViewById(R.id.tvOpenResultTime);
        TextView tvCloseResultTime = promptsView.findViewById(R.id.tvCloseResultTime);
        TextView tvOpenBidTime = promptsView.findViewById(R.id.tvOpenBidTime);
        TextView tvCloseBidTime = promptsView.findViewById(R.id.tvCloseBidTime);
        View btnClose = promptsView.findViewById(R.id.btnClose);
        tvTitle.setText(title);
        tvOpenBidTime.setText(game.getTime());
        tvCloseBidTime.setText(game.getClose_time());
        // A whitespace-only open result time counts as blank, so time is shown in its place.
        if(game.getOpen_result_time().trim().length()>0)
            tvOpenResultTime.setText(game.getOpen_result_time());
        else
            tvOpenResultTime.setText(game.getTime());

        if(game.getClose_result_time().trim().length()>0)
            tvCloseResultTime.setText(game.getClose_result_time());
        else
            tvCloseResultTime.setText(game.getClose_time());

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // Only outside touches are blocked; the dialog stays cancelable, so the back button still
        // dismisses it.
        alertDialog.setCanceledOnTouchOutside(false);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // The transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame; getWindow is non-null once create() has run.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Both buttons only dismiss the dialog; nothing here checks connectivity again or retries an
     * action.
     */
    public static void dialogNoInternet(Context context) {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.dialog_no_internet, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        View btnClose = promptsView.findViewById(R.id.btnClose);
        View btnOk = promptsView.findViewById(R.id.btnOk);
        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }
    /**
     * Shows message in the confirmation layout; the close and OK buttons behave the same.
     */
    public static void dialogSuccess(Context context, String message) {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.dialog_confirmation, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        View btnClose = promptsView.findViewById(R.id.btnClose);
        View btnOk = promptsView.findViewById(R.id.btnOk);
        TextView tvMessage = promptsView.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Each action dismisses the dialog before launching its intent, so the dialog does not stay
     * open behind the dialer or chat screen.
     */
    public static void dialogCallWhatApp(final Context context, final String number, final String whatsappNumber) {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.dialog_call_whatsapp, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        View btnClose = promptsView.findViewById(R.id.btnClose);
        View btnCall = promptsView.findViewById(R.id.btnCall);
        View btnWhatsApp = promptsView.findViewById(R.id.btnWhatsApp);
        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();


            }
        });
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                callToNumber(context, number);
            }
        });
        btnWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                chatWithWhatsApp(context, whatsappNumber);
            }
        });

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * A blank or whitespace-only number does nothing; the number must be non-null. Any failure to
     * start the activity, such as no app handling the link, is caught and logged.
     */
    public static void chatWithWhatsApp(Context context, String number) {

        if(number.trim().length()>0) {
            try {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Builds the chat link with the number as the phone parameter and a fixed greeting
                // as the text parameter.
                String url = "http://api.whatsapp.com/send?phone=" + number + "&text=Hi!";
                sendIntent.setData(Uri.parse(url));
                context.startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call. Unlike
     * chatWithWhatsApp, a failure to start the activity is not caught, so the exception reaches
     * the caller.
     */
    public static void callToNumber(Context context, String number) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", number, null));
        context.startActivity(dialIntent);
    }

    /**
     * Converts a 24-hour "yyyy-MM-dd HH:mm:ss" string into day/abbreviated month/year with a
     * 12-hour clock and an AM/PM marker; month names follow the default locale. Unparseable input
     * is logged and returns null.
     */
    public static String getFormattedDate(String dateString) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd/MMM/yyyy hh:mm a");
        String outputDate = null;
        try {
            outputDate = outputDateFormat.format(inputDateFormat.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    /**
     * Uses the same input pattern as getFormattedDate but keeps only the 12-hour time with its
     * marker, so an input time of 14:30:00 becomes "02:30 PM" in an English locale. Returns null
     * when parsing fails.
     */
    public static String getBidTime(String dateString) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("hh:mm a");
        String outputDate = null;
        try {
            outputDate = outputDateFormat.format(inputDateFormat.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }

    /**
     * The caller supplies the input pattern, and the output keeps only day, month and year.
     * Returns null when parsing fails; an invalid pattern makes the SimpleDateFormat constructor
     * throw IllegalArgumentException.
     */
    public static String convertDateFormat(String dateString, String inputDateFormatPattern) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputDateFormatPattern);
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd/MMM/yyyy");
        String outputDate = null;
        try {
            outputDate = outputDateFormat.format(inputDateFormat.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }
    /**
     * Null, blank or the literal text "null" give "". Otherwise the trimmed text is tried against
     * each input pattern in turn, and the first strict match is reformatted. Text that matches
     * none is returned trimmed but otherwise unchanged.
     */
    public static String formatNotificationTime(String rawTime) {
        if (rawTime == null || rawTime.trim().isEmpty() || "null".equalsIgnoreCase(rawTime.trim())) {
            return "";
        }

        String value = rawTime.trim();

        // The order matters, because the first successful parse wins.
        String[] inputFormats = new String[] {
                "dd-MM-yyyy-HH-mm-ss",
                "yyyy-MM-dd HH:mm:ss",
                "dd/MM/yyyy hh:mm a",
                "dd-MMM-yyyy hh:mm a"
        };

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());

        for (String format : inputFormats) {
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat(format, Locale.getDefault());
                // Strict parsing rejects out-of-range fields such as month 13 or hour 25 instead
                // of rolling them over into the next year or day.
                inputFormat.setLenient(false);

                // A pattern that fails throws ParseException, which is swallowed so the loop moves
                // on to the next pattern.
                Date date = inputFormat.parse(value);
                if (date != null) {
                    return outputFormat.format(date);
                }
            } catch (ParseException ignored) {
            }
        }

        // If no format matches, return original value
        return value;
    }

    /**
     * Hides the view for a null, blank or "null" path and returns without starting a load.
     * Absolute http or https URLs are loaded as given; anything else is treated as a file name
     * under BASE_URL plus "images/".
     */
    public static void loadNotificationImage(Context context, ImageView imageView, String imagePath) {
        if (imagePath == null || imagePath.trim().isEmpty() || "null".equalsIgnoreCase(imagePath.trim())) {
            imageView.setVisibility(View.GONE);
            return;
        }

        String value = imagePath.trim();

        String finalUrl;
        if (value.startsWith("http://") || value.startsWith("https://")) {
            finalUrl = value;
        } else {
            finalUrl = ApiClient.BASE_URL + "images/" + value;
        }

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.img_dummy);
        options.error(R.drawable.img_dummy);
        options.centerCrop();

        // Visibility is set back to VISIBLE because the empty case above sets GONE on the same
        // view.
        imageView.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load(finalUrl)
                .apply(options)
                .into(imageView);
    }


    /**
     * Always prefixes BASE_URL plus "images/", so absolute URLs are not passed through as in
     * loadNotificationImage, and a null path becomes the text "null" in the URL. The dummy
     * drawable shows while loading and on failure.
     */
    public static void loadImageFromUrl(Context context, ImageView imageView, String imagePath) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.img_dummy);
        requestOptions.error(R.drawable.img_dummy);
        requestOptions.centerCrop();
        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(ApiClient.BASE_URL + "images/" + imagePath)
                .into(imageView);
    }

    /**
     * Loads the Uri as given, with the same placeholder, error image and center crop as
     * loadImageFromUrl.
     */
    public static void loadImageFromURI(Context context, ImageView imageView, Uri url) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.img_dummy);
        requestOptions.error(R.drawable.img_dummy);
        requestOptions.centerCrop();
        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(url)
                .into(imageView);
    }

}
