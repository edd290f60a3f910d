/*
 * Lists the student table and lets a teacher add, delete and edit students. onCreateView reloads
 * five static parallel lists from the student table, wires three buttons and a row tap, and then
 * binds the lists to TeacherAdapter. A row tap stores its index in selected. Delete and edit act
 * on that index and refuse to run while it is -1. Each confirmed change is written to the database
 * first, then mirrored in the lists, and notifyDataSetChanged redraws the rows.
 */
package com.as.gamelearningsystem.Teacher;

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

import com.as.gamelearningsystem.Adapter.TeacherAdapter;
import com.as.gamelearningsystem.MyHelper.UserMyHelper;
import com.as.gamelearningsystem.R;

import java.util.ArrayList;
import java.util.List;

public class Teacher_Layout3 extends Fragment implements View.OnClickListener {

    private View layoutView;
    private Context context;
    ListView mListView;
    UserMyHelper myHelper;
    SQLiteDatabase db;
    TeacherAdapter mAdapter;
    /**
     * Parallel lists in cursor order: index i in accounts, passwords, studentids, names and classs
     * is one student row. Being static, they persist across fragment instances.
     */
    public static List<String> accounts = new ArrayList<>();
    public static List<String> passwords = new ArrayList<>();
    public static List<String> studentids = new ArrayList<>();
    public static List<String> names = new ArrayList<>();
    public static List<String> classs = new ArrayList<>();
    /**
     * Index of the tapped row in the lists, or -1 when no student is chosen.
     */
    private int selected=-1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView=inflater.inflate(R.layout.teacher_layout3,container,false);
        context=layoutView.getContext();
        mListView=layoutView.findViewById(R.id.lv);
        // Clearing first stops a repeated onCreateView from appending duplicates to the static
        // lists.
        if(accounts.size()!=0){
            accounts.clear();
            passwords.clear();
            studentids.clear();
            names.clear();
            classs.clear();
        }
        myHelper=new UserMyHelper(context);
        db=myHelper.getReadableDatabase();
        // Columns are read by index: 1 account, 2 password, 3 student id, 4 name, 5 class. Column
        // 0 is not read.
        Cursor cursor=db.query("student",null,null,null,null,null,null);
        if(cursor.moveToFirst()){//若在首行有元素
            do{//获取元素，其中column均从0开始
                accounts.add(cursor.getString(1));
                passwords.add(cursor.getString(2));
                studentids.add(cursor.getString(3));
                names.add(cursor.getString(4));
                classs.add(cursor.getString(5));
            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // The add button collects five fields, asks for a confirmation, and then inserts the new
        // student.
        layoutView.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view= View.inflate(context, R.layout.activity_dialog,null);
                final EditText inputServer=view.findViewById(R.id.editText);
                inputServer.setHint("请输入学生账号");
                final EditText inputServer2=view.findViewById(R.id.editText2);
                inputServer2.setHint("请输入学生密码");
                final EditText inputServer3=view.findViewById(R.id.editText3);
                inputServer3.setHint("请输入学生学号");
                final EditText inputServer4=view.findViewById(R.id.editText4);
                inputServer4.setHint("请输入学生姓名");
                final EditText inputServer5=view.findViewById(R.id.editText5);
                inputServer5.setHint("请输入学生班级");
                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                builder.setTitle("输入学生信息").setIcon(android.R.drawable.ic_dialog_info).setView(view)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The values are taken exactly as typed. Empty fields are inserted as
                        // empty strings, since nothing here checks them.
                        final String account=inputServer.getText().toString();
                        final String password=inputServer2.getText().toString();
                        final String studentid=inputServer3.getText().toString();
                        final String name=inputServer4.getText().toString();
                        final String clas=inputServer5.getText().toString();
                        AlertDialog.Builder builder1=new AlertDialog.Builder(context).setTitle("请问").setIcon(R.mipmap.ic_launcher)
                                .setMessage("是否确定添加？").setNegativeButton("取消",null);
                        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SQLiteDatabase db=myHelper.getWritableDatabase();
                                ContentValues values=new ContentValues();
                                values.put("account",account);
                                values.put("password",password);
                                values.put("studentid",studentid);
                                values.put("name",name);
                                values.put("classs",clas);
                                // Besides the student row, a studentscore row with score 0 is
                                // inserted for the same account. This lets Teacher_Layout2's
                                // grading update find a row by that account.
                                db.insert("student",null,values);
                                // The same ContentValues is reused, so it is cleared first to keep
                                // the student columns out of the score insert.
                                values.clear();
                                values.put("account",account);
                                values.put("score",0);
                                db.insert("studentscore",null,values);
                                db.close();
                                Toast.makeText(context,"已成功添加",Toast.LENGTH_SHORT).show();
                                // The new entry is appended to all five lists together, which
                                // keeps them parallel without reloading the table.
                                accounts.add(account);
                                passwords.add(password);
                                studentids.add(studentid);
                                names.add(name);
                                classs.add(clas);
                                // mAdapter is assigned at the end of onCreateView, which runs
                                // before any button can be tapped.
                                mAdapter.notifyDataSetChanged();
                            }
                        }).show();


                    }
                });
                builder.show();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only records the index; delete and edit read it later.
                selected=position;
                Toast.makeText(context,"您当前选择的学生是："+names.get(selected),Toast.LENGTH_SHORT).show();
            }
        });
        layoutView.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the delete against the -1 "nothing chosen" value.
                if(selected<0){
                    Toast.makeText(context,"未选择学生",Toast.LENGTH_SHORT).show();
                    return;
                }
                new AlertDialog.Builder(context).setTitle("请问").setIcon(R.mipmap.ic_launcher)
                        .setMessage("是否确定删除？").setNegativeButton("取消",null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                db=myHelper.getReadableDatabase();
                                // Deletes every student row whose account equals the selected
                                // entry, then drops that same index from each list.
                                db.delete("student","account=?",new String[]{accounts.get(selected)});
                                db.close();
                                Toast.makeText(context,"已成功删除",Toast.LENGTH_SHORT).show();
                                accounts.remove(selected);
                                passwords.remove(selected);
                                studentids.remove(selected);
                                names.remove(selected);
                                classs.remove(selected);
                                // After the removal, the old index points at a different student
                                // or past the end, so the selection is cleared.
                                selected=-1;
                                mAdapter.notifyDataSetChanged();
                            }
                        }).create().show();
            }
        });
        // The edit button opens the same five-field dialog, prefilled from the database row of the
        // selected account.
        layoutView.findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selected<0){
                    Toast.makeText(context,"未选择学生",Toast.LENGTH_SHORT).show();
                    return;
                }
                View view= View.inflate(context, R.layout.activity_dialog,null);
                final EditText inputServer=view.findViewById(R.id.editText);
                final EditText inputServer2=view.findViewById(R.id.editText2);
                final EditText inputServer3=view.findViewById(R.id.editText3);
                final EditText inputServer4=view.findViewById(R.id.editText4);
                final EditText inputServer5=view.findViewById(R.id.editText5);
                // Scans the student table for the selected account. If no row matches, the fields
                // stay empty.
                db=myHelper.getReadableDatabase();
                Cursor cursor=db.query("student",null,null,null,null,null,null);
                if(cursor.moveToFirst()){//若在首行有元素
                    try {
                        do{//获取元素，其中column均从0开始
                            if(accounts.get(selected).equals(cursor.getString(1))){
                                inputServer.setText(cursor.getString(1));
                                inputServer2.setText(cursor.getString(2));
                                inputServer3.setText(cursor.getString(3));
                                inputServer4.setText(cursor.getString(4));
                                inputServer5.setText(cursor.getString(5));
                                break;
                            }

                        }while(cursor.moveToNext());
                    }catch (Exception e){
                        Toast.makeText(context,"未选择学生",Toast.LENGTH_SHORT).show();
                    }

                }
                cursor.close();
                db.close();
                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                builder.setTitle("输入学生信息").setIcon(android.R.drawable.ic_dialog_info).setView(view)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String account=inputServer.getText().toString();
                        final String password=inputServer2.getText().toString();
                        final String studentid=inputServer3.getText().toString();
                        final String name=inputServer4.getText().toString();
                        final String clas=inputServer5.getText().toString();
                        AlertDialog.Builder builder1=new AlertDialog.Builder(context).setTitle("请问").setIcon(R.mipmap.ic_launcher)
                                .setMessage("是否确定修改？").setNegativeButton("取消",null);
                        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SQLiteDatabase db=myHelper.getWritableDatabase();
                                ContentValues values=new ContentValues();
                                values.put("account",account);
                                values.put("password",password);
                                values.put("studentid",studentid);
                                values.put("name",name);
                                values.put("classs",clas);
                                // The where clause uses the account still stored in the list,
                                // before it is overwritten below. This lets an edit that changes
                                // the account itself still find the row.
                                db.update("student",values,"account=?",new String[]{accounts.get(selected)});
                                db.close();
                                Toast.makeText(context,"已成功修改",Toast.LENGTH_SHORT).show();
                                // The lists are updated only after the database write, and in
                                // place, so the selection index stays valid.
                                accounts.set(selected,account);
                                passwords.set(selected,password);
                                studentids.set(selected,studentid);
                                names.set(selected,name);
                                classs.set(selected,clas);
                                mAdapter.notifyDataSetChanged();
                            }
                        }).show();


                    }
                });
                builder.show();
            }
        });
        // Binds the adapter to the lists filled above. The click handlers rely on mAdapter being
        // set here.
        mListView=layoutView.findViewById(R.id.lv);
        mAdapter=new TeacherAdapter(context,accounts,passwords,studentids,names,classs);
        mListView.setAdapter(mAdapter);
        return layoutView;
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so a click routed here does nothing.
        switch (v.getId()){

        }
    }

}
