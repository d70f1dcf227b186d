package com.ralsatia.games.fragments;

import androidx.fragment.app.Fragment;

import com.ralsatia.games.application.BaseApplication;

/**
 * Common parent of the fragments: loader and toast go through the application object, as in
 * BaseActivity.
 */
public class BaseFragment extends Fragment {

    public void showLoading() {
        BaseApplication.getInstance().showLoading(getActivity());
    }

    public void hideLoading() {
        BaseApplication.getInstance().hideLoading();
    }

    /** Shows nothing once the fragment has left its activity. */
    public void showToast(String msg) {
        if (getActivity() != null) BaseApplication.getInstance().showToast(getActivity(), msg);
    }
}
