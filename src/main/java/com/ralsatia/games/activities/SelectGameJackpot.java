/*
 * Shows a menu of nine jackpot bet types for one game and opens the bid screen for whichever type
 * is tapped. onCreate reads the Game passed under the "game" extra and builds the title from its
 * name. Each bound button gets a listener that starts PlaceBidJackpot with that same Game and one
 * GameType constant under "GameType". Any toolbar menu item, including the home arrow, returns to
 * the previous screen.
 */
package com.ralsatia.games.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.games.R;
import com.ralsatia.games.enums.GameType;
import com.ralsatia.games.models.Game;

public class SelectGameJackpot extends BaseActivity {

    /**
     * ButterKnife.bind fills each of these fields from the view with the matching id in
     * activity_select_game_jackpot. They are null until bind runs.
     */
    @BindView(R.id.btnSingleDigit)
    View btnSingleDigit;
    @BindView(R.id.btnSinglePana)
    View btnSinglePana;
    @BindView(R.id.btnDoublePana)
    View btnDoublePana;
    @BindView(R.id.btnTriplePana)
    View btnTriplePana;
    @BindView(R.id.btnCP)
    View btnCP;
    @BindView(R.id.btnDoubleCP)
    View btnDoubleCP;
    @BindView(R.id.btnJorBejor)
    View btnJorBejor;
    @BindView(R.id.btnSpDpTp)
    View btnSpDpTp;
    @BindView(R.id.btnPanelGroup)
    View btnPanelGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because both the toolbar lookup and ButterKnife.bind
        // search it.
        setContentView(R.layout.activity_select_game_jackpot);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This call has to come after setContentView and before any button field is used.
        // Otherwise the setOnClickListener calls below would run on null fields.
        ButterKnife.bind(this);
        // Not null here, since setSupportActionBar installed the toolbar two lines above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The caller must put a Game under "game". The next line calls getName on it with no null
        // check, and every listener below passes this object on.
        Game game = (Game) getIntent().getSerializableExtra("game");

        // For example, a game named "Day" gives the title "Day DASHBOARD".
        setTitle(game.getName()+" DASHBOARD");


        // Every listener captures the same local game and builds a fresh Intent on each tap, so
        // extras from one bet type never carry over into another. The listeners differ only in the
        // GameType they send.
        btnSingleDigit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.single_digit);
                startActivity(intent);
            }
        });
        btnSinglePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.single_panna);
                startActivity(intent);
            }
        });
        btnDoublePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.double_panna);
                startActivity(intent);
            }
        });
        btnTriplePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.tripple_panna);
                startActivity(intent);
            }
        });
        // The button and enum names do not line up here: btnCP sends sp_motar, and btnDoubleCP
        // below sends dp_motar. Change the mapping on both sides together.
        btnCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.sp_motar);
                startActivity(intent);
            }
        });
        btnDoubleCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.dp_motar);
                startActivity(intent);
            }
        });
        btnJorBejor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.jor_bejor);
                startActivity(intent);
            }
        });
        btnSpDpTp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.sp_dp_tp);
                startActivity(intent);
            }
        });
        // The last of the nine types. Adding a type means adding a layout id, a bound field and a
        // listener like this one.
        btnPanelGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameJackpot.this, PlaceBidJackpot.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.panel_group);
                startActivity(intent);
            }
        });
    }

    /**
     * The item is never inspected, so every menu item acts as Back. Returning true marks the
     * selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
