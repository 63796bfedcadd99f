package com.zenratec.antisocial_personal.logic.retrofitTemplate;

import java.util.HashMap;
import java.util.Map;

import d.ac;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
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
        @GET
        Call<ac> getXml(@Url String url);
    }

    public interface GetFullRequest {
        @GET
        Call<ac> getXml(@Url String url, @HeaderMap Map<String, String> headers);
    }

    public interface PostUrlRequest {
        @POST
        Call<ac> getXml(@Url String url);
    }

    public interface PostBodyRequest {
        @POST
        Call<ac> getXml(@Url String url, @Body HashMap<String, Object> body);
    }

    public interface PostHeaderRequest {
        @POST
        Call<ac> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers);
    }

    public interface PostFullRequest {
        /**
         * Headers and body follow the same rules as the single-part variants.
         */
        @POST
        Call<ac> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);
    }

    public interface PatchUrlRequest {
        @PATCH
        Call<ac> getXml(@Url String url);
    }

    public interface PatchBodyRequest {
        @PATCH
        Call<ac> getXml(@Url String url, @Body HashMap<String, Object> body);
    }

    public interface PatchHeaderRequest {
        @PATCH
        Call<ac> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers);
    }

    public interface PatchFullRequest {
        @PATCH
        Call<ac> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);
    }

    public interface PutUrlRequest {
        @PUT
        Call<ac> getXml(@Url String url);
    }

    public interface PutBodyRequest {
        @PUT
        Call<ac> getXml(@Url String url, @Body HashMap<String, Object> body);
    }

    public interface PutHeaderRequest {
        @PUT
        Call<ac> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers);
    }

    public interface PutFullRequest {
        @PUT
        Call<ac> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);
    }

    public interface DeleteUrlRequest {
        @DELETE
        Call<ac> getXml(@Url String url);
    }

    public interface DeleteBodyRequest {
        @DELETE
        Call<ac> getXml(@Url String url, @Body HashMap<String, Object> body);
    }

    public interface DeleteHeaderRequest {
        @DELETE
        Call<ac> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers);
    }

    public interface DeleteFullRequest {
        @DELETE
        Call<ac> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);
    }

    public interface HeadUrlRequest {
        @HEAD
        Call<ac> getXml(@Url String url);
    }

    public interface HeadBodyRequest {
        @HEAD
        Call<ac> getXml(@Url String url, @Body HashMap<String, Object> body);
    }

    public interface HeadHeaderRequest {
        @HEAD
        Call<ac> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers);
    }

    public interface HeadFullRequest {
        @HEAD
        Call<ac> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);
    }

    public interface OptionsUrlRequest {
        @OPTIONS
        Call<ac> getXml(@Url String url);
    }

    public interface OptionsBodyRequest {
        @OPTIONS
        Call<ac> getXml(@Url String url, @Body HashMap<String, Object> body);
    }

    public interface OptionsHeaderRequest {
        @OPTIONS
        Call<ac> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers);
    }

    public interface OptionsFullRequest {
        @OPTIONS
        Call<ac> getXml(@Url String url,
                        @HeaderMap Map<String, String> headers, @Body HashMap<String, Object> body);
    }
}
