/*
 * Builds a card-search URL from the advanced research form and returns it to the calling activity.
 * When the search button is tapped, makeCompleteAPIUrl joins the Retrofit base URL, the
 * "cards/search" path, the sort, direction, prints and extras parameters, and then a "&q=" query.
 * That query is made of terms, one getter per form field. Each getter reads its view when called
 * and returns an empty string for a blank field, so only filled fields add terms. The language,
 * all-prints and extra-cards options fall back to shared preferences when the form leaves them
 * unset. The URL goes back in an Intent extra named "uri" with RESULT_OK.
 */
package com.sollenia.mymagiclibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.sollenia.mymagiclibrary.R;
import com.sollenia.mymagiclibrary.retrofit.MagicService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class AdvancedResearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_research);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Advanced Research");
        // The Up arrow shown here is handled in onOptionsItemSelected, which closes the screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        configureSearchButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing here never calls setResult, so the caller gets the default RESULT_CANCELED and
        // no URL.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void configureSearchButton() {

        findViewById(R.id.search)
                .setOnClickListener(view -> {
                    // The form is read only at click time, so the URL reflects whatever the fields
                    // hold at that moment.
                    String advancedResearchUrl = makeCompleteAPIUrl();
                    Intent resultIntent = new Intent(this, MainActivity.class);
                    resultIntent.putExtra("uri", advancedResearchUrl);
                    // The result must be set before finish() so that the caller receives it.
                    setResult(RESULT_OK, resultIntent);
                    finish();
                });
    }

    private String makeCompleteAPIUrl(){
        // The order matters: getParametersStringUrl starts with "?order=", so it must follow the
        // path directly, and every query getter starts its term with "+", which decodes to a space
        // in the query string. For example, the name "Llanowar Elves" with a cmc of 2 and the "<"
        // comparator gives "...cards/search?order=name&dir=auto&q=+name:Llanowar+Elves+cmc<2".
        String completeUrl = MagicService.retrofit.baseUrl() + "cards/search"; // Url complète à mettre dans l'intent
        completeUrl += getParametersStringUrl(); // Ajout des parametres d'exclusivité
        completeUrl += "&q="; // On ajoute les differentes requêtes MAIS il faut, à l'actuel, au moins une requete
        completeUrl += getName(); // Nom de la carte
        completeUrl += getOracle(); // Texte oracle
        completeUrl += getType(); // Type
        completeUrl += getColors(); // Couleurs
        completeUrl += getMana(); // Composition de mana
        completeUrl += getCMC(); // Coût converti de mana
        completeUrl += getPower(); // Force
        completeUrl += getToughness(); // Endurance
        completeUrl += getLoyalty(); // Loyalty des PW
        completeUrl += getSet(); // Set de la carte
        completeUrl += getRarity(); // Rareté de la carte
        completeUrl += getPrices(); // Prix de la carte
        completeUrl += getArtist(); // Artiste de la carte
        completeUrl += getFlavor(); // Texte ambiance de la carte
        completeUrl += getLanguage(); // Langue des cartes
        return completeUrl;
    }

    private String getLanguage() {
        // The spinner choice wins over the saved preference, and "default" in any letter case
        // means unset on both. For example, spinner "Default" and preference "FR" give "+lang:fr",
        // while both left at default give no term.
        String specificLangage = ((Spinner) findViewById(R.id.language)).getSelectedItem().toString().toLowerCase();
        String defaultLanguage = PreferenceManager
                .getDefaultSharedPreferences(this)
                .getString("search_language_preference", "Default").toLowerCase();
        if (!specificLangage.equals("default")){
            return "+lang:" + specificLangage;
        } else if (!defaultLanguage.equals("default")){
            return "+lang:" + defaultLanguage;
        }
        return "";
    }

    private String getFlavor(){
        return getCompleteStringFromEditText(findViewById(R.id.flavor), "flavor");
    }

    private String getArtist(){
        return getCompleteStringFromEditText(findViewById(R.id.artist), "artist");
    }

    private String getPrices(){
        // Only a non-empty value produces a term, and the value is appended as typed.
        EditText priceValue = findViewById(R.id.price_value);
        if (!priceValue.getText().toString().equals("")) {
            String value = priceValue.getText().toString();
            String currencyType = "+usd";
            // Positions 0, 1 and 2 pick usd, eur and tix. Any other position keeps the "+usd"
            // start value.
            switch (((Spinner) findViewById(R.id.price_type)).getSelectedItemPosition()){
                case 0:
                    currencyType = "+usd";
                    break;
                case 1:
                    currencyType = "+eur";
                    break;
                case 2:
                    currencyType = "+tix";
                    break;
            }
            String comparator = "=";
            // This comparator mapping (0 "=", 1 "<", 2 ">=") is repeated for loyalty, toughness,
            // power and cmc. For example, value 5 with currency position 1 and comparator position
            // 2 gives "+eur>=5".
            switch (((Spinner) findViewById(R.id.prices_comparator)).getSelectedItemPosition()){
                case 0:
                    comparator = "=";
                    break;
                case 1:
                    comparator = "<";
                    break;
                case 2:
                    comparator = ">=";
                    break;
            }
            return currencyType + comparator + value;
        }
        return "";
    }

    private String getRarity(){
        // Checked rarities are joined with "+OR" and wrapped in parentheses, so the OR stays
        // separate from the other terms. For example, common and rare checked gives
        // "+(+rarity=c+OR+rarity=r)". With nothing checked there is no term.
        String rarities = "";
        if (((CheckBox) findViewById(R.id.common)).isChecked()) { // Si la case "commun" est cochée
            rarities += "+rarity=c";
        }
        if (((CheckBox) findViewById(R.id.uncommon)).isChecked()) { // Si la case "uncommun" est cochée
            if (!rarities.equals("")) rarities += "+OR";
            rarities += "+rarity=u";
        }
        if (((CheckBox) findViewById(R.id.rare)).isChecked()) { // Si la case "rare" est cochée
            if (!rarities.equals("")) rarities += "+OR";
            rarities += "+rarity=r";
        }

        if (((CheckBox) findViewById(R.id.mythic)).isChecked()) { // Si la case "mythic" est cochée
            if (!rarities.equals("")) rarities += "+OR";
            rarities += "+rarity=m";
        }
        if (rarities.equals("")) return "";
        else return "+(" + rarities + ")";
    }

    private String getSet(){
        EditText setText = findViewById(R.id.set);
        // All whitespace is removed rather than encoded, so "m 21" gives "+set:m21".
        if (!setText.getText().toString().equals("")) {
            return "+set:" + setText.getText()
                    .toString().replaceAll("\\s","");
        }
        return "";
    }

    /**
     * Built the same way as power and toughness: the comparator spinner's position is placed
     * between "+loyalty" and the raw value.
     */
    private String getLoyalty(){
        EditText loyaltyText = findViewById(R.id.loyalty);
        if (!loyaltyText.getText().toString().equals("")) {
            String value = loyaltyText.getText().toString();
            String comparator = "=";
            switch (((Spinner) findViewById(R.id.loyalty_comparator)).getSelectedItemPosition()){
                case 0:
                    comparator = "=";
                    break;
                case 1:
                    comparator = "<";
                    break;
                case 2:
                    comparator = ">=";
                    break;
            }
            return "+loyalty" + comparator + value;
        }
        return "";
    }

    private String getToughness(){
        EditText toughnessText = findViewById(R.id.toughness);
        // Empty text means no toughness term. Otherwise the term is "+toughness", the mapped
        // comparator, then the value.
        if (!toughnessText.getText().toString().equals("")) {
            String value = toughnessText.getText().toString();
            String comparator = "=";
            switch (((Spinner) findViewById(R.id.toughness_comparator)).getSelectedItemPosition()){
                case 0:
                    comparator = "=";
                    break;
                case 1:
                    comparator = "<";
                    break;
                case 2:
                    comparator = ">=";
                    break;
            }
            return "+toughness" + comparator + value;
        }
        return "";
    }

    private String getPower(){
        EditText powerText = findViewById(R.id.power);
        // For example, "3" with comparator position 1 gives "+power<3".
        if (!powerText.getText().toString().equals("")) {
            String value = powerText.getText().toString();
            String comparator = "=";
            switch (((Spinner) findViewById(R.id.power_comparator)).getSelectedItemPosition()){
                case 0:
                    comparator = "=";
                    break;
                case 1:
                    comparator = "<";
                    break;
                case 2:
                    comparator = ">=";
                    break;
            }
            return "+power" + comparator + value;
        }
        return "";
    }

    private String getCMC(){
        EditText CMCText = findViewById(R.id.cmc);
        // The cmc value is not checked as a number. Any text typed is placed after the comparator.
        if (!CMCText.getText().toString().equals("")) {
            String value = CMCText.getText().toString();
            String comparator = "=";
            switch (((Spinner) findViewById(R.id.cmc_comparator)).getSelectedItemPosition()){
                case 0:
                    comparator = "=";
                    break;
                case 1:
                    comparator = "<";
                    break;
                case 2:
                    comparator = ">=";
                    break;
            }
            return "+cmc" + comparator + value;
        }
        return "";
    }

    private String getMana(){
        EditText manaText = findViewById(R.id.mana);
        if (!manaText.getText().toString().equals("")) {
            // Mana text is appended raw, without URL encoding or splitting into words, unlike
            // name, oracle, type, artist and flavor.
            return "+mana:" + manaText.getText().toString();
        }
        return "";
    }

    private String getColors(){
        // The letters are always added in the fixed order w, u, b, r, g, c, whatever the order the
        // boxes were ticked.
        String colors = "";
        if (((CheckBox) findViewById(R.id.white)).isChecked()) { // Si la case "w" est cochée
            colors += "w";
        }
        if (((CheckBox) findViewById(R.id.blue)).isChecked()) { // Si la case "u" est cochée
            colors += "u";
        }
        if (((CheckBox) findViewById(R.id.black)).isChecked()) { // Si la case "b" est cochée
            colors += "b";
        }
        if (((CheckBox) findViewById(R.id.red)).isChecked()) { // Si la case "r" est cochée
            colors += "r";
        }
        if (((CheckBox) findViewById(R.id.green)).isChecked()) { // Si la case "g" est cochée
            colors += "g";
        }
        if (((CheckBox) findViewById(R.id.colorless)).isChecked()) { // Si la case "c" est cochée
            colors += "c";
        }

        // With no color checked, the comparator spinner is ignored and no term is added.
        if (colors.equals("")) return "";

        String comparator = "=";
        // This mapping differs from the other comparators: 0 "=", 1 ">=", 2 "<=". For example,
        // white and red with position 1 give "+color>=wr".
        switch (((Spinner) findViewById(R.id.colors_comparator)).getSelectedItemPosition()){
            case 0:
                comparator = "=";
                break;
            case 1:
                comparator = ">=";
                break;
            case 2:
                comparator = "<=";
                break;
        }

        return "+color" + comparator + colors;
    }

    private String getType(){
        return getCompleteStringFromEditText(findViewById(R.id.type), "type");
    }

    private String getOracle(){
        return getCompleteStringFromEditText(findViewById(R.id.oracle), "oracle");
    }

    private String getName(){
        EditText nameEditText = findViewById(R.id.name);
        // Unlike oracle, type, artist and flavor, the whole name is encoded as one term, so
        // "Llanowar Elves" gives "+name:Llanowar+Elves" instead of one term per word.
        if (!nameEditText.getText().toString().equals("")) {
            try {
                return "+name:" + URLEncoder.encode(nameEditText.getText().toString(), StandardCharsets.UTF_8.toString());
            } catch (UnsupportedEncodingException e) {
                return "";
            }
        }
        return "";
    }

    private String getParametersStringUrl(){
        String parameterUrl = "?order=";
        // Sort spinner positions 0 to 12 map to the listed order keywords. Any other position
        // writes "default".
        switch (((Spinner) findViewById(R.id.preference_sort)).getSelectedItemPosition()){
            case 0:
                parameterUrl += "name";
                break;
            case 1:
                parameterUrl += "set";
                break;
            case 2:
                parameterUrl += "released";
                break;
            case 3:
                parameterUrl += "rarity";
                break;
            case 4:
                parameterUrl += "color";
                break;
            case 5:
                parameterUrl += "usd";
                break;
            case 6:
                parameterUrl += "tix";
                break;
            case 7:
                parameterUrl += "eur";
                break;
            case 8:
                parameterUrl += "cmc";
                break;
            case 9:
                parameterUrl += "power";
                break;
            case 10:
                parameterUrl += "toughness";
                break;
            case 11:
                parameterUrl += "edhrec";
                break;
            case 12:
                parameterUrl += "artist";
                break;
            default:
                parameterUrl += "default";
                break;
        }

        parameterUrl += "&dir=";
        // Positions 0 to 2 map to auto, asc and desc. Any other position writes "default".
        switch (((Spinner) findViewById(R.id.preference_dir_sort)).getSelectedItemPosition()){
            case 0:
                parameterUrl += "auto";
                break;
            case 1:
                parameterUrl += "asc";
                break;
            case 2:
                parameterUrl += "desc";
                break;
            default:
                parameterUrl += "default";
                break;
        }

        // Either the checkbox or the "all_prints_pref" preference turns prints on. The else-if
        // ensures the parameter is added at most once.
        if (((CheckBox) findViewById(R.id.all_prints)).isChecked()) { // Si la case d'impression est cochée
            parameterUrl += "&unique=prints";
        }
        else if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("all_prints_pref", false)) {
            parameterUrl += "&unique=prints";
        }

        // Same rule for extras: the checkbox or "extra_cards_pref" adds "&include_extras=true"
        // once.
        if (((CheckBox) findViewById(R.id.extra_cards)).isChecked()) { // Si la case des cartes extra est cochée
            parameterUrl += "&include_extras=true";
        }
        else if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("extra_cards_pref", false)) {
            parameterUrl += "&include_extras=true";
        }

        return parameterUrl;
    }

    /**
     * Splits the text on single whitespace characters and gives each word its own "filter:word"
     * term inside parentheses. For example "flying haste" with filter "oracle" gives
     * "+(+oracle:flying+oracle:haste)". Each word is URL-encoded. Two spaces in a row produce an
     * empty word and so an empty "+oracle:" term.
     */
    private String getCompleteStringFromEditText(EditText editText, String filter){
        if (!editText.getText().toString().equals("")) {
            StringBuilder stringBuilder = new StringBuilder("+(");
            // Each piece from the split is encoded on its own, so a word with special characters
            // stays inside its own filter term.
            for (String s : editText.getText().toString().split("\\s")) {
                try {
                    stringBuilder.append("+").append(filter)
                            .append(":").append(URLEncoder.encode(s, StandardCharsets.UTF_8.toString()));
                } catch (UnsupportedEncodingException e) {
                    // An encoding failure drops the whole group, not just the one word.
                    return "";
                }
            }
            // The closing parenthesis matches the "+(" opened above, so all words of one field
            // stay grouped.
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
        return "";
    }

}
