/*
 * Declares Retrofit service interfaces, one request shape per nested interface, for code that
 * sends requests to arbitrary URLs and reads the raw reply. A caller builds an implementation with
 * Retrofit.create, calls getXml, and gets a Call that sends nothing until execute or enqueue runs
 * it. Most variants return an unconverted ResponseBody, which the caller parses and must close;
 * the HEAD variants that take only a URL, or a URL and headers, return Void instead.
 */
package com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.OPTIONS;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Each nested interface binds one HTTP verb to one parameter set. "Url" means the URL only, "Body"
 * adds a body, "Header" adds headers, and "Full" adds both. The annotation alone picks the verb,
 * since every method is named getXml.
 */
public class RetrofitInterface {
    public interface GetOnlyUrl {
        /**
         * The annotation has no path, so the string passed as url is used whole, or resolved
         * against the Retrofit base URL if it is relative.
         */
        @GET
        Call<ResponseBody> getXml(@Url String url);
    }

    public interface GetFullRequest {
        /**
         * Each map entry becomes a request header; there is no GET variant with a body.
         */
        @GET
        Call<ResponseBody> getXml(@Url String url, @HeaderMap Map<String, String> headers);
    }

    public interface PostUrlRequest {
        @POST
        Call<ResponseBody> getXml(@Url String url);
    }

    public interface PostBodyRequest {
        /**
         * The HashMap is serialized by a converter registered on the Retrofit instance; without
         * one that can handle it, building the call fails.
         */
        @POST
        Call<ResponseBody> getXml(@Url String url, @Body HashMap<String, Object> body);
    }

    public interface PostHeaderRequest {
        @POST
        Call<ResponseBody> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers);
    }

    public interface PostFullRequest {
        /**
         * Headers and body follow the same rules as the single-part variants.
         */
        @POST
        Call<ResponseBody> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);
    }

    public interface PatchUrlRequest {
        @PATCH
        Call<ResponseBody> getXml(@Url String url);
    }

    public interface PatchBodyRequest {
        @PATCH
        Call<ResponseBody> getXml(@Url String url, @Body HashMap<String, Object> body);
    }

    public interface PatchHeaderRequest {
        @PATCH
        Call<ResponseBody> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers);
    }

    public interface PatchFullRequest {
        @PATCH
        Call<ResponseBody> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);
    }

    public interface PutUrlRequest {
        @PUT
        Call<ResponseBody> getXml(@Url String url);
    }

    public interface PutBodyRequest {
        @PUT
        Call<ResponseBody> getXml(@Url String url, @Body HashMap<String, Object> body);
    }

    public interface PutHeaderRequest {
        @PUT
        Call<ResponseBody> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers);
    }

    public interface PutFullRequest {
        @PUT
        Call<ResponseBody> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);
    }

    public interface DeleteUrlRequest {
        @DELETE
        Call<ResponseBody> getXml(@Url String url);
    }

    public interface DeleteBodyRequest {
        @HTTP(method = "DELETE", hasBody = true)
        Call<ResponseBody> getXml(@Url String url, @Body HashMap<String, Object> body);
    }

    public interface DeleteHeaderRequest {
        @DELETE
        Call<ResponseBody> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers);
    }

    public interface DeleteFullRequest {
        @HTTP(method = "DELETE", hasBody = true)
        Call<ResponseBody> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);
    }

    public interface HeadUrlRequest {
        /**
         * A HEAD reply has no body, and Retrofit requires Void as the response type for a plain
         * HEAD method.
         */
        @HEAD
        Call<Void> getXml(@Url String url);
    }

    public interface HeadBodyRequest {
        @HEAD
        Call<ResponseBody> getXml(@Url String url, @Body HashMap<String, Object> body);
    }

    public interface HeadHeaderRequest {
        @HEAD
        Call<Void> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers);
    }

    public interface HeadFullRequest {
        @HEAD
        Call<ResponseBody> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);
    }

    public interface OptionsUrlRequest {
        @OPTIONS
        Call<ResponseBody> getXml(@Url String url);
    }

    public interface OptionsBodyRequest {
        @HTTP(method = "OPTIONS", hasBody = true)
        Call<ResponseBody> getXml(@Url String url, @Body HashMap<String, Object> body);
    }

    public interface OptionsHeaderRequest {
        @OPTIONS
        Call<ResponseBody> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers);
    }

    public interface OptionsFullRequest {
        @HTTP(method = "OPTIONS", hasBody = true)
        Call<ResponseBody> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);
    }
}
