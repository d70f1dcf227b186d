/*
 * Declares the app's HTTP calls to its PHP web services, for Retrofit to implement at runtime.
 * Each method maps to one script path, resolved against the Retrofit instance's base URL. Most
 * methods POST form-encoded fields, three are parameterless GETs, and three send multipart bodies.
 * Each returns an unexecuted Call whose body is converted into the named response type, and a Call
 * runs only once, through execute or enqueue. Game calls come in regular, jackpot and starline
 * families that share response types but hit separate scripts.
 */
package com.ralsatia.games.rest;

import com.ralsatia.games.models.ResGetBalance;
import com.ralsatia.games.models.ResSendOtp;
import com.ralsatia.games.models.Result;
import com.ralsatia.games.models.response.ResCheckGameAvailability;
import com.ralsatia.games.models.response.ResCheckWithdrawal;
import com.ralsatia.games.models.response.ResGetAppVersion;
import com.ralsatia.games.models.response.ResGetBids;
import com.ralsatia.games.models.response.ResGetGameRates;
import com.ralsatia.games.models.response.ResGetGameTypes;
import com.ralsatia.games.models.response.ResGetGames;
import com.ralsatia.games.models.response.ResGetNoticeboard;
import com.ralsatia.games.models.response.ResGetPaymentRequests;
import com.ralsatia.games.models.response.ResGetReplies;
import com.ralsatia.games.models.response.ResGetResults;
import com.ralsatia.games.models.response.ResGetSettings;
import com.ralsatia.games.models.response.ResGetSlides;
import com.ralsatia.games.models.response.ResGetTransactions;
import com.ralsatia.games.models.response.ResGetWinners;
import com.ralsatia.games.models.response.ResLogin;
import com.ralsatia.games.models.response.ResPaymentDetails;
import com.ralsatia.games.models.response.ResPaymentRequest;
import com.ralsatia.games.models.response.ResUploadImage;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("webservices/getBalance.php?")
    Call<ResGetBalance> checkBalance(@Field("user_id") String userId);

    /**
     * Availability is asked per game and per date; bid_date is passed through as the caller
     * formatted it, since nothing here converts dates.
     */
    @FormUrlEncoded
    @POST("webservices/check_game_availability.php")
    Call<ResCheckGameAvailability> checkGameAvailability(@Field("game_id") String gameId, @Field("bid_date") String bidDate);

    /**
     * Reports on withdrawals through ResCheckWithdrawal, which is separate from the
     * ResPaymentRequest that withdrawPaymentRequest returns when a withdrawal is made.
     */
    @FormUrlEncoded
    @POST("webservices/check_withdrawal_status.php")
    Call<ResCheckWithdrawal> checkWithdrawalStatus(@Field("user_id") String user_id);

    /**
     * checkOtp and checkOtpRegister send the same mobile and otp keys and expect the same
     * ResSendOtp; only the script path separates the signup check from the other one.
     */
    @FormUrlEncoded
    @POST("webservices/otpVerfication.php?")
    Call<ResSendOtp> checkOtp(@Field("mobile") String mobile, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("webservices/signupOtpVerfication.php?")
    Call<ResSendOtp> checkOtpRegister(@Field("mobile") String mobile, @Field("otp") String otp);

    /**
     * Keyed by email, whereas sendOtp posts a mobile number to the similarly named
     * forgotPassword.php.
     */
    @FormUrlEncoded
    @POST("webservices/forgot_password.php?")
    Call<Result> forgotPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("webservices/forgotPassword.php?")
    Call<ResSendOtp> sendOtp(@Field("mobile") String mobile);

    /**
     * digit_points is a single string, so the caller must pack any set of digits and points into
     * it. play_type exists only here, not in the jackpot and starline variants.
     */
    @FormUrlEncoded
    @POST("webservices/add_bid.php?")
    Call<Result> addBids(
            @Field("user_id") String userId,
            @Field("game_id") String gameId,
            @Field("play_type") String play_type,
            @Field("bid_date") String bid_date,
            @Field("digit_points") String digit_points);

    /**
     * Same fields as addBids minus play_type; addBidsStarline below has the identical field set
     * and differs only by path.
     */
    @FormUrlEncoded
    @POST("webservices/add_bid_jackpot.php?")
    Call<Result> addBidsJackpot(
            @Field("user_id") String userId,
            @Field("game_id") String gameId,
            @Field("bid_date") String bid_date,
            @Field("digit_points") String digit_points);

    @FormUrlEncoded
    @POST("webservices/add_bid_starline.php?")
    Call<Result> addBidsStarline(
            @Field("user_id") String userId,
            @Field("game_id") String gameId,
            @Field("bid_date") String bid_date,
            @Field("digit_points") String digit_points);

    /**
     * Sets a new password from mobile and otp, while updatePassword needs user_id and the current
     * password instead.
     */
    @FormUrlEncoded
    @POST("webservices/changePassword.php?")
    Call<Result> updatePasswordWithOtp(@Field("mobile") String mobile, @Field("password") String password, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("webservices/update_password.php?")
    Call<Result> updatePassword(@Field("user_id") String userId, @Field("current_password") String current_password, @Field("password") String password);

    /**
     * The otp travels with the signup data itself. Field strings are the wire keys, so changing
     * refferal_id's spelling in the annotation changes the key sent.
     */
    @FormUrlEncoded
    @POST("webservices/signup.php?")
    Call<ResLogin> userSignUp(
            @Field("name") String name,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("refferal_id") String refferal_id,
            @Field("device_id") String device_id,
            @Field("otp") String otp
    );


    /**
     * Returns the generic Result, not the ResLogin type that userSignUp returns.
     */
    @FormUrlEncoded
    @POST("webservices/login.php?")
    Call<Result> userLogin(@Field("mobile") String mobile, @Field("password") String password, @Field("device_id") String device_id);

    @FormUrlEncoded
    @POST("webservices/get_payment_details.php")
    Call<ResPaymentDetails> getPaymentDetails(@Field("user_id") String userId);

    /**
     * Retrofit leaves out a form field whose value is null, so callers can pass null for any of
     * the six payment keys they do not want sent.
     */
    @FormUrlEncoded
    @POST("webservices/update_payment_details.php")
    Call<Result> updatePaymentDetails(@Field("user_id") String userId,
                                      @Field("bank_account") String bank_account,
                                      @Field("ifsc") String ifsc,
                                      @Field("bank_name") String bank_name,
                                      @Field("paytm_number") String paytm_number,
                                      @Field("tez_number") String tez_number,
                                      @Field("phonepay_number") String phonepay_number
    );

    @FormUrlEncoded
    @POST("webservices/update_token.php?")
    Call<Result> updateToken(@Field("user_id") String userId, @Field("token") String token);


    /**
     * updateProfileAddress posts to the same script with a different key set, with password and split
     * address fields instead of bank details.
     */
    @FormUrlEncoded
    @POST("webservices/update_profile.php?")
    Call<Result> updateProfile(@Field("user_id") String userId,
                               @Field("first_name") String first_name,
                               @Field("email") String email,
                               @Field("address") String address,
                               @Field("bank_account") String bank_account,
                               @Field("ifsc") String ifsc,
                               @Field("bank_name") String bank_name,
                               @Field("paytm_number") String paytm_number,
                               @Field("tez_number") String tez_number,
                               @Field("phonepay_number") String phonepay_number
    );

    /**
     * Parameter order differs from updateProfile, with user_id last here, so call sites must
     * follow each method's own list rather than the key names.
     */
    @FormUrlEncoded
    @POST("webservices/update_profile.php?")
    Call<Result> updateProfileAddress(
            @Field("first_name") String first_name,
            @Field("address1") String address1,
            @Field("address2") String address2,
            @Field("city") String city,
            @Field("state") String state,
            @Field("zip") String zip,
            @Field("country") String country,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("email") String email,
            @Field("user_id") String userId
    );

    @Multipart
    @Headers("Accept: application/json")
    @POST("webservices/ad_questions_entries.php?")
    Call<Result> sendMessage(@Part("user_id") RequestBody user_id,
                             @Part("note") RequestBody note,
                             @Part MultipartBody.Part file);

    /**
     * Same script as sendMessage but form-encoded and with no file; the Java parameter message is
     * sent under the key note.
     */
    @FormUrlEncoded
    @POST("webservices/ad_questions_entries.php?")
    Call<Result> addReply(@Field("user_id") String userId, @Field("note") String message);

    /**
     * Overloaded by argument count: this form sends the file plus a user_id part to
     * imageUpload.php and returns Result.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("webservices/imageUpload.php?")
    Call<Result> uploadImage(
            @Part MultipartBody.Part file,
            @Part("user_id") RequestBody userId
    );

    /**
     * The file-only overload posts to fileUpload.php instead and parses a ResUploadImage.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("webservices/fileUpload.php?")
    Call<ResUploadImage> uploadImage(
            @Part MultipartBody.Part file
    );

    /**
     * Parameterless GET, so every user sends the same request; getAppVersion and getWinners below
     * work the same way.
     */
    @GET("webservices/slider.php?")
    Call<ResGetSlides> getSlides();

    @GET("webservices/apk_app_version.php?")
    Call<ResGetAppVersion> getAppVersion();

    @GET("webservices/admin_game_winner_list.php?")
    Call<ResGetWinners> getWinners();

    @FormUrlEncoded
    @POST("webservices/notice_board_list.php?")
    Call<ResGetNoticeboard> getNoticeboard(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("webservices/price_list.php?")
    Call<ResGetGameRates> getGameRates(@Field("user_id") String userId);

    /**
     * Looked up by date alone, with no user_id.
     */
    @FormUrlEncoded
    @POST("webservices/game_list_by_date.php?")
    Call<ResGetResults> getResults(@Field("date") String date);

    @FormUrlEncoded
    @POST("webservices/ad_questions_entries_list.php?")
    Call<ResGetReplies> getReplies(@Field("user_id") String userId);

    /**
     * getGames, getGamesJackpot and getGamesStarline all return ResGetGames, so one parser serves
     * the three families, each with its own list script.
     */
    @FormUrlEncoded
    @POST("webservices/game_list.php?")
    Call<ResGetGames> getGames(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("webservices/game_list_jackpot.php?")
    Call<ResGetGames> getGamesJackpot(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("webservices/game_list_starline.php?")
    Call<ResGetGames> getGamesStarline(@Field("user_id") String userId);


    /**
     * The date argument goes out under game_date, whereas the bid calls use bid_date.
     */
    @FormUrlEncoded
    @POST("webservices/play_type_list.php?")
    Call<ResGetGameTypes> getGameType(@Field("user_id") String userId, @Field("game_id") String gameId, @Field("game_date") String date);

    @FormUrlEncoded
    @POST("webservices/app_settings.php?")
    Call<ResGetSettings> getSettings(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("webservices/user_bid_list.php?")
    Call<ResGetBids> getBids(@Field("user_id") String userId);

    /**
     * Only this filter sends play_type; the jackpot and starline filters send just user_id, status
     * and game_id.
     */
    @FormUrlEncoded
    @POST("webservices/user_bid_list_filter.php?")
    Call<ResGetBids> getBidsFilter(@Field("user_id") String userId,@Field("play_type") String play_type, @Field("status") String status,@Field("game_id") String game_id);

    @FormUrlEncoded
    @POST("webservices/user_bid_list_jackpot.php?")
    Call<ResGetBids> getBidsJackpot(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("webservices/user_bid_list_jackpot_filter.php?")
    Call<ResGetBids> getBidsJackpotFilter(@Field("user_id") String userId, @Field("status") String status,@Field("game_id") String game_id);

    /**
     * Spelled getBidsStarLine, while its filter is getBidsStarlineFilter; callers must use each
     * exact name.
     */
    @FormUrlEncoded
    @POST("webservices/user_bid_list_starline.php?")
    Call<ResGetBids> getBidsStarLine(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("webservices/user_bid_list_starline_filter.php?")
    Call<ResGetBids> getBidsStarlineFilter(@Field("user_id") String userId, @Field("status") String status,@Field("game_id") String game_id);

    /**
     * Three-argument overload posting user_id, amount and txnId; amount is a string, so number
     * formatting falls to the caller.
     */
    @FormUrlEncoded
    @POST("webservices/add_payment_request.php")
    Call<ResPaymentRequest> addPaymentRequest(@Field("user_id") String userId, @Field("amount") String amount, @Field("txnId") String txnId);

    /**
     * The five-argument overload goes to add_payment_request_pending.php instead. It adds
     * deposit_type and an image sent as a plain text field rather than a file part.
     */
    @FormUrlEncoded
    @POST("webservices/add_payment_request_pending.php")
    Call<ResPaymentRequest> addPaymentRequest(@Field("user_id") String userId,
                                              @Field("amount") String amount,
                                              @Field("txnId") String txnId,
                                              @Field("deposit_type") String deposit_type,
                                              @Field("image") String image);

    /**
     * Posts to the same script as the three-argument addPaymentRequest, adding only deposit_type.
     */
    @FormUrlEncoded
    @POST("webservices/add_payment_request.php")
    Call<ResPaymentRequest> addPaymentRequestWithUPI(@Field("user_id") String userId,
                                              @Field("amount") String amount,
                                              @Field("txnId") String txnId,
                                              @Field("deposit_type") String deposit_type
                                              );

    /**
     * Reuses ResPaymentRequest, so a withdrawal's status, msg and bank_details_error are read the
     * same way as a deposit's.
     */
    @FormUrlEncoded
    @POST("webservices/withdraw_payment_request.php")
    Call<ResPaymentRequest> withdrawPaymentRequest(@Field("user_id") String userId, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("webservices/get_payment_request.php")
    Call<ResGetPaymentRequests> getPaymentRequests(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("webservices/transactions.php")
    Call<ResGetTransactions> getTransactions(@Field("user_id") String userId);

    /**
     * reSendOtp and reSendOtpRegister mirror the check pair: same mobile key and ResSendOtp type,
     * with one script for signup and another for the rest.
     */
    @FormUrlEncoded
    @POST("webservices/resend_otp.php?")
    Call<ResSendOtp> reSendOtp(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("webservices/signup_resend_otp.php?")
    Call<ResSendOtp> reSendOtpRegister(@Field("mobile") String mobile);

    /**
     * Carries no user_id; the commenter is described only by the profileImage and firstName
     * strings passed in.
     */
    @FormUrlEncoded
    @POST("webservices/add_comment.php?")
    Call<Result> addComment(@Field("comment") String comment,
                            @Field("event_id") String event_id,
                            @Field("profileImage") String profileImage,
                            @Field("firstName") String firstName);



}
