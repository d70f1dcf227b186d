/*
 * Runs the home screen: it lists games fetched from the server, shows a server-fed image slider
 * that advances on a timer, opens the Starline, Jackpot, withdraw and add-points screens, and
 * shows a call/WhatsApp contact row built from stored settings. onCreateView binds the views,
 * builds the games list and slider, then starts the requests. getGames is called from a posted
 * runnable, from a swipe refresh and from onResume. On success it replaces the contents of the
 * list the adapter holds, and it also updates the balance and cashback text. getSlides fills the
 * list the pager adapter shares, then starts the auto-slide runnable that setupAutoSlide creates.
 */
package com.ralsatia.games.fragments;

import static android.widget.Toast.LENGTH_LONG;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.activities.AddPointsActivity;
import com.ralsatia.games.activities.JackpotGamesActivity;
import com.ralsatia.games.activities.MainActivity;
import com.ralsatia.games.activities.StarlineGamesActivity;
import com.ralsatia.games.activities.WithdrawFundsActivity;
import com.ralsatia.games.adapters.AdapterGames;
import com.ralsatia.games.models.Game;
import com.ralsatia.games.models.response.ResGetGames;
import com.ralsatia.games.models.response.ResGetSettings;
import com.ralsatia.games.models.response.ResGetSlides;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;
import com.ralsatia.games.slideimg.PageIndicator;
import com.ralsatia.games.slideimg.SlideItem;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmenHome extends BaseFragment {
    private RecyclerView recyclerView;
    AVLoadingIndicatorView progressBar;

    private AdapterGames obj_adapter;
    /**
     * mListGames is the same instance handed to AdapterGames, so getGames must change it in place
     * rather than reassign it.
     */
    ArrayList<Game> mListGames,mList;
    Button btnStarline;
    /**
     * Milliseconds passed to postDelayed, so the slider moves every 20 seconds.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 20000;
    private static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    /**
     * While this is true, animateViewPager returns without reposting itself, which ends the
     * auto-slide chain.
     */
    boolean stopSliding = false;
    private Runnable animateViewPager;
    private Handler handler;
    private ViewPager mViewPager;
    /**
     * Shared with ImageSlideAdapter, which reads its size and items directly.
     */
    List<SlideItem> mListSlides;
    TextView txt_msg,imgNameTxt;

    PageIndicator mIndicator;
    private Unbinder unbinder;
    @BindView(R.id.viewCallWhatsApp)
    View viewCallWhatsApp;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.tvWhatsApp)
    TextView tvWhatsApp;
    @BindView(R.id.btnCall)
    View btnCall;
    @BindView(R.id.btnWhatsApp)
    View btnWhatsApp;
    @BindView(R.id.tvCashbackMessage)
    TextView tvCashbackMessage;
    @BindView(R.id.btnAddMoney)
    View btnAddFunds;
    @BindView(R.id.btnWithdrawMoney)
    View btnWithdrawFunds;

    SwipyRefreshLayout mSwipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills the @BindView fields. It has to run before the withdraw and add-funds listeners
        // below are set, or those fields would still be null.
        unbinder = ButterKnife.bind(this,view);
        mListGames = new ArrayList<>();
        mList = new ArrayList<>();
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recycler_view);
        obj_adapter = new AdapterGames(mListGames,getActivity());
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(recyclerLayoutManager);
        recyclerView.setAdapter(obj_adapter);
        Button btnStarline = view.findViewById(R.id.btnStarline);
        btnStarline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), StarlineGamesActivity.class);
                startActivity(intent);
            }
        });

        Button btnJackpot = view.findViewById(R.id.btnJackpot);
        btnJackpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JackpotGamesActivity.class);
                startActivity(intent);
            }
        });

        btnWithdrawFunds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WithdrawFundsActivity.class);
                startActivity(intent);
            }
        });

        btnAddFunds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddPointsActivity.class);
                startActivity(intent);
            }
        });

        //check the isBet is on or off
        boolean isBet = Util.isBetActive(getActivity());
        // The stored bet flag decides whether the Starline and Jackpot buttons take up space at
        // all (GONE, not INVISIBLE).
        if( isBet ){
            btnStarline.setVisibility(View.VISIBLE);
            btnJackpot.setVisibility(View.VISIBLE);
        }else{
            btnStarline.setVisibility(View.GONE);
            btnJackpot.setVisibility(View.GONE);
        }

        // setupSlider creates mListSlides and the pager adapter. It must run before getSlides,
        // whose callback clears that list and notifies that adapter.
        setupSlider(view);
        getSlides();

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // The spinner shown here is turned off in both getGames callbacks, on success and
                // on failure.
                mSwipeRefreshLayout.setRefreshing(true);
                getGames();
            }
        });
        // The first games load runs as a queued message on the UI thread, after onCreateView has
        // returned the view.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                getGames();
            }
        });

        ResGetSettings resGetSettings = Util.getAppSettings(getActivity());
        // With no stored settings, the contact row is left as the layout defines it and its
        // buttons get no listeners.
        if( resGetSettings != null )setCallWhatsAppBtn(resGetSettings);

        return view;
    }

    /**
     * Shows the contact row, writes both numbers into it and wires the two buttons. Each click
     * handler keeps the given settings object and reads its numbers at click time.
     */
    public void setCallWhatsAppBtn(final ResGetSettings resGetSettings){
        viewCallWhatsApp.setVisibility(View.VISIBLE);
        tvWhatsApp.setText(resGetSettings.getWhatsapp_number());
        tvCall.setText(resGetSettings.getMobile_number());

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( resGetSettings != null ){
                    Util.callToNumber(getActivity(), resGetSettings.getMobile_number());
                }
            }
        });
        btnWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( resGetSettings != null ){
                    Util.chatWithWhatsApp(getActivity(), resGetSettings.getWhatsapp_number());
                }
            }
        });
    }

    private void setupSlider(View view) {
        mListSlides = new ArrayList<>();
        mViewPager = view.findViewById(R.id.view_pager);
        mIndicator = view.findViewById(R.id.indicator);
        imgNameTxt = view.findViewById(R.id.img_name);


        mViewPager.setAdapter(new ImageSlideAdapter(getActivity(), mListSlides));
        mIndicator.setViewPager(mViewPager);

    }

    /**
     * Builds, but does not post, a runnable that moves the pager one page forward and reposts
     * itself. Each call replaces both handler and runnable, so callers post only after calling
     * this. With size 3 the pages go 1, 2, 0, 1…, one step every ANIM_VIEWPAGER_DELAY.
     */
    public void setupAutoSlide(final int size) {
        handler = new Handler();
        animateViewPager = new Runnable() {
            public void run() {
                if (!stopSliding) {

                    // wrap around to the first slide after the last one
                    if (mViewPager.getCurrentItem() == size - 1) {
                        // Wrapping from the last page to the first uses the one-argument
                        // setCurrentItem, while forward steps ask for smooth scrolling explicitly.
                        mViewPager.setCurrentItem(0);
                    } else {

                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    }

                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        getGames();
    }

    /**
     * Fetches the games for the stored user id with an async Retrofit call. The callbacks run on
     * the main thread and touch views directly.
     */
    private void getGames() {
        // Hidden again in both onResponse and onFailure.
        progressBar.setVisibility(View.VISIBLE);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetGames> call = apiService.getGames(Util.getUserId(getActivity()));
        call.enqueue(new Callback<ResGetGames>() {
            @Override
            public void onResponse(Call<ResGetGames> call, Response<ResGetGames> response) {
                progressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
                Log.d("resgetGames", response.code()+" ");
                // A non-2xx response only clears the progress indicators and leaves the current
                // list and balance untouched.
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        String balance = response.body().getBalance();
                        // getActivity() is null once the fragment is detached, so the stored
                        // balance and the shared MainActivity.textpoints view are updated only
                        // while attached.
                        if( balance != null && getActivity() != null ){
                            Util.updateBalance(getActivity(), balance);
                            MainActivity.textpoints.setText(balance);

                        }
                        String cashback = response.body().getCashback();
                        if (cashback != null) {
                            tvCashbackMessage.setText("Cashback: " + cashback);
                        }
                        // Clear then addAll keeps the adapter's list reference valid before
                        // notifyDataSetChanged redraws it.
                        mListGames.clear();
                        mListGames.addAll(response.body().getList());
                        obj_adapter.notifyDataSetChanged();
                        Log.d("mListGames", mListGames.size() +" ");
                    } else if (getActivity() != null) {
                        // The server's status flag was false, so its message is shown while the
                        // fragment is still attached.
                        Toast.makeText(getActivity(), response.body().getMsg(), LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetGames> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });
    }

    /**
     * Loads slide metadata once per view creation; unlike games, it is not refreshed by swipe or
     * onResume.
     */
    private void getSlides() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetSlides> call = apiService.getSlides();
        call.enqueue(new Callback<ResGetSlides>() {
            @Override
            public void onResponse(Call<ResGetSlides> call, Response<ResGetSlides> response) {
                Log.d("ResGetSlides", response.code()+" ");
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        mListSlides.clear();
                        mListSlides.addAll(response.body().getList());
                        // The adapter's getCount reads mListSlides, so this notify makes the pager
                        // pick up the new page count.
                        mViewPager.getAdapter().notifyDataSetChanged();
                        Log.d("mListSlides", mListSlides.size() +" ");
                        // With two or more slides the pager starts on the second one (index 1).
                        // With one slide it stays on index 0.
                        if(mListSlides.size() > 1){
                            mViewPager.setCurrentItem(1);
                        }
                        // setupAutoSlide creates handler, so it must run before this postDelayed.
                        // A single slide still loops, resetting to index 0 each time.
                        setupAutoSlide( mListSlides.size() );
                        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);

                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), response.body().getMsg(), LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetSlides> call, Throwable t) {
                Log.e("CallApi", t.toString());
            }
        });
    }

    /**
     * Pager adapter whose pages are inflated image views loaded by URL from the shared slide list.
     */
    public class ImageSlideAdapter extends PagerAdapter {

        FragmentActivity activity;
        List<SlideItem> slides;

        public ImageSlideAdapter(FragmentActivity activity, List<SlideItem> slides){
            this.activity = activity;
            this.slides = slides;
        }

        @Override
        public int getCount() {
            // The size of the shared list, so it changes when getSlides refills that list.
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.vp_image, container, false);

            ImageView imageView = view.findViewById(R.id.image_display);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Each page's image URL is the API base URL, then "uploads/", then the slide's image
            // name.
            Log.d("imgLoad", "Loading : "+ slides.get(position).getImage() );

            // The slide's image name is appended to the server's upload path. The placeholder
            // shows while loading and also on error. The request follows the hosting activity's
            // lifecycle.
            Glide.with(getActivity()).load(ApiClient.BASE_URL + "uploads/"+slides.get(position).getImage())
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.drawable.image_place_holder)
                                    .error(R.drawable.image_place_holder))
                    .into(imageView);

            // The page must be added to the container here; destroyItem removes the same view when
            // the pager drops the page.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }

}
