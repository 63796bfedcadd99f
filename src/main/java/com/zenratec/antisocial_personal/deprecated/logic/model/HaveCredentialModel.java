/*
 * Gson target for a response with a status string and a flag for valid credentials. It has no
 * Parcel support, and the flag is read back through isValidCals.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import com.google.gson.annotations.SerializedName;

public class HaveCredentialModel {
    @SerializedName("status")
    private String status;

    @SerializedName("valid_credentials")
    private boolean validCredentials;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isValidCals() {
        return validCredentials;
    }

    public void setValidCredentials(boolean validCredentials) {
        this.validCredentials = validCredentials;
    }
}
