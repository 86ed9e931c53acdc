/*
 * Gson model of one set of image URLs, one String per size or crop, used both as Card.imageUris
 * and as CardFace.imageUris; any missing key leaves its field null.
 */
package com.sollenia.mymagiclibrary.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageUris {

    @SerializedName("small")
    @Expose
    public String small;
    @SerializedName("normal")
    @Expose
    public String normal;
    @SerializedName("large")
    @Expose
    public String large;
    @SerializedName("png")
    @Expose
    public String png;
    @SerializedName("art_crop")
    @Expose
    public String artCrop;
    @SerializedName("border_crop")
    @Expose
    public String borderCrop;

}
