/*
 * Hosts a MorePage view inside a fragment: each time the view is created, the shared
 * fragment_songpage layout is inflated and a new MorePage is added to its froot container.
 * onAttach and onCreate only call the base class and log.
 */
package com.welreria.blringtonelib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.welreria.blringtonelib.R;
import com.welreria.blringtonelib.view.home.page.more.MorePage;

public class MoreFragment extends Fragment {
    private static final String TAG = "MoreFragment";

    /**
     * The framework re-creates fragments through this public no-argument constructor, so setup
     * belongs in lifecycle methods.
     */
    public MoreFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_songpage, container, false);
        RelativeLayout froot=view.findViewById(R.id.froot);
        // getContext() is set here because onCreateView runs after onAttach.
        froot.addView(new MorePage(getContext()));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: ");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
    }
}
