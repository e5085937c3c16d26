package com.lzy.okgo.model;

/** Stand-in for OkGo's model.Response: the converted body, or the failure, with the HTTP code and message. */
public final class Response<T> {
    private final T body;
    private final int code;
    private final String message;
    private final Throwable exception;

    public Response(T body, int code, String message, Throwable exception) {
        this.body = body;
        this.code = code;
        this.message = message;
        this.exception = exception;
    }

    public T body() { return body; }

    /** HTTP status, or -1 when no answer came. */
    public int code() { return code; }

    /** HTTP reason phrase, or the failure's message when no answer came. */
    public String message() { return message; }

    public Throwable getException() { return exception; }
}
