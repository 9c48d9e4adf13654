/*
 * Holds the wire names of form fields and multipart parts; ApiService uses several of them inside
 * annotations, which works only because they are compile-time constant strings.
 */
package com.velvidex.spinn.util;

/**
 * Form and multipart parameter names sent to the server API.
 */
public class ParamKeys {

    // Shared
    public static final String U_ID = "u_id";

    // Registration & Profile
    public static final String M_IMEI = "m_imei";
    public static final String M_IMEI2 = "m_imei2";
    public static final String COUNTRY_ID = "country_id";
    public static final String NAME = "name";
    public static final String M_NO = "m_no";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    public static final String GCM_ID = "gcm_id";
    public static final String GMAIL_KEY = "gmail_key";
    public static final String R_CODE = "r_code";
    public static final String F_CODE = "f_code";
    /**
     * The REGISTER_ keys hold the same strings as M_IMEI, M_IMEI2, NAME and GCM_ID, so either
     * constant produces an identical field.
     */
    public static final String REGISTER_M_IMEI = "m_imei";
    public static final String REGISTER_M_IMEI2 = "m_imei2";
    public static final String REGISTER_NAME = "name";
    public static final String REGISTER_GCM_ID = "gcm_id";

    // Check-in / location
    public static final String DAY = "day";
    public static final String LAT = "lat";
    /**
     * The field name sent is literally long; LONG is a legal constant name even though long is a
     * keyword.
     */
    public static final String LONG = "long";
    public static final String CODE = "code";

    // Video watch
    public static final String WATCH = "watch";
    public static final String LINK = "link";

    // Payouts
    public static final String WALLET_NAME = "wallet_name";
    public static final String COIN = "coin";
    public static final String MOBILE_NO = "mobile_no";

    // Offers / entertainment / feedback / misc
    public static final String PACKAGE_NAME = "package_name";
    public static final String OFFER = "offer";
    public static final String MSG = "msg";
    public static final String ENTERT_ID = "entert_id";
    /**
     * The plain name id, which claimWatchVideo posts the item under.
     */
    public static final String ID = "id";
}
