/*
 * Maps a layout resource id to the binding object for an inflated view of that layout. A static
 * table turns each of 39 layout resource ids into a local number from 1 to 39, and getDataBinder
 * switches on that number. It checks that the view's plain tag names the expected layout, then
 * builds the matching binding class. Most cases pass the view straight to a binding constructor.
 * Four layouts instead map the view tree into an array, cast its slots, build the binding from
 * chosen slots, attach it to the view under a keyed tag and mark it dirty before returning it.
 * Layouts missing from the table yield null, and collectDependencies supplies one further mapper
 * from the androidx base adapters library.
 */
package com.syneza.newgalleryapp;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.willy.ratingbar.ScaleRatingBar;

import util.TextMatchHelper;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityAppLockerBindingImpl;
import app.binding.ListBindingImpl;
import app.binding.LottieOverlayBinding;
import app.binding.SimpleItemBinding;
import app.binding.PlayerOverlayBinding;
import app.binding.PlayerControlBinding;
import app.binding.ItemBinding;
import app.binding.CardFormFragmentBinding;
import app.binding.PatternLockScreenBinding;
import app.binding.ItemCardBinding;
import app.binding.ListScreenBinding;
import app.binding.OptionGroupBinding;
import app.binding.ItemDateHeaderBinding;
import app.binding.GalleryFragmentBinding;
import app.binding.RenameDialogBinding;
import app.binding.ItemInfoBinding;
import app.binding.ViewerActivityBinding;
import app.binding.InfoPanelBinding;
import app.binding.InfoPanelBinding;
import app.binding.FragmentInfoVideoLandscapBindingImpl;
import app.binding.FragmentLockFolderFilesBindingImpl;
import app.binding.FragmentLockerBottomSheetBindingImpl;
import app.binding.FragmentMainBindingImpl;
import app.binding.FragmentManagePermissionBindingImpl;
import app.binding.FragmentMoreActionBindingImpl;
import app.binding.FragmentNewFolderBottomSheetBindingImpl;
import app.binding.FormBindingImpl;
import app.binding.ScrollBindingImpl;
import app.binding.GalleryFragmentBinding2;
import app.binding.RatingItemBinding;
import app.binding.EditTextItemBinding;
import app.binding.RefreshListBinding;
import app.binding.SummaryImageBinding;
import app.binding.GroupedDetailBinding;
import app.binding.OptionsPanelBinding;
import app.binding.PhotoItemBinding;
import app.binding.LabelItemBinding;
import app.binding.ItemImageBinding;
import app.binding.OverlayBindingImpl;

/**
 * Extends the androidx DataBinderMapper lookup type and keeps all its state in static members, so
 * every instance behaves the same and holds nothing of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because getDataBinder treats 0 as "layout not in the
   * table": SparseIntArray.get returns 0 for a missing key. Each number from 1 to 39 is used once
   * and matches exactly one case of the switch in getDataBinder, so adding a layout means a new
   * constant, a new put and a new case together.
   */
  private static final int LAYOUT_ACTIVITYAPPLOCKER = 1;

  private static final int LAYOUT_ACTIVITYIMAGEVIEWER = 2;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYVAULTLOCKER = 5;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 6;

  private static final int LAYOUT_CUSTOMCONTROLVIEW = 7;

  private static final int LAYOUT_EXITDIALOGFRAGMENT = 8;

  private static final int LAYOUT_FRAGMENTALBUMS = 9;

  private static final int LAYOUT_FRAGMENTAPPLOCKERPATTERN = 10;

  private static final int LAYOUT_FRAGMENTAPPLOCKERSETTING = 11;

  private static final int LAYOUT_FRAGMENTCOPYMOVE = 12;

  private static final int LAYOUT_FRAGMENTDATAFILTER = 13;

  private static final int LAYOUT_FRAGMENTDELETE = 14;

  private static final int LAYOUT_FRAGMENTFOLDERFILES = 15;

  private static final int LAYOUT_FRAGMENTFORGOT = 16;

  private static final int LAYOUT_FRAGMENTHIDE = 17;

  private static final int LAYOUT_FRAGMENTIMAGEVIEWER = 18;

  private static final int LAYOUT_FRAGMENTINFO = 19;

  private static final int LAYOUT_FRAGMENTINFOVIDEO = 20;

  private static final int LAYOUT_FRAGMENTINFOVIDEOLANDSCAP = 21;

  private static final int LAYOUT_FRAGMENTLOCKFOLDERFILES = 22;

  private static final int LAYOUT_FRAGMENTLOCKERBOTTOMSHEET = 23;

  private static final int LAYOUT_FRAGMENTMAIN = 24;

  private static final int LAYOUT_FRAGMENTMANAGEPERMISSION = 25;

  private static final int LAYOUT_FRAGMENTMOREACTION = 26;

  private static final int LAYOUT_FRAGMENTNEWFOLDERBOTTOMSHEET = 27;

  private static final int LAYOUT_FRAGMENTNEWPIN = 28;

  private static final int LAYOUT_FRAGMENTPERMISSIONDESCRIPTION = 29;

  private static final int LAYOUT_FRAGMENTPICTURES = 30;

  private static final int LAYOUT_FRAGMENTRATEUS = 31;

  private static final int LAYOUT_FRAGMENTRENAME = 32;

  private static final int LAYOUT_FRAGMENTSEARCH = 33;

  private static final int LAYOUT_FRAGMENTSETWALLPAPER = 34;

  private static final int LAYOUT_FRAGMENTSETTING = 35;

  private static final int LAYOUT_FRAGMENTSORT = 36;

  private static final int LAYOUT_ITEMALBUM = 37;

  private static final int LAYOUT_ITEMDATE = 38;

  private static final int LAYOUT_ITEMFILES = 39;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above. The initial capacity of
   * 39 equals the number of puts in the static block, so filling it needs no growth. A key put
   * twice would keep only the later value.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(39);

  static {
    // Runs once when the class is loaded, before any getDataBinder call can read the table.
    // Example: R.layout.fragment_rename maps to 32, which selects the case that checks for the tag
    // "layout/fragment_rename_0" and builds an EditTextItemBinding.
    layoutIds.put(R.layout.activity_app_locker, LAYOUT_ACTIVITYAPPLOCKER);
    layoutIds.put(R.layout.activity_image_viewer, LAYOUT_ACTIVITYIMAGEVIEWER);
    layoutIds.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_vault_locker, LAYOUT_ACTIVITYVAULTLOCKER);
    layoutIds.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    layoutIds.put(R.layout.custom_control_view, LAYOUT_CUSTOMCONTROLVIEW);
    layoutIds.put(R.layout.exit_dialog_fragment, LAYOUT_EXITDIALOGFRAGMENT);
    layoutIds.put(R.layout.fragment_albums, LAYOUT_FRAGMENTALBUMS);
    layoutIds.put(R.layout.fragment_app_locker_pattern, LAYOUT_FRAGMENTAPPLOCKERPATTERN);
    layoutIds.put(R.layout.fragment_app_locker_setting, LAYOUT_FRAGMENTAPPLOCKERSETTING);
    layoutIds.put(R.layout.fragment_copy_move, LAYOUT_FRAGMENTCOPYMOVE);
    layoutIds.put(R.layout.fragment_data_filter, LAYOUT_FRAGMENTDATAFILTER);
    layoutIds.put(R.layout.fragment_delete, LAYOUT_FRAGMENTDELETE);
    layoutIds.put(R.layout.fragment_folder_files, LAYOUT_FRAGMENTFOLDERFILES);
    layoutIds.put(R.layout.fragment_forgot, LAYOUT_FRAGMENTFORGOT);
    layoutIds.put(R.layout.fragment_hide, LAYOUT_FRAGMENTHIDE);
    layoutIds.put(R.layout.fragment_image_viewer, LAYOUT_FRAGMENTIMAGEVIEWER);
    layoutIds.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    layoutIds.put(R.layout.fragment_info_video, LAYOUT_FRAGMENTINFOVIDEO);
    layoutIds.put(R.layout.fragment_info_video_landscap, LAYOUT_FRAGMENTINFOVIDEOLANDSCAP);
    layoutIds.put(R.layout.fragment_lock_folder_files, LAYOUT_FRAGMENTLOCKFOLDERFILES);
    layoutIds.put(R.layout.fragment_locker_bottom_sheet, LAYOUT_FRAGMENTLOCKERBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    layoutIds.put(R.layout.fragment_manage_permission, LAYOUT_FRAGMENTMANAGEPERMISSION);
    layoutIds.put(R.layout.fragment_more_action, LAYOUT_FRAGMENTMOREACTION);
    layoutIds.put(R.layout.fragment_new_folder_bottom_sheet, LAYOUT_FRAGMENTNEWFOLDERBOTTOMSHEET);
    layoutIds.put(R.layout.fragment_new_pin, LAYOUT_FRAGMENTNEWPIN);
    layoutIds.put(R.layout.fragment_permission_description, LAYOUT_FRAGMENTPERMISSIONDESCRIPTION);
    layoutIds.put(R.layout.fragment_pictures, LAYOUT_FRAGMENTPICTURES);
    layoutIds.put(R.layout.fragment_rateus, LAYOUT_FRAGMENTRATEUS);
    layoutIds.put(R.layout.fragment_rename, LAYOUT_FRAGMENTRENAME);
    layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIds.put(R.layout.fragment_set_wallpaper, LAYOUT_FRAGMENTSETWALLPAPER);
    layoutIds.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    layoutIds.put(R.layout.fragment_sort, LAYOUT_FRAGMENTSORT);
    layoutIds.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    layoutIds.put(R.layout.item_date, LAYOUT_ITEMDATE);
    layoutIds.put(R.layout.item_files, LAYOUT_ITEMFILES);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new androidx base adapters mapper and a new list are created on every call, so a caller
    // that changes the returned list does not affect later calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding in three steps: translate layoutId through layoutIds, require a non-null
   * plain tag on the view, then compare that tag with the "layout/<name>_0" string for the chosen
   * layout. A match returns a new binding for the view, and a mismatch throws
   * IllegalArgumentException with a message naming the layout and the received tag. An id outside
   * the table returns null without reading the tag at all.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key gives 0, so an unknown layout skips the whole block and reaches the null
    // return at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // This is the plain tag set with setTag(Object). It is distinct from the keyed tags that
      // some cases below write with setTag(int, Object).
      final Object tag = view.getTag();
      if(tag == null) {
        // Checked before the switch, so an untagged view of a known layout fails with this
        // RuntimeException rather than with the per-layout IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 39 has a case, and each case either returns or throws, so for
      // a known layout control never reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPLOCKER: {
          // equals is called on the string literal, so a tag of any type can be compared safely: a
          // non-String tag simply fails the match and falls through to the throw.
          if ("layout/activity_app_locker_0".equals(tag)) {
            return new ActivityAppLockerBindingImpl(view);
          }
          // The throw follows the if, so it runs only when the tag did not match. Every case below
          // repeats this shape with its own layout name in the message.
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for activity_app_locker is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYIMAGEVIEWER: {
          if ("layout/activity_image_viewer_0".equals(tag)) {
            // The binding class need not share the layout's name: activity_image_viewer is bound
            // by OverlayBindingImpl, and changing which class serves a layout means editing only
            // its case.
            return new OverlayBindingImpl(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for activity_image_viewer is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ListBindingImpl(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for activity_language is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // activity_main produces LottieOverlayBinding, built directly from the view like most
            // cases here.
            return new LottieOverlayBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for activity_main is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYVAULTLOCKER: {
          if ("layout/activity_vault_locker_0".equals(tag)) {
            return new SimpleItemBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for activity_vault_locker is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new PlayerOverlayBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for activity_video_player is invalid. Received: ", tag));
        }
        case  LAYOUT_CUSTOMCONTROLVIEW: {
          if ("layout/custom_control_view_0".equals(tag)) {
            // custom_control_view is bound on its own by PlayerControlBinding, separately from the
            // activity_video_player case above.
            return new PlayerControlBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for custom_control_view is invalid. Received: ", tag));
        }
        case  LAYOUT_EXITDIALOGFRAGMENT: {
          if ("layout/exit_dialog_fragment_0".equals(tag)) {
            return new ItemBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for exit_dialog_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTALBUMS: {
          if ("layout/fragment_albums_0".equals(tag)) {
            return new CardFormFragmentBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_albums is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTAPPLOCKERPATTERN: {
          if ("layout/fragment_app_locker_pattern_0".equals(tag)) {
            return new PatternLockScreenBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_app_locker_pattern is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTAPPLOCKERSETTING: {
          if ("layout/fragment_app_locker_setting_0".equals(tag)) {
            return new ItemCardBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_app_locker_setting is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCOPYMOVE: {
          if ("layout/fragment_copy_move_0".equals(tag)) {
            return new ListScreenBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_copy_move is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTDATAFILTER: {
          if ("layout/fragment_data_filter_0".equals(tag)) {
            return new OptionGroupBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_data_filter is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTDELETE: {
          if ("layout/fragment_delete_0".equals(tag)) {
            return new ItemDateHeaderBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_delete is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTFOLDERFILES: {
          if ("layout/fragment_folder_files_0".equals(tag)) {
            // fragment_folder_files produces GalleryFragmentBinding, while fragment_pictures
            // further down produces the distinct class GalleryFragmentBinding2.
            return new GalleryFragmentBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_folder_files is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTFORGOT: {
          if ("layout/fragment_forgot_0".equals(tag)) {
            return new RenameDialogBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_forgot is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTHIDE: {
          if ("layout/fragment_hide_0".equals(tag)) {
            return new ItemInfoBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_hide is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTIMAGEVIEWER: {
          if ("layout/fragment_image_viewer_0".equals(tag)) {
            return new ViewerActivityBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_image_viewer is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTINFO: {
          if ("layout/fragment_info_0".equals(tag)) {
            // fragment_info and fragment_info_video both produce InfoPanelBinding, so code that
            // receives either binding cannot tell the two layouts apart by the binding's class.
            return new InfoPanelBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_info is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTINFOVIDEO: {
          if ("layout/fragment_info_video_0".equals(tag)) {
            return new InfoPanelBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_info_video is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTINFOVIDEOLANDSCAP: {
          if ("layout/fragment_info_video_landscap_0".equals(tag)) {
            // Bind the views by hand; the casts check each view's type
            Object[] bindings = FragmentInfoVideoLandscapBindingImpl.mapBindings(view, 23, FragmentInfoVideoLandscapBindingImpl.viewsWithIds);
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            Flow flow3 = (Flow) bindings[3];
            Group group9 = (Group) bindings[9];
            Group group8 = (Group) bindings[8];
            Group group6 = (Group) bindings[6];
            Group group4 = (Group) bindings[4];
            Group group7 = (Group) bindings[7];
            Group group5 = (Group) bindings[5];
            ImageView imageView2 = (ImageView) bindings[2];
            AppCompatTextView appCompatTextView1 = (AppCompatTextView) bindings[1];
            TextView textView22 = (TextView) bindings[22];
            TextView textView18 = (TextView) bindings[18];
            TextView textView20 = (TextView) bindings[20];
            TextView textView14 = (TextView) bindings[14];
            TextView textView10 = (TextView) bindings[10];
            TextView textView19 = (TextView) bindings[19];
            TextView textView11 = (TextView) bindings[11];
            TextView textView21 = (TextView) bindings[21];
            TextView textView15 = (TextView) bindings[15];
            TextView textView17 = (TextView) bindings[17];
            TextView textView13 = (TextView) bindings[13];
            TextView textView16 = (TextView) bindings[16];
            TextView textView12 = (TextView) bindings[12];
            // The constructor takes the view, the slot 0 layout and a chosen subset of the cast
            // slots in a fixed argument order. Swapping two arguments of the same type would
            // compile but attach views to the wrong fields.
            FragmentInfoVideoLandscapBindingImpl binding = new FragmentInfoVideoLandscapBindingImpl(view, layout,
                group9, group8, group6, group4, group7, group5, textView22, textView11, textView17, textView13);
            // Setting every bit first makes the binding count as fully dirty from the moment it
            // exists, until the locked write below narrows the flags to one bit.
            binding.dirtyFlags = -1L;
            // Clears the plain tag on clInfoMain. setTag(null) leaves keyed tags on that view in
            // place.
            binding.clInfoMain.setTag(null);
            // Stores the binding on the passed view under a keyed tag, apart from the plain tag
            // checked above, so the binding can be found from the view through that key. This
            // happens before invalidateAll, so the view already carries its binding when the first
            // invalidation runs.
            view.setTag(2131362064, binding);
            // The write holds the binding's monitor, so code that touches dirtyFlags while
            // synchronized on the same binding sees the whole update. For this layout the flags
            // end as 2L, a single set bit.
            synchronized (binding) {
              binding.dirtyFlags = 2L;
            }
            // Requests a full rebind of the new binding before it is handed to the caller.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_info_video_landscap is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTLOCKFOLDERFILES: {
          if ("layout/fragment_lock_folder_files_0".equals(tag)) {
            return new FragmentLockFolderFilesBindingImpl(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_lock_folder_files is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTLOCKERBOTTOMSHEET: {
          if ("layout/fragment_locker_bottom_sheet_0".equals(tag)) {
            return new FragmentLockerBottomSheetBindingImpl(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_locker_bottom_sheet is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_main is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMANAGEPERMISSION: {
          if ("layout/fragment_manage_permission_0".equals(tag)) {
            return new FragmentManagePermissionBindingImpl(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_manage_permission is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMOREACTION: {
          if ("layout/fragment_more_action_0".equals(tag)) {
            return new FragmentMoreActionBindingImpl(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_more_action is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTNEWFOLDERBOTTOMSHEET: {
          if ("layout/fragment_new_folder_bottom_sheet_0".equals(tag)) {
            // Bind the views by hand; the casts check each view's type
            Object[] bindings = FragmentNewFolderBottomSheetBindingImpl.mapBindings(view, 9, FragmentNewFolderBottomSheetBindingImpl.viewsWithIds);
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            EditText editText3 = (EditText) bindings[3];
            // Slots 8 and 4 are cast only to View, so any view type passes at these indices.
            View view8 = (View) bindings[8];
            ImageView imageView5 = (ImageView) bindings[5];
            ImageView imageView1 = (ImageView) bindings[1];
            TextView textView6 = (TextView) bindings[6];
            TextView textView7 = (TextView) bindings[7];
            TextView textView2 = (TextView) bindings[2];
            View view4 = (View) bindings[4];
            FragmentNewFolderBottomSheetBindingImpl binding = new FragmentNewFolderBottomSheetBindingImpl(view, layout,
                editText3, view8, imageView5, textView6, textView7, view4);
            // Same sequence as the landscape info case: all bits set, tag cleared, binding
            // attached to the view, then flags narrowed under the lock before invalidateAll.
            binding.dirtyFlags = -1L;
            binding.clNewFolder.setTag(null);
            view.setTag(2131362064, binding);
            synchronized (binding) {
              // This layout ends with the flags at 1L, not 2L as in the landscape info case.
              binding.dirtyFlags = 1L;
            }
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_new_folder_bottom_sheet is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTNEWPIN: {
          if ("layout/fragment_new_pin_0".equals(tag)) {
            return new FormBindingImpl(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_new_pin is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPERMISSIONDESCRIPTION: {
          if ("layout/fragment_permission_description_0".equals(tag)) {
            return new ScrollBindingImpl(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_permission_description is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPICTURES: {
          if ("layout/fragment_pictures_0".equals(tag)) {
            // fragment_pictures yields GalleryFragmentBinding2, a class distinct from the
            // GalleryFragmentBinding returned for fragment_folder_files.
            return new GalleryFragmentBinding2(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_pictures is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTRATEUS: {
          if ("layout/fragment_rateus_0".equals(tag)) {
            // Bind the views by hand; the casts check each view's type
            Object[] bindings = RatingItemBinding.mapBindings(view, 9, RatingItemBinding.viewIdIndices);
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            ImageView imageView2 = (ImageView) bindings[2];
            ImageView imageView7 = (ImageView) bindings[7];
            LinearLayoutCompat linearLayout6 = (LinearLayoutCompat) bindings[6];
            ScaleRatingBar ratingBar5 = (ScaleRatingBar) bindings[5];
            TextView textView3 = (TextView) bindings[3];
            TextView textView8 = (TextView) bindings[8];
            TextView textView1 = (TextView) bindings[1];
            TextView textView4 = (TextView) bindings[4];
            // The root layout and five of the cast views go to the constructor, in this order.
            RatingItemBinding binding = new RatingItemBinding(view, layout, imageView2, imageView7,
                linearLayout6, ratingBar5, textView8);
            binding.dirtyFlags = -1L;
            // Clears the plain tag on the binding's rootLayout view before the binding is attached
            // to the passed view.
            binding.rootLayout.setTag(null);
            view.setTag(2131362064, binding);
            synchronized (binding) {
              // For this layout the flags end as 2L, set while holding the binding's monitor like
              // the other hand-built cases.
              binding.dirtyFlags = 2L;
            }
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_rateus is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTRENAME: {
          if ("layout/fragment_rename_0".equals(tag)) {
            // Bind the views by hand; the casts check each view's type
            Object[] bindings = EditTextItemBinding.mapBindings(view, 8, EditTextItemBinding.viewIdIndices);
            ConstraintLayout layout = (ConstraintLayout) bindings[0];
            EditText editText2 = (EditText) bindings[2];
            Guideline guideline7 = (Guideline) bindings[7];
            ImageView imageView4 = (ImageView) bindings[4];
            TextView textView5 = (TextView) bindings[5];
            TextView textView6 = (TextView) bindings[6];
            AppCompatTextView appCompatTextView1 = (AppCompatTextView) bindings[1];
            View view3 = (View) bindings[3];
            // Takes the root layout, the edit text from slot 2, the image view, two text views and
            // the plain View from slot 3.
            EditTextItemBinding binding = new EditTextItemBinding(view, layout, editText2, imageView4,
                textView5, textView6, view3);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362064, binding);
            synchronized (binding) {
              // For this layout the flags end as 1L before invalidateAll runs.
              binding.dirtyFlags = 1L;
            }
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_rename is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            // fragment_search is served by RefreshListBinding, built directly from the view.
            return new RefreshListBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_search is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSETWALLPAPER: {
          if ("layout/fragment_set_wallpaper_0".equals(tag)) {
            return new SummaryImageBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_set_wallpaper is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new GroupedDetailBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_setting is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSORT: {
          if ("layout/fragment_sort_0".equals(tag)) {
            return new OptionsPanelBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for fragment_sort is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMALBUM: {
          if ("layout/item_album_0".equals(tag)) {
            return new PhotoItemBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for item_album is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMDATE: {
          if ("layout/item_date_0".equals(tag)) {
            return new LabelItemBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for item_date is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMFILES: {
          if ("layout/item_files_0".equals(tag)) {
            return new ItemImageBinding(view);
          }
          throw new IllegalArgumentException(TextMatchHelper.concat("The tag for item_files is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId, and then the caller receives null
    // rather than an exception.
    return null;
  }

  /**
   * Handles a layout given as several root views. An empty array returns null at once, before
   * views[0] is indexed. For a known layout the first view's plain tag must be non-null, or a
   * RuntimeException is thrown; past that check the method returns null for every layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // The same table lookup as the single-view overload, where 0 again means the layout is not in
    // the table.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns 0 for every tag, including null, without reading the argument.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * Returns null for every id, so this mapper supplies no name for any BR id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
