/*
 * Shows one image, zoomable, from the "image_url" extra. A value that starts with "http" is loaded
 * as a full address. Any other non-blank value is treated as a file name under
 * ApiClient.IMAGE_BASE_URL plus "images/". A placeholder drawable shows while loading and on
 * failure. A missing or blank value skips loading, leaving the view as the layout defines it.
 */
package com.ralsatia.games.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.ralsatia.games.R;
import com.ralsatia.games.rest.ApiClient;

import java.util.ArrayList;

public class ShowImage extends BaseActivity {
    /**
     * mList, selectedPos and mViewPager are not read or written in this class.
     */
    public static ArrayList<String> mList;
    public static int selectedPos;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);


        String imgUrl = (String) getIntent().getSerializableExtra("image_url");

        Log.d("picture_url", String.valueOf(imgUrl));

        PhotoView imageView = findViewById(R.id.imageView);

        // The trim means a value made only of spaces is treated like an empty one, and nothing is
        // loaded.
        if (imgUrl != null && imgUrl.trim().length() > 0) {

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.profile_image_dummy_nw);
            options.error(R.drawable.profile_image_dummy_nw);
            // For example, "a.jpg" becomes IMAGE_BASE_URL + "images/a.jpg", while a value starting
            // with "http" is passed to Glide unchanged.
            if(isURL(imgUrl)){
                Glide.with(this).setDefaultRequestOptions(options).load(imgUrl).into(imageView);
            }
            else
            {
                // Bare file names are served from the image host
                Glide.with(this).setDefaultRequestOptions(options).load(ApiClient.IMAGE_BASE_URL + "images/"+imgUrl).into(imageView);
            }
        }
        // The layout's own back image closes the screen.
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * A plain prefix test: any string starting with "http" counts, which already includes "https",
     * and null gives false. The test does not check whether the rest of the string is a valid
     * address.
     */
    public static boolean isURL(String url)
    {
        if(url==null) return false;
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * Every menu item acts as Back, and returning true marks the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
