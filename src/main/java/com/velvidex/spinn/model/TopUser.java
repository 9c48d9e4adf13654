/*
 * Holds one earner of the top list, with its JSON keys u_id and profile_pic mapped to camelCase
 * fields. Four extra getters return the same fields under the names the list row uses, so each
 * setter also changes what its alias returns. Every value, rank and balance included, is a string.
 */
package com.velvidex.spinn.model;

import com.google.gson.annotations.SerializedName;

/**
 * One earner of the top list, ranked by balance.
 */
public class TopUser {

    @SerializedName("u_id")
    private String userId;

    private String username;

    private String balance;

    @SerializedName("profile_pic")
    private String profilePic;

    /**
     * Stored as text; sorting it as a string would put "10" before "2".
     */
    private String rank;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * The list row reads the rank under this name.
     */
    public String getNumber() {
        return rank;
    }

    /**
     * The list row reads the user name under this name.
     */
    public String getName() {
        return username;
    }

    /**
     * The list row reads the balance under this name.
     */
    public String getCoin() {
        return balance;
    }

    /**
     * The list row reads the picture path, relative to the base URL, under this name.
     */
    public String getImage() {
        return profilePic;
    }
}
