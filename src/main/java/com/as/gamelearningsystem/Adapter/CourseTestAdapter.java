/*
 * Shows course exercise rows from six parallel lists that share one index per row: title, context,
 * time, teacher, state and score. Each row gets a fresh coursetest_item view. The time, teacher
 * and score texts get fixed label prefixes, and a row whose state is 1 is drawn all in red.
 * Binding errors are caught, shown as a toast, and the row is still returned.
 */
package com.as.gamelearningsystem.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.as.gamelearningsystem.R;

import java.util.ArrayList;
import java.util.List;

public class CourseTestAdapter extends BaseAdapter {
    Context context;
    List<String> titles = new ArrayList<>();
    List<String> contexts = new ArrayList<>();
    List<String> times = new ArrayList<>();
    List<String> teachers = new ArrayList<>();
    /**
     * states and scores hold Integer, so a null state throws when it is unboxed for the comparison
     * below, and that row gets the toast.
     */
    List<Integer> states = new ArrayList<>();
    List<Integer> scores = new ArrayList<>();

    public CourseTestAdapter(Context context, List<String> titles, List<String> contexts, List<String> times, List<String> teachers, List<Integer>states, List<Integer> scores) {
        this.context = context;
        this.titles = titles;
        this.contexts = contexts;
        this.times = times;
        this.teachers = teachers;
        this.states = states;
        this.scores = scores;
    }

    @Override
    public int getCount() {
        // The row count comes from titles alone; any of the other five lists that is shorter makes
        // its missing rows fail in getView.
        return titles.size();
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
        // Every call inflates a new row, so each row starts from the layout's default colours.
        View view = View.inflate(context, R.layout.coursetest_item, null);
        try {
            TextView tv1 = view.findViewById(R.id.title);
            TextView tv2 = view.findViewById(R.id.context);
            TextView tv3 = view.findViewById(R.id.time);
            TextView tv4 = view.findViewById(R.id.teacher);
            TextView tv5 = view.findViewById(R.id.score);
            tv1.setText(titles.get(position));
            tv2.setText(contexts.get(position));
            tv3.setText("发布时间："+times.get(position));
            tv4.setText("发布老师："+teachers.get(position));
            // String.valueOf on an Integer uses the Object overload, so a null score shows as
            // "null" rather than throwing.
            tv5.setText("分值："+String.valueOf(scores.get(position)));
            // No else branch is needed to undo red, because the row was just inflated with default
            // colours. Any state other than 1 keeps them.
            if (states.get(position)==1){
                tv1.setTextColor(Color.RED);
                tv2.setTextColor(Color.RED);
                tv3.setTextColor(Color.RED);
                tv4.setTextColor(Color.RED);
                tv5.setTextColor(Color.RED);
            }
        }catch (Exception e){
            Toast.makeText(context,"已经滑到尽头啦",Toast.LENGTH_SHORT).show();
        }
        return view;
    }
}
