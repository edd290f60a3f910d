/*
 * Creates and seeds the course.db SQLite database at schema version 1 through SQLiteOpenHelper.
 * onCreate runs only when the database file is first created. It builds four tables (courses,
 * coursetest, coursereply and choosecourse) and inserts four starting courses, leaving the other
 * three tables empty. onUpgrade is empty, so raising the version would leave existing tables and
 * rows as they are.
 */
package com.as.gamelearningsystem.MyHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CourseMyHelper extends SQLiteOpenHelper {
    Context context;
    public CourseMyHelper(Context context) {
        super(context, "course.db",null,1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {


        //课程信息存储表
        db.execSQL("CREATE TABLE courses(coursid INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title VARCHAR(20)," +
                "teacher VARCHAR(20)," +
                "context VARCHAR(50)," +
                "test VARCHAR(50))");
        //课程信息插入
        db.execSQL("insert into courses(title,teacher,context,test) Values('Java入门到精通','王老师','掌握java基础语法', '掌握java基础语法')");
        db.execSQL("insert into courses(title,teacher,context,test) Values('C#入门到精通','王老师','掌握C#基础语法', '掌握C#基础语法')");
        db.execSQL("insert into courses(title,teacher,context,test) Values('C++入门到精通','王老师','掌握C++基础语法', '掌握C++基础语法')");
        db.execSQL("insert into courses(title,teacher,context,test) Values('php入门到精通','王老师','掌握php基础语法', '掌握php基础语法')");
        //课程练习题存储表
        db.execSQL("CREATE TABLE coursetest(coursetestid INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title VARCHAR(20)," +
                "context VARCHAR(30)," +
                "time VARCHAR(30)," +
                "teacher VARCHAR(10)," +
                "states int," +
                "score int)");

        //课程评论存储表
        db.execSQL("CREATE TABLE coursereply(coursereplyid INTEGER PRIMARY KEY AUTOINCREMENT," +
                "title VARCHAR(20)," +
                "account VARCHAR(30)," +
                "context VARCHAR(30)," +
                "time VARCHAR(30)," +
                "states int)");

        //课程选择存储表
        db.execSQL("CREATE TABLE choosecourse(choosecourseid INTEGER PRIMARY KEY AUTOINCREMENT," +
                "account VARCHAR(20)," +
                "title VARCHAR(20))");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
