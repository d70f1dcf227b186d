package com.ralsatia.games.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.adapters.AdapterGameRates;
import com.ralsatia.games.models.ItemGameRate;
import com.ralsatia.games.models.response.ResGetGameRates;
import com.ralsatia.games.rest.ApiInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * Shows the payout rates: the main market, Starline and Jackpot lists one after another, each
 * under its market's name.
 */
public class GameRatesActivity extends ListScreenActivity<ItemGameRate, ResGetGameRates> {

    @Override
    String getScreenTitle() {
        return "Game Rates";
    }

    @Override
    String getEmptyMessage() {
        return "No Rates Found.";
    }

    @Override
    RecyclerView.Adapter createAdapter(ArrayList<ItemGameRate> list) {
        return new AdapterGameRates(list, this);
    }

    @Override
    Call<ResGetGameRates> getCall(ApiInterface apiService) {
        return apiService.getGameRates(Util.getUserId(this));
    }

    @Override
    Boolean getStatus(ResGetGameRates body) {
        return body.getStatus();
    }

    @Override
    String getMsg(ResGetGameRates body) {
        return body.getMsg();
    }

    /**
     * A list whose key is missing arrives as null and adds nothing. Each rate is tagged with its
     * market, which AdapterGameRates shows above the market's first row.
     */
    @Override
    List<ItemGameRate> getList(ResGetGameRates body) {
        List<ItemGameRate> rates = new ArrayList<>();
        String[] markets = {"Main Market", "Starline", "Jackpot"};
        List<List<ItemGameRate>> parts = Arrays.asList(body.getListMain(), body.getList_game_price_starline(), body.getList_game_price_jackpot());
        for (int i = 0; i < parts.size(); i++) {
            if (parts.get(i) != null) {
                for (ItemGameRate rate : parts.get(i)) {
                    rate.setMarket(markets[i]);
                    rates.add(rate);
                }
            }
        }
        return rates;
    }
}
