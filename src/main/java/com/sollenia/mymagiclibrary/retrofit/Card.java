/*
 * Gson model of one card object in an API response, where each field is filled from the JSON key
 * named in its SerializedName and a key absent from the JSON leaves the field null. Because
 * MagicService builds its converter with GsonConverterFactory.create(), which uses a default Gson,
 * the Expose annotations have no effect there.
 */
package com.sollenia.mymagiclibrary.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Card {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("lang")
    @Expose
    public String lang;
    @SerializedName("released_at")
    @Expose
    public String releasedAt;
    @SerializedName("uri")
    @Expose
    public String uri;
    @SerializedName("layout")
    @Expose
    public String layout;
    @SerializedName("image_uris")
    @Expose
    public ImageUris imageUris;
    @SerializedName("mana_cost")
    @Expose
    public String manaCost;
    /**
     * Boxed Integer, so a missing or null cmc stays null instead of turning into 0.
     */
    @SerializedName("cmc")
    @Expose
    public Integer cmc;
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
    /**
     * Face-level data such as per-face names and image URLs sit in these CardFace entries and not
     * in the top-level fields.
     */
    @SerializedName("card_faces")
    @Expose
    public List<CardFace> cardFaces = null;
    @SerializedName("legalities")
    @Expose
    public Legalities legalities;
    @SerializedName("games")
    @Expose
    public List<String> games = null;
    @SerializedName("set")
    @Expose
    public String set;
    @SerializedName("set_name")
    @Expose
    public String setName;
    @SerializedName("set_search_uri")
    @Expose
    public String setSearchUri;
    @SerializedName("printed_name")
    @Expose
    public String printedName;
    @SerializedName("printed_text")
    @Expose
    public String printedText;
    @SerializedName("printed_type_line")
    @Expose
    public String printedTypeLine;
    @SerializedName("prints_search_uri")
    @Expose
    public String printsSearchUri;
    @SerializedName("rulings_uri")
    @Expose
    public String rulingsUri;
    @SerializedName("rarity")
    @Expose
    public String rarity;
    @SerializedName("flavor_text")
    @Expose
    public String flavorText;
    @SerializedName("artist")
    @Expose
    public String artist;
    /**
     * Nested object that holds the price values as untyped Objects.
     */
    @SerializedName("prices")
    @Expose
    public Prices prices;

}
