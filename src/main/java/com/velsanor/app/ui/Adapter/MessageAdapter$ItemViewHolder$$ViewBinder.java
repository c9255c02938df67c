/*
 * Binds the four views of a MessageAdapter item holder to its fields through ButterKnife. bind
 * looks up each required view by its resource id under the source, casts it to the field's widget
 * type and assigns it. unbind sets the same four fields back to null so the holder no longer
 * refers to the views.
 */
package com.velsanor.app.ui.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class MessageAdapter$ItemViewHolder$$ViewBinder<T extends MessageAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    public MessageAdapter$ItemViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws, quoting the field description, when the id is absent from the
        // layout. castView then checks that the found view fits the declared widget type, so a
        // layout change surfaces here rather than later.
        View view = (View)finder.findRequiredView(source, R.id.message_type_image, "field \'msgImage\'");
        target.msgImage = (ImageView)finder.castView(view, R.id.message_type_image, "field \'msgImage\'");
        view = (View)finder.findRequiredView(source, R.id.message_time, "field \'msgTime\'");
        target.msgTime = (TextView)finder.castView(view, R.id.message_time, "field \'msgTime\'");
        view = (View)finder.findRequiredView(source, R.id.message_title, "field \'msgTitle\'");
        target.msgTitle = (TextView)finder.castView(view, R.id.message_title, "field \'msgTitle\'");
        view = (View)finder.findRequiredView(source, R.id.message_content, "field \'msgContent\'");
        target.msgContent = (TextView)finder.castView(view, R.id.message_content, "field \'msgContent\'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order bind fills them; a field added to bind needs a
        // matching line here.
        target.msgImage = null;
        target.msgTime = null;
        target.msgTitle = null;
        target.msgContent = null;
    }
}
