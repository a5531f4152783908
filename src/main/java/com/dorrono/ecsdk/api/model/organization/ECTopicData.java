package com.dorrono.ecsdk.api.model.organization;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** A topic of an organization that the rider can subscribe to. */
public class ECTopicData implements Serializable {

    @Expose
    public int id;
    @Expose
    public String name;
    @Expose
    public boolean subscribed;
}
