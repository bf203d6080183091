/*
 * DataBindingUtil creates this class by name; each binding lookup is then delegated to the app
 * module's mapper added in the constructor.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. It merges the app module's mapper, which knows every
 * layout of com.a3733.gamebox.databinding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.a3733.gamebox.DataBinderMapperImpl());
  }
}
