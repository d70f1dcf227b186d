/*
 * Lets a user build a list of bids for one game and submit them together. onCreate reads the Game
 * and GameType from the launching Intent, closes at once when neither the open nor the close
 * status is set, and then sets up the input fields, length filters and layout for the chosen game
 * type. The add-bid button picks an add method by gameType; each method checks the fields, appends
 * one or more ItemBid entries to mListBids (which AdapterBid displays) and refreshes the total.
 * The play type shown in tvGameType is shared state: setupInitialPlayType, the server reply in
 * getGameTypes and the play-type dialog write it, and the add methods and updateBids read it in
 * lower case. Submitting opens a confirmation dialog, and only its OK button sends the list
 * through updateBids, which clears the list and updates the balance when the server reports
 * success.
 */
package com.ralsatia.games.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ralsatia.games.R;
import com.ralsatia.games.Utils.RecyclerTouchListener;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.adapters.AdapterBid;
import com.ralsatia.games.adapters.AdapterBidConfirmation;
import com.ralsatia.games.adapters.AdapterSelectDate;
import com.ralsatia.games.adapters.AdapterSelectGameType;
import com.ralsatia.games.enums.GameType;
import com.ralsatia.games.models.Game;
import com.ralsatia.games.models.GameDate;
import com.ralsatia.games.models.ItemBid;
import com.ralsatia.games.models.ResGetBalance;
import com.ralsatia.games.models.Result;
import com.ralsatia.games.models.User;
import com.ralsatia.games.models.response.ResGetGameTypes;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the AdapterBid click listener, so deleting a row in the bid list calls back
 * into onItemDelete to recompute the shown total.
 */
public class PlaceBidActivity extends BaseActivity implements AdapterBid.ItemClickListener {

    /**
     * Main entry field for non-sangam bids; its suggestions come from getAllowedDigits and its
     * length cap from getMaxAllowedLength, both keyed on gameType.
     */
    @BindView(R.id.etDigit)
    AutoCompleteTextView etDigit;

    /**
     * Points for the next bid. Every add method requires it to be non-empty and to parse as an int
     * of at least 10.
     */
    @BindView(R.id.etPoints)
    EditText etPoints;

    /**
     * Holds the current play type, such as "open" or "close" or a string taken from the server
     * list. Add methods store it lower-cased on each bid and refuse to add when it is empty, and
     * updateBids sends it with the request.
     */
    @BindView(R.id.tvGameType)
    TextView tvGameType;

    /**
     * Tapping it fetches the play types from the server and shows them in a selection dialog.
     */
    @BindView(R.id.btnGameType)
    View btnGameType;

    /**
     * Disabled in onCreate, so the bid date stays at today's date.
     */
    @BindView(R.id.btnSelectDate)
    View btnSelectDate;

    /**
     * Set to today's date in onCreate. Its text is the date sent by both getGameTypes and
     * updateBids.
     */
    @BindView(R.id.tvDate)
    TextView tvDate;

    /**
     * Shows the sum reported by the bid adapter, refreshed by setTotalBidAmount after every change
     * to the list.
     */
    @BindView(R.id.tvTotal)
    TextView tvTotal;

    /**
     * Found by id in onCreate instead of by ButterKnife. Shows the wallet balance and is rewritten
     * after a successful submission or a balance check.
     */
    TextView tvMoney;

    /////////// for sangam view
    @BindView(R.id.tvSangam1)
    TextView tvSangam1;
    /**
     * setSangamBidView relabels this second sangam field as Close Panna or Close Digit to match
     * the sangam layout.
     */
    @BindView(R.id.tvSangam2)
    TextView tvSangam2;

    /**
     * First sangam input: the open digit in layout 0, the open panna in layouts 1 and 2.
     */
    @BindView(R.id.etSangam1)
    AutoCompleteTextView etSangam1;
    /**
     * Second sangam input: the close panna in layouts 0 and 2, the close digit in layout 1.
     */
    @BindView(R.id.etSangam2)
    AutoCompleteTextView etSangam2;
    /**
     * Only visible for half_sangam. Each tap flips sangamViewType between 0 and 1 and rebuilds the
     * sangam fields.
     */
    @BindView(R.id.btnSangamType)
    View btnSangamType;
    @BindView(R.id.tvSangamType)
    TextView tvSangamType;

    /**
     * Shown for every non-sangam type. setSangamViewType always leaves exactly one of this and
     * viewSangam visible.
     */
    @BindView(R.id.viewNormal)
    View viewNormal;
    /**
     * Shown only for half_sangam and full_sangam, in place of viewNormal.
     */
    @BindView(R.id.viewSangam)
    View viewSangam;

    @BindView(R.id.etDigit2)
    AutoCompleteTextView etDigit2;

    /**
     * Bid list on the main screen, driven by obj_adapter.
     */
    private RecyclerView recyclerView;
    /**
     * Wraps the same mListBids instance, so appending to mListBids and then calling
     * notifyDataSetChanged is enough to show new rows. The submit button reads the bids back
     * through getmList.
     */
    private AdapterBid obj_adapter;

    /**
     * Working list of bids that have not been sent yet. The add methods append to it, and
     * updateBids empties it when the server accepts the bids.
     */
    ArrayList<ItemBid> mListBids;

    /**
     * Taken from the Intent extra "game". Its isStatus and isClose_status flags decide whether the
     * screen opens at all and which play type applies.
     */
    Game game;
    /**
     * Taken from the Intent extra "GameType". It selects the add method, the allowed-value list,
     * the input length, the layout and the screen title.
     */
    GameType gameType;
    String play_type = "";

    /**
     * Sangam layout selector: 0 is open digit with close panna, 1 is open panna with close digit,
     * 2 is open panna with close panna. half_sangam switches between 0 and 1, and full_sangam is
     * fixed at 2.
     */
    int sangamViewType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_bid);
        // Binding has to come after setContentView, because the annotated fields are looked up in
        // the layout that call inflates.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just been called with the layout toolbar, so getSupportActionBar
        // returns that bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both extras must be present: game is dereferenced on the next check, and gameType is
        // switched on throughout the class.
        game = (Game) getIntent().getSerializableExtra("game");
        gameType = (GameType) getIntent().getSerializableExtra("GameType");
        play_type = getIntent().getStringExtra("play_type");

        // The screen closes only when both flags are false. For example, status=false with
        // close_status=true carries on so that close bids can still be placed. The return skips
        // all further setup of the finished activity.
        if (!game.isStatus() && !game.isClose_status()) {
            Toast.makeText(this, "This game is closed for today!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // The list is created before the adapter so that the adapter and the add methods share the
        // same instance.
        mListBids = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        obj_adapter = new AdapterBid(mListBids, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        obj_adapter.setClickListener(this);
        recyclerView.setAdapter(obj_adapter);

        tvMoney = findViewById(R.id.tvMoney);
        // Starting balance comes from locally stored user data rather than from a network call.
        tvMoney.setText(Util.getBalanceDouble(this) + "");
        tvDate.setText(getTodayDate());

        // Both date fields of the game object are set to today, matching the fixed date shown in
        // tvDate.
        game.setDate(getTodayDate());
        game.setDates(getTodayDate());

        btnSelectDate.setClickable(false);
        btnSelectDate.setFocusable(false);

        btnGameType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true makes getGameTypes show the selection dialog instead of picking a play type
                // silently.
                getGameTypes(true);
            }
        });

        btnSangamType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 0 and 1 alternate here. Layout 2 is set by setSangamViewType for
                // full_sangam, where this button is not shown.
                if (sangamViewType == 0) {
                    sangamViewType = 1;
                } else {
                    sangamViewType = 0;
                }
                setSangamBidView(sangamViewType);
            }
        });

        // Uses the same game and game-type text that later titles the confirmation dialog.
        getSupportActionBar().setTitle(game.getName() + " - " + getGameName());

        // For sp_motar and dp_motar, getAllowedDigits returns an empty list, so no suggestions
        // appear and any digits can be typed.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getAllowedDigits());
        etDigit.setThreshold(1);//will start working from first character
        etDigit.setAdapter(adapter);
        // The cap follows the game type: for example, 1 character for single_digit, 2 for
        // jodi_digit and 10 for the motor types.
        etDigit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(getMaxAllowedLength())});
        etDigit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                String str = e.toString();
                Log.d("afterTextChanged", str.trim().length() + " - " + getMaxAllowedLength());
                // Validation only fires once the input reaches the full length for the game type,
                // so partial input never shows an error. The length comes from the same
                // getMaxAllowedLength used by the filter above.
                // Types with no list of their own (the motor types) are left to the add step.
                if (str.trim().length() == getMaxAllowedLength() && !getAllowedDigits().isEmpty()) {
                    if (!isValidDigit(str)) {
                        etDigit.setError("Please enter a valid Digit");
                    }
                }
            }
        });

        // The add button's view id is etAddBid even though it is a Button.
        Button btnAddBid = findViewById(R.id.etAddBid);
        btnAddBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);

                // Five listed types share addbidNormal, and any other value falls to it through
                // default. The motor types, group_jodi and the two sangam types each build their
                // entries in their own method.
                switch (gameType) {
                    case single_digit:
                        addbidNormal();
                        break;
                    case single_panna:
                        addbidNormal();
                        break;
                    case double_panna:
                        addbidNormal();
                        break;
                    case tripple_panna:
                        addbidNormal();
                        break;
                    case jodi_digit:
                        addbidNormal();
                        break;
                    case sp_motar:
                        addBidSPMotor();
                        break;
                    case dp_motar:
                        addBidDPMotor();
                        break;
                    case group_jodi:
                        addbidGroupJodi();
                        break;
                    case full_sangam:
                        addBidFullSangam();
                        break;
                    case half_sangam:
                        addBidSangam();
                        break;
                    default:
                        addbidNormal();
                        break;
                }
            }
        });

        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);

                // Submitting an empty list only shows a toast and never opens the confirmation
                // dialog.
                if (obj_adapter.getmList().size() == 0) {
                    Toast.makeText(PlaceBidActivity.this, "Please add some bids!", Toast.LENGTH_LONG).show();
                    return;
                }

                Log.d("PlaceBidActivity", "" + new Gson().toJson(obj_adapter.getmList()));
                // No request is made here. The bids are sent only when OK is pressed in the
                // dialog.
                dialogBidConfirmationDetail(PlaceBidActivity.this, game.getName() + " - " + getGameName(), obj_adapter.getmList());
            }
        });

        // Order matters: setupInitialPlayType runs second, so for jodi_digit and group_jodi its
        // INVISIBLE setting of btnGameType overrides the VISIBLE set by setSangamViewType.
        setSangamViewType();
        setupInitialPlayType();
    }

    /**
     * Fixes the starting play type for each game type. Jodi and group jodi are forced to "close",
     * and both sangam types are forced to "open", but all four first require the open status and
     * close the screen without it. Other types get a local guess from the two flags, and then
     * getGameTypes(false) asks the server, whose reply can replace that guess.
     */
    private void setupInitialPlayType() {
        switch (gameType) {
            case group_jodi:
                if (!game.isStatus()) {
                    Toast.makeText(this, "This game type is not available right now!", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                tvGameType.setText("close");
                btnGameType.setVisibility(View.INVISIBLE);
                break;
            case jodi_digit:
                if (!game.isStatus()) {
                    Toast.makeText(this, "This game type is not available right now!", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                tvGameType.setText("close");
                btnGameType.setVisibility(View.INVISIBLE);
                break;
            case half_sangam:
                if (!game.isStatus()) {
                    Toast.makeText(this, "This game type is not available right now!", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                tvGameType.setText("open");
                break;
            case full_sangam:
                if (!game.isStatus()) {
                    Toast.makeText(this, "This game type is not available right now!", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                tvGameType.setText("open");
                break;
            default:
                btnGameType.setVisibility(View.VISIBLE);
                // onCreate has already returned when both flags are false, so exactly one of these
                // branches sets the text. For example, status=false with close_status=true gives
                // "close".
                if (!game.isStatus() && game.isClose_status()) {
                    tvGameType.setText("close");
                } else if (game.isStatus()) {
                    tvGameType.setText("open");
                }
                // The request is asynchronous, so the local guess stays on screen until the reply
                // reaches applyPlayTypeFromList.
                getGameTypes(false);
                break;
        }
    }

    /**
     * Picks a play type from the server list. It starts with the first entry and then prefers an
     * entry equal to "Close" (ignoring case) when only the close status is set, or "Open"
     * otherwise, keeping the server's own spelling. For example, ["Open","Close"] with status=true
     * gives "Open", while ["Open"] with only close_status set also stays "Open" because no "Close"
     * entry exists. A null or empty list closes the screen.
     */
    private void applyPlayTypeFromList(ArrayList<String> list) {
        if (list == null || list.isEmpty()) {
            Toast.makeText(this, "This game is closed for today!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        String chosenPlayType = list.get(0);
        if (!game.isStatus() && game.isClose_status()) {
            for (String s : list) {
                if ("Close".equalsIgnoreCase(s)) {
                    chosenPlayType = s;
                    break;
                }
            }
        } else {
            for (String s : list) {
                if ("Open".equalsIgnoreCase(s)) {
                    chosenPlayType = s;
                    break;
                }
            }
        }

        tvGameType.setText(chosenPlayType);
    }

    /**
     * Called first by both the add and the submit buttons, so the keyboard does not hide the toast
     * or dialog that follows.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds three-digit strings from the decimal digits of myNumber, taking positions i<j<k in
     * typed order and keeping a triple only when all three characters differ. For example, 1234
     * gives 123, 124, 134 and 234. Because the input is an Integer, leading zeros are lost before
     * the digits are split. Repeated strings are not removed.
     */
    private List<String> getSPCombinations(Integer myNumber) {
        List<String> ret = new ArrayList<>();
        List<Character> lCharacters = new ArrayList<>();

        String s = String.valueOf(myNumber);

        char[] myNumbers = s.toCharArray();
        for (char c : myNumbers) {
            lCharacters.add(c);
        }

        Log.d("myNumbers", "" + new Gson().toJson(lCharacters));

        for (int i = 0; i < lCharacters.size(); i++) {
            for (int j = 0; j < lCharacters.size(); j++) {
                for (int k = 0; k < lCharacters.size(); k++) {
                    if (!lCharacters.get(i).equals(lCharacters.get(j)) && !lCharacters.get(j).equals(lCharacters.get(k)) && !lCharacters.get(i).equals(lCharacters.get(k))) {
                        if (i < j && j < k && i < k) {
                            String combinationDigit = lCharacters.get(i) + "" + lCharacters.get(j) + "" + lCharacters.get(k);
                            Log.d("combinationDigit", "" + combinationDigit);
                            ret.add(combinationDigit);
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Builds the entries for sp_motar: every triple of three different typed digits, arranged in
     * ascending order whatever their typed positions. A 0, being the smallest, is moved from the
     * front to the end, so the digits 0, 1 and 2 give "120". "1234" gives 123, 124, 134 and 234,
     * and n distinct digits give n choose 3 entries, which is 120 for all ten digits. The result
     * order follows the loops, so "4321" yields the same four strings starting with 234.
     */
    private List<String> getCPCombinations(String myNumber) {
        List<String> ret = new ArrayList<>();
        List<Character> lCharacters = new ArrayList<>();

        char[] myNumbers = myNumber.toCharArray();
        for (char c : myNumbers) {
            lCharacters.add(c);
        }

        Log.d("myNumbers", "" + new Gson().toJson(lCharacters));

        for (int i = 0; i < lCharacters.size(); i++) {
            for (int j = 0; j < lCharacters.size(); j++) {
                for (int k = 0; k < lCharacters.size(); k++) {
                    // n1 to n3 are the parsed forms of the three chosen characters. They are used
                    // only to build the output string, while the filtering below compares the
                    // characters themselves.
                    int n1 = Util.parseIntegerValue(lCharacters.get(i).toString());
                    int n2 = Util.parseIntegerValue(lCharacters.get(j).toString());
                    int n3 = Util.parseIntegerValue(lCharacters.get(k).toString());

                    if (!lCharacters.get(i).equals(lCharacters.get(j))
                            && !lCharacters.get(j).equals(lCharacters.get(k))
                            && !lCharacters.get(i).equals(lCharacters.get(k))) {
                        // Comparing the digit characters by their char codes gives numeric order
                        // for '0' to '9'. This check alone makes the three values strictly
                        // ascending, so each set of three values passes in only one (i, j, k)
                        // arrangement.
                        if (lCharacters.get(i) < lCharacters.get(j) && lCharacters.get(j) < lCharacters.get(k)) {

                            String combinationDigit = "";
                            if (n1 == 0) {
                                combinationDigit = String.valueOf(n2) + String.valueOf(n3) + String.valueOf(n1);
                            } else {
                                combinationDigit = String.valueOf(n1) + String.valueOf(n2) + String.valueOf(n3);
                            }
                            Log.d("combinationDigitCP", "" + combinationDigit);
                            // Typing the same digit twice, as in "1123", makes the same triple
                            // appear from several position choices. The contains check keeps only
                            // the first.
                            if (!ret.contains(combinationDigit)) {
                                ret.add(combinationDigit);
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Builds the "Double CP" bids, which are non-decreasing triples with exactly two equal digits.
     * i, j and k may point at the same position, so one typed digit can fill two slots. Every pair
     * of distinct digits a<b yields aab and abb, so "1234" gives 12 entries (112, 113, 114, 122,
     * 133, 144, 223, …) and n distinct digits give n·(n-1). Leading 0s are moved to the end; for
     * example 0,1,1 becomes "110" and 0,0,1 becomes "100".
     */
    private List<String> getDoubleCPCombinations(String myNumber) {
        List<String> ret = new ArrayList<>();
        List<Character> lCharacters = new ArrayList<>();

        char[] myNumbers = myNumber.toCharArray();
        for (char c : myNumbers) {
            lCharacters.add(c);
        }

        Log.d("myNumbers", "" + new Gson().toJson(lCharacters));

        for (int i = 0; i < lCharacters.size(); i++) {
            for (int j = 0; j < lCharacters.size(); j++) {
                for (int k = 0; k < lCharacters.size(); k++) {
                    int n1 = Util.parseIntegerValue(lCharacters.get(i).toString());
                    int n2 = Util.parseIntegerValue(lCharacters.get(j).toString());
                    int n3 = Util.parseIntegerValue(lCharacters.get(k).toString());

                    // Keeps triples where exactly two values are equal, either the first pair or
                    // the last pair. Because i, j and k may repeat a position, one typed digit can
                    // fill both equal slots.
                    if ((n1 == n2 && n2 != n3) || (n2 == n3 && n1 != n2)) {
                        if (n1 <= n2 && n2 <= n3) {

                            String combinationDigit = "";

                            if (n1 == 0 && n2 == 0) {
                                combinationDigit = String.valueOf(n3) + String.valueOf(n1) + String.valueOf(n2);
                            } else if (n1 == 0) {
                                combinationDigit = String.valueOf(n2) + String.valueOf(n3) + String.valueOf(n1);
                            } else {
                                combinationDigit = String.valueOf(n1) + String.valueOf(n2) + String.valueOf(n3);
                            }
                            Log.d("combinationDigitCP", "" + combinationDigit);
                            // Linear search on a list of at most 90 strings, since ten distinct
                            // digits give 10·9 pairs.
                            if (!ret.contains(combinationDigit)) {
                                ret.add(combinationDigit);
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Returns true when the decimal digits of n strictly increase from left to right. For example,
     * 123 gives dig2=3, dig1=2, then dig2=2, dig1=1, and it passes, while 132 stops at once
     * because 2<=3. Equal neighbours fail, so 112 is false. Single digits, 0 and any negative n
     * skip the loop and return true. The result is also printed to standard output.
     */
    public static Boolean checkOrder(int n) {
        int dig1, dig2;
        boolean state = true;
        dig2 = n % 10;
        int rest = n / 10;

        // walk the digits from right to left; each must be smaller than the one after it
        while (rest > 0) {
            dig1 = rest % 10;

            if (dig2 <= dig1) {
                state = false;
                break;
            }
            rest /= 10;
            dig2 = dig1;
        }

        if (state) {
            System.out.println(n + " digits are in ascending order.");
        } else {
            System.out.println(n + " digits are not in ascending order");
        }
        return state;
    }

    /**
     * Builds strings from the decimal digits of myNumber where the first two characters are equal
     * and the third differs. Because i and j can be the same position, each digit pairs with
     * itself. For example, 12 yields "112" (i=j=0, k=1) and "221" (i=j=1, k=0). Duplicates and
     * ordering are not handled, and leading zeros are lost through the Integer argument.
     */
    private List<String> getDPCombinations(Integer myNumber) {
        List<String> ret = new ArrayList<>();
        List<Character> lCharacters = new ArrayList<>();

        String s = String.valueOf(myNumber);

        char[] myNumbers = s.toCharArray();
        for (char c : myNumbers) {
            lCharacters.add(c);
        }

        Log.d("myNumbers", "" + new Gson().toJson(lCharacters));

        for (int i = 0; i < lCharacters.size(); i++) {
            for (int j = 0; j < lCharacters.size(); j++) {
                for (int k = 0; k < lCharacters.size(); k++) {
                    if (lCharacters.get(i).equals(lCharacters.get(j)) && !lCharacters.get(j).equals(lCharacters.get(k))) {
                        String combinationDigit = lCharacters.get(i) + "" + lCharacters.get(j) + "" + lCharacters.get(k);
                        Log.d("combinationDigit", "" + combinationDigit);
                        ret.add(combinationDigit);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Recursively builds the cartesian product of the lists from index currentList onward. The
     * base case returns one empty list, so an empty outer list gives [[]], and any empty inner
     * list makes the whole result empty. Each item is appended after the items of the later lists,
     * so values appear in reverse list order. For example, [[1,2],[3]] gives [[3,1],[3,2]].
     */
    private List<List<Integer>> getCombinations(List<List<Integer>> lists, int currentList) {
        if (currentList == lists.size()) {
            List<List<Integer>> baseResult = new ArrayList<List<Integer>>();
            baseResult.add(new ArrayList<Integer>());
            return baseResult;
        }

        List<List<Integer>> result = new ArrayList<List<Integer>>();
        List<List<Integer>> subCombinations = getCombinations(lists, currentList + 1);

        for(int i = 0; i < lists.get(currentList).size(); i++) {
            for(int j = 0; j < subCombinations.size(); j++) {
                List<Integer> newList = new ArrayList<Integer>();
                for (Integer item: subCombinations.get(j)) {
                    newList.add(item);
                }
                newList.add(lists.get(currentList).get(i));
                result.add(newList);
            }
        }
        return result;
    }

    public void getCombs() {
    }

    /**
     * The sum comes from the adapter, not from mListBids directly. Every method that changes the
     * list calls this afterwards.
     */
    private void setTotalBidAmount() {
        int totalAmount = obj_adapter.getTotalBidAmount();
        tvTotal.setText(totalAmount + " Points");
    }

    /**
     * Returns a single entry for today. Its open flag is isStatus when the play type text is
     * "open" or empty, and isClose_status for any other non-empty text.
     */
    private ArrayList<GameDate> getAvailableDates() {
        ArrayList<GameDate> dates = new ArrayList<>();
        String playType = tvGameType.getText().toString();
        Boolean status = false;
        if (playType.trim().length() > 0) {
            if (playType.equalsIgnoreCase("open")) {
                status = game.isStatus();
            } else {
                status = game.isClose_status();
            }
        } else {
            status = game.isStatus();
        }

        dates.add(new GameDate(getTodayDate(), status));

        return dates;
    }

    /**
     * Same one-entry list for today, but with the caller's status used as given.
     */
    private ArrayList<GameDate> parseDates(Boolean status) {
        ArrayList<GameDate> dates = new ArrayList<>();

        dates.add(new GameDate(getTodayDate(), status));

        return dates;
    }

    /**
     * Adds one sp_motar bid for each entry from getCPCombinations, all with the same points.
     * Checks run in this order: non-empty digits, 4 to 10 characters, non-empty points, points of
     * at least 10, non-empty play type. The first failure shows a toast and returns without
     * changing the list. For example, "1234" with 10 points adds four bids of 10 points each.
     */
    private void addBidSPMotor() {
        String digit = etDigit.getText().toString();
        String pointsStr = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        if (digit.trim().length() < 4) {
            Toast.makeText(this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }

        // The input filter already caps sp_motar at 10 characters. This check repeats that limit
        // at add time.
        if (digit.trim().length() > 10) {
            Toast.makeText(this, "Please enter maximum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter max 10 Digits");
            return;
        }

        if (pointsStr.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        // Integer.parseInt throws NumberFormatException on text that is not an int, including
        // values too large for an int, so points must be a plain number.
        if (Integer.parseInt(pointsStr) < 10) {
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String playType = tvGameType.getText().toString().toLowerCase();

        if (playType.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // The typed String is passed as is, so a leading 0 in the input is kept. The typed digits
        // also go into each bid as its last constructor argument.
        List<String> sp = getCPCombinations(digit);
        for (int i = 0; i < sp.size(); i++) {
            mListBids.add(new ItemBid(sp.get(i).toString(), sp.get(i).toString(), pointsStr, GameType.sp_motar.toString(), playType, "", "", "", digit));
        }

        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Same checks and clearing as addBidSPMotor, but the entries come from getDoubleCPCombinations
     * and are tagged dp_motar. For example, "1234" adds 12 bids, one for each pair of distinct
     * digits in its aab and abb forms.
     */
    private void addBidDPMotor() {
        String digit = etDigit.getText().toString();
        String pointsStr = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        if (digit.trim().length() < 4) {
            Toast.makeText(this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }

        if (digit.trim().length() > 10) {
            Toast.makeText(this, "Please enter maximum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter max 10 Digits");
            return;
        }

        if (pointsStr.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        if (Integer.parseInt(pointsStr) < 10) {
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String playType = tvGameType.getText().toString().toLowerCase();

        if (playType.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // When the digits contain fewer than two distinct values, no pair exists and nothing is
        // added, but the fields are still cleared below.
        List<String> dp = getDoubleCPCombinations(digit);
        for (int i = 0; i < dp.size(); i++) {
            mListBids.add(new ItemBid(dp.get(i).toString(), dp.get(i).toString(), pointsStr, GameType.dp_motar.toString(), playType, "", "", "", digit));
        }

        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Checks the typed jodi against the group_jodi list, then finds the first of fifteen group
     * arrays that contains it and adds one bid for every member of that group. The bids are tagged
     * jodi_digit, not group_jodi. If no group contains the digit, nothing is added, yet the inputs
     * are still cleared and the total refreshed.
     */
    private void addbidGroupJodi() {
        String digit = etDigit.getText().toString();
        String pointsStr = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        if (!isValidDigit(digit)) {
            Toast.makeText(this, "Please enter a Valid Digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter a Valid Digit");
            return;
        }

        if (pointsStr.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        if (Integer.parseInt(pointsStr) < 10) {
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String playType = tvGameType.getText().toString().toLowerCase();

        if (playType.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // All fifteen arrays are loaded on every add, even though the if-chain below stops at the
        // first match.
        List<String> a1 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_1));
        List<String> a2 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_2));
        List<String> a3 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_3));
        List<String> a4 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_4));
        List<String> a5 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_5));
        List<String> a6 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_6));
        List<String> a7 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_7));
        List<String> a8 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_8));
        List<String> a9 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_9));
        List<String> a10 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_10));
        List<String> a11 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_11));
        List<String> a12 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_12));
        List<String> a13 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_13));
        List<String> a14 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_14));
        List<String> a15 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_15));

        // The order of checks matters: a value found in more than one group takes the earliest
        // group in this chain.
        if (a1.contains(digit)) {
            for (int i=0;i<a1.size(); i++) {
                mListBids.add(new ItemBid(a1.get(i).toString(), a1.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a2.contains(digit)) {
            for (int i=0;i<a2.size(); i++) {
                mListBids.add(new ItemBid(a2.get(i).toString(), a2.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a3.contains(digit)) {
            for (int i=0;i<a3.size(); i++) {
                mListBids.add(new ItemBid(a3.get(i).toString(), a3.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a4.contains(digit)) {
            for (int i=0;i<a4.size(); i++) {
                mListBids.add(new ItemBid(a4.get(i).toString(), a4.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a5.contains(digit)) {
            for (int i=0;i<a5.size(); i++) {
                mListBids.add(new ItemBid(a5.get(i).toString(), a5.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a6.contains(digit)) {
            for (int i=0;i<a6.size(); i++) {
                mListBids.add(new ItemBid(a6.get(i).toString(), a6.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a7.contains(digit)) {
            for (int i=0;i<a7.size(); i++) {
                mListBids.add(new ItemBid(a7.get(i).toString(), a7.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a8.contains(digit)) {
            for (int i=0;i<a8.size(); i++) {
                mListBids.add(new ItemBid(a8.get(i).toString(), a8.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a9.contains(digit)) {
            for (int i=0;i<a9.size(); i++) {
                mListBids.add(new ItemBid(a9.get(i).toString(), a9.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a10.contains(digit)) {
            for (int i=0;i<a10.size(); i++) {
                mListBids.add(new ItemBid(a10.get(i).toString(), a10.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a11.contains(digit)) {
            for (int i=0;i<a11.size(); i++) {
                mListBids.add(new ItemBid(a11.get(i).toString(), a11.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a12.contains(digit)) {
            for (int i=0;i<a12.size(); i++) {
                mListBids.add(new ItemBid(a12.get(i).toString(), a12.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a13.contains(digit)) {
            for (int i=0;i<a13.size(); i++) {
                mListBids.add(new ItemBid(a13.get(i).toString(), a13.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a14.contains(digit)) {
            for (int i=0;i<a14.size(); i++) {
                mListBids.add(new ItemBid(a14.get(i).toString(), a14.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        } else if (a15.contains(digit)) {
            for (int i=0;i<a15.size(); i++) {
                mListBids.add(new ItemBid(a15.get(i).toString(), a15.get(i).toString(), pointsStr, GameType.jodi_digit.toString(), playType, "", "", ""));
            }
        }

        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Adds exactly one bid whose first two constructor arguments are both the typed digit. The tag
     * is gameType itself, and the value must appear in that type's allowed list.
     */
    private void addbidNormal() {
        String digit = etDigit.getText().toString();
        String pointsStr = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        if (!isValidDigit(digit)) {
            Toast.makeText(this, "Please enter a Valid Digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter a Valid Digit");
            return;
        }

        if (pointsStr.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        if (Integer.parseInt(pointsStr) < 10) {
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        // Lower-cased so that a server string such as "Open" chosen in the dialog is stored as
        // "open".
        String playType = tvGameType.getText().toString().toLowerCase();

        if (playType.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        mListBids.add(new ItemBid(digit, digit, pointsStr, gameType.toString(), playType, "", "", ""));

        etDigit.setText("");
        etPoints.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Builds one half_sangam bid from the two sangam fields. With sangamViewType 0 (or any value
     * other than 1), the fields are read as open digit and close panna, giving for example
     * "5-123". With 1 they are read as open panna and close digit, giving "123-5". Only the panna
     * side is checked against the full panna list, and the single digit side just has to be
     * non-empty.
     */
    private void addBidSangam() {
        String digit = "";
        String openPanna = "";
        String closePanna = "";
        String openDigit = "";
        String closeDigit = "";
        String combined = "";
        String points = etPoints.getText().toString();

        String playType = "open_digit_close_pana";

        if (sangamViewType != 1) { //open digit - close pana
            openDigit = etSangam1.getText().toString();
            closePanna = etSangam2.getText().toString();
            combined = openDigit + "-" + closePanna;
            playType = "open_digit_close_pana";

            digit = openDigit;
        } else { //open pana - close digit
            openPanna = etSangam1.getText().toString();
            closeDigit = etSangam2.getText().toString();
            combined = openPanna + "-" + closeDigit;
            playType = "open_pana_close_digit";

            digit = closeDigit;
        }


        // The panna checks run before the digit and points checks, so an invalid panna is reported
        // first.
        if (sangamViewType == 0) {
            if (closePanna.trim().length() == 0) {
                Toast.makeText(this, "Please enter Close Panna!", Toast.LENGTH_LONG).show();
                etSangam2.setError("Please enter Close Panna");
                return;
            }

            if (!isValidPanna(closePanna)) {
                Toast.makeText(this, "Please enter a Valid Close Panna!", Toast.LENGTH_LONG).show();
                etSangam2.setError("Please enter a Valid Close Panna");
                return;
            }
        }

        if (sangamViewType == 1) {
            if (openPanna.trim().length() == 0) {
                Toast.makeText(this, "Please enter Open Panna!", Toast.LENGTH_LONG).show();
                etSangam1.setError("Please enter Open Panna");
                return;
            }

            if (!isValidPanna(openPanna)) {
                Toast.makeText(this, "Please enter a Valid Open Panna!", Toast.LENGTH_LONG).show();
                etSangam1.setError("Please enter a Valid Open Panna");
                return;
            }
        }

        if (digit.trim().length() == 0) {
            Toast.makeText(this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }

        if (points.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        if (Integer.parseInt(points) < 10) {
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        // The play type stored on the bid is always "close" here, whatever tvGameType shows. The
        // sangam form goes in the last constructor argument.
        String playTypeSelected = "close";

        mListBids.add(new ItemBid(combined, digit, points, gameType.toString(), playTypeSelected, openPanna, closePanna, playType));

        etDigit.setText("");
        etPoints.setText("");
        etSangam1.setText("");
        etSangam2.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Builds one full_sangam bid from an open and a close panna, joined as, for example,
     * "123-456". Both are required and must appear in the full panna list. The digit argument is
     * an empty string, and the stored play type is always "close".
     */
    private void addBidFullSangam() {
        String points = etPoints.getText().toString();

        String openPanna = etSangam1.getText().toString();
        String closePanna = etSangam2.getText().toString();
        String combined = openPanna + "-" + closePanna;
        String playType = "open_pana_close_pana";

        if (openPanna.trim().length() == 0) {
            Toast.makeText(this, "Please enter Open Panna!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter Open Panna");
            return;
        }

        if (closePanna.trim().length() == 0) {
            Toast.makeText(this, "Please enter Close Panna!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter Close Panna");
            return;
        }

        if (!isValidPanna(openPanna)) {
            Toast.makeText(this, "Please enter a Valid Open Panna!", Toast.LENGTH_LONG).show();
            etSangam1.setError("Please enter a Valid Open Panna");
            return;
        }

        if (!isValidPanna(closePanna)) {
            Toast.makeText(this, "Please enter a Valid Close Panna!", Toast.LENGTH_LONG).show();
            etSangam2.setError("Please enter a Valid Close Panna");
            return;
        }

        if (points.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        if (Integer.parseInt(points) < 10) {
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String playTypeSelected = "close";

        mListBids.add(new ItemBid(combined, "", points, gameType.toString(), playTypeSelected, openPanna, closePanna, playType));

        etDigit.setText("");
        etPoints.setText("");
        etSangam1.setText("");
        etSangam2.setText("");

        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Chooses between the normal and sangam layouts by gameType. half_sangam shows the toggle and
     * starts in layout 0. full_sangam fixes layout 2 and hides the toggle with INVISIBLE, which
     * keeps its space in the layout. Every other type shows the normal entry view with the
     * play-type button.
     */
    private void setSangamViewType() {

        switch (gameType) {
            case group_jodi:
                viewNormal.setVisibility(View.VISIBLE);
                viewSangam.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.GONE);
                btnGameType.setVisibility(View.VISIBLE);
                break;
            case jodi_digit:
                viewNormal.setVisibility(View.VISIBLE);
                viewSangam.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.GONE);
                btnGameType.setVisibility(View.VISIBLE);
                break;
            case half_sangam:
                viewSangam.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.VISIBLE);
                btnGameType.setVisibility(View.GONE);
                sangamViewType = 0;
                setSangamBidView(sangamViewType);
                break;
            case full_sangam:
                viewSangam.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.INVISIBLE);
                btnGameType.setVisibility(View.GONE);
                sangamViewType = 2;
                setSangamBidView(sangamViewType);
                break;
            default:
                viewNormal.setVisibility(View.VISIBLE);
                viewSangam.setVisibility(View.GONE);
                btnSangamType.setVisibility(View.GONE);
                btnGameType.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shared by the etDigit input filter and its text watcher, so both agree on when an entry is
     * complete. Types not listed get 1.
     */
    private int getMaxAllowedLength() {
        switch (gameType) {
            case single_digit:
                return 1;
            case single_panna:
                return 3;
            case double_panna:
                return 3;
            case tripple_panna:
                return 3;
            case jodi_digit:
                return 2;
            case half_sangam:
                return 3;
            case full_sangam:
                return 3;
            case group_jodi:
                return 2;
            case sp_motar:
                return 10;
            case dp_motar:
                return 10;
            default:
                return 1;
        }
    }

    /**
     * Display name used in the toolbar title and the confirmation dialog. Types not listed get an
     * empty string.
     */
    private String getGameName() {
        switch (gameType) {
            case single_digit:
                return "Single Digit";
            case single_panna:
                return "Single Panna";
            case double_panna:
                return "Double Panna";
            case tripple_panna:
                return "Triple Panna";
            case jodi_digit:
                return "Jodi Digit";
            case half_sangam:
                return "Half Sangam";
            case full_sangam:
                return "Full Sangam";
            case group_jodi:
                return "Group Jodi";
            case sp_motar:
                return "CP";
            case dp_motar:
                return "Double CP";
            default:
                return "";
        }
    }

    /**
     * Reads the accepted values for gameType from string-array resources on every call; the
     * etDigit watcher calls it on each edit. The motor types and any unlisted type get an empty
     * list, which the etDigit watcher treats as "skip the check". Both sangam types return the
     * full panna list.
     */
    private List<String> getAllowedDigits() {
        Log.d("gameType", gameType + ",");
        switch (gameType) {
            case single_digit:
                List<String> allowedSingleDigits = Arrays.asList(getResources().getStringArray(R.array.list_single_ank));
                Log.d("getAllowedDigits", "single_digit : " + allowedSingleDigits.size());
                return allowedSingleDigits;
            case single_panna:
                List<String> allowedSinglePattis = Arrays.asList(getResources().getStringArray(R.array.list_single_patti));
                Log.d("getAllowedDigits", "single_panna : " + allowedSinglePattis.size());
                return allowedSinglePattis;
            case double_panna:
                List<String> allowedSDoublePattis = Arrays.asList(getResources().getStringArray(R.array.list_double_patti));
                Log.d("getAllowedDigits", "double_panna : " + allowedSDoublePattis.size());
                return allowedSDoublePattis;
            case tripple_panna:
                List<String> allowedSTrippplePattis = Arrays.asList(getResources().getStringArray(R.array.list_triple_patti));
                Log.d("getAllowedDigits", "tripple_panna : " + allowedSTrippplePattis.size());
                return allowedSTrippplePattis;
            case jodi_digit:
                return Arrays.asList(getResources().getStringArray(R.array.list_jodi));
            case group_jodi:
                List<String> allowedGroupJodiDigits = Arrays.asList(getResources().getStringArray(R.array.list_jodi_all));
                Log.d("getAllowedDigits", "group_jodi : " + allowedGroupJodiDigits.size());
                return allowedGroupJodiDigits;
            case half_sangam:
                return Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
            case full_sangam:
                return Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Exact string match against the current type's list, so surrounding spaces or a missing
     * leading zero make a value invalid.
     */
    private Boolean isValidDigit(String digit) {
        List<String> allowedDigits = getAllowedDigits();
        if (allowedDigits.contains(digit)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks a single sangam digit against its own resource list, independent of gameType.
     */
    private Boolean isValidDigitSangam(String digit) {
        List<String> allowedDigits = Arrays.asList(getResources().getStringArray(R.array.list_sangam_digits));
        if (allowedDigits.contains(digit)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The same panna list is used for open and close pannas, so either side accepts the same
     * values.
     */
    private Boolean isValidPanna(String panna) {
        List<String> allowedPannas = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
        if (allowedPannas.contains(panna)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the bids as one JSON string, along with the user id, game id, lower-cased play type
     * and tvDate text. A loading indicator stays up until either callback runs. Only a successful
     * HTTP reply whose body status is true clears mListBids, resets the total and updates the
     * balance. Any other successful reply only shows the server message.
     */
    private void updateBids(ArrayList<ItemBid> bids) {
        showLoading();
        String date = tvDate.getText().toString();
        ApiInterface apiService = ApiClient.getClientAdvanced().create(ApiInterface.class);

        Log.d("updateBids", "user_id: " + Util.getLoginUser(this).getUserId()
                + ", game_id : " + game.getId()
                + ", bid_date :" + date
                + ", digit_points : " + new Gson().toJson(bids));
        Call<Result> call = apiService.addBids(Util.getLoginUser(this).getUserId()
                , game.getId()
                , tvGameType.getText().toString().toLowerCase()
                , date
                , new Gson().toJson(bids));
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                hideLoading();
                Log.d("res", response.code() + ", " + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    // The server message is shown for every successful HTTP reply, before and
                    // whether or not its status is true.
                    Toast.makeText(PlaceBidActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    if (response.body().getStatus()) {
                        Util.dialogSuccess(PlaceBidActivity.this, "Bids Placed Successfully!");
                        PlaceBidActivity.this.mListBids.clear();
                        obj_adapter.notifyDataSetChanged();
                        setTotalBidAmount();
                        String balance = response.body().getBalance();
                        // When the reply carries no balance, the stored balance and the shown
                        // balance stay as they were.
                        if (balance != null) {
                            if (PlaceBidActivity.this != null) {
                                Util.updateBalance(PlaceBidActivity.this, balance);
                                MainActivity.textpoints.setText(balance);
                                // Reads the balance back from the stored login user after
                                // Util.updateBalance, not from the response string.
                                tvMoney.setText(Util.getLoginUser(PlaceBidActivity.this).getBalance() + " Points");
                            }
                        }
                    }
                }
            }

            // A failed request leaves mListBids unchanged, so the same bids can be submitted
            // again.
            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // Log error here since request failed
                Log.e("CallApi", t.toString());
                hideLoading();
                Toast.makeText(PlaceBidActivity.this, "Bids were not placed, please try again!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks the server which play types are open for this game, user and date. When a dialog is
     * requested, jodi_digit and group_jodi replace the server list with just "Open", and other
     * types show the server list. Otherwise applyPlayTypeFromList picks the value. A null or empty
     * list, an error status or a failed call leaves tvGameType unchanged.
     */
    private void getGameTypes(Boolean shouldShowDialog) {
        showLoading();
        String date = tvDate.getText().toString();
        ApiInterface apiService = ApiClient.getClientAdvanced().create(ApiInterface.class);
        Log.d("getGameTypes", "user_id:" + Util.getLoginUser(this).getUserId()
                + ", game_id:" + game.getId()
                + ", date:" + date );
        Call<ResGetGameTypes> call = apiService.getGameType(Util.getLoginUser(this).getUserId()
                , game.getId()
                , date);
        call.enqueue(new Callback<ResGetGameTypes>() {
            @Override
            public void onResponse(Call<ResGetGameTypes> call, Response<ResGetGameTypes> response) {
                hideLoading();
                Log.d("res", response.code() + ", " + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    ArrayList<String>  list = response.body().getList();
                    if (list != null) {
                        if (list.size() > 0) {
                            if (shouldShowDialog) {
                                switch (gameType) {
                                    case group_jodi:
                                        list = new ArrayList<>();
                                        list.add("Open");
                                        dialogSelectGameType(PlaceBidActivity.this, list);
                                        break;
                                    case jodi_digit:
                                        list = new ArrayList<>();
                                        list.add("Open");
                                        dialogSelectGameType(PlaceBidActivity.this, list);
                                        break;
                                    default:
                                        dialogSelectGameType(PlaceBidActivity.this, list);
                                        break;
                                }

                            } else {
                                applyPlayTypeFromList(list);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetGameTypes> call, Throwable t) {
                // Log error here since request failed
                Log.e("CallApi", t.toString());
                hideLoading();
            }
        });
    }

    /**
     * Clears both sangam fields, then sets their labels and length caps for the given layout. The
     * matching helper then sets the autocomplete lists and adds validation watchers. Values other
     * than 0, 1 and 2 get the layout 0 setup.
     */
    private void setSangamBidView(int currentType) {
        etSangam1.setText("");
        etSangam2.setText("");
        switch (currentType) {
            case 0://open digit, close panna
                tvSangam1.setText("Open Digit");
                tvSangam2.setText("Close Panna");
                etSangam1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
                etSangam2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
                setSangamOpenDigitClosePanna();
                break;
            case 1://open panna, close digit
                tvSangam1.setText("Open Panna");
                tvSangam2.setText("Close Digit");
                etSangam1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
                etSangam2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
                setSangamOpenPannaCloseDigit();
                break;
            case 2://open panna, close panna
                tvSangam1.setText("Open Panna");
                tvSangam2.setText("Close Panna");
                etSangam1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
                etSangam2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
                setSangamOpenPannaClosePanna();
                break;
            default://open digit, close panna
                tvSangam1.setText("Open Digit");
                tvSangam2.setText("Close Panna");
                etSangam1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
                etSangam2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
                setSangamOpenDigitClosePanna();
                break;
        }
    }


    /**
     * Layout 0: etSangam1 takes one digit from the sangam digit list, and etSangam2 takes a
     * three-character panna. Each watcher checks only when its field reaches full length, so
     * partial input shows no error.
     */
    public void setSangamOpenDigitClosePanna() {

        List<String> allowedSangamDigits = Arrays.asList(getResources().getStringArray(R.array.list_sangam_digits));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, allowedSangamDigits);
        etSangam1.setThreshold(1);//will start working from first character
        etSangam1.setAdapter(adapter);
        etSangam1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
        etSangam1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                String str = e.toString();

                if (str.trim().length() == 1) {
                    if (!isValidDigitSangam(str)) {
                        etSangam1.setError("Please enter a valid Digit");
                    }
                }
            }
        });


        List<String> allowedSangamPannas = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, allowedSangamPannas);
        etSangam2.setThreshold(1);//will start working from first character
        etSangam2.setAdapter(adapter2);
        etSangam2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
        etSangam2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                String str = e.toString();

                if (str.trim().length() == 3) {
                    // isValidDigit uses the list for gameType. This layout is used only for
                    // half_sangam, where that list is the full panna list, the same one
                    // isValidPanna checks.
                    if (!isValidDigit(str)) {
                        etSangam2.setError("Please enter a valid Digit");
                    }
                }
            }
        });
    }

    /**
     * Layout 1, the reverse of layout 0: etSangam1 takes a three-character panna checked with
     * isValidPanna, and etSangam2 takes one digit checked against the sangam digit list.
     */
    public void setSangamOpenPannaCloseDigit() {

        List<String> allowedSangamDigits = Arrays.asList(getResources().getStringArray(R.array.list_sangam_digits));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, allowedSangamDigits);
        etSangam2.setThreshold(1);//will start working from first character
        etSangam2.setAdapter(adapter);
        etSangam2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
        etSangam2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                String str = e.toString();

                if (str.trim().length() == 1) {
                    if (!isValidDigitSangam(str)) {
                        etSangam2.setError("Please enter a valid Digit");
                    }
                }
            }
        });


        List<String> allowedSangamPannas = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, allowedSangamPannas);
        etSangam1.setThreshold(1);//will start working from first character
        etSangam1.setAdapter(adapter2);
        etSangam1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
        etSangam1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                String str = e.toString();

                if (str.trim().length() == 3) {
                    if (!isValidPanna(str)) {
                        etSangam1.setError("Please enter a valid Digit");
                    }
                }
            }
        });
    }

    /**
     * Layout 2 for full_sangam: both fields take a three-character panna from the full panna list
     * and check it with isValidPanna once three characters are typed.
     */
    public void setSangamOpenPannaClosePanna() {

        List<String> allowedSangamPannas = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, allowedSangamPannas);
        etSangam1.setThreshold(1);//will start working from first character
        etSangam1.setAdapter(adapter2);
        etSangam1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
        etSangam1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                String str = e.toString();

                if (str.trim().length() == 3) {
                    if (!isValidPanna(str)) {
                        etSangam1.setError("Please enter a valid Digit");
                    }
                }
            }
        });


        List<String> allowedSangamPannas2 = Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, allowedSangamPannas2);
        etSangam2.setThreshold(1);//will start working from first character
        etSangam2.setAdapter(adapter3);
        etSangam2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
        etSangam2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                String str = e.toString();

                if (str.trim().length() == 3) {
                    if (!isValidPanna(str)) {
                        etSangam2.setError("Please enter a valid Digit");
                    }
                }
            }
        });
    }

    /**
     * Fetches the current balance using ApiClient.getClient rather than getClientAdvanced. On a
     * true status with a non-empty balance, it saves the balance into the stored user, updates
     * MainActivity.textpoints when that view exists, and shows the balance in tvMoney. Failures
     * are only logged.
     */
    public void checkBalance(final Context ctx) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        final User mUser = Util.getLoginUser(ctx);
        Call<ResGetBalance> call = apiService.checkBalance(mUser.getUserId());
        call.enqueue(new Callback<ResGetBalance>() {
            @Override
            public void onResponse(Call<ResGetBalance> call, Response<ResGetBalance> response) {
                Log.d("res", "" + response.code());
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        String balance = response.body().getBalance();
                        // An empty balance string is ignored, so the stored value is not
                        // overwritten with nothing.
                        if (balance.trim().length() > 0) {
                            mUser.setBalance(balance);
                            Util.saveUserDetailFull(ctx, mUser);
                            if (MainActivity.textpoints != null) {
                                MainActivity.textpoints.setText(balance);
                            }
                            tvMoney.setText(balance + " Points");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetBalance> call, Throwable t) {
                Log.e("Util", t.toString());
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, ItemBid item) {
    }

    @Override
    public void onItemDelete(View view, int position) {
        // Recomputes the total from the adapter, which still reflects the list after the deletion.
        setTotalBidAmount();
    }

    ////////////////////////////////// Dialogs

    private void dialogSelectDate(Context ctx, final ArrayList<GameDate> mListDates) {
        // Shows the given dates in a list. Tapping an open date copies it into tvDate and closes
        // the dialog, while tapping a closed date only shows a toast and keeps the dialog open.
        // Touching outside does not dismiss it.
        View viewLayout = LayoutInflater.from(ctx).inflate(R.layout.dialog_bid_dates, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setView(viewLayout);
        TextView tvTitle = viewLayout.findViewById(R.id.tvTitle);
        tvTitle.setText("Select Date");
        final RecyclerView recyclerView = viewLayout.findViewById(R.id.recycler_view);
        final AlertDialog alert = alertDialogBuilder.create();
        alert.setCanceledOnTouchOutside(false);
        AdapterSelectDate dateAdapter = new AdapterSelectDate(mListDates, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dateAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(ctx, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (mListDates.get(position).getStatus()) {
                    tvDate.setText(mListDates.get(position).getDate());
                    alert.dismiss();
                } else {
                    showToast("Betting closed for this date. Please select some other date.");
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.show();
    }

    private void dialogSelectGameType(Context ctx, final ArrayList<String> mListGameTypes) {
        // Reuses the date dialog layout with a new title. Tapping an entry writes the string into
        // tvGameType exactly as given, such as "Open", and the add methods lower-case it later.
        View viewLayout = LayoutInflater.from(ctx).inflate(R.layout.dialog_bid_dates, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setView(viewLayout);
        TextView tvTitle = viewLayout.findViewById(R.id.tvTitle);
        tvTitle.setText("Select Game Type");
        final RecyclerView recyclerView = viewLayout.findViewById(R.id.recycler_view);
        final AlertDialog alert = alertDialogBuilder.create();
        alert.setCanceledOnTouchOutside(false);
        AdapterSelectGameType gameTypeAdapter = new AdapterSelectGameType(mListGameTypes, game, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(gameTypeAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(ctx, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                tvGameType.setText(mListGameTypes.get(position).toString());
                alert.dismiss();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.show();
    }

    /**
     * Shows the bid count, the total points and the wallet before and after. For example, a 500
     * balance with bids totalling 40 shows 460 afterwards. Close only dismisses and keeps the
     * list, while OK dismisses and sends the confirmation adapter's list through updateBids.
     */
    public void dialogBidConfirmationDetail(Context ctx, final String gameName, final ArrayList<ItemBid> mList) {
        View viewLayout = LayoutInflater.from(ctx).inflate(R.layout.dialog_bid_detail, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setView(viewLayout);
        View btnClose = viewLayout.findViewById(R.id.btnClose);
        View btnOk = viewLayout.findViewById(R.id.btnOk);
        TextView tvTitle = viewLayout.findViewById(R.id.tvTitle);
        TextView tvTotalBids = viewLayout.findViewById(R.id.tvTotalBids);
        TextView tvTotalBidAmount = viewLayout.findViewById(R.id.tvTotalBidAmount);
        TextView tvWalletBefore = viewLayout.findViewById(R.id.tvWalletBefore);
        TextView tvWalletAfter = viewLayout.findViewById(R.id.tvWalletAfter);
        RecyclerView recyclerView = viewLayout.findViewById(R.id.recycler_view);
        tvTitle.setText(gameName);
        final AdapterBidConfirmation confirmationAdapter = new AdapterBidConfirmation(mList, ctx);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(confirmationAdapter);

        int totalBidAmount = confirmationAdapter.getTotalBidAmount();
        tvTotalBids.setText(mList.size() + "");
        tvTotalBidAmount.setText(totalBidAmount + "");
        tvWalletBefore.setText(Util.getBalanceDouble(ctx) + "");
        // This figure is only displayed. The balance is not changed until the server reply arrives
        // in updateBids.
        tvWalletAfter.setText((Util.getBalanceDouble(ctx) - totalBidAmount) + "");

        final AlertDialog alert = alertDialogBuilder.create();
        alert.setCanceledOnTouchOutside(false);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();

                updateBids(confirmationAdapter.getmList());
            }
        });

        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, in practice the toolbar's up arrow, acts as the back button.
        onBackPressed();
        return true;
    }
}
