/*
 * Lets a teacher pick a course title from a list and publish a test entry for it. When the view is
 * built, the second column of each row in the courses table is loaded into the shared static
 * titles list, and the inner adapter draws from that list. Tapping a row copies its title into the
 * title view. The button asks for confirmation, and on the positive choice a coursetest row is
 * written from the title, score, content and teacher fields plus the current time.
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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.as.gamelearningsystem.MyHelper.CourseMyHelper;
import com.as.gamelearningsystem.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//方案管理
public class Teacher_Layout4 extends Fragment implements View.OnClickListener {
    private Context context; //上下文
    private View layoutView; //视图
    private ListView mListView; //列表视图
    TextView title;  //标题
    EditText etcontext; //内容
    EditText teacher; //老师
    EditText score; //得分
    MyBaseAdapter mAdapter = new MyBaseAdapter();  //适配器对象
    /**
     * The list is static, so it outlives this fragment instance and is shared by every instance
     * and by any other class that reads it.
     */
    public static List<String> titles = new ArrayList<>(); //记录标题

    CourseMyHelper myHelper; //创建考试数据库的Helper帮助类
    SQLiteDatabase db; //数据库对象

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //布局
        layoutView = inflater.inflate(R.layout.teacher_layout4, container, false);
        //上下文
        context = layoutView.getContext();
        // The list is emptied before each load because it is static; otherwise every recreation of
        // the view would append the courses again and the list would show duplicates.
        titles.clear();
        //控件
        title=layoutView.findViewById(R.id.title);
        etcontext=layoutView.findViewById(R.id.context);
        teacher=layoutView.findViewById(R.id.teacher);
        score=layoutView.findViewById(R.id.score);

        mListView = layoutView.findViewById(R.id.lv); //获取列表
        //数据库初始化
        myHelper = new CourseMyHelper(context);
        //建立(打开)数据库
        db=myHelper.getReadableDatabase();
        //查询数据库
        Cursor cursor = db.query("courses", null, null, null, null, null, null);
        // If the table is empty, moveToFirst returns false and the loop is skipped, leaving titles
        // empty and the list blank.
        if (cursor.moveToFirst()) {
            do {
                //数据读取
                titles.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The read handle is closed once loading ends, so publishing later opens its own writable
        // handle from the same helper.
        db.close();

        // The adapter reads titles at draw time, so the list shows whatever titles holds once the
        // load above has finished.
        mListView.setAdapter(mAdapter);
        // The clicked position indexes titles directly, which matches the row order the adapter
        // draws.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击事件
                title.setText(titles.get(position));
            }
      });
        //添加点击事件
        layoutView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written until the positive button is pressed; the negative button
                // passes a null listener, so it only closes the dialog.
                new AlertDialog.Builder(context)
                        .setTitle("请问") // 提示框标题
                        .setIcon(R.mipmap.ic_launcher)
                        .setMessage("是否确定发布？") // 提示内容
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override

                            public void onClick(DialogInterface dialog, int which) {
                                //发布
                                SQLiteDatabase db1 = myHelper.getWritableDatabase();
                                // Each value is read from the views at the moment of confirmation,
                                // so edits made after tapping a row are included; score is stored
                                // as the field's text, not as a parsed number.
                                ContentValues values1 = new ContentValues();
                                values1.put("title", title.getText().toString());
                                values1.put("score", score.getText().toString());
                                values1.put("context", etcontext.getText().toString());
                                // The pattern formats the current moment with a 24-hour clock,
                                // using the default locale and time zone.
                                String time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis()));
                                values1.put("time", time);
                                values1.put("teacher", teacher.getText().toString());
                                // Every published row starts with states set to 0.
                                values1.put("states", 0);
                                // The insert result is not checked, so the success toast below
                                // appears even if no row was written.
                                db1.insert("coursetest", null, values1);
                                db1.close();
                                Toast.makeText(context, "已成功发布", Toast.LENGTH_SHORT).show();

                            }
                        })
                        .show();
            }

        });

        return layoutView;
    }

    @Override
    public void onClick(View v) {
        //点击事件监听
        switch (v.getId()) {
            case 1:

                break;
        }
    }

    //适配器
    class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows titles.size(), so the list grows or shrinks with the static
            // list.
            return titles.size();//有几条数据 有几个条目
        }

        @Override
        public Object getItem(int position) {
            //返回position指定的对象数据
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are stable only while titles keeps its order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) { //View convertView:复用的条目view对象
            // A fresh choose_item view is inflated for every row instead of reusing convertView.
            View view = View.inflate(context, R.layout.choose_item, null);
            try {
                TextView textView = view.findViewById(R.id.text);  //获取视图
                // An index outside titles throws here, and the catch below turns that into a toast
                // while still returning the empty row view.
                String title = titles.get(position);
                textView.setText(title);
            } catch (Exception e) {
                Toast.makeText(context, "已经滑到尽头啦", Toast.LENGTH_SHORT).show();
            }

            return view;

        }
    }
}
