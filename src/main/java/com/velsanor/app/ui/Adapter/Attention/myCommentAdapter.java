/*
 * Lists comments in two layouts. getViewTypeByPosition maps news comments to type 1 and all others
 * to type 2, and onCreateItemViewHolder turns type 1 into NewsViewHolder and anything else into
 * DynamicViewHolder. Both extend BaseCommentViewHolder, and both call its initBaseView and
 * bindData before their own work. At construction the adapter reads the User from EntityFactory,
 * keeps the username, and starts two asynchronous Glide loads whose bitmaps are stored in mUserImg
 * and mLevelImg only when they arrive. Until then those fields stay null.
 */
package com.velsanor.app.ui.Adapter.Attention;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.GetCommectListResult;
import com.velsanor.app.entity.User;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;

public class myCommentAdapter extends RecyclerHeaderFooterAdapter<BaseCommentViewHolder,GetCommectListResult.CommentBean>{
    /**
     * Assigned by setItemClickListener and null until that call.
     */
    ClickItemListener mItemClickListener ;
    public void setItemClickListener(ClickItemListener itemClickListener){
        mItemClickListener = itemClickListener;

    }
    String mUserName;
    Bitmap mUserImg,mLevelImg;

    public myCommentAdapter(Context context) {
        super(context);
        User user = EntityFactory.getEntity(User.class);
        // The username string is copied once here, so a later change to the User is not seen by
        // this adapter.
        mUserName = user.getUsername();
        BitmapTypeRequest<String> request = Glide.with(context).load(user.getUserHeader()).asBitmap();
        // The callback sets the field whenever the bitmap arrives, which may be after rows have
        // already been bound.
        request.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                 mUserImg = resource;
            }
        });
        // The request variable is reused to load the level image in the same way, and that result
        // goes to mLevelImg.
        request = Glide.with(context).load(user.getLevel()).asBitmap();
        request.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mLevelImg = resource;
            }
        });
    }

    @Override
    public BaseCommentViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // For example, type 1 gives NewsViewHolder, and type 2 or any other value gives
        // DynamicViewHolder.
        return viewType==1?new NewsViewHolder(this):new DynamicViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(BaseCommentViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    @Override
    protected int getViewTypeByPosition(int position) {
        return getItem(position).isNewsType()?1:2;
    }

    static class NewsViewHolder extends BaseCommentViewHolder{
        ImageView image;
        TextView dynamicTitle;
        private GetCommectListResult.CommentBean mEntity;
        private SimpleTarget<Bitmap> mImageTarget;

        public NewsViewHolder(myCommentAdapter adapter) {
            super(adapter.createView(R.layout.my_news_comment_item), adapter);
            // Called after super so that itemView exists; it sets up the base views before this
            // holder looks up its own.
            initBaseView();
            image = (ImageView)itemView.findViewById(R.id.dynamic_image);
            dynamicTitle = itemView.findViewById(R.id.dynamic_title);
        }

        @Override
        public void bindData(GetCommectListResult.CommentBean entity, int position) {
            super.bindData(entity, position);
            dynamicTitle.setText(" "+entity.getTitle());
            // The entity's user header is loaded as a bitmap for the dynamic_image view.
            BitmapTypeRequest<String> request = Glide.with(mAdapter.mContext)
                    .load(entity.getUserHeader()).asBitmap();
            // Clearing the previous target cancels a slower load for an earlier item, so it cannot
            // paint this recycled row; a fresh target is created on each bind, so Glide would not
            // replace the old request by itself.
            if (mImageTarget != null) {
                Glide.clear(mImageTarget);
            }
            mImageTarget = request.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The bitmap is set as the view's background drawable, not as its image
                    // content.
                    image.setBackgroundDrawable(new BitmapDrawable(resource));
                }
            });
        }

    }

    static class DynamicViewHolder extends BaseCommentViewHolder {
        TextView dynamicUserName;
        TextView dynamicTitle;
        TextView dynamicContent;
        private GetCommectListResult.CommentBean mEntity;


        public DynamicViewHolder(myCommentAdapter adapter) {
            super(adapter.createView(R.layout.my_comment_item), adapter);
            initBaseView();
            dynamicUserName = itemView.findViewById(R.id.dynamic_user_name);
            dynamicTitle = itemView.findViewById(R.id.dynamic_title);
            dynamicContent = itemView.findViewById(R.id.dynamic_content);
        }

        @Override
        public void bindData(GetCommectListResult.CommentBean entity, int position) {
            super.bindData(entity, position);
            dynamicUserName.setText(entity.getUsername());
            // For example, the title "Hello" is shown as ": Hello" next to the user name view.
            dynamicTitle.setText(": " + entity.getTitle());
            dynamicContent.setText(entity.getContentDetail());
        }

    }

}
