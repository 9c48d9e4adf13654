/*
 * Holds only the name of a referred user, read from the JSON key name.
 */
package com.velvidex.spinn.model;

/**
 * One user of the network list, someone who joined with the user's refer code.
 */
public class Choice {

    private String name;

    public String getName() {
        return name;
    }
}
