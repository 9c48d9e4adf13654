package com.velvidex.spinn.response;

/**
 * Answer to fetchWalletInfo (the user's spins and share message), which nothing calls.
 */
public class SpinShareResponse {
}
