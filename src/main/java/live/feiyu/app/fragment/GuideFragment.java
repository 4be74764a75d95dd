/*
 * Shows the guide page and hands control back to its host activity when the entry button is
 * tapped.
 */
package live.feiyu.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import live.feiyu.app.R;
import live.feiyu.app.activity.GuideActivity;

public class GuideFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = R.layout.fragment_guide;
        // Inflating with a null parent drops the root's layout_ attributes from the XML.
        View view = inflater.inflate(layout, null);
        // The cast requires the host to be GuideActivity; any other activity throws
        // ClassCastException on tap.
        view.findViewById(R.id.btn_entry_homepager)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((GuideActivity) getActivity()).enterApp();
                    }
                });
        return view;
    }
}
