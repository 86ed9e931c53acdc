package com.sollenia.mymagiclibrary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sollenia.mymagiclibrary.activities.AdvancedResearchActivity;
import com.sollenia.mymagiclibrary.activities.MainActivity;
import com.sollenia.mymagiclibrary.fragments.FavoritesFragment;
import com.sollenia.mymagiclibrary.fragments.ResearchFragment;
import com.sollenia.mymagiclibrary.room.CardEntityDatabase;
import com.sollenia.mymagiclibrary.room.DataHolderRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import cardsearch.CardSearchServer;

/**
 * Runs the app against the stand-in card-search server, with the static state of an earlier test
 * cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Kept so destroyMain can end the activity the test started.
     */
    protected ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        CardSearchServer.start();
    }

    /** The app as newly installed: no database, nothing kept in memory. */
    @Before
    public void install() throws Exception {
        clearMemory();
        // Runs after clearMemory, so no cached database instance still points at the file being
        // deleted.
        RuntimeEnvironment.getApplication().deleteDatabase("database");
    }

    /**
     * Field names must match the app's and libraries' private fields. A renamed field makes
     * getDeclaredField throw and every test fail in install.
     */
    protected static void clearMemory() throws Exception {
        // the factory of the view models keeps the application it was first given
        setStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        setStatic(CardEntityDatabase.class, "INSTANCE", null);
        setStatic(DataHolderRoom.class, "instance", null);
        MainActivity.viewModelRoom = null;
        // An empty list, as on a first start.
        MainActivity.favorites = new ArrayList<>();
        ResearchFragment.rv = null;
        FavoritesFragment.rv = null;
    }

    /** An activity left running would go on observing the favourites of the next test. */
    @After
    public void destroyMain() {
        // Pause, stop, destroy follows the lifecycle order. Nothing is done when the test never
        // started MainActivity.
        if (controller != null) controller.pause().stop().destroy();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // Needed for private fields. set(null, ...) works only on static fields.
        field.setAccessible(true);
        field.set(null, value);
    }

    protected MainActivity startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the fragments attach and the first layout run before the test reads views.
        idle();
        return controller.get();
    }

    /** Closes the app and opens it again, with what it keeps in memory gone. */
    protected MainActivity restartMain() throws Exception {
        // The old activity is destroyed before the memory is cleared, so it stops observing first.
        // The database file stays, so saved favourites come back.
        destroyMain();
        clearMemory();
        return startMain();
    }

    /** Runs what the main looper has to do, layout frames included. */
    protected static void idle() {
        // Advances the paused main looper's clock by 50 ms and runs what falls due, layout frames
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds, as requests and database writes end. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of a 20 ms sleep wait about 10 s before failing. The sleep lets network and
        // database threads, which run outside the main looper, progress.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        // Checked once more so a late success passes and a failure carries the message.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Submits words in the research page's search field and waits for the answer. */
    protected void quickSearch(MainActivity activity, String words) throws InterruptedException {
        // The wait ends on any toast, so an older one is cleared first. Each search is expected to
        // end in a toast.
        ShadowToast.reset();
        ((SearchView) activity.findViewById(R.id.quick_search)).setQuery(words, true);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    /**
     * Opens the advanced research from the research page, fills its form, searches and hands the
     * result back to the research page, then waits for the answer.
     */
    protected AdvancedResearchActivity advancedResearch(MainActivity activity, Consumer<AdvancedResearchActivity> fill)
            throws InterruptedException {
        activity.findViewById(R.id.btn_advanced_research).performClick();
        // The started intent is reused in receiveResult, so the request code matches the one the
        // research page waits for.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        AdvancedResearchActivity form = Robolectric.buildActivity(AdvancedResearchActivity.class, request).setup().get();
        fill.accept(form);
        form.findViewById(R.id.search).performClick();
        // Cleared after the form's click and before the result reaches the page, so only the
        // page's answer ends the wait.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return form;
    }

    protected static RecyclerView.Adapter<?> adapter(RecyclerView rv) {
        return rv.getAdapter();
    }

    protected static String nameAt(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for positions not laid out, hence the
        // scroll and idle.
        rv.scrollToPosition(position);
        idle();
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.rv_card_name)).getText().toString();
    }

    protected static Intent nextStarted(android.app.Activity activity) {
        // Robolectric takes the intent off its queue, so each call returns the following started
        // activity.
        return shadowOf(activity).getNextStartedActivity();
    }
}


