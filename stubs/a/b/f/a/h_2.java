package a.b.f.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in, under its short name, for the support library's Fragment. Subclasses create their view
 * in {@link #a(LayoutInflater, ViewGroup, Bundle)}; {@code K} is that view, {@code S} the inflater
 * and {@code u} the host callbacks while attached.
 */
public class h_2 extends Fragment {
    public View K;
    public LayoutInflater S;
    public m u;

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The inflater for this fragment's views. */
    public LayoutInflater a(Bundle savedInstanceState) {
        S = onGetLayoutInflater(savedInstanceState);
        return S;
    }

    /** Menu visibility. */
    public void d(boolean visible) {
        setMenuVisibility(visible);
    }

    /** User-visible hint. */
    public void e(boolean visible) {
        setUserVisibleHint(visible);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        u = new j.a_2((j) getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        u = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        S = inflater;
        K = a(inflater, container, savedInstanceState);
        return K;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        K = null;
    }
}
