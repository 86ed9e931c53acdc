/*
 * Stores one card as a single flat Room table row. Nested data is spread into prefixed columns:
 * image links, prices, format legalities, and the fields of a first and second card face.
 * Instances are created empty and filled field by field. They implement Serializable, so a whole
 * card can be written with Java serialization.
 */
package com.sollenia.mymagiclibrary.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

@Entity
public class CardEntity implements Serializable {
    @PrimaryKey
    @NotNull
    public String id;

    public String artist;
    public String uri;

    /**
     * The colour flags start as colourless, with no colour set; code that fills a card must clear
     * isColorless itself when it sets any colour, or both will read true.
     */
    public boolean isColorless = true;
    public boolean isRed = false;
    public boolean isGreen = false;
    public boolean isBlack = false;
    public boolean isBlue = false;
    public boolean isWhite = false;
    /**
     * Fields starting with cardFace1_ or cardFace2_ hold the values of each face separately, and
     * stay null for single-faced cards unless filled.
     */
    public String cardFace1_imageUris_borderCrop;
    public String cardFace1_printedTypeLine;
    public String cardFace1_typeLine;
    public String cardFace1_toughness;
    public String cardFace2_artist;
    public boolean inArena = false;
    public String cardFace2_imageUris_large;
    public String printedName;
    public String printedText;
    public String printedTypeLine;
    public String prices_eur;
    public String cardFace1_loyalty;
    public String cardFace2_loyalty;
    public String cardFace1_printedName;
    public String legalities_commander;
    public String cardFace2_manaCost;
    public String setName;
    public String cardFace2_toughness;
    public String oracleText;
    public String cardFace2_imageUris_small;
    public String cardFace1_imageUris_artCrop;
    /**
     * Each legalities_ field holds the card's status in the format its suffix names, kept as text
     * rather than as a boolean.
     */
    public String legalities_brawl;
    /**
     * Prices are kept as strings, so an absent price stays null instead of turning into zero.
     */
    public String prices_usd;
    public String typeLine;
    public String legalities_pauper;
    public String cardFace2_typeLine;
    public String imageUris_artCrop;
    public String cardFace1_name;
    public String cardFace1_imageUris_small;
    public String set;
    public String prices_usdFoil;
    public String legalities_historic;
    public String imageUris_borderCrop;
    public String layout;
    public boolean cardFace1_isBlack = false;
    public String legalities_penny;
    public String cardFace2_flavorText;
    public String cardFace1_imageUris_large;
    public String cardFace1_oracleText;
    public String cardFace2_power;
    public String cardFace2_name;
    public String prices_eurFoil;
    public String cardFace2_oracleText;
    public String setSearchUri;
    public String prices_tix;
    public boolean cardFace1_isWhite = false;
    public String rarity;
    public String legalities_pioneer;
    public String printsSearchUri;
    public String cardFace2_printedTypeLine;
    public String manaCost;
    public String legalities_modern;
    public String loyalty;
    public String legalities_duel;
    public boolean cardFace1_isColorless = true;
    public String legalities_legacy;
    public String imageUris_small;
    public String cardFace2_printedName;
    public String legalities_future;
    public boolean cardFace2_isBlue = false;
    public String rulingsUri;
    public String cardFace1_flavorText;
    public String cardFace1_printedText;
    public boolean inMtgo = false;
    public boolean cardFace1_isRed = false;
    public boolean cardFace1_isGreen = false;
    public String lang;
    public String legalities_oldschool;
    public String legalities_standard;
    public String releasedAt;
    public String power;
    public String cardFace2_printedText;
    public String cardFace1_manaCost;
    public boolean cardFace1_isBlue = false;
    public String imageUris_normal;
    public String cardFace2_imageUris_normal;
    public boolean cardFace2_isWhite = false;
    public String imageUris_large;
    public String cardFace2_imageUris_artCrop;
    public boolean cardFace2_isBlack = false;
    public String legalities_vintage;
    public boolean inPaper = false;
    /**
     * A boxed Integer, unlike the primitive flags, so a missing value can be stored as NULL rather
     * than 0.
     */
    public Integer cmc;
    public String toughness;
    public String cardFace1_imageUris_normal;
    public String imageUris_png;
    public boolean cardFace2_isColorless = true;
    public String cardFace1_artist;
    public String cardFace1_imageUris_png;
    public String name;
    public String flavorText;
    public String cardFace2_imageUris_png;
    public String cardFace2_imageUris_borderCrop;
    public boolean cardFace2_isRed = false;
    public boolean cardFace2_isGreen = false;
    public String cardFace1_power;

    /**
     * Room builds rows through this no-argument constructor and then sets the public fields
     * directly.
     */
    public CardEntity() {}

}
