/*
 * Sends HTTP requests through Retrofit and delivers each outcome to an RxJava Subscriber as a
 * RetrofitAnswer carrying an internal result code. Each public request method builds a Call from a
 * RetrofitInterface service type chosen by HTTP verb and by which of headers and body are given.
 * It then hands the Call to addCallSendRequest, which records it in mListCall and enqueues it. The
 * enqueue callback either passes the raw body on or parses it with Gson into the requested class,
 * or maps the HTTP error or transport failure to a code, and emits on the Android main thread. The
 * subscriber only ever receives onNext, and each finished call removes itself from the shared list
 * that clearRequest cancels.
 */
package com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate;

import android.util.Log;

import okio.Buffer;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Every request method returns the Call it enqueued, so a caller can cancel a single request
 * instead of all of them through clearRequest.
 */
public class RetrofitWrapper {
    /**
     * Created on the first getInstance call; instances made with the public constructor are
     * separate from this one and keep their own call lists.
     */
    private static RetrofitWrapper retrofitWrapper;
    /**
     * Message text that onFailure compares against an IOException's message; a match is treated
     * like a cancelled call and gets code 1008, which is not reported.
     */
    static String cancel = "Canceled";
    /**
     * Calls that are in flight. Entries are added before enqueueing and removed by the enqueue
     * callback on response or failure; clearRequest cancels them but leaves removal to those
     * callbacks.
     */
    List<Call<ResponseBody>> mListCall;
    /**
     * Shared client used by every request method except sendIconToServer and sendAppsToServer. It
     * has a Gson converter and a fixed base URL, and it uses OkHttp's default client and timeouts.
     */
    Retrofit retrofit;

    /**
     * Builds the shared Retrofit and an empty call list, so the request methods can run right
     * after construction.
     */
    public RetrofitWrapper() {
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://api.service.example")
                .build();
        mListCall = new ArrayList<>();
    }

    /**
     * Lazily creates the shared instance. The null check and the assignment are separate steps, so
     * two threads calling this at the same time can each build one.
     */
    public static RetrofitWrapper getInstance() {
        if (retrofitWrapper == null)
            retrofitWrapper = new RetrofitWrapper();

        return retrofitWrapper;
    }

    /**
     * Builds a dedicated OkHttpClient with 5-minute connect, write and read timeouts, and a
     * Retrofit around it, for this single POST with headers and body. The shared instance's
     * default OkHttp timeouts therefore do not apply here. A new client and Retrofit are built on
     * every call.
     */
    public <T> Call<ResponseBody> sendIconToServer(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                        final Class<T> clazz, String request, Map<String, String> headers, HashMap<String, Object> postBodyRequest) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://api.service.example")
                .client(client)
                .build();

        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PostFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    /**
     * Same as sendIconToServer, but with 3-minute timeouts; the request is a POST with headers and
     * body built from a fresh client each time.
     */
    public <T> Call<ResponseBody> sendAppsToServer(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                        final Class<T> clazz, String request, Map<String, String> headers, HashMap<String, Object> postBodyRequest) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.MINUTES)
                .writeTimeout(3, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://api.service.example")
                .client(client)
                .build();

        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PostFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    /**
     * The request string is handed to the service interface as the target, with no headers or
     * body. clazz only decides how a successful body is decoded in enqueueRequest, and requestType
     * is copied into the answer so that one subscriber can tell requests apart.
     */
    public <T> Call<ResponseBody> getRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                 final Class<T> clazz, String request) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.GetOnlyUrl.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    /**
     * Adds the given header map to the GET; the rest of the path is the same as the URL-only
     * overload.
     */
    public <T> Call<ResponseBody> getRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                 final Class<T> clazz, String request, Map<String, String> headers) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.GetFullRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    /**
     * Each verb has four overloads: URL only, URL with headers, URL with a body map, and URL with
     * both. They differ only in the RetrofitInterface type they create, and all go through
     * addCallSendRequest.
     */
    public <T> Call<ResponseBody> postRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PostUrlRequest.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> postRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request, Map<String, String> headers) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PostHeaderRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> postRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request, HashMap<String, Object> postBodyRequest) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PostBodyRequest.class).getXml(request, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    /**
     * Same service type that sendIconToServer and sendAppsToServer use, but on the shared Retrofit
     * with default timeouts.
     */
    public <T> Call<ResponseBody> postRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request, Map<String, String> headers,
                                  HashMap<String, Object> postBodyRequest) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PostFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    /**
     * PATCH overloads follow the same four-way split as POST.
     */
    public <T> Call<ResponseBody> patchRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PatchUrlRequest.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> patchRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request, Map<String, String> headers) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PatchHeaderRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> patchRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request, HashMap<String, Object> postBodyRequest) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PatchBodyRequest.class).getXml(request, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> patchRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request, Map<String, String> headers,
                                  HashMap<String, Object> postBodyRequest) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PatchFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    /**
     * PUT overloads follow the same four-way split as POST.
     */
    public <T> Call<ResponseBody> putRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                 final Class<T> clazz, String request) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PutUrlRequest.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> putRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                 final Class<T> clazz, String request, Map<String, String> headers) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PutHeaderRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> putRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                 final Class<T> clazz, String request, HashMap<String, Object> postBodyRequest) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PutBodyRequest.class).getXml(request, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> putRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                 final Class<T> clazz, String request, Map<String, String> headers,
                                 HashMap<String, Object> postBodyRequest) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.PutFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    /**
     * DELETE overloads, including ones that send a body map, follow the same four-way split.
     */
    public <T> Call<ResponseBody> deleteRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                    final Class<T> clazz, String request) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.DeleteUrlRequest.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> deleteRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                    final Class<T> clazz, String request, Map<String, String> headers) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.DeleteHeaderRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> deleteRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                    final Class<T> clazz, String request, HashMap<String, Object> postBodyRequest) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.DeleteBodyRequest.class).getXml(request, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> deleteRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                    final Class<T> clazz, String request, Map<String, String> headers,
                                    HashMap<String, Object> postBodyRequest) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.DeleteFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> headRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                     final Class<T> clazz, String request) {
        // Retrofit builds a HEAD call only as Call<Void>. Its answer, which has no body, goes through
        // the same callback.
        Call<ResponseBody> call = (Call) retrofit.create(RetrofitInterface.HeadUrlRequest.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> headRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                     final Class<T> clazz, String request, Map<String, String> headers) {
        // Raw cast for the same reason as the URL-only HEAD overload, so that the call fits the
        // Call<ResponseBody> list and callback.
        Call<ResponseBody> call = (Call) retrofit.create(RetrofitInterface.HeadHeaderRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> headRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                     final Class<T> clazz, String request, HashMap<String, Object> postBodyRequest) {
        // No raw cast here or in the next overload, because these service methods are assigned
        // straight to Call<ResponseBody>.
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.HeadBodyRequest.class).getXml(request, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> headRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                     final Class<T> clazz, String request, Map<String, String> headers,
                                     HashMap<String, Object> postBodyRequest) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.HeadFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    /**
     * OPTIONS overloads follow the same four-way split as the other verbs.
     */
    public <T> Call<ResponseBody> optionsRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                      final Class<T> clazz, String request) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.OptionsUrlRequest.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> optionsRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                      final Class<T> clazz, String request, Map<String, String> headers) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.OptionsHeaderRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> optionsRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                      final Class<T> clazz, String request, HashMap<String, Object> postBodyRequest) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.OptionsBodyRequest.class).getXml(request, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> Call<ResponseBody> optionsRequest(Subscriber<RetrofitAnswer> subscriber, final int requestType,
                                      final Class<T> clazz, String request, Map<String, String> headers,
                                      HashMap<String, Object> postBodyRequest) {
        Call<ResponseBody> call = retrofit.create(RetrofitInterface.OptionsFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    /**
     * Writes the result code, request type, decoded data and real HTTP status into the given
     * answer and returns that same object, so it can be used as a step inside an Rx map. The
     * result code passed in is 1000 for successes.
     */
    final <T> RetrofitAnswer<T> setRequestSuccesfull(RetrofitAnswer<T> responseGen, int responseCode, int requestType, T data, int serverCode) {
        responseGen.setResponceCode(responseCode);
        responseGen.setRequestType(requestType);
        responseGen.setResponceObject(data);
        responseGen.setServerCode(serverCode);
        return responseGen;
    }

    /**
     * Records a thrown error with its result code. Data and the error message from an earlier use
     * of the same answer object are not cleared.
     */
    final <T> RetrofitAnswer<T> setExceptionRequest(RetrofitAnswer<T> responseGen, int responseCode, int requestType, Throwable e) {
        responseGen.setResponceCode(responseCode);
        responseGen.setRequestType(requestType);
        responseGen.setException(e);
        return responseGen;
    }

    /**
     * Records an unsuccessful HTTP answer. The error-body text goes in as the message, and
     * responseCode is the already translated code.
     */
    final <T> RetrofitAnswer<T> setRequestError(RetrofitAnswer<T> responseGen, int responseCode, int requestType, String errorMsg) {
        responseGen.setResponceCode(responseCode);
        responseGen.setRequestType(requestType);
        responseGen.setErrorMessage(errorMsg);
        return responseGen;
    }

    /**
     * The call is listed before it is enqueued, so clearRequest can reach it even while it is
     * still queued. Enqueueing first could let a fast callback try to remove the call before it
     * was added, leaving it listed for good.
     */
    private <T> void addCallSendRequest(Call<ResponseBody> call,
                           Subscriber<RetrofitAnswer> subscriber, final int requestType, final Class<T> clazz) {
        mListCall.add(call);
        enqueueRequest(call, clazz, subscriber, requestType);
    }

    /**
     * Cancels every tracked call. A null or empty list does nothing.
     */
    public void clearRequest() {
        if (mListCall != null && mListCall.size()>0) {
            // Iterates over a copy, so that callbacks removing finished calls from mListCall
            // cannot disturb the iteration.
            Observable.from(new ArrayList<>(mListCall))
                    .filter(c -> c != null)
                    .map(tCall -> {
                        // Cancelling makes Retrofit report the call to onFailure, where it is
                        // mapped to 1008 and not passed to the subscriber. The null returned only
                        // serves as the map's output and is ignored by the empty onNext.
                        tCall.cancel();
                        return null;
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(c -> {

                    }, throwable -> {

                    });
        }
    }

    /**
     * Enqueues the call on OkHttp's threads and turns its outcome into one RetrofitAnswer for the
     * subscriber. Each Rx chain below does its work on an io or new thread and delivers on the
     * Android main thread.
     */
    private <T> void enqueueRequest(Call<ResponseBody> call, final Class<T> clazz,
                                    Subscriber<RetrofitAnswer> subscriber, final int requestType) {
        call.enqueue(new Callback<ResponseBody>() {
            // One answer object per call, shared by the success, error and failure paths. The
            // setters mutate it, so an error handler that runs after a partial success reuses the
            // fields already set.
            RetrofitAnswer retrofitAnswer = new RetrofitAnswer();

            @Override
            public void onResponse(Call<ResponseBody> currentCall, final Response<ResponseBody> response) {
                // With no subscriber the outcome is discarded, but the call is still removed from
                // the list below.
                if (subscriber != null) {
                    if (response.isSuccessful()) {
                        // True when clazz is ResponseBody itself or a supertype of it, such as
                        // Object. The body is then handed over unread as the answer's data.
                        if (clazz.isAssignableFrom(ResponseBody.class)) {
                            Observable.just(response)
                                    .map(Response::body)
                                    .map(responseBody -> setRequestSuccesfull(retrofitAnswer, 1000,
                                            requestType, responseBody, response.code()))
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                    .subscribe(subscriber::onNext, throwable -> {
                                        // An error anywhere in the raw-body chain is reported as
                                        // code 1100 with the Throwable attached.
                                        setExceptionRequest(retrofitAnswer, 1100, requestType, throwable);
                                        subscriber.onNext(retrofitAnswer);
                                    });
                        } else {
                            // Reads the whole body as a string, then Gson maps it onto clazz. For
                            // example, a JSON object with clazz set to a matching model class
                            // yields that model, while an empty body string yields null data that
                            // is still reported as success.
                            Observable.just(response)
                                    .map(Response::body)
                                    .map(responseBody -> {
                                        try {
                                            return responseBody.string();
                                        } catch (IOException e) {
                                            // Wraps the checked IOException in an unchecked one so
                                            // that it leaves the lambda and reaches the error
                                            // handler below.
                                            throw rx.exceptions.Exceptions.propagate(e);
                                        }
                                    })
                                    .map(s -> {
                                        // A default Gson instance is made per response, so no
                                        // custom type adapters or naming policies apply.
                                        com.google.gson.Gson gson = new com.google.gson.Gson();
                                        return gson.fromJson(s, clazz);
                                    })
                                    .map(data -> setRequestSuccesfull(retrofitAnswer, 1000,
                                            requestType, data, response.code()))
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                    .subscribe(subscriber::onNext, e -> {
                                        // Read and parse failures are logged by exception class
                                        // and message, then reported with code 1006. A null body,
                                        // as in an answer without content, also ends up here
                                        // because string() is called on it.
                                        Log.e("Anti_Social", String.valueOf(e != null ? e.getClass() : null));
                                        Log.e("Anti_Social", String.valueOf(e != null ? e.getMessage() : null));
                                        setExceptionRequest(retrofitAnswer, 1006, requestType, e);
                                        subscriber.onNext(retrofitAnswer);
                                    }, () -> {
                                    });
                        }
                    } else {
                        // Non-2xx branch: the error body is read as text first, and that text
                        // becomes the answer's error message.
                        Observable.just(response)
                                .map(Response::errorBody)
                                .map(responseError -> {
                                    try {
                                        return responseError.string();
                                    } catch (IOException e) {
                                        throw rx.exceptions.Exceptions.propagate(e);
                                    }
                                })
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .subscribe(errorBodyString ->
                                                Observable.just(response)
                                                        .map(Response::code)
                                                        .map(responseCode -> {
                                                            // Translates HTTP status into result codes: 2 and 0
                                                            // become 1001, the same code used for an unknown
                                                            // host. 401 becomes 1004, 400 becomes 1003, 404
                                                            // becomes 1002, and any other status passes through
                                                            // unchanged. For example, a 500 answer is reported
                                                            // with code 500 and the error-body text.
                                                            if (responseCode == 2) {
                                                                return 1001;
                                                            }
                                                            if (responseCode == 401) {
                                                                return 1004;
                                                            }
                                                            if (responseCode == 0) {
                                                                return 1001;
                                                            }
                                                            if (responseCode == 400) {
                                                                return 1003;
                                                            }
                                                            if (responseCode == 404) {
                                                                return 1002;
                                                            }
                                                            return responseCode;
                                                        })
                                                        .map(responseCode -> setRequestError(retrofitAnswer, responseCode,
                                                                requestType, errorBodyString))
                                                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                                        .subscribeOn(rx.schedulers.Schedulers.newThread())
                                                        .subscribe(subscriber::onNext, e -> {
                                                            // If building the error answer fails, the code is
                                                            // 1100.
                                                            setExceptionRequest(retrofitAnswer, 1100, requestType, e);
                                                            subscriber.onNext(retrofitAnswer);
                                                        })
                                        , e -> {
                                            Log.e("Anti_Social", String.valueOf(e != null ? e.getClass() : null));
                                            Log.e("Anti_Social", String.valueOf(e != null ? e.getMessage() : null));
                                            // Failing to read the error body gives code 1005, and
                                            // the status code is not translated in that case.
                                            setExceptionRequest(retrofitAnswer, 1005, requestType, e);
                                            subscriber.onNext(retrofitAnswer);
                                        }
                                        , () -> {
                                        });
                    }
                }
                // Removes the call captured by enqueueRequest, not the currentCall parameter. This
                // runs right after the Rx chains are started, so the call may leave the list
                // before the subscriber is notified.
                if (mListCall != null)
                    mListCall.remove(call);
            }

            // Transport-level failures, including cancellation, arrive here instead of onResponse.
            @Override
            public void onFailure(Call<ResponseBody> currentCall, Throwable t) {
                if (subscriber != null) {
                    Observable.just(t)
                            .map(throwable -> {

                                // Checks run in order: UnknownHostException gives 1001, then any
                                // SocketException gives 1009, then a cancelled call or an
                                // IOException whose message matches cancel gives 1008, and
                                // everything else gives 1100. Because the socket check comes
                                // first, a SocketException on a cancelled call yields 1009. A
                                // java.net.SocketTimeoutException is not a SocketException, so a
                                // timeout yields 1100 and is reported, while a ConnectException is
                                // one and is dropped.
                                if (throwable instanceof UnknownHostException)
                                    return 1001;
                                else {
                                    if (throwable instanceof SocketException)
                                        return 1009;
                                    if (currentCall.isCanceled() || throwable instanceof IOException && cancel.equals(throwable.getMessage())) {
                                        return 1008;
                                    } else {
                                        return 1100;
                                    }
                                }
                            })
                            .map(errorCode -> setExceptionRequest(retrofitAnswer, errorCode, requestType, t))
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .subscribe(returned -> {
                                        // cancelled and socket failures are not reported
                                        if (returned.getResponceCode() != 1008) {
                                            // For 1008 and 1009 the subscriber receives nothing at
                                            // all, because nothing else in this class signals
                                            // completion to it.
                                            if (returned.getResponceCode() != 1009) {

                                                subscriber.onNext(returned);
                                            }
                                        }
                                    }
                                    , throwable -> {
                                        // If building the failure answer throws, the answer is
                                        // reported with code 1100 and the new Throwable, replacing
                                        // the code set earlier.
                                        setExceptionRequest(retrofitAnswer, 1100, requestType, throwable);
                                        subscriber.onNext(retrofitAnswer);
                                    }
                                    , () -> {
                                    });
                }
                // As in onResponse, the call leaves the list whether or not a subscriber was
                // given.
                if (mListCall != null)
                    mListCall.remove(call);
            }
        });
    }

    /**
     * Writes a request body into an okio Buffer and decodes it as UTF-8. A null body gives an
     * empty string, and an IOException while writing gives a fixed text instead of throwing.
     */
    private String bodyToString(final RequestBody request){

        try {
            final Buffer buffer = new Buffer();
            if(request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
