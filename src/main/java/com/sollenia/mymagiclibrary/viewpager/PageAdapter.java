/*
 * Supplies the two pages of a ViewPager2: position 0 is a ResearchFragment and position 1 is a
 * FavoritesFragment. Both are created in the constructor and handed back from createFragment.
 */
package com.sollenia.mymagiclibrary.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.sollenia.mymagiclibrary.fragments.FavoritesFragment;
import com.sollenia.mymagiclibrary.fragments.ResearchFragment;

public class PageAdapter extends FragmentStateAdapter {

    private ResearchFragment researchFragment;
    private FavoritesFragment favoritesFragment;

    public PageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        researchFragment = ResearchFragment.newInstance();
        favoritesFragment = FavoritesFragment.newInstance();
    }

    @Override
    public Fragment createFragment(int position) {
        // The same stored instance is returned for a position each time it is asked for. A new one
        // is built only when its field is null. Positions other than 0 and 1 return null.
        switch (position) {
            case 0 :
                if (researchFragment == null) {
                    researchFragment = ResearchFragment.newInstance();
                }
                return researchFragment;
            case 1 :
                if (favoritesFragment == null) {
                    favoritesFragment = FavoritesFragment.newInstance();
                }
                return favoritesFragment;
            default :
                return null;
        }
    }

    @Override
    public int getItemCount() {
        // Must match the cases in createFragment, so the pager only requests positions 0 and 1.
        return 2;
    }
}
