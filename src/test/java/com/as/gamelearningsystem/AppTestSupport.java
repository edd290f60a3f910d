package com.as.gamelearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.as.gamelearningsystem.Activity.LoginActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Drives the app as a user does: from the launcher intent, through clicks, dialogs and started activities. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    @Before
    public void noLogin() {
        LoginActivity.straccount = null;
        LoginActivity.strpassword = null;
    }

    /** The activity that the manifest's MAIN/LAUNCHER intent starts. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the app asked for last, or returns null when it asked for none. */
    static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Scrolls the row into view, as a user would, and taps it. */
    static void tap(AdapterView<?> list, int position) {
        list.setSelection(position);
        idle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in on the launcher screen with the given button (login1 teacher, login2 student) and returns the screen it opens. */
    static Activity login(int button, String account, String password) {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        type(root, R.id.account, account);
        type(root, R.id.password, password);
        click(root, button);
        return next();
    }

    /** Shows page i of a home screen and returns its view. */
    static View page(Activity home, int i) {
        ((ViewPager2) home.findViewById(R.id.viewpager2)).setCurrentItem(i, false);
        idle();
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("f" + i).getView();
    }

    /** The home screen's tabs have these titles and an icon each, and tab i shows pages[i]. */
    static void assertTabs(Activity home, String[] titles, Class<?>[] pages) {
        TabLayout tabs = home.findViewById(R.id.tab);
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
            page(home, i);
            assertTrue(pages[i].isInstance(((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("f" + i)));
        }
    }

    static void insert(SQLiteOpenHelper helper, String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        try (SQLiteDatabase db = helper.getWritableDatabase()) {
            db.insert(table, null, values);
        }
    }

    /** The first column of the first row that the query finds, or null. */
    static String first(SQLiteOpenHelper helper, String sql, String... args) {
        try (SQLiteDatabase db = helper.getReadableDatabase(); Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
