/*
 * Carries one language record from JSON and through an Android Parcel. Gson maps the keys named in
 * the annotations to the fields. Reading and writing follow one fixed order of five values, so a
 * field that is added or moved must change in both the constructor and writeToParcel.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One language entry. Only code, name and nameLocal have getters.
 */
public class LanguageModel implements Parcelable {

    @SerializedName("name_translated")
    private String nameTranslated;

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    @SerializedName("bidi")
    private boolean bidi;

    @SerializedName("name_local")
    private String nameLocal;

    /**
     * Reads nameTranslated, code, name, bidi and nameLocal in the order writeToParcel wrote them,
     * and a string written as null reads back as null.
     */
    protected LanguageModel(Parcel in) {
        nameTranslated = in.readString();
        code = in.readString();
        name = in.readString();
        // The boolean travels as a single byte: writeToParcel sends 1 for true and 0 for false,
        // and any non-zero byte reads back as true.
        bidi = in.readByte() != 0;
        nameLocal = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nameTranslated);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeByte((byte) (bidi ? 1 : 0));
        dest.writeString(nameLocal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LanguageModel> CREATOR = new Creator<LanguageModel>() {
        @Override
        public LanguageModel createFromParcel(Parcel in) {
            return new LanguageModel(in);
        }

        @Override
        public LanguageModel[] newArray(int size) {
            return new LanguageModel[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getNameLocal() {
        return nameLocal;
    }
}
