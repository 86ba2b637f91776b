package com.telmera.wiline.event;

/**
 * Carries a code and a message, both fixed when it is built.
 */
public class Result {
    private int code;
    private String message;

    public Result(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
