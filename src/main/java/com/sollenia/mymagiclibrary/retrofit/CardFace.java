/*
 * Gson model of one entry in a card's card_faces array, holding the per-face text, colors, artist
 * and its own image URL set. Any key missing from a face leaves its field null.
 */
package com.sollenia.mymagiclibrary.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardFace {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("mana_cost")
    @Expose
    public String manaCost;
    @SerializedName("type_line")
    @Expose
    public String typeLine;
    @SerializedName("oracle_text")
    @Expose
    public String oracleText;
    @SerializedName("power")
    @Expose
    public String power;
    @SerializedName("toughness")
    @Expose
    public String toughness;
    @SerializedName("loyalty")
    @Expose
    public String loyalty;
    @SerializedName("colors")
    @Expose
    public List<String> colors = null;
    @SerializedName("printed_name")
    @Expose
    public String printedName;
    @SerializedName("printed_text")
    @Expose
    public String printedText;
    @SerializedName("printed_type_line")
    @Expose
    public String printedTypeLine;
    /**
     * Per-face image URLs, separate from the card's top-level imageUris.
     */
    @SerializedName("image_uris")
    @Expose
    public ImageUris imageUris;
    @SerializedName("flavor_text")
    @Expose
    public String flavorText;
    @SerializedName("artist")
    @Expose
    public String artist;

}
