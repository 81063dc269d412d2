/*
 * Shows a SongDetailView inside a fragment: each time the view is created, the shared
 * fragment_songpage layout is inflated and a new SongDetailView is placed in its froot container.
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
import com.welreria.blringtonelib.view.songdetail.SongDetailView;

public class SongDetailFragment extends Fragment {
    private static final String TAG = "SongPageFragment";

    /**
     * Kept public and argument-free because the framework re-creates fragments through this
     * constructor.
     */
    public SongDetailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_songpage, container, false);
        RelativeLayout froot=view.findViewById(R.id.froot);
        // A fresh SongDetailView is built whenever the view is re-created, so view state lives
        // only as long as that view.
        froot.addView(new SongDetailView(getContext()));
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
