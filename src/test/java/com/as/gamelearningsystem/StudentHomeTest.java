/*
 * Student home tests that all log in through the student button. They cover the four tabs and
 * their page classes, course-center entries opening WebViewActivity, choosing a course on 学习中心,
 * answering a task on 游戏中心 for points, and the 我的中心 profile with logout. Where a test needs rows,
 * it seeds UserMyHelper's and CourseMyHelper's databases before logging in.
 */
package com.as.gamelearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.as.gamelearningsystem.Activity.LoginActivity;
import com.as.gamelearningsystem.MyHelper.CourseMyHelper;
import com.as.gamelearningsystem.MyHelper.UserMyHelper;
import com.as.gamelearningsystem.Student.Student_Layout1;
import com.as.gamelearningsystem.Student.Student_Layout3;
import com.as.gamelearningsystem.Student.Student_Layout4;
import com.as.gamelearningsystem.Student.Student_Layout5;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StudentHomeTest extends AppTestSupport {
    /**
     * Handles on the app's own databases, used both to seed rows and to read results back.
     */
    final UserMyHelper users = new UserMyHelper(RuntimeEnvironment.getApplication());
    final CourseMyHelper courses = new CourseMyHelper(RuntimeEnvironment.getApplication());

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void fourTabsWithTheirPages() {
        // Tab order is not class-number order: tab 0 is Student_Layout5 and tab 3 is
        // Student_Layout3.
        assertTabs(login(R.id.login2, "123", "123"), new String[]{"课程中心", "学习中心", "游戏中心", "我的中心"},
                new Class<?>[]{Student_Layout5.class, Student_Layout1.class, Student_Layout4.class, Student_Layout3.class});
    }

    @Test
    public void courseCenterEntriesOpenTheirPages() {
        View page = page(login(R.id.login2, "123", "123"), 0);
        // The page's flipper must already be running once the page is shown.
        assertTrue(((ViewFlipper) page.findViewById(R.id.flipper)).isFlipping());
        int[] entries = {R.id.ll1, R.id.ll4};
        String[] addresses = {"https://blog.example/article/details/1001", "https://blog.example/article/details/1004"};
        for (int i = 0; i < 2; i++) {
            click(page, entries[i]);
            Activity web = next();
            assertTrue(web instanceof WebViewActivity);
            assertEquals(addresses[i], web.getIntent().getStringExtra("data"));
            // Checks both that the address reaches the activity and that the WebView loaded it.
            assertEquals(addresses[i], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void chooseCourseAfterTheAdFails() {
        AdapterView<?> grid = page(login(R.id.login2, "123", "123"), 1).findViewById(R.id.lv);
        // The course grid starts with four courses; after one confirmation, the course at index 2
        // must appear in choosecourse for account 123.
        assertEquals(4, grid.getCount());
        tap(grid, 2);
        confirm();
        assertEquals("已成功选入", toast());
        assertEquals("C++入门到精通", first(courses, "select title from choosecourse where account='123'"));
    }

    @Test
    public void answerTaskAddsItsPoints() {
        // Seeds a student with 10 points and an open task (states 0) worth 5, so the flow should
        // end at 10 + 5 = 15.
        insert(users, "student", "account", "li", "password", "pw", "studentid", "7", "name", "李", "classs", "二班");
        insert(users, "studentscore", "account", "li", "score", 10);
        insert(courses, "coursetest", "title", "Java入门到精通", "context", "写出Hello", "time", "t", "teacher", "王老师", "states", 0, "score", 5);
        Activity home = login(R.id.login2, "li", "pw");
        AdapterView<?> tasks = page(home, 2).findViewById(R.id.lv);
        tap(tasks, 0);
        // The answer goes into the dialog opened by tapping the task, and the test then confirms
        // twice.
        type(dialog().getWindow().getDecorView(), R.id.editText, "System.out.println");
        confirm();
        confirm();
        assertEquals("已成功提交，积分已获得", toast());
        // The reply is stored unmarked (states 0), while the task itself moves to states 1.
        assertEquals("li", first(courses, "select account from coursereply where context='System.out.println' and states=0"));
        assertEquals("1", first(courses, "select states from coursetest"));
        assertEquals("15", first(users, "select score from studentscore where account='li'"));

        // Logging in again and reopening the page shows the answered task's title in red.
        View row = ((AdapterView<?>) page(login(R.id.login2, "li", "pw"), 2).findViewById(R.id.lv)).getChildAt(0);
        assertEquals(Color.RED, ((TextView) row.findViewById(R.id.title)).getCurrentTextColor());
    }

    @Test
    public void myCenterShowsTheStudentAndLogsOut() {
        insert(courses, "coursetest", "title", "Java入门到精通", "context", "c", "time", "t", "teacher", "王老师", "states", 0, "score", 7);
        // Account 444 is not seeded here, yet each profile field is expected to read 444, and the
        // points 7 after answering the single task worth 7.
        Activity home = login(R.id.login2, "444", "444");
        tap((AdapterView<?>) page(home, 2).findViewById(R.id.lv), 0);
        confirm();
        confirm();
        View page = page(home, 3);
        assertEquals("账号：444", text(page, R.id.account));
        assertEquals("学号：444", text(page, R.id.studentid));
        assertEquals("姓名：444", text(page, R.id.name));
        assertEquals("班级：444", text(page, R.id.cla_ss));
        assertEquals("积分：7", text(page, R.id.score));
        // Logout finishes the home, clears the saved account and starts exactly one screen, the
        // login page.
        click(page, R.id.logout);
        assertTrue(home.isFinishing());
        assertEquals("", LoginTest.saved().getString("account", ""));
        assertTrue(next() instanceof LoginActivity);
        assertNull(next());
    }
}
