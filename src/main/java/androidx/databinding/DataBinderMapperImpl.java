/*
 * Adds the app's own mapper so DataBindingUtil finds its layouts' bindings.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ae.gov.jalbenex.g2e.DataBinderMapperImpl());
  }
}
