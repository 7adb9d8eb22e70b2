/*
 * Maps Android layout resource ids and root-view tags to the data binding classes for eighteen
 * layouts, and maps binding-variable ids to their names. getDataBinder turns a resource id into a
 * local index from 1 to 18 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the expected "layout/<name>_0" string before building the matching binding. getLayoutId
 * goes the other way, from such a tag back to a resource id through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup; all three tables are filled once in static initializers
 * and only read afterwards. collectDependencies adds the androidx base adapters mapper alongside
 * this one.
 */
package ae.gov.jalbenex.g2e;

import ae.gov.jalbenex.g2e.databinding.ActivityAirTravelRequestBindingImpl;
import ae.gov.jalbenex.g2e.databinding.ActivityFlexibleHoursRequestBindingImpl;
import ae.gov.jalbenex.g2e.databinding.ActivityHallReservationRequestBackupBindingImpl;
import ae.gov.jalbenex.g2e.databinding.ActivityHallReservationRequestBindingImpl;
import ae.gov.jalbenex.g2e.databinding.ActivityHospitalityRequestBindingImpl;
import ae.gov.jalbenex.g2e.databinding.ActivityHotelReservationBindingImpl;
import ae.gov.jalbenex.g2e.databinding.ActivityInquiryRequestBindingImpl;
import ae.gov.jalbenex.g2e.databinding.ActivityMaintenanceWorkRequestBindingImpl;
import ae.gov.jalbenex.g2e.databinding.ActivityOtherAllowanceRequestBindingImpl;
import ae.gov.jalbenex.g2e.databinding.ActivitySupportRequestBindingImpl;
import ae.gov.jalbenex.g2e.databinding.ActivityTransportRequestBackupBindingImpl;
import ae.gov.jalbenex.g2e.databinding.ActivityTransportRequestBindingImpl;
import ae.gov.jalbenex.g2e.databinding.ActivityVacationRequestBindingImpl;
import ae.gov.jalbenex.g2e.databinding.LookupItemBindingImpl;
import ae.gov.jalbenex.g2e.databinding.LookupSelectionViewBindingImpl;
import ae.gov.jalbenex.g2e.databinding.NewLookupItemBindingImpl;
import ae.gov.jalbenex.g2e.databinding.RequestForServiceItemBindingImpl;
import ae.gov.jalbenex.g2e.databinding.SettingsItemBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every answer comes from the static tables, so all instances behave the
 * same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, which leaves
   * 0 free to mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYAIRTRAVELREQUEST = 1;

  private static final int LAYOUT_ACTIVITYFLEXIBLEHOURSREQUEST = 2;

  private static final int LAYOUT_ACTIVITYHALLRESERVATIONREQUEST = 3;

  private static final int LAYOUT_ACTIVITYHALLRESERVATIONREQUESTBACKUP = 4;

  private static final int LAYOUT_ACTIVITYHOSPITALITYREQUEST = 5;

  private static final int LAYOUT_ACTIVITYHOTELRESERVATION = 6;

  private static final int LAYOUT_ACTIVITYINQUIRYREQUEST = 7;

  private static final int LAYOUT_ACTIVITYMAINTENANCEWORKREQUEST = 8;

  private static final int LAYOUT_ACTIVITYOTHERALLOWANCEREQUEST = 9;

  private static final int LAYOUT_ACTIVITYSUPPORTREQUEST = 10;

  private static final int LAYOUT_ACTIVITYTRANSPORTREQUEST = 11;

  private static final int LAYOUT_ACTIVITYTRANSPORTREQUESTBACKUP = 12;

  private static final int LAYOUT_ACTIVITYVACATIONREQUEST = 13;

  private static final int LAYOUT_LOOKUPITEM = 14;

  private static final int LAYOUT_LOOKUPSELECTIONVIEW = 15;

  private static final int LAYOUT_NEWLOOKUPITEM = 16;

  private static final int LAYOUT_REQUESTFORSERVICEITEM = 17;

  private static final int LAYOUT_SETTINGSITEM = 18;

  /**
   * Keyed by R.layout resource id and valued by the local index. The initial capacity of 18
   * matches the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Order of the puts does not matter, since reads are by key. A new binding layout needs a
    // constant, a put here, a switch case and an InnerLayoutIdLookup entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_travel_request, LAYOUT_ACTIVITYAIRTRAVELREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flexible_hours_request, LAYOUT_ACTIVITYFLEXIBLEHOURSREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hall_reservation_request, LAYOUT_ACTIVITYHALLRESERVATIONREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hall_reservation_request_backup, LAYOUT_ACTIVITYHALLRESERVATIONREQUESTBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hospitality_request, LAYOUT_ACTIVITYHOSPITALITYREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hotel_reservation, LAYOUT_ACTIVITYHOTELRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inquiry_request, LAYOUT_ACTIVITYINQUIRYREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintenance_work_request, LAYOUT_ACTIVITYMAINTENANCEWORKREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_allowance_request, LAYOUT_ACTIVITYOTHERALLOWANCEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_support_request, LAYOUT_ACTIVITYSUPPORTREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transport_request, LAYOUT_ACTIVITYTRANSPORTREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transport_request_backup, LAYOUT_ACTIVITYTRANSPORTREQUESTBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vacation_request, LAYOUT_ACTIVITYVACATIONREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lookup_item, LAYOUT_LOOKUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lookup_selection_view, LAYOUT_LOOKUPSELECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_lookup_item, LAYOUT_NEWLOOKUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_for_service_item, LAYOUT_REQUESTFORSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item, LAYOUT_SETTINGSITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, skips the whole block and makes the method return null
    // instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of these layouts. A known layout with
      // no tag is a hard error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case accepts only the single tag ending in "_0" for its own layout. Any other tag
      // for a known layout throws IllegalArgumentException carrying the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIRTRAVELREQUEST: {
          // Example: R.layout.activity_air_travel_request maps to 1. With tag
          // "layout/activity_air_travel_request_0", a new ActivityAirTravelRequestBindingImpl
          // wraps this view; with tag "layout/lookup_item_0" the next line throws.
          if ("layout/activity_air_travel_request_0".equals(tag)) {
            return new ActivityAirTravelRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_air_travel_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLEXIBLEHOURSREQUEST: {
          if ("layout/activity_flexible_hours_request_0".equals(tag)) {
            return new ActivityFlexibleHoursRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flexible_hours_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHALLRESERVATIONREQUEST: {
          if ("layout/activity_hall_reservation_request_0".equals(tag)) {
            return new ActivityHallReservationRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hall_reservation_request is invalid. Received: " + tag);
        }
        // The backup layout has its own resource id, tag string and binding class, so it never
        // matches the tag of the non-backup hall reservation layout.
        case  LAYOUT_ACTIVITYHALLRESERVATIONREQUESTBACKUP: {
          if ("layout/activity_hall_reservation_request_backup_0".equals(tag)) {
            return new ActivityHallReservationRequestBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hall_reservation_request_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOSPITALITYREQUEST: {
          if ("layout/activity_hospitality_request_0".equals(tag)) {
            return new ActivityHospitalityRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hospitality_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTELRESERVATION: {
          if ("layout/activity_hotel_reservation_0".equals(tag)) {
            return new ActivityHotelReservationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hotel_reservation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINQUIRYREQUEST: {
          if ("layout/activity_inquiry_request_0".equals(tag)) {
            return new ActivityInquiryRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inquiry_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTENANCEWORKREQUEST: {
          if ("layout/activity_maintenance_work_request_0".equals(tag)) {
            return new ActivityMaintenanceWorkRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maintenance_work_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERALLOWANCEREQUEST: {
          if ("layout/activity_other_allowance_request_0".equals(tag)) {
            return new ActivityOtherAllowanceRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_allowance_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPORTREQUEST: {
          if ("layout/activity_support_request_0".equals(tag)) {
            return new ActivitySupportRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_support_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSPORTREQUEST: {
          if ("layout/activity_transport_request_0".equals(tag)) {
            return new ActivityTransportRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transport_request is invalid. Received: " + tag);
        }
        // Same split as for hall reservation: the transport backup layout is checked against its
        // own "_backup_0" tag.
        case  LAYOUT_ACTIVITYTRANSPORTREQUESTBACKUP: {
          if ("layout/activity_transport_request_backup_0".equals(tag)) {
            return new ActivityTransportRequestBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transport_request_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVACATIONREQUEST: {
          if ("layout/activity_vacation_request_0".equals(tag)) {
            return new ActivityVacationRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vacation_request is invalid. Received: " + tag);
        }
        // The item and view layouts follow the same one-tag rule as the activity layouts.
        case  LAYOUT_LOOKUPITEM: {
          if ("layout/lookup_item_0".equals(tag)) {
            return new LookupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lookup_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOOKUPSELECTIONVIEW: {
          if ("layout/lookup_selection_view_0".equals(tag)) {
            return new LookupSelectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lookup_selection_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWLOOKUPITEM: {
          if ("layout/new_lookup_item_0".equals(tag)) {
            return new NewLookupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_lookup_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTFORSERVICEITEM: {
          if ("layout/request_for_service_item_0".equals(tag)) {
            return new RequestForServiceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for request_for_service_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSITEM: {
          if ("layout/settings_item_0".equals(tag)) {
            return new SettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, because each index from 1 to 18 has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No case builds a binding from several roots, so a
      // known layout with a tag still ends at the null below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned on every path through this overload that does not throw.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map; 0 is also the answer for any tag the map does
    // not hold.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/settings_item_0" gives R.layout.settings_item, while
    // "layout/settings_item_1" is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before returning avoids unboxing a missing entry into a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 8 give null, because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets callers also resolve layouts and BR ids from the androidx base adapters library, beyond
    // the eighteen layouts this class handles.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested, so the table is built the first time convertBrIdToString reads sKeys, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is "_all"; ids 1 to 8 follow with the variable names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "department");
      sKeys.put(3, "itemBackgroundBoolean");
      sKeys.put(4, "lookup");
      sKeys.put(5, "name");
      sKeys.put(6, "requestView");
      sKeys.put(7, "setting");
      sKeys.put(8, "title");
    }
  }

  /**
   * The inverse of the tag check in getDataBinder: each key is the exact "_0" tag string that
   * method accepts, mapped to its resource id. Nested, so the map is built on the first
   * getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/activity_air_travel_request_0", R.layout.activity_air_travel_request);
      sKeys.put("layout/activity_flexible_hours_request_0", R.layout.activity_flexible_hours_request);
      sKeys.put("layout/activity_hall_reservation_request_0", R.layout.activity_hall_reservation_request);
      sKeys.put("layout/activity_hall_reservation_request_backup_0", R.layout.activity_hall_reservation_request_backup);
      sKeys.put("layout/activity_hospitality_request_0", R.layout.activity_hospitality_request);
      sKeys.put("layout/activity_hotel_reservation_0", R.layout.activity_hotel_reservation);
      sKeys.put("layout/activity_inquiry_request_0", R.layout.activity_inquiry_request);
      sKeys.put("layout/activity_maintenance_work_request_0", R.layout.activity_maintenance_work_request);
      sKeys.put("layout/activity_other_allowance_request_0", R.layout.activity_other_allowance_request);
      sKeys.put("layout/activity_support_request_0", R.layout.activity_support_request);
      sKeys.put("layout/activity_transport_request_0", R.layout.activity_transport_request);
      sKeys.put("layout/activity_transport_request_backup_0", R.layout.activity_transport_request_backup);
      sKeys.put("layout/activity_vacation_request_0", R.layout.activity_vacation_request);
      sKeys.put("layout/lookup_item_0", R.layout.lookup_item);
      sKeys.put("layout/lookup_selection_view_0", R.layout.lookup_selection_view);
      sKeys.put("layout/new_lookup_item_0", R.layout.new_lookup_item);
      sKeys.put("layout/request_for_service_item_0", R.layout.request_for_service_item);
      sKeys.put("layout/settings_item_0", R.layout.settings_item);
    }
  }
}
