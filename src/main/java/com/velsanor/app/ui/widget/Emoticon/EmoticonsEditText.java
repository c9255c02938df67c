/*
 * EditText that restyles its whole text after every change, through the shared filter held by
 * EmoticonTextView, so registered "[name]" tokens always show as images. deleteChat emulates a
 * backspace key for an on-screen delete button. It first clears a selection. Otherwise it removes
 * a whole registered token, and failing that it sends a real DEL key event.
 */
package com.velsanor.app.ui.widget.Emoticon;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 可输入表情的输入框: 输入的 "[名称]" 显示为表情图片, deleteChat 一次删除光标前的一个字或一整个表情
 */
public class EmoticonsEditText extends EditText {

    public EmoticonsEditText(Context context) {
        super(context);
        // Each constructor calls init, so the watcher is attached however the view is created.
        init();
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is re-matched, not only the changed range, because an edit can
                // complete or break a token anywhere.
                EmoticonTextView.mFilter.filter(EmoticonsEditText.this, s, 0, s.length());
            }
        });
    }

    /**
     * 删除光标前的内容: 光标前是一个表情时整个删除, 否则删一个字; 有选中内容时删除选中内容
     */
    public void deleteChat() {
        Editable text = getText();
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        // With no cursor, a delete acts as if the cursor were at the end of the text.
        if (start < 0) {
            start = end = text.length();
        }
        if (start != end) {
            // The selection may run backwards, so min and max give the range to delete.
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (start == 0) return;
        if (text.charAt(start - 1) == ']') {
            // Example: for "ab[smile]" with the cursor at 9, the last '[' before index 8 is at 2,
            // so "[smile]" (2 to 9) is removed if it is registered.
            int open = text.toString().lastIndexOf('[', start - 1);
            if (open != -1 && DefEmoticons.getEmoticonIcon(text.subSequence(open, start).toString()) != -1) {
                text.delete(open, start);
                return;
            }
        }
        // A synthetic DEL press and release lets EditText's normal key handling remove one
        // character.
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
