/*
 * Builds list rows that pair each account with the points at the same index of a second list; the
 * account list alone sets the row count and the item for a position.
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
 * Shows one row per account with its points, from two parallel lists sharing the same index.
 */
public class StudentScoreAdapter extends BaseAdapter {
    Context context;
    List<String> accounts = new ArrayList<>();
    List<Integer> scores = new ArrayList<>();

    public StudentScoreAdapter(Context context, List<String> accounts, List<Integer> scores) {
        this.context = context;
        this.accounts = accounts;
        this.scores = scores;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused.
        View view = View.inflate(context, R.layout.score_item, null);
        // If scores is shorter than accounts, scores.get throws for the trailing rows: with 3
        // accounts and 2 scores, row 2 gets its account text, then the catch shows the toast and
        // the row keeps the layout's default points text.
        try {
            TextView tv1 = view.findViewById(R.id.account);
            TextView tv2 = view.findViewById(R.id.score);
            tv1.setText("账号：" + accounts.get(position));
            tv2.setText("积分：" + scores.get(position));
        } catch (Exception e) {
            Toast.makeText(context, "已经滑到尽头啦", Toast.LENGTH_SHORT).show();
        }
        return view;
    }
}
