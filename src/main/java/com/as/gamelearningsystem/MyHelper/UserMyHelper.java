/*
 * Creates and seeds user.db at schema version 1 with student, studentscore and teacher tables.
 * onCreate runs once, when the file is first created. It inserts four student rows, a studentscore
 * row for each of those four accounts, and one teacher row. onUpgrade is empty, so a version bump
 * changes nothing in existing tables.
 */
package com.as.gamelearningsystem.MyHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserMyHelper extends SQLiteOpenHelper {
    Context context;
    public UserMyHelper(Context context) {
        super(context, "user.db",null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        //学生信息存储表
        db.execSQL("CREATE TABLE student(studentidid INTEGER PRIMARY KEY AUTOINCREMENT," +
                "account VARCHAR(20)," +
                "password VARCHAR(20)," +
                "studentid VARCHAR(20)," +
                "name VARCHAR(10)," +
                "classs VARCHAR(15))");
        db.execSQL("insert into student(account,password,studentid,name,classs) Values('123','123','123','123','123')");
        db.execSQL("insert into student(account,password,studentid,name,classs) Values('222','222','222','222','222')");
        db.execSQL("insert into student(account,password,studentid,name,classs) Values('333','333','333','333','333')");
        db.execSQL("insert into student(account,password,studentid,name,classs) Values('444','444','444','444','444')");

        //学生成绩存储表
        db.execSQL("CREATE TABLE studentscore(studentscoreid INTEGER PRIMARY KEY AUTOINCREMENT," +
                "account VARCHAR(20)," +
                "score int)");
        // Each seeded student starts with 0 points, as registration gives a new one.
        for (String account : new String[]{"123", "222", "333", "444"}) {
            // The account is passed as a bind argument, so only the score is literal in the SQL
            // text. The loop's array must list the same accounts as the student inserts above.
            db.execSQL("insert into studentscore(account,score) Values(?,0)", new Object[]{account});
        }

        //老师信息存储表
        db.execSQL("CREATE TABLE teacher(teacherid INTEGER PRIMARY KEY AUTOINCREMENT," +
                "account VARCHAR(20)," +
                "password VARCHAR(20))");
        db.execSQL("insert into teacher(account,password) Values('123','123')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
