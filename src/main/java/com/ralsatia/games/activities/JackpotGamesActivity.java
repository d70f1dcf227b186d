package com.ralsatia.games.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.adapters.AdapterGamesJackpot;
import com.ralsatia.games.models.Game;
import com.ralsatia.games.models.response.ResGetGames;
import com.ralsatia.games.rest.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Lists today's Jackpot games; tapping a running game opens its bid types.
 */
public class JackpotGamesActivity extends StarlineGamesActivity {

    @Override
    String getScreenTitle() {
        return "Jackpot";
    }

    @Override
    RecyclerView.Adapter createAdapter(ArrayList<Game> list) {
        return new AdapterGamesJackpot(list, this);
    }

    @Override
    Call<ResGetGames> getCall(ApiInterface apiService) {
        return apiService.getGamesJackpot(Util.getUserId(this));
    }
}
