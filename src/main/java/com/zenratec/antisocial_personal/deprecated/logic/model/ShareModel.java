/*
 * Holds a status and an image address from a JSON response, and the key image_url lands in the
 * field image, which getImage returns. Both strings also cross an Android Parcel, status first.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareModel implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("image_url")
    private String image;

    /**
     * Must read in the same order writeToParcel writes, because swapping the two reads would put
     * the image value into status.
     */
    protected ShareModel(Parcel in) {
        status = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareModel> CREATOR = new Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel in) {
            return new ShareModel(in);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };

    public String getImage() {
        return image;
    }
}
