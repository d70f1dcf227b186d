package com.ralsatia.games.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.adapters.AdapterNoticeBoard;
import com.ralsatia.games.models.ItemNoticeBoard;
import com.ralsatia.games.models.response.ResGetNoticeboard;
import com.ralsatia.games.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Shows the notices the admin posts, each with its HTML text.
 */
public class NoticeBoardActivity extends ListScreenActivity<ItemNoticeBoard, ResGetNoticeboard> {

    @Override
    String getScreenTitle() {
        return "Notice Board";
    }

    @Override
    String getEmptyMessage() {
        return "No Notices Found.";
    }

    @Override
    RecyclerView.Adapter createAdapter(ArrayList<ItemNoticeBoard> list) {
        return new AdapterNoticeBoard(list, this);
    }

    @Override
    Call<ResGetNoticeboard> getCall(ApiInterface apiService) {
        return apiService.getNoticeboard(Util.getUserId(this));
    }

    @Override
    Boolean getStatus(ResGetNoticeboard body) {
        return body.getStatus();
    }

    @Override
    String getMsg(ResGetNoticeboard body) {
        return body.getMsg();
    }

    @Override
    List<ItemNoticeBoard> getList(ResGetNoticeboard body) {
        return body.getList();
    }
}
