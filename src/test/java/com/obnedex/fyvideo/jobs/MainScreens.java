package com.obnedex.fyvideo.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.Screens;

import java.util.ArrayList;
import java.util.List;

/** Finding the main screen's tab pages and their lists. */
final class MainScreens {

    private MainScreens() {
    }

    /** The page of MainActivity's pager that holds the view with the given id. */
    static View tab(Activity main, int id) {
        View pager = main.findViewById(R.id.viewPager);
        View v = main.findViewById(id);
        while (v.getParent() != pager) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The lists under a view, in layout order. */
    static List<RecyclerView> lists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        if (root instanceof RecyclerView) {
            out.add((RecyclerView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(lists(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts shown under a view, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The row of a list that shows text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps the first view under root that shows text. */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            Screens.settle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
