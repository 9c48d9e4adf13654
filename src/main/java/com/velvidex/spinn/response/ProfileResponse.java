/*
 * Maps the profile update answer, renaming reward_coins and p_image. A caller tests rewardCoins
 * for null to learn whether there was a reward, and reads the picture path from profileImage.
 */
package com.velvidex.spinn.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a profile update: the balance, a reward (null when none) and the picture path.
 */
public class ProfileResponse {

    private String status;

    private String message;

    @SerializedName("reward_coins")
    private String rewardCoins;

    private String balance;

    @SerializedName("p_image")
    private String profileImage;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getRewardCoins() {
        return rewardCoins;
    }

    public String getBalance() {
        return balance;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
