/*
 * Teacher home tests, each logging in as account 123 through the teacher button. They cover the
 * five tabs, adding, editing and deleting courses through a popup, adding, selecting, editing and
 * deleting students, publishing a task, grading replies into points, and the points list. Results
 * are checked in UserMyHelper's and CourseMyHelper's databases, and popups and dialogs are reached
 * through Robolectric shadows.
 */
package com.as.gamelearningsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.as.gamelearningsystem.MyHelper.CourseMyHelper;
import com.as.gamelearningsystem.MyHelper.UserMyHelper;
import com.as.gamelearningsystem.Teacher.Teacher_Layout1;
import com.as.gamelearningsystem.Teacher.Teacher_Layout2;
import com.as.gamelearningsystem.Teacher.Teacher_Layout3;
import com.as.gamelearningsystem.Teacher.Teacher_Layout4;
import com.as.gamelearningsystem.Teacher.Teacher_Layout5;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TeacherHomeTest extends AppTestSupport {
    final UserMyHelper users = new UserMyHelper(RuntimeEnvironment.getApplication());
    final CourseMyHelper courses = new CourseMyHelper(RuntimeEnvironment.getApplication());

    static PopupWindow popupWindow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static View popup() {
        return popupWindow().getContentView();
    }

    static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    static Activity home() {
        return login(R.id.login1, "123", "123");
    }

    @Test
    public void fiveTabsInPageOrder() {
        // Tabs map to pages out of class-number order: tab 1 is Teacher_Layout3 and tab 3 is
        // Teacher_Layout2.
        assertTabs(home(), new String[]{"课程中心", "学生管理", "学习发布", "学习打分", "学生积分"}, new Class<?>[]{
                Teacher_Layout1.class, Teacher_Layout3.class, Teacher_Layout4.class, Teacher_Layout2.class, Teacher_Layout5.class});
    }

    @Test
    public void addSaveAndDeleteCourse() {
        View page = page(home(), 0);
        AdapterView<?> grid = page.findViewById(R.id.lv);
        // The add button opens a four-field dialog, and the test confirms twice before checking
        // that the course row exists.
        click(page, R.id.button);
        View form = dialogView();
        type(form, R.id.editText, "Python入门");
        type(form, R.id.editText2, "李老师");
        type(form, R.id.editText3, "语法");
        type(form, R.id.editText4, "练习");
        confirm();
        confirm();
        assertEquals("李老师", first(courses, "select teacher from courses where title='Python入门'"));
        // The grid grows from four courses to five, so the new course sits at index 4.
        assertEquals(5, grid.getCount());

        tap(grid, 4);
        assertEquals("Python入门", ((TextView) popup().findViewById(R.id.title)).getText().toString());
        type(popup(), R.id.teacher, "赵老师");
        click(popup(), R.id.save);
        assertEquals("赵老师", first(courses, "select teacher from courses where title='Python入门'"));
        // A save has to reach both the table and the page's static teachers list at the same
        // index.
        assertEquals("赵老师", Teacher_Layout1.teachers.get(4));

        tap(grid, 4);
        // off only closes the popup; the course is still there for the next tap.
        click(popup(), R.id.off);
        assertFalse(popupWindow().isShowing());
        tap(grid, 4);
        click(popup(), R.id.delete);
        assertNull(first(courses, "select * from courses where title='Python入门'"));
        assertEquals(4, grid.getCount());
    }

    @Test
    public void sameTitledCourseEditsAndDeletesOnlyTheTappedOne() {
        // A second course with an existing title lands at index 4, while index 0 keeps the earlier
        // course of that title.
        insert(courses, "courses", "title", "Java入门到精通", "teacher", "李老师", "context", "c", "test", "t");
        View page = page(home(), 0);
        AdapterView<?> grid = page.findViewById(R.id.lv);
        tap(grid, 4);
        type(popup(), R.id.teacher, "赵老师");
        click(popup(), R.id.save);
        // Only the tapped row may change, so an edit cannot be keyed on the title alone.
        assertEquals("王老师|赵老师", first(courses, "select group_concat(teacher,'|') from courses where title='Java入门到精通'"));
        assertEquals("王老师", Teacher_Layout1.teachers.get(0));
        assertEquals("赵老师", Teacher_Layout1.teachers.get(4));
        tap(grid, 4);
        click(popup(), R.id.delete);
        // Deleting index 4 leaves the earlier course and its teacher in place.
        assertEquals("王老师", first(courses, "select group_concat(teacher,'|') from courses where title='Java入门到精通'"));
        assertEquals(4, grid.getCount());
    }

    @Test
    public void addSelectEditAndDeleteStudent() {
        View page = page(home(), 1);
        AdapterView<?> list = page.findViewById(R.id.lv);
        // Delete with nothing selected only toasts; the add button opens a five-field dialog.
        click(page, R.id.button2);
        assertEquals("未选择学生", toast());
        click(page, R.id.button1);
        String[] values = {"555", "pw", "5", "小红", "三班"};
        int[] fields = {R.id.editText, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5};
        for (int i = 0; i < 5; i++) {
            type(dialogView(), fields[i], values[i]);
        }
        confirm();
        confirm();
        assertEquals("小红", first(users, "select name from student where account='555'"));
        // A student added by the teacher also gets a studentscore row at 0 points.
        assertEquals("0", first(users, "select score from studentscore where account='555'"));
        assertEquals(5, list.getCount());

        // Tapping a row selects that student, and the edit dialog then opens prefilled with the
        // row's values.
        tap(list, 4);
        assertEquals("您当前选择的学生是：小红", toast());
        click(page, R.id.button3);
        assertEquals("三班", ((TextView) dialogView().findViewById(R.id.editText5)).getText().toString());
        type(dialogView(), R.id.editText4, "小兰");
        confirm();
        confirm();
        assertEquals("小兰", first(users, "select name from student where account='555'"));
        // Rebuilding row 4 from the adapter shows the new name, so the list data was refreshed
        // along with the table.
        assertEquals("姓名：小兰", ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.name)).getText().toString());

        // Delete asks once for confirmation, then removes the row and brings the list back to
        // four.
        click(page, R.id.button2);
        confirm();
        assertNull(first(users, "select * from student where account='555'"));
        assertEquals(4, list.getCount());
        for (int button : new int[]{R.id.button2, R.id.button3}) {
            // Reset so the toast read next can only come from this click, since the same text was
            // shown earlier.
            ShadowToast.reset();
            click(page, button);
            assertEquals("未选择学生", toast());
            // After a delete the selection is gone: both buttons only toast, and the latest
            // dialog, the delete confirmation, is no longer showing.
            assertFalse(dialog().isShowing());
        }
    }

    @Test
    public void publishTask() {
        View page = page(home(), 2);
        tap((AdapterView<?>) page.findViewById(R.id.lv), 1);
        assertEquals("C#入门到精通", ((TextView) page.findViewById(R.id.title)).getText().toString());
        type(page, R.id.context, "写一个类");
        type(page, R.id.teacher, "王老师");
        type(page, R.id.score, "8");
        click(page, R.id.button);
        confirm();
        // A new task is stored with states 0 and the typed teacher and score.
        assertEquals("C#入门到精通|王老师|8|0", first(courses, "select title||'|'||teacher||'|'||score||'|'||states from coursetest where context='写一个类'"));
    }

    @Test
    public void gradeReplyAddsPoints() {
        // One task worth 5, two replies to it and one reply to another course; bb starts at 10
        // points, so grading bb's reply with 6 should end at 16.
        insert(courses, "coursetest", "title", "Java入门到精通", "context", "c", "time", "t", "teacher", "王老师", "states", 1, "score", 5);
        insert(courses, "coursereply", "title", "Java入门到精通", "account", "aa", "context", "答案一", "time", "t", "states", 0);
        insert(courses, "coursereply", "title", "Java入门到精通", "account", "bb", "context", "答案二", "time", "t", "states", 0);
        insert(courses, "coursereply", "title", "C#入门到精通", "account", "bb", "context", "答案三", "time", "t", "states", 0);
        insert(users, "studentscore", "account", "bb", "score", 10);
        View page = page(home(), 3);
        AdapterView<?> tasks = page.findViewById(R.id.lv);
        tap(tasks, 0);
        AdapterView<?> replies = popup().findViewById(R.id.lv);
        // Only replies whose title matches the tapped task are listed, so 2, not 3.
        assertEquals(2, replies.getCount());
        tap(replies, 1);
        // Confirming with no mark entered only toasts and grades nothing.
        confirm();
        assertEquals("请输入打分", toast());
        tap(replies, 1);
        type(dialogView(), R.id.editText, "6");
        confirm();
        confirm();
        assertEquals("已打分", toast());
        assertEquals("1", first(courses, "select states from coursereply where account='bb'"));
        // Grading marks bb's reply to this task (states 1) and leaves bb's reply to the other
        // course unmarked.
        assertEquals("0", first(courses, "select states from coursereply where context='答案三'"));
        assertEquals("16", first(users, "select score from studentscore where account='bb'"));

        tap(tasks, 0);
        replies = popup().findViewById(R.id.lv);
        // Once graded, a reply drops out of the popup, leaving only aa's.
        assertEquals(1, replies.getCount());
        assertEquals("回复学生：aa", ((TextView) replies.getAdapter().getView(0, null, replies).findViewById(R.id.accont)).getText().toString());
    }

    @Test
    public void pointsList() {
        insert(users, "studentscore", "account", "aa", "score", 3);
        insert(users, "studentscore", "account", "bb", "score", 9);
        AdapterView<?> list = page(home(), 4).findViewById(R.id.lv);
        // Six rows are expected, the two inserted here plus four already present; row 0 is account
        // 123 and row 5 is bb with 9 points.
        assertEquals(6, list.getCount());
        assertEquals("账号：123", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.account)).getText().toString());
        View row = list.getAdapter().getView(5, null, list);
        assertEquals("账号：bb", ((TextView) row.findViewById(R.id.account)).getText().toString());
        assertEquals("积分：9", ((TextView) row.findViewById(R.id.score)).getText().toString());
    }
}
