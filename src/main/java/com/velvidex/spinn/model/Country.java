/*
 * Holds one country with getters and setters; no field is annotated, so each field name must match
 * its JSON key exactly.
 */
package com.velvidex.spinn.model;

/**
 * One country of the registration list; id is what registration sends as country_id.
 */
public class Country {

    /**
     * A string even where it looks numeric, so it is sent exactly as received.
     */
    private String id;

    private String name;

    private String code;

    private String dial;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDial() {
        return dial;
    }

    public void setDial(String dial) {
        this.dial = dial;
    }
}
