package com.ralsatia.games.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.adapters.AdapterGamesStarline;
import com.ralsatia.games.models.Game;
import com.ralsatia.games.models.response.ResGetGames;
import com.ralsatia.games.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Lists today's Starline games; a running game's play button opens its bid types.
 * JackpotGamesActivity reuses it with the Jackpot list.
 */
public class StarlineGamesActivity extends ListScreenActivity<Game, ResGetGames> {

    @Override
    String getScreenTitle() {
        return "Starline";
    }

    @Override
    String getEmptyMessage() {
        return "No Games Found.";
    }

    @Override
    RecyclerView.Adapter createAdapter(ArrayList<Game> list) {
        return new AdapterGamesStarline(list, this);
    }

    @Override
    Call<ResGetGames> getCall(ApiInterface apiService) {
        return apiService.getGamesStarline(Util.getUserId(this));
    }

    @Override
    Boolean getStatus(ResGetGames body) {
        return body.getStatus();
    }

    @Override
    String getMsg(ResGetGames body) {
        return body.getMsg();
    }

    @Override
    List<Game> getList(ResGetGames body) {
        return body.getList();
    }
}
