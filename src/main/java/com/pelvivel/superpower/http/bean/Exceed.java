package com.pelvivel.superpower.http.bean;

/** The server's restricted check: 1 where the user is over the limit ({@link #exceed}) or in a restricted area ({@link #area}). */
public class Exceed {
    public int exceed;
    public int area;
}
