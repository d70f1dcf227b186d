/*
 * Lets a user build a list of Starline bids for one game and one bid type, confirm the list in a
 * dialog and send it to the server. onCreate reads the Game and GameType extras and wires the
 * input fields and the bid list. The add button then routes by gameType to one of five add
 * methods, which validate the inputs and append ItemBid rows to mListBids, the list the
 * RecyclerView adapter was built with. For the motor types, the combination helpers expand the
 * typed digits into many three-digit bids. Submit opens dialogBidConfirmationDetail, whose OK
 * button calls updateBids; a successful reply clears the list and refreshes the stored and shown
 * balance.
 */
package com.ralsatia.games.activities;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.adapters.AdapterBid;
import com.ralsatia.games.adapters.AdapterBidConfirmation;
import com.ralsatia.games.enums.GameType;
import com.ralsatia.games.models.Game;
import com.ralsatia.games.models.GameDate;
import com.ralsatia.games.models.ItemBid;
import com.ralsatia.games.models.ResGetBalance;
import com.ralsatia.games.models.Result;
import com.ralsatia.games.models.User;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the adapter's click listener in onCreate, so AdapterBid calls back into
 * onItemClick and onItemDelete.
 */
public class PlaceBidStarLine extends BaseActivity implements AdapterBid.ItemClickListener {

    /**
     * Main digit entry. Its suggestion list, maximum length and live check all depend on gameType,
     * through getAllowedDigits and getMaxAllowedLength.
     */
    @BindView(R.id.etDigit)
    AutoCompleteTextView etDigit;
    /**
     * Points for the bid being added. Every add method needs at least 10 here and passes the text
     * unchanged into each ItemBid it creates.
     */
    @BindView(R.id.etPoints)
    EditText etPoints;

    /**
     * Visible for the ordinary and motor types; setSangamViewType hides it for jor_bejor and the
     * two sangam types.
     */
    @BindView(R.id.viewNormal)
    View viewNormal;
    @BindView(R.id.viewJorBejor)
    View viewJorBejor;
    /**
     * Together with cbEvenNumbers, decides which resource list addBidJorBejor turns into bids.
     */
    @BindView(R.id.cbOddNumbers)
    CheckBox cbOddNumbers;
    @BindView(R.id.cbEvenNumbers)
    CheckBox cbEvenNumbers;
    /**
     * Shows obj_adapter's total followed by " Points". setTotalBidAmount refreshes it after every
     * change to the list.
     */
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    /**
     * Holds game.getTime(). The add methods reject a bid when this text is blank, and
     * getAvailableDates compares it with "open".
     */
    @BindView(R.id.tvGameType)
    TextView tvGameType;
    @BindView(R.id.btnGameType)
    View btnGameType;
    @BindView(R.id.tvSangamType)
    TextView tvSangamType;
    @BindView(R.id.btnSangamType)
    View btnSangamType;

    /**
     * Sangam entry block. setSangamBidView sets its labels and length limits.
     */
    @BindView(R.id.viewSangam)
    View viewSangam;
    @BindView(R.id.tvSangam1)
    TextView tvSangam1;
    @BindView(R.id.etSangam1)
    AutoCompleteTextView etSangam1;
    @BindView(R.id.tvSangam2)
    TextView tvSangam2;
    @BindView(R.id.etSangam2)
    AutoCompleteTextView etSangam2;

    @BindView(R.id.btnSelectDate)
    View btnSelectDate;
    /**
     * Not bound by ButterKnife. It is found in onCreate, and updateBids and checkBalance later
     * overwrite it with balance text.
     */
    TextView tvMoney;

    /**
     * Holds game.getDate(); updateBids sends this text as the bid date.
     */
    @BindView(R.id.tvDate)
    TextView tvDate;
    /**
     * The same list instance is handed to obj_adapter, so each add method changes it in place and
     * then calls notifyDataSetChanged so the view follows.
     */
    private ArrayList<ItemBid> mListBids;
    private RecyclerView recyclerView;
    private AdapterBid obj_adapter;

    /**
     * Both come from intent extras in onCreate. gameType must be non-null, because a switch on a
     * null enum throws NullPointerException, and nearly every helper here switches on it.
     */
    Game game;
    GameType gameType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_bid_star_line);
        // Binding must come after setContentView, because ButterKnife looks up the annotated views
        // in that layout; every later line in onCreate uses them.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read before anything that switches on gameType. The caller must supply the extras under
        // the keys "game" and "GameType".
        game = (Game) getIntent().getSerializableExtra("game");
        gameType = (GameType) getIntent().getSerializableExtra("GameType");

        //initialize the list items and attach adapter to recycler view
        this.mListBids = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        // obj_adapter keeps mListBids as its data, so additions made later show up once
        // notifyDataSetChanged is called.
        obj_adapter = new AdapterBid(mListBids, this);
        RecyclerView.LayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layout);
        //set click listener to perform click action
        obj_adapter.setClickListener(this);
        recyclerView.setAdapter(obj_adapter);


        tvMoney = findViewById(R.id.tvMoney);
        // Shows Util.getBalanceDouble as plain text with no suffix. updateBids and checkBalance
        // later rewrite tvMoney with " Points" appended.
        tvMoney.setText(Util.getBalanceDouble(this) + "");

        tvDate.setText(game.getDate());
        tvGameType.setText(game.getTime());

        btnGameType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // getGameName returns "" for any unlisted type, which leaves that title segment blank.
        getSupportActionBar().setTitle("Starline - " + getGameName() + " - " + game.getTime());
        // Suggestions come from the same list that the live check and addbidNormal use. The motor,
        // jor_bejor, sangam and group_jodi types get an empty list and so show no suggestions.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, getAllowedDigits());
        etDigit.setThreshold(1);//will start working from first character
        etDigit.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
        // Caps typing at the type's length, for example 3 for single_panna or 2 for jodi_digit, so
        // the full-length check below fires as the last allowed character is typed.
        etDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxAllowedLength())});
        etDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                Log.d("afterTextChanged", str.trim().length() + " - " + getMaxAllowedLength());
                // Checks only once the entry reaches full length, so partial input shows no error.
                // A full-length entry that is not in getAllowedDigits is flagged but stays in the
                // field.
                // Types with no list of their own (the motor types) are left to the add step.
                if (str.trim().length() == getMaxAllowedLength() && !getAllowedDigits().isEmpty()) {
                    if (!isValidDigit(str)) {
                        etDigit.setError("Please enter a valid Digit");
                    }
                }
            }
        });

        Button btnAddBid = findViewById(R.id.etAddBid);
        btnAddBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                // Routes by gameType. Every type not listed, including both sangam types, goes
                // through addbidNormal and its allowed-list check.
                switch (gameType) {
                    case sp_motar:
                        addBidSPMotor();
                        break;
                    case dp_motar:
                        addBidDPMotor();
                        break;
                    case sp_dp_tp:
                        addBidTPMotor();
                        break;
                    case jor_bejor:
                        addBidJorBejor();
                        break;
                    default:
                        addbidNormal();
                        break;
                }
            }
        });
        //Submit the bid
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard through the button's window token before any toast or dialog
                // appears.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                // An empty list stops here, so the dialog and updateBids are never given zero
                // bids.
                if (obj_adapter.getmList().size() == 0) {
                    Toast.makeText(PlaceBidStarLine.this, "Please add some bids!", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d("PlaceBidStarLine", "" + new Gson().toJson(obj_adapter.getmList()));
                // The dialog title joins the game name and the bid type label, for example the
                // game name followed by " - CP" for sp_motar. The server call happens only from
                // the dialog's OK button.
                dialogBidConfirmationDetail(PlaceBidStarLine.this, game.getName() + " - " + getGameName(), obj_adapter.getmList());
            }
        });
        // Runs last, once the bound views exist and gameType is known, to choose which input block
        // is visible.
        setSangamViewType();
    }

    /**
     * 0 selects the open digit / close panna layout in setSangamBidView, and 1 the open panna /
     * close digit layout. setSangamViewType resets it to 0 for both sangam types.
     */
    int sangamViewType = 0;

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Picks the status flag for the first listed date. It uses game.isClose_status() only when
     * tvGameType holds non-blank text other than "open" (case ignored), and game.isStatus()
     * otherwise. The list is built fresh by parseDates on every call.
     */
    private ArrayList<GameDate> getAvailableDates() {
        String selectedValue = tvGameType.getText().toString();
        if (selectedValue.trim().length() > 0) {
            if (selectedValue.equalsIgnoreCase("open")) {
                return parseDates(game.isStatus());
            } else {
                return parseDates(game.isClose_status());
            }
        } else {
            return parseDates(game.isStatus());
        }
    }

    /**
     * Splits game.getDates() on commas into GameDate entries in the same order. Only the first
     * entry gets isEnabled; every later entry is marked true. Example: "d1,d2,d3" with false gives
     * d1 false, d2 true, d3 true.
     */
    private ArrayList<GameDate> parseDates(Boolean isEnabled) {
        List<String> parsedList = new ArrayList<String>(Arrays.asList(game.getDates().split(",")));
        ArrayList<GameDate> listParsedList = new ArrayList<GameDate>();
        for (int i = 0; i < parsedList.size(); i++) {
            if (i == 0) {
                listParsedList.add(new GameDate(parsedList.get(i).toString(), isEnabled));
            } else {
                listParsedList.add(new GameDate(parsedList.get(i).toString(), true));
            }
        }
        return listParsedList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty digit, digit not in
     * getAllowedDigits, empty points, points below 10, blank tvGameType. On success it adds one
     * ItemBid with the typed digit as both value and shown digit, clears both inputs and refreshes
     * the total.
     */
    private void addbidNormal() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        } else if (!isValidDigit(digit)) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter a Valid Digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter a Valid Digit");
            return;
        } else if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        } else if (Integer.parseInt(points) < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        } else if (tvGameType.getText().toString().toLowerCase().trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }
        ItemBid itemBid = new ItemBid(digit, points, gameType.toString());
        itemBid.setShow_digit(digit);
        mListBids.add(itemBid);
        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Accepts 4 to 10 typed digits, counted after trimming, and expands them with
     * getCPCombinations into one bid per ascending set of three different digits, all at the same
     * points. Example: 1234 at 10 points adds rows 123, 124, 134 and 234.
     */
    private void addBidSPMotor() {
        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();

        if (digit.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }
        // The length bounds are checked before points, so a short digit entry is reported even
        // when points are also missing.
        if (digit.trim().length() < 4) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Atleast 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }
        // This upper bound equals the 10 that getMaxAllowedLength gives this type for the input
        // filter.
        if (digit.trim().length() > 10) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter minimum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 10 Digits");
            return;
        } else if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        } else if (Integer.parseInt(points) < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        } else if (tvGameType.getText().toString().toLowerCase().trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // Each generated triple serves as both bid value and shown digit. Every row also keeps the
        // typed entry in indexDigit; the DP and TP paths do not set it.
        List<String> listCombinations = getCPCombinations(digit);
        for (int i = 0; i < listCombinations.size(); i++) {
            ItemBid itemBid = new ItemBid(listCombinations.get(i).toString(), points, gameType.toString());
            itemBid.setShow_digit(listCombinations.get(i).toString());
            itemBid.setIndexDigit(digit);
            mListBids.add(itemBid);
        }
        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Same checks as addBidSPMotor, but the expansion uses getDoubleCPCombinations, which gives
     * every non-decreasing triple with exactly one repeated digit. Example: 1234 gives 12 bids,
     * one for each ordered choice of a doubled digit and a different single digit, from 112
     * through 344.
     */
    private void addBidDPMotor() {

        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();
        if (digit.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }
        if (digit.trim().length() < 4) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }
        if (digit.trim().length() > 10) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter minimum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 10 Digits");
            return;
        } else if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        } else if (Integer.parseInt(points) < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        } else if (tvGameType.getText().toString().toLowerCase().trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // Zero handling happens inside the helper, so a typed 0123 yields entries such as 100 and
        // 110, not 001 and 011.
        List<String> listCombinations = getDoubleCPCombinations(digit);
        for (int i = 0; i < listCombinations.size(); i++) {
            ItemBid itemBid = new ItemBid(listCombinations.get(i).toString(), points, gameType.toString());
            itemBid.setShow_digit(listCombinations.get(i).toString());
            mListBids.add(itemBid);
        }
        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Same checks as the other motor paths, then one triple bid per distinct typed digit via
     * getTPCombinations. The number of rows equals the number of different digits typed, so 1111
     * gives a single row.
     */
    private void addBidTPMotor() {

        String digit = etDigit.getText().toString();
        String points = etPoints.getText().toString();
        if (digit.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter digit!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter digit");
            return;
        }
        // Parsed only to check that the entry is all digits; getTPCombinations takes the typed text,
        // so a leading 0 is kept.
        Long.parseLong(digit);
        if (digit.trim().length() < 4) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter minimum 4 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 4 Digits");
            return;
        }
        if (digit.trim().length() > 10) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter minimum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 10 Digits");
            return;
        } else if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        } else if (Integer.parseInt(points) < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        } else if (tvGameType.getText().toString().toLowerCase().trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        List<String> listCombinations = getTPCombinations(digit);
        for (int i = 0; i < listCombinations.size(); i++) {
            ItemBid itemBid = new ItemBid(listCombinations.get(i).toString(), points, gameType.toString());
            itemBid.setShow_digit(listCombinations.get(i).toString());
            mListBids.add(itemBid);
        }
        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Validates in order: at least one checkbox ticked, points present, points at least 10,
     * tvGameType not blank. The resource list is chosen by the boxes: both ticked gives
     * list_starline_digit, odd alone gives list_odd_numbers, and even alone gives
     * list_even_numbers.
     */
    private void addBidJorBejor() {
        String points = etPoints.getText().toString();
        if ((cbOddNumbers.isChecked() == false && cbEvenNumbers.isChecked() == false)) {
            showToast("Please select a number type!");
            return;
        } else if (points.trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        } else if (Integer.parseInt(points) < 10) {
            Toast.makeText(PlaceBidStarLine.this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        } else if (tvGameType.getText().toString().toLowerCase().trim().length() == 0) {
            Toast.makeText(PlaceBidStarLine.this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }
        List<String> listNumbers;
        // The final else is reached only with even ticked alone, since the first check already
        // returned when neither box was ticked.
        if (cbOddNumbers.isChecked() && cbEvenNumbers.isChecked()) {
            listNumbers = Arrays.asList(getResources().getStringArray(R.array.list_starline_digit));
        } else if (cbOddNumbers.isChecked() && cbEvenNumbers.isChecked() == false) {
            listNumbers = Arrays.asList(getResources().getStringArray(R.array.list_odd_numbers));
        } else {
            listNumbers = Arrays.asList(getResources().getStringArray(R.array.list_even_numbers));
        }
        // The whole bid list is replaced, not appended to, so any earlier rows, of any kind, are
        // dropped and only the latest selection remains, each number at the same points.
        mListBids.clear();
        for (int i = 0; i < listNumbers.size(); i++) {
            ItemBid itemBid = new ItemBid(listNumbers.get(i).toString(), points, gameType.toString());
            itemBid.setShow_digit(listNumbers.get(i).toString());
            mListBids.add(itemBid);
        }
        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    @Override
    public void onItemClick(View view, int position, ItemBid obj) {

    }

    @Override
    public void onItemDelete(View view, int position) {
        setTotalBidAmount();
    }

    /**
     * Takes the decimal text of number and emits, in position order, every three-character string
     * from positions i<j<k whose characters are all different; nothing is sorted or de-duplicated.
     * Example: 1213 gives 123 (positions 0,1,3) and 213 (positions 1,2,3). Leading zeros cannot
     * survive because the input is an Integer.
     */
    private List<String> getSPCombinations(Integer number) {
        List<String> combinationDigits = new ArrayList<>();

        List<Character> myNumbers = new ArrayList<>();

        for (char c : String.valueOf(number).toCharArray())
            myNumbers.add(c);
        Log.d("myNumbers", "" + new Gson().toJson(myNumbers));


        for (int i = 0; i < myNumbers.size(); i++)
            for (int j = 0; j < myNumbers.size(); j++)
                for (int k = 0; k < myNumbers.size(); k++)
                    if (!myNumbers.get(i).equals(myNumbers.get(j)) && !myNumbers.get(j).equals(myNumbers.get(k)) && !myNumbers.get(i).equals(myNumbers.get(k))) {
                        if (i < j && j < k) {
                            if (i < k) {
                                String combinationDigit = "" + myNumbers.get(i) + myNumbers.get(j) + myNumbers.get(k);
                                Log.d("combinationDigit", "" + combinationDigit);
                                combinationDigits.add(combinationDigit);
                            }
                        }
                    }
        return combinationDigits;
    }

    /**
     * Characters are compared by char code, which orders 0 to 9 the same way as their values. They
     * must rise strictly regardless of position, so typed order only changes the output order.
     * Example: 4321 gives 234, 123, 124, 134. n distinct digits give n choose 3 bids, so 10 digits
     * give 120.
     */
    private List<String> getCPCombinations(String strNumber) {
        List<String> combinationDigits = new ArrayList<>();
        List<Character> myNumbers = new ArrayList<>();

        for (char c : strNumber.toCharArray())
            myNumbers.add(c);
        Log.d("myNumbers", "" + new Gson().toJson(myNumbers));


        // i, j and k each range over all positions, so every ascending set is found once for each
        // way of picking its characters; the contains check below removes the repeats.
        for (int i = 0; i < myNumbers.size(); i++)
            for (int j = 0; j < myNumbers.size(); j++)
                for (int k = 0; k < myNumbers.size(); k++) {
                    // N1 to N3 only build the output text; the tests below compare the raw
                    // characters.
                    int N1 = Util.parseIntegerValue(myNumbers.get(i).toString());
                    int N2 = Util.parseIntegerValue(myNumbers.get(j).toString());
                    int N3 = Util.parseIntegerValue(myNumbers.get(k).toString());
                    if (!myNumbers.get(i).equals(myNumbers.get(j)) && !myNumbers.get(j).equals(myNumbers.get(k)) && !myNumbers.get(i).equals(myNumbers.get(k))) {
                        if (myNumbers.get(i) < myNumbers.get(j) && myNumbers.get(j) < myNumbers.get(k)) {
                            String combinationDigit = "";
                            // When 0 is in the set it is the smallest digit and so lands in N1. It
                            // is moved to the end, so the set 0,1,2 is emitted as 120.
                            if (N1 == 0) {
                                combinationDigit = String.valueOf(N2) + String.valueOf(N3) + String.valueOf(N1);
                            } else {
                                combinationDigit = String.valueOf(N1) + String.valueOf(N2) + String.valueOf(N3);
                            }
                            Log.d("combinationDigitCP", "" + combinationDigit);
                            // The contains check keeps the result unique when a digit is typed
                            // more than once; for example, 1123 gives 123 only once.
                            if (!combinationDigits.contains(combinationDigit))
                                combinationDigits.add(combinationDigit);
                        }
                    }
                }
        return combinationDigits;
    }

    /**
     * Positions may repeat because i, j and k range independently; that is how one typed digit
     * fills the doubled pair.
     */
    private List<String> getDoubleCPCombinations(String strNumber) {
        List<String> combinationDigits = new ArrayList<>();

        List<Character> myNumbers = new ArrayList<>();

        for (char c : strNumber.toCharArray())
            myNumbers.add(c);
        Log.d("myNumbers", "" + new Gson().toJson(myNumbers));


        for (int i = 0; i < myNumbers.size(); i++)
            for (int j = 0; j < myNumbers.size(); j++)
                for (int k = 0; k < myNumbers.size(); k++) {
                    int N1 = Util.parseIntegerValue(myNumbers.get(i).toString());
                    int N2 = Util.parseIntegerValue(myNumbers.get(j).toString());
                    int N3 = Util.parseIntegerValue(myNumbers.get(k).toString());
                    // Keeps triples with exactly one equal pair. With the non-decreasing test
                    // below, that means a sorted triple of the form aab or abb, never aaa.
                    // Example: 123 gives 112, 113, 122, 133, 223, 233 in that order.
                    if ((N1 == N2 && N2 != N3) || (N2 == N3 && N1 != N2))
                        if (N1 <= N2 && N2 <= N3) {
                            String combinationDigit = "";
                            // Same zero rule as getCPCombinations: leading 0s are moved to the
                            // end.
                            if (N1 == 0 && N2 == 0) {
                                // 0,0,b is emitted as b00 and 0,b,b as bb0; for example, typed
                                // 0123 gives 100 and 110 among its results.
                                combinationDigit = String.valueOf(N3) + String.valueOf(N1) + String.valueOf(N2);
                            } else if (N1 == 0) {
                                combinationDigit = String.valueOf(N2) + String.valueOf(N3) + String.valueOf(N1);
                            } else {
                                combinationDigit = String.valueOf(N1) + String.valueOf(N2) + String.valueOf(N3);
                            }
                            Log.d("combinationDigitCP", "" + combinationDigit);
                            if (!combinationDigits.contains(combinationDigit))
                                combinationDigits.add(combinationDigit);
                        }
                }
        return combinationDigits;
    }

    /**
     * First logs, for each i from 0 to 9, the typed digits plus i, sorted unless i is 0; those
     * lists go only to the log. The returned list is then built exactly as in getSPCombinations.
     */
    private List<String> getCPCombinationsOld(Integer number) {
        List<String> combinationDigits = new ArrayList<>();
        List<Character> myNumbers = new ArrayList<>();
        List<Integer> myNumbersInt = new ArrayList<>();

        for (char c : String.valueOf(number).toCharArray()) {
            myNumbers.add(c);
            myNumbersInt.add(Integer.valueOf(Character.valueOf(c).toString()));
        }
        Log.d("myNumbers", "" + new Gson().toJson(myNumbers));


        for (int i = 0; i < 10; i++) {
            List<Integer> newMyNumberInt = new ArrayList<>();
            newMyNumberInt.addAll(myNumbersInt);
            newMyNumberInt.add(i);
            if (i != 0)
                Collections.sort(newMyNumberInt);
            Log.d("comb", "" + TextUtils.join("", newMyNumberInt));
        }

        for (int i = 0; i < myNumbers.size(); i++)
            for (int j = 0; j < myNumbers.size(); j++)
                for (int k = 0; k < myNumbers.size(); k++)
                    if (!myNumbers.get(i).equals(myNumbers.get(j)) && !myNumbers.get(j).equals(myNumbers.get(k)) && !myNumbers.get(i).equals(myNumbers.get(k))) {
                        if (i < j && j < k) {
                            if (i < k) {
                                String combinationDigit = "" + myNumbers.get(i) + myNumbers.get(j) + myNumbers.get(k);
                                Log.d("combinationDigit", "" + combinationDigit);
                                combinationDigits.add(combinationDigit);
                            }
                        }
                    }
        return combinationDigits;
    }

    /**
     * Pairs each position i with any position j holding the same character (j may equal i) and any
     * k holding a different one. It emits get(i) get(j) get(k) unsorted and without removing
     * repeats. Example: 12 gives 112 and 221, while 112 gives 112 four times and 221 twice.
     */
    private List<String> getDPCombinations(Integer number) {
        List<String> combinationDigits = new ArrayList<>();

        List<Character> myNumbers = new ArrayList<>();

        for (char c : String.valueOf(number).toCharArray())
            myNumbers.add(c);
        Log.d("myNumbers", "" + new Gson().toJson(myNumbers));


        for (int i = 0; i < myNumbers.size(); i++)
            for (int j = 0; j < myNumbers.size(); j++)
                for (int k = 0; k < myNumbers.size(); k++) {
                    if (myNumbers.get(i).equals(myNumbers.get(j)) && !myNumbers.get(j).equals(myNumbers.get(k))) {
                        String combinationDigit = "" + myNumbers.get(i) + myNumbers.get(j) + myNumbers.get(k);
                        Log.d("combinationDigit", "" + combinationDigit);
                        combinationDigits.add(combinationDigit);
                    }
                }
        return combinationDigits;
    }

    /**
     * Returns one triple-digit bid ("ddd") for every distinct input digit, in first-seen order.
     * Example: 1234 gives 111, 222, 333, 444, and "0123" gives 000, 111, 222, 333.
     */
    private List<String> getTPCombinations(String digits) {
        List<String> combinationDigits = new ArrayList<>();

        List<Character> myNumbers = new ArrayList<>();

        // Uses the typed text directly, so a leading 0 forms its own 000 result, as the comment
        // above shows.
        for (char c : digits.toCharArray())
            myNumbers.add(c);
        Log.d("myNumbers", "" + new Gson().toJson(myNumbers));

        int count = 0;
        for (int i = 0; i < myNumbers.size(); i++)
            for (int j = 0; j < myNumbers.size(); j++)
                for (int k = 0; k < myNumbers.size(); k++) {
                    // Prints every visited triple with a running count. The loops visit n cubed
                    // triples, for example 1000 for a 10-digit entry.
                    System.out.println((++count) + ": " + myNumbers.get(i) + "" + myNumbers.get(j) + "" + myNumbers.get(k) + "   " + i + "," + j + "," + k);
                    // The third equality follows from the first two. The case i = j = k always
                    // passes, so each distinct character yields exactly one result.
                    if (myNumbers.get(i).equals(myNumbers.get(j)) && myNumbers.get(i).equals(myNumbers.get(k)) && myNumbers.get(j).equals(myNumbers.get(k))) {
                        String combinationDigit = "" + myNumbers.get(i) + "" + myNumbers.get(j) + "" + myNumbers.get(k);
                        Log.d("combinationDigit", "" + combinationDigit);
                        if (!combinationDigits.contains(combinationDigit))
                            combinationDigits.add(combinationDigit);
                    }
                }
        return combinationDigits;
    }

    /**
     * Chooses which input block is visible for gameType. For the sangam types it also resets
     * sangamViewType to 0 and applies it, so they open on the open digit / close panna layout.
     */
    private void setSangamViewType() {
        switch (gameType) {
            case jor_bejor:
                viewJorBejor.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);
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
                btnSangamType.setVisibility(View.VISIBLE);
                btnGameType.setVisibility(View.GONE);
                sangamViewType = 0;
                setSangamBidView(sangamViewType);
                break;
            default:
                viewJorBejor.setVisibility(View.GONE);
                viewSangam.setVisibility(View.GONE);
                viewNormal.setVisibility(View.VISIBLE);
                btnSangamType.setVisibility(View.GONE);
                btnGameType.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Drives the etDigit length filter and the watcher's full-length check. The 10 for the three
     * motor types matches the 4 to 10 digit range their add methods accept; unlisted types fall
     * back to 1.
     */
    private int getMaxAllowedLength() {
        switch (gameType) {
            case sp_motar:
                return 10;
            case dp_motar:
                return 10;
            case sp_dp_tp:
                return 10;
            case jor_bejor:
                return 1;
            case half_sangam:
                return 3;
            case full_sangam:
                return 3;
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
            case group_jodi:
                return 2;
            case panel_group:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Supplies the type label for the toolbar title and the confirmation dialog title; any
     * unlisted type returns an empty string.
     */
    private String getGameName() {
        switch (gameType) {
            case sp_motar:
                return "CP";
            case dp_motar:
                return "Double CP";
            case sp_dp_tp:
                return "SP DP TP";
            case jor_bejor:
                return "JOR/BEJOR";
            case half_sangam:
                return "Half Sangam";
            case full_sangam:
                return "Full Sangam";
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
            case group_jodi:
                return "Group Jodi";
            case panel_group:
                return "Panel Group";
            default:
                return "";
        }
    }

    /**
     * Reads the resource arrays again on every call, and the live watcher calls this on each edit.
     * Lists from Arrays.asList are fixed-size, so callers must not add or remove entries. An empty
     * return makes the watcher skip its check, but isValidDigit then rejects every entry.
     */
    private List<String> getAllowedDigits() {
        Log.d("gameType", gameType + ",");
        switch (gameType) {
            case sp_motar:
                return new ArrayList<>();
            case dp_motar:
                return new ArrayList<>();
            case sp_dp_tp:
                return new ArrayList<>();
            case jor_bejor:
                return new ArrayList<>();
            case half_sangam:
                return new ArrayList<>();
            case full_sangam:
                return new ArrayList<>();
            case single_digit:
                List<String> satrlineDigit = Arrays.asList(getResources().getStringArray(R.array.list_starline_digit));
                Log.d("getAllowedDigits", "single_digit : " + satrlineDigit.size());
                return satrlineDigit;
            case single_panna:
                List<String> singlePatti = Arrays.asList(getResources().getStringArray
                        (R.array.list_single_patti));
                Log.d("getAllowedDigits", "single_panna : " + singlePatti.size());
                return singlePatti;
            case double_panna:
                List<String> doublePatti = Arrays.asList(getResources().getStringArray
                        (R.array.list_double_patti));
                Log.d("getAllowedDigits", "double_panna : " + doublePatti.size());
                return doublePatti;
            case tripple_panna:
                List<String> tripplePatti = Arrays.asList(getResources().getStringArray
                        (R.array.list_triple_patti));
                Log.d("getAllowedDigits", "tripple_panna : " + tripplePatti.size());
                return tripplePatti;
            case jodi_digit:
                return Arrays.asList(getResources().getStringArray(R.array.list_jodi));
            case group_jodi:
                List<String> listGroupJodi = new ArrayList<>();
                Log.d("getAllowedDigits", "group_jodi : " + listGroupJodi.size());
                return listGroupJodi;
            case panel_group:
                return Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Exact, case-sensitive match with no trimming, so an entry padded with a space fails even
     * when the same digits without the space are listed.
     */
    private Boolean isValidDigit(String digit) {
        List<String> allowedDigits = getAllowedDigits();
        if (allowedDigits.contains(digit)) {
            return true;
        }
        return false;
    }

    /**
     * Takes the total from obj_adapter instead of summing mListBids here, so the same figure backs
     * the list screen.
     */
    private void setTotalBidAmount() {
        int totalAmount = obj_adapter.getTotalBidAmount();
        tvTotal.setText(totalAmount + " Points");
    }

    /**
     * Sends the whole list as one JSON string together with the user id, game id and the text of
     * tvDate, showing a loading state until either callback runs. An HTTP-successful reply always
     * shows the server's msg. Only a true status clears the list and refreshes the balance; any
     * other outcome keeps the list so it can be submitted again.
     */
    private void updateBids(ArrayList<ItemBid> listFinalBids) {
        showLoading();
        String gameDate = tvDate.getText().toString();
        ApiInterface apiInterface = ApiClient.getClientAdvanced().create(ApiInterface.class);
        retrofit2.Call<Result> call = apiInterface.addBidsStarline(Util.getLoginUser(PlaceBidStarLine.this).getUserId(), game.getId(), gameDate, new Gson().toJson(listFinalBids));
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(retrofit2.Call<Result> call, Response<Result> response) {
                hideLoading();
                Log.d("res", response.code() + ", " + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    Toast.makeText(PlaceBidStarLine.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    if (response.body().getStatus()) {
                        Util.dialogSuccess(PlaceBidStarLine.this, "Bids Placed Successfully!");
                        mListBids.clear();
                        obj_adapter.notifyDataSetChanged();
                        setTotalBidAmount();
                        // A null balance in the reply leaves the stored and shown balance as they
                        // were.
                        String newBalance = response.body().getBalance();
                        if (newBalance != null) {
                            if (PlaceBidStarLine.this != null) {
                                // tvMoney is filled from Util.getLoginUser after
                                // Util.updateBalance, not from newBalance directly.
                                Util.updateBalance(PlaceBidStarLine.this, newBalance);
                                // Also updates the balance shown by MainActivity through its
                                // static textpoints view.
                                MainActivity.textpoints.setText(newBalance);
                                tvMoney.setText(Util.getLoginUser(PlaceBidStarLine.this).getBalance() + " Points");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Result> call, Throwable t) {
                // On failure only the loading state is cleared and a retry message shown;
                // mListBids is untouched.
                Log.e("CallApi", t.toString());
                hideLoading();
                Toast.makeText(PlaceBidStarLine.this, "Bids were not placed, please try again!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Clears both sangam fields, then sets their labels and length limits. Case 0 is a 1-character
     * open digit with a 3-character close panna, case 1 swaps the two, and any other value behaves
     * like 0.
     */
    private void setSangamBidView(int which) {
        etSangam1.setText("");
        etSangam2.setText("");
        switch (which) {
            case 0:  // open digit close panna
                tvSangam1.setText("Open Digit");
                tvSangam2.setText("Close Panna");
                etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                break;
            case 1:     //open panna close digit
                tvSangam1.setText("Open Panna");
                tvSangam2.setText("Close Digit");
                etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                break;
            default:
                tvSangam1.setText("Open Digit");
                tvSangam2.setText("Close Panna");
                etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                break;
        }
    }

    /**
     * Fetches the current balance for the stored user. On a true status with non-blank text it
     * saves the balance into the user record, shows it in MainActivity's textpoints when that view
     * exists, and shows it in tvMoney with a " Points" suffix. Failures are only logged.
     */
    public void checkBalance(Context ctx) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        final User mUser = Util.getLoginUser(ctx);
        retrofit2.Call<ResGetBalance> call = apiInterface.checkBalance(mUser.getUserId());
        call.enqueue(new Callback<ResGetBalance>() {
            @Override
            public void onResponse(retrofit2.Call<ResGetBalance> call, Response<ResGetBalance> response) {
                Log.d("res", "" + response.code());
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        String balance = response.body().getBalance();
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
            public void onFailure(retrofit2.Call<ResGetBalance> call, Throwable t) {
                Log.e("Util", t.toString());
            }
        });
    }

    /**
     * Builds and shows a confirmation dialog for listBids. Nothing is sent until OK is pressed; OK
     * dismisses the dialog and passes the confirmation adapter's list to updateBids, while Close
     * only dismisses.
     */
    public void dialogBidConfirmationDetail(Context ctx, String title, ArrayList<ItemBid> listBids) {

        View viewRoot = LayoutInflater.from(ctx).inflate(R.layout.dialog_bid_detail, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);
        dialogBuilder.setView(viewRoot);

        AlertDialog alert;
        View btnOk;
        View btnClose;
        TextView tvTitle, tvTotalBids, tvTotalBidAmount, tvWalletBefore, tvWalletAfter;
        RecyclerView dialogRecyclerView;
        //bind the views
        btnClose = viewRoot.findViewById(R.id.btnClose);
        btnOk = viewRoot.findViewById(R.id.btnOk);
        tvTitle = viewRoot.findViewById(R.id.tvTitle);
        tvTotalBids = viewRoot.findViewById(R.id.tvTotalBids);
        tvTotalBidAmount = viewRoot.findViewById(R.id.tvTotalBidAmount);
        tvWalletBefore = viewRoot.findViewById(R.id.tvWalletBefore);
        tvWalletAfter = viewRoot.findViewById(R.id.tvWalletAfter);
        dialogRecyclerView = viewRoot.findViewById(R.id.recycler_view);

        tvTitle.setText(title);
        final AdapterBidConfirmation confirmationAdapter = new AdapterBidConfirmation(listBids, ctx);

        //setup the recycler view
        dialogRecyclerView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
        dialogRecyclerView.setAdapter(confirmationAdapter);

        // Wallet after is Util.getBalanceDouble minus the total. For example, a balance of 500 and
        // a total of 120 show 500 before and 380 after.
        int totalBidAmount = confirmationAdapter.getTotalBidAmount();
        tvTotalBids.setText(listBids.size() + "");
        tvTotalBidAmount.setText(totalBidAmount + "");
        tvWalletBefore.setText(Util.getBalanceDouble(ctx) + "");
        tvWalletAfter.setText((Util.getBalanceDouble(ctx) - totalBidAmount) + "");
        alert = dialogBuilder.create();
        // Touches outside the dialog do not close it.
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
                //Call Update Bids API
                updateBids(confirmationAdapter.getmList());
            }
        });
        // The transparent window background lets the inflated layout's own background show at the
        // edges.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alert.show();
    }

    /**
     * Returns a new list of fixed three-character strings in the order they are added;
     * list.clear() on the just-created list changes nothing.
     */
    public ArrayList<String> getDPDigitsList() {
        ArrayList<String> list = new ArrayList<>();
        list.clear();
        list.add("100");
        list.add("119");
        list.add("155");
        list.add("227");
        list.add("335");
        list.add("344");
        list.add("399");
        list.add("588");
        list.add("699");
        list.add("110");
        list.add("200");
        list.add("228");
        list.add("255");
        list.add("336");
        list.add("499");
        list.add("660");
        list.add("688");
        list.add("788");
        list.add("166");
        list.add("229");
        list.add("300");
        list.add("337");
        list.add("355");
        list.add("445");
        list.add("599");
        list.add("779");
        list.add("788");
        list.add("112");
        list.add("220");
        list.add("266");
        list.add("338");
        list.add("400");
        list.add("446");
        list.add("455");
        list.add("699");
        list.add("669");
        list.add("778");
        list.add("990");
        list.add("770");
        list.add("113");
        list.add("122");
        list.add("177");
        list.add("339");
        list.add("366");
        list.add("447");
        list.add("500");
        list.add("799");
        list.add("889");
        list.add("600");
        list.add("114");
        list.add("277");
        list.add("330");
        list.add("448");
        list.add("466");
        list.add("556");
        list.add("880");
        list.add("899");
        list.add("115");
        list.add("133");
        list.add("188");
        list.add("223");
        list.add("377");
        list.add("449");
        list.add("557");
        list.add("566");
        list.add("700");
        list.add("116");
        list.add("224");
        list.add("233");
        list.add("288");
        list.add("440");
        list.add("477");
        list.add("558");
        list.add("800");
        list.add("900");
        list.add("117");
        list.add("144");
        list.add("199");
        list.add("225");
        list.add("388");
        list.add("559");
        list.add("577");
        list.add("667");
        list.add("900");
        list.add("118");
        list.add("226");
        list.add("244");
        list.add("299");
        list.add("334");
        list.add("488");
        list.add("550");
        list.add("668");
        list.add("677");
        return list;
    }


}
