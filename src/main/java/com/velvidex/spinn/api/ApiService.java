/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface that ServiceFactory turns
 * into a live client through RetrofitClient. Every method takes the endpoint address as its first
 * argument through @Url: an absolute address replaces the base URL, and a relative one is resolved
 * against it. Most calls post the user id as the u_id form field, two send multipart parts, and
 * two are plain GETs with no parameters. Calling a method only builds a Call; nothing is sent
 * until it is executed or enqueued, and Gson parses the reply into the declared response type.
 */
package com.velvidex.spinn.api;

import com.velvidex.spinn.response.AttachmentListResponse;
import com.velvidex.spinn.response.BalanceResponse;
import com.velvidex.spinn.response.BaseResponse;
import com.velvidex.spinn.response.BonusListResponse;
import com.velvidex.spinn.response.ChoiceListResponse;
import com.velvidex.spinn.response.CoinBalanceResponse;
import com.velvidex.spinn.response.CoinMessageResponse;
import com.velvidex.spinn.response.CoinResponse;
import com.velvidex.spinn.response.ConfigResponse;
import com.velvidex.spinn.response.DetailListResponse;
import com.velvidex.spinn.response.FeedbackListResponse;
import com.velvidex.spinn.response.ItemListResponse;
import com.velvidex.spinn.response.LinkResponse;
import com.velvidex.spinn.response.MessageResponse;
import com.velvidex.spinn.response.OfferListResponse;
import com.velvidex.spinn.response.OfferResponse;
import com.velvidex.spinn.response.PayoutListResponse;
import com.velvidex.spinn.response.ProfileResponse;
import com.velvidex.spinn.response.RewardListResponse;
import com.velvidex.spinn.response.SimpleResponse;
import com.velvidex.spinn.response.SpinBalanceResponse;
import com.velvidex.spinn.response.SpinPositionResponse;
import com.velvidex.spinn.response.SpinShareResponse;
import com.velvidex.spinn.response.StatusResponse;
import com.velvidex.spinn.response.UserResponse;
import com.velvidex.spinn.response.VideoWatchResponse;
import com.velvidex.spinn.util.ParamKeys;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Retrofit service interface. Every endpoint takes its full URL at call time via @Url.
 */
public interface ApiService {

    /**
     * Literal field names such as "u_id" equal the matching ParamKeys values but are not tied to
     * them, so changing a ParamKeys constant leaves these requests unchanged.
     */
    @FormUrlEncoded
    @POST
    Call<DetailListResponse> fetchChatList(@Url String url, @Field("u_id") String uId);

    // ── Auth / Registration ──────────────────────────────────────────────────
    @FormUrlEncoded
    @POST
    Call<UserResponse> registerUser(@Url String url,
                                    @Field(ParamKeys.M_IMEI) String mImei,
                                    @Field(ParamKeys.M_IMEI2) String mImei2,
                                    @Field(ParamKeys.GCM_ID) String gcmId,
                                    @Field(ParamKeys.GMAIL_KEY) String gmailKey,
                                    @Field(ParamKeys.EMAIL) String email,
                                    @Field(ParamKeys.PASSWORD) String password);

    /**
     * Retrofit writes form fields in parameter order, so the body runs from m_imei to email as
     * declared; a null argument drops that field entirely instead of sending it empty.
     */
    @FormUrlEncoded
    @POST
    Call<UserResponse> registerWithReferral(@Url String url,
                                            @Field(ParamKeys.M_IMEI) String mImei,
                                            @Field(ParamKeys.M_IMEI2) String mImei2,
                                            @Field(ParamKeys.COUNTRY_ID) String countryId,
                                            @Field(ParamKeys.NAME) String name,
                                            @Field(ParamKeys.GCM_ID) String gcmId,
                                            @Field(ParamKeys.R_CODE) String rCode,
                                            @Field(ParamKeys.GMAIL_KEY) String gmailKey,
                                            @Field(ParamKeys.PASSWORD) String password,
                                            @Field(ParamKeys.EMAIL) String email);

    // ── Profile / Image ─────────────────────────────────────────────────────
    @Multipart
    @POST
    Call<ProfileResponse> uploadProfileImage(@Url String url,
                                             @Part MultipartBody.Part image,
                                             @Part(ParamKeys.NAME) RequestBody name,
                                             @Part(ParamKeys.M_NO) RequestBody mNo,
                                             @Part(ParamKeys.U_ID) RequestBody uId);

    /**
     * Sends the same text parts as uploadProfileImage without the image, so name, m_no and u_id go
     * as separate multipart sections; each RequestBody carries the media type the caller gave it.
     */
    @Multipart
    @POST
    Call<ProfileResponse> updateProfile(@Url String url,
                                        @Part(ParamKeys.NAME) RequestBody name,
                                        @Part(ParamKeys.M_NO) RequestBody mNo,
                                        @Part(ParamKeys.U_ID) RequestBody uId);

    /**
     * The request carries no query or body, so everything the server sees is the address passed
     * in; the reply is mapped onto OfferListResponse.
     */
    @GET
    Call<OfferListResponse> fetchCountries(@Url String url);

    /**
     * A returned Call can run once; executing or enqueuing it a second time throws
     * IllegalStateException, so a retry needs clone() or a fresh call to this method.
     */
    @FormUrlEncoded
    @POST
    Call<SpinShareResponse> fetchWalletInfo(@Url String url, @Field("u_id") String uId);

    @FormUrlEncoded
    @POST
    Call<CoinMessageResponse> claimWatchVideo(@Url String url,
                                              @Field("u_id") String uId,
                                              @Field("id") String itemId);

    @FormUrlEncoded
    @POST
    Call<SimpleResponse> claimOffer(@Url String url,
                                    @Field("u_id") String uId,
                                    @Field("package_name") String packageName,
                                    @Field("offer") String offer);

    /**
     * Differs from withdrawWalletByEmail only in the last field: the payout destination goes as
     * mobile_no here and as email there, and coin is sent exactly as the string passed, with no
     * formatting.
     */
    @FormUrlEncoded
    @POST
    Call<BaseResponse> withdrawWallet(@Url String url,
                                      @Field("u_id") String uId,
                                      @Field("wallet_name") String walletName,
                                      @Field("coin") String coin,
                                      @Field("mobile_no") String mobileNo);

    @FormUrlEncoded
    @POST
    Call<SpinBalanceResponse> claimSpins(@Url String url, @Field("u_id") String uId);

    @FormUrlEncoded
    @POST
    Call<MessageResponse> deleteVideo(@Url String url,
                                      @Field("u_id") String uId,
                                      @Field("entert_id") String entertId);

    /**
     * Same request as withdrawWallet with email in place of mobile_no; both replies parse into
     * BaseResponse.
     */
    @FormUrlEncoded
    @POST
    Call<BaseResponse> withdrawWalletByEmail(@Url String url,
                                             @Field("u_id") String uId,
                                             @Field("wallet_name") String walletName,
                                             @Field("coin") String coin,
                                             @Field("email") String email);

    /**
     * Like fetchCountries, a bodyless GET, so any filter has to be part of the address passed as
     * url.
     */
    @GET
    Call<AttachmentListResponse> fetchTopEarners(@Url String url);

    /**
     * Only the user id is posted, so nothing sent by the client selects the result; the position
     * comes back in SpinPositionResponse.
     */
    @FormUrlEncoded
    @POST
    Call<SpinPositionResponse> playSpin(@Url String url, @Field("u_id") String uId);

    /**
     * Retrofit form-encodes msg, so spaces and symbols in the text are escaped automatically;
     * passing null omits the field.
     */
    @FormUrlEncoded
    @POST
    Call<StatusResponse> sendFeedback(@Url String url,
                                      @Field("u_id") String uId,
                                      @Field("msg") String msg);

    @FormUrlEncoded
    @POST
    Call<LinkResponse> fetchVideoLink(@Url String url, @Field("u_id") String uId);

    @FormUrlEncoded
    @POST
    Call<VideoWatchResponse> fetchMyVideos(@Url String url, @Field("u_id") String uId);

    @FormUrlEncoded
    @POST
    Call<CoinResponse> claimRateUs(@Url String url, @Field("u_id") String uId);

    @FormUrlEncoded
    @POST
    Call<FeedbackListResponse> fetchRedeemOptions(@Url String url, @Field("u_id") String uId);

    @FormUrlEncoded
    @POST
    Call<BonusListResponse> fetchRedeemHistory(@Url String url, @Field("u_id") String uId);

    @FormUrlEncoded
    @POST
    Call<PayoutListResponse> fetchPassbook(@Url String url, @Field("u_id") String uId);

    @FormUrlEncoded
    @POST
    Call<RewardListResponse> fetchNews(@Url String url, @Field("u_id") String uId);

    @FormUrlEncoded
    @POST
    Call<ChoiceListResponse> fetchNetwork(@Url String url, @Field("u_id") String uId);

    @FormUrlEncoded
    @POST
    Call<OfferResponse> checkOffer(@Url String url, @Field("u_id") String uId);

    @FormUrlEncoded
    @POST
    Call<ItemListResponse> fetchCheckins(@Url String url, @Field("u_id") String uId);

    // ── Check-in, video watch and location ──────────────────────────────────
    @FormUrlEncoded
    @POST
    Call<CoinBalanceResponse> submitCheckin(@Url String url,
                                            @Field("u_id") String uId,
                                            @Field("day") String day);

    /**
     * Both watch and link go as strings, so a numeric watch value has to be turned into text
     * before the call.
     */
    @FormUrlEncoded
    @POST
    Call<BalanceResponse> addMyVideo(@Url String url,
                                     @Field("u_id") String uId,
                                     @Field("watch") String watch,
                                     @Field("link") String link);

    /**
     * Latitude and longitude travel as strings under lat and long; the parameter is called
     * longitude because long is a Java keyword, while the wire name stays "long".
     */
    @FormUrlEncoded
    @POST
    Call<ConfigResponse> submitLocation(@Url String url,
                                        @Field("u_id") String uId,
                                        @Field("code") String code,
                                        @Field("lat") String lat,
                                        @Field("long") String longitude);
}
