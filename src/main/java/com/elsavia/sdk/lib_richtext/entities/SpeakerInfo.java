package com.elsavia.sdk.lib_richtext.entities;

import java.io.Serializable;

/**
 * The speaker of a text entry: the transcript's role label (rl) as id and its shown name.
 */
public class SpeakerInfo implements Serializable {
    private String id;
    private String name;

    public SpeakerInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
