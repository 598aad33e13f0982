/*
 * An abstract validator that runs fixed checks in order: empty, minimum length, then an optional
 * wrapped validator, then the subclass's onValidate. The first failing check stores its message,
 * which getMessage returns. emptyMessage and minLength return this, so they can be chained.
 */
package com.bramerel.basic.module.validator;

import android.text.TextUtils;

/**
 * 文本校验器装饰器
 *
 */
public abstract class TextValidatorDecorator implements IValidator {
    protected String mMessage;
    private String mEmptyMessage,mMinLengthMessage;
    /**
     * The default of 0 turns the length check off.
     */
    private int mMinLength;
    private IValidator mValidator;
    public TextValidatorDecorator(){
    }

    public TextValidatorDecorator(IValidator validator) {
        this.mValidator = validator;
    }

    public TextValidatorDecorator emptyMessage(String message){
        mEmptyMessage = message;
        return this;
    }

    public TextValidatorDecorator minLength(int minLength,String message){
        mMinLength = minLength;
        mMinLengthMessage = message;
        return this;
    }

    @Override
    public boolean validate(String value) {
        // Null or empty input fails before any other check. The message is null if emptyMessage
        // was never set.
        if(TextUtils.isEmpty(value)){
            mMessage = mEmptyMessage;
            return false;
        }

        if(mMinLength > 0 && value.length() < mMinLength){
            mMessage = mMinLengthMessage;
            return false;
        }

        if(mValidator != null && !mValidator.validate(value)){
            // Reports the wrapped validator's own message as this validator's message.
            mMessage = mValidator.getMessage();
            return false;
        }

        // mMessage is not cleared on success, so after a pass getMessage still returns the last
        // failure's message unless onValidate sets it.
        return onValidate(value);
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    protected abstract boolean onValidate(String value);
}
