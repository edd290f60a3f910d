/*
 * Fills a course list or grid from four parallel string lists that share one index per course:
 * title, teacher, context and test. getCount takes the row count from titles alone. getView
 * inflates course_item for each row, sets the four texts at that position and picks a cover image
 * by searching the title for language keywords. Any exception while binding is caught and shown as
 * a toast, and the row is still returned.
 */
package com.as.gamelearningsystem.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.as.gamelearningsystem.R;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor replaces these empty defaults with the caller's lists and keeps them by
     * reference, so changes the caller makes later show on the next redraw.
     */
    List<String> titles = new ArrayList<>();
    List<String> teachers = new ArrayList<>();
    List<String> contexts = new ArrayList<>();
    List<String> tests = new ArrayList<>();

    public CourseAdapter(Context context, List<String> titles, List<String> teachers, List<String> contexts, List<String> tests) {
        this.context = context;
        this.titles = titles;
        this.teachers = teachers;
        this.contexts = contexts;
        this.tests = tests;
    }

    @Override
    public int getCount() {
        // If teachers, contexts or tests is shorter than titles, the missing rows throw inside
        // getView and get the toast instead of text.
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the lists are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used, so every call inflates and binds a new row.
        View view = View.inflate(context, R.layout.course_item, null);
        // A failure part-way, such as an index past the end of a shorter list, leaves the views
        // set before it filled and the rest at their layout defaults.
        try {
            TextView tv1 = view.findViewById(R.id.title);
            TextView tv2 = view.findViewById(R.id.teacher);
            TextView tv3 = view.findViewById(R.id.context);
            TextView tv4 = view.findViewById(R.id.test);
            ImageView img = view.findViewById(R.id.image);
            tv1.setText(titles.get(position));
            tv2.setText(teachers.get(position));
            tv3.setText(contexts.get(position));
            tv4.setText(tests.get(position));
            // Checks run top to bottom and the first match wins. A title holding both "Java" and
            // "Python" gets the Java image. The "R" branch, which any capital R matches, comes
            // last so that Go, Objective-C and C++ titles get their own images. Matching is
            // case-sensitive, so only the two spellings listed count and "JAVA" falls to the
            // default image.
            if (titles.get(position).contains(".NET")||titles.get(position).contains(".net")) {
                img.setBackgroundResource(R.drawable.bc1);
            }else if (titles.get(position).contains("C语言")||titles.get(position).contains("c语言")) {
                img.setBackgroundResource(R.drawable.bc2);
            }else if (titles.get(position).contains("PHP")||titles.get(position).contains("php")) {
                img.setBackgroundResource(R.drawable.bc3);
            }else if (titles.get(position).contains("Java")||titles.get(position).contains("java")) {
                img.setBackgroundResource(R.drawable.bc4);
            }else if (titles.get(position).contains("Python")||titles.get(position).contains("python")) {
                img.setBackgroundResource(R.drawable.bc5);
            }else if (titles.get(position).contains("C#")||titles.get(position).contains("c#")) {
                img.setBackgroundResource(R.drawable.bc6);
            }else if (titles.get(position).contains("Go")||titles.get(position).contains("go")) {
                img.setBackgroundResource(R.drawable.bc8);
            }else if (titles.get(position).contains("Objective-C")) {
                img.setBackgroundResource(R.drawable.bc9);
            }else if (titles.get(position).contains("C++")||titles.get(position).contains("c++")) {
                img.setBackgroundResource(R.drawable.bc10);
            }else if (titles.get(position).contains("R")) {
                img.setBackgroundResource(R.drawable.bc7);
            }else {
                img.setBackgroundResource(R.drawable.bc0);
            }
        }catch (Exception e){
            // The toast fires once for each failing row.
            Toast.makeText(context,"已经滑到尽头啦",Toast.LENGTH_SHORT).show();
        }
        return view;
    }
}
