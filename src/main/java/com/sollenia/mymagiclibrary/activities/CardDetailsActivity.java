/*
 * Shows every detail of one card received in the launching intent and lets the user add it to or
 * remove it from favorites. onCreate reads the card and the favorite flag, may ask the API for a
 * fresher copy, then fills the action bar, the release date, legalities, prices, games, face
 * details and the two search buttons. The favorite state lives in isFavorite, survives recreation
 * through onSaveInstanceState, and sets the tint of the action-bar heart once the menu exists.
 * Database writes go through MainActivity's static helpers, so they rely on MainActivity having
 * created its Room view model first.
 */
package com.sollenia.mymagiclibrary.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.sollenia.mymagiclibrary.R;
import com.sollenia.mymagiclibrary.retrofit.ViewModelAPI;
import com.sollenia.mymagiclibrary.room.CardEntity;

public class CardDetailsActivity extends AppCompatActivity {
    /**
     * Key of the serialized CardEntity extra; onCreate casts it without a check, so callers must
     * put a CardEntity under this key.
     */
    public static final String EXTRA_CARD = "card";
    /**
     * Key used both for the intent extra and for the saved instance state entry, so one name
     * serves both sources of isFavorite.
     */
    public static final String EXTRA_IS_FAVORITE = "favorite";
    /**
     * When this extra is true, onCreate asks the API for a fresh copy of the card and writes that
     * copy back to Room.
     */
    public static final String EXTRA_INTENT_FROM_FAVORITE = "from_favorite_tab";
    /**
     * Which face is drawn for double-faced layouts. It starts on the first face and is flipped by
     * the switch button; it is not saved, so a recreation shows face 1 again.
     */
    private boolean showsCardFace1 = true;
    private CardEntity card;
    private boolean isFavorite;
    /**
     * Null until onCreateOptionsMenu runs, which is why setColorToFavItemBar checks it before
     * tinting.
     */
    private MenuItem favItemBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_details);

        // save card extra
        Intent intent = getIntent();
        // Every associate method below reads this field, so it must be set before any of them run.
        card = (CardEntity) intent.getSerializableExtra(EXTRA_CARD);
        // Defaults to false when the extra is absent, so the favorite icon starts white and a
        // click inserts the card. After a recreation, the state saved in onSaveInstanceState is
        // used instead.
        isFavorite = savedInstanceState != null ? savedInstanceState.getBoolean(EXTRA_IS_FAVORITE)
                : intent.getBooleanExtra(EXTRA_IS_FAVORITE, false);

        // update the card in room database if intent comes from favorites tab
        if(intent.getBooleanExtra(EXTRA_INTENT_FROM_FAVORITE, false)){
            // Runs before the views are filled, so the screen is first drawn from the intent's
            // copy and redrawn when the API answer arrives.
            updateCardInDatabase();
        }

        // set action bar (title, icon back...)
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar title always uses card.name, even for non-English cards whose body shows
        // the printed name.
        supportActionBar.setTitle(card.name);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);

        // configure all other views
        associateReleaseDate();
        associateLegalities();
        associatePrices();
        associateGames();
        associateDetailsAccordingToLayout();
        // The two search buttons are set up only here, from the intent's card; the API refresh
        // does not reconfigure them.
        configureSeeOtherPrintsBtn();
        configureSeeOtherCardsFromSetBtn();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a rotation after toggling keeps the new state instead of falling back to
        // the original intent extra.
        outState.putBoolean(EXTRA_IS_FAVORITE, isFavorite);
    }

    private void updateCardInDatabase(){
        // Gets the view model scoped to this activity, registers the observer, and only then sends
        // the request for card.uri. card.uri is read from the intent's card at that moment, before
        // any answer can replace the field.
        ViewModelAPI viewModelAPI = new ViewModelProvider(CardDetailsActivity.this).get(ViewModelAPI.class);
        // observe updated card from api
        viewModelAPI.getOneCard().observe(
                this,
                updatedCard -> {
                    // The field is replaced by whatever the API emits; the Room write and the
                    // redraw of the views only happen when that value is non-null.
                    this.card = updatedCard;
                    if(updatedCard != null) {
                        // update card in room database & change data in card details
                        MainActivity.updateCardInDatabase(updatedCard);
                        associateReleaseDate();
                        associateLegalities();
                        associatePrices();
                        associateGames();
                        associateDetailsAccordingToLayout();
                    }
                }
        );
        // call api for updated card
        viewModelAPI.urlSearchForOneCard(card.uri);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_details, menu);
        favItemBar = menu.findItem(R.id.action_favorite);
        // The tint is applied here because the icon did not exist yet when isFavorite was set in
        // onCreate.
        setColorToFavItemBar();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Tints the heart with the is_favorite color when isFavorite is true and white otherwise.
     * Before the menu is inflated it does nothing, and onCreateOptionsMenu applies the tint later.
     */
    private void setColorToFavItemBar(){
        if(favItemBar!=null){
            if(isFavorite){
                favItemBar.getIcon().setColorFilter( getResources().getColor(R.color.is_favorite), PorterDuff.Mode.SRC_IN);
            } else {
                favItemBar.getIcon().setColorFilter( getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen and returns to the activity that started it.
                finish();
                return true;

            case R.id.action_favorite:
                clickOnFavorite();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Toggles the favorite state. Removal asks for confirmation and only the Confirm button
     * deletes the card, clears isFavorite and re-tints; Cancel leaves everything unchanged. Adding
     * inserts the card at once, sets isFavorite and re-tints, with no dialog.
     */
    private void clickOnFavorite(){
        if(isFavorite){
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Remove card from favorites");
            alertDialog.setMessage("Do you want to remove \"" + card.name + "\" from your favorites ?");
            // CANCEL BUTTON
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                    (dialog, which) -> alertDialog.cancel());
            // CONFIRM BUTTON
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Confirm",
                    (dialog, which)  -> {
                        // DELETE card from favorites
                        MainActivity.deleteCardInDatabase(card);
                        // set isFavorite to false
                        isFavorite = false;
                        // set the good color to fav icon
                        setColorToFavItemBar();
                    });
            // The dialog returns immediately; the state change happens later, in the Confirm
            // callback.
            alertDialog.show();
        }
        else {
            // add current card in room table "favorites_cards"
            MainActivity.insertCardInDatabase(card);
            // set isFavorite to true
            isFavorite = true;
            // set the good color to fav icon
            setColorToFavItemBar();
        }
    }

    /**
     * Wires a button to open OtherCardsActivity with the search URL and the title under the extras
     * "uri_othercards" and "title_othercards". A null URL means there is nothing to search for, so
     * the button is removed from the layout.
     */
    private void configureBtnUrlRequest(Button btn, String requestUrl, String title){
        if(requestUrl!=null) {
            btn.setOnClickListener(view -> {
                Intent intent = new Intent(CardDetailsActivity.this, OtherCardsActivity.class);
                intent.putExtra("uri_othercards", requestUrl);
                intent.putExtra("title_othercards", title);
                startActivity(intent);
            });
        } else {
            // GONE rather than INVISIBLE, so the removed button leaves no empty space.
            btn.setVisibility(View.GONE);
        }
    }

    private void configureSeeOtherPrintsBtn(){
        Button btnSeePrints = findViewById(R.id.btn_otherprints);
        // Feeds the prints search; a card without printsSearchUri has its button hidden.
        String requestUrl = card.printsSearchUri;
        String title = "Prints of : "+ card.name;
        configureBtnUrlRequest(btnSeePrints, requestUrl, title);
    }

    private void configureSeeOtherCardsFromSetBtn(){
        Button btnSeeOthercards = findViewById(R.id.btn_seecardsfromset);
        // Feeds the set search; the title is built from setName, and the button is hidden when
        // setSearchUri is null.
        String requestUrl = card.setSearchUri;
        String title = "Cards from "+ card.setName;
        configureBtnUrlRequest(btnSeeOthercards, requestUrl, title);
    }

    // *** card_details_content part ***

    private void associateReleaseDate(){
        TextView releasedat = findViewById(R.id.releasedat);
        // releasedAt is appended as stored, with no date formatting.
        releasedat.setText("Released on : " + card.releasedAt);
    }

    /**
     * Turns each of the three availability booleans into "yes" or "no" after its label, for
     * example inArena true gives "Arena : yes".
     */
    private void associateGames(){
        ((TextView) findViewById(R.id.games_paper)).setText("Paper : "+(card.inPaper ? "yes" : "no"));
        ((TextView) findViewById(R.id.games_arena)).setText("Arena : "+(card.inArena ? "yes" : "no"));
        ((TextView) findViewById(R.id.games_mtgo)).setText("Mtgo : "+(card.inMtgo ? "yes" : "no"));
    }

    /**
     * Each price is shown only when it is non-null, with its currency symbol after the value; a
     * null price hides its row. For example, prices_eur "1.50" gives "eur non-foil : 1.50€".
     */
    private void associatePrices(){
        TextView res;
        if(card.prices_eur!=null) {
            res = findViewById(R.id.prices_eur);
            res.setText("eur non-foil : "+card.prices_eur + "€");
        } else {
            findViewById(R.id.prices_eur).setVisibility(View.GONE);
        }
        if(card.prices_eurFoil!=null) {
            res = findViewById(R.id.prices_eur_foil);
            res.setText("eur foil : "+card.prices_eurFoil + "€");
        } else {
            findViewById(R.id.prices_eur_foil).setVisibility(View.GONE);
        }
        if(card.prices_usd!=null) {
            res = findViewById(R.id.prices_usd);
            res.setText("usd non-foil : "+card.prices_usd + "$");
        } else {
            findViewById(R.id.prices_usd).setVisibility(View.GONE);
        }
        if(card.prices_usdFoil!=null) {
            res = findViewById(R.id.prices_usd_foil);
            res.setText("usd foil : "+card.prices_usdFoil + "$");
        } else {
           findViewById(R.id.prices_usd_foil).setVisibility(View.GONE);
        }
        if(card.prices_tix!=null) {
            res = findViewById(R.id.prices_tix);
            // Tix prices get no currency symbol.
            res.setText("tix non-foil : "+card.prices_tix);
        } else {
            findViewById(R.id.prices_tix).setVisibility(View.GONE);
        }
    }

    /**
     * Fills one row per format with its legality value, for example "Modern : legal". Each row
     * whose value is null is hidden with GONE.
     */
    private void associateLegalities(){
        TextView legalities;
        if(card.legalities_standard!=null) {
            legalities = findViewById(R.id.standard);
            legalities.setText("Standard : "+ card.legalities_standard);
        } else {
            findViewById(R.id.standard).setVisibility(View.GONE);
        }
        if(card.legalities_future!=null) {
            legalities = findViewById(R.id.future);
            legalities.setText("Future : "+ card.legalities_future);
        } else {
            findViewById(R.id.future).setVisibility(View.GONE);
        }
        if(card.legalities_historic!=null) {
            legalities = findViewById(R.id.historic);
            legalities.setText("Historic : "+ card.legalities_historic);
        } else {
            findViewById(R.id.historic).setVisibility(View.GONE);
        }
        if(card.legalities_pioneer!=null) {
            legalities = findViewById(R.id.pioneer);
            legalities.setText("Pioneer : "+ card.legalities_pioneer);
        } else {
            findViewById(R.id.pioneer).setVisibility(View.GONE);
        }
        if(card.legalities_modern!=null) {
            legalities = findViewById(R.id.modern);
            legalities.setText("Modern : "+ card.legalities_modern);
        } else {
            findViewById(R.id.modern).setVisibility(View.GONE);
        }
        if(card.legalities_legacy!=null) {
            legalities = findViewById(R.id.legacy);
            legalities.setText("Legacy : "+ card.legalities_legacy);
        } else {
            findViewById(R.id.legacy).setVisibility(View.GONE);
        }
        legalities = findViewById(R.id.pauper);
        if(card.legalities_pauper!=null) {
            legalities.setText("Pauper : "+ card.legalities_pauper);
        } else {
            legalities.setVisibility(View.GONE);
        }
        if(card.legalities_vintage!=null) {
            legalities = findViewById(R.id.vintage);
            legalities.setText("Vintage : "+ card.legalities_vintage);
        } else {
            findViewById(R.id.vintage).setVisibility(View.GONE);
        }
        if(card.legalities_penny!=null) {
            legalities = findViewById(R.id.penny);
            legalities.setText("Penny : "+ card.legalities_penny);
        } else {
            findViewById(R.id.penny).setVisibility(View.GONE);
        }
        if(card.legalities_commander!=null) {
            legalities = findViewById(R.id.commander);
            legalities.setText("Commander : "+ card.legalities_commander);
        } else {
            findViewById(R.id.commander).setVisibility(View.GONE);
        }
        if(card.legalities_brawl!=null) {
            legalities = findViewById(R.id.brawl);
            legalities.setText("Brawl : "+ card.legalities_brawl);
        } else {
            findViewById(R.id.brawl).setVisibility(View.GONE);
        }
        if(card.legalities_duel!=null) {
            legalities = findViewById(R.id.duel);
            legalities.setText("Duel : "+ card.legalities_duel);
        } else {
            findViewById(R.id.duel).setVisibility(View.GONE);
        }
        if(card.legalities_oldschool!=null) {
            legalities = findViewById(R.id.oldschool);
            legalities.setText("Oldschool : "+ card.legalities_oldschool);
        } else {
            findViewById(R.id.oldschool).setVisibility(View.GONE);
        }
    }

    /**
     * Picks the drawing path from card.layout. The four listed layouts have two faces, get a
     * working switch button and start on the face chosen by showsCardFace1; every other layout
     * draws the single-faced fields and hides the button. This runs again after an API refresh, so
     * the listener is simply set again.
     */
    private void associateDetailsAccordingToLayout(){
        Button btnSwitchSide = findViewById(R.id.btn_switchside);
        // Only these four layout strings count as double-faced; any other value, including a new
        // one, falls to the single-faced path.
        if (card.layout.equals("transform") || card.layout.equals("modal_dfc") || card.layout.equals("double_faced_token") || card.layout.equals("art_series")) {
            associateDetailsDoubleFaced();
            // onClick listener
            btnSwitchSide.setOnClickListener(view -> {
                // Flips the face and redraws the whole detail block from the other face's fields.
                showsCardFace1 = !showsCardFace1;
                associateDetailsDoubleFaced();
            });
        } else {
            associateDetailsOneFaced();
            // The switch button is removed, since single-faced cards have nothing to switch to.
            btnSwitchSide.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the face chosen by showsCardFace1. Both branches follow the same order: image with the
     * card-back placeholder, name, type and text, set name, mana cost, flavor, power/toughness or
     * loyalty, and artist.
     */
    @SuppressLint("SetTextI18n")
    private void associateDetailsDoubleFaced(){
        ImageView cardImg = findViewById(R.id.details_card_image);
        TextView cardName = findViewById(R.id.details_card_name);
        TextView cardType = findViewById(R.id.details_card_type);
        TextView cardText = findViewById(R.id.details_card_text);
        TextView cardSetName = findViewById(R.id.details_card_setname);
        TextView cardManaCost = findViewById(R.id.details_card_manacost);
        TextView cardFlavorText = findViewById(R.id.details_card_flavortext);
        TextView cardPowerAndToughness = findViewById(R.id.details_card_powertoughness);
        TextView cardArtist = findViewById(R.id.details_card_artist);

        // set Visibility to visible
        cardPowerAndToughness.setVisibility(View.VISIBLE); findViewById(R.id.sep_above_cardpowertoughness).setVisibility(View.VISIBLE);
        // These rows and their separators are reset to visible before drawing, because the
        // previously shown face may have hidden them with GONE. Without the reset, switching to a
        // face that has a flavor text or a power would leave them hidden.
        cardFlavorText.setVisibility(View.VISIBLE); findViewById(R.id.sep_above_cardflavor).setVisibility(View.VISIBLE);
        cardManaCost.setVisibility(View.VISIBLE);

        // True draws the cardFace1 fields; false draws the same fields from cardFace2.
        if(showsCardFace1) {
            // CARD IMAGE
            Glide.with(this).load(card.cardFace1_imageUris_large).placeholder(R.drawable.magic_card_back).into(cardImg);
            // CARD NAME
            if(card.lang.equals("en")) {
                // English cards ("en") use the oracle name, type line and text of the face; any
                // other language uses the printed versions of the face.
                cardName.setText(card.cardFace1_name);
                // CARD TYPE
                cardType.setText(card.cardFace1_typeLine);
                // CARD TEXT
                cardText.setText(card.cardFace1_oracleText);
            } else {
                cardName.setText(card.cardFace1_printedName);
                // CARD TYPE
                cardType.setText(card.cardFace1_printedTypeLine);
                // CARD TEXT
                cardText.setText(card.cardFace1_printedText);
            }
            // CARD SET NAME
            cardSetName.setText(card.setName + " (" + card.set + ")");
            // CARD MANA COST
            if(card.cardFace1_manaCost!=null && !card.cardFace1_manaCost.equals("")){
                // The mana cost row is shown only for a non-null, non-empty cost; for example a
                // land face with "" hides it.
                cardManaCost.setText(card.cardFace1_manaCost);
            } else {
                cardManaCost.setVisibility(View.GONE);
            }
            // CARD FLAVOR TEXT
            if(card.cardFace1_flavorText==null){
                // A null flavor hides both the text and the separator above it.
                cardFlavorText.setVisibility(View.GONE); findViewById(R.id.sep_above_cardflavor).setVisibility(View.GONE);
            } else {
                cardFlavorText.setText(card.cardFace1_flavorText);
            }
            // CARD POWER AND TOUGHNESS OR LOYALTY
            if(card.cardFace1_power!=null){
                // Creatures show "power / toughness", for example power "2" and toughness "3" give
                // "2 / 3".
                cardPowerAndToughness.setText(card.cardFace1_power + " / " + card.cardFace1_toughness);
            } else {
                if(card.cardFace1_loyalty!=null) {
                    // Without a power, a loyalty value such as "4" shows as "Loyalty : 4".
                    cardPowerAndToughness.setText("Loyalty : " + card.cardFace1_loyalty);
                } else {
                    // With neither power nor loyalty, the row and its separator are hidden.
                    cardPowerAndToughness.setVisibility(View.GONE); findViewById(R.id.sep_above_cardpowertoughness).setVisibility(View.GONE);
                }
            }
            // CARD ARTIST
            cardArtist.setText(" Illustrated by :  " + card.cardFace1_artist);
        } else {
             // CARD IMAGE
            Glide.with(this).load(card.cardFace2_imageUris_large).placeholder(R.drawable.magic_card_back).into(cardImg);
            // CARD NAME
            if(card.lang.equals("en")) {
                // Same language choice as for face 1, applied to the cardFace2 fields.
                cardName.setText(card.cardFace2_name);
                // CARD TYPE
                cardType.setText(card.cardFace2_typeLine);
                // CARD TEXT
                cardText.setText(card.cardFace2_oracleText);
            } else {
                cardName.setText(card.cardFace2_printedName);
                // CARD TYPE
                cardType.setText(card.cardFace2_printedTypeLine);
                // CARD TEXT
                cardText.setText(card.cardFace2_printedText);
            }
            // CARD SET NAME
            cardSetName.setText(card.setName + " (" + card.set + ")");
            // CARD MANA COST
            if(card.cardFace2_manaCost!=null && !card.cardFace2_manaCost.equals("")){
                // Same rule as face 1: a null or empty cost hides the row.
                cardManaCost.setText(card.cardFace2_manaCost);
            } else {
                cardManaCost.setVisibility(View.GONE);
            }
            // CARD FLAVOR TEXT
            if(card.cardFace2_flavorText == null){
                cardFlavorText.setVisibility(View.GONE); findViewById(R.id.sep_above_cardflavor).setVisibility(View.GONE);
            } else {
                cardFlavorText.setText(card.cardFace2_flavorText);
            }
            // CARD POWER AND TOUGHNESS / LOYALTY
            if(card.cardFace2_power!=null){
                // Same fallback chain as face 1: power and toughness first, then loyalty, else the
                // row is hidden.
                cardPowerAndToughness.setText(card.cardFace2_power + " / " + card.cardFace2_toughness);
            } else {
                if(card.cardFace2_loyalty!=null) {
                    cardPowerAndToughness.setText("Loyalty : " + card.cardFace2_loyalty);
                } else {
                    cardPowerAndToughness.setVisibility(View.GONE); findViewById(R.id.sep_above_cardpowertoughness).setVisibility(View.GONE);
                }
            }
            // CARD ARTIST
            cardArtist.setText(" Illustrated by :  " + card.cardFace2_artist);
        }
    }

    /**
     * Draws a card with a single face from the card's top-level fields, with the same language
     * choice and the same hiding rules as each face of a double-faced card.
     */
    private void associateDetailsOneFaced(){
        // CARD IMAGE
        ImageView cardImg = findViewById(R.id.details_card_image);
        // Unlike the double-faced path, no placeholder is set while the image loads.
        Glide.with(this).load(card.imageUris_large).into(cardImg);
        // CARD NAME
        TextView cardName = findViewById(R.id.details_card_name);
        TextView cardType = findViewById(R.id.details_card_type);
        TextView cardText = findViewById(R.id.details_card_text);
        // English cards use the oracle fields; any other language uses the printed fields.
        if(card.lang.equals("en")){
            cardName.setText(card.name);
            // CARD TYPE
            cardType.setText(card.typeLine);
            // CARD TEXT
            cardText.setText(card.oracleText);
        } else {
            cardName.setText(card.printedName);
            // CARD TYPE
            cardType.setText(card.printedTypeLine);
            // CARD TEXT
            cardText.setText(card.printedText);
        }
        // CARD SET NAME
        TextView cardSetName = findViewById(R.id.details_card_setname);
        cardSetName.setText(card.setName + " (" + card.set + ")");
        // CARD MANA COST
        TextView cardManaCost = findViewById(R.id.details_card_manacost);
        // A null or empty mana cost hides the row.
        if(card.manaCost!=null && !card.manaCost.equals("")) {
            cardManaCost.setText(card.manaCost);
        } else {
            cardManaCost.setVisibility(View.GONE);
        }
        // CARD FLAVOR TEXT
        TextView cardFlavorText = findViewById(R.id.details_card_flavortext);
        // A null flavor hides the text together with its separator.
        if(card.flavorText==null){
            cardFlavorText.setVisibility(View.GONE); findViewById(R.id.sep_above_cardflavor).setVisibility(View.GONE);
        } else {
            cardFlavorText.setText(card.flavorText);
        }
        // CARD POWER AND TOUGHNESS / LOYALTY
        TextView cardPowerAndToughness = findViewById(R.id.details_card_powertoughness);
        if(card.power!=null){
            // For example power "1" and toughness "1" give "1 / 1".
            cardPowerAndToughness.setText(card.power + " / " + card.toughness);
        } else {
            if(card.loyalty!=null) {
                // A planeswalker-style card with a loyalty of "3" shows "Loyalty : 3".
                cardPowerAndToughness.setText("Loyalty : " + card.loyalty);
            } else {
                // With neither value, the row and the separator above it are both hidden.
                cardPowerAndToughness.setVisibility(View.GONE);
                findViewById(R.id.sep_above_cardpowertoughness).setVisibility(View.GONE);
            }
        }
        // CARD ARTIST
        TextView cardArtist = findViewById(R.id.details_card_artist);
        // The artist is appended as stored after the label.
        cardArtist.setText(" Illustrated by :  " + card.artist);
    }
}
