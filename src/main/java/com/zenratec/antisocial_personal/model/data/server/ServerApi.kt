/*
 * Declares the server's HTTP endpoints for Retrofit, which turns each method into a request
 * relative to the client's base URL. Each result is an RxJava Single carrying the parsed body, or
 * a Completable that only signals success or failure. No request is sent until a returned stream
 * is subscribed. Every path starts with the "api/" prefix except the push device registration.
 * @Field values are sent URL-encoded as a form, while @Body objects go through the client's
 * converter.
 */
package com.zenratec.antisocial_personal.model.data.server

import com.zenratec.antisocial_personal.deprecated.logic.model.LanguageCollection
import com.zenratec.antisocial_personal.entities.AccessPersonalAccount
import com.zenratec.antisocial_personal.entities.Account
import com.zenratec.antisocial_personal.entities.BlockingType
import com.zenratec.antisocial_personal.entities.ChartPeriod
import com.zenratec.antisocial_personal.entities.CheckPinCode
import com.zenratec.antisocial_personal.entities.CheckTrial
import com.zenratec.antisocial_personal.entities.DailyLaunchesStatistic
import com.zenratec.antisocial_personal.entities.DailyUnlocksStatistic
import com.zenratec.antisocial_personal.entities.DailyUsageStatistic
import com.zenratec.antisocial_personal.entities.FcmDevicePlatform
import com.zenratec.antisocial_personal.entities.ForgetPinCode
import com.zenratec.antisocial_personal.entities.HourlyLaunchesStatistic
import com.zenratec.antisocial_personal.entities.HourlyUnlocksStatistic
import com.zenratec.antisocial_personal.entities.HourlyUsageStatistic
import com.zenratec.antisocial_personal.entities.LastStatisticUpdate
import com.zenratec.antisocial_personal.entities.MainStatistic
import com.zenratec.antisocial_personal.entities.ReportAnswer
import com.zenratec.antisocial_personal.entities.Share
import com.zenratec.antisocial_personal.entities.UpdateApps
import com.zenratec.antisocial_personal.entities.UpdateIcons
import com.zenratec.antisocial_personal.entities.UsedLimitStatistic
import com.zenratec.antisocial_personal.entities.api.ApiAppsBody
import com.zenratec.antisocial_personal.entities.api.ApiBlockingMode
import com.zenratec.antisocial_personal.entities.api.ApiConvertAnonymousUser
import com.zenratec.antisocial_personal.entities.api.ApiConvertAnonymousUserBody
import com.zenratec.antisocial_personal.entities.api.ApiIconsBody
import com.zenratec.antisocial_personal.entities.api.ApiLaunchedApp
import com.zenratec.antisocial_personal.entities.api.ApiLaunchedAppsBody
import com.zenratec.antisocial_personal.entities.api.ApiUpdateAppsBlockBody

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ServerApi {

    companion object {
        /**
         * Joined to each path at compile time, so getAccountInfo requests "api/account_info/"
         * under the base URL.
         */
        private const val API = "api/"
    }

    // region Common
    @GET("${API}get_languages/")
    fun getLanguages(): Single<LanguageCollection>

    @GET("${API}account_info/")
    fun getAccountInfo(): Single<Account>

    @GET("${API}check_trial_status/")
    fun checkTrial(): Single<CheckTrial>

    @FormUrlEncoded
    @POST("${API}access_personal_account/")
    fun accessPersonalAccount(
            @Field("device_id") deviceId: String,
            @Field("device_name") deviceName: String
    ): Single<AccessPersonalAccount>
    // endregion

    // region Blocking
    @POST("${API}user/block/{blocking_type}/")
    fun setBlockingMode(
            @Path("blocking_type") blockingType: BlockingType,
            @Body body: ApiBlockingMode
    ): Completable

    /**
     * The device id becomes a query parameter, so for id 42 the request ends with
     * "api/apps/?device_id=42".
     */
    @GET("${API}apps/")
    fun getApps(
            @Query("device_id") deviceId: String
    ): Single<ApiAppsBody>

    /**
     * This and the next two methods share one path and body type, differ only in HTTP method, and
     * all parse an UpdateApps reply.
     */
    @POST("${API}apps/upload/")
    fun uploadApps(
            @Body body: ApiAppsBody
    ): Single<UpdateApps>

    @HTTP(method = "DELETE", path = "${API}apps/upload/", hasBody = true)
    fun deleteApps(@Body body: ApiAppsBody): Single<UpdateApps>

    @PATCH("${API}apps/upload/")
    fun updateApps(
            @Body body: ApiAppsBody
    ): Single<UpdateApps>

    /**
     * Returns a Completable, so no response body is parsed and only success or failure reaches the
     * caller.
     */
    @POST("${API}apps/update_block/")
    fun updateAppsBlock(@Body body: ApiUpdateAppsBlockBody): Completable

    @POST("${API}apps/upload_icons/")
    fun uploadIcons(
            @Body body: ApiIconsBody
    ): Single<UpdateIcons>

    /**
     * The six statistic queries share one shape: the ChartPeriod fills {period} through the
     * client's string conversion, and device id and tz become query parameters, e.g.
     * "?device_id=42&tz=3.0" for a tz of 3f.
     */
    @GET("${API}stats/launches/daily/{period}/")
    fun getDailyLaunchesStatistic(
            @Path("period") period: ChartPeriod,
            @Query("device_id") deviceId: String,
            @Query("tz") tz: Float
    ): Single<DailyLaunchesStatistic>

    @GET("${API}stats/unlocks/daily/{period}/")
    fun getDailyUnlocksStatistic(
            @Path("period") period: ChartPeriod,
            @Query("device_id") deviceId: String,
            @Query("tz") tz: Float
    ): Single<DailyUnlocksStatistic>

    /**
     * The usage queries have no "launches" or "unlocks" segment, e.g. "api/stats/daily/{period}/".
     */
    @GET("${API}stats/daily/{period}/")
    fun getDailyUsageStatistic(
            @Path("period") period: ChartPeriod,
            @Query("device_id") deviceId: String,
            @Query("tz") tz: Float
    ): Single<DailyUsageStatistic>

    @GET("${API}stats/launches/hourly/{period}/")
    fun getHourlyLaunchesStatistic(
            @Path("period") period: ChartPeriod,
            @Query("device_id") deviceId: String,
            @Query("tz") tz: Float
    ): Single<HourlyLaunchesStatistic>

    @GET("${API}stats/unlocks/hourly/{period}/")
    fun getHourlyUnlocksStatistic(
            @Path("period") period: ChartPeriod,
            @Query("device_id") deviceId: String,
            @Query("tz") tz: Float
    ): Single<HourlyUnlocksStatistic>

    @GET("${API}stats/hourly/{period}/")
    fun getHourlyUsageStatistic(
            @Path("period") period: ChartPeriod,
            @Query("device_id") deviceId: String,
            @Query("tz") tz: Float
    ): Single<HourlyUsageStatistic>

    /**
     * Here tz and delta travel as form fields in the body, e.g. "tz=3.0&delta=5", not as query
     * parameters.
     */
    @FormUrlEncoded
    @POST("${API}stats/unlocks/update/")
    fun sendScreenUnlocks(
            @Field("tz") tz: Float,
            @Field("delta") delta: Int
    ): Completable

    /**
     * Unlike the per-period queries, this one has no {period} segment, only query parameters.
     */
    @GET("${API}stats/used_limit_mode/")
    fun getUserLimitStatistic(@Query("device_id") deviceId: String, @Query("tz") tz: Float): Single<UsedLimitStatistic>

    @POST("${API}stats/update/")
    fun sendLaunchedApp(@Body body: ApiLaunchedApp): Completable

    @POST("${API}stats/update_many/")
    fun sendLaunchedApps(@Body body: ApiLaunchedAppsBody): Completable
    // endregion

    // region Profile
    @GET("${API}stats/main/")
    fun getMainStatistic(): Single<MainStatistic>

    /**
     * Same path as sendLaunchedApps, but a GET that parses a LastStatisticUpdate.
     */
    @GET("${API}stats/update_many/")
    fun getStatisticUpdateTime(): Single<LastStatisticUpdate>

    @FormUrlEncoded
    @POST("${API}feedback/")
    fun sendReport(
            @Field("name") name: String,
            @Field("from_email") fromEmail: String,
            @Field("text") text: String
    ): Single<ReportAnswer>

    @POST("${API}report/share/")
    fun getSharePicture(): Single<Share>
    // endregion

    // region Security
    @FormUrlEncoded
    @POST("${API}user/change_group/")
    fun setGroupCode(
            @Field("group_code") group_code: String
    ): Completable

    /**
     * A DELETE without a body on the same path that setGroupCode posts to.
     */
    @DELETE("${API}user/change_group/")
    fun deleteGroupCode(): Completable

    @FormUrlEncoded
    @POST("${API}user/set_pin/")
    fun setPinCode(
            @Field("pin") pinCode: String
    ): Completable

    /**
     * Sends the same "pin" field as setPinCode but parses a CheckPinCode reply instead of
     * returning a Completable.
     */
    @FormUrlEncoded
    @POST("${API}user/check_pin/")
    fun checkPinCode(
            @Field("pin") pinCode: String
    ): Single<CheckPinCode>

    /**
     * A null value leaves its field out of the form, so only the given fields are changed.
     */
    @FormUrlEncoded
    @POST("${API}user/")
    fun updateUserInfo(@Field("email") email: String?,
                       @Field("sex") gender: String?,
                       @Field("country") country: String?,
                       @Field("language") language: String?,
                       @Field("age") age: Int?): Completable

    /**
     * All five parameters are non-null, so every call sends every field, unlike updateUserInfo
     * above.
     */
    @FormUrlEncoded
    @POST("${API}user/device/")
    fun updateDeviceInfo(@Field("phone_manufacturer") phone_manufacturer: String,
                         @Field("phone_model") phone_model: String,
                         @Field("carrier_network") carrier_network: String,
                         @Field("screen_height") screen_height: Int,
                         @Field("screen_width") screen_width: Int): Completable

    @POST("${API}user/forgot_pin/")
    fun forgetPinCode(): Single<ForgetPinCode>

    /**
     * A DELETE with no parameters, reporting only success or failure.
     */
    @DELETE("${API}user/delete/")
    fun deletePersonalData(): Completable

    /**
     * Sends a JSON body through the converter rather than form fields.
     */
    @POST("${API}convert_anonymous/")
    fun convertAnonymousUser(@Body body: ApiConvertAnonymousUserBody): Single<ApiConvertAnonymousUser>
    // endregion

    // region Firebase
    @FormUrlEncoded
    @POST("fcm/v2/devices/{platform}/")
    fun registerFcmDevice(@Path("platform") platform: FcmDevicePlatform,
                          @Field("device_id") deviceId: String,
                          @Field("registration_id") registrationId: String,
                          @Field("name") name: String): Completable
    // endregion

}
