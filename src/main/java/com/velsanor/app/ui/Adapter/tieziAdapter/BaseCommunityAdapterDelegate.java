/*
 * Base for community list delegates, each handling one dynamic type. A delegate claims a row when
 * the entity's dynamic type equals the view type passed to its constructor. It also keeps the
 * owning CommunityAdapter for its subclasses.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.support.annotation.NonNull;

import com.velsanor.app.entity.CommunityDynamicResult.DynamicEntity;
import com.zennolio.library.adapter.recyclerAdapterDelegate.AbsAdapterDelegate;

import java.util.List;

public abstract class BaseCommunityAdapterDelegate extends AbsAdapterDelegate<List<DynamicEntity>> {
    public final CommunityAdapter mSuperAdapter;

    public BaseCommunityAdapterDelegate(int viewType, CommunityAdapter mSuperAdapter) {
        super(viewType);
        this.mSuperAdapter = mSuperAdapter;
    }

    @Override
    public boolean isForViewType(@NonNull List<DynamicEntity> entities, int position) {
        return entities.get(position).getDynamicType()==getItemViewType();
    }

}
