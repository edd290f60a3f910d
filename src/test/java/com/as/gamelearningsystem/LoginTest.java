/*
 * Login screen tests driven from the launcher: the teacher and student buttons, which logins are
 * remembered in the spUtils preferences, rejected or empty input, the jump past login from a saved
 * student login, and the link to registration.
 */
package com.as.gamelearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.as.gamelearningsystem.Activity.LoginActivity;
import com.as.gamelearningsystem.Activity.RegActivity;
import com.as.gamelearningsystem.Student.StudentMainActivity;
import com.as.gamelearningsystem.Teacher.TeacherMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestSupport {

    /**
     * Opens the same preferences file that logout on the student's 我的中心 page clears.
     */
    static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    @Test
    public void teacherLogsIn() {
        assertTrue(login(R.id.login1, "123", "123") instanceof TeacherMainActivity);
        // A teacher login saves no account, so only student logins are skipped past on the next
        // launch.
        assertEquals("", saved().getString("account", ""));
    }

    @Test
    public void studentLogsInAndIsSaved() {
        assertTrue(login(R.id.login2, "222", "222") instanceof StudentMainActivity);
        assertEquals("222", saved().getString("account", null));
        assertEquals("222", saved().getString("password", null));
        // Besides the preferences, the static LoginActivity.straccount is set; student pages read
        // it, and the @Before in AppTestSupport resets it between tests.
        assertEquals("222", LoginActivity.straccount);
    }

    @Test
    public void builtInStudentEntersWithoutRow() {
        assertTrue(login(R.id.login2, "10001", "123456") instanceof StudentMainActivity);
    }

    @Test
    public void wrongPairOrEmptyFieldStays() {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        type(root, R.id.account, "123");
        type(root, R.id.password, "456");
        // Both buttons reject a pair that matches no account.
        for (int button : new int[]{R.id.login1, R.id.login2}) {
            click(root, button);
            assertEquals("密码错误或账号不存在", toast());
        }
        // a student's pair is no teacher's
        type(root, R.id.account, "222");
        type(root, R.id.password, "222");
        click(root, R.id.login1);
        assertEquals("密码错误或账号不存在", toast());
        // An empty password gives a different message than a wrong one.
        type(root, R.id.password, "");
        click(root, R.id.login2);
        assertEquals("请输入账号或者密码", toast());
        // No activity was started and the login screen is still open.
        assertNull(next());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void savedLoginGoesToStudentHome() {
        // Seeding the saved pair before launch makes the launcher forward straight to the student
        // home, and page 3 reads that account back.
        saved().edit().putString("account", "333").putString("password", "333").commit();
        launch();
        Activity home = next();
        assertTrue(home instanceof StudentMainActivity);
        assertEquals("333", LoginActivity.straccount);
        assertEquals("账号：333", ((TextView) page(home, 3).findViewById(R.id.account)).getText().toString());
    }

    @Test
    public void regOpensRegistration() {
        click(launch().getWindow().getDecorView(), R.id.reg);
        assertTrue(next() instanceof RegActivity);
    }
}
