package app.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 使用JSON生成原型类时的字段注解，可用于属性名称映射
 * 用于指定List对应的泛型原型
 *
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface JsonField {

    /**
     * JSON属性映射名称，默认空字符串，则为属性字段名。
     */
    String name() default "";

    /**
     * 集合内元素类
     */
    Class<?> type() default Object.class;


}
