/*
 * Shows search terms as a tag cloud, read from the string list in the fragment arguments. initData
 * creates the backing list and a TagBaseAdapter over it, and initSet attaches the adapter to the
 * TagCloudLayout. Each notifyDataAdapter call refills the list from the arguments and redraws the
 * tags.
 */
package com.galdefen.platform.fragment.SearchFragment;

import android.view.View;

import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.fragment.BaseFragment;
import com.galdefen.library.adapter.TagBaseAdapter;
import com.galdefen.library.widget.TagCloudLayout;
import com.galdefen.platform.R;

import java.util.ArrayList;
import java.util.List;

public class InputFragment extends BaseFragment<String> {

    /**
     * The caller stores an ArrayList of strings in the arguments under this key before calling
     * notifyDataAdapter.
     */
    public static String ARGUMENT_LIST_KEY = "resultList";
    private TagCloudLayout resultLayout;
    private TagBaseAdapter adapter;
    private List<String> resultList;

    @Override
    protected void initData() {
        resultList = new ArrayList<>();
        // The adapter wraps this same list object, so refilling resultList and calling
        // notifyDataSetChanged updates the cloud.
        adapter = new TagBaseAdapter(getActivity(), resultList);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_input;
    }

    @Override
    protected void initView(View view) {
        resultLayout = (TagCloudLayout) view.findViewById(R.id.result_tag_cloud_layout);
    }

    @Override
    protected void initSet() {
        resultLayout.setAdapter(adapter);
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return null;
    }

    @Override
    public List<String> getItemList() {
        return resultList;
    }

    @Override
    public void notifyDataAdapter() {
        // The content is replaced, not appended. The arguments must hold the list, because addAll
        // throws NullPointerException on a null collection, and initData must already have created
        // resultList.
        resultList.clear();
        resultList.addAll(getArguments().getStringArrayList(ARGUMENT_LIST_KEY));
        if(adapter != null) adapter.notifyDataSetChanged();
    }
}
