/*
 * Builds and shows the library's dialogs. The create methods set cancel flags, a theme and a
 * content view on a NormalDialog.Builder. Then either the builder creates a NormalDialog, or a
 * BuilderFunction copies the builder's values into a BottomDialog. The show and dismiss helpers
 * wrap the dialog calls: a show failure becomes a false result and a dismiss failure is dropped.
 * The comment and image-picker methods inflate a layout and wrap it in a bottom dialog. They wire
 * listeners that close over that dialog, show it through showSafely and return it.
 */
package com.lib.base.common.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lib.base.R;
import com.lib.base.base.BaseActivity;
import com.lib.base.common.ToastUtils;
import com.lib.base.common.dialog.BottomDialog;
import com.lib.base.common.dialog.TextSubmitListener;
import com.lib.base.util.ClipboardUtil;

public final class DialogFactory {

    /**
     * Returns true when the dialog may be shown. That is when the context is an Activity that is
     * not finishing and, from API 17 where isDestroyed exists, not destroyed, or when the context
     * is not an Activity at all, null included. In that case a non-null dialog is shown, and false
     * is returned if show() throws. A null dialog with a live Activity still yields true. A
     * finishing Activity yields false without touching the dialog.
     */
    public static boolean showSafely(Context context, AppCompatDialog dialog) {
        boolean destroyed = false;
        if (context != null && context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // This flag ends up true only when the Activity is neither destroyed nor
                // finishing, meaning the dialog may be shown.
                destroyed = !((Activity) context).isDestroyed() && !((Activity) context).isFinishing();
            } else {
                destroyed = ! ((Activity) context).isFinishing();
            }
        } else {
            // Non-Activity contexts, and null, count as showable, so show() is attempted for them
            // too.
            destroyed = true;
        }
        if (destroyed && dialog != null) {
            try {
                dialog.show();
            } catch (Exception e) {
                return false;
            }
        }
        return destroyed;
    }

    /**
     * Delegates to dismissSafely; the two names behave the same.
     */
    public static void dismissDialog(AppCompatDialog dialog) {
        dismissSafely(dialog);
    }

    /**
     * A null dialog is a no-op. Any exception from dismiss() is ignored, so callers get no signal
     * that dismissal failed.
     */
    public static void dismissSafely(AppCompatDialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 创建底部滑出弹出框
     * @param context 上下文
     * @param contentView 内容
     * @param cancelable 是否可取消
     * @return BottomDialog 弹出框
     */
    public static BottomDialog createBottomDialog(Context context, View contentView,
        boolean cancelable) {
        // Touch-outside cancelling is fixed to true; only the cancelable flag comes from the
        // caller.
        NormalDialog.Builder builder = new NormalDialog.Builder(context).setCancelable2(
            cancelable).setCanceledOnTouchOutside2(true).setContentView2(contentView);
        // The lambda turns the builder's settings into a BottomDialog instead of the NormalDialog
        // that create() would give.
        return builder.build((build) -> {
            BottomDialog dialog = new BottomDialog(context);
            // With a null content view none of the builder's values are copied, so cancelable and
            // touch-outside keep whatever BottomDialog starts with.
            if (contentView == null) {
                return dialog;
            }
            dialog.contentView = build.contentView;
            dialog.cancelable = build.cancelable;
            dialog.canceledOnTouchOutside = build.canceledOnTouchOutside;
            return dialog;
        });
    }

    public static BottomDialog createTopBottomDialog(Context context, View contentView,
        boolean cancelable) {
        NormalDialog.Builder builder = new NormalDialog.Builder(context).setCancelable2(
            cancelable).setCanceledOnTouchOutside2(true).setContentView2(contentView);
        return builder.build((build) -> {
            // Same as createBottomDialog, except the BottomDialog gets the translucent theme and
            // Gravity.TOP.
            BottomDialog dialog = new BottomDialog(context, R.style.lib_base_dialog_theme_translucent, Gravity.TOP);
            if (contentView == null) {
                return dialog;
            }
            dialog.contentView = build.contentView;
            dialog.cancelable = build.cancelable;
            dialog.canceledOnTouchOutside = build.canceledOnTouchOutside;
            return dialog;
        });
    }

    public static NormalDialog createNormalDialog(Context context, View contentView,
        boolean cancelable) {
        // Unlike the bottom variants, touching outside never cancels here.
        NormalDialog.Builder builder = new NormalDialog.Builder(context).setCancelable2(
            cancelable).setCanceledOnTouchOutside2(false).setContentView2(contentView);
        return builder.create();
    }

    /**
     * Both cancel flags are fixed to true, whatever the caller wants.
     */
    public static NormalDialog createCancelableDialog(Context context, View contentView) {
        NormalDialog.Builder builder = new NormalDialog.Builder(context).setCancelable2(
            true).setCanceledOnTouchOutside2(true).setContentView2(contentView);
        return builder.create();
    }

    public static NormalDialog createNoTranslucentDialog(Context context, View contentView,
        boolean cancelable) {
        // Same flags as createNormalDialog, but the builder gets the no-translucent theme instead
        // of the one the one-argument constructor uses.
        NormalDialog.Builder builder = new NormalDialog.Builder(context, R.style.lib_base_dialog_theme_no_translucent).setCancelable2(
            cancelable).setCanceledOnTouchOutside2(false).setContentView2(contentView);
        return builder.create();
    }

    public static BottomDialog createCommentDialog(LayoutInflater inflater,
        @NonNull TextSubmitListener listener) {
        // Supplies a fixed Chinese prompt as the hint.
        return createCommentDialogWithHint(inflater, "来说两句吧...", listener);
    }

    public static BottomDialog createCommentDialogWithHint(LayoutInflater inflater, String hint,
        @NonNull TextSubmitListener listener) {
        // Without an inflater there is no context for the layout or the dialog, so null is
        // returned and nothing is shown.
        if (inflater == null) {
            return null;
        }
        // Inflated with no parent; createBottomDialog then takes the view as the dialog's content.
        View contentView = inflater.inflate(R.layout.blog_comment_dialog, null);
        AppCompatEditText editText = contentView.findViewById(R.id.edit_text);
        AppCompatImageView clearIv = contentView.findViewById(R.id.clear_iv);
        AppCompatTextView sureTv = contentView.findViewById(R.id.sure_tv);
        final BottomDialog dialog = createBottomDialog(inflater.getContext(), contentView, true);
        editText.setHint(hint);
        clearIv.setVisibility(View.GONE);
        // The selected state of sureTv is the flag the click handler reads. Unselected means the
        // button acts as cancel; selected means send.
        sureTv.setSelected(false);
        sureTv.setText("取消");
        sureTv.setTextColor(
            inflater.getContext().getResources().getColor(R.color.lib_base_hint));

        ClipboardUtil.setupEditText(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit re-derives the button state from the current length. Any text shows the
            // clear icon and switches to the send label in the accent color, while empty text
            // restores the cancel state.
            @Override public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    clearIv.setVisibility(View.VISIBLE);
                    sureTv.setSelected(true);
                    sureTv.setText("发送");
                    sureTv.setTextColor(inflater.getContext().getResources().getColor(R.color.lib_base_app_002FA1));
                    // At 120 or more characters a toast warns on each further edit; the text
                    // itself is left as typed.
                    if (s.length() >= 120) {
                        ToastUtils.show("评论文本不能超过120个字~");
                    }
                } else {
                    clearIv.setVisibility(View.GONE);
                    sureTv.setSelected(false);
                    sureTv.setText("取消");
                    sureTv.setTextColor(
                        inflater.getContext().getResources().getColor(R.color.lib_base_hint));
                }
            }
        });
        // Setting empty text fires afterTextChanged, which hides the icon and resets the button to
        // cancel.
        clearIv.setOnClickListener((v) -> editText.setText(""));
        sureTv.setOnClickListener((v) -> {
            if (sureTv.isSelected()) {
                // Submits only when text is present. For example, typing "hi" and tapping passes
                // "hi" to the listener. With empty text the tap only closes the dialog.
                listener.onSubmit(editText.getText().toString());
            }
            DialogFactory.dismissSafely(dialog);
        });
        // The dialog is returned even when showSafely declines to show it.
        DialogFactory.showSafely(inflater.getContext(), dialog);
        // Hides the soft keyboard for the edit text 100 ms after the show request rather than at
        // once.
        editText.postDelayed(() -> {
            KeyboardUtils.hideSoftInput(editText);
        }, 100);
        return dialog;
    }

    /**
     * Offers camera or gallery and forwards the choice to clazz through navigateForResult. The
     * bundle carries take_type (1 for camera, 2 for gallery) and cache_temp_path, and type is
     * passed through as the third argument.
     */
    public static BottomDialog showSelectImageDialog(final BaseActivity activity, Class<?> clazz,
        final int type, final String cachePath) {

        // A null activity gives a null result and no dialog.
        if (activity == null) {
            return null;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.lib_base_select_img_dialog, null);

        TextView take = view.findViewById(R.id.take_tv);
        TextView gallery = view.findViewById(R.id.gallery_tv);
        TextView cancel = view.findViewById(R.id.cancel_tv);
        BottomDialog dialog = createBottomDialog(activity, view, true);

        take.setOnClickListener((v) -> {
            // Navigation happens only inside the permission callback. The dismiss on the next line
            // runs right after the permission request, whatever its outcome.
            activity.getCameraPermission(() -> {
                Bundle bundle = new Bundle();
                bundle.putInt("take_type", 1);
                bundle.putString("cache_temp_path", cachePath);
                activity.navigateForResult(clazz, bundle, type);
            });
            DialogFactory.dismissSafely(dialog);
        });
        gallery.setOnClickListener((v) -> {
            activity.getStoragePermission(() -> {
                Bundle bundle = new Bundle();
                bundle.putInt("take_type", 2);
                bundle.putString("cache_temp_path", cachePath);
                activity.navigateForResult(clazz, bundle, type);
            });
            DialogFactory.dismissSafely(dialog);
        });
        cancel.setOnClickListener((v) -> {
            DialogFactory.dismissSafely(dialog);
        });
        DialogFactory.showSafely(activity, dialog);
        return dialog;
    }

    /**
     * Same as showSelectImageDialog, except choosing camera or gallery leaves the dialog open.
     * Only the cancel option closes it; closing it otherwise is left to whoever holds the returned
     * dialog.
     */
    public static BottomDialog showSelectImageDialogNoDismiss(final BaseActivity activity, Class<?> clazz,
        final int type, final String cachePath) {

        if (activity == null) {
            return null;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.lib_base_select_img_dialog, null);

        TextView take = view.findViewById(R.id.take_tv);
        TextView gallery = view.findViewById(R.id.gallery_tv);
        TextView cancel = view.findViewById(R.id.cancel_tv);
        BottomDialog dialog = createBottomDialog(activity, view, true);

        take.setOnClickListener((v) -> {
            activity.getCameraPermission(() -> {
                Bundle bundle = new Bundle();
                bundle.putInt("take_type", 1);
                bundle.putString("cache_temp_path", cachePath);
                activity.navigateForResult(clazz, bundle, type);
            });
        });
        gallery.setOnClickListener((v) -> {
            activity.getStoragePermission(() -> {
                Bundle bundle = new Bundle();
                bundle.putInt("take_type", 2);
                bundle.putString("cache_temp_path", cachePath);
                activity.navigateForResult(clazz, bundle, type);
            });
        });
        cancel.setOnClickListener((v) -> {
            DialogFactory.dismissSafely(dialog);
        });
        DialogFactory.showSafely(activity, dialog);
        return dialog;
    }
}
