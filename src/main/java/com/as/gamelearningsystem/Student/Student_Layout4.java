/*
 * Loads every row of the coursetest table into the static lists, reads the logged-in account's
 * points from studentscore, and shows the tests in a list. Tapping a test opens a reply dialog and
 * then a confirmation dialog. Confirming inserts a coursereply row, sets that test's state to 1
 * and adds the test's score to the account's points. The list position given to the click handler
 * indexes every list, so the lists must stay in the adapter's order. The score field carries the
 * points from the read in onCreateView to each later confirm.
 */
package com.as.gamelearningsystem.Student;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.as.gamelearningsystem.Activity.LoginActivity;
import com.as.gamelearningsystem.Adapter.CourseTestAdapter;
import com.as.gamelearningsystem.MyHelper.CourseMyHelper;
import com.as.gamelearningsystem.MyHelper.UserMyHelper;
import com.as.gamelearningsystem.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the rows of the "coursetest" table and lets a student submit a reply to one of them. The
 * static lists run in parallel: index i of each list describes the same row, CourseTestAdapter
 * reads all but ids by position, and ids holds each row's coursetestid.
 */
public class Student_Layout4 extends Fragment implements View.OnClickListener{
    public static List<String> titles = new ArrayList<>();
    public static List<Integer> scores = new ArrayList<>();
    public static List<String> contexts = new ArrayList<>();
    public static List<String> times = new ArrayList<>();
    public static List<String> teachers = new ArrayList<>();
    public static List<Integer> states = new ArrayList<>();
    public static List<Integer> ids = new ArrayList<>();
    CourseTestAdapter mAdapter;
    ListView mListView;
    SQLiteDatabase db;
    SQLiteDatabase db1;
    CourseMyHelper myHelper;
    UserMyHelper uHelper;
    private View layoutView;
    private Context context;
    /**
     * Running point total for the logged-in account; it is set only when a studentscore row
     * matches the account.
     */
    int score=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView=inflater.inflate(R.layout.student_layout4,container,false);
        context= layoutView.getContext();
        // The lists are static, so they outlive this view. Emptying them before the query keeps
        // rows from being appended twice when the view is created again. Only titles is checked,
        // so all the lists are assumed to have the same length.
        if (titles.size() != 0){
            titles.clear();
            scores.clear();
            contexts.clear();
            times.clear();
            teachers.clear();
            states.clear();
            ids.clear();
        }

        myHelper = new CourseMyHelper(context);
        uHelper = new UserMyHelper(context);
        // Course data comes from myHelper and points from uHelper. Each database is closed right
        // after its read, so the click handlers below open new writable handles.
        db = myHelper.getReadableDatabase();
        db1 = uHelper.getReadableDatabase();
        // All columns and all rows are fetched unfiltered, in the database's default order, which
        // sets the list order.
        Cursor cursor = db.query("coursetest", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by index (0 coursetestid, 1 title, 2 context, 3 time, 4 teacher,
                // 5 state, 6 score). If the table's columns are reordered, values
                // land in the wrong lists without any error.
                ids.add(cursor.getInt(0));
                titles.add(cursor.getString(1));
                contexts.add(cursor.getString(2));
                times.add(cursor.getString(3));
                teachers.add(cursor.getString(4));
                states.add(cursor.getInt(5));
                scores.add(cursor.getInt(6));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // Scans studentscore for the first row whose column 1 equals the logged-in account and
        // takes column 2 as its points. The loop breaks at that row, so later rows with the same
        // account are never read.
        Cursor cursor1 = db1.query("studentscore", null, null, null, null, null, null);
        if (cursor1.moveToFirst()) {
            do {
                if (cursor1.getString(1).equals(LoginActivity.straccount)) {
                    score = cursor1.getInt(2);
                    break;
                }
            }
            while (cursor1.moveToNext());
        }
        cursor1.close();
        db1.close();
        mListView= layoutView.findViewById(R.id.lv);
        // The adapter is built over the lists filled above; ids and the score field are not passed
        // to it.
        mAdapter=new CourseTestAdapter(context,titles,contexts,times,teachers,states,scores);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A fresh dialog view is inflated on each tap, so the EditText captured by the
                // inner listeners belongs to this dialog alone.
                View view1 = View.inflate(context,R.layout.reply_dialog,null);
                EditText inputServer = view1.findViewById(R.id.editText);
                inputServer.setHint("请输入回复/答案");
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("输入回复/答案").setIcon(android.R.drawable.ic_dialog_info).setView(view1).setNegativeButton("取消", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        dialog.dismiss();
                    }});
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        // The reply is read when the first dialog is confirmed, before the second
                        // dialog asks again, so later typing cannot change it.
                        String reply = inputServer.getText().toString();
                        new AlertDialog.Builder(context).setTitle("请问")
                                .setIcon(R.mipmap.ic_launcher)
                                .setMessage("是否确定提交？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i)
                                    {
                                        // This local db shadows the field. A new writable handle
                                        // is needed because the handle from onCreateView was
                                        // closed.
                                        SQLiteDatabase db = myHelper.getWritableDatabase();
                                        ContentValues values = new ContentValues();
                                        // The reply is tied to the test by its title, taken by
                                        // list position rather than by coursetestid, and stored
                                        // with the account, the reply text, a formatted timestamp
                                        // and states 0.
                                        values.put("title", titles.get(position));
                                        values.put("account", LoginActivity.straccount);
                                        values.put("context",reply);
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                                        String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                                        values.put("time", format);
                                        values.put("states", 0);
                                        db.insert("coursereply", null, values);
                                        // The same ContentValues is reused for the update below,
                                        // so it must be cleared first; otherwise the update would
                                        // also try to write the reply's columns into coursetest.
                                        values.clear();

                                        values.put("states", 1);
                                        // Only the chosen test row is set to 1, found by its
                                        // coursetestid.
                                        db.update("coursetest", values, "coursetestid=?", new String[]{String.valueOf(ids.get(position))});
                                        values.clear();
                                        db.close();

                                        // db1 is reassigned to a new writable handle because the
                                        // read handle was closed in onCreateView.
                                        db1 = uHelper.getWritableDatabase();
                                        // score starts from the account's stored points, read
                                        // in onCreateView, and each confirm adds the task's.
                                        score = score + scores.get(position);
                                        // For example, 30 stored points and a task worth 10 give
                                        // 40 here. Confirming another task worth 5 then gives 45,
                                        // because the field keeps the running total.
                                        values.put("score", score);
                                        // Writes the new total to every studentscore row with this
                                        // account. If no such row exists, nothing is written, but
                                        // the toast below still shows.
                                        db1.update("studentscore", values, "account=?", new String[]{LoginActivity.straccount});
                                        db1.close();

                                        Toast.makeText(context, "已成功提交，积分已获得", Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .show();
                    }});
                builder.show();
            }});
        return layoutView;
    }

    /**
     * The switch has only a default branch, so any click routed here does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
                break;
        }
    }
}
