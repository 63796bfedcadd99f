package com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate;

import android.util.Log;

import c.c_2;

import d.b.a.a_2;
import d.b_2;
import d.d_2;
import d.m;
import d.n;

import f.d.e.f_2;
import f.e_2;
import f.k;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.w;

public class RetrofitWrapper {
    private static RetrofitWrapper retrofitWrapper;
    static String cancel = "Canceled";
    List<b_2<ac>> mListCall;
    n retrofit;

    public RetrofitWrapper() {
        retrofit = new n.a_2()
                .a(a_2.By())
                .du("http://api.service.example")
                .Bu();
        mListCall = new ArrayList<>();
    }

    public static RetrofitWrapper getInstance() {
        if (retrofitWrapper == null)
            retrofitWrapper = new RetrofitWrapper();

        return retrofitWrapper;
    }

    public <T> b_2<ac> sendIconToServer(k<RetrofitAnswer> subscriber, final int requestType,
                        final Class<T> clazz, String request, Map<String, String> headers, HashMap<String, Object> postBodyRequest) {
        w client = new w.a_2()
                .c(5, TimeUnit.MINUTES)
                .e(5, TimeUnit.MINUTES)
                .d(5, TimeUnit.MINUTES)
                .zm();
        n retrofit = new n.a_2()
                .a(a_2.By())
                .du("http://api.service.example")
                .a(client)
                .Bu();

        b_2<ac> call = retrofit.R(RetrofitInterface.PostFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> sendAppsToServer(k<RetrofitAnswer> subscriber, final int requestType,
                                        final Class<T> clazz, String request, Map<String, String> headers, HashMap<String, Object> postBodyRequest) {
        w client = new w.a_2()
                .c(3, TimeUnit.MINUTES)
                .e(3, TimeUnit.MINUTES)
                .d(3, TimeUnit.MINUTES)
                .zm();
        n retrofit = new n.a_2()
                .a(a_2.By())
                .du("http://api.service.example")
                .a(client)
                .Bu();

        b_2<ac> call = retrofit.R(RetrofitInterface.PostFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> getRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                 final Class<T> clazz, String request) {
        b_2<ac> call = retrofit.R(RetrofitInterface.GetOnlyUrl.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> getRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                 final Class<T> clazz, String request, Map<String, String> headers) {
        b_2<ac> call = retrofit.R(RetrofitInterface.GetFullRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> postRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request) {
        b_2<ac> call = retrofit.R(RetrofitInterface.PostUrlRequest.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> postRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request, Map<String, String> headers) {
        b_2<ac> call = retrofit.R(RetrofitInterface.PostHeaderRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> postRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request, HashMap<String, Object> postBodyRequest) {
        b_2<ac> call = retrofit.R(RetrofitInterface.PostBodyRequest.class).getXml(request, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> postRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request, Map<String, String> headers,
                                  HashMap<String, Object> postBodyRequest) {
        b_2<ac> call = retrofit.R(RetrofitInterface.PostFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> patchRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request) {
        b_2<ac> call = retrofit.R(RetrofitInterface.PatchUrlRequest.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> patchRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request, Map<String, String> headers) {
        b_2<ac> call = retrofit.R(RetrofitInterface.PatchHeaderRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> patchRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request, HashMap<String, Object> postBodyRequest) {
        b_2<ac> call = retrofit.R(RetrofitInterface.PatchBodyRequest.class).getXml(request, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> patchRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                  final Class<T> clazz, String request, Map<String, String> headers,
                                  HashMap<String, Object> postBodyRequest) {
        b_2<ac> call = retrofit.R(RetrofitInterface.PatchFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> putRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                 final Class<T> clazz, String request) {
        b_2<ac> call = retrofit.R(RetrofitInterface.PutUrlRequest.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> putRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                 final Class<T> clazz, String request, Map<String, String> headers) {
        b_2<ac> call = retrofit.R(RetrofitInterface.PutHeaderRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> putRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                 final Class<T> clazz, String request, HashMap<String, Object> postBodyRequest) {
        b_2<ac> call = retrofit.R(RetrofitInterface.PutBodyRequest.class).getXml(request, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> putRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                 final Class<T> clazz, String request, Map<String, String> headers,
                                 HashMap<String, Object> postBodyRequest) {
        b_2<ac> call = retrofit.R(RetrofitInterface.PutFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> deleteRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                    final Class<T> clazz, String request) {
        b_2<ac> call = retrofit.R(RetrofitInterface.DeleteUrlRequest.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> deleteRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                    final Class<T> clazz, String request, Map<String, String> headers) {
        b_2<ac> call = retrofit.R(RetrofitInterface.DeleteHeaderRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> deleteRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                    final Class<T> clazz, String request, HashMap<String, Object> postBodyRequest) {
        b_2<ac> call = retrofit.R(RetrofitInterface.DeleteBodyRequest.class).getXml(request, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> deleteRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                    final Class<T> clazz, String request, Map<String, String> headers,
                                    HashMap<String, Object> postBodyRequest) {
        b_2<ac> call = retrofit.R(RetrofitInterface.DeleteFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> headRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                     final Class<T> clazz, String request) {
        b_2<ac> call = retrofit.R(RetrofitInterface.HeadUrlRequest.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> headRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                     final Class<T> clazz, String request, Map<String, String> headers) {
        b_2<ac> call = retrofit.R(RetrofitInterface.HeadHeaderRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> headRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                     final Class<T> clazz, String request, HashMap<String, Object> postBodyRequest) {
        b_2<ac> call = retrofit.R(RetrofitInterface.HeadBodyRequest.class).getXml(request, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> headRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                     final Class<T> clazz, String request, Map<String, String> headers,
                                     HashMap<String, Object> postBodyRequest) {
        b_2<ac> call = retrofit.R(RetrofitInterface.HeadFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> optionsRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                      final Class<T> clazz, String request) {
        b_2<ac> call = retrofit.R(RetrofitInterface.OptionsUrlRequest.class).getXml(request);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> optionsRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                      final Class<T> clazz, String request, Map<String, String> headers) {
        b_2<ac> call = retrofit.R(RetrofitInterface.OptionsHeaderRequest.class).getXml(request, headers);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> optionsRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                      final Class<T> clazz, String request, HashMap<String, Object> postBodyRequest) {
        b_2<ac> call = retrofit.R(RetrofitInterface.OptionsBodyRequest.class).getXml(request, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    public <T> b_2<ac> optionsRequest(k<RetrofitAnswer> subscriber, final int requestType,
                                      final Class<T> clazz, String request, Map<String, String> headers,
                                      HashMap<String, Object> postBodyRequest) {
        b_2<ac> call = retrofit.R(RetrofitInterface.OptionsFullRequest.class).getXml(request, headers, postBodyRequest);
        addCallSendRequest(call, subscriber, requestType, clazz);
        return call;
    }

    final <T> RetrofitAnswer<T> setRequestSuccesfull(RetrofitAnswer<T> responseGen, int responseCode, int requestType, T data, int serverCode) {
        responseGen.setResponceCode(responseCode);
        responseGen.setRequestType(requestType);
        responseGen.setResponceObject(data);
        responseGen.setServerCode(serverCode);
        return responseGen;
    }

    final <T> RetrofitAnswer<T> setExceptionRequest(RetrofitAnswer<T> responseGen, int responseCode, int requestType, Throwable e) {
        responseGen.setResponceCode(responseCode);
        responseGen.setRequestType(requestType);
        responseGen.setException(e);
        return responseGen;
    }

    final <T> RetrofitAnswer<T> setRequestError(RetrofitAnswer<T> responseGen, int responseCode, int requestType, String errorMsg) {
        responseGen.setResponceCode(responseCode);
        responseGen.setRequestType(requestType);
        responseGen.setErrorMessage(errorMsg);
        return responseGen;
    }

    private <T> void addCallSendRequest(b_2<ac> call,
                           k<RetrofitAnswer> subscriber, final int requestType, final Class<T> clazz) {
        mListCall.add(call);
        enqueueRequest(call, clazz, subscriber, requestType);
    }

    public void clearRequest() {
        if (mListCall != null && mListCall.size()>0) {
            e_2.g(mListCall)
                    .a(c -> c != null)
                    .b(tCall -> {
                        tCall.cancel();
                        return null;
                    })
                    .d(f.g.a_2.Cu())
                    .c(f.a.b.a_2.BP())
                    .a(c -> {

                    }, throwable -> {

                    });
        }
    }

    private <T> void enqueueRequest(b_2<ac> call, final Class<T> clazz,
                                    k<RetrofitAnswer> subscriber, final int requestType) {
        call.a(new d_2<ac>() {
            RetrofitAnswer retrofitAnswer = new RetrofitAnswer();

            @Override
            public void onResponse(b_2<ac> currentCall, final m<ac> response) {
                if (subscriber != null) {
                    if (response.bGt.zu()) {
                        if (clazz.isAssignableFrom(ac.class)) {
                            f_2.bg(response)
                                    .b(m::Bs)
                                    .b(responseBody -> setRequestSuccesfull(retrofitAnswer, 1000,
                                            requestType, responseBody, response.xY()))
                                    .c(f.a.b.a_2.BP())
                                    .d(f.g.a_2.Cu())
                                    .a(subscriber::onNext, throwable -> {
                                        setExceptionRequest(retrofitAnswer, 1100, requestType, throwable);
                                        subscriber.onNext(retrofitAnswer);
                                    });
                        } else {
                            f_2.bg(response)
                                    .b(m::Bs)
                                    .b(responseBody -> {
                                        try {
                                            return responseBody.zA();
                                        } catch (IOException e) {
                                            throw f.b.b_2.e(e);
                                        }
                                    })
                                    .b(s -> {
                                        com.google.b.f_2 gson = new com.google.b.f_2();
                                        return gson.a(s, clazz);
                                    })
                                    .b(data -> setRequestSuccesfull(retrofitAnswer, 1000,
                                            requestType, data, response.xY()))
                                    .c(f.a.b.a_2.BP())
                                    .d(f.g.a_2.Cu())
                                    .a(subscriber::onNext, e -> {
                                        Log.e("Anti_Social", String.valueOf(e != null ? e.getClass() : null));
                                        Log.e("Anti_Social", String.valueOf(e != null ? e.getMessage() : null));
                                        setExceptionRequest(retrofitAnswer, 1006, requestType, e);
                                        subscriber.onNext(retrofitAnswer);
                                    }, () -> {
                                    });
                        }
                    } else {
                        f_2.bg(response)
                                .b(m::Bt)
                                .b(responseError -> {
                                    try {
                                        return responseError.zA();
                                    } catch (IOException e) {
                                        throw f.b.b_2.e(e);
                                    }
                                })
                                .c(f.a.b.a_2.BP())
                                .d(f.g.a_2.Cu())
                                .a(errorBodyString ->
                                                f_2.bg(response)
                                                        .b(m::xY)
                                                        .b(responseCode -> {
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
                                                        .b(responseCode -> setRequestError(retrofitAnswer, responseCode,
                                                                requestType, errorBodyString))
                                                        .c(f.a.b.a_2.BP())
                                                        .d(f.g.a_2.Cs())
                                                        .a(subscriber::onNext, e -> {
                                                            setExceptionRequest(retrofitAnswer, 1100, requestType, e);
                                                            subscriber.onNext(retrofitAnswer);
                                                        })
                                        , e -> {
                                            Log.e("Anti_Social", String.valueOf(e != null ? e.getClass() : null));
                                            Log.e("Anti_Social", String.valueOf(e != null ? e.getMessage() : null));
                                            setExceptionRequest(retrofitAnswer, 1005, requestType, e);
                                            subscriber.onNext(retrofitAnswer);
                                        }
                                        , () -> {
                                        });
                    }
                }
                if (mListCall != null)
                    mListCall.remove(call);
            }

            @Override
            public void onFailure(b_2<ac> currentCall, Throwable t) {
                if (subscriber != null) {
                    f_2.bg(t)
                            .b(throwable -> {

                                if (throwable instanceof UnknownHostException)
                                    return 1001;
                                else {
                                    if (throwable instanceof SocketException)
                                        return 1009;
                                    if (throwable instanceof IOException || throwable.getMessage().equals(cancel)) {
                                        return 1008;
                                    } else {
                                        return 1100;
                                    }
                                }
                            })
                            .b(errorCode -> setExceptionRequest(retrofitAnswer, errorCode, requestType, t))
                            .c(f.a.b.a_2.BP())
                            .d(f.g.a_2.Cu())
                            .a(returned -> {
                                        // cancelled and socket failures are not reported
                                        if (returned.getResponceCode() != 1008) {
                                            if (returned.getResponceCode() != 1009) {

                                                subscriber.onNext(returned);
                                            }
                                        }
                                    }
                                    , throwable -> {
                                        setExceptionRequest(retrofitAnswer, 1100, requestType, throwable);
                                        subscriber.onNext(retrofitAnswer);
                                    }
                                    , () -> {
                                    });
                }
                if (mListCall != null)
                    mListCall.remove(call);
            }
        });
    }

    private String bodyToString(final aa request){

        try {
            final c_2 buffer = new c_2();
            if(request != null)
                request.a(buffer);
            else
                return "";
            return buffer.AK();
        } catch (final IOException e) {
            return "did not work";
        }
    }
}
