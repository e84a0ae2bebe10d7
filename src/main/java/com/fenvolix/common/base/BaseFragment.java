package com.fenvolix.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolix.common.util.RxUtil;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the fragments: the view comes from getViewId and is handed to init once per fragment; a
 * pager that re-attaches the fragment gets the same view back. Requests composed with
 * RxUtil.io_main(lifeSubject) end when the fragment is destroyed.
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected Context context;
    protected BehaviorSubject<RxUtil.LifeEvent> lifeSubject = BehaviorSubject.create();
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getViewId(), container, false);
            init(rootView);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    protected abstract int getViewId();

    protected abstract void init(View view);

    @Override
    public void onDestroy() {
        lifeSubject.onNext(RxUtil.LifeEvent.DESTROY);
        super.onDestroy();
    }
}
