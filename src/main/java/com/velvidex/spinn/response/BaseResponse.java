package com.velvidex.spinn.response;

/**
 * Answer to a withdrawal: status "false" with the reason, or the balance left.
 */
public class BaseResponse {

    private String status;

    private String message;

    private String balance;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBalance() {
        return balance;
    }
}
