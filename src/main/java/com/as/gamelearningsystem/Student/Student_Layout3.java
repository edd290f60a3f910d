/*
 * Fragment page showing the logged-in student's profile and points, with a logout button.
 * onCreateView inflates the page and wires logout, which clears the saved login and returns to the
 * login screen. onResume looks up LoginActivity.straccount in the student and studentscore tables
 * and fills the page's texts, so it depends on the view built in onCreateView.
 */
package com.as.gamelearningsystem.Student;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.as.gamelearningsystem.Activity.LoginActivity;
import com.as.gamelearningsystem.MyHelper.UserMyHelper;
import com.as.gamelearningsystem.R;

/**
 * 我的中心: the logged-in student's data and points, and logout.
 */
public class Student_Layout3 extends Fragment {
    /**
     * Kept so onResume can fill the view built in onCreateView.
     */
    private View layoutView;
    private Context context;
    UserMyHelper myHelper;
    SQLiteDatabase db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.student_layout3, container, false);
        context = layoutView.getContext();
        myHelper = new UserMyHelper(context);

        //退出登录：清除保存的账号密码并回到登录页
        layoutView.findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same preferences file the login screen reads to skip itself; commit writes
                // synchronously, so the keys are gone before the login screen starts.
                SharedPreferences.Editor edit = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE).edit();
                edit.remove("account");
                edit.remove("password");
                edit.commit();
                startActivity(new Intent(context, LoginActivity.class));
                // Finishing the host activity keeps back from returning to the student home.
                getActivity().finish();
            }
        });
        return layoutView;
    }

    /**
     * Read each time the page is shown, so points earned meanwhile appear. The built-in login
     * 10001 has no account and no row, so nothing is read for it.
     */
    @Override
    public void onResume() {
        super.onResume();
        String straccount = LoginActivity.straccount;
        if (straccount == null) {
            return;
        }
        // A readable database is opened on every resume and closed below after both queries.
        db = myHelper.getReadableDatabase();
        Cursor cursor = db.query("student", null, "account=?", new String[]{straccount}, null, null, null);
        // Columns are read by position from the full row: 1 account, 3 student number, 4 name, 5
        // class, with position 2 not shown. With no matching row the texts keep what they already
        // had.
        if (cursor.moveToFirst()) {
            ((TextView) layoutView.findViewById(R.id.account)).setText("账号：" + cursor.getString(1));
            ((TextView) layoutView.findViewById(R.id.studentid)).setText("学号：" + cursor.getString(3));
            ((TextView) layoutView.findViewById(R.id.name)).setText("姓名：" + cursor.getString(4));
            ((TextView) layoutView.findViewById(R.id.cla_ss)).setText("班级：" + cursor.getString(5));
        }
        cursor.close();
        cursor = db.query("studentscore", null, "account=?", new String[]{straccount}, null, null, null);
        // A student with no score row shows 0 points.
        int score = cursor.moveToFirst() ? cursor.getInt(2) : 0;
        cursor.close();
        db.close();
        ((TextView) layoutView.findViewById(R.id.score)).setText("积分：" + score);
    }
}
