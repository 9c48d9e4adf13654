/*
 * Like the spin claim answer but with position, the landed piece as text from "1" to "8"; it must
 * be parsed, and one subtracted for a zero-based index.
 */
package com.velvidex.spinn.response;

/**
 * Answer to a spin: the wheel piece (1 to 8) it landed on, and the spins and balance after it.
 */
public class SpinPositionResponse {

    private String flag;

    private String message;

    private String spin;

    private String balance;

    private String position;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public String getSpin() {
        return spin;
    }

    public String getBalance() {
        return balance;
    }

    public String getPosition() {
        return position;
    }
}
