/*
 * Converts a Card model into a flat CardEntity with one field per value. transform copies the
 * top-level fields one by one and turns the colors and games string lists into boolean flags. It
 * flattens the nested prices, legalities and image URI objects into prefixed fields, and unpacks
 * the first two card faces into cardFace1_ and cardFace2_ fields. Each nested part is skipped when
 * it is null, so the matching entity fields keep the initial values CardEntity gives them.
 * transformList applies transform to every card in a list.
 */
package com.sollenia.mymagiclibrary.utils;

import com.sollenia.mymagiclibrary.retrofit.Card;
import com.sollenia.mymagiclibrary.retrofit.CardFace;
import com.sollenia.mymagiclibrary.room.CardEntity;

import java.util.ArrayList;
import java.util.List;

public class CardToCardEntity {

    /**
     * Builds a fresh entity for each call; the source card is only read. A null card fails at the
     * first field access.
     */
    public static CardEntity transform(Card card) {
        // The code below sets flags only to true and isColorless only to false. Any flag not
        // touched keeps the initial value declared in CardEntity.
        CardEntity cardEntity = new CardEntity();
        // General info
        cardEntity.id = card.id;
        // Plain fields are assigned as they are, with no null checks or conversion, so a null on
        // the card stays null on the entity.
        cardEntity.name = card.name;
        cardEntity.printedName = card.printedName;
        cardEntity.lang = card.lang;
        cardEntity.releasedAt = card.releasedAt;
        cardEntity.uri = card.uri;
        cardEntity.layout = card.layout;
        cardEntity.manaCost = card.manaCost;
        cardEntity.cmc = card.cmc;
        cardEntity.typeLine = card.typeLine;
        cardEntity.oracleText = card.oracleText;
        cardEntity.printedText = card.printedText;
        cardEntity.loyalty = card.loyalty;
        cardEntity.printedTypeLine = card.printedTypeLine;
        cardEntity.set = card.set;
        cardEntity.setName = card.setName;
        cardEntity.rarity = card.rarity;
        cardEntity.artist = card.artist;
        cardEntity.rulingsUri = card.rulingsUri;
        cardEntity.setSearchUri = card.setSearchUri;
        cardEntity.printsSearchUri = card.printsSearchUri;
        cardEntity.power = card.power;
        cardEntity.toughness = card.toughness;
        cardEntity.flavorText = card.flavorText;

        //Color
        if (card.colors != null) {
            // Each known one-letter code sets its colour flag and clears isColorless. For example,
            // ["U", "R"] sets isBlue and isRed and clears isColorless. Unknown codes fall through
            // the switch with no effect, and a repeated code just sets the same flags again.
            for (String color : card.colors){
                switch (color){
                    case "W": cardEntity.isWhite = true;
                        cardEntity.isColorless = false;
                        break;
                    case "R": cardEntity.isRed = true;
                        cardEntity.isColorless = false;
                        break;
                    case "B": cardEntity.isBlack = true;
                        cardEntity.isColorless = false;
                        break;
                    case "U": cardEntity.isBlue = true;
                        cardEntity.isColorless = false;
                        break;
                    case "G": cardEntity.isGreen = true;
                        cardEntity.isColorless = false;
                        break;
                }
            }
        }

        //Games
        if (card.games != null) {
            // Only the exact strings "arena", "paper" and "mtgo" set a flag. Any other game name
            // is ignored, and a null list leaves all three flags untouched.
            for (String game : card.games) {
                switch (game) {
                    case "arena":
                        cardEntity.inArena = true;
                        break;
                    case "paper":
                        cardEntity.inPaper = true;
                        break;
                    case "mtgo":
                        cardEntity.inMtgo = true;
                        break;
                }
            }
        }

        //Prices
        if (card.prices != null) {

            // Each price is checked for null on its own and stored through toString, so one
            // missing price does not stop the others. A missing price leaves its entity field at
            // its initial value.
            if (card.prices.eur != null) cardEntity.prices_eur = card.prices.eur.toString();
            if (card.prices.eurFoil != null) cardEntity.prices_eurFoil = card.prices.eurFoil.toString();
            if (card.prices.usd != null) cardEntity.prices_usd = card.prices.usd.toString();
            if (card.prices.usdFoil != null) cardEntity.prices_usdFoil = card.prices.usdFoil.toString();
            if (card.prices.tix != null) cardEntity.prices_tix = card.prices.tix.toString();
        }

        //Legalities
        if (card.legalities != null) {
            // Legality values are copied as they are into one prefixed field per format. They are
            // read only when the legalities object itself is present.
            cardEntity.legalities_brawl = card.legalities.brawl;
            cardEntity.legalities_commander = card.legalities.commander;
            cardEntity.legalities_duel = card.legalities.duel;
            cardEntity.legalities_future = card.legalities.future;
            cardEntity.legalities_historic = card.legalities.historic;
            cardEntity.legalities_legacy = card.legalities.legacy;
            cardEntity.legalities_modern = card.legalities.modern;
            cardEntity.legalities_oldschool = card.legalities.oldschool;
            cardEntity.legalities_pauper = card.legalities.pauper;
            cardEntity.legalities_penny = card.legalities.penny;
            cardEntity.legalities_pioneer = card.legalities.pioneer;
            cardEntity.legalities_standard = card.legalities.standard;
            cardEntity.legalities_vintage = card.legalities.vintage;
        }

        //ImageUris
        if (card.imageUris != null) {
            // Top-level image URIs are filled only when the card carries an imageUris object. When
            // it does not, the per-face URIs below may hold the images instead.
            cardEntity.imageUris_artCrop = card.imageUris.artCrop;
            cardEntity.imageUris_borderCrop = card.imageUris.borderCrop;
            cardEntity.imageUris_large = card.imageUris.large;
            cardEntity.imageUris_normal = card.imageUris.normal;
            cardEntity.imageUris_png = card.imageUris.png;
            cardEntity.imageUris_small = card.imageUris.small;
        }

        //CardFaces
        if (card.cardFaces != null) {
            // Only the first two faces are read. Whenever cardFaces is non-null, get(0) and get(1)
            // are both called, so the list must hold at least two entries, and any faces past the
            // second are ignored.
            CardFace cardFace = card.cardFaces.get(0);
            cardEntity.cardFace1_artist = cardFace.artist;
            cardEntity.cardFace1_flavorText = cardFace.flavorText;
            cardEntity.cardFace1_name = cardFace.name;
            cardEntity.cardFace1_printedName = cardFace.printedName;
            cardEntity.cardFace1_manaCost = cardFace.manaCost;
            cardEntity.cardFace1_typeLine = cardFace.typeLine;
            cardEntity.cardFace1_printedTypeLine = cardFace.printedTypeLine;
            cardEntity.cardFace1_oracleText = cardFace.oracleText;
            cardEntity.cardFace1_printedText = cardFace.printedText;
            cardEntity.cardFace1_power = cardFace.power;
            cardEntity.cardFace1_toughness = cardFace.toughness;
            cardEntity.cardFace1_loyalty = cardFace.loyalty;
            // A face's image URIs are copied only when that face has its own imageUris object.
            if (cardFace.imageUris != null) {
                cardEntity.cardFace1_imageUris_artCrop = cardFace.imageUris.artCrop;
                cardEntity.cardFace1_imageUris_borderCrop = cardFace.imageUris.borderCrop;
                cardEntity.cardFace1_imageUris_large = cardFace.imageUris.large;
                cardEntity.cardFace1_imageUris_normal = cardFace.imageUris.normal;
                cardEntity.cardFace1_imageUris_png = cardFace.imageUris.png;
                cardEntity.cardFace1_imageUris_small = cardFace.imageUris.small;
            }
            // Uses the same colour-code mapping as the card-level loop, but writes the cardFace1_
            // flags. For example, ["G"] on this face sets cardFace1_isGreen and clears
            // cardFace1_isColorless, without touching the card-level flags.
            if (cardFace.colors != null) {
                for (String color : cardFace.colors) {
                    switch (color) {
                        case "W": cardEntity.cardFace1_isWhite = true;
                            cardEntity.cardFace1_isColorless = false;
                            break;
                        case "R": cardEntity.cardFace1_isRed = true;
                            cardEntity.cardFace1_isColorless = false;
                            break;
                        case "B": cardEntity.cardFace1_isBlack = true;
                            cardEntity.cardFace1_isColorless = false;
                            break;
                        case "U": cardEntity.cardFace1_isBlue = true;
                            cardEntity.cardFace1_isColorless = false;
                            break;
                        case "G": cardEntity.cardFace1_isGreen = true;
                            cardEntity.cardFace1_isColorless = false;
                            break;
                    }
                }
            }
            // The second face is filled in the same way as the first, into the cardFace2_ fields.
            // This includes its own null checks on image URIs and colours.
            CardFace cardFace2 = card.cardFaces.get(1);
            cardEntity.cardFace2_artist = cardFace2.artist;
            cardEntity.cardFace2_flavorText = cardFace2.flavorText;
            cardEntity.cardFace2_name = cardFace2.name;
            cardEntity.cardFace2_printedName = cardFace2.printedName;
            cardEntity.cardFace2_manaCost = cardFace2.manaCost;
            cardEntity.cardFace2_typeLine = cardFace2.typeLine;
            cardEntity.cardFace2_printedTypeLine = cardFace2.printedTypeLine;
            cardEntity.cardFace2_oracleText = cardFace2.oracleText;
            cardEntity.cardFace2_printedText = cardFace2.printedText;
            cardEntity.cardFace2_power = cardFace2.power;
            cardEntity.cardFace2_toughness = cardFace2.toughness;
            cardEntity.cardFace2_loyalty = cardFace2.loyalty;
            if (cardFace2.imageUris != null) {
                cardEntity.cardFace2_imageUris_artCrop = cardFace2.imageUris.artCrop;
                cardEntity.cardFace2_imageUris_borderCrop = cardFace2.imageUris.borderCrop;
                cardEntity.cardFace2_imageUris_large = cardFace2.imageUris.large;
                cardEntity.cardFace2_imageUris_normal = cardFace2.imageUris.normal;
                cardEntity.cardFace2_imageUris_png = cardFace2.imageUris.png;
                cardEntity.cardFace2_imageUris_small = cardFace2.imageUris.small;
            }
            // The colour loop writes only the cardFace2_ flags. Unknown codes are ignored, as in
            // the other two colour loops.
            if (cardFace2.colors != null) {
                for (String color : cardFace2.colors) {
                    switch (color) {
                        case "W": cardEntity.cardFace2_isWhite = true;
                            cardEntity.cardFace2_isColorless = false;
                            break;
                        case "R": cardEntity.cardFace2_isRed = true;
                            cardEntity.cardFace2_isColorless = false;
                            break;
                        case "B": cardEntity.cardFace2_isBlack = true;
                            cardEntity.cardFace2_isColorless = false;
                            break;
                        case "U": cardEntity.cardFace2_isBlue = true;
                            cardEntity.cardFace2_isColorless = false;
                            break;
                        case "G": cardEntity.cardFace2_isGreen = true;
                            cardEntity.cardFace2_isColorless = false;
                            break;
                    }
                }
            }
        }
        return cardEntity;
    }

    /**
     * Returns a new ArrayList in the same order as the input, one entity per card. An empty input
     * gives an empty list, and a null list throws when the loop starts.
     */
    public static List<CardEntity> transformList(List<Card> cards) {
        List<CardEntity> cardEntities = new ArrayList<>();
        for (Card card : cards) {
            cardEntities.add(transform(card));
        }
        return cardEntities;
    }
}
