/*
 * Holds what one tag shows: its text, two colours and an optional fixed size, plus an identifier
 * string. It also holds a link to the TagView that TagContainerLayout.addTag created for it;
 * removeAllTags sets that link back to null.
 */
package com.zennolio.library.view.view.TagView;

/**
 * 标签的数据：文字、颜色、附带的标识，以及显示它的 TagView
 */
public class TagModel {

    public final String text;
    //未选中时的背景色，选中时用作文字颜色
    public final int backgroundColor;
    //标签色：未选中时的文字和边框颜色，选中时的背景色
    public final int tagColor;
    private final String mTag;
    //指定的宽高（px），0 表示按文字自适应
    public int viewWidth;
    public int viewHeight;
    /**
     * Package-private; TagContainerLayout sets it in addTag and clears it in removeAllTags.
     */
    TagView mTagView;

    public TagModel(String text, int backgroundColor, int tagColor, String tag) {
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.tagColor = tagColor;
        this.mTag = tag;
    }

    public String getTag() {
        return mTag;
    }

    /**
     * @return 显示该标签的 View，还没有添加到 TagContainerLayout 时为 null
     */
    public TagView getTagView() {
        return mTagView;
    }
}
