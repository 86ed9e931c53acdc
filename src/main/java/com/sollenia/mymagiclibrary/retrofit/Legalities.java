/*
 * Gson model of a card's legalities object, with one status string per play format. JSON keys not
 * listed here are ignored, and a listed format that is missing from the JSON stays null.
 */
package com.sollenia.mymagiclibrary.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Legalities {
    
    @SerializedName("standard")
    @Expose
    public String standard;
    @SerializedName("future")
    @Expose
    public String future;
    @SerializedName("historic")
    @Expose
    public String historic;
    @SerializedName("pioneer")
    @Expose
    public String pioneer;
    @SerializedName("modern")
    @Expose
    public String modern;
    @SerializedName("legacy")
    @Expose
    public String legacy;
    @SerializedName("pauper")
    @Expose
    public String pauper;
    @SerializedName("vintage")
    @Expose
    public String vintage;
    @SerializedName("penny")
    @Expose
    public String penny;
    @SerializedName("commander")
    @Expose
    public String commander;
    @SerializedName("brawl")
    @Expose
    public String brawl;
    @SerializedName("duel")
    @Expose
    public String duel;
    @SerializedName("oldschool")
    @Expose
    public String oldschool;

}
