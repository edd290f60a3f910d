/*
 * Shows the course tests as a list and lets a teacher grade the students' replies to them.
 * onCreateView reloads the static test lists from the coursetest table and hands them to
 * CourseTestAdapter. Tapping a test opens a popup that lists that test's ungraded coursereply rows
 * through MyBaseAdapter. Tapping a reply asks for a numeric mark and a confirmation, then sets
 * that reply's states to 1 and adds the mark to the student's studentscore total. Each group of
 * static lists is parallel: entry i of every list in a group describes the same database row.
 */
package com.as.gamelearningsystem.Teacher;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.as.gamelearningsystem.Adapter.CourseTestAdapter;
import com.as.gamelearningsystem.MyHelper.CourseMyHelper;
import com.as.gamelearningsystem.MyHelper.UserMyHelper;
import com.as.gamelearningsystem.R;

import java.util.ArrayList;
import java.util.List;

public class Teacher_Layout2 extends Fragment implements View.OnClickListener {

    private View layoutView;
    private Context context;
    ListView mListView;
    CourseMyHelper myHelper;
    SQLiteDatabase db;
    SQLiteDatabase db1;
    UserMyHelper uHelper;
    CourseTestAdapter mAdapter;
    /**
     * Parallel lists filled from coursetest in cursor order. Index i in titles, contexts, times,
     * teachers, states and scores is one row. Being static, they outlive this fragment instance.
     */
    public static List<String> titles = new ArrayList<>();
    public static List<Integer> scores = new ArrayList<>();
    public static List<String> contexts = new ArrayList<>();
    public static List<String> times = new ArrayList<>();
    public static List<String> teachers = new ArrayList<>();
    /**
     * Parallel lists for the replies of the test opened in the popup. replyids holds each row's
     * key column, which the grading update matches against.
     */
    public static List<String> replycontexts = new ArrayList<>();
    public static List<String> replytimes = new ArrayList<>();
    public static List<Integer> states = new ArrayList<>();
    public static List<String> accounts = new ArrayList<>();
    public static List<Integer> replyids = new ArrayList<>();
    /**
     * Holds the total read from studentscore before the entered mark is added. As a field it keeps
     * its value from one grading to the next.
     */
    int score=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView=inflater.inflate(R.layout.teacher_layout2,container,false);
        context=layoutView.getContext();
        // Clearing first stops a repeated onCreateView from appending a second copy of every row
        // to the static lists.
        if(titles.size()!=0){
            titles.clear();
            scores.clear();
            contexts.clear();
            times.clear();
            teachers.clear();
            states.clear();
        }
        myHelper=new CourseMyHelper(context);
        uHelper=new UserMyHelper(context);
        db=myHelper.getReadableDatabase();
        db1=uHelper.getReadableDatabase();
        // Columns are read by index: 1 title, 2 content, 3 time, 4 teacher, 5 state, 6 score.
        // Column 0 is skipped, so a change in the table's column order would shift every field.
        Cursor cursor=db.query("coursetest",null,null,null,null,null,null);
        if(cursor.moveToFirst()){//若在首行有元素
            do{//获取元素，其中column均从0开始
                titles.add(cursor.getString(1));
                contexts.add(cursor.getString(2));
                times.add(cursor.getString(3));
                teachers.add(cursor.getString(4));
                states.add(cursor.getInt(5));
                scores.add(cursor.getInt(6));

            }while(cursor.moveToNext());
        }
        // The rows are copied into the lists before the cursor and database are closed, so the
        // adapter does not depend on either afterwards.
        cursor.close();
        db.close();
        db1.close();
        mListView=layoutView.findViewById(R.id.lv);
        // The adapter gets these same list objects, so later edits to them show once the adapter
        // is notified.
        mAdapter=new CourseTestAdapter(context,
                titles,contexts,times,teachers,states,scores);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes titles, which the popup uses to pick out this test's replies.
                initPopWindow(view,position);
            }
        });

        return layoutView;
    }

    /**
     * Builds and shows the reply popup for the test at position in titles. It then reloads the
     * reply lists and wires the grading dialogs for each reply.
     */
    private void initPopWindow(View v, final int position) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_popip2, null, false);
        ListView mListView1=layout.findViewById(R.id.lv);
        // The final true makes the popup focusable, so it takes input ahead of the fragment
        // beneath it.
        PopupWindow popupwindow = new PopupWindow(layout, ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupwindow.setAnimationStyle(R.anim.anim_pop);//动画效果
        popupwindow.setTouchable(true);
        popupwindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false intercepts nothing; the popup handles every touch itself.
                return false;
            }
        });
        // grey with zero alpha
        popupwindow.setBackgroundDrawable(new ColorDrawable(0x808080));
        // Anchors the popup below the tapped row, offset 50 px to the right.
        popupwindow.showAsDropDown(v, 50, 0);

        // The reply lists are shared by every popup, so the previous test's replies are dropped
        // before refilling.
        if(replycontexts.size()!=0){
            accounts.clear();
            replycontexts.clear();
            replytimes.clear();
            replyids.clear();
        }
        myHelper=new CourseMyHelper(context);db=myHelper.getReadableDatabase();
        Cursor cursor2=db.query("coursereply",null,null,null,null,null,null);
        if(cursor2.moveToFirst()){//若在首行有元素
            do{//获取元素，其中column均从0开始
                // A reply is kept only when column 1 equals the tapped test's title and column 5
                // is 0. For example, three rows for title "A" with states 0, 1, 0 give two
                // entries.
                if(cursor2.getString(1).equals(titles.get(position))){
                    if(cursor2.getInt(5)==0){
                        replyids.add(cursor2.getInt(0));
                        accounts.add(cursor2.getString(2));
                        replycontexts.add(cursor2.getString(3));
                        replytimes.add(cursor2.getString(4));
                    }

                }

            }while(cursor2.moveToNext());
        }
        cursor2.close();
        db.close();

        mListView1.setAdapter(new MyBaseAdapter());
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                View view1= View.inflate(context, R.layout.reply_dialog,null);
                final EditText inputServer=view1.findViewById(R.id.editText);
                // A number keyboard restricts entry to digits, so the later parseInt sees only
                // digit strings.
                inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputServer.setHint("请输入打分");
                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                builder.setTitle("输入打分").setIcon(android.R.drawable.ic_dialog_info).setView(view1)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String text=inputServer.getText().toString();
                        // An empty mark shows a toast and returns, so the dialog closes without
                        // writing anything.
                        if(text.isEmpty()){
                            Toast.makeText(context,"请输入打分",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        AlertDialog.Builder builder1=new AlertDialog.Builder(context).setTitle("请问").setIcon(R.mipmap.ic_launcher)
                                .setMessage("是否确定打分？").setNegativeButton("取消",null);
                        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Setting states to 1 keeps this reply out of the list the next
                                // time the popup is built.
                                SQLiteDatabase db=myHelper.getWritableDatabase();
                                ContentValues values=new ContentValues();
                                values.put("states",1);
                                db.update("coursereply",values,"coursereplyid=?",new String[]{String.valueOf(replyids.get(position))});
                                values.clear();
                                db.close();
                                db1=uHelper.getReadableDatabase();
                                Cursor cursor=db1.query("studentscore",null,null,null,null,null,null);
                                if(cursor.moveToFirst()){//若在首行有元素
                                    do{//获取元素，其中column均从0开始
                                        // Linear scan for the reply's account in column 1; column
                                        // 2 holds its running total.
                                        if(cursor.getString(1).equals(accounts.get(position))){
                                            score=cursor.getInt(2);
                                            break;
                                        }
                                    }while(cursor.moveToNext());
                                }
                                cursor.close();
                                // Adds the entered mark to the stored total. For example, a stored
                                // 80 and an entered 15 write back 95. A digit string beyond int
                                // range makes parseInt throw.
                                score=score+Integer.parseInt(text);
                                values.put("score",score);
                                // Writes the new total to every studentscore row with that
                                // account.
                                db1.update("studentscore",values,"account=?",new String[]{accounts.get(position)});
                                db1.close();
                                Toast.makeText(context,"已打分",Toast.LENGTH_SHORT).show();
                            }
                        }).show();


                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so a click routed here does nothing.
        switch (v.getId()){

        }
    }

    /**
     * Adapter over the reply lists. The row count comes from replycontexts, which is filled in
     * step with replytimes and accounts.
     */
    class MyBaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return  replycontexts.size();
        }
        @Override
        public Object getItem(int position) {
            return titles.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused.
            View view=View.inflate(context,R.layout.reply_item,null);
            try{
                TextView context=view.findViewById(R.id.context);
                TextView time=view.findViewById(R.id.time);
                TextView account=view.findViewById(R.id.accont);

                context.setText(replycontexts.get(position));
                time.setText("回复时间："+replytimes.get(position));

                account.setText("回复学生："+accounts.get(position));

            }catch (Exception e){
                Toast.makeText(context,"已经滑到尽头啦",Toast.LENGTH_SHORT).show();
            }
            return view;

        }

    }

}
