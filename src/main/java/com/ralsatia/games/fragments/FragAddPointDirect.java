/*
 * Lets a user record a direct deposit: it shows where to pay (a UPI ID and QR code), takes the
 * amount and transaction reference, uploads a payment screenshot and submits a payment request. On
 * creation it binds cached app settings at once, then fetches fresh settings and rebinds them when
 * they arrive. A picked image is decoded, shrunk, written as a JPEG in the cache directory and
 * uploaded. The upload gives back an image name kept in uploaded_image, and submit sends that name
 * with the chosen payment type. Submit is refused while an upload is running or before one has
 * succeeded.
 */
package com.ralsatia.games.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralsatia.games.R;
import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.enums.PaymentType;
import com.ralsatia.games.models.response.ResGetSettings;
import com.ralsatia.games.models.response.ResPaymentRequest;
import com.ralsatia.games.models.response.ResUploadImage;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The views are filled in by ButterKnife.bind in onCreateView, so they can only be used after that
 * call.
 */
public class FragAddPointDirect extends BaseFragment {

    /**
     * The request code links the picker started in openImagePicker to the check in
     * onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 2404;
    /**
     * The upper limit in pixels for each side of an uploaded screenshot before it is scaled down.
     */
    private static final int MAX_IMAGE_SIZE = 1000;

    @BindView(R.id.tvMoney)
    TextView tvMoney;

    @BindView(R.id.etAmount)
    EditText etAmount;

    @BindView(R.id.etTxnId)
    EditText etTxnId;

    @BindView(R.id.btn_submit)
    View btnSubmit;

    @BindView(R.id.radioGroupUpiType)
    RadioGroup radioGroupUpiType;

    @BindView(R.id.btnUploadScreenShot)
    View btnUploadScreenShot;

    @BindView(R.id.imgScreenShot)
    ImageView imgScreenShot;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    @BindView(R.id.imgQrCode)
    ImageView imgQrCode;

    @BindView(R.id.tvUpiId)
    TextView tvUpiId;

    @BindView(R.id.btnCopyUpi)
    View btnCopyUpi;

    @BindView(R.id.tvMinDeposit)
    TextView tvMinDeposit;

    @BindView(R.id.layoutPayInfo)
    View layoutPayInfo;

    /**
     * Set on each submit tap from the amount field before it is checked.
     */
    String amount;

    /**
     * Starts as Bank to match the default radio choice, and is sent as its String.valueOf text.
     */
    PaymentType deposit_type = PaymentType.Bank;
    /**
     * Holds the server's image name from the last successful upload; empty means there is no
     * screenshot, and submit is blocked.
     */
    String uploaded_image = "";
    /**
     * True from the start of an upload until its callback runs, whatever the outcome.
     */
    boolean isUploadingScreenshot = false;

    /**
     * Set by bindPaymentInfo from settings and read by the copy button, so it reflects the last
     * bind.
     */
    String upiIdValue = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_point_direct, container, false);
        ButterKnife.bind(this, root);

        tvMoney.setText("₹ " + Util.getBalance(getActivity()));

        // Cached settings are shown at once; refreshSettings may replace them later with server
        // values.
        bindPaymentInfo();
        refreshSettings();

        radioGroupUpiType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id that matches no case leaves the previous type unchanged.
                switch (checkedId) {
                    case R.id.radioGooglePay:
                        deposit_type = PaymentType.GooglePay;
                        break;
                    case R.id.radioPhonePe:
                        deposit_type = PaymentType.PhonePe;
                        break;
                    case R.id.radioOther:
                        deposit_type = PaymentType.UPI;
                        break;
                    case R.id.radioBank:
                        deposit_type = PaymentType.Bank;
                        break;
                }
            }
        });
        // Resets the type to Bank after the listener is attached, so the field starts at Bank
        // whatever the radio group holds.
        deposit_type = PaymentType.Bank;

        btnCopyUpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or missing UPI ID would put an empty entry on the clipboard, so the copy
                // is refused.
                if (upiIdValue == null || upiIdValue.trim().length() == 0) {
                    showToast("UPI ID not available");
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("UPI ID", upiIdValue.trim());
                clipboard.setPrimaryClip(clip);
                showToast("UPI ID copied");
            }
        });

        btnUploadScreenShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: connection, empty amount, minimum, transaction id,
                // upload in progress, and screenshot present; the first one that fails shows its
                // message and stops.
                amount = etAmount.getText().toString();
                String txnId = etTxnId.getText().toString();

                if (Util.isConnected(getActivity())) {
                    if (amount.trim().length() == 0) {
                        Toast.makeText(getActivity(), "Please enter Amount!", Toast.LENGTH_LONG).show();
                    } else {
                        // Text that is no whole number counts as 0, so it is below the minimum.
                        int entered = Util.parseIntegerValue(amount);
                        // For example, with a minimum of 100, an entry of "50" or "abc" is
                        // rejected.
                        int minDeposit = Util.getMinDepositLimit(getActivity());
                        if (entered < minDeposit) {
                            Toast.makeText(getActivity(), "Minimum deposit should be ₹" + minDeposit, Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (txnId.trim().length() == 0) {
                            showToast("Please enter transaction referance id!");
                            return;
                        }
                        // An upload clears uploaded_image when it starts, so submitting now would
                        // send no screenshot.
                        if (isUploadingScreenshot) {
                            showToast("Please wait for screenshot upload to finish");
                            return;
                        }
                        if (uploaded_image == null || uploaded_image.trim().length() == 0) {
                            showToast("Please upload payment screenshot");
                            return;
                        }
                        submitPaymentRequest(amount, txnId);
                    }
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection!!", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Concatenating with "" turns the HTML result into plain text, so any styling from the
        // markup is lost.
        tvMessage.setText("" + Html.fromHtml(Util.getDepositMessage(getActivity())));
        return root;
    }

    private void refreshSettings() {
        // Without an activity or a connection, the cached settings already shown are left as they
        // are.
        if (getActivity() == null || !Util.isConnected(getActivity())) {
            return;
        }
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResGetSettings> call = apiService.getSettings(Util.getUserId(getActivity()));
        call.enqueue(new retrofit2.Callback<ResGetSettings>() {
            @Override
            public void onResponse(Call<ResGetSettings> call, Response<ResGetSettings> response) {
                // Boolean.TRUE.equals treats a null status as failure and avoids unboxing null.
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getStatus())) {
                    // The settings are saved before the isAdded check, so the cache is updated
                    // even if the fragment has left its activity.
                    Util.saveAppSettings(getActivity(), response.body());
                    // The views are touched only while the fragment is attached.
                    if (isAdded()) {
                        bindPaymentInfo();
                        tvMessage.setText("" + Html.fromHtml(Util.getDepositMessage(getActivity())));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResGetSettings> call, Throwable t) {
                Log.e("CallApi", t.toString());
            }
        });
    }

    private void bindPaymentInfo() {
        ResGetSettings settings = Util.getAppSettings(getActivity());
        // The minimum text is set before the null check, so it is shown even when no settings are
        // cached.
        int minDeposit = Util.getMinDepositLimit(getActivity());
        tvMinDeposit.setText("Minimum deposit ₹" + minDeposit + ". Enter amount paid and UTR / Transaction ID.");

        // With no cached settings, the payment panel is hidden.
        if (settings == null) {
            layoutPayInfo.setVisibility(View.GONE);
            return;
        }

        // Values are trimmed so that whitespace-only settings count as absent.
        upiIdValue = settings.getUpi_id() != null ? settings.getUpi_id().trim() : "";
        String qrUrl = settings.getQr_code_url() != null ? settings.getQr_code_url().trim() : "";

        boolean hasUpi = upiIdValue.length() > 0;
        boolean hasQr = qrUrl.length() > 0;

        // The panel is shown when either a UPI ID or a QR URL exists; with neither, it stays
        // hidden.
        if (!hasUpi && !hasQr) {
            layoutPayInfo.setVisibility(View.GONE);
            return;
        }

        layoutPayInfo.setVisibility(View.VISIBLE);
        tvUpiId.setText(hasUpi ? upiIdValue : "UPI ID not set");
        // Without a UPI ID, the copy button is disabled and drawn at half opacity.
        btnCopyUpi.setEnabled(hasUpi);
        btnCopyUpi.setAlpha(hasUpi ? 1f : 0.5f);

        // The dummy image is shown while the QR code loads and also if the load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.img_dummy);
        requestOptions.error(R.drawable.img_dummy);
        if (hasQr) {
            Glide.with(getActivity())
                    .setDefaultRequestOptions(requestOptions)
                    .load(qrUrl)
                    .into(imgQrCode);
        } else {
            imgQrCode.setImageResource(R.drawable.img_dummy);
        }
    }

    private void openImagePicker() {
        if (getActivity() == null) {
            return;
        }
        // The system document picker is limited to images, and a read permission that can persist
        // is asked for.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // The picker is started from the hosting activity with REQUEST_PICK_IMAGE as the request
        // code.
        getActivity().startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Returns the path of a scaled JPEG copy of the picked image, or null if there is no activity
     * or URI, the stream or decode fails, or any exception occurs.
     */
    private String prepareImageFromUri(Uri uri) {
        if (getActivity() == null || uri == null) {
            return null;
        }
        try {
            InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            if (bitmap == null) {
                return null;
            }
            // scaleBitmap returns the same object when no scaling is needed, so the source is
            // recycled only when a new bitmap was made.
            Bitmap scaled = scaleBitmap(bitmap, MAX_IMAGE_SIZE);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            // Copies are written under an uploads folder in the app cache; mkdirs' result is not
            // checked, and a write failure ends in the catch.
            File cacheDir = new File(getActivity().getCacheDir(), "uploads");
            if (!cacheDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                cacheDir.mkdirs();
            }
            // The millisecond timestamp gives each copy its own file name.
            File outFile = new File(cacheDir, "screenshot_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(outFile);
            // Saved as JPEG at quality 85, which matches the image/jpeg type used in the upload.
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            fos.flush();
            fos.close();
            scaled.recycle();
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            Log.e("FragAddPointDirect", e.toString());
            return null;
        }
    }

    /**
     * Scales so that the longer side fits maxSize and the aspect ratio is kept; images already
     * within the limit are returned unchanged.
     */
    private Bitmap scaleBitmap(Bitmap source, int maxSize) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (width <= maxSize && height <= maxSize) {
            return source;
        }
        // For example, 3000x1500 with a maxSize of 1000 gives min(0.333, 0.667) = 0.333, which
        // yields 1000x500.
        float ratio = Math.min((float) maxSize / width, (float) maxSize / height);
        int newWidth = Math.round(width * ratio);
        int newHeight = Math.round(height * ratio);
        return Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code, with a URI, goes on to processing.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != android.app.Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            if (getActivity() != null) {
                // Keeping the read grant may throw SecurityException, for example when the
                // provider did not grant a persistable permission.
                getActivity().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } catch (SecurityException ignored) {
            // Permission could not be persisted; the image is still read below.
        }
        // The image is read right away, so the upload does not depend on keeping the permission.
        String imagePath = prepareImageFromUri(uri);
        if (imagePath != null) {
            uploadImage(imagePath);
        } else {
            showToast("Unable to read selected image");
        }
    }

    /**
     * Sends the user id, the raw amount text, the transaction id, the payment type name and the
     * uploaded image name.
     */
    private void submitPaymentRequest(String amount, String txnId) {
        showLoading();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResPaymentRequest> call = apiService.addPaymentRequest(
                Util.getUserId(getActivity()),
                amount,
                txnId,
                String.valueOf(deposit_type),
                uploaded_image
        );
        call.enqueue(new retrofit2.Callback<ResPaymentRequest>() {
            @Override
            public void onResponse(Call<ResPaymentRequest> call, Response<ResPaymentRequest> response) {
                hideLoading();
                Log.d("res", response.code() + " , " + response.message());
                if (response.isSuccessful()) {
                    showToast(response.body().getMessage());
                    // On a successful status, the form is cleared and uploaded_image is emptied,
                    // so the next request needs a new screenshot.
                    if (response.body().getStatus()) {
                        etAmount.setText("");
                        etTxnId.setText("");
                        uploaded_image = "";
                        imgScreenShot.setImageResource(R.drawable.img_dummy);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResPaymentRequest> call, Throwable t) {
                hideLoading();
                Log.e("CallApi", t.toString());
            }
        });
    }

    /**
     * Uploads the prepared file as a multipart "image" part; on success, it stores the returned
     * image name and previews the full URL.
     */
    private void uploadImage(String imagePath) {
        isUploadingScreenshot = true;
        // The old name is cleared first, so a failed upload leaves no screenshot attached.
        uploaded_image = "";
        showLoading();

        File file = new File(imagePath);
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", file.getName(), reqFile);
        // This call uses getClientAdvanced, unlike the other calls, which use getClient.
        ApiInterface apiService = ApiClient.getClientAdvanced().create(ApiInterface.class);
        Call<ResUploadImage> call = apiService.uploadImage(imagePart);
        call.enqueue(new retrofit2.Callback<ResUploadImage>() {
            @Override
            public void onResponse(Call<ResUploadImage> call, Response<ResUploadImage> response) {
                // The flag is cleared before the result is checked, so submit is unblocked on
                // success and failure alike.
                isUploadingScreenshot = false;
                hideLoading();
                Log.d("resCode", " : " + response.code());
                if (response.isSuccessful() && response.body() != null) {
                    if (Boolean.TRUE.equals(response.body().getStatus())) {
                        // This name is what submitPaymentRequest sends; the full URL is used only
                        // for the preview.
                        uploaded_image = response.body().getImage();
                        String fullUrl = response.body().getFull_url();
                        Log.d("msg", " : " + fullUrl);

                        // No preview once the user has left the screen.
                        if (getActivity() == null) return;
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.img_dummy);
                        requestOptions.error(R.drawable.img_dummy);
                        Glide.with(getActivity())
                                .setDefaultRequestOptions(requestOptions)
                                .load(fullUrl)
                                .into(imgScreenShot);
                    } else {
                        // The server's message is shown if present, otherwise a generic failure
                        // message.
                        showToast(response.body().getMsg() != null ? response.body().getMsg() : "Screenshot upload failed");
                    }
                } else {
                    showToast("Screenshot upload failed");
                }
            }

            @Override
            public void onFailure(Call<ResUploadImage> call, Throwable t) {
                // A network failure also clears the flag, and uploaded_image stays empty from the
                // start of the upload.
                isUploadingScreenshot = false;
                Log.e("Error", "" + t.getMessage());
                hideLoading();
                showToast("Screenshot upload failed");
            }
        });
    }
}
