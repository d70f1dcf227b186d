/*
 * Runs a support chat between the user and admins. It loads the user's whole reply thread, lets
 * the user send text with an optional image, and appends admin replies pushed through a local
 * "AdminReply" broadcast. mList is the single list behind AdapterThread: getData replaces its
 * contents from the server, sendMessage appends a local entry marked Sending and later sets it to
 * Sent or Error, and the receiver appends a row or reloads. sImage carries the picked image path
 * from the picker callback to the send button until sendMessage clears it. The receiver is
 * registered only between onResume and onPause, and onResume also reloads the thread without the
 * spinner.
 */
package com.ralsatia.games.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ralsatia.games.R;
import com.ralsatia.games.Utils.ImagePickerUtil;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.adapters.AdapterThread;
import com.ralsatia.games.enums.MessageStatus;
import com.ralsatia.games.models.ItemReply;
import com.ralsatia.games.models.Result;
import com.ralsatia.games.models.response.ResGetReplies;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends BaseActivity {

    AVLoadingIndicatorView progressBar;
    RecyclerView recycler_view;
    AdapterThread obj_adapter;
    TextView tvMsg;
    EditText etComment;
    ArrayList<ItemReply> mList = new ArrayList<>();
    ImageView btnAttchment;
    private ImagePickerUtil imagePickerUtil;
    /**
     * An empty string means no attachment. The picker callback sets it and sendMessage resets it.
     */
    private String sImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvMsg = findViewById(R.id.tvMsg);
        progressBar = findViewById(R.id.progressBar);
        recycler_view = findViewById(R.id.recycler_view);
        obj_adapter = new AdapterThread(mList, ChatActivity.this, recycler_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(obj_adapter);

        etComment = findViewById(R.id.etComment);

        imagePickerUtil = new ImagePickerUtil(this);

        btnAttchment = findViewById(R.id.btnAttchment);
        btnAttchment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });

        findViewById(R.id.viewBtnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connectivity check runs first, so an offline tap keeps both the typed text
                // and the chosen attachment.
                if (!Util.isConnected(ChatActivity.this)) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
                    return;
                }

                String msg = etComment.getText().toString();

                // A send needs either text or an image. With only an image the text becomes a
                // single space, so an empty box plus a picked photo sends " " as the message part.
                if (msg.trim().length() > 0 || (sImage != null && sImage.trim().length() > 0)) {
                    if (msg.trim().length() == 0) {
                        msg = " ";
                    }
                    sendMessage(msg, sImage);
                } else {
                    Toast.makeText(getApplicationContext(), "Please write some text!!", Toast.LENGTH_LONG).show();

                }
            }
        });


        // This first load shows the spinner. onResume, which always follows onCreate, loads again
        // without it.
        if (Util.isConnected(this)) {
            getData(true);
        }

    }

    /**
     * The chosen path is stored and previewed inside the attachment button itself, and cancelling
     * keeps any earlier choice.
     */
    private void openImagePicker() {
        imagePickerUtil.showImagePicker(this, new ImagePickerUtil.ImagePickerCompleteListener() {
            @Override
            public void setImage(String path) {
                sImage = path;
                Uri uri = Uri.fromFile(new File(path));
                setImageView(uri);

            }

            @Override
            public void setImageCancel() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the picker helper also receives the permission results.
        imagePickerUtil.onRequestPermissionsResult(requestCode, grantResults, this);
    }


    /**
     * The show flag only decides whether the spinner appears, and every response or failure hides
     * it.
     */
    private void getData(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        }

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetReplies> call = apiService.getReplies(Util.getUserId(this));
        call.enqueue(new Callback<ResGetReplies>() {
            @Override
            public void onResponse(Call<ResGetReplies> call, Response<ResGetReplies> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("resgetData", response.code() + " data : " + new Gson().toJson(response.body()));
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus()) {
                        ArrayList<ItemReply> results = response.body().getList();
                        // A null list leaves the current thread untouched. A non-null list
                        // replaces every entry, including rows added locally by sendMessage or the
                        // receiver.
                        if (results != null) {
                            mList.clear();
                            mList.addAll(results);
                            obj_adapter.notifyDataSetChanged();
                        }
                    }
                }
                // This runs even after an unsuccessful response, so the empty-state text reflects
                // whatever mList already held.
                if (mList.size() > 0) {
                    Log.e("mList.size()", "" + mList.size());
                    // The 100 ms delay makes the scroll run after the layout pass that
                    // notifyDataSetChanged triggers, so the last index exists in the view.
                    recycler_view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recycler_view.smoothScrollToPosition(mList.size() - 1);
                        }
                    }, 100);
                    tvMsg.setText("");
                } else {
                    tvMsg.setText("There is no any data available at the moment.");
                }
            }

            @Override
            public void onFailure(Call<ResGetReplies> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("CallApi", t.toString());
            }
        });
    }

    /**
     * The input and attachment are cleared before the request so the next message can be typed at
     * once. The msg and imagePath arguments keep the values to send.
     */
    private void sendMessage(String msg, String imagePath) {
        etComment.setText("");
        sImage = "";
        btnAttchment.setImageResource(R.drawable.ic_attachment);


        // This is scheduled before the new row is added, but the posted runnable reads
        // mList.size() 100 ms later, so it still scrolls to the new last row.
        scrolToBottom();
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        // The first constructor argument is left empty here; the receiver fills it with
        // question_id.
        ItemReply model = new ItemReply("", Util.getUserId(this), msg, "user", date);
        model.setMessageStatus(MessageStatus.Sending);
        if (imagePath != null && imagePath.trim().length() > 0) {
            model.setImageUri(Uri.fromFile(new File(imagePath)));
        }
        // The callbacks below capture this same model object, so setting its status there updates
        // this row.
        mList.add(model);
        obj_adapter.notifyDataSetChanged();


        MultipartBody.Part fileToUpload = null;
        if (imagePath != null && imagePath.trim().length() > 0) {
            File file = new File(imagePath);
            Log.d("sFileUpload", " " + file.getAbsolutePath());
            // If the file is missing, the message is sent without the image part while the local
            // row still shows the image URI.
            if (file.exists()) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                fileToUpload = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
            }

        }


        // Both text fields go as text/plain multipart parts beside the optional "image" part.
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), Util.getUserId(this));
        RequestBody message = RequestBody.create(MediaType.parse("text/plain"), msg);


        // The multipart upload uses getClientAdvanced, while the thread fetch uses getClient.
        ApiInterface apiService = ApiClient.getClientAdvanced().create(ApiInterface.class);
        Call<Result> call = apiService.sendMessage(userId, message, fileToUpload);
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                Log.d("resCode", " : " + response.code());
                if (response.isSuccessful() && response.body() != null) {
                    // The status is set on the message that was sent.
                    if (response.body().getStatus()) {

                        model.setMessageStatus(MessageStatus.Sent);
                    } else {
                        // A false status shows the server's message text and marks the row Error.
                        Toast.makeText(ChatActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        model.setMessageStatus(MessageStatus.Error);
                    }
                } else {
                    // An error status or an empty body means the message was not stored.
                    model.setMessageStatus(MessageStatus.Error);
                }
                obj_adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                Log.e("Error", "" + t.getMessage());
                model.setMessageStatus(MessageStatus.Error);
                obj_adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * This also sets the empty-state text from the list size at the moment of the call.
     */
    private void scrolToBottom() {
        if (mList.size() > 0) {
            Log.e("mList.size()", "" + mList.size());
            recycler_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recycler_view.smoothScrollToPosition(mList.size() - 1);
                }
            }, 100);
            tvMsg.setText("");
        } else {
            tvMsg.setText("There is no any data available at the moment.");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery and camera request codes are passed to the picker helper, which handles
        // the picked or captured image.
        switch (requestCode) {
            case ImagePickerUtil.REQUEST_GALLERY:
            case ImagePickerUtil.REQUEST_CAMERA: {
                imagePickerUtil.onActivityResult(requestCode, resultCode, data, this);
                break;
            }
        }
    }

    /**
     * The placeholder and error images both use the dummy profile drawable, shown while loading or
     * when the file fails to load.
     */
    private void setImageView(Uri uri) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.profile_image_dummy_nw);
        options.error(R.drawable.profile_image_dummy_nw);
        options.centerCrop();
        Glide.with(this).setDefaultRequestOptions(options).load(uri).into(btnAttchment);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The receiver is only registered while the screen is resumed, so broadcasts sent while
        // paused are missed. The reload below picks up anything that arrived in that gap.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("AdminReply"));

        if (Util.isConnected(this)) {
            getData(false);
        }
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }


    /**
     * A non-blank "msg" extra is appended as an admin row. A missing or blank one instead triggers
     * a reload without the spinner.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String itemNotification = intent.getStringExtra("msg");
            String questionId = intent.getStringExtra("question_id");
            Log.d("receiver", "itemNotification : " + itemNotification);

            if (itemNotification != null && !itemNotification.trim().isEmpty()) {
                // Skip the message if it repeats the last admin reply
                if (!mList.isEmpty()) {
                    // Only the last row is checked. If the last row is an admin row with note
                    // "Hi", a broadcast of "Hi" is dropped, but the same text after a user message
                    // is appended.
                    ItemReply lastItem = mList.get(mList.size() - 1);
                    if ("admin".equalsIgnoreCase(lastItem.getUser_type()) && itemNotification.equals(lastItem.getNote())) {
                        return;
                    }
                }

                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                // The row is stamped with the current user's id and the local time, not values
                // taken from the broadcast.
                mList.add(new ItemReply(questionId, Util.getUserId(ChatActivity.this), itemNotification, "admin", date));

                obj_adapter.notifyDataSetChanged();
                recycler_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycler_view.smoothScrollToPosition(mList.size() - 1);
                    }
                }, 100);
            } else {
                if (Util.isConnected(ChatActivity.this)) {
                    getData(false);
                }
            }
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, acts as back.
        onBackPressed();
        return (true);
    }

}
