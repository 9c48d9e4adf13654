/*
 * Maps the login and registration answer: a status, a message, the token at the top level and the
 * user nested under user. ActivityLogin.storeUser copies each user field and the token into
 * PrefsStore, so renaming a key here changes what gets stored.
 */
package com.velvidex.spinn.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to login and registration: the user and its token, or status "false" with the reason (an
 * unknown user at login).
 */
public class UserResponse {

    private String status;

    private String message;

    /**
     * Must be present whenever status is not "false", because ActivityLogin then reads its fields
     * directly.
     */
    private User user;

    private String token;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    /**
     * The user as the server holds it; points is the coin balance.
     */
    public static class User {

        @SerializedName("u_id")
        private String id;

        private String name;

        private String email;

        private String country;

        /**
         * device_id maps to deviceId, which ActivityLogin stores as PrefsStore's imei.
         */
        @SerializedName("device_id")
        private String deviceId;

        @SerializedName("refer_code")
        private String referCode;

        private String points;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getCountry() {
            return country;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getReferCode() {
            return referCode;
        }

        public String getPoints() {
            return points;
        }
    }
}
