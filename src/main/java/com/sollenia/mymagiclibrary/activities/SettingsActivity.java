/*
 * Shows the app's preference screen in a nested fragment and closes on the up arrow.
 * PreferenceFragmentCompat stores each change in the default shared preferences, where the tests
 * find keys such as search_language_preference, all_prints_pref and extra_cards_pref.
 */
package com.sollenia.mymagiclibrary.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.sollenia.mymagiclibrary.R;

/**
 * Default search language, all prints and extra cards, read by AdvancedResearchActivity.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and a new one would replace the restored fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings, new SettingsFragment())
                    .commit();
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Settings");
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Nothing is saved here; each preference is stored as soon as its value changes.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static so the fragment manager can recreate it without an outer activity instance.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
        }
    }
}
