/*
 * Opens CardDetailsActivity under Robolectric with a card fetched by id, then checks the text and
 * visibility of its detail views. open() turns the fetched answer into a CardEntity with
 * CardToCardEntity and passes it as the EXTRA_CARD extra. Each test must call open() before text()
 * or visibility(), which both read from the activity it stores in details.
 */
package com.sollenia.mymagiclibrary.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sollenia.mymagiclibrary.AppTestBase;
import com.sollenia.mymagiclibrary.R;
import com.sollenia.mymagiclibrary.retrofit.MagicService;
import com.sollenia.mymagiclibrary.utils.CardToCardEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What CardDetailsActivity shows and hides for each kind of card.
 */
public class CardDetailsActivityTest extends AppTestBase {
    private CardDetailsActivity details;

    private void open(String id) throws Exception {
        MagicService service = MagicService.retrofit.create(MagicService.class);
        // execute() runs the request on the test thread, so the extra already holds the fetched
        // card when the activity is created.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardDetailsActivity.class)
                .putExtra(CardDetailsActivity.EXTRA_CARD, CardToCardEntity.transform(
                        service.urlSearchForOneCard(MagicService.retrofit.baseUrl() + "cards/" + id).execute().body()));
        // setup() takes the activity through creation to a resumed, visible state, so its views
        // are filled before the tests read them.
        details = Robolectric.buildActivity(CardDetailsActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return details.findViewById(id).getVisibility();
    }

    @Test
    public void doubleFacedCardSwitchesBetweenItsFaces() throws Exception {
        open("7a1e0007-delver-isd");
        assertEquals("Delver of Secrets", text(R.id.details_card_name));
        assertEquals("{U}", text(R.id.details_card_manacost));
        assertEquals("1 / 1", text(R.id.details_card_powertoughness));
        assertEquals(View.GONE, visibility(R.id.details_card_flavortext));

        // The click flips to the back face in place, so the same views now show the back face's
        // name, type and power / toughness.
        details.findViewById(R.id.btn_switchside).performClick();
        assertEquals("Insectile Aberration", text(R.id.details_card_name));
        assertEquals("Creature — Human Insect", text(R.id.details_card_type));
        assertEquals("3 / 2", text(R.id.details_card_powertoughness));
        // Switching faces also switches which rows are hidden: the mana cost row goes and the
        // flavour text row appears.
        assertEquals(View.GONE, visibility(R.id.details_card_manacost));
        assertEquals(View.VISIBLE, visibility(R.id.details_card_flavortext));

        // A second click returns to the front face and restores its rows.
        details.findViewById(R.id.btn_switchside).performClick();
        assertEquals("Delver of Secrets", text(R.id.details_card_name));
        assertEquals(View.VISIBLE, visibility(R.id.details_card_manacost));
        assertEquals(View.GONE, visibility(R.id.details_card_flavortext));
    }

    @Test
    public void modalFaceWithoutPowerOrLoyaltyHidesThatRow() throws Exception {
        open("7a1e0008-valakut-znr");
        assertEquals(View.VISIBLE, visibility(R.id.btn_switchside));
        // The separator above the power / toughness row is hidden together with the row.
        assertEquals(View.GONE, visibility(R.id.details_card_powertoughness));
        assertEquals(View.GONE, visibility(R.id.sep_above_cardpowertoughness));
    }

    @Test
    public void cardWithoutPrintsSearchHasNoPrintsButton() throws Exception {
        open("7a1e0003-serra-angel-art");
        // Only the prints button goes. CardSearchServer adds a prints_search_uri only to cards
        // that have an oracle_id.
        assertEquals(View.GONE, visibility(R.id.btn_otherprints));
        assertEquals(View.VISIBLE, visibility(R.id.btn_seecardsfromset));
        assertEquals(View.VISIBLE, visibility(R.id.btn_switchside));
    }

    @Test
    public void planeswalkerShowsItsLoyalty() throws Exception {
        open("7a1e0006-chandra-kld");
        // Loyalty is written in the power / toughness view, and this single-faced card gets no
        // switch button.
        assertEquals("Loyalty : 4", text(R.id.details_card_powertoughness));
        assertEquals(View.GONE, visibility(R.id.btn_switchside));
    }

    @Test
    public void printInAnotherLanguageShowsItsPrintedTexts() throws Exception {
        open("7a1e0005-lightning-bolt-m10-fr");
        assertEquals("Foudre", text(R.id.details_card_name));
        assertEquals("Éphémère", text(R.id.details_card_type));
        // The euro price is shown with its label and sign. The dollar price, ticket price and
        // standard rows are hidden for this print.
        assertEquals("eur non-foil : 2.50€", text(R.id.prices_eur));
        assertEquals(View.GONE, visibility(R.id.prices_usd));
        assertEquals(View.GONE, visibility(R.id.prices_tix));
        assertEquals(View.GONE, visibility(R.id.standard));
    }
}
