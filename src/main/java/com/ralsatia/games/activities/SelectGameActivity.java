/*
 * Runs the dashboard for one game: it reads a Game from the intent, sets the title and gives each
 * of ten buttons a GameType. Each onResume asks the server whether the game is open today. A valid
 * answer stores openStatus and closeStatus in fields and in the game, then hides buttons the flags
 * do not allow, or closes the screen when both are false. A tap goes through openPlaceBid, which
 * checks the same flags before launching PlaceBidActivity with the game and the chosen type.
 */
package com.ralsatia.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.games.R;
import com.ralsatia.games.enums.GameType;
import com.ralsatia.games.models.Game;
import com.ralsatia.games.models.response.ResCheckGameAvailability;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectGameActivity extends BaseActivity {

    private Game game;
    /**
     * Availability flags from the last successful check. Both start false, which openPlaceBid
     * treats as closed until a response arrives.
     */
    private boolean openStatus;
    private boolean closeStatus;

    @BindView(R.id.btnSingleDigit)
    View btnSingleDigit;

    @BindView(R.id.btnJodiDigit)
    View btnJodiDigit;

    @BindView(R.id.btnSinglePana)
    View btnSinglePana;

    @BindView(R.id.btnDoublePana)
    View btnDoublePana;

    @BindView(R.id.btnGroupJodi)
    View btnGroupJodi;

    @BindView(R.id.btnTriplePana)
    View btnTriplePana;

    @BindView(R.id.btnHalfSangam)
    View btnHalfSangam;

    @BindView(R.id.btnFullSangam)
    View btnFullSangam;

    @BindView(R.id.btnSP)
    View btnSP;

    @BindView(R.id.btnDp)
    View btnDp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game_new);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Binding after setContentView lets the @BindView fields resolve. setupGameTypeClicks
        // below depends on them being set.
        ButterKnife.bind(this);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching intent must carry a Game under "game". Without it, game is null and the
        // next line throws.
        game = (Game) getIntent().getSerializableExtra("game");
        setTitle(game.getName()+" DASHBOARD");
        setupGameTypeClicks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from a bid screen checks availability again, for
        // the value of getTodayDate.
        checkGameAvailability();
    }

    private void setupGameTypeClicks() {
        btnSingleDigit.setOnClickListener(v -> openPlaceBid(GameType.single_digit));
        btnJodiDigit.setOnClickListener(v -> openPlaceBid(GameType.jodi_digit));
        btnSinglePana.setOnClickListener(v -> openPlaceBid(GameType.single_panna));
        btnDoublePana.setOnClickListener(v -> openPlaceBid(GameType.double_panna));
        btnGroupJodi.setOnClickListener(v -> openPlaceBid(GameType.group_jodi));
        btnTriplePana.setOnClickListener(v -> openPlaceBid(GameType.tripple_panna));
        btnHalfSangam.setOnClickListener(v -> openPlaceBid(GameType.half_sangam));
        btnFullSangam.setOnClickListener(v -> openPlaceBid(GameType.full_sangam));
        btnSP.setOnClickListener(v -> openPlaceBid(GameType.sp_motar));
        btnDp.setOnClickListener(v -> openPlaceBid(GameType.dp_motar));
    }

    private void checkGameAvailability() {
        showLoading();
        ApiClient.getClient()
                .create(ApiInterface.class)
                .checkGameAvailability(game.getId(), getTodayDate())
                .enqueue(new Callback<ResCheckGameAvailability>() {
                    @Override
                    public void onResponse(Call<ResCheckGameAvailability> call,
                                           Response<ResCheckGameAvailability> response) {
                        hideLoading();

                        // The checks run left to right, so a null body is caught before getStatus
                        // or getGameStatus is called on it. On any failure the previous flags and
                        // button visibility stay as they were.
                        if (!response.isSuccessful()
                                || response.body() == null
                                || !response.body().getStatus()
                                || response.body().getGameStatus() == null) {
                            Toast.makeText(SelectGameActivity.this,
                                    "Unable to check game availability",
                                    Toast.LENGTH_LONG).show();
                            return;
                        }

                        openStatus = response.body().getGameStatus().isOpen_status();
                        closeStatus = response.body().getGameStatus().isClose_status();
                        // The flags and today's date are written into game because openPlaceBid
                        // passes that object on to the bid screen.
                        game.setStatus(openStatus);
                        game.setClose_status(closeStatus);
                        game.setDate(getTodayDate());
                        game.setDates(getTodayDate());
                        applyAvailabilityUI();
                    }

                    @Override
                    public void onFailure(Call<ResCheckGameAvailability> call,
                                          Throwable t) {
                        hideLoading();
                        Log.e("SelectGameActivity", t.toString());
                        Toast.makeText(SelectGameActivity.this,
                                "Unable to check game availability",
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void applyAvailabilityUI() {
        // When both flags are false, the dashboard closes outright.
        if (!openStatus && !closeStatus) {
            Toast.makeText(this, "This game is closed for today!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // These four types need openStatus. With openStatus false and closeStatus true they are
        // hidden, while the six below stay visible.
        btnJodiDigit.setVisibility(openStatus ? View.VISIBLE : View.GONE);
        btnGroupJodi.setVisibility(openStatus ? View.VISIBLE : View.GONE);
        btnHalfSangam.setVisibility(openStatus ? View.VISIBLE : View.GONE);
        btnFullSangam.setVisibility(openStatus ? View.VISIBLE : View.GONE);

        // The guard above ensures one flag is true here, so these six buttons always end up
        // visible.
        btnSingleDigit.setVisibility((openStatus || closeStatus) ? View.VISIBLE : View.GONE);
        btnSinglePana.setVisibility((openStatus || closeStatus) ? View.VISIBLE : View.GONE);
        btnDoublePana.setVisibility((openStatus || closeStatus) ? View.VISIBLE : View.GONE);
        btnTriplePana.setVisibility((openStatus || closeStatus) ? View.VISIBLE : View.GONE);
        btnSP.setVisibility((openStatus || closeStatus) ? View.VISIBLE : View.GONE);
        btnDp.setVisibility((openStatus || closeStatus) ? View.VISIBLE : View.GONE);
    }

    private void openPlaceBid(GameType gameType) {
        // Repeats the closed check for taps made before the first response, when both flags are
        // still false.
        if (!openStatus && !closeStatus) {
            Toast.makeText(this, "This game is closed for today!", Toast.LENGTH_LONG).show();
            return;
        }
        // For example, with only closeStatus true, a jodi tap shows this message while a single
        // digit tap goes through.
        if (isOpenSessionGameType(gameType) && !openStatus) {
            Toast.makeText(this, "This game type is not available right now!", Toast.LENGTH_LONG).show();
            return;
        }

        // Every button opens PlaceBidActivity. The game goes under "game" and the chosen type
        // under "GameType".
        Intent i = new Intent(this, PlaceBidActivity.class);
        i.putExtra("game", game);
        i.putExtra("GameType", gameType);
        startActivity(i);
    }

    private boolean isOpenSessionGameType(GameType gameType) {
        // This must match the four buttons that applyAvailabilityUI hides when openStatus is
        // false.
        return gameType == GameType.jodi_digit
                || gameType == GameType.group_jodi
                || gameType == GameType.half_sangam
                || gameType == GameType.full_sangam;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the Up button, is treated as back.
        onBackPressed();
        return true;
    }
}
