/*
 * Lists nine starline bet types for one game and, on a tap, opens PlaceBidStarLine for the chosen
 * type. onCreate takes the Game from the "game" extra and titles the screen from its name. It then
 * attaches one listener per bound button, and each listener forwards that Game together with a
 * fixed GameType under "GameType". The layout ids match the jackpot menu, but this screen inflates
 * activity_select_game_starline and targets a different bid screen. Selecting any toolbar menu
 * item goes back.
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

public class SelectGameStarline extends BaseActivity {

    /**
     * ButterKnife.bind sets these fields from the starline layout. They stay null until that call.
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
        // Inflation comes first because the toolbar lookup and the bind below both search this
        // layout.
        setContentView(R.layout.activity_select_game_starline);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must follow setContentView and precede the listener setup, since every button field is
        // read right after.
        ButterKnife.bind(this);
        // The action bar is the toolbar installed just above, so it is not null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Callers must supply a Game under "game". getName is called on it next with no null
        // check.
        Game game = (Game) getIntent().getSerializableExtra("game");

        // A game named "Night", for example, shows as "Night DASHBOARD".
        setTitle(game.getName()+" DASHBOARD");
        // Each listener creates a new Intent per tap and passes the captured game unchanged, so
        // the only difference between buttons is the GameType sent.
        btnSingleDigit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.single_digit);
                startActivity(intent);
            }
        });
        btnSinglePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.single_panna);
                startActivity(intent);
            }
        });
        btnDoublePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.double_panna);
                startActivity(intent);
            }
        });
        btnTriplePana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.tripple_panna);
                startActivity(intent);
            }
        });
        // btnCP sends sp_motar, and btnDoubleCP below sends dp_motar. The button names do not
        // mirror the enum names, so keep both in step when changing them.
        btnCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.sp_motar);
                startActivity(intent);
            }
        });
        btnDoubleCP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.dp_motar);
                startActivity(intent);
            }
        });
        btnJorBejor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.jor_bejor);
                startActivity(intent);
            }
        });
        btnSpDpTp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.sp_dp_tp);
                startActivity(intent);
            }
        });
        // The ninth and last type. A new type needs an id in the layout, a bound field and a
        // listener of this shape.
        btnPanelGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectGameStarline.this, PlaceBidStarLine.class);
                intent.putExtra("game",game);
                intent.putExtra("GameType", GameType.panel_group);
                startActivity(intent);
            }
        });
    }

    /**
     * Ignores which item was chosen and always goes back, returning true so the event is treated
     * as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
