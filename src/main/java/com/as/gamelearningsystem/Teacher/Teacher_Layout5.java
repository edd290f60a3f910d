/*
 * Shows each student's score in a list. When the view is built, the shared static accounts and
 * scores lists are refilled from every row of the studentscore table and handed to a
 * StudentScoreAdapter.
 */
package com.as.gamelearningsystem.Teacher;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.as.gamelearningsystem.Adapter.StudentScoreAdapter;
import com.as.gamelearningsystem.MyHelper.UserMyHelper;
import com.as.gamelearningsystem.R;

import java.util.ArrayList;
import java.util.List;

//查看成绩
public class Teacher_Layout5 extends Fragment implements View.OnClickListener {
    private Context context; //上下文
    private View layoutView; //布局
    ListView mListView;
    public  static  List<String> accounts=new ArrayList<>();
    public static List<Integer> scores=new ArrayList<>();
    UserMyHelper myHelper; //用户数据库的Helper帮助类
    SQLiteDatabase db; //数据库对象
    private int flag;  //作为标志位
    StudentScoreAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.teacher_layout5, container, false);
        mListView = layoutView.findViewById(R.id.lv);
        context = layoutView.getContext();
        //解决重复显示问题
        if(accounts.size()==0){

        }else {
            // Both lists are cleared together so they stay the same length; the clear runs only
            // when accounts already holds entries.
            accounts.clear();
            scores.clear();
        }
        //数据库初始化
        myHelper = new UserMyHelper(context);
        //建立(打开)数据库
        db = myHelper.getReadableDatabase();
        //游标查询查询语句
        Cursor cursor = db.query("studentscore", null, null, null, null, null, null);
        //遍历
            if (cursor.moveToFirst()) {
                do {
                    //数据读取
                    accounts.add(cursor.getString(1));
                    // Column 1 is read as the account string and column 2 as an int score, and
                    // both go in on the same pass, so index i in each list comes from the same
                    // row.
                    scores.add(cursor.getInt(2));



                } while (cursor.moveToNext());

            }

//关闭游标、关闭数据库
            cursor.close();
            db.close();

            mListView = layoutView.findViewById(R.id.lv);
           // The adapter gets the static lists themselves, so it sees their current contents.
           mAdapter=new StudentScoreAdapter(context,accounts, scores);
            mListView.setAdapter(mAdapter);





        return  layoutView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 1:
                break;
        }
    }
}
