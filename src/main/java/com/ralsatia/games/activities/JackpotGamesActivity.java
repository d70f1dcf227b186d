package com.ralsatia.games.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.adapters.AdapterGamesJackpot;
import com.ralsatia.games.models.response.ResGetGames;
import com.ralsatia.games.rest.ApiInterface;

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
    RecyclerView.Adapter createAdapter() {
        return new AdapterGamesJackpot(mListGames, this);
    }

    @Override
    Call<ResGetGames> getGamesCall(ApiInterface apiService) {
        return apiService.getGamesJackpot(Util.getUserId(this));
    }
}
