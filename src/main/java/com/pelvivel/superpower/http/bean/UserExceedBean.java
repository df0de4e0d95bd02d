package com.pelvivel.superpower.http.bean;

/** The server's answer to the restricted check. */
public class UserExceedBean {
    public int code;
    public String msg;
    public Exceed data;
}
