/*
 * Validates a bean against its Bean Validation constraints with one Validator built from the
 * default factory at class load, and collects each violation message into a ValidateResult.
 */
package com.nornerex.utils.data;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

/**
 * <p>
 * Bean 验证工具
 * </P>
 * 
 *
 */
public class BeanValidatorUtils {

    private static Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

    private BeanValidatorUtils() {
    }

    /**
     * 验证Bean实例对象
     * 
     * @param bean
     * @return
     */
    public static <T> ValidateResult validator(T bean) {

        // The bean must be non-null; on violations the result carries only messages, in set
        // iteration order, and setSuccess is not called, so its flag stays at the ValidateResult
        // default.
        Set<ConstraintViolation<T>> violations = validator.validate(bean);
        if (EmptyUtils.isEmpty(violations)) {
            return getSuccessResult();
        }
        ValidateResult result = new ValidateResult();
        for (ConstraintViolation<T> violation : violations) {
            result.addErrorMessage(violation.getMessage());
        }
        return result;
    }

    /**
     * 获取验证成功的结果
     * 
     * @return
     */
    private static ValidateResult getSuccessResult() {
        ValidateResult result = new ValidateResult();
        result.setSuccess(true);
        return result;
    }
}
