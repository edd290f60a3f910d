/*
 * Loads every row of the courses table into static parallel lists shown in a grid, and lets a
 * teacher add, edit or delete courses. The add button leads through an input dialog and a
 * confirmation dialog, then inserts the row and appends the new id and fields to every list.
 * Tapping a grid cell stores that cell's index and fields and opens a popup. The popup's buttons
 * update or delete the matching row by its coursid. Each change is written to the database first,
 * then mirrored in the lists before the adapter is notified, so list index and grid position stay
 * equal.
 */
package com.as.gamelearningsystem.Teacher;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.as.gamelearningsystem.Adapter.CourseAdapter;
import com.as.gamelearningsystem.MyHelper.CourseMyHelper;
import com.as.gamelearningsystem.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the "courses" table where a teacher can add, edit and delete courses. The static lists
 * run in parallel by index; the first four back CourseAdapter and ids holds each row's coursid.
 */
public class Teacher_Layout1 extends Fragment implements View.OnClickListener{
    public static List<String> titles = new ArrayList<>();
    public static List<String> teachers = new ArrayList<>();
    public static List<String> contexts = new ArrayList<>();
    public static List<String> tests = new ArrayList<>();
    public static List<Integer> ids = new ArrayList<>();
    CourseAdapter mAdapter;
    GridView mGridView;
    SQLiteDatabase db;
    /**
     * Shared with the add and popup handlers. The add handler replaces it with a new helper, and
     * save and delete use whichever helper is current.
     */
    CourseMyHelper myHelper;
    private View layoutView;
    private Context context;
    /**
     * Hold the clicked course while the popup is open. fposition is its index in the lists, and
     * its coursid there is the key used for both update and delete.
     */
    String ftitle,fteacher,fcontext,ftest;
    int fposition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        layoutView=inflater.inflate(R.layout.teacher_layout1,container,false);
        context= layoutView.getContext();
        // The static lists outlive this view, so they are emptied before reloading; otherwise rows
        // would appear twice.
        if (titles.size() != 0){
            titles.clear();
            teachers.clear();
            contexts.clear();
            tests.clear();
            ids.clear();
        }

        myHelper = new CourseMyHelper(context);
        db = myHelper.getReadableDatabase();
        // All columns and rows are read unfiltered, in the database's default order, and that
        // order becomes the grid order.
        Cursor cursor = db.query("courses", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                // Column 0 is read as the coursid, and columns 1 to 4 as title, teacher, context
                // and test.
                ids.add(cursor.getInt(0));
                titles.add(cursor.getString(1));
                teachers.add(cursor.getString(2));
                contexts.add(cursor.getString(3));
                tests.add(cursor.getString(4));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // The add button shows a four-field input dialog. Nothing is written until the second
        // dialog is confirmed.
        layoutView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View view1=View.inflate(context,R.layout.course_dialog,null);
                EditText inputServer = view1.findViewById(R.id.editText);
                inputServer.setHint("输入课程名称");
                EditText inputServer2 = view1.findViewById(R.id.editText2);
                inputServer2.setHint("任课老师");
                EditText inputServer3 = view1.findViewById(R.id.editText3);
                inputServer3.setHint("课程内容");
                EditText inputServer4 = view1.findViewById(R.id.editText4);
                inputServer4.setHint("课程任务");
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("输入课程信息").setIcon(android.R.drawable.ic_dialog_info).setView(view1).setNegativeButton("取消", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        dialog.dismiss();
                    }});
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        String title = inputServer.getText().toString();
                        String teacher = inputServer2.getText().toString();
                        // This local named context shadows the field, which is why the code below
                        // reaches the Context through Teacher_Layout1.this.context.
                        String context = inputServer3.getText().toString();
                        String test = inputServer4.getText().toString();
                        new AlertDialog.Builder(Teacher_Layout1.this.context).setTitle("请问")
                                .setIcon(R.mipmap.ic_launcher)
                                .setMessage("是否确定添加？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i)
                                    {
                                        myHelper = new CourseMyHelper(Teacher_Layout1.this.context);
                                        db = myHelper.getWritableDatabase();
                                        ContentValues values = new ContentValues();
                                        values.put("title", title);
                                        values.put("teacher", teacher);
                                        values.put("context", context);
                                        values.put("test", test);
                                        // insert returns the new row's id, which is cast to int
                                        // and appended to ids before the other lists get their
                                        // entries.
                                        ids.add((int) db.insert("courses", null, values));
                                        db.close();
                                        Toast.makeText(Teacher_Layout1.this.context, "已成功添加", Toast.LENGTH_SHORT).show();
                                        // The new course is appended at the end of every list.
                                        // With three courses already loaded, it lands at index 3
                                        // in each list, the same index as its id in ids.
                                        titles.add(title);
                                        teachers.add(teacher);
                                        contexts.add(context);
                                        tests.add(test);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                })
                                .show();
                    }});
                builder.show();
            }
        });

        //关联组件
        mGridView= layoutView.findViewById(R.id.lv);
        //创建适配对象
        mAdapter=new CourseAdapter(context,titles,teachers,contexts,tests);
        //关联适配器
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked index and its fields are kept in fields because the popup's
                // listeners run later and read them from there.
                fposition = position;
                ftitle = titles.get(position);
                fteacher = teachers.get(position);
                fcontext = contexts.get(position);
                ftest = tests.get(position);
                initPopWindow(view);
            }
        });
        return layoutView;
    }

    //弹出框
    private void initPopWindow(View view){
        // Builds a popup prefilled with the stored course and anchored under the clicked cell. Its
        // save, delete and close buttons all act on index fposition.
        View contentview= LayoutInflater.from(context).inflate(R.layout.item_popip,null,false);
        contentview.setBackgroundColor(0xFFB3ACAC);
        Button save =contentview.findViewById(R.id.save);
        Button delete =contentview.findViewById(R.id.delete);
        Button off = contentview.findViewById(R.id.off);
        // Save reads back only et2 to et4; the text of this field is never read.
        EditText et1 = contentview.findViewById(R.id.title);
        EditText et2 = contentview.findViewById(R.id.teacher);
        EditText et3 = contentview.findViewById(R.id.context);
        EditText et4 = contentview.findViewById(R.id.test);

        et1.setText(ftitle);
        et2.setText(fteacher);
        et3.setText(fcontext);
        et4.setText(ftest);
        // Passing true makes the window focusable so its EditTexts can receive typing.
        PopupWindow popWindow = new PopupWindow(contentview,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        //设置PopupWindow的动画
        popWindow.setAnimationStyle(R.anim.anim_pop);
        popWindow.setTouchable(true);
        // Returning false lets each touch go on to the popup's normal handling.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        //设置一个透明的背景
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置PopupWindow显示在指定控件的下方(后两个参数是相对于x、y轴坐标的偏移量)
        popWindow.showAsDropDown(view,50,0);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"保存",Toast.LENGTH_SHORT).show();
                // This local db shadows the field. myHelper is the helper made in onCreateView or
                // the one replaced by the add handler.
                SQLiteDatabase db = myHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("teacher", et2.getText().toString());
                values.put("context", et3.getText().toString());
                values.put("test", et4.getText().toString());
                // Only the clicked row is updated, found by its coursid.
                db.update("courses", values,"coursid=?",new String[]{String.valueOf(ids.get(fposition))});
                db.close();

                popWindow.dismiss();
                // Only the clicked entry changes in the lists, as titles may repeat.
                teachers.set(fposition, et2.getText().toString());
                contexts.set(fposition, et3.getText().toString());
                tests.set(fposition, et4.getText().toString());
                mAdapter.notifyDataSetChanged();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"删除",Toast.LENGTH_SHORT).show();
                // Uses the field db, unlike save's local handle, and closes it right after the
                // delete.
                db = myHelper.getReadableDatabase();
                // Removes only the clicked row, found by its coursid, as one entry is removed from
                // the lists.
                db.delete("courses", "coursid=?", new String[]{String.valueOf(ids.get(fposition))});
                db.close();
                Toast.makeText(context, "已成功删除", Toast.LENGTH_SHORT).show();
                // The same index is removed from all the lists to keep them aligned with each
                // other and with the adapter.
                titles.remove(fposition);
                teachers.remove(fposition);
                contexts.remove(fposition);
                tests.remove(fposition);
                // fposition is an int, so remove(int) deletes by index. For ids, a List<Integer>,
                // an Integer argument would instead remove the first matching id value.
                ids.remove(fposition);

                // After a removal, later taps see shifted positions: deleting index 1 moves the
                // former index 2 to 1 in every list and in the grid.
                mAdapter.notifyDataSetChanged();
                popWindow.dismiss();
            }
        });
        // Close only dismisses the popup; nothing is written.
        off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"关闭",Toast.LENGTH_SHORT).show();
                popWindow.dismiss();
            }
        });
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
