package app.util;

/**
 * 构造器标记类
 * 用于标识insert进去的静态内部类
 */
public final class ConstructorTag {
}
