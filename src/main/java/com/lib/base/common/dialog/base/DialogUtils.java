/*
 * Builds and shows the library's stock dialogs: two comment-input bottom sheets, two image-source
 * pickers, and factories that set up a NormalDialog.Builder for bottom, top, centre, opaque and
 * loading dialogs. Bottom and top dialogs go through Builder.build with a callback that copies the
 * builder's content view and flags into a BottomDialog, while centre dialogs go through
 * Builder.create. The show helpers open the dialog through showSafely, which skips showing when
 * the host Activity is finishing or destroyed, and close it through dismissSafely, which swallows
 * exceptions. They return null for a null inflater or activity, and otherwise return the dialog
 * whether or not it was shown.
 */
package com.lib.base.common.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lib.base.R;
import com.lib.base.util.ClipboardUtil;
import com.lib.base.base.BaseActivity;
import com.lib.base.common.MessageUtils;
import com.lib.base.common.dialog.BottomDialog;
import com.lib.base.common.dialog.IntegerCallback;
import com.lib.base.common.dialog.StringCallback;

/**
 * 一些Dialog工具类
 */
public final class DialogUtils {
    /**
     * 评论dialog
     */
    public static BottomDialog showCommentDialogWithLimit(LayoutInflater inflater, final int limit, @NonNull final StringCallback callback) {
        // Delegates with a fixed hint, so only the limit used for the length toast varies between
        // callers.
        return showCommentDialogWithHint(inflater, "来说两句吧...", limit, callback);
    }

    /**
     * 默认评论dialog
     */
    public static BottomDialog showDefaultCommentDialog(LayoutInflater inflater, @NonNull final StringCallback callback) {
        // Uses the variant whose length threshold is fixed at 120 rather than passed in.
        return showFixedLimitCommentDialog(inflater, "来说两句吧...", callback);
    }


    /**
     * 评论dialog
     */
    public static BottomDialog showCommentDialogWithHint(LayoutInflater inflater, String hint, final int limit, @NonNull final StringCallback callback) {
        // A null inflater leaves no context to build from, so nothing is created and callers must
        // handle a null result.
        if (inflater == null) {
            return null;
        }
        View contentView = inflater.inflate(R.layout.blog_comment_dialog, null);
        final AppCompatEditText editText = contentView.findViewById(R.id.edit_text);
        final AppCompatImageView clearView = contentView.findViewById(R.id.clear_iv);
        final AppCompatTextView sureView = contentView.findViewById(R.id.sure_tv);
        // Created before the listeners below so the send-button lambda can capture it and dismiss
        // it.
        final BottomDialog bottomDialog = createBottomDialog(inflater.getContext(), contentView, true);
        editText.setHint(hint);
        // The initial state matches an empty field: the clear icon is hidden and the button is
        // unselected and shows the cancel label in hint colour; afterTextChanged keeps this in
        // sync from here on.
        clearView.setVisibility(View.GONE);
        sureView.setSelected(false);
        sureView.setText("取消");
        sureView.setTextColor(inflater.getContext().getResources().getColor(R.color.lib_base_hint));

        ClipboardUtil.setupEditText(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text selects the button, and that selected flag is what the click
                // handler checks to decide between sending and just closing.
                if (s != null && s.length() > 0) {
                    clearView.setVisibility(View.VISIBLE);
                    sureView.setSelected(true);
                    sureView.setText("发送");
                    sureView.setTextColor(inflater.getContext().getResources().getColor(R.color.lib_base_app_002FA1));

                    // This only warns and leaves the text as it is. With limit 5, the toast
                    // appears when the fifth character is entered and again on every later edit
                    // while the length stays at 5 or more.
                    if (s.length() >= limit) {
                        MessageUtils.showToast("评论文本不能超过" + limit + "个字~");
                    }

                } else {
                    // Text cleared back to empty restores the initial cancel state.
                    clearView.setVisibility(View.GONE);
                    sureView.setSelected(false);
                    sureView.setText("取消");
                    sureView.setTextColor(inflater.getContext().getResources().getColor(R.color.lib_base_hint));
                }
            }
        });

        // Setting empty text fires afterTextChanged, which hides this icon and resets the button
        // to cancel.
        clearView.setOnClickListener(v -> editText.setText(""));
        sureView.setOnClickListener(v -> {
            // When the button is unselected the field is empty, so the same tap acts as cancel and
            // the callback is not called.
            if (sureView.isSelected()) {
                callback.onString(editText.getText().toString());
            }
            // The keyboard is hidden first, while the field is still attached to the dialog
            // window, and the dialog is dismissed afterwards.
            InputMethodManager imm
                    = (InputMethodManager) inflater.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            dismissSafely(bottomDialog);
        });

        // If the host Activity is finishing or destroyed the dialog is not shown, but it is still
        // returned.
        showSafely(inflater.getContext(), bottomDialog);
        // Deferred by 100 ms so the keyboard request runs after the dialog has been shown, not
        // during this call.
        editText.postDelayed(() -> KeyboardUtils.showSoftInput(editText), 100);
        return bottomDialog;
    }


    /**
     * 评论dialog
     */
    public static BottomDialog showFixedLimitCommentDialog(LayoutInflater inflater, String hint, @NonNull final StringCallback callback) {
        // Same flow as showCommentDialogWithHint, except the toast threshold is the constant 120
        // and the send tap does not hide the keyboard before dismissing.
        if (inflater == null) {
            return null;
        }
        View contentView = inflater.inflate(R.layout.blog_comment_dialog, null);
        final AppCompatEditText editText = contentView.findViewById(R.id.edit_text);
        final AppCompatImageView clearView = contentView.findViewById(R.id.clear_iv);
        final AppCompatTextView sureView = contentView.findViewById(R.id.sure_tv);
        final BottomDialog bottomDialog = createBottomDialog(inflater.getContext(), contentView, true);
        editText.setHint(hint);
        clearView.setVisibility(View.GONE);
        sureView.setSelected(false);
        sureView.setText("取消");
        sureView.setTextColor(inflater.getContext().getResources().getColor(R.color.lib_base_hint));

        ClipboardUtil.setupEditText(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    clearView.setVisibility(View.VISIBLE);
                    sureView.setSelected(true);
                    sureView.setText("发送");
                    sureView.setTextColor(inflater.getContext().getResources().getColor(R.color.lib_base_app_002FA1));

                    // The threshold is fixed at 120: the toast fires once the length reaches 120
                    // and on each later edit while it stays at or above 120.
                    if (s.length() >= 120) {
                        MessageUtils.showToast("评论文本不能超过120个字~");
                    }

                } else {
                    clearView.setVisibility(View.GONE);
                    sureView.setSelected(false);
                    sureView.setText("取消");
                    sureView.setTextColor(inflater.getContext().getResources().getColor(R.color.lib_base_hint));
                }
            }
        });

        clearView.setOnClickListener(v -> editText.setText(""));
        sureView.setOnClickListener(v -> {
            if (sureView.isSelected()) {
                callback.onString(editText.getText().toString());
            }
            // Dismisses whether or not text was sent.
            dismissSafely(bottomDialog);
        });

        showSafely(inflater.getContext(), bottomDialog);
        editText.postDelayed(() -> KeyboardUtils.showSoftInput(editText), 100);
        return bottomDialog;
    }

    /**
     * @param activity BaseActivity
     * @param callback Callback
     * @return BottomDialog
     */
    public static BottomDialog showSelectImageDialog(BaseActivity activity, @NonNull IntegerCallback callback) {
        // Returns null with no activity, since the permission requests below are made through a
        // BaseActivity.
        if (activity == null) {
            return null;
        }
        View contentView = activity.getLayoutInflater().inflate(R.layout.lib_base_select_img_dialog, null);
        TextView takeView = contentView.findViewById(R.id.take_tv);
        TextView caremaView = contentView.findViewById(R.id.gallery_tv);
        TextView cancelView = contentView.findViewById(R.id.cancel_tv);
        final BottomDialog bottomDialog = createBottomDialog(activity, contentView, true);

        // Reports 1 through the callback handed to getCameraPermission. This picker does not
        // dismiss itself on either choice, only on cancel, so the caller closes it through the
        // returned reference.
        takeView.setOnClickListener(v -> {
            activity.getCameraPermission(() -> callback.onInteger(1));
        });
        // Reports 2 through the callback handed to getStoragePermission.
        caremaView.setOnClickListener(v -> {
            activity.getStoragePermission(() -> callback.onInteger(2));
        });
        cancelView.setOnClickListener(v -> {
            dismissSafely(bottomDialog);
        });
        showSafely(activity, bottomDialog);
        return bottomDialog;
    }
    /**
     * @param activity BaseActivity
     * @param callback Callback
     * @return BottomDialog
     */
    public static BottomDialog showSelectImageDialogWithDismiss(BaseActivity activity, @NonNull IntegerCallback callback) {
        if (activity == null) {
            return null;
        }
        View contentView = activity.getLayoutInflater().inflate(R.layout.lib_base_select_img_dialog, null);
        TextView takeView = contentView.findViewById(R.id.take_tv);
        TextView caremaView = contentView.findViewById(R.id.gallery_tv);
        TextView cancelView = contentView.findViewById(R.id.cancel_tv);
        final BottomDialog bottomDialog = createBottomDialog(activity, contentView, true);

        // Both choices here go through the storage permission step, reporting 1 or 2. Each
        // dismisses right after making the request, whether or not the callback has run yet.
        takeView.setOnClickListener(v -> {
            activity.getStoragePermission(() -> callback.onInteger(1));
            dismissSafely(bottomDialog);
        });
        caremaView.setOnClickListener(v -> {
            activity.getStoragePermission(() -> callback.onInteger(2));
            dismissSafely(bottomDialog);
        });
        cancelView.setOnClickListener(v -> {
            dismissSafely(bottomDialog);
        });
        showSafely(activity, bottomDialog);
        return bottomDialog;
    }

    /**
     * 底部Dialog,点击外面可消失
     *
     * @param context   上下文
     * @param contentView Dialog内容View
     * @param cancelable  是否可消失
     * @return BottomDialog
     */
    public static BottomDialog createBottomDialog(Context context, View contentView, boolean cancelable) {
        // Touch-outside cancel is always on here; only back-key cancelability follows the
        // argument.
        NormalDialog.Builder builder = new NormalDialog.Builder(context);
        builder.setCancelable2(cancelable);
        builder.setCanceledOnTouchOutside2(true);
        builder.setContentView2(contentView);
        // The callback builds the BottomDialog itself and copies the builder's fields into it.
        // With a null content view it returns a bare BottomDialog, so the flags set above are not
        // applied.
        return builder.build(builderParam -> {
            BottomDialog normalDialog = new BottomDialog(context);
            if (contentView == null) {
                return normalDialog;
            }
            normalDialog.contentView = builderParam.contentView;
            normalDialog.cancelable = builderParam.cancelable;
            normalDialog.canceledOnTouchOutside = builderParam.canceledOnTouchOutside;
            return normalDialog;
        });
    }

    /**
     * 中间出现的Dialog,点击外面可消失
     *
     * @param context 上下文
     * @param contentView 内容View
     * @return NormalDialog
     */
    public static NormalDialog createCenterDialog(Context context, View contentView) {
        // A centre dialog that both the back key and an outside touch can cancel; create() uses
        // the default translucent theme because no theme id is given.
        NormalDialog.Builder builder = new NormalDialog.Builder(context);
        builder.setCancelable2(true);
        builder.setCanceledOnTouchOutside2(true);
        builder.setContentView2(contentView);
        return builder.create();
    }

    /**
     * 中间出现的Dialog,点击外面不可消失
     *
     * @param context 上下文
     * @param contentView 内容View
     * @return NormalDialog
     */
    public static NormalDialog createNormalDialogNotTouchable(Context context, View contentView, boolean cancelable) {
        NormalDialog.Builder builder = new NormalDialog.Builder(context);
        builder.setCancelable2(cancelable);
        // Outside touches never cancel this dialog; back-key cancel follows the argument.
        builder.setCanceledOnTouchOutside2(false);
        builder.setContentView2(contentView);
        return builder.create();
    }

    /**
     * 非透明背景,中间出现的Dialog,点击外面不可消失
     *
     * @param context 上下文
     * @param contentView 内容View
     * @return NormalDialog
     */
    public static NormalDialog createNoTranslucentDialog(Context context, View contentView, boolean cancelable) {
        // Passing a positive theme id makes Builder.create use this opaque style instead of the
        // default translucent one.
        NormalDialog.Builder builder = new NormalDialog.Builder(context, R.style.lib_base_dialog_theme_no_translucent);
        builder.setCancelable2(cancelable);
        builder.setCanceledOnTouchOutside2(false);
        builder.setContentView2(contentView);
        return builder.create();
    }

    /**
     * loading时候的Dialog,会占满全屏
     *
     * @param context 上下问
     * @return LoadingDialog
     */
    public static LoadingDialog createLoadingDialog(Context context) {
        // Takes no content view, because the loading layout and its full-screen size are fixed
        // inside LoadingDialog.
        return new LoadingDialog(context);
    }

    /**
     * 顶部出现的Dialog,
     * 与 {@link DialogUtils#createBottomDialog(Context, View, boolean)}
     * 的区别在于style和gravity
     *
     * @param context   上下文
     * @param contentView Dialog内容View
     * @param cancelable  是否可消失
     * @return BottomDialog
     */
    public static BottomDialog createBottomDialogWithGravity(Context context, View contentView, boolean cancelable) {
        NormalDialog.Builder builder = new NormalDialog.Builder(context);
        builder.setCancelable2(cancelable);
        builder.setCanceledOnTouchOutside2(true);
        builder.setContentView2(contentView);
        return builder.build(builderParam -> {
            // Same field copying as createBottomDialog, but the BottomDialog is given the
            // translucent theme and Gravity.TOP explicitly.
            BottomDialog normalDialog = new BottomDialog(context, R.style.lib_base_dialog_theme_translucent, Gravity.TOP);
            if (contentView == null) {
                return normalDialog;
            }
            normalDialog.contentView = builderParam.contentView;
            normalDialog.cancelable = builderParam.cancelable;
            normalDialog.canceledOnTouchOutside = builderParam.canceledOnTouchOutside;
            return normalDialog;
        });
    }

    /**
     * Alias of dismissSafely.
     */
    public static void dismissDialog(AppCompatDialog dialog) {
        dismissSafely(dialog);
    }

    /**
     * Alias of showSafely that returns its result.
     */
    public static boolean showDialog(Context context, AppCompatDialog dialog) {
        return showSafely(context, dialog);
    }

    /**
     * Alias for a centre dialog that outside touches cannot cancel.
     */
    public static NormalDialog createNormalDialog(Context context, View contentView, boolean cancelable) {
        return createNormalDialogNotTouchable(context, contentView, cancelable);
    }

    /**
     * Alias of createBottomDialog.
     */
    public static BottomDialog buildBottomDialog(Context context, View contentView, boolean cancelable) {
        return createBottomDialog(context, contentView, cancelable);
    }

    public static void dismissSafely(AppCompatDialog dialog) {
        // A null dialog is ignored and any exception from dismiss is swallowed, so callers need no
        // null check or try block.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {

        }
    }

    public static boolean showSafely(Context context, AppCompatDialog dialog) {
        boolean isActivityCanShow = true;
        // A null or non-Activity context is not checked and counts as able to show.
        if (context != null) {
            if (context instanceof Activity) {
                // Activity.isDestroyed exists only from API 17, so older devices check isFinishing
                // alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isActivityCanShow = !((Activity) context).isDestroyed() && !((Activity) context).isFinishing();
                } else {
                    isActivityCanShow = !((Activity) context).isFinishing();
                }
            }
        }
        // With a null dialog nothing is shown, yet the method returns true; false means the
        // Activity was closing or show() threw.
        if (isActivityCanShow && dialog != null) {
            try {
                dialog.show();
            } catch (Exception e) {
                isActivityCanShow = false;
            }
        }
        return isActivityCanShow;
    }
}
