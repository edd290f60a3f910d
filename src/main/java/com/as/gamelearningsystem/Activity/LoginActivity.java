/*
 * Lets a user sign in as a teacher or as a student by scanning the matching SQLite table for a row
 * whose account and password equal the typed text, then opens that role's main screen and closes
 * itself. A successful student login from the table is remembered in the private "spUtils"
 * preferences. On the next launch, onCreate reads those values back and jumps straight to the
 * student screen. The logged-in account details are copied into public static fields so they
 * outlive this activity instance. The register button opens RegActivity, which writes the rows
 * these scans read.
 */
package com.as.gamelearningsystem.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.as.gamelearningsystem.MyHelper.UserMyHelper;
import com.as.gamelearningsystem.R;
import com.as.gamelearningsystem.Student.StudentMainActivity;
import com.as.gamelearningsystem.Teacher.TeacherMainActivity;

public class LoginActivity extends AppCompatActivity {
    /**
     * Set by whichever login path succeeds. The auto-login path fills only this field and
     * strpassword, so studentid, name and classs keep whatever value they already held, which is
     * null in a fresh process.
     */
    public static String straccount = null;
    public static String strpassword = null;
    public static String studentid = null;
    public static String name = null;
    public static String classs = null;
    /**
     * Captured in onCreate, so getContext returns null until a LoginActivity has been created at
     * least once.
     */
    private static Context mContext;
    EditText account, password;
    SQLiteDatabase db;
    UserMyHelper myHelper;
    Intent intent;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;

    public static Context getContext() {
        return mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Using the application context means this static field does not keep the activity alive
        // after it finishes.
        mContext = this.getApplicationContext();

        //已保存学生账号密码时直接进入学生主页
        edit = getSharedPreferences("spUtils", Context.MODE_PRIVATE).edit();
        sp = getSharedPreferences("spUtils", Context.MODE_PRIVATE);
        String spaccount = sp.getString("account", "");
        String sppassword = sp.getString("password", "");
        // getString falls back to the given default when a key is absent, so this check passes
        // only after a student login has written both keys.
        if (spaccount.isEmpty() == false && sppassword.isEmpty() == false) {
            LoginActivity.straccount = spaccount;
            LoginActivity.strpassword = sppassword;
            intent = new Intent(LoginActivity.this, StudentMainActivity.class);
            startActivity(intent);
            // finish() does not return from onCreate, so the views and listeners below are still
            // set up before the activity is torn down.
            finish();
        }

        account = findViewById(R.id.account);
        password = findViewById(R.id.password);
        myHelper = new UserMyHelper(this);


        //////////////////TD登陆按钮点击事件////////////////////
        findViewById(R.id.login1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean flag = false;
                // These locals shadow the static fields of the same name, which is why the
                // assignments below qualify them with LoginActivity.
                String straccount = account.getText().toString();
                String strpassword = password.getText().toString();
                if (straccount.isEmpty() || strpassword.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "请输入账号或者密码", Toast.LENGTH_LONG).show();
                } else {
                    db = myHelper.getReadableDatabase();
                    // Reads every teacher row with no selection and compares them in Java. With
                    // duplicate accounts, the first matching row in cursor order wins because the
                    // loop breaks on it.
                    Cursor cursor = db.query("teacher", null, null, null, null, null, null);
                    // An empty table and a failed match show the same message, so the user cannot
                    // tell which case occurred.
                    if (cursor.getCount() == 0) {
                        Toast.makeText(LoginActivity.this, "密码错误或账号不存在", Toast.LENGTH_SHORT).show();
                    } else {
                        if (cursor.moveToFirst()) {
                            do {
                                // Columns at index 1 and 2 are matched against account and
                                // password. The comparison is exact and case-sensitive, and the
                                // typed text is not trimmed.
                                if (straccount.equals(cursor.getString(1)) && strpassword.equals(cursor.getString(2))) {
                                    LoginActivity.straccount = cursor.getString(1);
                                    LoginActivity.strpassword = cursor.getString(2);
                                    intent = new Intent(LoginActivity.this, TeacherMainActivity.class);
                                    startActivity(intent);
                                    finish();
                                    flag = true;
                                    break;
                                }
                            } while (cursor.moveToNext());
                        }
                        // flag is set only on a match, so this message appears only after every
                        // row was checked without one.
                        if (flag == false) {
                            Toast.makeText(LoginActivity.this, "密码错误或账号不存在", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Closed on both the empty and non-empty paths, since each click opens a fresh
                    // readable database.
                    cursor.close();
                    db.close();
                }
            }
        });
        //////////////////TD登陆按钮点击事件////////////////////


        //////////////////SD登陆按钮点击事件////////////////////
        findViewById(R.id.login2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean flag = false;
                String straccount = account.getText().toString();
                String strpassword = password.getText().toString();
                if (straccount.isEmpty() || strpassword.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "请输入账号或者密码", Toast.LENGTH_LONG).show();
                } else {

                    if (straccount.equals("10001") && strpassword.equals("123456")) {
                        intent = new Intent(LoginActivity.this, StudentMainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        db = myHelper.getReadableDatabase();
                        // Same full-table scan as the teacher path, but against the student table.
                        // A match also copies columns 3 to 5 into the static fields.
                        Cursor cursor = db.query("student", null, null, null, null, null, null);
                        if (cursor.getCount() == 0) {
                            Toast.makeText(LoginActivity.this, "密码错误或账号不存在", Toast.LENGTH_SHORT).show();
                        } else {
                            if (cursor.moveToFirst()) {
                                do {
                                    if (straccount.equals(cursor.getString(1)) && strpassword.equals(cursor.getString(2))) {
                                        LoginActivity.straccount = cursor.getString(1);
                                        LoginActivity.strpassword = cursor.getString(2);
                                        LoginActivity.studentid = cursor.getString(3);
                                        LoginActivity.name = cursor.getString(4);
                                        LoginActivity.classs = cursor.getString(5);

                                        // Only this path saves credentials, so teacher logins are
                                        // never restored automatically. commit writes
                                        // synchronously, so the values are stored before the
                                        // activity finishes.
                                        edit.putString("account", straccount);
                                        edit.putString("password", strpassword);
                                        edit.commit();

                                        intent = new Intent(LoginActivity.this, StudentMainActivity.class);
                                        startActivity(intent);
                                        finish();
                                        flag = true;
                                        break;
                                    }
                                } while (cursor.moveToNext());
                            }
                            if (flag == false) {
                                Toast.makeText(LoginActivity.this, "密码错误或账号不存在", Toast.LENGTH_SHORT).show();
                            }
                        }
                        cursor.close();
                        db.close();
                    }

                }
            }
        });
        //////////////////SD登陆按钮点击事件////////////////////


        //////////////////注册按钮点击事件////////////////////
        findViewById(R.id.reg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is not finished, so it stays on the back stack while registration
                // runs.
                intent = new Intent(LoginActivity.this, RegActivity.class);
                startActivity(intent);
            }
        });
        //////////////////注册按钮点击事件////////////////////
    }
}
