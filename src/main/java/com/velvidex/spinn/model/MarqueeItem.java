/*
 * Holds one marquee text; ConfigResponse reads a list of these from its marquee key.
 */
package com.velvidex.spinn.model;

/**
 * One text of the rotating line on the home screen.
 */
public class MarqueeItem {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
