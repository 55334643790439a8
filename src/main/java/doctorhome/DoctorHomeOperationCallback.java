/*
 * Handles the response to the doctor homepage layout request. On failure it stretches the app bar
 * and the list to full height and shows a refresh view that re-sends the requests. On success it
 * turns every "MENU_BAR_SPECIALIST" operation into rows appended to the fragment's listItems. It
 * then gives those rows to the adapter and installs a span lookup that reads the same list. The
 * fragment's views, adapter and lists are shared with the navigation callback and the refresh
 * listener.
 */
package doctorhome;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miterix.PhoenixHealth.R;
import com.miterix.PhoenixHealth.bean.OperationObject;
import com.miterix.PhoenixHealth.ui.doctor.DoctorHomeFragment;

import api.ApiError;
import network.ResponseCallback;
import model.HomeItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class DoctorHomeOperationCallback extends ResponseCallback {
    public final DoctorHomeFragment fragment;

    public DoctorHomeOperationCallback(DoctorHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Context context, ApiError apiError) {
        super.onError(context, apiError);
        ViewGroup.LayoutParams layoutParams = fragment.appBarLayout.getLayoutParams();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the refresh view can fill the screen; the
        // refresh listener sets -2 again before it retries.
        layoutParams.height = -1;
        fragment.appBarLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = fragment.recyclerView.getLayoutParams();
        layoutParams2.height = -1;
        fragment.recyclerView.setLayoutParams(layoutParams2);
        // The view is inflated with no parent, so its root layout params are not resolved against
        // a container.
        View refreshView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.refresh_layout, (ViewGroup) null, false);
        refreshView.setOnClickListener(new DoctorHomeRefreshListener(fragment));
        fragment.operationAdapter.setEmptyView(refreshView);
    }

    @Override
    public final void onSuccess(Object obj) {
        ArrayList<OperationObject> data = (ArrayList) obj;
        // The cast assumes every element of the response is an OperationObject.
        fragment.operations = data;
        ViewGroup headerLayout = fragment.operationAdapter.getHeaderLayout();
        if (headerLayout != null) {
            headerLayout.removeAllViews();
        }
        fragment.listItems.clear();
        for (int i = 0; i < fragment.operations.size(); i++) {
            OperationObject operationObject = fragment.operations.get(i);
            // equals is called on elementTypeName, so an operation with a null type name throws
            // here; operations with any other type name are skipped.
            if (operationObject.elementTypeName.equals("MENU_BAR_SPECIALIST")) {
                // A non-empty title adds one header row, HomeItem(0, 60), before the content rows;
                // an empty or null title adds none.
                if (!TextUtils.isEmpty(operationObject.title)) {
                    // fragment.listItem is reused as a scratch slot and ends up pointing at the
                    // last row added.
                    fragment.listItem = new HomeItem(0, 60);
                    fragment.listItem.title = operationObject.title;
                    fragment.listItem.layoutType = operationObject.layoutType;
                    fragment.listItem.contentList = operationObject.contentList;
                    fragment.listItem.elementTypeName = operationObject.elementTypeName;
                    fragment.listItems.add(fragment.listItem);
                }
                int i2 = operationObject.layoutType;
                // Layout type 3 adds one HomeItem(17, 15) row per content entry, and type 4 adds
                // one HomeItem(17, 12) row. Any other type adds only the header. For example, a
                // titled type-3 operation with 4 contents appends 5 rows.
                if (i2 == 3) {
                    Iterator<OperationObject.OperationContent> it = operationObject.contentList.iterator();
                    while (it.hasNext()) {
                        OperationObject.OperationContent next = it.next();
                        fragment.listItem = new HomeItem(17, 15);
                        fragment.listItem.content = next;
                        fragment.listItem.layoutType = operationObject.layoutType;
                        // indexOf returns the first equal element, so two equal contents both
                        // receive the first one's position.
                        fragment.listItem.position = operationObject.contentList.indexOf(next);
                        fragment.listItem.contentList = operationObject.contentList;
                        fragment.listItems.add(fragment.listItem);
                    }
                } else if (i2 == 4) {
                    Iterator<OperationObject.OperationContent> it2 = operationObject.contentList.iterator();
                    while (it2.hasNext()) {
                        OperationObject.OperationContent next2 = it2.next();
                        fragment.listItem = new HomeItem(17, 12);
                        fragment.listItem.content = next2;
                        fragment.listItem.layoutType = operationObject.layoutType;
                        fragment.listItem.position = operationObject.contentList.indexOf(next2);
                        fragment.listItem.contentList = operationObject.contentList;
                        fragment.listItems.add(fragment.listItem);
                    }
                }
            }
        }
        // listItems is emptied first, so a reload shows each row once.
        if (fragment.listItems.size() > 0) {
            fragment.operationAdapter.setList(fragment.listItems);
            // The lookup indexes listItems by adapter position, so the adapter must show exactly
            // these rows in the same order.
            fragment.operationAdapter.setGridSpanSizeLookup(new DoctorHomeSpanSizeLookup(fragment));
        } else {
            fragment.operationAdapter.setList(fragment.listItems);
        }
    }
}
