/*
 * Builds a list of jackpot bids for one game and submits it to the server. The Game and GameType
 * intent extras decide which input section is shown, how long an entry may be, which entries count
 * as valid and which add routine runs when the add button is pressed. Each add routine checks the
 * inputs, expands them into one or more ItemBid rows in mListBids, clears the inputs, notifies
 * AdapterBid and refreshes the total. Submitting opens a confirmation dialog, and only its OK
 * button posts the bids as JSON through Retrofit. A successful reply with a true status clears the
 * list and stores the returned balance.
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
import com.ralsatia.games.models.ItemBid;
import com.ralsatia.games.models.ResGetBalance;
import com.ralsatia.games.models.Result;
import com.ralsatia.games.models.User;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs the intent extras "game" (a Game) and "GameType" (a GameType). onCreate reads fields of
 * game straight away, and gameType drives every switch below, so both must be present before any
 * view logic runs.
 */
public class PlaceBidJackpot extends BaseActivity implements AdapterBid.ItemClickListener {
    /**
     * The bid rows on screen. The same list is handed to AdapterBid in onCreate, and each add
     * routine appends to it and then calls notifyDataSetChanged. Submit reads the rows back
     * through obj_adapter.getmList().
     */
    ArrayList<ItemBid> mListBids;
    private AdapterBid obj_adapter;
    private RecyclerView recyclerView;
    Game game;

    @BindView(R.id.etDigit)
    AutoCompleteTextView etDigit;
    @BindView(R.id.etPoints)
    EditText etPoints;
    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.btnSelectDate)
    View btnSelectDate;
    @BindView(R.id.tvGameType)
    TextView tvGameType;
    @BindView(R.id.btnGameType)
    View btnGameType;
    @BindView(R.id.tvSangamType)
    TextView tvSangamType;
    @BindView(R.id.btnSangamType)
    View btnSangamType;
    @BindView(R.id.tvTotal)
    TextView tvTotal;

    /**
     * Read once from the intent and never reassigned. The length limit, the allowed entries, the
     * display name, the visible sections and the add routine all switch on it.
     */
    GameType gameType;

    @BindView(R.id.etSangam1)
    AutoCompleteTextView etSangam1;
    @BindView(R.id.etSangam2)
    AutoCompleteTextView etSangam2;

    @BindView(R.id.viewNormal)
    View viewNormal;
    @BindView(R.id.viewSangam)
    View viewSangam;

    @BindView(R.id.tvSangam1)
    TextView tvSangam1;
    @BindView(R.id.tvSangam2)
    TextView tvSangam2;

    @BindView(R.id.viewJackpot)
    View viewJackpot;
    @BindView(R.id.etLeftDigit)
    AutoCompleteTextView etLeftDigit;
    @BindView(R.id.etRightDigit)
    AutoCompleteTextView etRightDigit;

    @BindView(R.id.viewJorBejor)
    View viewJorBejor;
    @BindView(R.id.cbOddNumbers)
    CheckBox cbOddNumbers;
    @BindView(R.id.cbEvenNumbers)
    CheckBox cbEvenNumbers;


    /**
     * Picks the label and length layout in setSangamBidView. 0 means an open digit of 1 character
     * and a close panna of 3 characters. setSangamViewType resets it to 0 for both sangam types.
     */
    int sangamViewType = 0;
    /**
     * Not bound by ButterKnife. onCreate looks it up by id, and updateBids and checkBalance write
     * the balance into it.
     */
    TextView tvMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_bid_jackpot);
        // Must follow setContentView, because binding resolves each @BindView field against the
        // content view that was just inflated.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The casts fail at runtime if the extras hold other types. gameType has to be set here,
        // before getGameName, getAllowedDigits and getMaxAllowedLength are first called below.
        game = (Game) getIntent().getSerializableExtra("game");
        gameType = (GameType) getIntent().getSerializableExtra("GameType");

        mListBids = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        // The adapter gets this activity as context. setClickListener below routes its item and
        // delete callbacks to onItemClick and onItemDelete.
        obj_adapter = new AdapterBid(mListBids, this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        obj_adapter.setClickListener(this);
        recyclerView.setAdapter(obj_adapter);

        tvMoney = findViewById(R.id.tvMoney);
        // The starting balance comes from Util.getBalanceDouble, so it is shown as a double, for
        // example "500.0", without the " Points" suffix that later updates add.
        tvMoney.setText("" + Util.getBalanceDouble(this));

        tvDate.setText(game.getDate());
        // tvGameType holds the game's time, not a game type. The add routines later read this
        // text, lowercased, as type_game, so an empty time makes them stop with "Invalid Game
        // Type!".
        tvGameType.setText(game.getTime());

        btnGameType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // For a jodi_digit game at time "1:00 PM" the title reads "Jackpot - Jodi Digit - 1:00
        // PM". Types with no name in getGameName leave an empty middle part.
        getSupportActionBar().setTitle("Jackpot - " + getGameName() + " - " + game.getTime());

        // Suggestions come from the same list isValidDigit checks. For types whose list is empty,
        // such as the motor types, the field offers no suggestions.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, getAllowedDigits());
        // Suggestions appear after the first typed character.
        etDigit.setThreshold(1);
        etDigit.setAdapter(adapter);
        // Caps typed length by type: 2 for jodi_digit and group_jodi, 3 for the panna types, 10
        // for the motor types, and 1 for single_digit or any type without a case. The watcher
        // below uses the same number to decide when to validate.
        etDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxAllowedLength())});
        etDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String c = s.toString();
                Log.d("afterTextChanged", c.trim().length() + " - " + getMaxAllowedLength());
                // Validation only runs once the entry reaches full length, so partial input shows
                // no error. The same limit is applied as a LengthFilter, so longer input cannot be
                // typed.
                // Types with no list of their own (the motor types) are left to the add step.
                if (c.trim().length() == getMaxAllowedLength() && !getAllowedDigits().isEmpty()) {
                    if (!isValidDigit(c)) {
                        etDigit.setError("Please enter a valid Digit");
                    }
                }
            }
        });

        // Picks the add routine by gameType. single_digit, jodi_digit, the panna types and every
        // other unlisted type go to addbidNormal.
        findViewById(R.id.etAddBid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                switch (gameType) {
                    case group_jodi:
                        addbidGroupJodi();
                        break;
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
        // An empty list only shows a toast. Otherwise the confirmation dialog opens, and nothing
        // reaches the server until its OK button is pressed.
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                if (obj_adapter.getmList().size() == 0) {
                    Toast.makeText(PlaceBidJackpot.this, "Please add some bids!", Toast.LENGTH_LONG).show();
                } else {
                    Log.d("PlaceBidJackpot", "" + new Gson().toJson(obj_adapter.getmList()));

                    dialogBidConfirmationDetail(PlaceBidJackpot.this,
                            "Jackpot - " + getGameName(), obj_adapter.getmList());
                }
            }
        });

        // Runs after binding, since it changes the visibility of bound views, so that only the
        // section matching gameType shows.
        setSangamViewType();
    }

    /**
     * Hides the soft keyboard using the token of the clicked view's window, so the toast or dialog
     * that follows is not covered.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Adds exactly one bid. The checks run in a fixed order: digit present, digit in the allowed
     * list, points present, points at least 10, game time present. The first failure shows a
     * toast, returns and leaves the list and the inputs untouched.
     */
    private void addbidNormal() {
        String digit = etDigit.getText().toString();
        String point = etPoints.getText().toString();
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
        if (point.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        // The minimum is checked on the parsed value, so "9" is rejected and "10" or "010" is
        // accepted.
        if (Integer.parseInt(point) < 10) {
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String type_game = tvGameType.getText().toString().toLowerCase().trim();
        if (type_game.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }


        // The type string stored on the bid is the enum name. red_bracket is the one type that is
        // recorded under jodi_digit instead.
        String game_type = gameType.toString();

        if (gameType == GameType.red_bracket) {
            game_type = GameType.jodi_digit.toString();
        }
        ItemBid b = new ItemBid(digit, point, game_type, getGameName());
        // The displayed digit is the same as the entered digit for a normal bid.
        b.setShow_digit(digit);
        mListBids.add(b);


        // Inputs are cleared only after the bid is stored. The adapter is then notified and the
        // total recomputed, in that order, so the total reflects the new row.
        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    private void addBidJackpot() {

        String point = etPoints.getText().toString();

        String left_digit = etLeftDigit.getText().toString();
        String right_digit = etRightDigit.getText().toString();

        if (left_digit.trim().length() == 0 && right_digit.trim().length() == 0) {
            Toast.makeText(this, "Please enter Left or Right digit!", Toast.LENGTH_LONG).show();
            etLeftDigit.setError("Please enter digit");

            return;
        }
        if (point.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        if (Integer.parseInt(point) < 10) {
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }


        if (left_digit.trim().length() > 0) {
            for (int i = 0; i <= 9; i++) {
                String c = left_digit + "" + i;
                ItemBid b = new ItemBid(c, c, point, gameType.toString(), getGameName());
                mListBids.add(b);
            }
        } else if (right_digit.trim().length() > 0) {
            for (int i = 0; i <= 9; i++) {
                String c = i + "" + right_digit;
                ItemBid b = new ItemBid(c, c, point, gameType.toString(), getGameName());
                mListBids.add(b);
            }
        }

        etDigit.setText("");
        etPoints.setText("");
        etRightDigit.setText("");
        etLeftDigit.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Validates like addbidNormal against list_jodi_all. It then looks for the entry in the
     * fifteen group arrays in order, and the first group that contains it wins. One bid per member
     * of that group is added, each with the same points, so a group of N entries at 10 points adds
     * N rows worth 10×N. If no group contains the entry, nothing is added, but the inputs are
     * still cleared.
     */
    private void addbidGroupJodi() {
        String digit = etDigit.getText().toString();
        String point = etPoints.getText().toString();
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
        if (point.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        if (Integer.parseInt(point) < 10) {
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        // The group arrays are loaded from resources again on every add, and Arrays.asList gives
        // fixed-size views of them.
        List<String> list_jodi_1 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_1));
        List<String> list_jodi_2 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_2));
        List<String> list_jodi_3 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_3));
        List<String> list_jodi_4 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_4));
        List<String> list_jodi_5 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_5));
        List<String> list_jodi_6 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_6));
        List<String> list_jodi_7 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_7));
        List<String> list_jodi_8 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_8));
        List<String> list_jodi_9 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_9));
        List<String> list_jodi_10 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_10));
        List<String> list_jodi_11 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_11));
        List<String> list_jodi_12 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_12));
        List<String> list_jodi_13 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_13));
        List<String> list_jodi_14 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_14));
        List<String> list_jodi_15 = Arrays.asList(getResources().getStringArray(R.array.list_jodi_15));


        // Each row copies the member string into both of the first two ItemBid arguments and
        // carries the literal "Jodi" and three empty strings.
        if (list_jodi_1.contains(digit)) {
            for (int j = 0; j < list_jodi_1.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_1.get(j).toString(), "" + list_jodi_1.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_2.contains(digit)) {

            for (int j = 0; j < list_jodi_2.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_2.get(j).toString(), "" + list_jodi_2.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_3.contains(digit)) {

            for (int j = 0; j < list_jodi_3.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_3.get(j).toString(), "" + list_jodi_3.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_4.contains(digit)) {

            for (int j = 0; j < list_jodi_4.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_4.get(j).toString(), "" + list_jodi_4.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_5.contains(digit)) {

            for (int j = 0; j < list_jodi_5.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_5.get(j).toString(), "" + list_jodi_5.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_6.contains(digit)) {

            for (int j = 0; j < list_jodi_6.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_6.get(j).toString(), "" + list_jodi_6.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_7.contains(digit)) {

            for (int j = 0; j < list_jodi_7.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_7.get(j).toString(), "" + list_jodi_7.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_8.contains(digit)) {

            for (int j = 0; j < list_jodi_8.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_8.get(j).toString(), "" + list_jodi_8.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_9.contains(digit)) {

            for (int j = 0; j < list_jodi_9.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_9.get(j).toString(), "" + list_jodi_9.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_10.contains(digit)) {

            for (int j = 0; j < list_jodi_10.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_10.get(j).toString(), "" + list_jodi_10.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_11.contains(digit)) {

            for (int j = 0; j < list_jodi_11.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_11.get(j).toString(), "" + list_jodi_11.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_12.contains(digit)) {

            for (int j = 0; j < list_jodi_12.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_12.get(j).toString(), "" + list_jodi_12.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_13.contains(digit)) {

            for (int j = 0; j < list_jodi_13.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_13.get(j).toString(), "" + list_jodi_13.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_14.contains(digit)) {

            for (int j = 0; j < list_jodi_14.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_14.get(j).toString(), "" + list_jodi_14.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        } else if (list_jodi_15.contains(digit)) {

            for (int j = 0; j < list_jodi_15.size(); j++)
                mListBids.add(new ItemBid("" + list_jodi_15.get(j).toString(), "" + list_jodi_15.get(j).toString(), point, gameType.toString(), "Jodi", "", "", ""));
        }

        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * The entry must be 4 to 10 characters after trimming, and the LengthFilter already stops
     * anything longer than 10 from being typed. Every three-digit combination from
     * getCPCombinations becomes one bid with the same points. Each bid also carries the game time
     * text and the original entry as its last argument.
     */
    private void addBidSPMotor() { //  SP Motar

        String digit = etDigit.getText().toString();
        String point = etPoints.getText().toString();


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

        if (point.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        if (Integer.parseInt(point) < 10) {
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String type_game = tvGameType.getText().toString().toLowerCase();

        if (type_game.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // For "1234" the combinations are 123, 124, 134 and 234. At 10 points that adds four rows
        // and 40 to the total.
        List<String> list_cp = getCPCombinations(digit);
        for (int j = 0; j < list_cp.size(); j++) {
            ItemBid b = new ItemBid(list_cp.get(j).toString(), list_cp.get(j).toString(), point, GameType.sp_motar.toString(), type_game, "", "", "", digit);
            mListBids.add(b);
        }

        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Uses the same checks and row shape as addBidSPMotor, but takes its combinations from
     * getDoubleCPCombinations and tags each row as dp_motar.
     */
    private void addBidDPMotor() {// DP Motar

        String digit = etDigit.getText().toString();
        String point = etPoints.getText().toString();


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
            Toast.makeText(this, "Please enter minimum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 10 Digits");
            return;
        }

        if (point.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        if (Integer.parseInt(point) < 10) {
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String type_game = tvGameType.getText().toString().toLowerCase();

        if (type_game.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // For "1234" this gives twelve rows: 112, 113, 114, 122, 133, 144, 223, 224, 233, 244, 334
        // and 344.
        List<String> list_cp = getDoubleCPCombinations(digit);
        for (int j = 0; j < list_cp.size(); j++) {
            ItemBid b = new ItemBid(list_cp.get(j).toString(), list_cp.get(j).toString(), point, GameType.dp_motar.toString(), type_game, "", "", "", digit);
            mListBids.add(b);
        }

        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Uses the same input checks as the other motor routines. The rows use the three-argument
     * ItemBid constructor with the current gameType name, and each row shows its own triple as the
     * displayed digit.
     */
    private void addBidTPMotor() {// TP Motar

        String digit = etDigit.getText().toString();
        String point = etPoints.getText().toString();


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
            Toast.makeText(this, "Please enter minimum 10 Digits!", Toast.LENGTH_LONG).show();
            etDigit.setError("Please enter minimum 10 Digits");
            return;
        }

        if (point.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        if (Integer.parseInt(point) < 10) {
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String type_game = tvGameType.getText().toString().toLowerCase().trim();
        if (type_game.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        // Long.parseLong throws NumberFormatException on any non-numeric character. The typed text
        // itself goes to getTPCombinations, so a leading 0 is kept.
        Long.parseLong(digit);

        // Repeated characters collapse, so "1123" gives three rows: 111, 222 and 333.
        List<String> list_cp = getTPCombinations(digit);


        for (int j = 0; j < list_cp.size(); j++) {
            ItemBid b = new ItemBid(list_cp.get(j).toString(), point, gameType.toString());
            b.setShow_digit(list_cp.get(j).toString());
            mListBids.add(b);
        }

        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Needs at least one checkbox ticked and valid points. It ignores the digit field and builds
     * bids from a whole resource list chosen by the checkboxes.
     */
    private void addBidJorBejor() {

        String point = etPoints.getText().toString();

        if (!cbOddNumbers.isChecked() && !cbEvenNumbers.isChecked()) {
            showToast("Please select a number type!");
            return;
        }
        if (point.trim().length() == 0) {
            Toast.makeText(this, "Please enter Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Please enter Points");
            return;
        }

        if (Integer.parseInt(point) < 10) {
            Toast.makeText(this, "Minimum Bid Limit is 10 Points!", Toast.LENGTH_LONG).show();
            etPoints.setError("Minimum Bid Limit is 10 Points");
            return;
        }

        String type_game = tvGameType.getText().toString().toLowerCase().trim();
        if (type_game.trim().length() == 0) {
            Toast.makeText(this, "Invalid Game Type!", Toast.LENGTH_LONG).show();
            return;
        }

        List<String> list = null;
        // Both boxes ticked selects list_starline_digit and only the odd box selects
        // list_odd_numbers. The else branch is reached only with the even box alone, because the
        // check above already returned when neither box was ticked.
        if (cbOddNumbers.isChecked() && cbEvenNumbers.isChecked()) {

            list = Arrays.asList(getResources().getStringArray(R.array.list_starline_digit));
        } else if (cbOddNumbers.isChecked() && !cbEvenNumbers.isChecked()) {

            list = Arrays.asList(getResources().getStringArray(R.array.list_odd_numbers));
        } else {

            list = Arrays.asList(getResources().getStringArray(R.array.list_even_numbers));
        }

        // The existing list is cleared first, so each add replaces every earlier bid rather than
        // appending. The total is then the list size times the points.
        mListBids.clear();

        for (int j = 0; j < list.size(); j++) {
            ItemBid b = new ItemBid(list.get(j).toString(), point, gameType.toString());
            b.setShow_digit(list.get(j).toString());
            mListBids.add(b);
        }

        etDigit.setText("");
        etPoints.setText("");
        obj_adapter.notifyDataSetChanged();
        setTotalBidAmount();
    }

    /**
     * Loops over every ordered index triple, at most 10×10×10 = 1000 for a 10-character entry, and
     * keeps only triples whose characters are distinct and strictly increasing. Each set of three
     * digits is therefore produced once, in ascending order. Repeated input characters give the
     * same string more than once, and the contains check drops the repeats, so "1123" yields only
     * "123".
     */
    private List<String> getCPCombinations(String num) {

        List<String> list = new ArrayList<>();

        List<Character> numbers = new ArrayList<>();
        char[] num_check = num.toCharArray();
        for (char c : num_check) {
            numbers.add(c);
        }

        Log.d("myNumbers", "" + new Gson().toJson(numbers));

        for (int i = 0; i < numbers.size(); i++) {
            for (int j = 0; j < numbers.size(); j++) {
                for (int k = 0; k < numbers.size(); k++) {
                    int x = Util.parseIntegerValue(numbers.get(i).toString());
                    int y = Util.parseIntegerValue(numbers.get(j).toString());
                    int z = Util.parseIntegerValue(numbers.get(k).toString());
                    if (!numbers.get(i).equals(numbers.get(j)) && !numbers.get(j).equals(numbers.get(k)) && !numbers.get(i).equals(numbers.get(k))) {
                        // Character objects compare by their char codes here, which for '0' to '9'
                        // is the same order as the digit values.
                        if (numbers.get(i) < numbers.get(j) && numbers.get(j) < numbers.get(k)) {

                            String combination = "";
                            // Because the order is strictly increasing, only x can be 0. The 0
                            // moves to the end, so 0, 4, 7 becomes "470".
                            if (x == 0) {

                                combination = String.valueOf(y) + String.valueOf(z) + String.valueOf(x);
                            } else {

                                combination = String.valueOf(x) + String.valueOf(y) + String.valueOf(z);
                            }
                            Log.d("combinationDigitCP", "" + combination);
                            if (!list.contains(combination))
                                list.add(combination);
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Index triples may repeat an index, so a single entered digit can pair with itself. The
     * filter keeps sorted triples where exactly one adjacent pair is equal, either x == y < z or x
     * < y == z. Each pair of distinct digits a < b therefore gives "aab" and "abb", which is 2 ×
     * C(n,2) results for n distinct digits, for example 12 for "1234".
     */
    private List<String> getDoubleCPCombinations(String num) {

        List<String> list = new ArrayList<>();

        List<Character> numbers = new ArrayList<>();
        char[] num_check = num.toCharArray();
        for (char c : num_check) {
            numbers.add(c);
        }

        Log.d("myNumbers", "" + new Gson().toJson(numbers));

        for (int i = 0; i < numbers.size(); i++) {
            for (int j = 0; j < numbers.size(); j++) {
                for (int k = 0; k < numbers.size(); k++) {
                    int x = Util.parseIntegerValue(numbers.get(i).toString());
                    int y = Util.parseIntegerValue(numbers.get(j).toString());
                    int z = Util.parseIntegerValue(numbers.get(k).toString());
                    if (
                            ((x == y && y != z) ||
                                    (y == z && x != y)
                            ) && x <= y && y <= z
                    ) {
                        String combination = "";
                        // Same zero rule as the single-digit version: leading 0s go to the end,
                        // so 0,0,5 gives "500".
                        if (x == 0 && y == 0) {

                            combination = String.valueOf(z) + String.valueOf(x) + String.valueOf(y);
                        } else if (x == 0) {

                            // A single leading 0 with the other two equal moves to the end, so 0,
                            // 3, 3 becomes "330".
                            combination = String.valueOf(y) + String.valueOf(z) + String.valueOf(x);
                        } else {

                            combination = String.valueOf(x) + String.valueOf(y) + String.valueOf(z);
                        }
                        Log.d("combinationDigitCP", "" + combination);
                        if (!list.contains(combination))
                            list.add(combination);

                    }
                }
            }
        }

        return list;
    }

    /**
     * Because i, j and k range independently, i == j == k is reached for every position, so each
     * character produces one triple of itself. After the contains check removes duplicates, the
     * result holds one entry per distinct character, in order of first appearance.
     */
    private List<String> getTPCombinations(String num) {

        List<String> list = new ArrayList<>();

        List<Character> numbers = new ArrayList<>();
        // The typed digits as they are: "0123" gives "000", "111", "222", "333".
        char[] num_check = num.toCharArray();
        for (char c : num_check) {
            numbers.add(c);
        }

        Log.d("myNumbers", "" + new Gson().toJson(numbers));
        int count = 0;
        for (int i = 0; i < numbers.size(); i++) {
            for (int j = 0; j < numbers.size(); j++) {
                for (int k = 0; k < numbers.size(); k++) {
                    System.out.println((++count) + ": " + numbers.get(i) + numbers.get(j) + numbers.get(k) + "   " + i + "," + j + "," + k);
                    if (numbers.get(i).equals(numbers.get(j)) && numbers.get(j).equals(numbers.get(k)) && numbers.get(i).equals(numbers.get(k))) {

                        String combination = "" + numbers.get(i) + numbers.get(j) + numbers.get(k);
                        Log.d("combinationDigit", "" + combination);

                        if (!list.contains(combination))
                            list.add(combination);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Sangam types show the sangam section and the sangam-type button and reset the sangam layout
     * to type 0. jor_bejor shows the checkbox section. Every other type shows the normal digit
     * section and hides the other two. Each branch also hides viewNormal or shows it, and switches
     * between btnGameType and btnSangamType.
     */
    private void setSangamViewType() {

        switch (gameType) {

            case full_sangam:
            case half_sangam:
                viewSangam.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);

                btnSangamType.setVisibility(View.VISIBLE);

                btnGameType.setVisibility(View.GONE);

                sangamViewType = 0;
                setSangamBidView(sangamViewType);

                break;
            case jor_bejor: {

                viewJorBejor.setVisibility(View.VISIBLE);
                viewNormal.setVisibility(View.GONE);

                btnSangamType.setVisibility(View.GONE);

                btnGameType.setVisibility(View.VISIBLE);

                break;
            }
            default:

                viewJorBejor.setVisibility(View.GONE);
                viewSangam.setVisibility(View.GONE);
                viewNormal.setVisibility(View.VISIBLE);

                btnSangamType.setVisibility(View.GONE);

                btnGameType.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setDigitListener() {
        etLeftDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String c = s.toString();
                Log.d("afterTextChanged", c.trim().length() + " - " + getMaxAllowedLength());
                if (c.trim().length() > 0) {
                    etRightDigit.setText("");
                }
            }
        });

        etRightDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String c = s.toString();
                Log.d("afterTextChanged", c.trim().length() + " - " + getMaxAllowedLength());
                if (c.trim().length() > 0) {
                    etLeftDigit.setText("");
                }
            }
        });
    }

    /**
     * A single number serves as both the typing cap in the LengthFilter and the exact length at
     * which the watcher checks the entry. Changing a value here changes both.
     */
    private int getMaxAllowedLength() {
        switch (gameType) {

            case sp_motar:
            case dp_motar:
            case sp_dp_tp:
                return 10;

            case full_sangam:
            case half_sangam:
                return 3;

            case single_digit:
                return 1;

            case single_panna:
            case double_panna:
            case tripple_panna:
                return 3;

            case jodi_digit:
            case group_jodi:
                return 2;

            case panel_group:
                return 3;

            default:
                return 1;
        }
    }

    /**
     * The label appears in the toolbar title, the dialog title and each normal bid's name. Any
     * type without a case, red_bracket among them, gets an empty string.
     */
    private String getGameName() {

        switch (gameType) {
            case single_digit:
                return "Single Digit";
            case jodi_digit:
                return "Jodi Digit";
            case single_panna:
                return "Single Panna";
            case double_panna:
                return "Double Panna";
            case tripple_panna:
                return "Triple Panna";
            case full_sangam:
                return "Full Sangam";
            case half_sangam:
                return "Half Sangam";

            case sp_motar:
                return "CP";

            case dp_motar:
                return "Double CP";

            case sp_dp_tp:
                return "SP DP TP";

            case jor_bejor:
                return "JOR/BEJOR";

            case group_jodi:
                return "Group Jodi";

            case panel_group:
                return "Panel Group";
        }
        return "";
    }

    /**
     * Each call reads the string array from resources again. The watcher can call this twice on
     * one keystroke, once for the emptiness test and once through isValidDigit. The lists from
     * Arrays.asList are fixed size, and the empty results are new ArrayLists.
     */
    private List<String> getAllowedDigits() {

        Log.d("gameType", gameType + ",");
        switch (gameType) {

            case single_digit:
                List<String> list_single = Arrays.asList(getResources().getStringArray(R.array.list_starline_digit));
                Log.d("getAllowedDigits", "single_digit : " + list_single.size());
                return list_single;

            case single_panna:
                List<String> list_sp = Arrays.asList(getResources().getStringArray(R.array.list_single_patti));
                Log.d("getAllowedDigits", "single_panna : " + list_sp.size());
                return list_sp;

            case double_panna:
                List<String> list_dp = Arrays.asList(getResources().getStringArray(R.array.list_double_patti));
                Log.d("getAllowedDigits", "double_panna : " + list_dp.size());
                return list_dp;

            case tripple_panna:
                List<String> list_tp = Arrays.asList(getResources().getStringArray(R.array.list_triple_patti));
                Log.d("getAllowedDigits", "tripple_panna : " + list_tp.size());
                return list_tp;
            case jodi_digit:
                return Arrays.asList(getResources().getStringArray(R.array.list_jodi));
            case group_jodi:
                List<String> list = Arrays.asList(getResources().getStringArray(R.array.list_jodi_all));
                Log.d("getAllowedDigits", "group_jodi : " + list.size());
                return list;

            case sp_motar:
                return new ArrayList<>();

            case dp_motar:
                return new ArrayList<>();

            case panel_group: {
                return Arrays.asList(getResources().getStringArray(R.array.list_panna_complete));
            }

            case jor_bejor:
                return new ArrayList<>();

            case sp_dp_tp:
                return new ArrayList<>();

            case half_sangam:
                return new ArrayList<>();
            case full_sangam:
                return new ArrayList<>();
        }
        return new ArrayList<>();
    }

    /**
     * Matching uses List.contains, so the whole string must equal an entry exactly, with no
     * trimming: " 12" does not match "12".
     */
    private Boolean isValidDigit(String digit) {
        // Types whose allowed list is empty (the motor types, jor_bejor, sangam and the default)
        // never validate here.
        if (getAllowedDigits().contains(digit))
            return true;
        return false;
    }

    /**
     * Asks the adapter for the sum, for example four rows of 10 points show "40 Points". Call it
     * after each change to the list so the label stays in step.
     */
    private void setTotalBidAmount() {
        int tot = obj_adapter.getTotalBidAmount();
        tvTotal.setText(tot + " Points");
    }

    /**
     * Shows the loading indicator, then posts the user id, the game id, the date text from tvDate
     * and the bids as a JSON array. Every callback path hides the indicator. Only a successful
     * HTTP response whose status is true clears the list. A false status only shows the server's
     * message, and a non-2xx response shows nothing further.
     */
    private void updateBids(ArrayList<ItemBid> bids) {
        showLoading();
        String date = tvDate.getText().toString();

        ApiInterface ai = ApiClient.getClientAdvanced().create(ApiInterface.class);
        ai.addBidsJackpot(Util.getLoginUser(this).getUserId(),
                game.getId(),
                date,
                new Gson().toJson(bids))
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        hideLoading();
                        Log.d("res", response.code() + ", " + new Gson().toJson(response.body()));

                        if (response.isSuccessful()) {

                            // The server message is shown for every 2xx reply, whether or not its
                            // status is true.
                            Toast.makeText(PlaceBidJackpot.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            if (response.body().getStatus()) {

                                Util.dialogSuccess(PlaceBidJackpot.this, "Bids Placed Successfully!");
                                mListBids.clear();
                                obj_adapter.notifyDataSetChanged();
                                setTotalBidAmount();

                                // If the reply has no balance, the bids are still cleared but the
                                // stored and shown balances stay as they were.
                                String balance = response.body().getBalance();
                                if (balance != null && PlaceBidJackpot.this != null) {
                                    Util.updateBalance(PlaceBidJackpot.this, balance);
                                    MainActivity.textpoints.setText(balance);

                                    // This reads the balance back from the stored user, so it
                                    // depends on Util.updateBalance above having already written
                                    // the new value.
                                    tvMoney.setText(Util.getLoginUser(PlaceBidJackpot.this).getBalance() + " Points");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        Log.e("CallApi", t.toString());
                        hideLoading();
                        Toast.makeText(PlaceBidJackpot.this, "Bids were not placed, please try again!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Both fields are emptied first, so no text longer than the new limit is kept. setFilters
     * replaces any earlier filter. Type 0 and any unknown value set a 1-character open digit and a
     * 3-character close panna, and type 1 swaps the two.
     */
    private void setSangamBidView(int viewType) {

        etSangam1.setText("");
        etSangam2.setText("");

        switch (viewType) {
            case 0:
                tvSangam1.setText("Open Digit");
                tvSangam2.setText("Close Panna");
                etSangam1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                etSangam2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                break;
            case 1:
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
     * Uses ApiClient.getClient, not the advanced client used for placing bids. On a true status
     * with a non-empty balance, it saves the balance on the stored user, then updates
     * MainActivity.textpoints when it exists and tvMoney. Any other outcome changes nothing, and a
     * failure is only logged.
     */
    public void checkBalance(final Context ctx) {
        ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
        final User mUser = Util.getLoginUser(ctx);

        ai.checkBalance(mUser.getUserId()).enqueue(new Callback<ResGetBalance>() {
            @Override
            public void onResponse(Call<ResGetBalance> call, Response<ResGetBalance> response) {
                Log.d("res", "" + response.code());
                if (response.isSuccessful()) {

                    if (response.body().getStatus()) {
                        String balance = response.body().getBalance();
                        if (balance.trim().length() > 0) {
                            mUser.setBalance(balance);
                            Util.saveUserDetailFull(ctx, mUser);

                            if (MainActivity.textpoints != null)
                                MainActivity.textpoints.setText(balance);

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

    /**
     * The dialog lists the bids in its own AdapterBidConfirmation and shows their count, their
     * total and the wallet before and after. For a balance of 500.0 and 40 points of bids, "after"
     * shows 460.0. Close only dismisses the dialog, and OK dismisses it and then submits.
     */
    public void dialogBidConfirmationDetail(final Context ctx, String title, ArrayList<ItemBid> bids) {
        final View dialog_view = LayoutInflater.from(ctx).inflate(R.layout.dialog_bid_detail, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setView(dialog_view);

        View btnClose = dialog_view.findViewById(R.id.btnClose);
        View btnOk = dialog_view.findViewById(R.id.btnOk);
        TextView tvTitle = dialog_view.findViewById(R.id.tvTitle);
        TextView tvTotalBids = dialog_view.findViewById(R.id.tvTotalBids);
        TextView tvTotalBidAmount = dialog_view.findViewById(R.id.tvTotalBidAmount);
        TextView tvWalletBefore = dialog_view.findViewById(R.id.tvWalletBefore);
        TextView tvWalletAfter = dialog_view.findViewById(R.id.tvWalletAfter);

        RecyclerView recyclerViewDialog = dialog_view.findViewById(R.id.recycler_view);
        tvTitle.setText(title);

        // The OK button submits the list held by this confirmation adapter.
        AdapterBidConfirmation confirmationAdapter = new AdapterBidConfirmation(bids, ctx);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
        recyclerViewDialog.setLayoutManager(layoutManager);
        recyclerViewDialog.setAdapter(confirmationAdapter);

        int totalBidAmount = confirmationAdapter.getTotalBidAmount();
        tvTotalBids.setText(bids.size() + "");
        tvTotalBidAmount.setText(totalBidAmount + "");
        tvWalletBefore.setText(Util.getBalanceDouble(ctx) + "");
        // The after value is only shown here, and the code does not block submitting when it falls
        // below zero.
        tvWalletAfter.setText((Util.getBalanceDouble(ctx) - totalBidAmount) + "");

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // A touch outside the dialog does not close it, so the user has to use one of its buttons.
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
                updateBids(confirmationAdapter.getmList());
            }
        });

        // A transparent window background lets the inflated layout's own background and shape show
        // instead of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();
    }

    @Override
    public void onItemClick(View view, int position, ItemBid obj) {

    }

    /**
     * Recomputes the total label from the adapter whenever it reports a deleted row.
     */
    @Override
    public void onItemDelete(View view, int position) {
        setTotalBidAmount();
    }

    /**
     * Every menu item, including the up arrow enabled in onCreate, behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

}
