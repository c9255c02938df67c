/*
 * Picks the view type for a position in a list of community posts from that post's own dynamic
 * type, the same value CommunityAdapter uses to choose its holders.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.support.annotation.NonNull;

import com.velsanor.app.entity.CommunityDynamicResult;
import com.zennolio.library.adapter.recyclerAdapterDelegate.AdapterDelegatesManager;

import java.util.List;

public class CommunityDynamicDelegatesManager extends AdapterDelegatesManager<List<CommunityDynamicResult.DynamicEntity>> {

    @Override
    public int getItemViewType(@NonNull List<CommunityDynamicResult.DynamicEntity> items, int position) {
        return items.get(position).getDynamicType();
    }
}
