/*
 * An EditText that regroups its text as 3-4-4 with spaces, like "138 1234 5678", after every
 * change, and can return the text without spaces. The watcher calls formatNumber on each change
 * before passing events to an optional TextChangeListener.
 */
package com.lib.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lib.base.R;

/**
 * @类名：PhoneNumberEditText  输入电话号码自动分割
 */
@SuppressLint("AppCompatCustomView")
public class PhoneNumberEditText extends EditText {
    private TextChangeListener listener;
    private boolean formatting = false;

    public PhoneNumberEditText(Context context) {
        this(context, null);
    }


    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PhoneNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 将输入格式化为“xxx xxxx xxxx”的形式
     */
    private void formatNumber(Editable s) {
        // setText below fires afterTextChanged again; the flag makes that nested call reset itself
        // and return, so each edit is formatted once. The listener's afterTextChanged still runs
        // twice per edit, first from the nested call.
        if (formatting) {
            formatting = false;
            return;
        }
        formatting = true;
        String read = s.toString().trim().replaceAll(" ", "");
        int size = read.length();

        StringBuilder numberBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            numberBuilder.append(read.charAt(i));
            // A space follows the third and seventh characters unless they are last: "1381"
            // becomes "138 1", while "138" gets no trailing space.
            if ((i == 2 || i == 6) && i != size - 1) {
                numberBuilder.append(" ");
            }
        }

        final int length = numberBuilder.length();
        this.setText(numberBuilder.toString());
        // The cursor goes to the end, or to 13 (11 digits plus two spaces) when the text is
        // longer, even after an edit in the middle.
        this.setSelection(length > 13 ? 13 : length);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        getContext().obtainStyledAttributes(attrs, R.styleable.phoneEditText, defStyleAttr, 0).recycle();
        formatNumber(getText());
        // The first format runs before the watcher exists, so no nested call clears the flag; it
        // is reset here instead.
        formatting = false;
        setFocusable(true);
        setEnabled(true);
        setFocusableInTouchMode(true);
        addTextChangedListener(new TextChangeWatcher());
    }

    public String getPhoneNumberText() {
        if (TextUtils.isEmpty(this.getText().toString())) {
            return "";
        } else {
            return this.getText().toString().trim().replaceAll(" ", "");
        }
    }

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    private class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (listener != null) {
                listener.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            formatNumber(s);
            if (listener != null && !TextUtils.isEmpty(s.toString())) {
                listener.afterTextChanged(s);
            }
        }
    }

    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void afterTextChanged(Editable s);
    }

}
