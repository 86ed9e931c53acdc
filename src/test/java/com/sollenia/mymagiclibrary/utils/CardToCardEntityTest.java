/*
 * Checks how CardToCardEntity.transform copies an API Card, parsed from JSON by Gson, into flat
 * CardEntity fields. Colour and game lists become flags, prices stay as text, and the two faces
 * fill their own prefixed fields.
 */
package com.sollenia.mymagiclibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sollenia.mymagiclibrary.retrofit.Card;
import com.sollenia.mymagiclibrary.room.CardEntity;

import org.junit.Test;

/**
 * The copy of an API card into the Room entity, from JSON as Retrofit's converter reads it.
 */
public class CardToCardEntityTest {

    private static CardEntity transform(String json) {
        return CardToCardEntity.transform(new Gson().fromJson(json, Card.class));
    }

    @Test
    public void coloursSetTheirFlagsAndClearColourless() {
        CardEntity card = transform("{\"id\":\"1\",\"colors\":[\"W\",\"U\",\"C\"]}");
        assertTrue(card.isWhite && card.isBlue);
        // C in the colours list sets no flag and does not make the card colourless; only an empty
        // or missing list does.
        assertFalse(card.isRed || card.isBlack || card.isGreen || card.isColorless);
        assertTrue(transform("{\"id\":\"2\",\"colors\":[]}").isColorless);
        assertTrue(transform("{\"id\":\"3\"}").isColorless);
    }

    @Test
    public void gamesSetTheirFlags() {
        CardEntity card = transform("{\"id\":\"1\",\"games\":[\"arena\",\"mtgo\",\"sega\"]}");
        // An unknown game name is ignored.
        assertTrue(card.inArena && card.inMtgo);
        assertFalse(card.inPaper);
    }

    @Test
    public void pricesAreKeptAsTextAndNullStaysNull() {
        CardEntity card = transform("{\"id\":\"1\",\"prices\":{\"usd\":\"0.25\",\"usd_foil\":null,\"eur\":\"1.10\",\"tix\":null}}");
        assertEquals("0.25", card.prices_usd);
        assertEquals("1.10", card.prices_eur);
        assertNull(card.prices_usdFoil);
        assertNull(card.prices_tix);
        // A card without a prices object gives null prices rather than failing.
        assertNull(transform("{\"id\":\"2\"}").prices_usd);
    }

    @Test
    public void bothFacesAreCopiedWithTheirOwnImagesAndColours() {
        CardEntity card = transform("{\"id\":\"1\",\"layout\":\"transform\",\"card_faces\":["
                + "{\"name\":\"Day\",\"power\":\"1\",\"colors\":[\"G\"],\"image_uris\":{\"large\":\"day.png\"}},"
                + "{\"name\":\"Night\",\"loyalty\":\"3\",\"colors\":[\"B\",\"R\"]}]}");
        assertEquals("Day", card.cardFace1_name);
        assertEquals("1", card.cardFace1_power);
        assertEquals("day.png", card.cardFace1_imageUris_large);
        assertTrue(card.cardFace1_isGreen);
        assertFalse(card.cardFace1_isColorless);
        assertEquals("Night", card.cardFace2_name);
        assertEquals("3", card.cardFace2_loyalty);
        // The second face has no image_uris in the JSON, so its image field stays null instead of
        // taking the first face's.
        assertNull(card.cardFace2_imageUris_large);
        assertTrue(card.cardFace2_isBlack && card.cardFace2_isRed && !card.cardFace2_isGreen);
        // The card itself has no colours list, so it is colourless even though its faces have
        // colours.
        assertTrue(card.isColorless);
    }
}
