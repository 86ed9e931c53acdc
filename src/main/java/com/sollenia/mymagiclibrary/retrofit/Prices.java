/*
 * Gson model of a card's prices. Each field is typed Object, so Gson fills it with whatever JSON
 * value arrives, such as a String, a Double or null.
 */
package com.sollenia.mymagiclibrary.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Prices {

    @SerializedName("usd")
    @Expose
    public Object usd;
    @SerializedName("usd_foil")
    @Expose
    public Object usdFoil;
    @SerializedName("eur")
    @Expose
    public Object eur;
    @SerializedName("eur_foil")
    @Expose
    public Object eurFoil;
    @SerializedName("tix")
    @Expose
    public Object tix;
}
