package com.bramerel.basic.module.validator;

/**
 * 校验器
 */
public interface IValidator {
    /**
     * 校验
     *
     * @return true when the value passes
     */
    boolean validate(String value);

    /**
     * 校验失败的提示信息
     */
    String getMessage();
}
