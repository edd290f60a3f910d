/*
 * Registration tests covering the plain form, its e-mail and phone variants, an incomplete form
 * and the back button. Each successful path checks the new student row and a zero-point
 * studentscore row in UserMyHelper's database, then checks that the login screen accepts the new
 * pair for a student login.
 */
package com.as.gamelearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.as.gamelearningsystem.Activity.LoginActivity;
import com.as.gamelearningsystem.Activity.RegActivity;
import com.as.gamelearningsystem.MyHelper.UserMyHelper;
import com.as.gamelearningsystem.Student.StudentMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RegTest extends AppTestSupport {

    /**
     * Opens RegActivity the way a user does, through the reg button on the launcher screen.
     */
    static Activity openReg() {
        click(launch().getWindow().getDecorView(), R.id.reg);
        return next();
    }

    /** Fills the registration form, registers, and logs in with the new account from the login screen it returns to. */
    static void registerAndLogIn(Activity reg, String account) {
        View root = reg.getWindow().getDecorView();
        type(root, R.id.account, account);
        type(root, R.id.password, "pw");
        type(root, R.id.studentid, "2024001");
        type(root, R.id.name, "小明");
        type(root, R.id.cla_ss, "一班");
        click(root, R.id.reg);
        assertEquals("注册完成", toast());
        UserMyHelper users = new UserMyHelper(RuntimeEnvironment.getApplication());
        // The password is part of the query, so the row has to hold the password exactly as typed.
        assertEquals("小明", first(users, "select name from student where account=? and password='pw'", account));
        // A new student starts with 0 points.
        assertEquals("0", first(users, "select score from studentscore where account=?", account));
        // After registering, the app itself starts the login screen.
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        View form = login.getWindow().getDecorView();
        type(form, R.id.account, account);
        type(form, R.id.password, "pw");
        click(form, R.id.login2);
        assertTrue(next() instanceof StudentMainActivity);
    }

    @Test
    public void registerThenLogIn() {
        registerAndLogIn(openReg(), "newbie");
    }

    /** Opens the screen behind RegActivity's button, checks its account field, then registers there. */
    static void registerVia(int button, Class<?> screen, String hint, int inputType, String account) {
        // The e-mail and phone buttons sit on RegActivity, so the plain screen is opened first.
        click(openReg().getWindow().getDecorView(), button);
        Activity reg = next();
        assertTrue(screen.isInstance(reg));
        EditText field = reg.findViewById(R.id.account);
        assertEquals(hint, field.getHint().toString());
        // Input type is compared as the whole flag value, class and variation together.
        assertEquals(inputType, field.getInputType());
        registerAndLogIn(reg, account);
    }

    @Test
    public void registerByEmail() {
        registerVia(R.id.email, EmailRegActivity.class, "请输入邮箱",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, "xiaoming@school.cn");
    }

    @Test
    public void registerByPhone() {
        registerVia(R.id.phone, PhoneRegActivity.class, "请输入手机号", InputType.TYPE_CLASS_PHONE, "13800138000");
    }

    @Test
    public void missingFieldStoresNothing() {
        click(openReg().getWindow().getDecorView(), R.id.email);
        View root = next().getWindow().getDecorView();
        type(root, R.id.account, "a@b.cn");
        type(root, R.id.password, "pw");
        type(root, R.id.studentid, "1");
        // A name of a single space has to count as missing, so blank text is rejected as well as
        // empty text.
        type(root, R.id.name, " ");
        type(root, R.id.cla_ss, "一班");
        click(root, R.id.reg);
        assertEquals("请输入完整注册信息", toast());
        // Neither a student row nor a new screen may result from the incomplete form.
        assertNull(first(new UserMyHelper(RuntimeEnvironment.getApplication()), "select * from student where account='a@b.cn'"));
        assertNull(next());
    }

    @Test
    public void backReturnsToLogin() {
        Activity reg = openReg();
        assertTrue(reg instanceof RegActivity);
        // Back is expected to start LoginActivity as a new screen.
        click(reg.getWindow().getDecorView(), R.id.back);
        assertTrue(next() instanceof LoginActivity);
    }
}
