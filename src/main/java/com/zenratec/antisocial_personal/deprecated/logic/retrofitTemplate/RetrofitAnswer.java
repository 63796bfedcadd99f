package com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate;

/**
 * What RetrofitWrapper hands to a request's subscriber: the request type the caller chose, the
 * answer code (1000 success, 1001 no connection, 1003 bad request, 1004 authorization error, other
 * codes for other failures), the parsed object on success and the error body otherwise. Written
 * from its callers.
 */
public class RetrofitAnswer<T> {

    private int responceCode;
    private int requestType;
    private T responceObject;
    private int serverCode;
    private Throwable exception;
    private String errorMessage;

    public int getResponceCode() {
        return responceCode;
    }

    public void setResponceCode(int responceCode) {
        this.responceCode = responceCode;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public T getResponceObject() {
        return responceObject;
    }

    public void setResponceObject(T responceObject) {
        this.responceObject = responceObject;
    }

    public void setServerCode(int serverCode) {
        this.serverCode = serverCode;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
