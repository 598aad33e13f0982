/*
 * Static helpers for Android views. Text-change and focus-loss callbacks are wrapped as RxJava
 * Observables, and disposing a subscription removes the listeners it added. Other helpers tie a
 * checkbox to password visibility, show or hide the soft keyboard through InputMethodManager,
 * convert pixels to dp and rebuild link spans without underlines. On devices whose brand is
 * xiaomi, one helper sets a status-bar flag by reflection. The methods share no state and can be
 * called in any order.
 */
package com.bramerel.basic.module.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Cancellable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 扩展View的能力
 */
public final class ViewExtCompat {

    /**
     * 创建TextView文本变化监听器
     * @param textView
     * @return
     */
    public static Observable<String> createTextChangedObservable(final TextView textView){
        // Each subscription adds its own watcher, so two subscribers mean two watchers on the same
        // view. Nothing is emitted for the text already present when subscribing, only for later
        // changes.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<String> e) throws Exception {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Emits the whole current text, not the changed part: typing "ab" and then
                        // "c" emits "a", "ab" and then "abc".
                        e.onNext(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                textView.addTextChangedListener(watcher);
                // Disposal removes only this subscription's watcher, so other text watchers on the
                // view keep working.
                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        textView.removeTextChangedListener(watcher);
                    }
                });
            }
        });
    }

    /**
     * 创建TextView失去焦点监听器
     * @param textView
     * @return
     */
    public static Observable<String> createTextOnBlurObservable(final TextView textView){
        // Emits only when focus is lost. Gaining focus emits nothing.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<String> e) throws Exception {
                View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            e.onNext(textView.getText().toString());
                        }
                    }
                };
                // A view holds a single focus listener, so this replaces any earlier one,
                // including one set by another subscription on the same view. Cancelling sets the
                // listener to null.
                textView.setOnFocusChangeListener(focusListener);

                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        textView.setOnFocusChangeListener(null);
                    }
                });
            }
        });
    }

    /**
     * 创建TextView监听变化和失去焦点监听器
     * @param textView
     * @return
     */
    public static Observable<String> createTextObservable(final TextView textView){
        // Both sources feed the same emitter, so a value can arrive twice: typing "x" emits "x",
        // and leaving the field then emits "x" again.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<String> e) throws Exception {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        e.onNext(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            e.onNext(textView.getText().toString());
                        }
                    }
                };
                textView.setOnFocusChangeListener(focusListener);
                textView.addTextChangedListener(watcher);

                // Cancellation undoes both registrations made above.
                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        textView.removeTextChangedListener(watcher);
                        textView.setOnFocusChangeListener(null);
                    }
                });
            }
        });
    }

    /**
     * 关联密码的可见状态
     * @param checkBox
     * @param editText
     */
    public static void relevancePasswordVisibility(CheckBox checkBox, final EditText editText){
        // Checked means the password is shown as plain text, and unchecked masks it. This replaces
        // any checked-change listener already on the box.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type changes, so
                // typing continues after the existing characters.
                editText.setSelection(editText.length());
            }
        });
    };

    /**
     * 隐藏软键盘、输入法
     * @param act
     */
    public static void dismissWindowSoftInput(Activity act){
        // The keyboard is hidden through the token of the window's focused view. With no focused
        // view there is no token, and the method does nothing.
        View view = act.getWindow().getCurrentFocus();
        if (view == null) return;

        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_IMPLICIT_ONLY hides the keyboard only if it was not explicitly shown, so a keyboard
        // the user opened explicitly stays open.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void selectionToEnd(EditText editText){
        editText.setSelection(editText.length());
    }

    public static float px2dp(Context context, float pxValue){
        // Divides by the screen density scale: 300 px at density 3.0 gives 100 dp.
        return pxValue / context.getResources().getDisplayMetrics().density;
    }

    /**
     * A link span that keeps URLSpan's click behaviour but is drawn without an underline.
     */
    private static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The parent applies the default link styling first, including the underline. The next
            // line then turns the underline off.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//去掉下划线
        }
    }

    /**
     * 去掉TextView中的超链接的下划线
     * @param textView
     */
    public static void stripUnderlines(TextView textView) {
        // Works on a new SpannableString copy, so the spans can be edited whatever buffer type the
        // TextView uses.
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // The range is read before removeSpan, because it cannot be read back once the span is
            // detached.
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            // The replacement covers exactly the old range, with flags 0.
            s.setSpan(span, start, end, 0);
        }
        // The edited copy replaces the view's text, and invalidate requests a redraw.
        textView.setText(s);
        textView.invalidate();
    }

    /**
     * 显示软键盘
     * @param context
     * @param view
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 requests a normal show, with no forced or implicit flag.
        imm.showSoftInput(view, 0);
    }

    /**
     * 隐藏软键盘
     * @param context
     * @param view
     */
    public static void hideSoftInput(Context context, View view){
        if (view == null) return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the given view's token and no flags, so unlike dismissWindowSoftInput it is not
        // limited to implicitly shown keyboards.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 修改小米设备的状态栏代码
     * @param window
     * @param darkmode
     * @return
     */
    public static boolean changeMiUIStatusMode(Window window, boolean darkmode){
        // Returns false on any other brand without touching the window.
        if (!Build.BRAND.toLowerCase().equalsIgnoreCase("xiaomi")) return false;
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // The class and the field are looked up by name. If either is absent, an exception
                // is thrown, caught below, and the method returns false.
                Class layoutPrarams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutPrarams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the argument passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutPrarams);
                // Both calls pass the flag as the second argument. The first argument is the flag
                // itself to set it, or 0 to clear it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    // 状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    // 清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }
        // True only when the reflective call completed. A null window gives false.
        return result;
    }
}
