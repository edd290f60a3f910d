/*
 * Feeds a list view with one student per row, joining account, password, student number, name and
 * class from five lists by index; only the account list sets the row count and the item returned
 * for a position.
 */
package com.as.gamelearningsystem.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.as.gamelearningsystem.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per student from five parallel lists sharing the same index. The count follows
 * accounts.
 */
public class TeacherAdapter extends BaseAdapter {
    Context context;
    List<String> accounts = new ArrayList<>();
    List<String> passwords = new ArrayList<>();
    List<String> studentids = new ArrayList<>();
    List<String> names = new ArrayList<>();
    List<String> classs = new ArrayList<>();

    public TeacherAdapter(Context context, List<String> accounts, List<String> passwords, List<String> studentids, List<String> names, List<String> classs) {
        this.context = context;
        this.accounts = accounts;
        this.passwords = passwords;
        this.studentids = studentids;
        this.names = names;
        this.classs = classs;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row keeps its id only while the lists keep their order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row each time, leaving convertView unused.
        View view = View.inflate(context, R.layout.teacher_item, null);
        // The texts are set in order, so a list shorter than accounts stops a row partway: with 5
        // accounts and 4 names, row 4 shows account, password and student number, then
        // names.get(4) throws, the toast appears, and name and class keep the layout's defaults.
        try {
            TextView tv1 = view.findViewById(R.id.account);
            TextView tv2 = view.findViewById(R.id.password);
            TextView tv3 = view.findViewById(R.id.studentid);
            TextView tv4 = view.findViewById(R.id.name);
            TextView tv5 = view.findViewById(R.id.cla_ss);
            tv1.setText("账号：" + accounts.get(position));
            tv2.setText("密码：" + passwords.get(position));
            tv3.setText("学号：" + studentids.get(position));
            tv4.setText("姓名：" + names.get(position));
            tv5.setText("班级：" + classs.get(position));
        } catch (Exception e) {
            Toast.makeText(context, "已经滑到尽头啦", Toast.LENGTH_SHORT).show();
        }
        return view;
    }
}
