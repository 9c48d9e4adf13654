/*
 * Has no status field, so the message and whether balance is null are all a caller can test.
 */
package com.velvidex.spinn.response;

/**
 * Answer to a withdrawal: the reason it was refused, or the balance left.
 */
public class BaseResponse {

    private String message;

    private String balance;

    public String getMessage() {
        return message;
    }

    public String getBalance() {
        return balance;
    }
}
