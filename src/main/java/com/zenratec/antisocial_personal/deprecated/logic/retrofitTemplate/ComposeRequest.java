package com.zenratec.antisocial_personal.deprecated.logic.retrofitTemplate;

import android.content.Context;

import com.zenratec.antisocial_personal.deprecated.util.LocaleHelper;
import com.zenratec.antisocial_personal.deprecated.util.PrefsUtils;

import java.util.Map;

/**
 * Request headers for RetrofitWrapper calls, as the app's server reads them: "Authorization:
 * Token <token>" once a token is stored, and the app's language. Written from its callers.
 */
public class ComposeRequest {

    public static void fillHeader(Map<String, String> headers, Context context) {
        String token = PrefsUtils.getToken();
        if (token != null && !token.isEmpty()) {
            headers.put("Authorization", "Token ".concat(token));
        }
        headers.put("Accept-Language", LocaleHelper.getLanguage(context));
    }
}
