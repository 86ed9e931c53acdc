package com.sollenia.mymagiclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sollenia.mymagiclibrary.activities.AdvancedResearchActivity;
import com.sollenia.mymagiclibrary.activities.MainActivity;
import com.sollenia.mymagiclibrary.fragments.ResearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * One test a job of ../shared/JOBS.md, each started from MainActivity as a user starts it.
 */
public class JobsTest extends AppTestBase {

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
        assertTrue(activity.findViewById(R.id.quick_search).isShown());
        assertTrue(ResearchFragment.rv.isShown());
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.change_rv_layout)).getDrawable());
    }

    @Test
    public void quickSearchListsTheMatchingCardsOrToastsTheFailure() throws Exception {
        MainActivity activity = startMain();
        quickSearch(activity, "angel");
        assertEquals("1 cards matched !", ShadowToast.getTextOfLatestToast());
        assertEquals(1, adapter(ResearchFragment.rv).getItemCount());
        assertEquals("Serra Angel", nameAt(ResearchFragment.rv, 0));
        View item = ResearchFragment.rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Dominaria", ((TextView) item.findViewById(R.id.rv_card_set)).getText().toString());
        assertNotNull(((android.widget.ImageView) item.findViewById(R.id.rv_card_image)).getDrawable());

        quickSearch(activity, "nothing matches this");
        assertEquals("The research failed, check your filters.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, adapter(ResearchFragment.rv).getItemCount());
    }

    @Test
    public void advancedResearchReturnsItsUrlAndTheResearchPageRunsIt() throws Exception {
        MainActivity activity = startMain();
        AdvancedResearchActivity advanced = advancedResearch(activity, form ->
                ((EditText) form.findViewById(R.id.name)).setText("bolt"));
        assertTrue(advanced.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(advanced).getResultCode());
        assertEquals("1 cards matched !", ShadowToast.getTextOfLatestToast());
        assertEquals("Lightning Bolt", nameAt(ResearchFragment.rv, 0));

        advancedResearch(activity, form -> { });
        assertEquals("The research failed, check your filters.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, adapter(ResearchFragment.rv).getItemCount());

        activity.findViewById(R.id.btn_advanced_research).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        AdvancedResearchActivity up = Robolectric.buildActivity(AdvancedResearchActivity.class, request).setup().get();
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(up).getResultCode());
    }
}
