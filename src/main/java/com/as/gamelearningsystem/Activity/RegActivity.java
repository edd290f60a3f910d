/*
 * Collects account, password, student id, name and class. When all five are non-empty after
 * trimming, it writes a student row plus a studentscore row starting at score 0, then opens
 * LoginActivity. The other buttons only navigate: back to login, or to the email and phone
 * registration screens. Each button starts a new activity without finishing this one.
 */
package com.as.gamelearningsystem.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.as.gamelearningsystem.EmailRegActivity;
import com.as.gamelearningsystem.MyHelper.UserMyHelper;
import com.as.gamelearningsystem.PhoneRegActivity;
import com.as.gamelearningsystem.R;

public class RegActivity extends AppCompatActivity {

    EditText account, password, studentid, name, cla_ss;
    SQLiteDatabase db;
    UserMyHelper myHelper;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        account = findViewById(R.id.account);
        password = findViewById(R.id.password);
        studentid = findViewById(R.id.studentid);
        name = findViewById(R.id.name);
        cla_ss = findViewById(R.id.cla_ss);

        myHelper = new UserMyHelper(this);


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new LoginActivity instead of finishing, so the earlier login screen and
                // this one both remain on the back stack.
                intent = new Intent(RegActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(RegActivity.this, EmailRegActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(RegActivity.this, PhoneRegActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.reg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are trimmed before storage while LoginActivity compares untrimmed text.
                // An entered " abc" is stored as "abc" and must be typed without the space at
                // login.
                String straccount = account.getText().toString().trim();
                String strpassword = password.getText().toString().trim();
                String strstudentid = studentid.getText().toString().trim();
                String strname = name.getText().toString().trim();
                String strclass = cla_ss.getText().toString().trim();
                if (straccount.isEmpty() || strpassword.isEmpty() ||
                        strstudentid.isEmpty() || strname.isEmpty() || strclass.isEmpty()) {
                    Toast.makeText(RegActivity.this, "请输入完整注册信息", Toast.LENGTH_LONG).show();
                } else {
                    // Both inserts share one writable handle, which is closed once after the
                    // second insert. Neither insert's result is checked.
                    db = myHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // LoginActivity reads these values back by column index 1 through 5, so the
                    // table's column order matters along with these names.
                    values.put("account", straccount);
                    values.put("password", strpassword);
                    values.put("studentid", strstudentid);
                    values.put("name", strname);
                    values.put("classs", strclass);
                    db.insert("student", null, values);

                    // Clearing lets the same ContentValues be reused; without it the student
                    // fields would also be sent with the studentscore insert.
                    values.clear();
                    values.put("account", straccount);
                    // Every new account starts with a score of 0, keyed by the same account string
                    // as the student row.
                    values.put("score", 0);
                    db.insert("studentscore", null, values);

                    db.close();


                    // This activity is not finished, so pressing back from the new login screen
                    // returns here.
                    intent = new Intent(RegActivity.this, LoginActivity.class);
                    startActivity(intent);

                    Toast.makeText(RegActivity.this, "注册完成", Toast.LENGTH_LONG).show();


                }
            }
        });


    }
}
