/*
 * Persists app settings and cached server data as key-value pairs in one private SharedPreferences
 * file named Appcontroller, reached through Appcontroller.getOrCreateInstance(). Every accessor
 * calls getPreferences() afresh and reads or writes a single key; no value is kept in fields here.
 * String getters fall back to an empty string when a key is unset, except getAppSize, which has
 * its own default; long and int getters fall back to 0, except getMaxAdClick, which yields 5.
 * Setters save with apply(), except setFbNative, which uses commit().
 */
package com.velvidex.spinn.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvidex.spinn.Appcontroller;

/**
 * SharedPreferences wrapper for the app's stored settings.
 */
public class PrefsStore {

    /**
     * Key strings are the on-disk identity of each value: renaming a constant is harmless, but
     * changing its string strands whatever was saved under the old one, and lookups are
     * case-sensitive, so "Network" and "network" would be different entries.
     */
    private static final String PROFILE_KEY = "profile";
    private static final String RATE_KEY = "rate";
    private static final String NEWS_KEY = "news";
    private static final String VIDEO_WATCH_COIN_KEY = "video_watch_coin";
    private static final String DELETE_VIDEO_KEY = "DeleteVideo";
    private static final String GPS_KEY = "gps";
    private static final String RVIDEO_KEY = "rvideo";
    private static final String SURVEY_COIN_KEY = "survey_coin";
    private static final String SHARE_DISPLAY_KEY = "share_display";
    private static final String POLLFISH_KEY = "pollfish";
    private static final String SPIN_AD_KEY = "spin_ad";
    private static final String NETWORK_KEY = "Network";
    private static final String ADD_FEEDBACK_KEY = "AddFeedback";
    private static final String CHAT_LIST_KEY = "ChatList";
    private static final String POLICY_KEY = "policy";
    private static final String WATCH_SEC_KEY = "watch_sec";
    private static final String CHECK_OFFER_KEY = "CheckOffer";
    private static final String OFFER_COMPLETE_KEY = "OfferComplete";
    /**
     * The stored name is "thubnail" exactly as written; saved thumbnails can only be found under
     * that text.
     */
    private static final String THUMBNAIL_KEY = "thubnail";
    private static final String FB_GOOGLE_KEY = "fb_google";
    private static final String SPIN_KEY = "spin";
    private static final String MAIN_BALANCE_KEY = "main_balance";
    private static final String Y_LINK_KEY = "y_link";
    private static final String SHARE_MSG_KEY = "share_msg";
    /**
     * TIMER_KEY and TIMER_VALUE_KEY both hold "timer", so setTimer and setTimerValue write the
     * same entry, and both getters return whichever was saved last.
     */
    private static final String TIMER_KEY = "timer";
    private static final String P_IMAGE_KEY = "p_image";
    private static final String URL_KEY = "url";
    private static final String APP_ID_KEY = "app_id";
    private static final String BANNER_KEY = "banner";
    private static final String FULL_KEY = "full";
    private static final String NATIVE_KEY = "native";
    private static final String BLOCK_BANNER_KEY = "block_banner";
    private static final String FB_NATIVE_KEY = "fb_native";
    /**
     * USER_ID_KEY through REFERRAL_CODE_KEY reuse the API field names u_id, name, m_no, m_imei,
     * m_imei2 and r_code as storage keys; preferences and requests are separate namespaces, so the
     * match has no effect on what gets sent.
     */
    private static final String USER_ID_KEY = "u_id";
    private static final String NAME_KEY = "name";
    private static final String MOBILE_NO_KEY = "m_no";
    private static final String IMEI_KEY = "m_imei";
    private static final String IMEI2_KEY = "m_imei2";
    private static final String REFERRAL_CODE_KEY = "r_code";
    private static final String BALANCE_KEY = "balance";
    private static final String STATUS_KEY = "status";
    private static final String GIVE_PERMISSION_KEY = "give_permission";
    private static final String GALLERY_PERMISSION_KEY = "gallery_permission";
    private static final String TIMER_VALUE_KEY = "timer";
    private static final String APP_SIZE_KEY = "AppSize";
    /**
     * CClick, CVdo and MaxAdClick are stored as ints; reading any of them with getString would
     * throw ClassCastException because SharedPreferences does not convert between types.
     */
    private static final String C_CLICK_KEY = "CClick";
    private static final String C_VDO_KEY = "CVdo";
    private static final String C_VDO_MSG_KEY = "CVdoMsg";
    private static final String DATE_KEY = "date";
    private static final String MAX_AD_CLICK_KEY = "MaxAdClick";
    private static final String AUTH_KEY = "auth";
    private static final String REGISTER_KEY = "register";
    private static final String CHECKIN_KEY = "checkin";
    private static final String CLAIM_CHECKIN_KEY = "claimcheckin";
    private static final String DATA_KEY = "data";
    private static final String UNITY_KEY = "unity";
    private static final String UNITY_PLACEMENT_KEY = "unity_placement";
    private static final String PLAY_VIDEO_KEY = "PlayVideo";
    private static final String PLAY_SPIN_KEY = "PlaySpin";
    private static final String PLAYING_VIDEO_KEY = "GetPlayingVideo";
    private static final String WATCH_VIDEO_KEY = "WatchVideo";
    private static final String MY_VIDEO_LIST_KEY = "MyVideoList";
    private static final String ADD_MY_VIDEO_KEY = "AddMyVideo";
    private static final String RATE_US_KEY = "RateUs";
    private static final String RATE_MSG_KEY = "rate_msg";
    private static final String TOP_EARNER_KEY = "TopEarner";
    private static final String COUNTRY_KEY = "country";
    private static final String LOCALE_KEY = "locale";
    private static final String HOME_DATA_KEY = "HomeData";
    private static final String REDEEM_ARRAY_KEY = "RedeemArray";
    private static final String COIN_KEY = "coin";
    private static final String WALLET_COIN_KEY = "WalletCoin";
    private static final String WALLET_HISTORY_KEY = "WalletHistory";
    private static final String PROFILE_RESPONSE_KEY = "ProfileResponse";
    private static final String PASSBOOK_KEY = "Passbook";
    private static final String EMAIL_KEY = "email";
    private static final String USER_COUNTRY_KEY = "user_country";
    private static final String TOKEN_KEY = "token";

    /**
     * Opens the file named Appcontroller in private mode on every call; the platform returns one
     * shared instance per file name within a process, so repeated calls do not reload the file
     * from disk.
     */
    private static SharedPreferences getPreferences() {
        return Appcontroller.getOrCreateInstance()
                .getSharedPreferences("Appcontroller", Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory copy at once, so an immediate getUrl() sees the new value,
     * while the disk write happens in the background and reports no failure to the caller.
     */
    public static void setUrl(String url) {
        getPreferences().edit().putString(URL_KEY, url).apply();
    }

    /**
     * Returns an empty string both when nothing was stored and after setUrl(null), since putString
     * with null removes the key; neither case can be told apart from an explicitly saved empty
     * string.
     */
    public static String getUrl() {
        return getPreferences().getString(URL_KEY, "");
    }

    /**
     * The value is saved as plain text in the private preferences file, like the other entries; no
     * encoding is applied here.
     */
    public static void setAuth(String auth) {
        getPreferences().edit().putString(AUTH_KEY, auth).apply();
    }

    public static String getAuth() {
        return getPreferences().getString(AUTH_KEY, "");
    }

    public static void setRegister(String register) {
        getPreferences().edit().putString(REGISTER_KEY, register).apply();
    }

    public static String getRegister() {
        return getPreferences().getString(REGISTER_KEY, "");
    }

    /**
     * Coin amounts are kept as strings, so arithmetic needs parsing first, and the empty default
     * makes Integer.parseInt throw NumberFormatException unless the caller checks for it.
     */
    public static String getSurveyCoin() {
        return getPreferences().getString(SURVEY_COIN_KEY, "");
    }

    public static void setSurveyCoin(String surveyCoin) {
        getPreferences().edit().putString(SURVEY_COIN_KEY, surveyCoin).apply();
    }

    public static void setPolicy(String policy) {
        getPreferences().edit().putString(POLICY_KEY, policy).apply();
    }

    public static String getPolicy() {
        return getPreferences().getString(POLICY_KEY, "");
    }

    public static String getThumbnail() {
        return getPreferences().getString(THUMBNAIL_KEY, "");
    }

    public static void setThumbnail(String thumbnail) {
        getPreferences().edit().putString(THUMBNAIL_KEY, thumbnail).apply();
    }

    /**
     * Every setter opens its own Editor, so saving several values means several separate apply()
     * calls, and another thread reading between them can see a mix of old and new values.
     */
    public static void setCheckOffer(String checkOffer) {
        getPreferences().edit().putString(CHECK_OFFER_KEY, checkOffer).apply();
    }

    public static String getCheckOffer() {
        return getPreferences().getString(CHECK_OFFER_KEY, "");
    }

    public static void setNetwork(String network) {
        getPreferences().edit().putString(NETWORK_KEY, network).apply();
    }

    public static String getNetwork() {
        return getPreferences().getString(NETWORK_KEY, "");
    }

    public static void setAddFeedback(String addFeedback) {
        getPreferences().edit().putString(ADD_FEEDBACK_KEY, addFeedback).apply();
    }

    public static String getAddFeedback() {
        return getPreferences().getString(ADD_FEEDBACK_KEY, "");
    }

    /**
     * The value goes in and comes out as the same text, so "30" is returned as "30"; any
     * conversion is left to the caller.
     */
    public static void setWatchSec(String watchSec) {
        getPreferences().edit().putString(WATCH_SEC_KEY, watchSec).apply();
    }

    public static String getWatchSec() {
        return getPreferences().getString(WATCH_SEC_KEY, "");
    }

    /**
     * The text is stored as given; SharedPreferences holds the whole file in memory, so a large
     * string saved here makes every first load of the file slower.
     */
    public static void setChatList(String chatList) {
        getPreferences().edit().putString(CHAT_LIST_KEY, chatList).apply();
    }

    public static String getChatList() {
        return getPreferences().getString(CHAT_LIST_KEY, "");
    }

    public static void setShareDisplay(String shareDisplay) {
        getPreferences().edit().putString(SHARE_DISPLAY_KEY, shareDisplay).apply();
    }

    public static String getShareDisplay() {
        return getPreferences().getString(SHARE_DISPLAY_KEY, "");
    }

    public static String getSpinAd() {
        return getPreferences().getString(SPIN_AD_KEY, "");
    }

    public static void setSpinAd(String spinAd) {
        getPreferences().edit().putString(SPIN_AD_KEY, spinAd).apply();
    }

    /**
     * Written with putLong and read back with getLong; reading this entry through getString or
     * getInt instead would throw ClassCastException.
     */
    public static void setTimer(long timer) {
        getPreferences().edit().putLong(TIMER_KEY, timer).apply();
    }

    public static long getTimer() {
        return getPreferences().getLong(TIMER_KEY, 0);
    }

    public static void setPollfish(String pollfish) {
        getPreferences().edit().putString(POLLFISH_KEY, pollfish).apply();
    }

    public static String getPollfish() {
        return getPreferences().getString(POLLFISH_KEY, "");
    }

    public static void setOfferComplete(String offerComplete) {
        getPreferences().edit().putString(OFFER_COMPLETE_KEY, offerComplete).apply();
    }

    public static String getOfferComplete() {
        return getPreferences().getString(OFFER_COMPLETE_KEY, "");
    }

    public static void setDeleteVideo(String deleteVideo) {
        getPreferences().edit().putString(DELETE_VIDEO_KEY, deleteVideo).apply();
    }

    public static String getDeleteVideo() {
        return getPreferences().getString(DELETE_VIDEO_KEY, "");
    }

    public static void setRvideo(String rvideo) {
        getPreferences().edit().putString(RVIDEO_KEY, rvideo).apply();
    }

    public static String getRvideo() {
        return getPreferences().getString(RVIDEO_KEY, "");
    }

    public static void setPassbook(String passbook) {
        getPreferences().edit().putString(PASSBOOK_KEY, passbook).apply();
    }

    public static String getPassbook() {
        return getPreferences().getString(PASSBOOK_KEY, "");
    }

    public static void setAppId(String appId) {
        getPreferences().edit().putString(APP_ID_KEY, appId).apply();
    }

    public static String getAppId() {
        return getPreferences().getString(APP_ID_KEY, "");
    }

    public static void setBanner(String banner) {
        getPreferences().edit().putString(BANNER_KEY, banner).apply();
    }

    public static String getBanner() {
        return getPreferences().getString(BANNER_KEY, "");
    }

    public static void setBlockBanner(String blockBanner) {
        getPreferences().edit().putString(BLOCK_BANNER_KEY, blockBanner).apply();
    }

    public static String getBlockBanner() {
        return getPreferences().getString(BLOCK_BANNER_KEY, "");
    }

    public static void setFull(String full) {
        getPreferences().edit().putString(FULL_KEY, full).apply();
    }

    public static String getFull() {
        return getPreferences().getString(FULL_KEY, "");
    }

    public static void setProfile(String profile) {
        getPreferences().edit().putString(PROFILE_KEY, profile).apply();
    }

    public static String getProfile() {
        return getPreferences().getString(PROFILE_KEY, "");
    }

    public static void setGps(String gps) {
        getPreferences().edit().putString(GPS_KEY, gps).apply();
    }

    public static String getGps() {
        return getPreferences().getString(GPS_KEY, "");
    }

    /**
     * Uses commit() instead of apply(), so the disk write finishes on the calling thread before
     * the method returns; on the main thread it blocks for the duration of that write.
     */
    public static void setFbNative(String fbNative) {
        getPreferences().edit().putString(FB_NATIVE_KEY, fbNative).commit();
    }

    public static String getFbNative() {
        return getPreferences().getString(FB_NATIVE_KEY, "");
    }

    /**
     * The parameter is named nativeAd because native is a reserved Java keyword.
     */
    public static void setNative(String nativeAd) {
        getPreferences().edit().putString(NATIVE_KEY, nativeAd).apply();
    }

    public static String getNative() {
        return getPreferences().getString(NATIVE_KEY, "");
    }

    /**
     * Reads "rate", an entry separate from "RateUs" and "rate_msg", so getRate, getRateUs and
     * getRateMsg return independent values.
     */
    public static String getRate() {
        return getPreferences().getString(RATE_KEY, "");
    }

    public static void setRate(String rate) {
        getPreferences().edit().putString(RATE_KEY, rate).apply();
    }

    public static void setNews(String news) {
        getPreferences().edit().putString(NEWS_KEY, news).apply();
    }

    public static String getNews() {
        return getPreferences().getString(NEWS_KEY, "");
    }

    /**
     * Stored under "ProfileResponse", not "profile", so setProfile and setProfileResponse keep
     * separate values.
     */
    public static void setProfileResponse(String pResponse) {
        getPreferences().edit().putString(PROFILE_RESPONSE_KEY, pResponse).apply();
    }

    public static String getProfileResponse() {
        return getPreferences().getString(PROFILE_RESPONSE_KEY, "");
    }

    public static String getPImage() {
        return getPreferences().getString(P_IMAGE_KEY, "");
    }

    public static void setPImage(String pImage) {
        getPreferences().edit().putString(P_IMAGE_KEY, pImage).apply();
    }

    public static void setWalletHistory(String history) {
        getPreferences().edit().putString(WALLET_HISTORY_KEY, history).apply();
    }

    public static String getWalletHistory() {
        return getPreferences().getString(WALLET_HISTORY_KEY, "");
    }

    public static void setWalletCoin(String coin) {
        getPreferences().edit().putString(WALLET_COIN_KEY, coin).apply();
    }

    public static String getWalletCoin() {
        return getPreferences().getString(WALLET_COIN_KEY, "");
    }

    public static void setUnityPlacement(String placement) {
        getPreferences().edit().putString(UNITY_PLACEMENT_KEY, placement).apply();
    }

    public static String getUnityPlacement() {
        return getPreferences().getString(UNITY_PLACEMENT_KEY, "");
    }

    /**
     * Permission flags are kept as strings, not booleans, so a check has to compare text and treat
     * the empty default as its own case.
     */
    public static String getGalleryPermission() {
        return getPreferences().getString(GALLERY_PERMISSION_KEY, "");
    }

    public static void setGalleryPermission(String permission) {
        getPreferences().edit().putString(GALLERY_PERMISSION_KEY, permission).apply();
    }

    public static String getGivePermission() {
        return getPreferences().getString(GIVE_PERMISSION_KEY, "");
    }

    public static void setGivePermission(String permission) {
        getPreferences().edit().putString(GIVE_PERMISSION_KEY, permission).apply();
    }

    public static void setHomeData(String homeData) {
        getPreferences().edit().putString(HOME_DATA_KEY, homeData).apply();
    }

    public static String getHomeData() {
        return getPreferences().getString(HOME_DATA_KEY, "");
    }

    /**
     * Reads "coin", separate from "WalletCoin" and "video_watch_coin", so the three coin getters
     * can return different values.
     */
    public static String getCoin() {
        return getPreferences().getString(COIN_KEY, "");
    }

    public static void setCoin(String coin) {
        getPreferences().edit().putString(COIN_KEY, coin).apply();
    }

    /**
     * Shares the "timer" entry with getTimer: after setTimer(30000) this returns 30000, and a
     * later setTimerValue(5) makes getTimer() return 5 as well.
     */
    public static long getTimerValue() {
        return getPreferences().getLong(TIMER_VALUE_KEY, 0);
    }

    public static void setTimerValue(long timer) {
        getPreferences().edit().putLong(TIMER_VALUE_KEY, timer).apply();
    }

    public static void setTopEarner(String topEarner) {
        getPreferences().edit().putString(TOP_EARNER_KEY, topEarner).apply();
    }

    public static String getTopEarner() {
        return getPreferences().getString(TOP_EARNER_KEY, "");
    }

    public static void setRateUs(String rateUs) {
        getPreferences().edit().putString(RATE_US_KEY, rateUs).apply();
    }

    public static String getRateUs() {
        return getPreferences().getString(RATE_US_KEY, "");
    }

    public static String getRateMsg() {
        return getPreferences().getString(RATE_MSG_KEY, "");
    }

    public static void setRateMsg(String rateMsg) {
        getPreferences().edit().putString(RATE_MSG_KEY, rateMsg).apply();
    }

    public static void setCountry(String country) {
        getPreferences().edit().putString(COUNTRY_KEY, country).apply();
    }

    public static String getCountry() {
        return getPreferences().getString(COUNTRY_KEY, "");
    }

    public static void setLocale(String locale) {
        getPreferences().edit().putString(LOCALE_KEY, locale).apply();
    }

    public static String getLocale() {
        return getPreferences().getString(LOCALE_KEY, "");
    }

    public static void setCheckin(String checkin) {
        getPreferences().edit().putString(CHECKIN_KEY, checkin).apply();
    }

    public static String getCheckin() {
        return getPreferences().getString(CHECKIN_KEY, "");
    }

    public static void setRedeemArray(String redeemArray) {
        getPreferences().edit().putString(REDEEM_ARRAY_KEY, redeemArray).apply();
    }

    public static String getRedeemArray() {
        return getPreferences().getString(REDEEM_ARRAY_KEY, "");
    }

    public static void setAddMyVideo(String addMyVideo) {
        getPreferences().edit().putString(ADD_MY_VIDEO_KEY, addMyVideo).apply();
    }

    public static String getAddMyVideo() {
        return getPreferences().getString(ADD_MY_VIDEO_KEY, "");
    }

    public static String getVideoWatchCoin() {
        return getPreferences().getString(VIDEO_WATCH_COIN_KEY, "");
    }

    public static void setVideoWatchCoin(String coin) {
        getPreferences().edit().putString(VIDEO_WATCH_COIN_KEY, coin).apply();
    }

    /**
     * Saves under "GetPlayingVideo"; the stored key keeps that exact text even though the method
     * name has no Get prefix.
     */
    public static void setPlayingVideo(String playingVideo) {
        getPreferences().edit().putString(PLAYING_VIDEO_KEY, playingVideo).apply();
    }

    public static String getPlayingVideo() {
        return getPreferences().getString(PLAYING_VIDEO_KEY, "");
    }

    public static String getYLink() {
        return getPreferences().getString(Y_LINK_KEY, "");
    }

    public static void setYLink(String link) {
        getPreferences().edit().putString(Y_LINK_KEY, link).apply();
    }

    public static void setWatchVideo(String watchVideo) {
        getPreferences().edit().putString(WATCH_VIDEO_KEY, watchVideo).apply();
    }

    public static String getWatchVideo() {
        return getPreferences().getString(WATCH_VIDEO_KEY, "");
    }

    public static void setPlayVideo(String playVideo) {
        getPreferences().edit().putString(PLAY_VIDEO_KEY, playVideo).apply();
    }

    public static String getPlayVideo() {
        return getPreferences().getString(PLAY_VIDEO_KEY, "");
    }

    public static void setMyVideoList(String myVideoList) {
        getPreferences().edit().putString(MY_VIDEO_LIST_KEY, myVideoList).apply();
    }

    public static String getMyVideoList() {
        return getPreferences().getString(MY_VIDEO_LIST_KEY, "");
    }

    public static void setPlaySpin(String playSpin) {
        getPreferences().edit().putString(PLAY_SPIN_KEY, playSpin).apply();
    }

    public static String getPlaySpin() {
        return getPreferences().getString(PLAY_SPIN_KEY, "");
    }

    /**
     * Reads "spin", a different entry from "PlaySpin", which setPlaySpin writes.
     */
    public static String getSpin() {
        return getPreferences().getString(SPIN_KEY, "");
    }

    public static void setSpin(String spin) {
        getPreferences().edit().putString(SPIN_KEY, spin).apply();
    }

    public static String getMainBalance() {
        return getPreferences().getString(MAIN_BALANCE_KEY, "");
    }

    public static void setMainBalance(String balance) {
        getPreferences().edit().putString(MAIN_BALANCE_KEY, balance).apply();
    }

    public static String getShareMsg() {
        return getPreferences().getString(SHARE_MSG_KEY, "");
    }

    public static void setShareMsg(String shareMsg) {
        getPreferences().edit().putString(SHARE_MSG_KEY, shareMsg).apply();
    }

    /**
     * Writes "claimcheckin", separate from the "checkin" entry used by setCheckin and getCheckin.
     */
    public static void setClaimCheckin(String claimCheckin) {
        getPreferences().edit().putString(CLAIM_CHECKIN_KEY, claimCheckin).apply();
    }

    public static String getClaimCheckin() {
        return getPreferences().getString(CLAIM_CHECKIN_KEY, "");
    }

    public static String getUnity() {
        return getPreferences().getString(UNITY_KEY, "");
    }

    public static void setUnity(String unity) {
        getPreferences().edit().putString(UNITY_KEY, unity).apply();
    }

    public static String getData() {
        return getPreferences().getString(DATA_KEY, "");
    }

    public static void setData(String data) {
        getPreferences().edit().putString(DATA_KEY, data).apply();
    }

    /**
     * Returns an empty string until setUserId runs; if that is then sent as the u_id form field,
     * Retrofit still sends an empty u_id, because it drops only null values.
     */
    public static String getUserId() {
        return getPreferences().getString(USER_ID_KEY, "");
    }

    public static void setUserId(String userId) {
        getPreferences().edit().putString(USER_ID_KEY, userId).apply();
    }

    public static String getName() {
        return getPreferences().getString(NAME_KEY, "");
    }

    public static void setName(String name) {
        getPreferences().edit().putString(NAME_KEY, name).apply();
    }

    public static String getMobileNumber() {
        return getPreferences().getString(MOBILE_NO_KEY, "");
    }

    public static void setMobileNumber(String mobileNumber) {
        getPreferences().edit().putString(MOBILE_NO_KEY, mobileNumber).apply();
    }

    public static String getImei() {
        return getPreferences().getString(IMEI_KEY, "");
    }

    public static void setImei(String imei) {
        getPreferences().edit().putString(IMEI_KEY, imei).apply();
    }

    public static String getImei2() {
        return getPreferences().getString(IMEI2_KEY, "");
    }

    public static void setImei2(String imei2) {
        getPreferences().edit().putString(IMEI2_KEY, imei2).apply();
    }

    public static String getReferralCode() {
        return getPreferences().getString(REFERRAL_CODE_KEY, "");
    }

    public static void setReferralCode(String referralCode) {
        getPreferences().edit().putString(REFERRAL_CODE_KEY, referralCode).apply();
    }

    /**
     * Reads "balance", separate from "main_balance", so setMainBalance does not change what this
     * returns.
     */
    public static String getBalance() {
        return getPreferences().getString(BALANCE_KEY, "");
    }

    public static void setBalance(String balance) {
        getPreferences().edit().putString(BALANCE_KEY, balance).apply();
    }

    public static String getStatus() {
        return getPreferences().getString(STATUS_KEY, "");
    }

    public static void setStatus(String status) {
        getPreferences().edit().putString(STATUS_KEY, status).apply();
    }

    public static void setUserEmail(String email) {
        getPreferences().edit().putString(EMAIL_KEY, email).apply();
    }

    /**
     * Writes "user_country", not "country", so getCountry() keeps returning whatever setCountry
     * last saved.
     */
    public static void setUserCountry(String country) {
        getPreferences().edit().putString(USER_COUNTRY_KEY, country).apply();
    }

    public static void setToken(String token) {
        getPreferences().edit().putString(TOKEN_KEY, token).apply();
    }

    public static void setAppSize(String appSize) {
        getPreferences().edit().putString(APP_SIZE_KEY, appSize).apply();
    }

    /**
     * When nothing is saved, returns the literal "3906605" instead of an empty string, so parsing
     * it as a number succeeds even on first run; setAppSize(null) removes the entry and brings
     * this default back.
     */
    public static String getAppSize() {
        return getPreferences().getString(APP_SIZE_KEY, "3906605");
    }

    public static void setMaxAdClick(int value) {
        getPreferences().edit().putInt(MAX_AD_CLICK_KEY, value).apply();
    }

    /**
     * Yields 5 when unset, so a fresh install behaves as if 5 had been saved; the entry is read as
     * an int, so it must only be written through setMaxAdClick.
     */
    public static int getMaxAdClick() {
        return getPreferences().getInt(MAX_AD_CLICK_KEY, 5);
    }

    /**
     * The date is kept as text in whatever format the caller saved; an unset entry reads as an
     * empty string, which compares unequal to any non-empty date text.
     */
    public static String getDate() {
        return getPreferences().getString(DATE_KEY, "");
    }

    public static void setDate(String date) {
        getPreferences().edit().putString(DATE_KEY, date).apply();
    }

    /**
     * Returns 0 when unset; counting with setCClick(getCClick() + 1) is a read followed by a
     * separate write, so the first call stores 1, and two threads doing it at once can lose an
     * increment.
     */
    public static int getCClick() {
        return getPreferences().getInt(C_CLICK_KEY, 0);
    }

    public static void setCClick(int clickCount) {
        getPreferences().edit().putInt(C_CLICK_KEY, clickCount).apply();
    }

    /**
     * Same int storage and 0 default as getCClick, kept under "CVdo".
     */
    public static int getCVdo() {
        return getPreferences().getInt(C_VDO_KEY, 0);
    }

    public static void setCVdo(int videoCount) {
        getPreferences().edit().putInt(C_VDO_KEY, videoCount).apply();
    }

    /**
     * Unlike getCVdo, this reads a string entry under "CVdoMsg"; the two keys are unrelated in
     * storage.
     */
    public static String getCVdoMsg() {
        return getPreferences().getString(C_VDO_MSG_KEY, "");
    }

    public static void setCVdoMsg(String videoMsg) {
        getPreferences().edit().putString(C_VDO_MSG_KEY, videoMsg).apply();
    }

    /**
     * Reads "fb_google", a string entry separate from "fb_native" and "native".
     */
    public static String getFbGoogle() {
        return getPreferences().getString(FB_GOOGLE_KEY, "");
    }

    public static void setFbGoogle(String fbGoogle) {
        getPreferences().edit().putString(FB_GOOGLE_KEY, fbGoogle).apply();
    }
}
