/*
 * Drives the app through MainActivity the way a user would, acting on real views such as the
 * search field, buttons, tabs, menu items and dialogs. After each action the tests run the main
 * looper until the card-search server or the database has answered, then assert on toasts, list
 * contents and started intents. Screens the app starts are built from the intent it recorded, so
 * each runs with exactly the extras the app passed. Results are read through static fields such as
 * ResearchFragment.rv, FavoritesFragment.rv, MainActivity.rvIsLinear and MainActivity.favorites.
 */
package com.sollenia.mymagiclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.android.material.tabs.TabLayout;
import com.sollenia.mymagiclibrary.activities.AdvancedResearchActivity;
import com.sollenia.mymagiclibrary.activities.CardDetailsActivity;
import com.sollenia.mymagiclibrary.activities.MainActivity;
import com.sollenia.mymagiclibrary.activities.OtherCardsActivity;
import com.sollenia.mymagiclibrary.activities.SettingsActivity;
import com.sollenia.mymagiclibrary.fragments.FavoritesFragment;
import com.sollenia.mymagiclibrary.fragments.ResearchFragment;
import com.sollenia.mymagiclibrary.retrofit.ViewModelAPI;
import com.sollenia.mymagiclibrary.room.CardEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * One test for each thing a user does, each started from MainActivity as a user starts it.
 */
public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsToolbarMenuTabsResearchPageAndLayoutButton() {
        MainActivity activity = startMain();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Magic Card Library", toolbar.getTitle());
        Menu menu = toolbar.getMenu();
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle());
        assertEquals("About this app", menu.findItem(R.id.action_aboutthisapp).getTitle());
        TabLayout tabs = activity.findViewById(R.id.my_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("RESEARCH", tabs.getTabAt(0).getText());
        assertEquals("FAVORITES", tabs.getTabAt(1).getText());
        assertNotNull(tabs.getTabAt(0).getIcon());
        assertNotNull(tabs.getTabAt(1).getIcon());
        // AppCompat's view factory was in place before the tabs were made
        assertTrue(tabs.getTabAt(0).view.getChildAt(1) instanceof AppCompatTextView);
        assertTrue(activity.findViewById(R.id.quick_search).isShown());
        assertTrue(ResearchFragment.rv.isShown());
        // change_rv_layout is the button that switches between list and grid, and it must show an
        // icon from the start.
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.change_rv_layout)).getDrawable());
    }

    @Test
    public void quickSearchListsTheMatchingCardsOrToastsTheFailure() throws Exception {
        MainActivity activity = startMain();
        // quickSearch waits for any toast, so the count toast marks the end of the search; "angel"
        // matches one card.
        quickSearch(activity, "angel");
        assertEquals("1 cards matched !", ShadowToast.getTextOfLatestToast());
        assertEquals(1, adapter(ResearchFragment.rv).getItemCount());
        assertEquals("Serra Angel", nameAt(ResearchFragment.rv, 0));
        View item = ResearchFragment.rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dominaria", ((TextView) item.findViewById(R.id.rv_card_set)).getText().toString());
        // Only checks that an image was set, not what it shows.
        assertNotNull(((android.widget.ImageView) item.findViewById(R.id.rv_card_image)).getDrawable());

        // A query with no match ends with the failure toast and an emptied list rather than the
        // previous results.
        quickSearch(activity, "nothing matches this");
        assertEquals("The research failed, check your filters.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, adapter(ResearchFragment.rv).getItemCount());
    }

    @Test
    public void advancedResearchReturnsItsUrlAndTheResearchPageRunsIt() throws Exception {
        MainActivity activity = startMain();
        // advancedResearch hands the form's result to the research page itself, as the system
        // would on return.
        AdvancedResearchActivity advanced = advancedResearch(activity, form ->
                ((EditText) form.findViewById(R.id.name)).setText("bolt"));
        assertTrue(advanced.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(advanced).getResultCode());
        assertEquals("1 cards matched !", ShadowToast.getTextOfLatestToast());
        assertEquals("Lightning Bolt", nameAt(ResearchFragment.rv, 0));

        // An empty form still returns RESULT_OK, since a search runs and fails; the failure clears
        // the list.
        advancedResearch(activity, form -> { });
        assertEquals("The research failed, check your filters.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, adapter(ResearchFragment.rv).getItemCount());

        activity.findViewById(R.id.btn_advanced_research).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        AdvancedResearchActivity up = Robolectric.buildActivity(AdvancedResearchActivity.class, request).setup().get();
        // Leaving with the up arrow finishes with RESULT_CANCELED, so onActivityResult would start
        // no search.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(up).getResultCode());
    }

    @Test
    public void loadMoreAppendsTheNextPageWhileTheProgressShows() throws Exception {
        MainActivity activity = startMain();
        ProgressBar progress = activity.findViewById(R.id.progress_bar);
        List<Integer> progressShown = new ArrayList<>();
        // Registered after the fragment's own observer, so it records the bar's visibility right
        // after each change of the fetching flag; by the time quickSearch returns, the bar is
        // already GONE again.
        researchViewModel(activity).getIsDataFetching().observeForever(fetching -> progressShown.add(progress.getVisibility()));
        quickSearch(activity, "e");
        assertEquals("7 cards matched !", ShadowToast.getTextOfLatestToast());
        // Seven cards match but the first page holds four; the other three come through load more.
        assertEquals(4, adapter(ResearchFragment.rv).getItemCount());
        assertTrue(progressShown.contains(View.VISIBLE));
        assertEquals(View.GONE, progress.getVisibility());

        // Scrolling 5000 pixels reaches the end, so onScrolled finds canScrollVertically(1) false
        // and calls loadMore.
        ResearchFragment.rv.scrollBy(0, 5000);
        waitUntil(() -> "More cards loaded !".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("Loading more cards..."));
        assertEquals(7, adapter(ResearchFragment.rv).getItemCount());
        // Position 6 is the seventh and last card, from the second page.
        assertEquals("Valakut Awakening // Valakut Stoneforge", nameAt(ResearchFragment.rv, 6));
    }

    @Test
    public void layoutButtonSwitchesListAndGridAndTheGridOpensTheBottomSheet() throws Exception {
        MainActivity activity = startMain();
        quickSearch(activity, "angel");
        FloatingActionButton button = activity.findViewById(R.id.change_rv_layout);
        // In list mode the button shows the grid icon, the mode a click switches to.
        assertEquals(R.drawable.ic_view_module_white_24dp, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        idle();
        assertFalse(MainActivity.rvIsLinear);
        assertEquals(R.drawable.ic_view_list_white_24dp, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The research list becomes a grid of two columns, the span count configureCardList also
        // uses.
        assertEquals(2, ((GridLayoutManager) ResearchFragment.rv.getLayoutManager()).getSpanCount());

        View item = ResearchFragment.rv.findViewHolderForAdapterPosition(0).itemView;
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(item.findViewById(R.id.bottomsheet));
        // In grid mode each item carries a bottom sheet, hidden until the item is tapped;
        // waitUntil lets its animation finish.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        item.performClick();
        waitUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertTrue(item.findViewById(R.id.see_card_details_button).isShown());
        item.findViewById(R.id.see_card_details_button).performClick();
        // The sheet's button opens the details of the card.
        assertEquals(CardDetailsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Tapping the sheet itself hides it again.
        item.findViewById(R.id.bottomsheet).performClick();
        waitUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_HIDDEN);

        // rvIsLinear is static, so after recreation grid mode stays, and the new button and list
        // follow it.
        controller.recreate();
        idle();
        assertFalse(MainActivity.rvIsLinear);
        button = controller.get().findViewById(R.id.change_rv_layout);
        assertEquals(R.drawable.ic_view_list_white_24dp, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertTrue(ResearchFragment.rv.getLayoutManager() instanceof GridLayoutManager);
        // A second click returns to list mode and a linear layout manager.
        button.performClick();
        assertTrue(MainActivity.rvIsLinear);
        assertFalse(ResearchFragment.rv.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void cardDetailsShowTheCardAndHideItsNullPricesAndLegalities() throws Exception {
        MainActivity activity = startMain();
        // openDetails searches and taps the first card in the list.
        CardDetailsActivity details = openDetails(activity, "counterspell").get();
        assertEquals("Counterspell", details.getSupportActionBar().getTitle());
        assertEquals("Counterspell", text(details, R.id.details_card_name));
        assertEquals("{U}{U}", text(details, R.id.details_card_manacost));
        assertEquals("Instant", text(details, R.id.details_card_type));
        assertEquals("Counter target spell.", text(details, R.id.details_card_text));
        assertEquals("Modern Horizons 2 (mh2)", text(details, R.id.details_card_setname));
        assertEquals("Released on : 2021-06-18", text(details, R.id.releasedat));
        assertEquals(" Illustrated by :  Zack Stella", text(details, R.id.details_card_artist));
        assertEquals("usd non-foil : 1.05$", text(details, R.id.prices_usd));
        assertEquals("tix non-foil : 0.20", text(details, R.id.prices_tix));
        // Fields this card lacks, such as the foil euro price, the standard legality and power and
        // toughness, are GONE rather than shown empty, and the switch-side button is hidden as
        // well.
        assertEquals(View.GONE, details.findViewById(R.id.prices_eur_foil).getVisibility());
        assertEquals("Pauper : legal", text(details, R.id.pauper));
        assertEquals(View.GONE, details.findViewById(R.id.standard).getVisibility());
        assertEquals("Paper : yes", text(details, R.id.games_paper));
        assertEquals("Arena : no", text(details, R.id.games_arena));
        assertEquals(View.GONE, details.findViewById(R.id.details_card_powertoughness).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.btn_switchside).getVisibility());

        // The up arrow finishes the details screen.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }

    @Test
    public void favoritesAreAddedListedKeptAfterRestartAndRemovedAfterConfirmation() throws Exception {
        MainActivity activity = startMain();
        ActivityController<CardDetailsActivity> details = openDetails(activity, "angel");
        // After the first add, recreate checks that the rebuilt menu still knows the card is a
        // favourite, so the second click asks for confirmation and removes it instead of adding it
        // again.
        shadowOf(details.get()).clickMenuItem(R.id.action_favorite);
        waitUntil(() -> "Serra Angel added to favorites.".equals(ShadowToast.getTextOfLatestToast()));
        details.recreate();
        shadowOf(details.get()).clickMenuItem(R.id.action_favorite);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the toast and for MainActivity.favorites to empty, so the next heart tap
        // starts with no favourite.
        waitUntil(() -> "Serra Angel removed from favorites.".equals(ShadowToast.getTextOfLatestToast())
                && MainActivity.favorites.isEmpty());

        // The research list still holds Serra Angel from openDetails' search, and its heart adds
        // without asking.
        tapHeart(ResearchFragment.rv);
        assertEquals("Serra Angel added to favorites.", ShadowToast.getTextOfLatestToast());
        showFavorites(activity, 1);
        assertEquals("Serra Angel", nameAt(FavoritesFragment.rv, 0));

        // restartMain clears the static state, so the favourite that shows afterwards was read
        // back from the database on disk.
        activity = restartMain();
        showFavorites(activity, 1);
        // On the favourites list the heart asks for confirmation, with the card's name quoted in
        // the message.
        tapHeart(FavoritesFragment.rv);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to remove \"Serra Angel\" from your favorites ?",
                shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Serra Angel removed from favorites.", ShadowToast.getTextOfLatestToast());
        // The item count only drops once the database change reaches the favourites LiveData,
        // hence the wait.
        waitUntil(() -> adapter(FavoritesFragment.rv).getItemCount() == 0);
    }

    @Test
    public void detailsOpenedFromFavoritesFetchStoreAndShowTheCardAgain() throws Exception {
        MainActivity activity = startMain();
        quickSearch(activity, "angel");
        tapHeart(ResearchFragment.rv);
        // Overwrites the stored favourite with a wrong name and price, so that a fresh copy
        // fetched from the server can be told apart.
        CardEntity stale = MainActivity.favorites.get(0);
        stale.name = "Stale Angel";
        stale.prices_usd = "99";
        MainActivity.updateCardInDatabase(stale);
        showFavorites(activity, 1);
        // The favourites list shows the stored copy, not the server's.
        waitUntil(() -> nameAt(FavoritesFragment.rv, 0).equals("Stale Angel"));

        FavoritesFragment.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = nextStarted(activity);
        // A card opened from favourites carries EXTRA_INTENT_FROM_FAVORITE; the details then show
        // the server's name and price rather than the stored ones.
        assertTrue(intent.getBooleanExtra(CardDetailsActivity.EXTRA_INTENT_FROM_FAVORITE, false));
        CardDetailsActivity details = Robolectric.buildActivity(CardDetailsActivity.class, intent).setup().get();
        waitUntil(() -> text(details, R.id.details_card_name).equals("Serra Angel"));
        assertEquals("usd non-foil : 0.25$", text(details, R.id.prices_usd));
        // The fetched card is also written back, so the favourites LiveData ends with the real
        // name.
        waitUntil(() -> "Serra Angel".equals(MainActivity.viewModelRoom.getFavoritesCards().getValue().get(0).name));
    }

    @Test
    public void otherPrintsAndCardsFromTheSetAreListedWithLoadMore() throws Exception {
        MainActivity activity = startMain();
        CardDetailsActivity details = openDetails(activity, "angel").get();
        details.findViewById(R.id.btn_otherprints).performClick();
        // Built from the intent the details button started, so the title and URI extras are the
        // app's own.
        OtherCardsActivity prints = Robolectric.buildActivity(OtherCardsActivity.class, nextStarted(details)).setup().get();
        assertEquals("Prints of : Serra Angel", prints.getSupportActionBar().getTitle());
        RecyclerView printsList = prints.findViewById(R.id.rv_othercards);
        // Two prints of Serra Angel; the second is the Dominaria one the quick search found.
        waitUntil(() -> adapter(printsList).getItemCount() == 2);
        assertEquals("Dominaria", ((TextView) printsList.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.rv_card_set)).getText().toString());

        details = openDetails(activity, "bolt").get();
        details.findViewById(R.id.btn_seecardsfromset).performClick();
        OtherCardsActivity set = Robolectric.buildActivity(OtherCardsActivity.class, nextStarted(details)).setup().get();
        assertEquals("Cards from Magic 2010", set.getSupportActionBar().getTitle());
        RecyclerView setList = set.findViewById(R.id.rv_othercards);
        // The set list shows a first page of 4 and gets its fifth card only after scrolling to the
        // end, through the same load-more listener as the research tab.
        waitUntil(() -> adapter(setList).getItemCount() == 4);
        setList.scrollBy(0, 5000);
        waitUntil(() -> adapter(setList).getItemCount() == 5);
        assertTrue(ShadowToast.showedToast("Loading more cards..."));
        shadowOf(set).clickMenuItem(android.R.id.home);
        assertTrue(set.isFinishing());
    }

    @Test
    public void settingsAreSavedAndUsedByTheAdvancedResearch() throws Exception {
        MainActivity activity = startMain();
        // The settings screen is built from the intent the menu item started.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, nextStarted(activity)).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings);
        ListPreference language = fragment.findPreference("search_language_preference");
        // On a new install the language is "Default"; fr is then stored, and the all-prints switch
        // is turned on by a click while extra cards stays off.
        assertEquals("Default", language.getValue());
        language.setValue("fr");
        SwitchPreferenceCompat allPrints = fragment.findPreference("all_prints_pref");
        allPrints.performClick();
        assertTrue(allPrints.isChecked());
        assertFalse(((SwitchPreferenceCompat) fragment.findPreference("extra_cards_pref")).isChecked());

        AdvancedResearchActivity form = advancedResearch(activity, f -> ((EditText) f.findViewById(R.id.name)).setText("bolt"));
        String uri = shadowOf(form).getResultIntent().getStringExtra("uri");
        // The form reads these settings: unique=prints comes from all prints, lang:fr closes q,
        // and include_extras is absent while its switch is off.
        assertTrue(uri, uri.contains("&unique=prints") && uri.endsWith("+lang:fr") && !uri.contains("include_extras"));
        // With lang:fr the server answers with the card's French name.
        assertEquals("Foudre", nameAt(ResearchFragment.rv, 0));
    }

    @Test
    public void aboutShowsTheAboutTextWithACloseButton() {
        MainActivity activity = startMain();
        shadowOf(activity).clickMenuItem(R.id.action_aboutthisapp);
        // The about dialog is an AppCompat AlertDialog, so it is taken as the latest dialog of any
        // kind and cast.
        androidx.appcompat.app.AlertDialog about = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals(activity.getString(R.string.abouthisapp_msg),
                ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        Button close = about.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Close", close.getText().toString());
        // Close is the negative button; the dialog is dismissed once the looper has run.
        close.performClick();
        idle();
        assertFalse(about.isShowing());
    }

    @Test
    public void searchCardsDeliversItsCardsThroughGetCards() throws Exception {
        MainActivity activity = startMain();
        ShadowToast.reset();
        // Calls the view model directly, without the form: order cmc, dir desc, a null third
        // argument and a creature query; Shivan Dragon must come before Serra Angel.
        researchViewModel(activity).searchCards("cmc", "desc", null, "type:creature");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("5 cards matched !", ShadowToast.getTextOfLatestToast());
        assertEquals("Shivan Dragon", nameAt(ResearchFragment.rv, 0));
        assertEquals("Serra Angel", nameAt(ResearchFragment.rv, 1));
    }

    /**
     * The same fragment as owner returns the research tab's existing ViewModelAPI instead of
     * making a new one; the test fails when no ResearchFragment is attached.
     */
    private static ViewModelAPI researchViewModel(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ResearchFragment) return new ViewModelProvider(fragment).get(ViewModelAPI.class);
        }
        throw new AssertionError("no research page");
    }

    /** Quick search, then a tap on the first card of the list opens its details. */
    private ActivityController<CardDetailsActivity> openDetails(MainActivity activity, String words) throws Exception {
        quickSearch(activity, words);
        // Position 0 is laid out because quickSearch's wait idles the looper before each check.
        ResearchFragment.rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = nextStarted(activity);
        assertEquals(CardDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the details screen through create, start and resume, so its views can be
        // read.
        return Robolectric.buildActivity(CardDetailsActivity.class, intent).setup();
    }

    private static void tapHeart(RecyclerView list) {
        // Whether this heart adds or asks to remove depends on the list and on whether the card is
        // already a favourite.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_card_to_favorites_button).performClick();
    }

    private static void showFavorites(MainActivity activity, int count) throws Exception {
        ((TabLayout) activity.findViewById(R.id.my_tab_layout)).getTabAt(1).select();
        // FavoritesFragment.rv stays null until the tab's view is created, so the wait checks for
        // null first.
        waitUntil(() -> FavoritesFragment.rv != null && adapter(FavoritesFragment.rv).getItemCount() == count);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
