/*
 * Each page builds its list from the string array selected by its index. A tap appends that entry
 * to a field looked up in the host activity, so all pages write into one shared field and taps
 * from different tabs join in tap order. The index must be supplied through newInstance, because
 * onCreateView reads it from the arguments and uses it directly as an index into CATEGORIES.
 */
package com.ixlefen.letter.text.message.sticker.maker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixlefen.letter.text.message.sticker.maker.R;

/**
 * One decoration category of DecorationsActivity. A tapped decoration is added to the activity's
 * etEnterValue.
 */
public class DecorationsFragment extends Fragment {
    private static final String ARG_INDEX = "index";

    /** The categories in tab order: Happy, Faces, Shape, Weapons, Love, Number, Music, Flags. */
    private static final int[] CATEGORIES = {
            R.array.decorations_happy, R.array.decorations_faces, R.array.decorations_shape,
            R.array.decorations_weapons, R.array.decorations_love, R.array.decorations_number,
            R.array.decorations_music, R.array.decorations_flags};

    /**
     * The index is kept in the arguments bundle, which survives the fragment being recreated
     * through its no-argument constructor.
     */
    public static DecorationsFragment newInstance(int index) {
        DecorationsFragment fragment = new DecorationsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decorations, container, false);
        // An index outside 0 to 7 makes this array lookup throw ArrayIndexOutOfBoundsException.
        final String[] decorations = getResources().getStringArray(CATEGORIES[getArguments().getInt(ARG_INDEX)]);
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, decorations));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Looked up at tap time rather than stored, so the host activity's layout must
                // contain etEnterValue.
                EditText etEnterValue = requireActivity().findViewById(R.id.etEnterValue);
                // append adds at the end of the field, not at the cursor.
                etEnterValue.append(decorations[position]);
            }
        });
        return view;
    }
}
