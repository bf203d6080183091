package app.util;

import android.text.TextUtils;

import com.a3733.gamebox.bean.BeanGameCate;
import com.a3733.gamebox.bean.BeanIdTitle;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.matcher.ItemMatcher;

public class ListUtils {

    public static boolean isEmpty(Collection<?> collection) {
        if (collection != null) {
            return collection.isEmpty();
        }
        return true;
    }

    /**
     * 去掉 "0" 的子分类
     *
     * @param cateList 分类列表
     * @return 处理后的原列表
     */
    public static List<BeanIdTitle> removeZeroIdTitle(List<BeanIdTitle> cateList) {
        if (cateList == null) {
            return null;
        }
        if (cateList.isEmpty()) {
            return cateList;
        }
        Iterator<BeanIdTitle> it = cateList.iterator();
        while (it.hasNext()) {
            BeanIdTitle cate = it.next();
            // Only the first entry with id "0" is removed, and the list passed in is changed in
            // place.
            if (cate != null && "0".equals(cate.getId())) {
                it.remove();
                break;
            }
        }
        return cateList;
    }

    /**
     * 分类提前方法
     * @param list 原始列表
     * @param beanGameCate 要排到最前面的元素
     * @return 修改后的列表
     */
    public static List<BeanIdTitle> moveCateToFront(List<BeanIdTitle> list, BeanGameCate beanGameCate) {
        // A non-empty list is changed in place and also returned.
        if (list == null) return null;
        if (list.isEmpty()) return list;
        // 创建一个新的 BeanIdTitle 对象
        BeanIdTitle beanIdTitle = new BeanIdTitle();
        // 遍历列表 list
        for (int i = 0; i < list.size(); i++) {
            // 获取列表中每个元素的标题
            if (beanGameCate.getTitle().contains(list.get(i).getTitle())){
                // 如果 beanGameCate 的标题包含列表元素的标题，则将其赋值给 beanIdTitle，并从列表中移除该元素
                beanIdTitle = list.get(i);
                list.remove(i);
                break;
            }
        }
        // 如果 beanIdTitle 的标题为空，则将 beanGameCate 的标题、id 和 theme 赋值给 beanIdTitle
        if (TextUtils.isEmpty(beanIdTitle.getTitle())) {
            beanIdTitle.setTitle(beanGameCate.getTitle());
            beanIdTitle.setId(beanGameCate.getId());
            beanIdTitle.setTheme(false);
        }
        // 将修改后的 beanIdTitle 添加到列表的第一个位置
        list.add(0, beanIdTitle);
        return list;
    }


    /**
     * 逆向遍历列表，判断每一项是否匹配指定的条件
     *
     * @param list 需要遍历的列表
     * @param matcher 用于判断每一项是否匹配的条件
     * @param <T> 列表中元素的类型
     * @return 如果列表中的元素都不匹配条件，则返回false；只要有一个匹配则为true
     */
    public static <T> boolean anyMatchFromEnd(List<T> list, ItemMatcher<T> matcher) {
        // 检查列表是否为空或者匹配条件为空，如果是空则直接返回false
        if (isEmpty(list) || matcher == null) {
            return false;
        }
        // 从列表的末尾开始向前遍历
        for (int i = list.size() - 1; i >= 0; i--) {
            // 获取当前索引处的元素
            T item = list.get(i);
            // 判断当前元素是否匹配条件
            if (matcher.match(i, item, null)) {
                // 如果匹配，返回true
                return true;
            }
        }
        // 如果遍历完列表都没有匹配的元素，返回false
        return false;
    }

    /**
     * 查找列表中的任意一个项是否满足matcher的条件
     * 遍历列表中的每一个项，使用matcher接口来判断是否满足条件
     * 一旦找到一个满足条件的项，立即返回true
     * 如果列表遍历完毕仍未找到满足条件的项，返回false
     *
     * @param list 要检查的列表
     * @param matcher 一个匹配器接口，用于判断列表中的项是否满足特定条件
     * @return 如果找到一个满足条件的项则返回true，否则返回false
     */
    public static <T> boolean anyMatch(List<T> list, ItemMatcher<T> matcher) {
        // 当列表为空或者matcher为空时，直接返回false
        if (isEmpty(list) || matcher == null) {
            return false;
        }
        // 遍历列表中的每一个项
        for (int i = 0, size = list.size(); i < size; i++) {
            // 获取当前索引对应的项
            T item = list.get(i);
            // 使用matcher判断当前项是否满足条件
            if (matcher.match(i, item, null)) {
                // 如果找到满足条件的项，立即返回true
                return true;
            }
        }
        // 遍历完列表仍未找到满足条件的项，返回false
        return false;
    }

    /**
     * Same size and equal items in the same order; two nulls are equal, a null and a list are not.
     */
    public static boolean isEqual(List<?> a, List<?> b) {
        if (a == b) return true;
        if (a == null || b == null || a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            Object x = a.get(i);
            Object y = b.get(i);
            if (x == null ? y != null : !x.equals(y)) return false;
        }
        return true;
    }
}
