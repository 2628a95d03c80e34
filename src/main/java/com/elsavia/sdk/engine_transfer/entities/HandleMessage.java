package com.elsavia.sdk.engine_transfer.entities;

/**
 * What a manager posts to its handler: an int, two strings and two objects, filled by the
 * constructor that fits the message and read back by the handler through the getters.
 */
public class HandleMessage {
    private int arg1;
    private String str1;
    private String str2;
    private Object obj1;
    private Object obj2;

    /**
     * A listener and its result.
     */
    public HandleMessage(Object obj1, Object obj2) {
        this.obj1 = obj1;
        this.obj2 = obj2;
    }

    /**
     * An error code, its description and the listener to tell.
     */
    public HandleMessage(int arg1, String str1, Object obj1) {
        this.arg1 = arg1;
        this.str1 = str1;
        this.obj1 = obj1;
    }

    /**
     * A code (error or status), then two strings, e.g. description and record id.
     */
    public HandleMessage(int arg1, String str1, String str2) {
        this.arg1 = arg1;
        this.str1 = str1;
        this.str2 = str2;
    }

    public HandleMessage(int arg1, String str1, String str2, Object obj1) {
        this.arg1 = arg1;
        this.str1 = str1;
        this.str2 = str2;
        this.obj1 = obj1;
    }

    public int getArg1() {
        return arg1;
    }

    public String getStr1() {
        return str1;
    }

    public String getStr2() {
        return str2;
    }

    public Object getObj1() {
        return obj1;
    }

    public Object getObj2() {
        return obj2;
    }
}
