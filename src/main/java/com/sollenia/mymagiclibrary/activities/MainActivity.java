/*
 * Hosts the research and favorites tabs in a ViewPager2 and holds the static state the other
 * screens share. onCreate sets up a static Room view model and a favorites list that its observer
 * keeps current; static insert, update and delete helpers let other activities write to Room
 * through that view model. The rvIsLinear flag, toggled by a floating button and saved across
 * recreation, decides whether both fragments' RecyclerViews show a list or a two-column grid. The
 * layout is reapplied on each resume and each toggle by swapping layout managers while keeping the
 * first visible item.
 */
package com.sollenia.mymagiclibrary.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sollenia.mymagiclibrary.R;
import com.sollenia.mymagiclibrary.fragments.FavoritesFragment;
import com.sollenia.mymagiclibrary.fragments.ResearchFragment;
import com.sollenia.mymagiclibrary.room.CardEntity;
import com.sollenia.mymagiclibrary.room.ViewModelRoom;
import com.sollenia.mymagiclibrary.viewpager.PageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    // saved instance state key
    private static final String RV_LAYOUT_STATE = "rvIsLinear";
    /**
     * True means a vertical list, false a two-column grid; it is read whenever the RecyclerViews
     * are rebuilt.
     */
    public static boolean rvIsLinear;

    // view model room
    public static ViewModelRoom viewModelRoom;
    /**
     * Replaced as a whole by each emission of the Room favorites LiveData, not edited in place.
     */
    public static List<CardEntity> favorites = new ArrayList<>();

    // database functions
    public static void insertCardInDatabase(CardEntity card) {
        // These helpers use the static view model, so they work only after onCreate has assigned
        // it.
        viewModelRoom.insertCardEntity(card);
    }
    public static void deleteCardInDatabase(CardEntity card){
        viewModelRoom.deleteCardEntity(card);
    }
    public static void updateCardInDatabase(CardEntity card){
        viewModelRoom.updateCardEntity(card);
    }


    // ***********************   onCreate and all activity lifecycle override methods   *********************** //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get rvLayoutState from saved instance state
        if(savedInstanceState!=null) {
            // Restores the layout chosen before the recreation.
            rvIsLinear = savedInstanceState.getBoolean(RV_LAYOUT_STATE);
        } else {
            // A fresh start always begins in list mode.
            rvIsLinear = true;
        }

        // set content and toolbar
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // view model and observe favorites
        viewModelRoom = new ViewModelProvider(MainActivity.this).get(ViewModelRoom.class);
        // The observer is tied to this activity's lifecycle, so the list updates only while the
        // activity is at least started.
        viewModelRoom.getFavoritesCards().observe(MainActivity.this, cards -> {
            // Update favorites list
            favorites = cards;
        });

        // The button icon is set before its listener is wired, so it matches rvIsLinear from the
        // first frame.
        setGoodImgOnChangeLayoutRecyclerViewButton();
        configureChangeLayoutRecyclerViewButton();
        configureViewPagerAndTabs();
    }

    @Override
    protected void onResume() {
        // Reapplies the layout on every return to this screen, including the first resume;
        // fragments whose RecyclerView does not exist yet are skipped.
        changeRecyclerviewsAdapter();
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_aboutthisapp) {
            // displays information about this app
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("About this app");
            alertDialog.setMessage(getString(R.string.abouthisapp_msg));
            // CLOSE BUTTON
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Close",
                    (dialog, which) -> alertDialog.dismiss());
            alertDialog.show();
        } else if (item.getItemId() == R.id.action_settings){
            // go to settings activity
            Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
            startActivity(intent);
        }
        // The base class still receives the item after either case has been handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current layout choice so that onCreate can restore it.
        outState.putBoolean(RV_LAYOUT_STATE, rvIsLinear);
    }


    // ***********************   other methods   *********************** //

    private void configureChangeLayoutRecyclerViewButton(){
        FloatingActionButton btn = findViewById(R.id.change_rv_layout);

        // Each click flips the flag, updates the icon and rebuilds both RecyclerViews in the new
        // layout.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // inverse rvIsLinear value
                rvIsLinear = !rvIsLinear;
                // change btn image according to rvIsLinear value
                setGoodImgOnChangeLayoutRecyclerViewButton();
                // change both recyclerViews adapter
                changeRecyclerviewsAdapter();
            }
        });
    }

    private void changeRecyclerviewsAdapter(){
        // Reads the static rv field of each fragment; either one may be null when that fragment
        // has not created its view.
        changeRecyclerviewAdapterAndLayout(ResearchFragment.rv);
        changeRecyclerviewAdapterAndLayout(FavoritesFragment.rv);
    }

    private void changeRecyclerviewAdapterAndLayout(RecyclerView rv){
        if(rv!=null) {
            // get actual adapter
            RecyclerView.Adapter adapter = rv.getAdapter();

            // get first item visible currently and original layout before changing between linear and grid
            int startPos;
            try {
                // The first visible position is read before the layout manager is replaced,
                // because the new manager starts with no scroll state.
                startPos = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
            } catch (RuntimeException ex) {
                startPos = ((GridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
            }

            // change layout manager according to rvIsLinear value
            if (!rvIsLinear) {
                // Grid mode uses two columns.
                rv.setLayoutManager(new GridLayoutManager(this, 2));
            } else {
                rv.setLayoutManager(new LinearLayoutManager(this));
            }

            // place adapter at good position
            rv.setAdapter(null);
            rv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Restores the first visible item, for example item 10 at the top of the list stays in
            // view after switching to the grid.
            rv.scrollToPosition(startPos);
        }
    }

    private void setGoodImgOnChangeLayoutRecyclerViewButton(){
        FloatingActionButton btn = findViewById(R.id.change_rv_layout);
        // The icon shows the layout a click would switch to: the grid icon while in list mode, the
        // list icon while in grid mode.
        if(rvIsLinear){
            btn.setImageResource(R.drawable.ic_view_module_white_24dp);
        } else {
            btn.setImageResource(R.drawable.ic_view_list_white_24dp);
        }
    }

    private void configureViewPagerAndTabs(){
        TabLayout tabLayout = findViewById(R.id.my_tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab's icon is tinted with colorTabSelected and a deselected one goes
                // back to white; reselecting changes nothing.
                int color = ContextCompat.getColor(getBaseContext(), R.color.colorTabSelected);
                tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int color = ContextCompat.getColor(getBaseContext(), R.color.white);
                tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        ViewPager2 viewPager2 = findViewById(R.id.activity_main_viewpager);
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager2.setAdapter(pageAdapter);
        // Tab 0 is research and tab 1 favorites; the true flag makes the tabs rebuild when the
        // adapter's data changes.
        new TabLayoutMediator(tabLayout, viewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                switch (position){
                    case 0:
                        tab.setText("RESEARCH");
                        tab.setIcon(R.drawable.ic_search_white_18dp);
                        break;
                    case 1:
                        tab.setText("FAVORITES");
                        tab.setIcon(R.drawable.ic_favorite_white_18dp);
                        break;
                    default:
                        // Only the two positions above are expected; any other position gets this
                        // placeholder text and no icon.
                        tab.setText("wtf");
                }
            }
        }).attach();
    }
}
