/*
 * Fills AdvancedResearchActivity's form field by field, clicks its search button and compares the
 * query part of the returned "uri" extra with the expected text. The helpers only change views, so
 * each expectation shows how one group of inputs becomes the order, dir, unique, include_extras
 * and q parameters. Shared preferences written after the activity is built still appear in the
 * URI, so they are read when search is clicked.
 */
package com.sollenia.mymagiclibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.preference.PreferenceManager;

import com.sollenia.mymagiclibrary.activities.AdvancedResearchActivity;
import com.sollenia.mymagiclibrary.retrofit.MagicService;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The search URL that AdvancedResearchActivity builds from its form and the saved settings.
 */
public class AdvancedResearchUrlTest extends AppTestBase {
    private final AdvancedResearchActivity form = Robolectric.buildActivity(AdvancedResearchActivity.class).setup().get();

    private String search() {
        form.findViewById(R.id.search).performClick();
        String uri = shadowOf(form).getResultIntent().getStringExtra("uri");
        // Drops the base URL plus "cards/search", leaving only the query string from "?", so the
        // expectations do not depend on the server address.
        return uri.substring((MagicService.retrofit.baseUrl() + "cards/search").length());
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void check(int... ids) {
        for (int id : ids) ((CheckBox) form.findViewById(id)).setChecked(true);
    }

    private void select(int id, int position) {
        ((Spinner) form.findViewById(id)).setSelection(position);
    }

    @Test
    public void checkedRaritiesAreOneOrGroup() {
        check(R.id.common, R.id.rare, R.id.mythic);
        // The three checked rarities come out in the order common, rare, mythic, joined by OR in
        // one parenthesised group.
        assertEquals("?order=name&dir=auto&q=+(+rarity=c+OR+rarity=r+OR+rarity=m)", search());
    }

    @Test
    public void coloursFollowTheirComparatorsPositions() {
        check(R.id.white, R.id.red, R.id.colorless);
        select(R.id.colors_comparator, 1);
        // With white, red and colorless checked, position 1 of the comparator gives color>=wrc and
        // position 2 gives color<=wrc.
        assertEquals("?order=name&dir=auto&q=+color>=wrc", search());
        select(R.id.colors_comparator, 2);
        assertEquals("?order=name&dir=auto&q=+color<=wrc", search());
    }

    @Test
    public void textFiltersSplitTheirWordsAndEncodeThem() {
        type(R.id.name, "Serra Angel");
        type(R.id.oracle, "flying vigilance");
        type(R.id.type, "Créature");
        type(R.id.set, "m 10");
        type(R.id.artist, "Greg");
        // The name words stay together after name:, each oracle word gets its own oracle: term in
        // a group, the accented type is percent-encoded as UTF-8 (é becomes %C3%A9), and the space
        // in "m 10" is dropped, giving set:m10.
        assertEquals("?order=name&dir=auto&q=+name:Serra+Angel+(+oracle:flying+oracle:vigilance)"
                + "+(+type:Cr%C3%A9ature)+set:m10+(+artist:Greg)", search());
    }

    @Test
    public void numbersPricesAndSortFollowTheirSpinnersPositions() {
        type(R.id.cmc, "3");
        select(R.id.cmc_comparator, 2);
        type(R.id.power, "4");
        select(R.id.power_comparator, 1);
        type(R.id.price_value, "2.5");
        select(R.id.price_type, 2);
        select(R.id.prices_comparator, 1);
        select(R.id.preference_sort, 8);
        select(R.id.preference_dir_sort, 2);
        // cmc at position 2 gives >=, power at position 1 gives <, price type 2 selects tix with
        // comparator 1 giving <, sort position 8 gives order=cmc and direction position 2 gives
        // dir=desc.
        assertEquals("?order=cmc&dir=desc&q=+cmc>=3+power<4+tix<2.5", search());
    }

    @Test
    public void settingsAreUsedWhereTheFormLeavesThemOut() {
        // commit stores the values before the next line runs.
        PreferenceManager.getDefaultSharedPreferences(form).edit()
                .putString("search_language_preference", "fr")
                .putBoolean("extra_cards_pref", true).commit();
        type(R.id.name, "bolt");
        check(R.id.all_prints);
        // The untouched language spinner leaves the saved fr to fill lang:fr, all_prints adds
        // unique=prints, and the saved extras switch adds include_extras=true.
        assertEquals("?order=name&dir=auto&unique=prints&include_extras=true&q=+name:bolt+lang:fr", search());
        select(R.id.language, 4);
        // Picking a language in the form overrides the saved setting: position 4 gives lang:de.
        assertEquals("?order=name&dir=auto&unique=prints&include_extras=true&q=+name:bolt+lang:de", search());
    }
}
