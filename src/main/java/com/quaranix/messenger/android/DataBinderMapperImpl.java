/*
 * Turns an inflated layout root into the generated binding class for each of the 24 layouts listed
 * in layoutIds. A layout resource id is first mapped to a dense index. The switch in the
 * single-view getDataBinder then checks the root view's tag against the exact string for that
 * layout and builds the matching binding from the given component and view. Unlisted layouts yield
 * null, and collectDependencies names one further mapper from the data binding library. A listed
 * layout whose view has no tag or a different tag throws instead of returning null.
 */
package com.quaranix.messenger.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaranix.messenger.android.databinding.ActivityAboutBinding;
import com.quaranix.messenger.android.databinding.AdapterItemLatestFilesBinding;
import com.quaranix.messenger.android.databinding.FragmentOnBoardingLoginBinding;
import com.quaranix.messenger.android.databinding.AdapterItemPageBinding;
import com.quaranix.messenger.android.databinding.FragmentPasswordBinding;
import com.quaranix.messenger.android.databinding.ActivityChannelAttachmentsBinding;
import com.quaranix.messenger.android.databinding.FragmentWikiAppBinding;
import com.quaranix.messenger.android.databinding.AdapterItemWidgetLatestFilesBinding;
import com.quaranix.messenger.android.databinding.ActivityChannelGroupDetailsBinding;
import com.quaranix.messenger.android.databinding.ActivityContactDetailsBinding;
import com.quaranix.messenger.android.databinding.BottomSheetChannelContactBinding;
import com.quaranix.messenger.android.databinding.ItemCommunityBinding;
import com.quaranix.messenger.android.databinding.ActivitySettingsBinding;
import com.quaranix.messenger.android.databinding.FragmentContentAppBinding;
import com.quaranix.messenger.android.databinding.AdapterItemAllAppsBinding;
import com.quaranix.messenger.android.databinding.FragmentDocumentsAppBinding;
import com.quaranix.messenger.android.databinding.AdapterItemAuthProviderBinding;
import com.quaranix.messenger.android.databinding.FragmentHomeChannelsBinding;
import com.quaranix.messenger.android.databinding.AdapterItemHomepageWidgetButtonBinding;
import com.quaranix.messenger.android.databinding.AdapterItemHomepageWidgetCalloutBinding;
import com.quaranix.messenger.android.databinding.FragmentOnBoardingChangePasswordBinding;
import com.quaranix.messenger.android.databinding.AdapterItemHomepageWidgetDividerBinding;
import com.quaranix.messenger.android.databinding.FragmentOnBoardingDomainInputBinding;
import com.quaranix.messenger.android.databinding.FragmentOnBoardingInitialBinding;

import com.quaranix.riesemueller.engage.android.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

/**
 * Keeps no instance state; all lookups go through the static layoutIds table, so every instance
 * behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout resource id to a dense index from 1 to 24, which the switch in getDataBinder uses.
     * Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and both overloads
     * read 0 as "not listed". Adding a layout needs a put here and a matching case in getDataBinder. The
     * capacity 24 is only a sizing hint.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(24);

    static {
        // Indexes follow the alphabetical order of the layout names. Only the pairing with the
        // switch cases matters: activity_settings gets 5, and case 5 builds
        // ActivitySettingsBinding.
        layoutIds.put(R.layout.activity_about, 1);
        layoutIds.put(R.layout.activity_channel_attachments, 2);
        layoutIds.put(R.layout.activity_channel_group_details, 3);
        layoutIds.put(R.layout.activity_contact_details, 4);
        layoutIds.put(R.layout.activity_settings, 5);
        layoutIds.put(R.layout.adapter_item_all_apps, 6);
        layoutIds.put(R.layout.adapter_item_auth_provider, 7);
        layoutIds.put(R.layout.adapter_item_homepage_widget_button, 8);
        layoutIds.put(R.layout.adapter_item_homepage_widget_callout, 9);
        layoutIds.put(R.layout.adapter_item_homepage_widget_divider, 10);
        layoutIds.put(R.layout.adapter_item_latest_files, 11);
        layoutIds.put(R.layout.adapter_item_page, 12);
        layoutIds.put(R.layout.adapter_item_widget_latest_files, 13);
        layoutIds.put(R.layout.bottom_sheet_channel_contact, 14);
        layoutIds.put(R.layout.fragment_content_app, 15);
        layoutIds.put(R.layout.fragment_documents_app, 16);
        layoutIds.put(R.layout.fragment_home_channels, 17);
        layoutIds.put(R.layout.fragment_on_boarding_change_password, 18);
        layoutIds.put(R.layout.fragment_on_boarding_domain_input, 19);
        layoutIds.put(R.layout.fragment_on_boarding_initial, 20);
        layoutIds.put(R.layout.fragment_on_boarding_login, 21);
        layoutIds.put(R.layout.fragment_password, 22);
        layoutIds.put(R.layout.fragment_wiki_app, 23);
        // SparseIntArray keeps one value per key, so putting the same layout id twice would
        // silently replace its earlier index.
        layoutIds.put(R.layout.item_community, 24);
    }

    /**
     * Builds a new list on each call, holding one fresh instance of the library's base adapters
     * mapper; the capacity of 1 matches that single element.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // The fully qualified name is needed because that mapper shares its simple name with this
        // class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null for an unlisted layout id. Otherwise it requires the view's tag to equal the
     * one string its case expects and returns a new binding; any other tag throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get gives 0 for an id that was never put. For example,
        // R.layout.activity_settings yields 5, and any layout outside the table yields 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        // This runs before the tag is read, so an unlisted layout whose view has no tag returns
        // null rather than throwing.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read once and compared below. It can be any Object, but only a String equal
        // to the expected text can match.
        Object tag = view.getTag();
        // A listed layout with no tag on its view is rejected here with a RuntimeException, before
        // any case is tried.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case pairs one index from layoutIds with one tag string and one binding
        // constructor, so all three must be changed together.
        switch (localizedLayoutId) {
            case 1:
                // The literal is the receiver of equals, so a tag of another type is simply
                // unequal and causes no cast error; the tag must be exactly
                // "layout/activity_about_0".
                if ("layout/activity_about_0".equals(tag)) {
                    return new ActivityAboutBinding(component, view);
                }
                // The message includes the received tag, so a view inflated from the wrong layout
                // shows which tag it actually carried.
                throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_channel_attachments_0".equals(tag)) {
                    return new ActivityChannelAttachmentsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_channel_attachments is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_channel_group_details_0".equals(tag)) {
                    return new ActivityChannelGroupDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_channel_group_details is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_contact_details_0".equals(tag)) {
                    return new ActivityContactDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_contact_details is invalid. Received: " + tag);
            case 5:
                // Worked case: the id for activity_settings gives index 5. A view tagged
                // "layout/activity_settings_0" gets an ActivitySettingsBinding, while one tagged
                // "layout/activity_about_0" throws IllegalArgumentException.
                if ("layout/activity_settings_0".equals(tag)) {
                    return new ActivitySettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            case 6:
                if ("layout/adapter_item_all_apps_0".equals(tag)) {
                    return new AdapterItemAllAppsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_all_apps is invalid. Received: " + tag);
            case 7:
                if ("layout/adapter_item_auth_provider_0".equals(tag)) {
                    return new AdapterItemAuthProviderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_auth_provider is invalid. Received: " + tag);
            case 8:
                if ("layout/adapter_item_homepage_widget_button_0".equals(tag)) {
                    return new AdapterItemHomepageWidgetButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_homepage_widget_button is invalid. Received: " + tag);
            case 9:
                if ("layout/adapter_item_homepage_widget_callout_0".equals(tag)) {
                    return new AdapterItemHomepageWidgetCalloutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_homepage_widget_callout is invalid. Received: " + tag);
            case 10:
                if ("layout/adapter_item_homepage_widget_divider_0".equals(tag)) {
                    return new AdapterItemHomepageWidgetDividerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_homepage_widget_divider is invalid. Received: " + tag);
            case 11:
                if ("layout/adapter_item_latest_files_0".equals(tag)) {
                    return new AdapterItemLatestFilesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_latest_files is invalid. Received: " + tag);
            case 12:
                if ("layout/adapter_item_page_0".equals(tag)) {
                    return new AdapterItemPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_page is invalid. Received: " + tag);
            case 13:
                if ("layout/adapter_item_widget_latest_files_0".equals(tag)) {
                    return new AdapterItemWidgetLatestFilesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_widget_latest_files is invalid. Received: " + tag);
            case 14:
                if ("layout/bottom_sheet_channel_contact_0".equals(tag)) {
                    return new BottomSheetChannelContactBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_channel_contact is invalid. Received: " + tag);
            case 15:
                if ("layout/fragment_content_app_0".equals(tag)) {
                    return new FragmentContentAppBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_content_app is invalid. Received: " + tag);
            case 16:
                if ("layout/fragment_documents_app_0".equals(tag)) {
                    return new FragmentDocumentsAppBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_documents_app is invalid. Received: " + tag);
            case 17:
                if ("layout/fragment_home_channels_0".equals(tag)) {
                    return new FragmentHomeChannelsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_channels is invalid. Received: " + tag);
            case 18:
                if ("layout/fragment_on_boarding_change_password_0".equals(tag)) {
                    return new FragmentOnBoardingChangePasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_on_boarding_change_password is invalid. Received: " + tag);
            case 19:
                if ("layout/fragment_on_boarding_domain_input_0".equals(tag)) {
                    return new FragmentOnBoardingDomainInputBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_on_boarding_domain_input is invalid. Received: " + tag);
            case 20:
                if ("layout/fragment_on_boarding_initial_0".equals(tag)) {
                    return new FragmentOnBoardingInitialBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_on_boarding_initial is invalid. Received: " + tag);
            case 21:
                if ("layout/fragment_on_boarding_login_0".equals(tag)) {
                    return new FragmentOnBoardingLoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_on_boarding_login is invalid. Received: " + tag);
            case 22:
                if ("layout/fragment_password_0".equals(tag)) {
                    return new FragmentPasswordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_password is invalid. Received: " + tag);
            case 23:
                if ("layout/fragment_wiki_app_0".equals(tag)) {
                    return new FragmentWikiAppBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wiki_app is invalid. Received: " + tag);
            case 24:
                if ("layout/item_community_0".equals(tag)) {
                    return new ItemCommunityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_community is invalid. Received: " + tag);
            // Reached only if layoutIds holds an index that has no case here, because indexes of 0
            // or below already returned null above.
            default:
                return null;
        }
    }

    /**
     * The multi-view overload never builds a binding. It returns null for a null or empty array,
     * an unlisted layout, or a first view that has a tag, and throws only when a listed layout's
     * first view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The conditions are ordered so that views[0] is read only once the array is known to be
        // non-null and non-empty.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only when views is non-empty, the layout is listed and views[0] has a null tag;
        // this matches the message of the single-view overload.
        throw new RuntimeException("view must have a tag");
    }
}
