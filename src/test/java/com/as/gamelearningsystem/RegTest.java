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
        assertEquals("小明", first(users, "select name from student where account=? and password='pw'", account));
        assertEquals("0", first(users, "select score from studentscore where account=?", account));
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

    @Test
    public void registerByEmail() {
        click(openReg().getWindow().getDecorView(), R.id.email);
        Activity reg = next();
        assertTrue(reg instanceof EmailRegActivity);
        EditText account = reg.findViewById(R.id.account);
        assertEquals("请输入邮箱", account.getHint().toString());
        assertEquals(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, account.getInputType() & InputType.TYPE_MASK_VARIATION);
        registerAndLogIn(reg, "xiaoming@school.cn");
    }

    @Test
    public void registerByPhone() {
        click(openReg().getWindow().getDecorView(), R.id.phone);
        Activity reg = next();
        assertTrue(reg instanceof PhoneRegActivity);
        EditText account = reg.findViewById(R.id.account);
        assertEquals("请输入手机号", account.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_PHONE, account.getInputType());
        registerAndLogIn(reg, "13800138000");
    }

    @Test
    public void missingFieldStoresNothing() {
        click(openReg().getWindow().getDecorView(), R.id.email);
        View root = next().getWindow().getDecorView();
        type(root, R.id.account, "a@b.cn");
        type(root, R.id.password, "pw");
        type(root, R.id.studentid, "1");
        type(root, R.id.name, " ");
        type(root, R.id.cla_ss, "一班");
        click(root, R.id.reg);
        assertEquals("请输入完整注册信息", toast());
        assertNull(first(new UserMyHelper(RuntimeEnvironment.getApplication()), "select * from student where account='a@b.cn'"));
        assertNull(next());
    }

    @Test
    public void backReturnsToLogin() {
        Activity reg = openReg();
        assertTrue(reg instanceof RegActivity);
        click(reg.getWindow().getDecorView(), R.id.back);
        assertTrue(next() instanceof LoginActivity);
    }
}
