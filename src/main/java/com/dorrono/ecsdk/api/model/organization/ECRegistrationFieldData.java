package com.dorrono.ecsdk.api.model.organization;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * An extra field an organization asks for when joining (such as a group code). Two fields are
 * the same field when their ids are equal, so a list lookup finds a field whatever its name or
 * value.
 */
public class ECRegistrationFieldData implements Serializable {

    @Expose
    public int id;
    @Expose
    public String name;
    @Expose
    public String value;

    @Override
    public boolean equals(Object o) {
        return o instanceof ECRegistrationFieldData && ((ECRegistrationFieldData) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
